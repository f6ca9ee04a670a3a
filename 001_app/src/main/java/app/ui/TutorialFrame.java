/*
 * Undecorated, always-on-top tutorial dialog, kept as a singleton. setTutorialText fills the text
 * area and showDialog then relabels and disables both buttons and starts CountdownTask on a new
 * thread. That task enables skipping depending on the server's answer and enables the next button
 * after a countdown based on the text length, so the text should be set before showDialog. The
 * next button only hides the frame through DismissTutorialListener, while the skip button goes
 * through StartTutorialListener, which rewrites the tutorial files before hiding it.
 */
package app.ui;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import app.Settings;

/**
 * Stellt einen Dialog zum Anzeigen des Tutorials dar.
 */
public class TutorialFrame extends JFrame
{
    //Singleton-Muster mit einziger Instanz
    private static final TutorialFrame
        instance = new TutorialFrame();
    
    /**
     * Returns the single instance, built when the class loads because the constructor is private.
     */
    public static TutorialFrame getInstance()
    { return instance; }
    
    private TutorialFrame()
    {
        // The image panel is installed before initComponents so the layout and components are
        // built on it, and the transparency step afterwards lets the image show through the text
        // area.
        setContentPane(new app.ImagePanel(DriverUtils.resolveAppPath(
            "res\\gelb.jpg")));
        initComponents();
        DriverUtils.makeTextAreaTransparent(textArea, scrollPane);
    }
    
    /**
     * Zeigt den Dialog an.
     */
    public final void showDialog()
    {
        // Each call resets the labels and disables both buttons, so a reopened dialog waits out a
        // full countdown again.
        nextButton.setText(LocalizedStrings.closeLabel());
        skipButton.setText(Settings.getLanguage().equals("deu")
            ? "Überspringen" : Settings.getLanguage().equals("cz")
                ? "Přeskočit" : "Skip");
        nextButton.setEnabled(false);
        skipButton.setEnabled(false);
        // The countdown thread starts before the frame becomes visible; it reads the text length
        // on the event thread, so it sees the text set beforehand.
        new Thread(new CountdownTask(this)).start();
        setVisible(true);
    }
    
    /**
     * Setzt den anzuzeigenden Tutorialtext.
     * @param tutorialText Der anzuzeigende Text.
     */
    public final void setTutorialText(String tutorialText)
    {
        textArea.setText(tutorialText);
        // Moving the caret to 0 scrolls a long text back to its beginning.
        textArea.setCaretPosition(0);
    }
    
    private void initComponents()
    {
        scrollPane = new JScrollPane();
        textArea = new JTextArea();
        nextButton = new JButton();
        skipButton = new JButton();
        
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Busworks)");
        setAlwaysOnTop(true);
        // setUndecorated has to come before setOpacity, because AWT refuses opacity changes on a
        // decorated frame.
        setUndecorated(true);
        // 0.9 makes the dialog slightly see-through.
        setOpacity(0.9F);
        setResizable(false);
        
        textArea.setEditable(false);
        textArea.setColumns(20);
        textArea.setFont(new java.awt.Font("Tahoma", 1, 14));
        textArea.setLineWrap(true);
        textArea.setRows(5);
        textArea.setText("Tutorial");
        textArea.setWrapStyleWord(true);
        scrollPane.setViewportView(textArea);
        
        nextButton.setFont(new java.awt.Font("Tahoma", 0, 16));
        // This German default is overwritten by showDialog with the localized close label.
        nextButton.setText("Weiter");
        nextButton.addActionListener(new DismissTutorialListener(this));
        
        skipButton.setText("Überspringen");
        skipButton.setEnabled(false);
        // Starts disabled; only CountdownTask enables it when the server reports finished trips.
        skipButton.addActionListener(new StartTutorialListener(this));
        
        GroupLayout layout = new GroupLayout(
            getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally: the scroll pane spans the full width, preferring 435 px; below it the next
        // button stretches and the skip button keeps 113 px after an unrelated gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(
                scrollPane, GroupLayout.DEFAULT_SIZE,
                435, Short.MAX_VALUE).add(
                    layout.createSequentialGroup().add(nextButton,
                    GroupLayout.DEFAULT_SIZE,
                    GroupLayout.DEFAULT_SIZE,
                    Short.MAX_VALUE).addPreferredGap(
                        LayoutStyle.UNRELATED).add(skipButton,
                        GroupLayout.PREFERRED_SIZE, 113,
                        GroupLayout.PREFERRED_SIZE)));
        // Vertically: the scroll pane prefers 365 px and takes extra height, then an unrelated gap
        // and a row with both buttons, the next button preferring 37 px.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().add(scrollPane,
                GroupLayout.DEFAULT_SIZE,
                365, Short.MAX_VALUE).addPreferredGap(
                    LayoutStyle.UNRELATED).add(
                        layout.createParallelGroup(
                            GroupLayout.LEADING, false).add(
                                nextButton,
                                GroupLayout.DEFAULT_SIZE,
                                37, Short.MAX_VALUE).add(skipButton,
                                GroupLayout.DEFAULT_SIZE,
                                GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE))));
        this.pack();
        this.setLocationRelativeTo(null);
    }
    
    private JScrollPane scrollPane;
    /**
     * Package-private so CountdownTask and its updater tasks can read the text and change the
     * buttons.
     */
    JTextArea textArea;
    JButton nextButton, skipButton;
}
