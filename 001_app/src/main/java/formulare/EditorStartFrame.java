/*
 * Shows a fixed-size window that walks the user through three manual steps in the external map
 * editor: launching it, saving the loaded map, then closing it before pressing the forward button.
 * The start button is wired to StartButtonListener, which writes a situation file and launches the
 * editor. The forward button is wired to NextButtonListener2, which loads stops and returns to the
 * frame passed to showFrom. The single instance is built once when the class initialises, and
 * callers open it through showFrom so that the return frame is recorded first.
 */
package formulare;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;

public final class EditorStartFrame
  extends JFrame
{
  /**
   * Each scroll pane wraps one text area; the constructor removes its border and later hands it to
   * makeTextAreaTransparent together with that text area.
   */
  private JScrollPane introScroll;
  private JScrollPane step1Scroll;
  private JScrollPane step2Scroll;
  private JScrollPane step3Scroll;
  
  /**
   * Returns the instance created during class initialisation; nothing is built lazily here.
   */
  public static EditorStartFrame getInstance()
  {
    return instance;
  }
  
  private EditorStartFrame()
  {
    // The image panel replaces the default content pane before any layout is set up, so the
    // GroupLayout below attaches to this panel.
    setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
    

    this.introScroll = new JScrollPane();
    this.introText = new JTextArea();
    this.step1Scroll = new JScrollPane();
    this.step1Text = new JTextArea();
    this.startButton = new JButton();
    this.waitLabel = new JLabel();
    this.step2Scroll = new JScrollPane();
    this.step2Text = new JTextArea();
    this.step3Scroll = new JScrollPane();
    this.step3Text = new JTextArea();
    this.nextButton = new JButton();
    
    // 3 is JFrame.EXIT_ON_CLOSE, so closing this window ends the whole application and not just
    // this frame.
    setDefaultCloseOperation(3);
    setTitle("Advanced Omnibus Driver (PeDePe)");
    setResizable(false);
    
    this.introScroll.setBorder(null);
    
    this.introText.setEditable(false);
    

    // The text areas are read-only, unfocusable and word-wrapped, so they act like multi-line
    // labels; twenty columns and two rows only seed their preferred size.
    this.introText.setBackground(new Color(240, 240, 240));
    this.introText.setColumns(20);
    // Font style 0 is plain; the step texts use 1 (bold) and the wait label uses 2 (italic).
    this.introText.setFont(new Font("Tahoma", 0, 12));
    this.introText.setLineWrap(true);
    this.introText.setRows(2);
    this.introText.setText("Um die aktuelle Karte in eine OMSI 2 Map zu konvertieren und so kompatibel zum PeDePe Advanced Omnibus Driver zu machen, musst du einfach die folgenden Schritte durchführen.");
    this.introText.setWrapStyleWord(true);
    this.introText.setBorder(null);
    this.introText.setFocusable(false);
    this.introScroll.setViewportView(this.introText);
    
    this.step1Scroll.setBorder(null);
    
    this.step1Text.setEditable(false);
    

    this.step1Text.setBackground(new Color(240, 240, 240));
    this.step1Text.setColumns(20);
    this.step1Text.setFont(new Font("Tahoma", 1, 12));
    this.step1Text.setLineWrap(true);
    this.step1Text.setRows(2);
    this.step1Text.setText("1. Starte den OMSI-Editor. Es erscheint ein englischer Auswahl-Dialog, ob du die zuletzt verwendete Karte laden möchtest. Klicke auf Yes.");
    this.step1Text.setWrapStyleWord(true);
    this.step1Text.setBorder(null);
    this.step1Text.setFocusable(false);
    this.step1Scroll.setViewportView(this.step1Text);
    
    this.startButton.setText("OMSI-Editor starten");
    // The listener keeps a reference to this frame so it can disable startButton after the launch.
    this.startButton.addActionListener(new StartButtonListener(this));
    
    this.waitLabel.setFont(new Font("Tahoma", 2, 10));
    // 2 is SwingConstants.LEFT.
    this.waitLabel.setHorizontalAlignment(2);
    this.waitLabel.setText("Der Start kann einen Moment dauern.");
    
    this.step2Scroll.setBorder(null);
    
    this.step2Text.setEditable(false);
    

    this.step2Text.setBackground(new Color(240, 240, 240));
    this.step2Text.setColumns(20);
    this.step2Text.setFont(new Font("Tahoma", 1, 12));
    this.step2Text.setLineWrap(true);
    this.step2Text.setRows(2);
    this.step2Text.setText("2. Speichere die geladene Map (Strg+S). Wenn gefragt wird, ob die Map zu einer OMSI 2 Map konvertiert werden soll, dann klicke auf Ja.");
    this.step2Text.setWrapStyleWord(true);
    this.step2Text.setBorder(null);
    this.step2Text.setFocusable(false);
    this.step2Scroll.setViewportView(this.step2Text);
    
    this.step3Scroll.setBorder(null);
    
    this.step3Text.setEditable(false);
    

    this.step3Text.setBackground(new Color(240, 240, 240));
    this.step3Text.setColumns(20);
    this.step3Text.setFont(new Font("Tahoma", 1, 12));
    this.step3Text.setLineWrap(true);
    this.step3Text.setRows(2);
    this.step3Text.setText("3. Beende den OMSI-Editor wieder und klicke unten auf Weiter.");
    this.step3Text.setWrapStyleWord(true);
    this.step3Text.setBorder(null);
    this.step3Text.setFocusable(false);
    this.step3Scroll.setViewportView(this.step3Text);
    
    this.nextButton.setFont(new Font("Tahoma", 0, 12));
    this.nextButton.setText("Weiter");
    // This listener reads previousFrame, which is only set by showFrom.
    this.nextButton.addActionListener(new NextButtonListener2(this));
    
    GroupLayout localGroupLayout = new GroupLayout(getContentPane());
    getContentPane().setLayout(localGroupLayout);
    // In GroupLayout, -2 means preferred size, -1 means default size and 32767 means unbounded.
    // Step 1 is fixed at 566 px and right-aligned, and the start button is fixed at 381 px with
    // the wait label taking the rest of the row. The intro, steps 2 and 3 and the forward button
    // share a non-resizable column, so all four stretch to one common width.
    localGroupLayout.setHorizontalGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout.createSequentialGroup().addContainerGap().addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, localGroupLayout.createSequentialGroup().addGap(0, 0, 32767).addComponent(this.step1Scroll, -2, 566, -2)).addGroup(localGroupLayout.createSequentialGroup().addComponent(this.startButton, -2, 381, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.waitLabel, -1, -1, 32767)).addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.introScroll).addComponent(this.step2Scroll, -1, 566, 32767).addComponent(this.step3Scroll, -1, 566, 32767).addComponent(this.nextButton, -1, -1, 32767))).addContainerGap()));
    




    // Rows stack in reading order, and both buttons are fixed at 35 px high. The start button and
    // the wait label share a baseline, and only the bottom gap (minimum 19 px) can grow.
    localGroupLayout.setVerticalGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(localGroupLayout.createSequentialGroup().addContainerGap().addComponent(this.introScroll, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.step1Scroll, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(localGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.startButton, -2, 35, -2).addComponent(this.waitLabel)).addGap(18, 18, 18).addComponent(this.step2Scroll, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.step3Scroll, -2, -1, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.nextButton, -2, 35, -2).addContainerGap(19, 32767)));
    


    // pack must follow both layout groups because it sizes the window from them.
    // setLocationRelativeTo(null) then centres that final size on the screen.
    pack();
    
    setLocationRelativeTo(null);
    
    DriverUtils.makeTextAreaTransparent(this.introText, this.introScroll);
    DriverUtils.makeTextAreaTransparent(this.step1Text, this.step1Scroll);
    DriverUtils.makeTextAreaTransparent(this.step2Text, this.step2Scroll);
    DriverUtils.makeTextAreaTransparent(this.step3Text, this.step3Scroll);
  }
  
  /**
   * Records the caller before showing this frame; the forward listener later makes that caller
   * visible again and hides this frame.
   */
  public final void showFrom(JFrame paramJFrame)
  {
    this.previousFrame = paramJFrame;
    setVisible(true);
  }
  
  /**
   * Created during static initialisation, so all the Swing setup in the constructor runs on
   * whichever thread first touches this class.
   */
  private static final EditorStartFrame instance = new EditorStartFrame();
  
  /**
   * Package-private so that NextButtonListener2 can read it; it stays null until showFrom is
   * called.
   */
  JFrame previousFrame;
  public JTextArea introText;
  public JTextArea step1Text;
  public JTextArea step2Text;
  public JTextArea step3Text;
  /**
   * Public so the start listener and the re-enabling thread can toggle it.
   */
  public JButton startButton;
  public JButton nextButton;
  public JLabel waitLabel;
}
