/*
 * Shows one window that offers tours of the current line and books the one the player picks.
 * display refills the list from a server request and the line's trips, and keeps the shown HTML
 * text mapped to each Trip in toursByName. handleAction reads the selected text back through that
 * map and sends the booking request. On success it hands over to TripResultFrame, ShiftFrame and
 * StartWindow. If the booking fails, or no tour fits, the window either refills itself or gives
 * way to TripResultFrame.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.loader.Trip;
import app.text.LocalizedStrings;

/**
 * Next tour after a finished trip: lists the free tours of the same line that start soon and
 * continues with the bus the player already has.
 */
public class TourFrame extends JFrame {

    /**
     * Built eagerly when the class loads, so every caller of getInstance shares this one window
     * and its list state.
     */
    private static final TourFrame instance = new TourFrame();
    final DefaultListModel toursModel = new DefaultListModel();
    /**
     * Maps the displayed tour text to its Trip.
     */
    final Map toursByName = new HashMap();

    public static TourFrame getInstance() {
        return instance;
    }

    private TourFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
        // Set after initComponents, because tourList is only created there.
        tourList.setModel(toursModel);
    }

    private void initComponents() {
        headerLabel = new JLabel();
        tourScroll = new JScrollPane();
        tourList = new JList();
        takeButton = new JButton();

        // The bus is still taken, so the frame is left only through the button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Busworks)");
        setResizable(false);

        headerLabel.setFont(new Font("Tahoma", 0, 16));
        headerLabel.setHorizontalAlignment(0);
        headerLabel.setText("Welche Tour möchtest du übernehmen?");

        tourList.setFont(new Font("Tahoma", 0, 13));
        // 0 is single selection: handleAction books exactly one selected tour.
        tourList.setSelectionMode(0);
        tourScroll.setViewportView(tourList);

        takeButton.setFont(new Font("Tahoma", 1, 16));
        takeButton.setText("Tour übernehmen");
        takeButton.addActionListener(new TourActionForwarder(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // A maximum of 32767 lets the header, the list and the button stretch to one common width;
        // the list asks for 700 pixels.
        layout.setHorizontalGroup(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup().addContainerGap()
                        .add(layout.createParallelGroup(1).add(headerLabel, -1, -1, 32767).add(tourScroll, -1, 700, 32767)
                                .add(takeButton, -1, -1, 32767))
                        .addContainerGap()));
        // -2 pins the list at 300 pixels and the button at 36 pixels high, with 18-pixel gaps
        // between the parts.
        layout.setVerticalGroup(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup().addContainerGap()
                        .add(headerLabel).add(18, 18, 18)
                        .add(tourScroll, -2, 300, -2).add(18, 18, 18)
                        .add(takeButton, -2, 36, -2)
                        .addContainerGap()));
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Lists the tours of the current trip's line that start between 10 minutes ago and 33 minutes
     * from now and are not assigned yet. Without any such tour the result window comes back.
     */
    public final void display() {
        headerLabel.setText(Settings.getLanguage().equals("deu") ? "Welche Tour möchtest du übernehmen?" : Settings.getLanguage().equals("cz") ? "Kterou trasu chceš převzít?" : "Which tour do you want to take?");
        takeButton.setText(Settings.getLanguage().equals("deu") ? "Tour übernehmen" : Settings.getLanguage().equals("cz") ? "Převzít trasu" : "Take tour");
        // Both are cleared together, because the duplicate check below and the lookup in
        // handleAction rely on toursByName matching the model.
        toursModel.removeAllElements();
        toursByName.clear();
        try {
            ArrayList tripsGiven = WebApiClient.postApiList("anfordern.php", "a=bereitsZugeteilteTripsHeute&betriebid=" + GameState.getBranchId(), true);
            for (int i = 0; i < tripsGiven.size(); i++) {
                // The assigned trips are converted with Trip.toGermanLabels before
                // ShiftFrame.isTourAvailable compares them with each trip.
                tripsGiven.set(i, Trip.toGermanLabels((String) tripsGiven.get(i)));
            }
            for (Trip trip : (ArrayList<Trip>) GameState.getCurrentTeam().getLine().getTripsOn(GameState.getStartDateCopy())) {
                // The difference is in milliseconds; a negative value means the trip has already
                // started.
                long diff = trip.getStartTime().getMillis() - GameState.getAdjustedTime().getMillis();
                // Integer division truncates toward zero. At 9.5 minutes late the value is
                // -570000, which gives -9 and is kept; at 10.5 minutes late it gives -10 and is
                // dropped; at 32.9 minutes ahead it gives 32 and is kept. Trips with one station
                // or fewer are skipped.
                if ((diff / 60000) < 33 && (diff / 60000) > -10 && !ShiftFrame.isTourAvailable(tripsGiven, trip) && trip.countStations() > 1
                        && !toursByName.containsKey("<html>" + trip.toHtml() + "</html>")) {
                    toursModel.addElement("<html>" + trip.toHtml() + "</html>");
                    toursByName.put("<html>" + trip.toHtml() + "</html>", trip);
                }
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
        if (toursModel.isEmpty()) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getNoMatchingTripMessage());
            setVisible(false);
            TripResultFrame.getInstance().setVisible(true);
            return;
        }
        setVisible(true);
    }

    /**
     * A free tour is booked as a spontaneous shift, the bus state is synchronised instead of
     * returning the bus, and the start window opens for the same bus.
     */
    static void handleAction(TourFrame frame, ActionEvent event) {
        Trip tour;
        // A selection whose text is not in toursByName is ignored without any message.
        if (frame.tourList.getSelectedIndex() >= 0 && (tour = (Trip) frame.toursByName.get(frame.tourList.getSelectedValue().toString())) != null) {
            try {
                // The date is set to the start date first, because the request below sends it as
                // the datum parameter.
                GameState.setDate(GameState.getStartDateCopy());
                // Only the reply "0" books the tour; any other reply falls through to the
                // already-assigned message.
                if (WebApiClient.postApiText("anfordern.php", "a=tripSchonVergeben&map=" + WebApiClient.encodeParam(GameState.getCurrentBusiness().getName()) + "&dienstplan=" + WebApiClient.encodeParam(tour.toString())
                        + "&dienstplanDeutsch=" + WebApiClient.encodeParam(tour.toPlainText()) + "&betriebid=" + GameState.getBranchId()
                        + "&datum=" + DriverUtils.formatGermanDate(GameState.getDate()), true).equals("0")) {
                    GameState.setCurrentTeam(tour);
                    TripResultFrame.sendBusStatus(false);
                    // This runs on its own thread, so the handler can hide the window at once
                    // without waiting for it.
                    new Thread(new AddShiftRequestTask(ShiftFrame.getInstance())).start();
                    frame.setVisible(false);
                    StartWindow.getInstance().refreshTexts();
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                        Settings.getLanguage().equals("deu") ? "Die Tour ist bereits vergeben!"
                                : Settings.getLanguage().equals("cz") ? "Trasa je aktuálně přidělená!"
                                        : "The tour is already assigned!");
                // The list is rebuilt so the taken tour drops out; if none is left, display
                // switches back to TripResultFrame.
                frame.display();
            } catch (IOException ex) {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }

    private JLabel headerLabel;
    private JScrollPane tourScroll;
    JList tourList;
    private JButton takeButton;
}
