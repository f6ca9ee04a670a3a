/*
 * A fixed-size window with one large bold label, shown while a career loads; the label is public
 * so other code can change its text. A single instance exists, with a WindowClosedForwarder
 * registered on it. handleWindowClosed calls MainFrame3.reloadAddons unless the career frame is
 * already visible.
 */
package formulare;

import java.awt.Component;
import java.awt.Font;

import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JFrame;
import javax.swing.JLabel;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;

public final class LoadingFrame extends JFrame {
   /**
    * Built eagerly when the class loads, so each getInstance call returns this same frame.
    */
   private static final LoadingFrame INSTANCE = new LoadingFrame();
   public JLabel loadingLabel;

   public static LoadingFrame getInstance() {
      return INSTANCE;
   }

   private LoadingFrame() {
      this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
      this.loadingLabel = new JLabel();
      // DISPOSE_ON_CLOSE makes closing by hand dispose the window, which fires the window-closed
      // event that the registered listener reacts to.
      this.setDefaultCloseOperation(2);
      this.setTitle("Advanced Omnibus Driver (Example Studio)");
      this.setResizable(false);
      this.addWindowListener(new WindowClosedForwarder(this));
      this.loadingLabel.setFont(new Font("Tahoma", 1, 24));
      this.loadingLabel.setHorizontalAlignment(0);
      this.loadingLabel.setText("Karriere wird geladen . . .");
      GroupLayout layout = new GroupLayout(this.getContentPane());
      this.getContentPane().setLayout(layout);
      // The label prefers 712 by 51 pixels and may grow; pack then sizes the window to fit it
      // before it is centred.
      layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.loadingLabel, -1, 712, 32767));
      layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(this.loadingLabel, -1, 51, 32767));
      this.pack();
      this.setLocationRelativeTo((Component)null);
   }

   /**
    * Closing the loading window by hand leaves no window open unless the career window already
    * shows, so the singleplayer menu comes back then.
    */
   static void handleWindowClosed(LoadingFrame frame, WindowEvent event) {
      if (!CareerFrame.getInstance().isVisible()) {
         MainFrame3.getInstance().reloadAddons();
      }
   }
}
