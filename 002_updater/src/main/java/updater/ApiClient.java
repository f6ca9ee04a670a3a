/*
 * Sends form-encoded POST requests to a server and turns each text reply into a list of entries.
 * requestEntries builds the path under "api/", postRequest performs the exchange and normalizes
 * the reply, and splitEntries cuts the reply on "|". The static signature and data are appended to
 * the body only for signed requests. The static idle flag is set back to true when each request
 * ends.
 */
package updater;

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

public class ApiClient {

    private static String signature = "";
    private static String data = "";

    private static final AtomicBoolean idle = new AtomicBoolean(true);
    /**
     * Trims and then UTF-8 encodes the text, and the pure flag is not read. If encoding fails, the
     * original untrimmed text is returned.
     */
    private static String urlEncode(String text, boolean pure) {
        try {
            return URLEncoder.encode(text.trim(), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            System.out.println("Fehler beim Encoden der URL!");
        }
        return text;
    }

    @SuppressWarnings("UnusedAssignment")
    public static ArrayList requestEntries(String type, String request, boolean ownEntry) throws IOException {
        String args = request;
        String path = type;
        boolean encodeEntry = false;
        // With encodeEntry false, the path gets the "api/" prefix and the request text goes out
        // unchanged as the body. For example, type "versions" is posted to "api/versions".
        if(!encodeEntry) {
            path = "api/" + path;
        } else {
            args = "eintrag" + "=" + urlEncode(args, true);
        }
        // The request is sent unsigned, and the reply is split on "|".
        String answer = postRequest(args, path, false);
        return splitEntries(answer, "|");
    }

    /**
     * Returns the reply with the last newline removed and, unless the reply is exactly
     * "erfolgreich", one trailing "|" stripped.
     */
    private static String postRequest(String requestParams, String path, boolean signed) throws IOException {
        int lastReturnedCode = 0;
        String serverResponse = "";
        if (signed) {
            requestParams += "&unterschrift=" + signature + "&data=" + data;
        }
        try {
            // The path is appended with no separator, so a base URL set through the aod.baseUrl
            // property must end in "/".
            URL url = new URL(System.getProperty("aod.baseUrl", "https://files.app-host.example/") + path);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                DataOutputStream wr;
                (wr = new DataOutputStream(connection.getOutputStream())).writeBytes(requestParams);
                wr.flush();
                wr.close();
                BufferedReader in = null;
                try {
                    in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF8"));
                    String inputLine;
                    while ((inputLine = in.readLine()) != null) {
                        // Each line gets a "\n", and the final one is cut off below, so the lines
                        // "a|" and "b|" become "a|\nb|".
                        serverResponse += inputLine + "\n";
                    }
                    if(serverResponse.length() > 0) {
                        serverResponse = serverResponse.substring(0, serverResponse.length() - 1);
                    }
                    if (!serverResponse.equals("erfolgreich")) {
                        // A reply ending in "|" gets code 0 and loses that separator, so "x|y|"
                        // becomes "x|y" and splits into two entries with no empty third one. Other
                        // replies get code 1.
                        if(serverResponse.endsWith("|")) {
                            lastReturnedCode = 0;
                            serverResponse = serverResponse.substring(0, serverResponse.length() - 1);
                        } else
                            lastReturnedCode = 1;
                    }
                } catch (Exception e) {
                    // Only the file name and line of the top stack frame are logged.
                    ActivityLog.getInstance().log(e.getStackTrace()[0].getFileName() + "#" + e.getStackTrace()[0].getLineNumber());
                    lastReturnedCode = 1;
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } catch (Exception e) {
                ActivityLog.getInstance().log(e.getStackTrace()[0].getFileName() + "#" + e.getStackTrace()[0].getLineNumber());
                lastReturnedCode = 1;
            } finally {
                connection.disconnect();
            }
        } catch (MalformedURLException ex) {
            // This logs the bottom stack frame, not the top one.
            ActivityLog.getInstance().log(ex.getStackTrace()[ex.getStackTrace().length - 1].getFileName() + "#" + ex.getStackTrace()[ex.getStackTrace().length - 1].getLineNumber());
            Logger.getLogger(ApiClient.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            ActivityLog.getInstance().log(ex.getStackTrace()[ex.getStackTrace().length - 1].getFileName() + "#" + ex.getStackTrace()[ex.getStackTrace().length - 1].getLineNumber());
            Logger.getLogger(ApiClient.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            idle.set(true);
            // Only an empty reply that comes with a failure code throws. An empty reply with code
            // 0 is returned as "".
            if(serverResponse.isEmpty() && lastReturnedCode != 0) {
                throw new IOException();
            }
            return serverResponse;
        }
    }

    /**
     * Appends the one-character separator so that the last piece is also cut off. For example,
     * "a|b" becomes "a|b|" and yields ["a","b"], and empty input yields an empty list. After
     * splitting, "#trennzeichen#" is turned back into "|", so escaped separators stay inside their
     * entry.
     */
    private static ArrayList splitEntries(String entries, String type) {
        ArrayList<String> values = new ArrayList<>();
        if (!entries.isEmpty()) {
            entries += type;
            while (entries.contains(type)) {
                values.add(entries.substring(0, entries.indexOf(type)));
                entries = entries.substring(entries.indexOf(type) + 1);
            }
        }
        for (int i = 0; i < values.size(); i++) {
            values.set(i, values.get(i).replace("#trennzeichen#", "|"));
        }
        return values;
    }

}
