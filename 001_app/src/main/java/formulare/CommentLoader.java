/*
 * Fetches one addon's comments from the web API and shows them in the AddonManagerFrame's comments
 * area. run builds a form body from the session id and the URL-encoded addon name, then posts it
 * to anfordern.php. It joins the returned strings with blank lines and replaces the area's text.
 * Finally it moves the caret to the start, so the view opens at the first comment.
 */
package formulare;

import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.AddonInfo;
import app.GameState;

final class CommentLoader implements Runnable {

    private AddonManagerFrame owner;
    private AddonInfo addon;

     CommentLoader(AddonManagerFrame owner, AddonInfo addon) {

        this.owner = owner;
        this.addon = addon;

    }

    @Override
    public final void run() {
        
        String data = "";
        ArrayList comments = new ArrayList();
        
        try {

            // A type 1 addon is looked up by its key with the map request; every other type is
            // looked up by file name with the bus request.
            if(addon.getType() == 1) {                
                data = "a=kommentareMapErweitert&id=" + GameState.getSessionId() + "&name=" + WebApiClient.encodeParam(addon.getKey(), true);
                comments = WebApiClient.postApiList("anfordern.php", data, true);                
            } else {                
                data = "a=kommentareBusErweitert&id=" + GameState.getSessionId() + "&name=" + WebApiClient.encodeParam(addon.getFileName(), true);
                comments = WebApiClient.postApiList("anfordern.php", data, true);                
            }
            
        } catch(IOException e) {
            
            // After a failed request the user sees the no-connection message and comments stays
            // the empty list, so the area ends up blank.
            DriverUtils.showNoConnectionMessage();
            
        }
        
        String commentText = "";
        
        owner.commentsArea.setText("");
        
        for(String comment : (ArrayList<String>) comments) {
            
            // Each comment is followed by two line breaks, so the list [a, b] becomes "a", a blank
            // line, "b", a blank line.
            commentText += comment + "\n\n";
            
        }
        
        owner.commentsArea.setText(commentText);
        owner.commentsArea.setCaretPosition(0);
        
    }
    
    
}
