package app.ui;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * Runnable, das eine Hinweismeldung über ungelesene Nachrichten ausgibt.
 */
final class UnreadNotifier implements Runnable {

    /**
     * Die Aufgabe, zu der dieses Runnable gehört.
     */
    private DelayedTask owner;

    /**
     * Konstruktor.
     *
     * @param owner Die Aufgabe, zu der dieses Runnable gehört.
     */
    UnreadNotifier(DelayedTask owner) {
        this.owner = owner;
    }

    /**
     * Zeigt eine Hinweismeldung, dass es ungelesene Nachrichten gibt.
     */
    @Override
    public final void run() {
        // Skipped while the tutorial dialog is visible so the warning never covers it. Only "deu"
        // gets German text; every other language, including "cz", gets English. Only one branch
        // runs, so countUnread is called once.
        if (!TutorialFrame.getInstance().isVisible()) {
            DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), (Settings.getLanguage().equals("deu") ? "Du hast " + owner.owner.countUnread() + " ungelesene Nachricht(en) im Postfach!" : "You have got " + owner.owner.countUnread() + " unread message(s) in your mailbox!"));
        }
    }

}
