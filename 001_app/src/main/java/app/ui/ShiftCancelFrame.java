/*
 * Window that shows the user's assigned shifts, kept current by a ShiftPollingTask thread, with a
 * button that opens the main frame's transfer page. One instance exists, built when the class
 * loads. showDialog localizes the button, interrupts any earlier polling thread, starts a fresh
 * one and shows the window, and closing the window interrupts the current thread. The polling task
 * writes to shiftPane and lastContent, which is why both are package-visible, and it resets
 * lastContent itself each time it starts.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import formulare.MainFrame;

/**
 * Singleton frame listing the user's assigned shifts, refreshed by a polling thread while shown,
 * with a button that opens the shift cancellation page.
 */
public final class ShiftCancelFrame extends JFrame {

    /**
     * Created eagerly, so the constructor runs on whichever thread first touches the class.
     */
    private static final ShiftCancelFrame instance = new ShiftCancelFrame();
    Thread pollThread;
    /**
     * Reply text last rendered; the polling task compares each new reply against it to skip
     * redraws when nothing changed.
     */
    String lastContent = "";

    public static ShiftCancelFrame getInstance() {
        return instance;
    }

    private ShiftCancelFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\flipchart.jpg")));
        contentScroll = new JScrollPane();
        shiftPane = new JTextPane();
        cancelButton = new JButton();
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (PeDePe)");
        setResizable(false);
        addWindowListener(new ShiftCloseAdapter(this));
        contentScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        shiftPane.setEditable(false);
        shiftPane.setContentType("text/html");
        shiftPane.setFont(new java.awt.Font("Segoe Print", 0, 18));
        contentScroll.setViewportView(shiftPane);
        cancelButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        cancelButton.setText("Zugeteilte Schicht absagen");
        cancelButton.addActionListener(new ForwardingActionListener2(this));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally there is a 133 px left margin, then the button and scroll pane share one
        // column, the pane preferring 766 px and both able to grow, with a right gap preferring 85
        // px.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(133, 133, 133)
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                .add(cancelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(contentScroll, GroupLayout.DEFAULT_SIZE, 766, Short.MAX_VALUE))
                .addContainerGap(85, Short.MAX_VALUE)));
        // Vertically there is a 76 px top gap, the 35 px button, a 41 px gap and the 475 px text
        // pane, then a bottom gap preferring 131 px; the two fixed heights do not stretch.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(76, 76, 76)
                .add(cancelButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                .add(41, 41, 41)
                .add(contentScroll, GroupLayout.PREFERRED_SIZE, 475, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(131, Short.MAX_VALUE)));
        // pack sizes the window to this layout before it is centred on the screen.
        pack();
        setLocationRelativeTo(null);

        DriverUtils.makeTextPaneTransparent(shiftPane, contentScroll);
    }

    /**
     * Each call stops the previous polling thread and starts a new one. pollThread keeps the
     * running one, and that is the one interrupted on close.
     */
    public final void showDialog() {
        // Language code "deu" picks German, "cz" Czech, and any other value English.
        cancelButton.setText( (Settings.getLanguage().equals("deu") ? "Zugeteilte Schicht absagen" : (Settings.getLanguage().equals("cz") ? "Zrušit plánovanou směnu" : "Cancel an assigned shift")) );
        // Interrupting only signals the old loop, which ends at its next sleep or loop test rather
        // than at once.
        if (pollThread != null) {
            pollThread.interrupt();
        }
        // The new task clears the pane and resets lastContent when it starts, so the window begins
        // empty and redraws on the first reply.
        pollThread = new Thread(new ShiftPollingTask(this));
        pollThread.start();
        setVisible(true);
    }

    static void handleWindowClosing(ShiftCancelFrame frame, WindowEvent event) {
        // pollThread holds the thread started by the latest showDialog call; the interrupt ends
        // its loop.
        frame.pollThread.interrupt();
    }

    static void handleCancelShift(ShiftCancelFrame frame, ActionEvent event) {
        // The button opens the transfer page on the MainFrame singleton, and this frame stays
        // open.
        MainFrame.getInstance().openTransferPage();
    }

    private JButton cancelButton;
    private JScrollPane contentScroll;
    /**
     * Written by the polling task's event-thread helpers through their ShiftPollingTask's owner
     * field.
     */
    JTextPane shiftPane;
}
