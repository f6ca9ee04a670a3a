/*
 * Builds a borderless, always-on-top purchase window that fills the screen, kept as one instance
 * created when the class loads. The constructor first places five buttons and a background label
 * at fixed coordinates. It then sizes the frame to the screen, loads a language-specific
 * background scaled to that size, and moves each button to the same fractions of a 1920x1080
 * design. refreshTexts sets captions for the current language and shows the frame. Each button's
 * listener is given this frame so it can hide it or toggle its always-on-top flag.
 */
package formulare;

import app.text.LocalizedStrings;
import advanced.omnibus.driver.DriverUtils;
import app.Settings;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class PurchaseFrame extends JFrame {

    /**
     * Built during class initialization, so the first reference to PurchaseFrame also reads the
     * background image from disk.
     */
    private static final PurchaseFrame instance = new PurchaseFrame();
    private JButton closeButton;
    private JButton singleplayerButton;
    private JButton bothButton;
    private JButton multiplayerButton;
    private JButton redeemButton;
    private JButton testButton;
    private JLabel backgroundLabel;

    public static PurchaseFrame getInstance() {
        return instance;
    }

    private PurchaseFrame() {
        // This must be set before pack() makes the frame displayable. With no title bar,
        // closeButton stands in for the window's close control.
        setUndecorated(true);
        setAlwaysOnTop(true);
        setResizable(false);
        // This only requests a maximized state; the real size is forced to the screen size in the
        // try block below.
        setExtendedState(java.awt.Frame.NORMAL | java.awt.Frame.MAXIMIZED_BOTH);

        closeButton = new JButton();
        singleplayerButton = new JButton();
        bothButton = new JButton();
        multiplayerButton = new JButton();
        redeemButton = new JButton();
        testButton = new JButton();
        backgroundLabel = new JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Example Studio)");
        setLocationByPlatform(true);
        setUndecorated(true);
        // With a null layout the content pane has no size of its own, so pack() uses this 1600x900
        // preference.
        setPreferredSize(new java.awt.Dimension(1600, 900));
        setResizable(false);
        // With a null layout, every component needs explicit bounds, and the order of add calls
        // sets the painting order.
        getContentPane().setLayout(null);

        closeButton.setBackground(new java.awt.Color(255, 0, 0));
        closeButton.setFont(new java.awt.Font("Tahoma", 1, 24));
        closeButton.setText("X");
        closeButton.addActionListener(new CloseButtonListener(this));
        getContentPane().add(closeButton);
        closeButton.setBounds(20, 20, 70, 40);

        singleplayerButton.setFont(new java.awt.Font("Tahoma", 1, 24));
        singleplayerButton.setText("Singleplayer kaufen");
        singleplayerButton.addActionListener(new SinglePurchaseListener(this));
        getContentPane().add(singleplayerButton);
        singleplayerButton.setBounds(290, 970, 430, 70);

        bothButton.setFont(new java.awt.Font("Tahoma", 1, 36));
        bothButton.setText("Beides kaufen");
        bothButton.addActionListener(new BothPurchaseListener(this));
        getContentPane().add(bothButton);
        bothButton.setBounds(790, 970, 330, 70);

        multiplayerButton.setFont(new java.awt.Font("Tahoma", 1, 30));
        multiplayerButton.setText("Multiplayer kaufen");
        multiplayerButton.addActionListener(new MultiPurchaseListener(this));
        getContentPane().add(multiplayerButton);
        multiplayerButton.setBounds(1220, 970, 390, 70);

        redeemButton.setFont(new java.awt.Font("Tahoma", 0, 24));
        redeemButton.setText("Key einlösen");
        redeemButton.addActionListener(new RedeemListener(this));
        getContentPane().add(redeemButton);
        redeemButton.setBounds(810, 510, 300, 70);

        testButton.setFont(new java.awt.Font("Tahoma", 0, 30));
        testButton.setForeground(new java.awt.Color(102, 0, 0));
        testButton.setText("Testversion starten");
        testButton.addActionListener(new TestStartListener(this));
        getContentPane().add(testButton);
        testButton.setBounds(810, 580, 300, 70);

        // Added last, so it has the highest index and Swing paints it beneath every button.
        getContentPane().add(backgroundLabel);
        // The -60 offset lasts only until the image loads, when the try block moves the label to
        // 0,0.
        backgroundLabel.setBounds(0, -60, 1920, 1080);

        pack();
        backgroundLabel.grabFocus();
        try {
            // Takes the full screen size from the default toolkit, so the window covers the whole
            // display.
            Toolkit tk = Toolkit.getDefaultToolkit();
            Dimension maxSize = tk.getScreenSize();
            double newWidth = maxSize.getWidth();
            double newHeight = maxSize.getHeight();

            setSize((int) Math.round(newWidth), (int) Math.round(newHeight));
            setLocation(0, 0);

            BufferedImage buttonIcon;
            // Only "deu" selects the German image; "cz" and every other language use the English
            // one.
            if (Settings.getLanguage().equals("deu")) {
                buttonIcon = ImageIO.read(new File(DriverUtils.resolveAppPath("res\\kaufUebersicht.png")));
            } else {
                buttonIcon = ImageIO.read(new File(DriverUtils.resolveAppPath("res\\kaufUebersicht_en.png")));
            }

            int scaleW = (int) newWidth;
            int scaleH = (int) newHeight;
            // The 16-bit 565 RGB type holds no alpha, so any transparency in the source image is
            // lost.
            BufferedImage buttonIcon_scaled = new BufferedImage(scaleW, scaleH, BufferedImage.TYPE_USHORT_565_RGB);
            Graphics2D graphics2D = buttonIcon_scaled.createGraphics();
            graphics2D.addRenderingHints(new RenderingHints(
                    RenderingHints.KEY_INTERPOLATION,
                    RenderingHints.VALUE_INTERPOLATION_BILINEAR));
            // The source and destination rectangles each span a whole image, so the picture is
            // stretched to the screen without keeping its aspect ratio; the bilinear hint smooths
            // the resize.
            graphics2D.drawImage(buttonIcon, 0, 0, scaleW, scaleH, 0, 0, buttonIcon.getWidth(), buttonIcon.getHeight(), null);
            graphics2D.dispose();
            buttonIcon = buttonIcon_scaled;

            backgroundLabel.setHorizontalAlignment(SwingConstants.LEFT);
            backgroundLabel.setVerticalAlignment(SwingConstants.TOP);
            backgroundLabel.setIcon(new ImageIcon(buttonIcon));
            backgroundLabel.setLocation(0, 0);

            // Positions and font sizes are fractions of a 1920x1080 layout, scaled to the screen size.
            redeemButton.setLocation((int) (newWidth * 0.421875), (int) (newHeight * 0.4722222222222222));
            // At 1920x1080 these fractions reproduce the fixed layout exactly (x 810, y 510, width
            // 300, height 70, font 24). At 1366x768 the int casts truncate to x 576, y 362, width
            // 213, height 49, font 17.
            redeemButton.setSize((int) (newWidth * 0.15625), (int) (newHeight * 0.06481481481481481));
            redeemButton.setFont(new Font("Tahoma", Font.PLAIN, (int) (newWidth * 0.0125)));

            testButton.setLocation((int) (newWidth * 0.421875), (int) (newHeight * 0.5370370370370371));
            testButton.setSize((int) (newWidth * 0.15625), (int) (newHeight * 0.06481481481481481));
            // 1/64f is 0.015625, so at width 1920 the font is 30, matching the fixed size.
            testButton.setFont(new Font("Tahoma", Font.PLAIN, (int) (newWidth * (1 / 64f))));

            singleplayerButton.setLocation((int) (newWidth * 0.15104166666666666), (int) (newHeight * 0.8981481481481481));
            singleplayerButton.setSize((int) (newWidth * 0.22395833333333334), (int) (newHeight * 0.06481481481481481));
            singleplayerButton.setFont(new Font("Tahoma", Font.BOLD, (int) (newWidth * 0.0125)));

            bothButton.setLocation((int) (newWidth * 0.4114583333333333), (int) (newHeight * 0.8981481481481481));
            bothButton.setSize((int) (newWidth * 0.171875), (int) (newHeight * 0.06481481481481481));
            // At width 1920 this gives font 35, one point below the fixed 36 set earlier.
            bothButton.setFont(new Font("Tahoma", Font.BOLD, (int) (newWidth * 0.018229166666666668)));

            multiplayerButton.setLocation((int) (newWidth * 0.6354166666666666), (int) (newHeight * 0.8981481481481481));
            multiplayerButton.setSize((int) (newWidth * 0.203125), (int) (newHeight * 0.06481481481481481));
            multiplayerButton.setFont(new Font("Tahoma", Font.BOLD, (int) (newWidth * (1 / 64f))));

        } catch (IOException ex) {
            Logger.getLogger(PurchaseFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Each caption is chosen by checking "deu", then "cz", and falling back to English for
     * anything else; the trial label comes from LocalizedStrings.
     */
    public final void refreshTexts() {
        redeemButton.setText(Settings.getLanguage().equals("deu") ? "Gutschein einlösen"
                : Settings.getLanguage().equals("cz") ? "Použít kupón"
                        : "Redeem voucher");
        singleplayerButton.setText(Settings.getLanguage().equals("deu") ? "Singleplayer kaufen (Lifetime)"
                : Settings.getLanguage().equals("cz") ? "Koupit Singleplayer (doživotní)"
                        : "Buy singleplayer (lifetime)");
        bothButton.setText(Settings.getLanguage().equals("deu") ? "Beides kaufen"
                : Settings.getLanguage().equals("cz") ? "Koupit obojí"
                        : "Buy both");
        multiplayerButton.setText(Settings.getLanguage().equals("deu") ? "Multiplayer kaufen"
                : Settings.getLanguage().equals("cz") ? "Koupit Multiplayer"
                        : "Buy multiplayer");
        testButton.setText(LocalizedStrings.startTrialVersion());
        // This only ever hides the button: once the trial is active the test button stays hidden,
        // because nothing here makes it visible again.
        if (DriverUtils.isTrialActivated()) {
            testButton.setVisible(false);
        }
        // Restores the always-on-top flag that the button listeners clear before opening other
        // windows, then shows the frame.
        this.setAlwaysOnTop(true);
        this.setVisible(true);
    }

}
