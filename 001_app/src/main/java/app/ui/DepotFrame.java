/*
 * Shows a company's buses as a grid of forty slot buttons per depot. The user can page between
 * depots, buy or rename a depot, open the bus shop on an empty slot, or open a detail window on an
 * occupied one. loadDepots fetches the depot name list from the web API and then calls
 * updateBusButtons, which fetches every bus of the branch, resets all forty slots and paints the
 * ones whose position falls in the current depot. The static 1-based currentDepot and the
 * depotNames list are shared by updateBusButtons and the navigation and rename handlers; each
 * handler changes them first and redraws the grid afterwards. Slot buttons are found through a
 * name map built once in the constructor, and button texts double as state, since the click
 * handlers branch on whether a text equals a localized label.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import formulare.DriverSetupFrame;
import app.text.LocalizedStrings;

/**
 * Single window reached through getInstance; the static click and closing handlers near the end
 * take the frame as a parameter and forward to its instance methods.
 */
public class DepotFrame extends JFrame {

  /**
   * Created eagerly when the class is initialized, so the constructor, with its image lookup and
   * layout, runs on the first active use of DepotFrame.
   */
  private static final DepotFrame instance = new DepotFrame();
  /**
   * Every bus of the branch across all depots, as BusInfo objects; cleared and refilled by each
   * updateBusButtons call and handed out as is by getBuses.
   */
  private ArrayList buses = new ArrayList();
  /**
   * Maps component names such as "jButton7" to the components of the content pane; filled once by
   * mapComponents and read by findComponent.
   */
  private HashMap componentsByName;
  /**
   * 1-based number of the depot on screen. depotNames is read at index currentDepot - 1, and a bus
   * belongs here when its slot position lies in (currentDepot - 1) * 40 + 1 to currentDepot * 40.
   * Being static, it is shared by every DepotFrame instance.
   */
  static int currentDepot;
  /**
   * Depot names in server order; starts empty and is replaced whole on each fetch, and its size
   * decides whether the next button pages forward or offers a purchase.
   */
  ArrayList depotNames = new ArrayList();
  /**
   * While true, clicks on slots showing the buy label are ignored by handleSlotClick; as an
   * AtomicBoolean its reads and writes are visible across threads without extra locking.
   */
  public static AtomicBoolean busy = new AtomicBoolean(false);

  /**
   * @return the currentDepot
   */
  public static int getCurrentDepot() {
    return currentDepot;
  }

  /**
   * Returns the instance created at class initialization.
   */
  public static DepotFrame getInstance() {
    return instance;
  }

  /**
   * Builds the frame with the depot background image, then the components, then the name map.
   * mapComponents must follow initComponents because it only sees components already added to the
   * content pane.
   */
  public DepotFrame() {

    // The ImagePanel is installed before initComponents because initComponents attaches its
    // GroupLayout to whatever getContentPane returns at that moment.
    ImagePanel contentPane = new ImagePanel(DriverUtils.resolveAppPath("res\\betriebshof.png"));
    setContentPane(contentPane);
    initComponents();

    mapComponents();

    // Starts on the first depot; loadDepots resets this again on every load.
    currentDepot = 1;
  }

  /**
   * Reloads the depot list and always shows the frame afterwards.
   */
  public final void reloadDepots() {
    loadDepots(true);
  }

  /**
   * Fetches depot names, relabels the navigation and hint controls in the current language, fills
   * the grid, optionally shows the frame and may open a tutorial dialog. Every call returns to
   * depot 1, so the paging position is lost on each reload.
   */
  public final void loadDepots(boolean showAfterwards) {
    currentDepot = 1;
    // Disabled to match depot 1; updateBusButtons sets it again, but that call is skipped when no
    // depot name came back.
    previousDepotButton.setEnabled(false);
    try {
      // On IOException the message is shown and the earlier depotNames list stays in place, so a
      // previous successful list can still drive the grid.
      depotNames = WebApiClient.postApiList("anfordern.php", "a=betriebshoefe&betriebid=" + GameState.getBranchId(), true);
    } catch (IOException ex) {
      DriverUtils.showNoConnectionMessage();
      Logger.getLogger(DepotFrame.class.getName()).log(Level.SEVERE, null, ex);
    }

    renameDepotButton.setText(LocalizedStrings.getRenameDepotLabel());
    // The language is chosen by exact code: "deu" German, "cz" Czech, anything else English; the
    // same three-way pattern recurs through the file.
    previousDepotButton.setText(Settings.getLanguage().equals("deu") ? "Vorheriger Betriebshof" : Settings.getLanguage().equals("cz") ? "Předchozí depo" : "Previous depot");
    nextDepotButton.setText(LocalizedStrings.getNextDepot());
    hintLabel.setText(Settings.getLanguage().equals("deu") ? "Die Busse lassen sich per Drag & Drop verschieben." : Settings.getLanguage().equals("cz") ? "Autobusy lze přesunout přidržením levého tlačítka." : "You can move the buses by drag & drop.");
    // Shown only when GameState.isLoaded() is true, the same flag that elsewhere shows the rename
    // button and enables depot purchase.
    hintLabel.setVisible(GameState.isLoaded());

    // Guard needed because updateBusButtons starts with depotNames.get(currentDepot - 1), which
    // throws IndexOutOfBoundsException on an empty list; with no names the slots keep whatever
    // state they had.
    if (!depotNames.isEmpty()) {
      updateBusButtons();
    }

    // Showing comes after the grid is filled, so the frame appears with current data.
    if (showAfterwards) {
      setVisible(true);
    }

    // This tutorial step opens only while the marker file tutorialMitarbeiter.aod is absent from
    // the application path and GameState.getIndex() returns 5.
    if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialMitarbeiter.aod")) && GameState.getIndex() == 5) {
      TutorialFrame.getInstance().showDialog();
      TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Hier siehst du die Busse des Betriebes. Mit den Buttons oben, kannst du zwischen den Betriebshöfen wechseln, falls der Betrieb mehrere hat.\n"
              + "Die Nummern sind die Wagennummer des jeweiligen Busses und die Farben zeigen den Zustand des Busses an:\n\n"
              + "Transparent: Der Bus wird gerade verwendet oder ist in der Werkstatt und ist deshalb im Moment nicht benutzbar.\n"
              + "Grün: Der Bus ist in perfektem Zustand.\n"
              + "Gelb: Der Bus hat kleine Defekte wie ein kaputtes Licht oder Blinker.\n"
              + "Orange: Der Bus hat größere Schäden wie eine kaputte Heizung oder defekte Türen.\n"
              + "Rot: Der Bus hat einen Totalschaden wie kaputte Elektronik oder kaputter Motor.\n\n"
              + "Die einzelnen Busse lassen sich auch anklicken um weitere Details zu sehen, sie zu tanken (ab Rang Fortgeschritten S2) oder sie zu reparieren (ab Rang Profi S1).\n\n"
              + "Wenn du dich umgeschaut hast, kannst du das Fenster schließen um wieder zurück ins Büro zu gelangen."
              : Settings.getLanguage().equals("cz") ? "Zde jsou autobusy podniku. Vlevo a vpravo nahoře se poté můžeš proklikávat mezi depama, pokud jich má podnik více. \n"
              + "Číslo v rámečku je ev. č. autobusu a jeho barva indikuje status autobusu: \n \n"
              + "Průhledná: Autobus právě někdo má, nebo je opravován. \n"
              + "Zelená: Autobus je v perfektním stavu. \n"
              + "Žlutá: Autobus má poškozené blinkry, nebo světla. \n"
              + "Oranžová: Autobus má větší poškození, např. topení nebo dveře. \n"
              + "Červená: Autobus je nepojídzný, má rozbitý motor nebo elektroniku.\n \n"
              + "Na jednotlivé autobus můžeš kliknout pro zobrazení více informací, jako např. repaint, SPZ nebo ev. č. autobusu. \n \n"
              + "Pokud jsi se zde už rozhlídnul, můžeš zavřít okno a pokračovat do kanceláře."
              : "Here are the buses of the company. With the buttons above, you can switch between the depots if the company has several. \n"
              + "The numbers are the bus number of the respective bus and the colors indicate the status of the bus: \n \n"
              + "Transparent: The bus is being used or is in the garage and is therefore not usable at the moment. \n"
              + "Green: The bus is in a perfect condition. \n"
              + "Yellow: The bus has small defects such as broken lights or turn signals. \n"
              + "Orange: The bus has major damages like a broken heater or defective doors. \n"
              + "Red: The bus is a total loss with damages like broken electronics or engine.\n \n"
              + "The individual buses can also be clicked to see further details, to refuel it, to fix it and it can be repainted and markings can be changed. \n \n"
              + "If you have looked around, you can close the window to return to return to the office.");
      GameState.setTotal(6);
    }

    // Checked independently of the branch above, using the marker file tutorialChef.aod and
    // GameState.getCurrentIndex(); its text adds the hint about buying a bus at a chosen slot.
    if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialChef.aod")) && GameState.getCurrentIndex() == 5) {
      TutorialFrame.getInstance().showDialog();
      TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Hier siehst du die Busse des Betriebes. Mit den Buttons oben, kannst du zwischen den Betriebshöfen wechseln oder weitere kaufen.\n"
              + "Die Nummern sind die Wagennummer des jeweiligen Busses und die Farben zeigen den Zustand des Busses an:\n\n"
              + "Transparent: Der Bus wird gerade verwendet oder ist in der Werkstatt und ist deshalb im Moment nicht benutzbar.\n"
              + "Grün: Der Bus ist in perfektem Zustand.\n"
              + "Gelb: Der Bus hat kleine Defekte wie ein kaputtes Licht oder Blinker.\n"
              + "Orange: Der Bus hat größere Schäden wie eine kaputte Heizung oder defekte Türen.\n"
              + "Rot: Der Bus hat einen Totalschaden wie kaputte Elektronik oder kaputter Motor.\n\n"
              + "Die einzelnen Busse lassen sich auch anklicken um weitere Details zu sehen, sie zu tanken, sie zu reparieren und es lassen sich Repaint sowie Kennzeichen ändern.\n\n"
              + "Im Moment wirst du allerdings noch keinen Bus haben. Du kannst einen neuen Bus an der gewünschten Stelle mit dem Button Bus kaufen bestellen.\n\n"
              + "Wenn du dich umgeschaut hast, kannst du das Fenster schließen um wieder zurück ins Büro zu gelangen."
              : Settings.getLanguage().equals("cz") ? "Zde jsou autobusy podniku. Vlevo a vpravo nahoře se poté můžeš proklikávat mezi depama a kupovat nové. \n"
              + "Číslo v rámečku je ev. č. autobusu a jeho barva indikuje status autobusu: \n \n"
              + "Průhledná: Autobus právě někdo má, nebo je opravován. \n"
              + "Zelená: Autobus je v perfektním stavu. \n"
              + "Žlutá: Autobus má poškozené blinkry, nebo světla. \n"
              + "Oranžová: Autobus má větší poškození, např. topení nebo dveře. \n"
              + "Červená: Autobus je nepojídzný, má rozbitý motor nebo elektriku.\n \n"
              + "Na jednotlivé autobusy můžeš kliknout pro změnu/zobrazení více informací, jako např. repaint, SPZ nebo ev. č. autobusu. \n \n"
              + "zatím nemáš žádný autobus. Můžeš nějaká koupit na určenou lokaci s tlačítkem koupit autobus.Pokud jsi se zde už rozhlídnul, můžeš zavřít okno a pokračovat do kanceláře."
              : "Here are the buses of your company. With the buttons above, you can switch between the depots or buy new. \n"
              + "The numbers are the bus number of the respective bus and the colors indicate the status of the bus: \n \n"
              + "Transparent: The bus is being used or is in the garage and is therefore not usable at the moment. \n"
              + "Green: The bus is in a perfect condition. \n"
              + "Yellow: The bus has small defects such as broken lights or turn signals. \n"
              + "Orange: The bus has major damages like a broken heater or defective doors. \n"
              + "Red: The bus is a total loss with damages like broken electronics or broken engine.\n \n"
              + "The individual buses can also be clicked to see further details, to refuel it, to fix it and it can be repainted and markings can be changed. \n \n"
              + "At the moment, however, you will not have a bus. You can order a new bus at the desired location using the button buy bus order. \n \n"
              + "If you have looked around, you can close the window to return to return to the office.");

      GameState.setIndex(6);
    }
  }

  /**
   * Redraws the grid for currentDepot from a fresh bus list in three passes: reset all forty slots
   * to the empty look, paint this depot's buses onto their slots, then decide for each still-empty
   * slot whether it offers a purchase or shows blank. Only IOException is caught; parse errors
   * from malformed rows or a currentDepot outside depotNames propagate to the caller.
   */
  public final void updateBusButtons() {

    try {
      // depotNames is 0-based while currentDepot is 1-based, so depot 1 shows element 0.
      titleLabel.setText((String) depotNames.get(currentDepot - 1));

      nextDepotButton.setEnabled(true);
      // Pages forward when more names exist past the current one. Example: three depots with
      // currentDepot 3 gives 3 > 3 false, so the buy label shows instead.
      // nextDepotButtonActionPerformed compares this text to pick between its two actions.
      if (depotNames.size() > currentDepot) {
        nextDepotButton.setText(LocalizedStrings.getNextDepot());
      } else {
        // Buy label for the last depot; any text other than the next-depot label makes the click
        // handler run the purchase.
        nextDepotButton.setText(Settings.getLanguage().equals("deu") ? "Neuen Betriebshof kaufen" : Settings.getLanguage().equals("cz") ? "Koupit nové depo" : "Buy new bus depot");
        // The purchase is only usable when GameState.isLoaded() is true.
        nextDepotButton.setEnabled(GameState.isLoaded());
      }
      // Disabled on depot 1, which keeps previousDepotButtonActionPerformed from taking
      // currentDepot below 1.
      previousDepotButton.setEnabled(currentDepot != 1);

      // The rename button appears only when GameState.isLoaded() is true.
      renameDepotButton.setVisible(GameState.isLoaded());

      {
        //Betriebsbusse auslesen
        buses.clear();
        // Fetches every bus of the branch, not just this depot, so each page change repeats the
        // request; each row holds 17 fields separated by "#####".
        ArrayList<String> reader = WebApiClient.postApiList("anfordern.php", "a=busseDesBetriebsDetails3&nurBewerbung=0&betriebid=" + GameState.getBranchId(), false);
        for (int i = 0; i < reader.size(); i++) {
          String[] parts = ((String)reader.get(i)).split("#####");
          // Field order matters: parts 0, 1, 4, 9, 10, 12 and 14 are parsed as integers and 11 as
          // a float. A row with fewer than 17 parts throws ArrayIndexOutOfBoundsException, and a
          // non-numeric field throws NumberFormatException; the IOException handler catches
          // neither.
          buses.add(new BusInfo(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]), parts[2], parts[3], Integer.valueOf(parts[4]), parts[5], parts[6], parts[7], parts[8], Integer.valueOf(parts[9]), Integer.valueOf(parts[10]), Float.parseFloat(parts[11]), Integer.parseInt(parts[12]), parts[13], Integer.parseInt(parts[14]), parts[15], parts[16]));
        }

        // Resets all forty slots first, so no text, colour, transparency or tooltip from the
        // previously shown depot survives. The buy label set here also marks a slot as free for
        // the third pass.
        for (int i = 1; i <= 40; i++) {
          ((JButton) findComponent("jButton" + String.valueOf(i))).setText(LocalizedStrings.getBuyBusButtonText());
          ((JButton) findComponent("jButton" + String.valueOf(i))).setBackground(new Color(240, 240, 240));
          ((JButton) findComponent("jButton" + String.valueOf(i))).setContentAreaFilled(true);
          ((JButton) findComponent("jButton" + String.valueOf(i))).setForeground(Color.black);
          ((JButton) findComponent("jButton" + String.valueOf(i))).setFont(Font.decode("Tahoma 10"));
          ((JButton) findComponent("jButton" + String.valueOf(i))).setToolTipText(null);
          ((JButton) findComponent("jButton" + String.valueOf(i))).getModel().setPressed(false);
        }
        // Only buses whose slot position maps to currentDepot are drawn; the rest are skipped.
        for (int i = 0; i < buses.size(); i++) {
          JButton btn;
          // Slot positions run across all depots, 40 slots per depot
          if ((((BusInfo) buses.get(i)).getCapacity() - 1) / 40 + 1 == currentDepot) {
            // Maps the overall position to a slot from 1 to 40 within the depot. Example: position
            // 45 gives 44 / 40 + 1 = 2, so it shows in depot 2, and 44 % 40 + 1 = 5 picks
            // jButton5. Position 40 gives depot 1, slot 40, and 41 gives depot 2, slot 1.
            btn = (JButton) findComponent("jButton" + String.valueOf((((BusInfo) buses.get(i)).getCapacity() - 1) % 40 + 1));
            {
              btn.setText(((BusInfo) buses.get(i)).getShortDescription());
              // The owner falls back to the localized company-bus label; getBrand() replaces it
              // unless it is the string "0".
              String owner = Settings.getLanguage().equals("deu") ? "Betriebsbus" : Settings.getLanguage().equals("cz") ? "Dopravní společnosti" : "Company bus";
              if (!((BusInfo) buses.get(i)).getBrand().equals("0")) {
                owner = ((BusInfo) buses.get(i)).getBrand();
              }
              // The tooltip is HTML so its four lines (name, repaint, licence plate with
              // getDescription, owner) break at each <br>.
              btn.setToolTipText("<html>" + LocalizedStrings.getNameLabel() + ": " + ((BusInfo) buses.get(i)).getModel() + "<br>" + LocalizedStrings.getRepaint() + ": " + ((BusInfo) buses.get(i)).getImageName() + "<br>" + LocalizedStrings.getLicensePlate() + ": " + ((BusInfo) buses.get(i)).getDescription() + "<br>" + (Settings.getLanguage().equals("deu") ? "Besitzer" : Settings.getLanguage().equals("cz") ? "Majitel" : "Owner") + LocalizedStrings.labelSeparator() + owner + "</html>");
              // The background comes from getPrice(): 0 or less is green, below 7 yellow, below 11
              // orange, and 11 or more red. Example: a value of 8 fails the first two tests and
              // passes "< 11", so the slot is orange.
              if (((BusInfo) buses.get(i)).getPrice() <= 0) {
                btn.setBackground(Color.green);
              } else if (((BusInfo) buses.get(i)).getPrice() < 7) {
                btn.setBackground(Color.yellow);
              } else if (((BusInfo) buses.get(i)).getPrice() < 11) {
                btn.setBackground(Color.orange);
              } else {
                btn.setBackground(Color.red);
              }
              // A getMaxSpeed() of 0 turns off the button fill and uses white text, so the
              // background colour chosen above is not painted.
              if (((BusInfo) buses.get(i)).getMaxSpeed() == 0) {
                btn.setContentAreaFilled(false);
                btn.setForeground(Color.white);
              }
              // Clickable only when getLevel() is 0 or equals the session id parsed as an int;
              // Integer.parseInt throws NumberFormatException for a non-numeric session id.
              btn.setEnabled((((BusInfo) buses.get(i)).getLevel() == 0) || ((((BusInfo) buses.get(i)).getLevel() == Integer.parseInt(GameState.getSessionId()))));
              // Bold 14 point marks occupied slots; the third pass tells slots apart by text, not
              // by font.
              btn.setFont(Font.decode("Tahoma 14 Bold"));
            }
          }
        }
        // Third pass: a slot still holding the buy label or an empty text got no bus in pass two,
        // so it is enabled again whatever its previous enabled state.
        for (int i = 1; i <= 40; i++) {
          String buttonText;
          // The text is read once into buttonText and compared with both the empty string and the
          // buy label; after the first pass, only slots no bus claimed still carry one of these.
          if ((buttonText = ((JButton) findComponent("jButton" + String.valueOf(i))).getText()).equals("") || buttonText.equals(LocalizedStrings.getBuyBusButtonText())) {
            ((JButton) findComponent("jButton" + String.valueOf(i))).setEnabled(true);
            // Purchase slots appear when GameState.isLoaded() is true or GameState.getTotal()
            // exceeds 9. Otherwise the slot is blank and transparent, and handleSlotClick does
            // nothing for an empty text.
            if (GameState.isLoaded() || GameState.getTotal() > 9) {
              ((JButton) findComponent("jButton" + String.valueOf(i))).setText(LocalizedStrings.getBuyBusButtonText());
              ((JButton) findComponent("jButton" + String.valueOf(i))).setFont(Font.decode("Tahoma 10"));
            } else {
              ((JButton) findComponent("jButton" + String.valueOf(i))).setText("");
              ((JButton) findComponent("jButton" + String.valueOf(i))).setContentAreaFilled(false);
              ((JButton) findComponent("jButton" + String.valueOf(i))).setForeground(Color.white);
            }
          }
        }
      }
    } catch (IOException ex) {
      // Slots updated before the failure keep their new state, so the grid can be left partly
      // refreshed.
      DriverUtils.showNoConnectionMessage();
      Logger.getLogger(DepotFrame.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  @SuppressWarnings("unchecked")
  private void initComponents() {

    // Creates the 40 slot components. updateBusButtons and handleSlotClick cast them to JButton,
    // so app.BusDropLabel has to be a JButton subtype.
    busSlot1 = new app.BusDropLabel();
    busSlot2 = new app.BusDropLabel();
    busSlot3 = new app.BusDropLabel();
    busSlot6 = new app.BusDropLabel();
    busSlot5 = new app.BusDropLabel();
    busSlot4 = new app.BusDropLabel();
    busSlot8 = new app.BusDropLabel();
    busSlot7 = new app.BusDropLabel();
    busSlot9 = new app.BusDropLabel();
    busSlot15 = new app.BusDropLabel();
    busSlot10 = new app.BusDropLabel();
    busSlot11 = new app.BusDropLabel();
    busSlot14 = new app.BusDropLabel();
    busSlot13 = new app.BusDropLabel();
    busSlot12 = new app.BusDropLabel();
    busSlot16 = new app.BusDropLabel();
    busSlot17 = new app.BusDropLabel();
    busSlot23 = new app.BusDropLabel();
    busSlot18 = new app.BusDropLabel();
    busSlot19 = new app.BusDropLabel();
    busSlot22 = new app.BusDropLabel();
    busSlot21 = new app.BusDropLabel();
    busSlot20 = new app.BusDropLabel();
    busSlot24 = new app.BusDropLabel();
    busSlot29 = new app.BusDropLabel();
    busSlot30 = new app.BusDropLabel();
    busSlot27 = new app.BusDropLabel();
    busSlot26 = new app.BusDropLabel();
    busSlot31 = new app.BusDropLabel();
    busSlot25 = new app.BusDropLabel();
    busSlot28 = new app.BusDropLabel();
    busSlot32 = new app.BusDropLabel();
    busSlot37 = new app.BusDropLabel();
    busSlot38 = new app.BusDropLabel();
    busSlot35 = new app.BusDropLabel();
    busSlot34 = new app.BusDropLabel();
    busSlot39 = new app.BusDropLabel();
    busSlot33 = new app.BusDropLabel();
    busSlot36 = new app.BusDropLabel();
    busSlot40 = new app.BusDropLabel();
    // The navigation and rename controls are the same component type as the slots but get no
    // "jButtonN" name, so findComponent lookups by slot number never return them.
    nextDepotButton = new app.BusDropLabel();
    previousDepotButton = new app.BusDropLabel();
    titleLabel = new javax.swing.JLabel();
    renameDepotButton = new app.BusDropLabel();
    hintLabel = new javax.swing.JLabel();

    setTitle("Advanced Omnibus Driver (Example Studio)");
    setResizable(false);
    addWindowListener(new SecondaryWindowClosingAdapter(this));

    busSlot1.setFont(new java.awt.Font("Tahoma", 1, 14));
    // "jButton1" to "jButton40" are the keys mapComponents stores and findComponent looks up. Each
    // name has to match the slot's grid position in the layout below, because updateBusButtons and
    // the click handlers address slots only by number.
    busSlot1.setName("jButton1");
    busSlot1.addActionListener(new MainMenuActionH(this));

    busSlot2.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot2.setName("jButton2");
    busSlot2.addActionListener(new MainMenuActionS(this));

    busSlot3.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot3.setName("jButton3");
    busSlot3.addActionListener(new ToolPanelListener4(this));

    busSlot6.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot6.setName("jButton6");
    busSlot6.addActionListener(new ToolPanelListener10(this));

    busSlot5.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot5.setName("jButton5");
    busSlot5.addActionListener(new ToolPanelListener11(this));

    busSlot4.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot4.setName("jButton4");
    busSlot4.addActionListener(new ToolPanelListener12(this));

    busSlot8.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot8.setName("jButton8");
    busSlot8.addActionListener(new ToolPanelListener13(this));

    busSlot7.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot7.setName("jButton7");
    busSlot7.addActionListener(new ToolPanelListener14(this));

    busSlot9.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot9.setName("jButton9");
    busSlot9.addActionListener(new SecondaryActionListener1(this));

    busSlot15.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot15.setName("jButton15");
    busSlot15.addActionListener(new SecondaryActionListener2(this));

    busSlot10.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot10.setName("jButton10");
    busSlot10.addActionListener(new SecondaryActionListener3(this));

    busSlot11.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot11.setName("jButton11");
    busSlot11.addActionListener(new MainMenuActionA(this));

    busSlot14.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot14.setName("jButton14");
    busSlot14.addActionListener(new MainMenuActionB(this));

    busSlot13.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot13.setName("jButton13");
    busSlot13.addActionListener(new MainMenuActionC(this));

    busSlot12.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot12.setName("jButton12");
    busSlot12.addActionListener(new MainMenuActionD(this));

    busSlot16.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot16.setName("jButton16");
    busSlot16.addActionListener(new MainMenuActionE(this));

    busSlot17.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot17.setName("jButton17");
    busSlot17.addActionListener(new MainMenuActionF(this));

    busSlot23.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot23.setName("jButton23");
    busSlot23.addActionListener(new MainMenuActionG(this));

    busSlot18.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot18.setName("jButton18");
    busSlot18.addActionListener(new MainMenuActionI(this));

    busSlot19.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot19.setName("jButton19");
    busSlot19.addActionListener(new MainMenuActionJ(this));

    busSlot22.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot22.setName("jButton22");
    busSlot22.addActionListener(new MainMenuActionK(this));

    busSlot21.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot21.setName("jButton21");
    busSlot21.addActionListener(new MainMenuActionL(this));

    busSlot20.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot20.setName("jButton20");
    busSlot20.addActionListener(new MainMenuActionM(this));

    busSlot24.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot24.setName("jButton24");
    busSlot24.addActionListener(new MainMenuActionN(this));

    busSlot29.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot29.setName("jButton29");
    busSlot29.addActionListener(new MainMenuActionO(this));

    busSlot30.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot30.setName("jButton30");
    busSlot30.addActionListener(new MainMenuActionP(this));

    busSlot27.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot27.setName("jButton27");
    busSlot27.addActionListener(new MainMenuActionQ(this));

    busSlot26.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot26.setName("jButton26");
    busSlot26.addActionListener(new MainMenuActionR(this));

    busSlot31.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot31.setName("jButton31");
    busSlot31.addActionListener(new MainMenuActionT(this));

    busSlot25.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot25.setName("jButton25");
    busSlot25.addActionListener(new MainMenuActionU(this));

    busSlot28.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot28.setName("jButton28");
    busSlot28.addActionListener(new MainMenuActionV(this));

    busSlot32.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot32.setName("jButton32");
    busSlot32.addActionListener(new MainMenuActionW(this));

    busSlot37.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot37.setName("jButton37");
    busSlot37.addActionListener(new MainMenuActionX(this));

    busSlot38.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot38.setName("jButton38");
    busSlot38.addActionListener(new MainMenuActionY(this));

    busSlot35.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot35.setName("jButton35");
    busSlot35.addActionListener(new MainMenuActionZ(this));

    busSlot34.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot34.setName("jButton34");
    busSlot34.addActionListener(new ToolPanelListener1(this));

    busSlot39.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot39.setName("jButton39");
    busSlot39.addActionListener(new ToolPanelListener2(this));

    busSlot33.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot33.setName("jButton33");
    busSlot33.addActionListener(new ToolPanelListener3(this));

    busSlot36.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot36.setName("jButton36");
    busSlot36.addActionListener(new ToolPanelListener5(this));

    busSlot40.setFont(new java.awt.Font("Tahoma", 1, 14));
    busSlot40.setName("jButton40");
    busSlot40.addActionListener(new ToolPanelListener6(this));

    // These German texts are placeholders; loadDepots replaces the next, previous, rename and hint
    // texts, and updateBusButtons replaces the title.
    nextDepotButton.setText("Nächster Betriebshof");
    nextDepotButton.addActionListener(new ToolPanelListener7(this));

    previousDepotButton.setText("Vorheriger Betriebshof");
    previousDepotButton.addActionListener(new ToolPanelListener8(this));

    titleLabel.setFont(new java.awt.Font("Tahoma", 1, 24));
    titleLabel.setForeground(new java.awt.Color(255, 255, 255));
    titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    titleLabel.setText("Solobusse");

    renameDepotButton.setText("Betriebshof umbennen");
    renameDepotButton.addActionListener(new ToolPanelListener9(this));

    hintLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
    hintLabel.setForeground(new java.awt.Color(255, 255, 255));
    hintLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    hintLabel.setText("Die Busse lassen sich per Drag & Drop verschieben.");
    hintLabel.setToolTipText("");

    // GroupLayout places five columns of eight slots each: 1–8, 9–16, 17–24, 25–32 and 33–40,
    // ordered top to bottom and 84 by 31 pixels. The previous button, title and next button sit
    // above, and the rename button and hint below.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // Horizontal groups fix the column x positions with gaps of 114, 124 and 28, a stretchable gap
    // of at least 120, and 109 plus 110 at the right edge; the title stretches between the two
    // navigation buttons.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addComponent(previousDepotButton, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(titleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(nextDepotButton, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
      .addGroup(layout.createSequentialGroup()
        .addGap(114, 114, 114)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(busSlot8, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(busSlot7, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(busSlot6, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(busSlot5, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(busSlot4, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(busSlot3, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(busSlot2, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(busSlot1, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(124, 124, 124)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(busSlot16, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot15, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot14, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot13, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot12, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot11, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot10, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot9, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(28, 28, 28)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(busSlot24, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot23, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot22, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot21, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot20, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot19, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot18, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot17, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 120, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(busSlot32, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot31, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot30, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot29, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot28, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot27, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot26, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot25, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)))
          .addComponent(hintLabel, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
        .addGap(109, 109, 109)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(busSlot40, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot39, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot38, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot37, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot36, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot35, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot34, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addComponent(busSlot33, javax.swing.GroupLayout.PREFERRED_SIZE, 84, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGap(110, 110, 110))
          .addComponent(renameDepotButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)))
    );
    // Vertical groups stack each column with gaps of 32 or 33 pixels and leave 40 pixels between
    // the header row and the first slot row.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(nextDepotButton, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addComponent(previousDepotButton, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addComponent(titleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addGap(40, 40, 40)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
              .addComponent(busSlot9, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot10, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot11, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot12, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(33, 33, 33)
              .addComponent(busSlot13, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(33, 33, 33)
              .addComponent(busSlot14, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot15, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot16, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
              .addComponent(busSlot1, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot2, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot3, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot4, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(33, 33, 33)
              .addComponent(busSlot5, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(33, 33, 33)
              .addComponent(busSlot6, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot7, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addGap(32, 32, 32)
              .addComponent(busSlot8, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)))
          .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
            .addComponent(busSlot17, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot18, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot19, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot20, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(33, 33, 33)
            .addComponent(busSlot21, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(33, 33, 33)
            .addComponent(busSlot22, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot23, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot24, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
            .addComponent(busSlot25, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot26, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot27, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot28, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(33, 33, 33)
            .addComponent(busSlot29, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(33, 33, 33)
            .addComponent(busSlot30, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot31, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot32, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
            .addComponent(busSlot33, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot34, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot35, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot36, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(33, 33, 33)
            .addComponent(busSlot37, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(33, 33, 33)
            .addComponent(busSlot38, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot39, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(32, 32, 32)
            .addComponent(busSlot40, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 39, Short.MAX_VALUE)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(renameDepotButton, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addComponent(hintLabel)))
    );

    // pack sizes the window to the layout before setLocationRelativeTo(null) centres it on the
    // screen; the frame is not resizable.
    pack();
    setLocationRelativeTo(null);
  }

  /**
   * Builds the name-to-component map from the direct children of the content pane only; a later
   * component with the same name replaces an earlier entry.
   */
  private void mapComponents() {
    componentsByName = new HashMap();
    Component[] components = getContentPane().getComponents();
    for (int i = 0; i < components.length; i++) {
      componentsByName.put(components[i].getName(), components[i]);
    }
  }

  /**
   * Returns the component stored under that name, or null when there is no entry; callers cast the
   * result to JButton.
   */
  private Component findComponent(String name) {
    if (componentsByName.containsKey(name)) {
      return (Component) componentsByName.get(name);
    }
    return null;
  }

  /**
   * Handles a click on slot i (1 to 40) of the current depot. A slot with the buy label opens the
   * bus shop for that slot and depot, a slot with any other non-empty text opens the detail window
   * beside the button, and a blank slot does nothing.
   */
  private void handleSlotClick(int i) {
    JButton btn = null;
    try {
      // The error dialog reports the slot number and the current size of the name map.
      btn = (JButton) findComponent("jButton" + i);
    } catch (Exception ex) {
      DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Button " + String.valueOf(i) + " nicht gefunden. " + componentsByName.size());
    }
    if (btn.getText().equals(LocalizedStrings.getBuyBusButtonText())) {
      // While busy is true, the click is dropped without a message.
      if (!busy.get()) {
        try {
          if (GameState.isLoaded()) {
            // When GameState.isLoaded() is true, the shop opens only with
            // LocalizedStrings.hasCompanyRight(8); when it is false, no right is checked.
            if (LocalizedStrings.hasCompanyRight(8)) {
              BusShopFrame.getInstance().refresh(i, currentDepot);
              BusDetailFrame.getInstance().setVisible(false);
            } else {
              DriverUtils.showPermissionDenied();
            }
          } else {
            // BusShopFrame.refresh receives the slot number within the depot and the 1-based depot
            // number, and the detail window is hidden.
            BusShopFrame.getInstance().refresh(i, currentDepot);
            BusDetailFrame.getInstance().setVisible(false);
          }
        } catch (Exception ex) {
          // Any exception from opening the shop is reported as a connection problem.
          DriverUtils.showNoConnectionMessage();
        }
      }
    } else if (btn.getText().length() > 0) {
      // The detail window receives the button itself and its text, which updateBusButtons set to
      // the bus's short description.
      BusDetailFrame.getInstance().setSelectButton(btn);
      BusDetailFrame.getInstance().showBus(btn.getText(), true);
      // Places the detail window 2 pixels right of the button with the top edges aligned, in
      // screen coordinates formed from the frame position plus the button position.
      int newX = getX() + btn.getX() + btn.getWidth() + 2;
      int newY = getY() + btn.getY();
      // Moves the window up when it would extend below the frame. Example: frame y 50, height 500,
      // button y 480 and window height 200 give newY 530, and 730 > 550, so newY becomes 50 + 500
      // - 200 - 1 = 349.
      if (newY + BusDetailFrame.getInstance().getHeight() > getY() + getHeight()) {
        newY = getY() + getHeight() - BusDetailFrame.getInstance().getHeight() - 1;
      }
      // Flips the window to the left of the button when its right edge would pass the frame.
      // Example: frame x 100, width 900, button x 800, width 84 and window width 300 give newX
      // 986, and 1286 > 1000, so newX becomes 100 + 800 - 300 - 2 = 598.
      if (newX + BusDetailFrame.getInstance().getWidth() > getX() + getWidth()) {
        newX = getX() + btn.getX() - BusDetailFrame.getInstance().getWidth() - 2;
      }
      BusDetailFrame.getInstance().setLocation(newX, newY);
    }
  }
  // Variables declaration
  private app.BusDropLabel busSlot1;
  private app.BusDropLabel busSlot10;
  private app.BusDropLabel busSlot11;
  private app.BusDropLabel busSlot12;
  private app.BusDropLabel busSlot13;
  private app.BusDropLabel busSlot14;
  private app.BusDropLabel busSlot15;
  private app.BusDropLabel busSlot16;
  private app.BusDropLabel busSlot17;
  private app.BusDropLabel busSlot18;
  private app.BusDropLabel busSlot19;
  private app.BusDropLabel busSlot2;
  private app.BusDropLabel busSlot20;
  private app.BusDropLabel busSlot21;
  private app.BusDropLabel busSlot22;
  private app.BusDropLabel busSlot23;
  private app.BusDropLabel busSlot24;
  private app.BusDropLabel busSlot25;
  private app.BusDropLabel busSlot26;
  private app.BusDropLabel busSlot27;
  private app.BusDropLabel busSlot28;
  private app.BusDropLabel busSlot29;
  private app.BusDropLabel busSlot3;
  private app.BusDropLabel busSlot30;
  private app.BusDropLabel busSlot31;
  private app.BusDropLabel busSlot32;
  private app.BusDropLabel busSlot33;
  private app.BusDropLabel busSlot34;
  private app.BusDropLabel busSlot35;
  private app.BusDropLabel busSlot36;
  private app.BusDropLabel busSlot37;
  private app.BusDropLabel busSlot38;
  private app.BusDropLabel busSlot39;
  private app.BusDropLabel busSlot4;
  private app.BusDropLabel busSlot40;
  /**
   * Package-visible, unlike the other controls; the static next-depot handler reads its text and
   * the previous-depot handler enables it through the frame argument.
   */
  app.BusDropLabel nextDepotButton;
  private app.BusDropLabel previousDepotButton;
  private app.BusDropLabel renameDepotButton;
  private app.BusDropLabel busSlot5;
  private app.BusDropLabel busSlot6;
  private app.BusDropLabel busSlot7;
  private app.BusDropLabel busSlot8;
  private app.BusDropLabel busSlot9;
  private javax.swing.JLabel titleLabel;
  private javax.swing.JLabel hintLabel;
  // End of variables declaration

  /**
   * @return the buses
   */
  public ArrayList getBuses() {
    // Returns the list itself, not a copy, so its contents change whenever updateBusButtons clears
    // and refills it.
    return buses;
  }

  /**
   * If GameState.isDriving() is true, the driver setup opens. Otherwise closing returns to the
   * main frame when GameState.isLoaded() is true and to the multiplayer frame when it is false.
   * The detail window is hidden in every case.
   */
  static void formWindowClosing(DepotFrame frame, WindowEvent event) {
    if (!GameState.isDriving()) {
      if (GameState.isLoaded()) {
        MainFrame.getInstance().setVisible(true);
      } else {
        MultiplayerFrame.getInstance().setVisible(true);
      }
    } else {
      DriverSetupFrame.getInstance().open();
    }
    BusDetailFrame.getInstance().setVisible(false);
  }

  /**
   * Each busSlotNActionPerformed passes slot number N to handleSlotClick on the given frame; N has
   * to match the jButtonN name of the slot concerned.
   */
  static void busSlot1ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(1);
  }

  static void busSlot2ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(2);
  }

  static void busSlot3ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(3);
  }

  static void busSlot6ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(6);
  }

  static void busSlot5ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(5);
  }

  static void busSlot4ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(4);
  }

  static void busSlot8ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(8);
  }

  static void busSlot7ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(7);
  }

  static void busSlot9ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(9);
  }

  static void busSlot15ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(15);
  }

  static void busSlot10ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(10);
  }

  static void busSlot11ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(11);
  }

  static void busSlot14ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(14);
  }

  static void busSlot13ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(13);
  }

  static void busSlot12ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(12);
  }

  static void busSlot16ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(16);
  }

  static void busSlot17ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(17);
  }

  static void busSlot23ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(23);
  }

  static void busSlot18ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(18);
  }

  static void busSlot19ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(19);
  }

  static void busSlot22ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(22);
  }

  static void busSlot21ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(21);
  }

  static void busSlot20ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(20);
  }

  static void busSlot24ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(24);
  }

  static void busSlot29ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(29);
  }

  static void busSlot30ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(30);
  }

  static void busSlot27ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(27);
  }

  static void busSlot26ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(26);
  }

  static void busSlot31ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(31);
  }

  static void busSlot25ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(25);
  }

  static void busSlot28ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(28);
  }

  static void busSlot32ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(32);
  }

  static void busSlot37ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(37);
  }

  static void busSlot38ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(38);
  }

  static void busSlot35ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(35);
  }

  static void busSlot34ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(34);
  }

  static void busSlot39ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(39);
  }

  static void busSlot33ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(33);
  }

  static void busSlot36ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(36);
  }

  static void busSlot40ActionPerformed(DepotFrame frame, ActionEvent event) {
    frame.handleSlotClick(40);
  }

  /**
   * Plays two roles, chosen by the button's own text: with the next-depot label it pages forward,
   * and with any other text it runs the depot purchase. The text comes from updateBusButtons, so
   * both places must compare against LocalizedStrings.getNextDepot() for the two roles to stay in
   * step.
   */
  static void nextDepotButtonActionPerformed(DepotFrame frame, ActionEvent event) {
    if (frame.nextDepotButton.getText().equals(LocalizedStrings.getNextDepot())) {
      // The next label is only shown when depotNames.size() > currentDepot, so the incremented
      // index still names an existing depot.
      currentDepot++;
      // The detail window is hidden before the grid changes underneath it.
      BusDetailFrame.getInstance().setVisible(false);
      frame.updateBusButtons();
      return;
    }
    // The price is a fixed string used only in the confirmation text; it is not sent with the
    // purchase request.
    String price = "20000";
    if (JOptionPane.showConfirmDialog(null, Settings.getLanguage().equals("deu") ? "Möchtest du einen neuen Betriebshof für " + price + " € kaufen?" : Settings.getLanguage().equals("cz") ? "Doopravdy chceš koupit nové depo za " + price + "?" : "Would you like to buy a new bus depot for " + price + "?", LocalizedStrings.hintLabel(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
      String depotName = JOptionPane.showInputDialog(Settings.getLanguage().equals("deu") ? "Betriebshof Name:" : Settings.getLanguage().equals("cz") ? "Jméno depa" : "Bus depot name");
      // null means the input dialog was cancelled, and nothing is bought; an empty name is not
      // rejected here and is sent as is.
      if (depotName == null) {
        return;
      }
      try {
        // WebApiClient.orderSpecialOffer runs inside the same try as the purchase request, so an
        // IOException from either one ends the handler with the connection message.
        WebApiClient.orderSpecialOffer();
        // Any reply other than exactly "erfolgreich" counts as refused and shows the permission
        // message; the depot list and position stay unchanged.
        if (!WebApiClient.postApi("aktion.php", "a=neuerBetriebshof&betriebid=" + GameState.getBranchId() + "&name=" + WebApiClient.encodeParam(depotName), true, true).equals("erfolgreich")) {
          DriverUtils.showPermissionDenied();
          return;
        }
        // The names are reloaded before moving on, so the list includes the newly bought depot
        // when updateBusButtons reads it.
        frame.depotNames = WebApiClient.postApiList("anfordern.php", "a=betriebshoefe&betriebid=" + GameState.getBranchId(), true);
      } catch (IOException ex) {
        DriverUtils.showNoConnectionMessage();
        return;
      }
      // The buy option only appears on the last depot, where currentDepot equals depotNames.size()
      // before the purchase, so after the reload adds one name the increment lands on the new
      // depot. Example: with two depots and depot 2 shown, the list grows to three and
      // currentDepot becomes 3.
      currentDepot++;
      BusDetailFrame.getInstance().setVisible(false);
      frame.updateBusButtons();
    }
  }

  /**
   * Pages back one depot; updateBusButtons disables this button on depot 1, which keeps
   * currentDepot at 1 or above.
   */
  static void previousDepotButtonActionPerformed(DepotFrame frame, ActionEvent event) {
    currentDepot--;
    BusDetailFrame.getInstance().setVisible(false);
    // Leaving the last depot turns the next button back to paging; updateBusButtons then sets its
    // label and enabled state again from depotNames.
    frame.nextDepotButton.setEnabled(true);
    frame.updateBusButtons();
  }

  /**
   * Asks for a new name for the current depot and sends it with the 1-based currentDepot as the
   * depot number.
   */
  static void renameDepotButtonActionPerformed(DepotFrame frame, ActionEvent event) {
    String newName = JOptionPane.showInputDialog(Settings.getLanguage().equals("deu") ? "Wie möchtest du deinen Betriebshof nennen?" : Settings.getLanguage().equals("cz") ? "Jak chceš pojmenovat svoje depo?" : "How would you like to call your bus depot?");
    // Cancelling returns without a message, while an empty name falls through to the error dialog
    // at the end.
    if (newName == null) {
      return;
    }
    if (newName.length() > 0) {
      try {
        // Only the exact reply "erfolgreich" counts as success; the names are then refetched and
        // the grid redrawn so the title shows the new name, with currentDepot unchanged.
        if (WebApiClient.postApiText("aktion.php", "a=betriebshofUmbenennen&betriebid=" + GameState.getBranchId() + "&neuerName=" + WebApiClient.encodeParam(newName) + "&nummer=" + String.valueOf(currentDepot), true).equals("erfolgreich")) {
          frame.depotNames = WebApiClient.postApiList("anfordern.php", "a=betriebshoefe&betriebid=" + GameState.getBranchId(), true);
          frame.updateBusButtons();
          return;
        }
        // Any other reply shows the permission message and leaves the names as they were.
        DriverUtils.showPermissionDenied();
        return;
      } catch (IOException ex) {
        DriverUtils.showNoConnectionMessage();
        Logger.getLogger(DepotFrame.class.getName()).log(Level.SEVERE, null, ex);
        return;
      }
    }
    // Reached only for an empty name, because every path for a non-empty name returns or throws
    // above.
    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getEmptyNameMessage());
  }
}
