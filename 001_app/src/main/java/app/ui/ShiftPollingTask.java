/*
 * Background loop behind ShiftCancelFrame that asks the web API every two seconds for the user's
 * assigned shifts and redraws the frame's text pane only when the reply changes. It compares the
 * reply list's toString with the frame's lastContent and builds an HTML page grouped under date
 * headings. It then hands all pane updates to the event thread through TextUpdateTask,
 * CaretResetTask and ErrorTextTask. The loop ends once the thread is interrupted, as showDialog
 * and the window-closing handler do.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;

final class ShiftPollingTask implements Runnable {
    
    final ShiftCancelFrame owner;
    
    ShiftPollingTask(ShiftCancelFrame frame) {
        owner = frame;
    }
    
    @Override
    public final void run() {
        boolean firstRun = true;
        owner.shiftPane.setText("");
        // ArrayList.toString always begins with "[", so "-" never matches and the first successful
        // reply is always rendered.
        owner.lastContent = "-";
        
        while (!Thread.interrupted()) {
            try {
                ArrayList mys = WebApiClient.postApiList("anfordern.php", "a=deineZugeteiltenSchichten&betriebid="+GameState.getBranchId()+"&spontan=false", true);
                String webFilename = mys.toString();
                if (!webFilename.equals(owner.lastContent)) {
                    owner.lastContent = mys.toString();
                    String dateCache = "";
                    String contentCache = "";
                    // Each entry holds fields split on "#####": 0 date, 1 map, 2 bus value or
                    // "-1", 3 a value shown in parentheses after the bus, 4 trip. A heading is
                    // written whenever the date differs from the previous entry's, so same-date
                    // entries share one heading only when they come in a row.
                    for (String entry : (ArrayList<String>)mys) {
                        ArrayList fields = WebApiClient.splitString(entry, "#####");
                        if (!dateCache.equals(fields.get(0))) {
                            dateCache = (String) fields.get(0);
                            // A length above 3 means a heading was already written, so every block
                            // after the first gets two line breaks before its heading.
                            if (contentCache.length() > 3) {contentCache+="<br><br>";}
                            contentCache += "<h1><b><u>" + DriverUtils.getWeekdayName(dateCache) + ", " + dateCache + "</b></u></h1><br>";
                        }
                        String specialization = (String) fields.get(2);
                        // For example, fields 2 and 3 as "-1" and "x" show the localized
                        // free-choice text, while "A" and "12" show "A (12)".
                        if (specialization.equals("-1")) {
                            specialization = LocalizedStrings.getFreeChoice();
                        }
                        else {specialization = specialization + " (" + (String) fields.get(3) + ")";}
                        contentCache += LocalizedStrings.mapLabel()+LocalizedStrings.labelSeparator()+(String) fields.get(1)+"<br>"+LocalizedStrings.tripLabel()+LocalizedStrings.labelSeparator()+(String) fields.get(4)+"<br>"+LocalizedStrings.busLabel()+LocalizedStrings.labelSeparator()+specialization+"<br><br>";
                    }
                    contentCache = "<html>"+contentCache+"</html>";
                    SwingUtilities.invokeLater(new TextUpdateTask(this, contentCache));
                    // invokeLater runs tasks in the order queued, so the caret reset follows the
                    // first content update and the view starts at the top; later redraws do not
                    // reset it.
                    if (firstRun) {
                        firstRun = false;
                        SwingUtilities.invokeLater(new CaretResetTask(this));
                    }
                }
            }
            catch (IOException ex) {
                SwingUtilities.invokeLater(new ErrorTextTask(this));
            }
            
            try {
                Thread.sleep((long)2000);
            }
            catch (InterruptedException ex) {
                // Catching the exception clears the interrupt flag; setting it again lets the
                // while test see it and end the loop.
                Thread.currentThread().interrupt();
            }
        }
    }
}
