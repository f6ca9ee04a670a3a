/*
 * Singleton window where the player chooses a line and then one of its tours. Listeners in this
 * package share its list models and lists: WindowFocusRefreshListener loads the lines on focus,
 * TourSelectionListener fills the tours for the selected line, NextButtonListener turns both
 * selections into the current trip and opens driver setup, and the back button and the window
 * close both return to the setup window.
 */
package formulare;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;

public final class LineSelectionFrame extends JFrame
{
    /**
     * Created eagerly when the class loads, so every getInstance() call returns this one frame,
     * which is shown and hidden rather than rebuilt.
     */
    private static final LineSelectionFrame instance = new LineSelectionFrame();

    /**
     * Holds route names in the same order as the current business's routes list, so a selected
     * index in the line list also indexes that list.
     */
    final DefaultListModel lineModel = new DefaultListModel();

    final DefaultListModel tourModel = new DefaultListModel();
    
    public static LineSelectionFrame getInstance()
    {
        return instance;
    }

    private LineSelectionFrame()
    {
        // The ImagePanel background becomes the content pane before anything is added, so the
        // GroupLayout below is attached to it.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));

        lineLabel = new JLabel();
        tourLabel = new JLabel();
        lineScroll = new JScrollPane();
        lineList = new JList();
        tourScroll = new JScrollPane();
        tourList = new JList();
        backButton = new JButton();
        nextButton = new JButton();

        // Closing disposes the window while WindowCloseListener brings the setup window back; the
        // singleton can still be made visible again later.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Bluefield Games)");
        setResizable(false);
        // Focus gain, not opening, is what reloads the lines, so coming back to this window from
        // another one also resets both lists.
        addWindowFocusListener(new WindowFocusRefreshListener(this));
        addWindowListener(new WindowCloseListener(this));

        lineLabel.setFont(new java.awt.Font("Tahoma", 0, 12));
        lineLabel.setHorizontalAlignment(SwingConstants.CENTER);
        lineLabel.setText("Wähle die Linie, die du fahren möchtest.");

        tourLabel.setFont(new java.awt.Font("Tahoma", 0, 12));
        tourLabel.setHorizontalAlignment(SwingConstants.CENTER);
        tourLabel.setText("Wähle die Tour, die du fahren möchtest.");

        lineList.setFont(new java.awt.Font("Tahoma", 0, 16));
        lineList.addListSelectionListener(new TourSelectionListener(this));
        lineScroll.setViewportView(lineList);

        tourList.setFont(new java.awt.Font("Tahoma", 0, 14));
        tourList.addFocusListener(new FocusGainedListener(this));
        tourScroll.setViewportView(tourList);

        backButton.setFont(new java.awt.Font("Tahoma", 0, 15));
        backButton.setText("Zurück");
        backButton.addActionListener(new BackButtonListener(this));

        nextButton.setFont(new java.awt.Font("Tahoma", 0, 15));
        nextButton.setText("Weiter");
        nextButton.addActionListener(new NextButtonListener(this));

        // Two columns side by side: line label, list and Zurück on the left, tour label, list and
        // Weiter on the right, with an 18-pixel gap between them and both lists sharing one row
        // height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(backButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lineScroll, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(lineLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tourLabel, GroupLayout.DEFAULT_SIZE, 769, Short.MAX_VALUE)
                    .addComponent(nextButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(tourScroll, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lineLabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tourLabel, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(lineScroll, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
                    .addComponent(tourScroll))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(backButton, GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                    .addComponent(nextButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() sizes the window from the layout's preferred sizes before it is centred on
        // screen; the list models are attached afterwards.
        pack();
        setLocationRelativeTo(null);
        
        lineList.setModel(lineModel);
        tourList.setModel(tourModel);
    }

    /**
     * The buttons and labels are public; the two lists have package access so the listeners here
     * can read their selections.
     */
    public JButton backButton;
    public JButton nextButton;
    public JLabel lineLabel;
    public JLabel tourLabel;
    JList lineList;
    JList tourList;
    private JScrollPane lineScroll;
    private JScrollPane tourScroll;
}
