/*
 * Always-on-top, fixed-size window with a black scrolling panel, an opacity slider, an auto-scroll
 * check box and a "T" button. The slider's OpacityListener sets the registered instance's opacity
 * and saves the value, FocusListener saves the window position on focus changes, and
 * ToggleListener prints the current team's segment items. A static instance is shared with those
 * listeners and other code through setInstance and getInstance. openIfAllowed reloads the minimap
 * only when the game state allows it.
 */
package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import app.GameState;

public final class OpacityWindow extends JFrame {

    /**
     * Set only through setInstance, not by the constructor, so it stays null until a caller
     * registers a window; OpacityListener reads it on each slider change.
     */
    static OpacityWindow instance;

    private JButton toggleButton;
    private JCheckBox autoScrollBox;
    private JPanel contentPanel;
    private JScrollPane scrollPane;

    /**
     * Package-visible so OpacityListener can read the slider value.
     */
    JSlider opacitySlider;

    public static void setInstance(final OpacityWindow window) {
        instance = window;
    }

    public static OpacityWindow getInstance() {
        return instance;
    }

    /**
     * Switches auto scroll on or off; LoadingFrame2 switches it on before each trip.
     */
    public final void setAutoScroll(boolean autoScroll) {
        this.autoScrollBox.setSelected(autoScroll);
    }

    /**
     * Creates new form TranslucentWindow
     */
    public OpacityWindow() {
        super("TranslucentWindow");
        final ArrayList<JCheckBox> busCheckBoxes = new ArrayList<JCheckBox>();
        final ArrayList<JCheckBox> trainCheckBoxes = new ArrayList<JCheckBox>();

        // Installs Nimbus if it is among the installed look and feels; the setting is global and
        // applies to components created afterwards, so it runs before initComponents. Each failure
        // is ignored, leaving the current look and feel in place.
        try {
            for (UIManager.LookAndFeelInfo laf : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(laf.getName())) {
                    UIManager.setLookAndFeel(laf.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
        } catch (InstantiationException ex) {
        } catch (IllegalAccessException ex) {
        } catch (UnsupportedLookAndFeelException ex) {
        }

        this.initComponents();
        // Colors are set after initComponents because the panel and scroll pane are created there.
        this.contentPanel.setBackground(Color.black);
        this.scrollPane.setBackground(Color.black);
    }

    /**
     * Does nothing unless a current business exists, the game state is enabled and the minimap
     * holds a map version under the business name; then any stage other than 6 shows a hint dialog
     * instead of reloading the map.
     */
    public static void openIfAllowed() {
        if (GameState.getCurrentBusiness() != null && GameState.isEnabled()
                && MinimapWindow.getInstance().getMapVersions().containsKey(GameState.getCurrentBusiness().getName())) {
            if (GameState.getStage() != 6) {
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.getMinimapMultiplayerOnlyMessage());
                return;
            }
            MinimapWindow.getInstance().reloadMap();
        }
    }

    private void initComponents() {
        this.scrollPane = new JScrollPane();
        this.contentPanel = new JPanel();
        this.toggleButton = new JButton();
        this.opacitySlider = new JSlider();
        this.autoScrollBox = new JCheckBox();

        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle("Advanced Omnibus Driver (Busworks)");
        this.setAlwaysOnTop(true);
        this.setMinimumSize(new Dimension(350, 500));
        this.setResizable(false);
        this.addWindowFocusListener(new FocusListener(this));
        // 22 is the ScrollPaneConstants value that always shows the vertical scroll bar.
        this.scrollPane.setVerticalScrollBarPolicy(22);
        this.scrollPane.setOpaque(false);
        this.contentPanel.setOpaque(false);
        // With a null layout the toggle button is placed only by its absolute bounds, at x 313
        // with a size of 20 by 23.
        this.contentPanel.setLayout(null);
        this.toggleButton.setText("T");
        this.toggleButton.addActionListener(new ToggleListener(this));
        this.contentPanel.add(this.toggleButton);
        this.toggleButton.setBounds(313, 0, 20, 23);
        this.scrollPane.setViewportView(this.contentPanel);
        // Minimum and start value are set before the listener is added, so building the window
        // fires no OpacityListener and saves nothing; with JSlider's default maximum of 100 the
        // opacity ranges from 0.1 to 1.0.
        this.opacitySlider.setMinimum(10);
        this.opacitySlider.setValue(70);
        this.opacitySlider.addChangeListener(new OpacityListener(this));
        this.autoScrollBox.setSelected(true);
        this.autoScrollBox.setText("Auto Scroll");
        // In this GroupLayout, -1 and -2 request the default and preferred sizes and 32767 lets a
        // part stretch; the slider and check box share a row above the scroll pane.
        final GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup().addContainerGap().
                add(layout.createParallelGroup(1). add(this.scrollPane, -1, 330, 32767).add(layout.createSequentialGroup().
                add(this.opacitySlider, -2, 191, -2).addPreferredGap(0, -1, 32767).
                add(this.autoScrollBox))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(1).
                add(2, layout.createSequentialGroup().add(layout.
                createParallelGroup(1). add(this.opacitySlider, -2, 16, -2). add(this.autoScrollBox)).
                addPreferredGap(0, 6, 32767).add(this.scrollPane, -2, 523, -2). addContainerGap()));
        this.pack();
    }
}
