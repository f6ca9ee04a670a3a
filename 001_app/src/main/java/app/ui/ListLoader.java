/*
 * Splits the text at "|", sorts the parts in natural string order and appends each one to the list
 * model reached through owner.owner. Parts of zero or one character are dropped.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import advanced.omnibus.driver.WebApiClient;

final class ListLoader implements Runnable {

    private String text;
    private BlacklistLoader owner;

    ListLoader(BlacklistLoader owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        ArrayList string = WebApiClient.splitString(text, "|");
        Collections.sort(string);
        Iterator iter = string.iterator();
        while (iter.hasNext()) {
            String eintrag = (String) iter.next();
            if (eintrag.length() > 1) {
                owner.owner.listModel.addElement(eintrag);
            }
        }
    }
}
