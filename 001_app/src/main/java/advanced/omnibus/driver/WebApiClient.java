/*
 * Sends form-encoded POST requests to the game's web API and turns the replies into strings or
 * lists. Calls flow from postApiList or postApiText through postApi to postRequest. postRequest
 * adds session credentials and, for order requests, the signature and random data that
 * orderSpecialOffer stored in static fields. Replies separate fields with "|", and
 * "#trennzeichen#" stands for a literal "|" inside a field. orderSpecialOffer and postRequest
 * coordinate through two AtomicBoolean flags, so only one signature fetch runs at a time.
 */
package advanced.omnibus.driver;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WebApiClient {

    /**
     * Holds the signature decrypted by the last successful orderSpecialOffer; every request sent
     * with order set appends it as unterschrift.
     */
    private static String signature = "";
    /**
     * Holds the random number sent with the last signature fetch; order requests send it back as
     * data alongside the signature.
     */
    private static String requestData = "";
    /**
     * An order waits until both flags are true. orderIdle is false while an order runs. orderReady
     * stays false after a signature is fetched, until the next postRequest completes.
     */
    private static final AtomicBoolean orderIdle = new AtomicBoolean(true);
    private static final AtomicBoolean orderReady = new AtomicBoolean(true);

    /**
     * Serves as the base for relative API paths; the system property aod.baseUrl overrides the
     * built-in default, and that base must end in a slash because paths are appended directly.
     */
    public static String getBaseUrl() {
        return System.getProperty("aod.baseUrl", "https://files.omnibus-portal.example/");
    }

    /**
     * Uses the same override scheme as getBaseUrl, with the system property aod.fileBaseUrl.
     */
    public static String getFileBaseUrl(){
        return System.getProperty("aod.fileBaseUrl", "https://files.omnibus-portal.example/");
    }

    /**
     * Shorthand for encodeParam with filename false, so % and + in the encoded result are replaced
     * as well.
     */
    public static String encodeParam(String param) {
        return encodeParam(param, false);
    }

    /**
     * Encodet einen String, um Sonderzeichen in der URL und den Parametern zu
     * vermeiden.
     */
    public static String encodeParam(String input, boolean filename) {

        String output;

        try {

            // Apostrophe, euro sign and plus are swapped for fixed markers, and html tags are
            // removed, before URL encoding; postRequest turns 1234plus1234 in replies back into +.
            input = input.replace("'", "---hochkomma---");

            input = input.replace("€", "EUR");

            input = input.replace("<html>", "");
            input = input.replace("</html>", "");

            input = input.replace("+", "1234plus1234");

            // Example: "50 %" trims to "50 %" and encodes to "50+%25", which then becomes
            // "50---plus------prozent---25" when filename is false.
            output = URLEncoder.encode(input.trim(), "UTF8");

            // For plain parameters, the % escapes and the + that URLEncoder produces for spaces
            // are replaced with word markers; filenames keep the standard encoding.
            if (!filename) {
                output = output.replace("%", "---prozent---");
                output = output.replace("+", "---plus---");
            }

        } catch (Exception ex) {
            System.out.println("Fehler beim Encoden der URL!");
            // On failure, the result is the input with the replacements made so far, not
            // URL-encoded.
            output = input;
        }
        return output;
    }

    /**
     * Sends a non-order request and turns every #trennzeichen# in the reply into a literal "|",
     * for callers that want one text rather than a list.
     */
    public static String postApiText(String function, String parameter, boolean sendCredentials) throws IOException {

        String output = postApi(function, parameter, sendCredentials, false);

        output = output.replace("#trennzeichen#", "|");

        return output;
    }

    /*
     * Requests
     */
    public static String postApi(String function, String parameter, boolean sendCredentials, boolean order) throws IOException {

        // Function names are resolved under api/ relative to getBaseUrl.
        String filepath = "api/" + function;

        String response = postRequest(parameter, filepath, sendCredentials, order);

        return response;
    }

    public static ArrayList<String> postApiList(String function, String parameter, boolean sendCredentials) throws IOException {
        return postApiList(function, parameter, sendCredentials, false);
    }

    public static ArrayList<String> postApiList(String function, String parameter, boolean sendCredentials, boolean order) throws IOException {
        String response = postApi(function, parameter, sendCredentials, order);

        // A reply such as 3|Bus|7 yields the list [3, Bus, 7].
        return splitString(response, "|");
    }

    public static void orderSpecialOffer() {

        // Only the thread whose compareAndSet flips orderIdle to false may proceed, and only when
        // orderReady is true; otherwise it gives the slot back and retries every 100 ms, ignoring
        // interrupts.
        while (true) {
            if (orderIdle.compareAndSet(true, false)) {
                if (orderReady.get()) {
                    break;
                }
                orderIdle.set(true);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {

            }
        }
        String response;
        orderIdle.set(false);
        try {

            // Draws a fresh number between 10000000 and 99999999 and keeps it in requestData, so
            // later order requests send the same value.
            requestData = String.valueOf(DriverUtils.randomInRange(10000000, 99999999));
            // Sent without order, so no earlier signature is attached; the query already contains
            // &id=, so postRequest adds a uuid but no second id.
            response = WebApiClient.postRequest("a=fordereSonderaktion&id=" + app.GameState.getSessionId() + "&data=" + requestData, "api/aktion.php", true, false);

            ArrayList list = splitList(response);

            // The reply's first two fields go to DriverUtils.decryptAes; a reply with fewer fields
            // throws, the catch logs it, and signature stays unchanged.
            signature = DriverUtils.decryptAes((String) list.get(0), (String) list.get(1));

            // Must come after the postRequest call above, whose finally sets orderReady to true;
            // setting it earlier would be overwritten.
            orderReady.set(false);
        } catch (Exception e) {
            AppLogger.getMainLog().log("Sonderaktion fehlgeschlagen!" + e.getLocalizedMessage());
        } finally {
            // Releases the slot whether the fetch succeeded or failed; after a failure orderReady
            // is still true, so the next caller can retry at once.
            orderIdle.set(true);
        }
    }

    private static String postRequest(String requestData, String filepath, boolean sendCredentials, boolean order) throws IOException {

        String output = "";
        boolean error = false;

        // Credentials always add a uuid; an id from GameState is added only if the caller has not
        // supplied one.
        if (sendCredentials) {
            // A path containing this script name gets the fixed uuid string instead of the
            // player's random code.
            if (filepath.contains("admin72634252563.php")) {
                requestData += "&uuid=ADMIN_UUID_PLACEHOLDER";
            } else {

                requestData += "&uuid=" + app.GameState.getRandomCode();
            }

            if (!requestData.contains("&id=")) {
                requestData += "&id=" + app.GameState.getSessionId();
            }

        }

        // Order requests carry the signature and random data from the last orderSpecialOffer.
        if (order)
            requestData += "&unterschrift=" + signature + "&data=" + WebApiClient.requestData;
        try {

            URL url;

            // Paths starting with http are used as full URLs; any other path is appended to
            // getBaseUrl.
            if (filepath.startsWith("http")) {
                url = new URL(filepath);
            } else {
                url = new URL(getBaseUrl() + filepath);
            }

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();

            try {
                //Set to POST
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");

                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                // writeBytes sends only the low byte of each char, so requestData must already be
                // ASCII, as encodeParam's encoded output is.
                DataOutputStream wr2 = new DataOutputStream(connection.getOutputStream());

                wr2.writeBytes(requestData);
                wr2.flush();
                wr2.close();

                // Antwort lesen
                BufferedReader br2 = null;

                try {

                    // The reply is decoded as UTF-8 and read line by line; lines are rejoined with
                    // \n, so CRLF line endings become \n.
                    br2 = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF8"));

                    String zeile = null;

                    while ((zeile = br2.readLine()) != null) {
                        output = output + zeile + "\n";
                    }

                    //Wenn Output vorhanden, dann letzten Zeilenumbruch entfernen
                    if (output.length() > 0) {
                        // Drops the last \n added by the loop, then restores the + that
                        // encodeParam replaced with 1234plus1234.
                        output = output.substring(0, output.length() - 1);

                        output = output.replace("1234plus1234", "+");

                    }

                    // The reply counts as a success if it is exactly erfolgreich or ends in "|",
                    // and the trailing "|" is cut, so 12|34| becomes 12|34. Any other reply marks
                    // an error, including an empty one.
                    if (!output.equals("erfolgreich")) {
                        if (output.endsWith("|")) {
                            error = false;

                            // Checken, ob die DatenAntwort ein Result gefolgt von | ist und das dann abschneiden
                            output = output.substring(0, output.length() - 1);
                        } else {
                            error = true;
                        }
                    }

                } catch (Exception ex) {
                    // A read failure logs only the file and line of the top stack frame and marks
                    // an error; output keeps whatever lines were read before it.
                    AppLogger.getMainLog().log(ex.getStackTrace()[0].getFileName() + "#" + ex.getStackTrace()[0].getLineNumber());
                    error = true;
                } finally {
                    if (br2 != null) {
                        br2.close();
                    }

                }
            } catch (Exception p) {
                AppLogger.getMainLog().log(p.getStackTrace()[0].getFileName() + "#" + p.getStackTrace()[0].getLineNumber());
                error = true;
            } finally {

                // Disconnects on success and on failure alike.
                connection.disconnect();
            }
        } catch (MalformedURLException ex) {
            // A malformed URL leaves error false, so the call returns an empty string instead of
            // throwing.
            AppLogger.getMainLog().log(ex.getStackTrace()[ex.getStackTrace().length - 1].getFileName() + "#" + ex.getStackTrace()[ex.getStackTrace().length - 1].getLineNumber());
            Logger.getLogger(WebApiClient.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            AppLogger.getMainLog().log(ex.getStackTrace()[ex.getStackTrace().length - 1].getFileName() + "#" + ex.getStackTrace()[ex.getStackTrace().length - 1].getLineNumber());
            Logger.getLogger(WebApiClient.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Every completed request, whatever its outcome, sets orderReady back to true, which
            // lets a waiting orderSpecialOffer proceed.
            orderReady.set(true);
            // Throws only when nothing was read, an error was flagged and the path is relative; a
            // full http URL gets an empty string instead, and partial output is returned even on
            // error.
            if (output.isEmpty() && error && !filepath.startsWith("http")) {
                throw new IOException();
            }
            // Auch bei sonstigen Fehlern wird die bisherige Antwort zurückgegeben
            return output;
        }
    }

    private static ArrayList splitList(String list) {
        return splitString(list, "|");
    }

    public static ArrayList splitString(String list, String delimiter) {
        ArrayList output = new ArrayList();
        String string = "";
        // Empty input yields an empty list rather than one empty element; otherwise a delimiter is
        // appended so the loop also emits the last field, and a||b gives [a, "", b].
        if (!list.isEmpty()) {
            list = list + delimiter; // Abschließendes Trennzeichen anhängen
            // Restliche Listenelemente
            while (list.contains(delimiter)) {
                string = list.substring(0, list.indexOf(delimiter));
                list = list.substring(list.indexOf(delimiter) + delimiter.length());
                output.add(string);
            }
        }

        // Escaped separators are restored only after splitting, so a#trennzeichen#b stays a single
        // element, a|b.
        for (int i = 0; i < output.size(); i++) {
            String replaced = ((String) output.get(i)).replace("#trennzeichen#", "|");
            output.set(i, replaced);
        }

        return output;
    }

}
