/*
 * Handles the frame's action button. Table row 0 is the spontaneous shift that open adds; choosing
 * it starts the shift on a separate ShiftAcceptTask thread. Any other table row n maps to index n
 * minus one in the frame's shiftIds, tourIds and shiftCodes lists, because the row adders fill
 * those lists only for rows added after row 0. For such a row, the trip is looked up on its map
 * and checked for start time and map status. It is then stored in GameState and, in takeover mode,
 * claimed on the server before the depot frame is reloaded and this frame is hidden.
 */
package app.ui;

import java.io.IOException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;

/**
 * ActionListener, der nach Aktionen durch den Nutzer den Spielstart
 * anstöẞt bzw. die Auswahl von neuen Schichten zuläẞt.
 */
final class ButtonListener implements ActionListener {

    /**
     * Das Frame, in dem dieser Listener enthalten ist.
     */
    private ShiftSelectionFrame frame;

    /**
     * Konstruktor.
     *
     * @param f Das Frame, in dem dieser Listener enthalten ist.
     */
    ButtonListener(ShiftSelectionFrame f) {
        this.frame = f;
    }

    /**
     * Übernimmt die Tour in das laufende Spiel bzw. zeigt Hinweise zu
     * fehlenden Touren an.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // Nothing happens without a selected row; ShiftSelectionListener also disables the button
        // in that case.
        if (frame.shiftTable.getSelectedRow() >= 0) {
            if (frame.shiftTable.getSelectedRow() == 0) {
                // im Leitstellenbetrieb (Betrieb 7) dürfen nur einzelne Sessions
                // spontane Schichten starten
                if (GameState.getBranchId().equals("7")
                        && !GameState.getSessionId().equals("5682")
                        && !GameState.getSessionId().equals("6057")
                        && !GameState.getSessionId().equals("11081")) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Im Leitstellenbetrieb können keine spontanen Schichten gefahren werden!");
                    return;
                }
                // The button stays disabled and shows the loading text; ShiftAcceptTask starts the
                // shift and then hides this frame on the event thread.
                GameState.setIdle(true);
                frame.actionButton.setText(LocalizedStrings.loadingText());
                frame.actionButton.setEnabled(false);
                new Thread(new ShiftAcceptTask(frame)).start();
            } else {
                // The index minus one skips the spontaneous row 0. A null map means the map name
                // from the shift list was not found, which is reported the same way as a missing
                // trip.
                MapSchedule mp = MapManager.getInstance().findMap((String) frame.shiftIds.get(frame.shiftTable.getSelectedRow() - 1));
                if (mp != null) {
                    // The start date is reset first, so refreshRoutes and findDeparture both work
                    // with the same date.
                    GameState.resetStartDateLocal();
                    mp.refreshRoutes(GameState.getStartDate());
                    Trip trip = mp.findDeparture((String) frame.tourIds.get(frame.shiftTable.getSelectedRow() - 1), DriverUtils.formatGermanDate(GameState.getStartDate()));
                    if (trip != null) {
                        // The lookup key must equal the key the row adders stored, which is built
                        // with Trip.toGermanLabels from the same tour text; idle becomes true only
                        // when the stored flag is 1.
                        GameState.setIdle(((Integer) frame.shiftFlags.get(trip.toPlainText())) == 1);
                        GameState.setLastCommand(frame.tableModel.getValueAt(frame.shiftTable.getSelectedRow(), 2).toString());
                        short busPositionStatus;
                        // Status 0 lets the shift start. Status 1 shows the too-early hint and
                        // status 2 the too-late hint; any other non-zero status returns without a
                        // message.
                        if ((busPositionStatus = LocalizedStrings.getBusPositionStatus(trip, GameState.isIdle())) != 0) {
                            String band;
                            String text;
                            switch (busPositionStatus) {
                                case 1: {
                                    band = LocalizedStrings.hintLabel();
                                    text = LocalizedStrings.getTooEarlyToStartShiftMessage();
                                    break;
                                }
                                case 2: {
                                    band = LocalizedStrings.hintLabel();
                                    text = Settings.getLanguage().equals("deu") ? "Es ist zu spät, um diese Schicht zu starten." : "It is too late, to start this shift.";
                                    break;
                                }
                                default:
                                    return;
                            }
                            DriverUtils.showErrorDialog(band, text);
                            return;
                        }
                        // If the map check fails, no further state is set and the frame stays
                        // open.
                        if (!LocalizedStrings.isMapUpToDate(mp)) {
                            return;
                        }
                        GameState.setCurrentBusiness(mp);
                        GameState.setCurrentTeam(trip);
                        GameState.setDate(GameState.getStartDate());
                        GameState.setStage(6);
                        GameState.setShiftNumber((Integer) frame.shiftCodes.get(frame.shiftTable.getSelectedRow() - 1));
                        // Column 0 contains the substitute text only for rows added by
                        // AssignedRowAdder, and that decides the active flag.
                        GameState.setActive(frame.tableModel.getValueAt(frame.shiftTable.getSelectedRow(), 0).toString().contains(LocalizedStrings.getSubstitute()));
                        if (frame.takeover) {
                            try {
                                // Only the exact answer erfolgreich accepts the takeover. Any
                                // other answer shows the already-taken message, and an IOException
                                // shows the no-connection message; both return with this frame
                                // still visible.
                                String result = WebApiClient.postApiText("aktion.php", "a=schichtUebernehmen&dienstplan=" + GameState.getShiftNumber() + "&betriebid=" + GameState.getBranchId(), true);
                                if (!result.equals("erfolgreich")) {
                                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Diese Schicht wird bereits von einem anderen Spieler vertreten." : Settings.getLanguage().equals("cz") ? "Tato směna už byla zabraná jiným zaměstnancem." : "Sorry, this shift is already driven by another player.");
                                    return;
                                }
                            } catch (IOException ex) {
                                DriverUtils.showNoConnectionMessage();
                                return;
                            }
                        }
                        // This runs only after every check has passed, and it is the only path
                        // that hides the frame for an assigned shift.
                        DepotFrame.getInstance().reloadDepots();
                        frame.setVisible(false);
                    } else {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), ((String) frame.shiftIds.get(frame.shiftTable.getSelectedRow() - 1)) + LocalizedStrings.getNotInstalledCorrectlyMessage());
                    }
                } else {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), ((String) frame.shiftIds.get(frame.shiftTable.getSelectedRow() - 1)) + LocalizedStrings.getNotInstalledCorrectlyMessage());
                }
            }
        }
    }
}
