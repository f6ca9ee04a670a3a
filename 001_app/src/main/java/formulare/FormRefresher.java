/*
 * Refreshes a driver setup form in one top-to-bottom pass. In stage 1, when the state is neither
 * paused nor finished, it first picks a vehicle for the current route. It then rebuilds the order
 * text and resets each list to a loading placeholder. After that it refills plate and wagon
 * number, start points, repaints, weather and hof files from GameState, Settings and MapManager.
 * Later blocks read what earlier ones wrote: the repaint list uses the current route set during
 * assignment, and the hofRepaint.cfg lookup uses the start point selected before it. Each block
 * from the plate onward catches its own exception and shows a dialog, so later blocks still run;
 * assignment failures and an empty vehicle pool end the process with exit codes 53, 50 or 51.
 */
package formulare;

import java.util.ArrayList;
import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import app.GameState;
import app.Settings;
import app.loader.MapManager;
import app.loader.ScenarioFile;
import app.loader.TextPair;
import vehicles.VehicleItem;

/**
 * Runnable bound to one setup form; each call to run rebuilds that form's fields from shared game
 * state.
 */
final class FormRefresher
        implements Runnable
{
    /**
     * Form whose package-visible fields run reads and writes directly; it is set once by the
     * constructor and never replaced.
     */
    private DriverSetupFrame form;

    /**
     * Only stores the form; no state is read until run is called.
     */
    FormRefresher(DriverSetupFrame form)
    {
        this.form = form;
    }

    /**
     * Every step writes straight into Swing components and static game state, so the order of the
     * blocks below matters: selection-dependent steps come after the lists they select from.
     */
    @Override
    public final void run()
    {
        // Resets the spinner from Settings on every refresh, whatever the stage, so edits made in
        // the form are overwritten.
        this.form.minutesSpinner.setValue(Settings.getSpeedLimit());

        // Vehicle assignment only happens in stage 1 while neither paused nor finished; in every
        // other state the current route from before is kept and read by the text and repaint
        // blocks.
        if (GameState.getStage() == 1 && !GameState.isPaused() && !GameState.isFinished())
        {
            try
            {
                // Chooses a random position among the selected entries; with three selected
                // entries the bounds passed are 0 and 2.
                int pick = DriverUtils.randomInRange(0, SetupFrame.getInstance().bussList.getSelectedValuesList().size() - 1);
                // Converts that position into a list index. JList returns both the selected
                // indices and the selected values in ascending index order, so pick names the same
                // entry in each, which the branch for id 3 and above relies on.
                int id = SetupFrame.getInstance().bussList.getSelectedIndices()[pick];

                // Starts empty; an id of 3 or more leaves it untouched, but that case takes the
                // else branch and never reads it.
                ArrayList teams = new ArrayList();
                // The first three list indices each draw from a different MapManager vehicle pool
                // instead of naming one vehicle.
                switch (id)
                {
                case 0:
                    teams = MapManager.getInstance().getVehicles();

                    break;
                case 1:
                    teams = MapManager.getInstance().getUnassignedVehicles();

                    break;
                case 2:
                    teams = MapManager.getInstance().getAssignedVehicles();
                }

                // Indices from 3 upward are single vehicle entries, resolved by their displayed
                // text rather than drawn from a pool.
                if (id < 3)
                {
                    // An empty pool shows an error and ends the process with code 50 instead of
                    // assigning nothing.
                    if (teams.size() > 0)
                    {
                        try
                        {
                            // prepare is called directly before each assign, so every pool-based
                            // pick goes through both calls in this order.
                            ServerSync.prepare();
                            // The route returned here becomes the current route that the order
                            // text, repaint list and later steps read.
                            GameState.setCurrentRoute(ServerSync.assign(teams));

                            // Pool-based picks mark the result as not paid by the company; picking
                            // a named vehicle sets it to true.
                            ResultFrame.getInstance().setPaidByCompany(false);
                        }
                        catch (Exception ex)
                        {
                            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler 2 beim Zuweisen des Fahrzeugs!");
                            System.exit(53);
                            return;
                        }
                    }
                    else
                    {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.busLabel() + " " + LocalizedStrings.errorLabel() + "\nNo bus found!");
                        System.exit(50);

                        return;
                    }
                }
                else
                {
                    try
                    {
                        // Finds the vehicle whose name matches the entry text at pick, ignoring
                        // case; any exception here ends the process with code 51.
                        GameState.setCurrentRoute(MapManager.getInstance().findVehicleIgnoreCase(SetupFrame.getInstance().bussList.getSelectedValuesList().get(pick).toString()));

                        ResultFrame.getInstance().setPaidByCompany(true);
                    }
                    catch (Exception ex)
                    {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler 3 beim Zuweisen des Fahrzeugs!");
                        System.exit(51);
                        return;
                    }
                }

            }
            catch (Exception ex)
            {

            }
        }

        // Clears the current plan on every refresh, before the hof file list is rebuilt further
        // down.
        GameState.setCurrentPlan((ScenarioFile)null);

        // Stage 3, and stage 1 while not paused, show the shift schedule message followed by the
        // current dialog's title; paused stage 1 shows an application text; all other stages show
        // the trip description.
        if (GameState.getStage() == 3)
        {
            this.form.orderTextArea.setText(LocalizedStrings.shiftScheduleMessage() + GameState.getCurrentDialog().getTitle());
        }
        else if (GameState.getStage() == 1)
        {
            if (GameState.isPaused())
            {
                if (GameState.isFinished())
                {
                    // Paused and finished: an application to the business as a whole. The language
                    // code picks Spanish, German, French or Czech, with English as the fallback;
                    // every variant names the business, quotes the required score in percent, then
                    // lists bus, line, circulation, start and end stop, and start and end time.
                    this.form.orderTextArea.setText(Settings.getLanguage().equals("esp") ? "Aplicando en " + GameState.getCurrentBusiness().getName() + "\n\n" + "Que se aplicó en " + GameState.getCurrentBusiness().getName() + ". Antes de aceptar necesitas completar el test " + GameState.getScore() + " %:" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Buena suerte!" : Settings.getLanguage().equals("deu") ? "Bewerbung in " + GameState.getCurrentBusiness().getName() + "\n\n" + "Du hast dich in " + GameState.getCurrentBusiness().getName() + " beworben. Bevor du angenommen wirst, musst du folgende Testfahrt mit mindestens " + GameState.getScore() + " % bestehen:" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Viel Erfolg!" : Settings.getLanguage().equals("fra") ? "Application dans " + GameState.getCurrentBusiness().getName() + "\n\n" + "Vous avez postulé pour " + GameState.getCurrentBusiness().getName() + ". Avant dêtre accepté, vous devez compléter le test de conduite suivant avec au moins " + GameState.getScore() + " % :" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Bonne chance !" : Settings.getLanguage().equals("cz") ? "Přihláška do " + GameState.getCurrentBusiness().getName() + "\n\n" + "Byl jsi přidaný do " + GameState.getCurrentBusiness().getName() + ". Před přijetím musíš splnit testovací jízdu s minimálně " + GameState.getScore() + " % :" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Hodne stesti!" : "Application in " + GameState.getCurrentBusiness().getName() + "\n\n" + "You applied in " + GameState.getCurrentBusiness().getName() + ". Before you are accepted, you need to complete the following driving test with at least " + GameState.getScore() + " %:" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Good luck!");
                }
                else
                {
                    // Paused but not finished: an application for one line, so both the heading
                    // and the sentence name the current team's line; the data lines below it match
                    // the finished case.
                    this.form.orderTextArea.setText(Settings.getLanguage().equals("esp") ? "Aplicando en " + GameState.getCurrentBusiness().getName() + " para la linea " + GameState.getCurrentTeam().getLine().getName() + "\n\n" + "Que se aplicó en " + GameState.getCurrentBusiness().getName() + " para la linea " + GameState.getCurrentTeam().getLine().getName() + ". Para tenerla permanentemente debes finalizar la linea hasta el final " + GameState.getScore() + " %:" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Buena suerte!" : Settings.getLanguage().equals("deu") ? "Bewerbung in " + GameState.getCurrentBusiness().getName() + " für Linie " + GameState.getCurrentTeam().getLine().getName() + "\n\n" + "Du hast dich für Linie " + GameState.getCurrentTeam().getLine().getName() + " beworben. Bevor du diese dauerhaft fahren darfst, musst du folgende Testfahrt mit mindestens " + GameState.getScore() + " % bestehen:" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Viel Erfolg!" : Settings.getLanguage().equals("fra") ? "Application dans " + GameState.getCurrentBusiness().getName() + " pour la ligne " + GameState.getCurrentTeam().getLine().getName() + "\n\n" + "Vous avez postulé pour la ligne " + GameState.getCurrentTeam().getLine().getName() + ". Avant que vous pouvez prendre en permanence, vous avez besoin du lecteur de test suivant avec au moins " + GameState.getScore() + " % :" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Bonne chance !" : Settings.getLanguage().equals("cz") ? "Přihláška do " + GameState.getCurrentBusiness().getName() + " pro linku " + GameState.getCurrentTeam().getLine().getName() + "\n\n" + "Byl jsi přihlášen do " + GameState.getCurrentBusiness().getName() + " pro linku " + GameState.getCurrentTeam().getLine().getName() + ". Než si ji budete moct nechal napořád, potřebujete splnit následujicí testovací jízdu s minimálně  " + GameState.getScore() + " %:" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Hodně štěstí!" : "Application in " + GameState.getCurrentBusiness().getName() + " for line " + GameState.getCurrentTeam().getLine().getName() + "\n\n" + "You applied in " + GameState.getCurrentBusiness().getName() + " for line " + GameState.getCurrentTeam().getLine().getName() + ". Before you may take it permanently, you need to complete the following driving test with at least " + GameState.getScore() + " %:" + "\n\n" + LocalizedStrings.busLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentRoute().getLabel() + "\n" + LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getLine().getName() + "\n" + LocalizedStrings.circulationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getCirculation() + "\n" + LocalizedStrings.startStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartStop() + "\n" + LocalizedStrings.endStationLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndStop() + "\n" + LocalizedStrings.startTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getStartTime() + "\n" + LocalizedStrings.endTimeLabel() + LocalizedStrings.labelSeparator() + GameState.getCurrentTeam().getEndTime() + "\n\n" + "Good luck!");
                }
            }
            else
            {
                // Same text as stage 3, reached when stage 1 is not paused.
                this.form.orderTextArea.setText(LocalizedStrings.shiftScheduleMessage() + GameState.getCurrentDialog().getTitle());
            }
        }
        else
        {
            this.form.orderTextArea.setText(LocalizedStrings.tripDescription());
        }

        // Disabled while the lists reload; the last line of run enables it again.
        this.form.nextButton.setEnabled(false);

        // Each model gets one placeholder entry, so the combo boxes show a loading message instead
        // of stale entries until the real data replaces it.
        this.form.startPointModel.removeAllElements();
        this.form.startPointModel.addElement(LocalizedStrings.searchingStartingPoints());

        this.form.hofFileModel.removeAllElements();
        this.form.hofFileModel.addElement(LocalizedStrings.searchingHofFiles());

        // This placeholder also checks the "pol" code, which the order texts above do not.
        this.form.repaintModel.removeAllElements();

        this.form.repaintModel.addElement(Settings.getLanguage().equals("esp") ? "Buscando pinturas . . ."
            : Settings.getLanguage().equals("deu") ? "Repaints werden geladen . . ." : Settings.getLanguage().equals("fra") ? "Les looks sont cherchés . . ."
                    : Settings.getLanguage().equals("pol") ? " Od\u00c5\u203awie\u00c5\u00bcania s\u00c4\u2026 \u00c5\u201aadowane. , ." : Settings.getLanguage().equals("cz") ? "Repainty byly vyhledány . . ." : "Repaints are searched . . .");

        // Repaint and hof combos are enabled again after their lists are rebuilt; the start point
        // combo is not enabled again anywhere in run.
        this.form.startPointCombo.setEnabled(false);
        this.form.hofFileCombo.setEnabled(false);
        this.form.repaintCombo.setEnabled(false);

        // Weather gets the same placeholder treatment through the combo itself rather than a
        // separate model.
        this.form.weatherCombo.removeAllItems();
        this.form.weatherCombo.addItem(Settings.getLanguage().equals("esp") ? "Cargando el clima . . ."
            : Settings.getLanguage().equals("deu") ? "Wetter wird geladen . . ." : Settings.getLanguage().equals("fra") ? "Météo est chargé. . ."
                    : Settings.getLanguage().equals("pol") ? " Pogoda jest za\u00c5\u201aadowany. , ." : Settings.getLanguage().equals("cz") ? "Počasí se načítá . . ." : "Weather is loading . . .");

        this.form.weatherCombo.setEnabled(false);

        try
        {
            // On failure the dialog text is German or English only, and the field keeps its
            // previous text, which the wagon step below then parses.
            this.form.plateField.setText(GameState.getCurrentBusiness().pickRegistration());
        }
        catch (Exception ex)
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),Settings.getLanguage().equals("deu") ? "Fehler beim Laden der Kennzeichen!" :"Error while loading the license plates!");
        }

        try
        {
            // Takes the last space-separated part of the plate as the wagon number if it is all
            // digits: "B AB 1234" gives "1234", while "B AB 12X" leaves the wagon field unchanged.
            // An empty plate splits into one empty part, the loop does not run, and the wagon
            // field is set to an empty string.
            String[] plateParts = this.form.plateField.getText().split(" ");

            boolean isNumber = true;
            char[] arrayOfChar;
            // Stores the character count of the last part in i, which bounds the loop.
            int i = (arrayOfChar = plateParts[(plateParts.length - 1)].toCharArray()).length;
            for (int j = 0; j < i; j++)
            {
                // A single non-digit clears isNumber; the loop continues to the end without
                // breaking.
                char dummy = arrayOfChar[j];

                if (!Character.isDigit(dummy))
                {
                    isNumber = false;
                }
            }

            if (isNumber)
            {
                this.form.wagonField.setText(plateParts[(plateParts.length - 1)]);
            }
        }
        catch (Exception ex)
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),Settings.getLanguage().equals("deu") ? "Fehler beim Laden der Wagennummer!" :"Error while loading the vehicle number!"); }
        try
        {
            // Passes the static DriverSetupFrame.instance rather than this.form; the entries this
            // fills are read by the matching step below.
            this.form.refreshStartPoints(DriverSetupFrame.instance);
        }
        catch (Exception ex)
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Fehler beim Laden der Startpunkte!" : "Error while loading the entry points!");
        }

        try
        {
            // Selects the start point matching the current team's start stop. First pass:
            // namesMatch. If that finds nothing, a second pass accepts containment in either
            // direction. Neither loop breaks, so the last match wins: for the stop "Main Station"
            // and entries "Main" and "Main Station North", the second pass ends on the later
            // entry.
            boolean found = false;
            for (int index = 0; index < this.form.startPointModel.getSize(); index++)
            {
                if (LocalizedStrings.namesMatch(GameState.getCurrentTeam().getStartStop(), this.form.startPointModel.getElementAt(index).toString()))
                {
                    this.form.startPointCombo.setSelectedIndex(index);
                    found = true;
                }
            }

            if (!found)
            {
                for (int index = 0; index < this.form.startPointModel.getSize(); index++)
                {
                    if ((GameState.getCurrentTeam().getStartStop().contains(this.form.startPointModel.getElementAt(index).toString())) || (this.form.startPointModel.getElementAt(index).toString().contains(GameState.getCurrentTeam().getStartStop())))
                    {
                        this.form.startPointCombo.setSelectedIndex(index);
                        found = true;
                    }
                }
            }
            if (!found)
            {
                // No match clears the selection; the hofRepaint.cfg step then skips its lookup
                // because it needs an index of 0 or more.
                this.form.startPointCombo.setSelectedIndex(-1);
            }
        }
        catch (Exception ex)
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Fehler beim Ermitteln des richtigen Startpunktes!" : "Error while finding the correct entry point!");
        }

        try
        {
            // Repaint entries: index 0 is the random option with two leading spaces, index 1 the
            // route label with one, then each distinct item name. repaintList only receives the
            // items added, so model entry k+2 belongs to repaintList entry k.
            ArrayList vItems = GameState.getCurrentRoute().getItems();

            this.form.repaintModel.removeAllElements();
            this.form.repaintModel.addElement("  " + LocalizedStrings.randomOption());

            this.form.repaintModel.addElement(" " + String.valueOf(GameState.getCurrentRoute().getLabel()));

            this.form.repaintList.clear();

            for (VehicleItem item : (ArrayList<VehicleItem>) vItems)
            {
                // getIndexOf compares with equals, so an item whose name is already listed is
                // skipped in both the model and repaintList, keeping them aligned.
                if (this.form.repaintModel.getIndexOf(item.getName()) < 0)
                {
                    this.form.repaintModel.addElement(item.getName());
                    this.form.repaintList.add(item);
                }
            }
            this.form.repaintCombo.setEnabled(true);
        }
        catch (Exception ex)
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),"Fehler beim Laden der Repaints!");
        }

        try
        {
            // Weather entries: index 0 random, index 1 real weather, then the first text of each
            // TextPair in MapManager's list, which is also stored on the form.
            FormRefresher.this.form.weatherList = MapManager.getInstance().getWeather();
            FormRefresher.this.form.weatherCombo.removeAllItems();
            FormRefresher.this.form.weatherCombo.addItem(LocalizedStrings.randomOption());
            FormRefresher.this.form.weatherCombo.addItem(Settings.getLanguage().equals("esp") ? "Clima real"
                : Settings.getLanguage().equals("deu") ? "Reales Wetter" : Settings.getLanguage().equals("fra") ? "Météo réel"
                    : Settings.getLanguage().equals("pol") ? "Reales Pogoda" : Settings.getLanguage().equals("cz") ? "Reálné počasí" : "Real weather");

            for (TextPair w : (ArrayList<TextPair>) FormRefresher.this.form.weatherList)
            {
                if (FormRefresher.this.form.weatherList != null)
                {
                    FormRefresher.this.form.weatherCombo.addItem(w.getFirst());
                }
            }

            FormRefresher.this.form.weatherCombo.setEnabled(true);

            try
            {
                // The stored setting is used directly as the weather index. An index outside the
                // list makes setSelectedIndex throw IllegalArgumentException, and the inner catch
                // falls back to the random option at index 0.
                FormRefresher.this.form.weatherCombo.setSelectedIndex(Settings.getWarnings());
            }
            catch (Exception ex)
            {
                FormRefresher.this.form.weatherCombo.setSelectedIndex(0);
            }
        }
        catch (Exception ex)
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),"Fehler beim Laden des Wetters!");
        }


        try
        {

            // The hof list is handed to the business and shown as "title (file name)"; entries
            // with the same title and file name appear once.
            ArrayList hFiles = MapManager.getInstance().getHofs();
            GameState.getCurrentBusiness().setHofFiles(hFiles);

            this.form.hofFileModel.removeAllElements();

            for (ScenarioFile file : (ArrayList<ScenarioFile>) hFiles)
            {
                if (this.form.hofFileModel.getIndexOf(file.getTitle() + " (" + file.getFileName() + ")") < 0)
                {
                    this.form.hofFileModel.addElement(file.getTitle() + " (" + file.getFileName() + ")");
                }

            }

            // A hof file already stored in GameState is selected through DriverUtils. Otherwise
            // entries are matched against the business name by title, and each display text is
            // turned back into a hof through findHof.
            if (GameState.getHofFile() != null)
            {
                DriverUtils.selectHofFile(this.form.hofFileCombo, GameState.getHofFile());
            }
            else
            {
                for (int index = 0; index < this.form.hofFileModel.getSize(); index++)
                {
                    // No break, so the last entry whose title matches the business name stays
                    // selected.
                    if (LocalizedStrings.namesMatch(GameState.getCurrentBusiness().getName(), MapManager.getInstance().findHof(this.form.hofFileModel.getElementAt(index).toString()).getTitle()))
                    {
                        this.form.hofFileCombo.setSelectedIndex(index);
                    }
                }

                // Also runs when the name match landed on index 0, not only when nothing is
                // selected, so a later containment match can move the selection away from the
                // first entry.
                if (this.form.hofFileCombo.getSelectedIndex() <= 0)
                {
                    for (int index = 0; index < this.form.hofFileModel.getSize(); index++)
                    {
                        // Accepts any title contained in the business name: a business "City
                        // Transport North" matches a hof titled "City Transport".
                        if (GameState.getCurrentBusiness().getName().contains(MapManager.getInstance().findHof(this.form.hofFileModel.getElementAt(index).toString()).getTitle()))
                        {
                            this.form.hofFileCombo.setSelectedIndex(index);
                        }
                    }
                }

            }

        }
        catch (Exception ex)
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),"Fehler beim Laden der Hof-Dateien!");
        }

        try
        {
            // hofRepaint.cfg is read as lines in pairs: the line after the one equal to the
            // selected start point's text names the repaint to select. For example, lines "Depot
            // A" then "Red" select "Red" when the start point is "Depot A".
            if (DriverUtils.fileExists(DriverUtils.resolveAppPath("hofRepaint.cfg")) && (this.form.startPointCombo.getSelectedIndex() >= 0))
            {
                ArrayList points = DriverUtils.readLines(DriverUtils.resolveAppPath("hofRepaint.cfg"));
                int pos = points.indexOf(this.form.startPointCombo.getSelectedItem().toString());

                if (pos >= 0)
                {
                    this.form.repaintCombo.setSelectedItem(points.get(pos + 1));
                }
            }

        }
        catch (Exception ex)
        {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),"Fehler beim Laden des passenden Repaints zur Hof-Datei!");
        }
        // Enabled only after its list and selection are settled.
        this.form.hofFileCombo.setEnabled(true);

        // Re-enabled last, so the next step cannot start while any list is still being filled.
        this.form.nextButton.setEnabled(true);
    }
}
