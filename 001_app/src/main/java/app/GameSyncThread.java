/*
 * Background loop that keeps the app in sync with the game while the warning frame stays visible,
 * running a pass roughly every 900 ms. Each pass first consumes a tank.cfg file if one is present.
 * It records the starting fuel and, after a pause, writes the registration into the route's data
 * file and restores backed-up registration files. In stage 6 it then sends a periodic heartbeat,
 * handles the speed-camera, collision and damage marker files in the game folder, and starts one
 * CoordinateReaderThread once the note contains OMSI. Every pass ends by asking the plugin for
 * note, notice, level and delay, and reconnects to the local server when the reply is unusable.
 */
package app;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.WebApiClient;

import app.text.LocalizedStrings;
import app.ui.ChatPollingThread;
import app.ui.TripResultFrame;

import formulare.OmsiWarningFrame;
import formulare.RatingWindow;
import formulare.ResultFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GameSyncThread extends Thread
{
    /**
     * Registration text written after the [registration_automatic] line; read and written only
     * through the synchronized accessors below.
     */
    private static String registrationValue = "";
    /**
     * Localized names of damages already accepted by the server, kept for the life of this thread
     * so each damage is reported once.
     */
    private ArrayList reportedDamages;
    /**
     * Holds the single coordinate reader started by this thread; it stays set afterwards, so the
     * reader is never started a second time.
     */
    private Thread coordinatesThread = null;
    /**
     * Set to true when a tank.cfg is consumed; shared with other classes through this public
     * field.
     */
    public static final AtomicBoolean registrationPending = new AtomicBoolean(false);
    
    @Override
    public void run(){
        boolean run = true;
        reportedDamages = new ArrayList();
        // Heartbeat countdown; starting at 0 makes the first stage-6 pass send one immediately.
        int counter = 0;
        while(run && OmsiWarningFrame.getInstance().isVisible()){
            try {                
                // A tank value of -1 means no start fuel is recorded yet; deleting tank.cfg below
                // keeps the same file from being consumed twice.
                if(ResultFrame.getInstance().getTankBefore()==-1
                && DriverUtils.fileExists(Settings.getGamePath() + "tank.cfg")){
                    registrationPending.set(true);
                    RatingWindow.startTime.set(System.currentTimeMillis());                    
                    ArrayList tank = DriverUtils.readLines(Settings.getGamePath() + "tank.cfg");
                    // Only the first line is used, with a decimal comma turned into a point, so
                    // '12,5' parses as 12.5; an empty line falls back to 1.
                    String var = ((String)tank.get(0)).replace(",", ".");
                    if(var.isEmpty()) {
                        var  = "1";
                        System.err.println("Tank Variable war leer!!!");
                    }
                    ResultFrame.getInstance().setTankBefore(Double.parseDouble(var));
                    DriverUtils.deleteFile(Settings.getGamePath() + "tank.cfg");                    
                    try {
                        // Pause before the data file is rewritten; the finally block runs even if
                        // the sleep is interrupted.
                        sleep(3333);
                    } catch (InterruptedException ex) {
                        // Unterbrechung wird ignoriert
                    } finally{
                        //Kennzeichen eintragen und Sicherungsdateien zurückkopieren
                        String encoding = DriverUtils.detectEncoding(GameState.getCurrentRoute().getDataPath());
                        // Files detected as UNICODE are left unchanged; all others are rewritten
                        // line by line.
                        if(!encoding.toUpperCase().equals("UNICODE")){
                            ArrayList aod = DriverUtils.readLines(GameState.getCurrentRoute().getDataPath());
                            for(int i = 0;i<aod.size();i++){
                                // Replaces the line after each [registration_automatic] marker,
                                // with a guard that skips a marker on the last line, and expands
                                // any [rf] shorthand to [registration_free].
                                if(((String)aod.get(i)).startsWith("[registration_automatic]") && i+1<aod.size()){
                                    aod.set(i+1, getRegistrationValue());
                                }
                                if(((String)aod.get(i)).contains("[rf]"))
                                                                    aod.set(i, ((String)aod.get(i)).replace("[rf]", "[registration_free]"));
                            }
                            DriverUtils.writeLines(aod, GameState.getCurrentRoute().getDataPath());
                        }
                        // A registration file name equal to the literal text "null" selects the map's
                        // registrations.txt. Otherwise the vehicle's registration file is restored, and
                        // only when its .aod backup exists.
                        if(GameState.getCurrentRoute().getLabel().equals("null")){
                            // Restores the map's registrations.txt from its .aod copy and then
                            // removes the copy.
                            String path = Settings.getGamePath() + "maps\\"+GameState.getCurrentBusiness().getFolder() + "\\registrations.txt";
                            try{
                                DriverUtils.copyFile(path + ".aod", path);
                                DriverUtils.deleteFile(path + ".aod");
                            } catch (IOException ex2) {
                                AppLogger.getMainLog().log(ex2.getMessage()+"Fehler1");
                            }
                        }else{
                            String path = Settings.getGamePath()+ "vehicles\\"  
                                + GameState.getCurrentRoute().getFolder() + "\\"+ GameState.getCurrentRoute().getLabel();
                            try{
                                if(DriverUtils.fileExists(path + ".aod")){
                                    DriverUtils.copyFile(path + ".aod", path);
                                    DriverUtils.deleteFile(path + ".aod");
                                }
                            } catch (IOException ex2) {
                                AppLogger.getMainLog().log(ex2.getMessage()+"Fehler2");
                                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " 1818");
                            }
                        }                    
                    }                    
                } 
            }catch(Exception e){
                // Any failure in the tank step is logged, and the rest of the pass still runs.
                AppLogger.getMainLog().log(e.getMessage()+"Fehler3");
            }
            if(GameState.getStage()==6){
                //Sende Lebenszeichen
                try{
                    // Post-decrement: after a successful send the counter is 30, so the checks see
                    // 30 down to 1 and the next heartbeat goes out on the 31st pass. A failed send
                    // leaves the counter negative, so the next pass retries.
                    if(counter--<=0) {
                        try {
                            WebApiClient.orderSpecialOffer();
                            // Sends status code, level and rate as the busid, fahrgaeste and
                            // verspaetung parameters.
                            WebApiClient.postApi("aktion.php", "a=gibEinLebenszeichen&busid=" + GameState.getStatusCode() + "&fahrgaeste=" + GameState.getLevel() + "&verspaetung=" + GameState.getRate(), true, true);
                            counter = 30;
                        } catch (Exception ex) {
                            AppLogger.getMainLog().log(ex.getMessage()+"Fehler6");
                            Logger.getLogger(GameSyncThread.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }           
                }catch(Exception e){
                    AppLogger.getMainLog().log(e.getMessage()+"Fehler7");
                }            
                try{
                    // geblitzt.cfg lines: 0 is an id, 1 the speed, 2 a flag. Flag '0' posts a
                    // measurement-point record; anything else posts a flash record with the branch
                    // id and announces it in chat in the configured language.
                    if(DriverUtils.fileExists(Settings.getGamePath()+"geblitzt.cfg")){
                        ArrayList geblitzt = DriverUtils.readLines(Settings.getGamePath()+"geblitzt.cfg");
                        try {
                            WebApiClient.orderSpecialOffer();
                            if(geblitzt.get(2).equals("0")){
                                WebApiClient.postApi("aktion.php", "a=messstelle&id=" + GameState.getSessionId()+"&messid="+(String)geblitzt.get(0)+"&kmh="+(String)geblitzt.get(1), true, true);
                            } else {
                                WebApiClient.postApi("aktion.php", "a=geblitzt&id=" + GameState.getSessionId()+"&blitzerid="+(String)geblitzt.get(0)+"&kmh="+(String)geblitzt.get(1)+"&betriebid="+GameState.getBranchId(), true, true);
                                //Nachricht absenden
                                ChatPollingThread.sendMessageAsync(Settings.getLanguage().equals("deu") ? "wurde geblitzt!"
                                                                    : Settings.getLanguage().equals("cz") ? "byl zachycen radarem!"
                                                                            : "was flashed!", false);
                            }
                            // Deleted only after the post returns; an IOException keeps the file,
                            // so the next pass sends it again.
                            DriverUtils.deleteFile(Settings.getGamePath()+"geblitzt.cfg");
                        } catch (IOException ex) {
                            AppLogger.getMainLog().log(ex.getMessage()+"Fehler8");
                            Logger.getLogger(GameSyncThread.class.getName()).log(Level.SEVERE, null, ex);
                        }

                    }
                }catch(Exception e){
                    AppLogger.getMainLog().log(e.getMessage()+"Fehler9");
                } 
                try{
                    //Eine Kollision wurde erkannt                    
                    if(DriverUtils.fileExists(Settings.getGamePath()+"kollision.anfrage")){
                        // The collision request file is only a signal: it sets the shared busy
                        // flag and is removed.
                        TripResultFrame.busy.set(true);
                        DriverUtils.deleteFile(Settings.getGamePath()+"kollision.anfrage");
                    }
                }catch(Exception e){
                    AppLogger.getMainLog().log(e.getMessage()+"Fehler139");
                }
                try{
                    //Schaden am Fahrzeug                    
                    if(DriverUtils.fileExists(Settings.getGamePath()+"schaedenNachFahrt.cfg")){
                        // This file is not deleted here, so it is re-read on every pass;
                        // reportedDamages keeps later passes from reporting the same damage again.
                        for (String s : DriverUtils.readLines(Settings.getGamePath()+"schaedenNachFahrt.cfg")) {
                            try {
                                // Each known key maps to a damage code from 1 to 12 and a
                                // localized name; an unknown line is sent with code 0 under its
                                // raw text.
                                String var = "0";
                                switch (s) {
                                    case "BlinkerL":
                                        var = "1";
                                        s = LocalizedStrings.getLeftBlinker();
                                        break;
                                    case "BlinkerR":
                                        var = "2";
                                        s = LocalizedStrings.getRightBlinker();
                                        break;
                                    case "LichtLV":
                                        var = "3";
                                        s = LocalizedStrings.getLeftHeadlight();
                                        break;
                                    case "LichtRV":
                                        var = "4";
                                        s = LocalizedStrings.getRightHeadlight();
                                        break;
                                    case "LichtLH":
                                        var = "5";
                                        s = LocalizedStrings.getLeftTaillight();
                                        break;
                                    case "LichtRH":
                                        var = "6";
                                        s = LocalizedStrings.getRightTaillight();
                                        break;
                                    case "Scheibenwischer":
                                        var = "7";
                                        s = LocalizedStrings.getWindshieldWiper();
                                        break;
                                    case "Heizung":
                                        var = "8";
                                        s = LocalizedStrings.getHeater();
                                        break;
                                    case "TuerV":
                                        var = "9";
                                        s = LocalizedStrings.getFrontDoor();
                                        break;
                                    case "TuerH":
                                        var = "10";
                                        s = LocalizedStrings.getRearDoor();
                                        break;
                                    case "Elektronik":
                                        var = "11";
                                        s = LocalizedStrings.getElectronics();
                                        break;
                                    case "Engine":
                                        var = "12";
                                        s = LocalizedStrings.getEngine();
                                        break;
                                    default:
                                        break;
                                }
                                if (!reportedDamages.contains(s)) {
                                    //Schaden an Zentrale melden
                                    WebApiClient.orderSpecialOffer();
                                    // Only a reply of exactly 'erfolgreich' records the damage;
                                    // any other reply leaves it unrecorded, so it is tried again
                                    // on the next pass.
                                    if(WebApiClient.postApi("aktion.php", "a=schadenEintragen&fahrzeugid=" + GameState.getStatusCode()+ "&schaden=" + var, true, true).equals("erfolgreich")){
                                        reportedDamages.add(s);
                                        //Nachricht absenden
                                        ChatPollingThread.sendMessageAsync(s + " "+ (Settings.getLanguage().equals("deu") ? "ist kaputt!"
                                                                    : Settings.getLanguage().equals("cz") ? "je/jsou nefunkcni!" 
                                                                            : "is broken!"), true);
                                     
                                    }
                                }
                            } catch (IOException ex) {
                                AppLogger.getMainLog().log(ex.getMessage()+"Fehler10");
                            }
                        }
                    }
                }catch(Exception e){
                    AppLogger.getMainLog().log(e.getMessage()+"Fehler11");
                } 
                // The note is set from the plugin reply at the end of a pass, so the reader starts
                // on the first stage-6 pass after a reply whose note contains OMSI.
                if(GameState.getNote().contains("OMSI") && coordinatesThread==null){
                    coordinatesThread = new CoordinateReaderThread();
                    coordinatesThread.start();
                }
            }
            // The plugin poll runs on every pass, whatever the stage.
            try {
                //Koordinaten abrufen
                try {
                    AppLogger logger = new AppLogger("plugin.log");
                    logger.log("Sende Befehl an Plugin");
                    // Expected reply: at least four fields separated by '#####', namely note,
                    // notice to clear, level and delay; an empty field leaves that value
                    // unchanged.
                    String content = GameState.sendRequest("koordinaten");
                    logger.log("Empfangen: " + content);
                    String[] splitted = content.split("#####");
                    logger.log("Split: " + splitted);
                    if(splitted.length>=4){
                        logger.log("Setze Spieldaten");
                        GameState.setNote(splitted[0]);
                        //Notice entfernen
                        if(!splitted[1].equals("")){
                            GameState.clearNotice(splitted[1]);
                        }
                        //Level aktualisieren
                        if(!splitted[2].equals(""))
                            GameState.setLevel(Integer.parseInt(splitted[2]));
                        //Verspätung aktualisieren
                        if(!splitted[3].equals("")) {
                            // The delay text is normalized, then a colon form is turned into a
                            // fraction. For example, '3:30' gives 3 + 30/60 = 3.5, '-1:30' gives
                            // -1 + 0.5 = -0.5 and '-2,5' gives -2.5; unparsable text stores -1.
                            splitted[3] = splitted[3].replace(",", ".").replace(" ", "");
                            double rate;
                            try {
                                if(splitted[3].contains(":")){
                                    rate = Double.parseDouble(splitted[3].substring(0, splitted[3].indexOf(":")));
                                    rate += Double.parseDouble(splitted[3].substring(splitted[3].indexOf(":")+1))/60;
                                }else{
                                    rate = Double.parseDouble(splitted[3]);
                                }
                            } catch(Exception e) {
                                logger.log(splitted[3] + " ist kein Double!");
                                rate = -1;
                            }
                            GameState.setRate(rate);
                        }                        
                    } else{
                        // Fewer than four fields is treated like a lost connection.
                        logger.log("Inhalt Länge kleiner 4!");
                        DriverUtils.connectToLocalServer();
                    }
                } catch(NullPointerException e){
                    DriverUtils.connectToLocalServer();
                } catch (Exception ex) {
                    AppLogger.getMainLog().log(ex.getMessage()+"Fehler14");
                    DriverUtils.connectToLocalServer();
                }
            } catch (Exception ex) {
                AppLogger.getMainLog().log(ex.getMessage()+"Fehler15");
                DriverUtils.connectToLocalServer();
            }                        
            
            try {
                // Unlike failures in the other steps, an interrupted sleep ends the loop.
                sleep(900);
            }catch(Exception e){
                AppLogger.getMainLog().log(e.getMessage()+"Fehler16");
                run = false;
            }
        }        
    }

    /**
     * Public entry for setting the registration that the tank step writes into the data file.
     */
    public static synchronized void setRegistrationValue(String value)
    {
        registrationValue = value;
    }

    private static synchronized String getRegistrationValue()
    {
        return registrationValue;
    }
}
