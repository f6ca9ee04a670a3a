/*
 * Runs one background chat poller that, every 1.5 seconds while the multiplayer, main or warning
 * frame is visible, reads the chat through GameState.query and draws it into both MultiplayerFrame
 * and MainFrame. When polling is on, it reads the online-user list instead of the chat. Lines
 * already drawn are kept in messageHistory, so each poll appends only new ones, and the latest
 * lines are written to aktuellerChatVerlauf.cfg. Files in the game folder drive it as well: a
 * request file flips between public and company chat, and chat files are sent as outgoing
 * messages. The style setters must run before the first poll draws text.
 */
package app.ui;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextField;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;
import formulare.OmsiWarningFrame;

public final class ChatPollingThread extends Thread {

    /**
     * Created but not started here; only restart() starts a thread, and it replaces this instance
     * with a fresh one.
     */
    private static ChatPollingThread instance = new ChatPollingThread();
    private static Style blueStyle;
    private static Style blackStyle;
    private static Style redStyle;
    private static Style brownStyle;
    /**
     * Sender prefix of the last processed line, kept across polls so the colour alternation
     * carries over from one poll to the next.
     */
    private static String lastSender = "";
    /**
     * Null until the first line is processed; the first sender then gets blueStyle because null is
     * not blueStyle.
     */
    private static Style currentStyle;
    /**
     * Every line already appended to the frames, with its leading newline, used to skip
     * duplicates; each use in this class locks on the list.
     */
    private static final ArrayList messageHistory = new ArrayList();
    private static ArrayList savedLines = new ArrayList();
    /**
     * Branch id from the previous poll; it starts empty, so the first poll with a non-empty branch
     * id clears both chat panes.
     */
    private String lastCompanyId = "";
    private AtomicBoolean polling = new AtomicBoolean(false);

    /**
     * Returns the shared list itself; code in this class synchronizes on it for every read and
     * write.
     */
    public static ArrayList getMessageHistory() {
        return messageHistory;
    }

    private ChatPollingThread() {
    }

    public static ChatPollingThread getInstance() {
        return instance;
    }

    /**
     * Interrupts the current thread and waits at most 500 ms for it. The finally block always
     * starts a new instance, even if join throws or the old thread is still running.
     */
    public static void restart() {
        try {
            ChatPollingThread previous = instance;
            instance.interrupt();
            instance.join(500L);
        } catch (Exception ignored) {
        } finally {
            (instance = new ChatPollingThread()).start();
        }
    }

    /**
     * If GameState.isConnectionOpen() is already true when the thread starts, polling is skipped
     * and only the chat-disabled notice at the end is produced. Otherwise the inner loop runs
     * until the thread is interrupted, and run then returns without reaching that notice.
     */
    public final void run() {
        while (!GameState.isConnectionOpen()) {
            while (!this.isInterrupted()) {
                // Server work happens only while one of these frames is visible; the chat-file
                // forwarding further down runs on every iteration regardless.
                if (MultiplayerFrame.getInstance().isVisible() || MainFrame.getInstance().isVisible() ||
                        OmsiWarningFrame.getInstance()
                                .isVisible()) {
                    try {
                        // The request file is deleted before the toggle, so one file flips the
                        // mode once. The radios of both frames then move to the other mode, chosen
                        // from the multiplayer frame's current selection.
                        if (DriverUtils.fileExists(Settings.getGamePath() + "chatwechsel.anfrage")) {
                            DriverUtils.deleteFile(Settings.getGamePath() + "chatwechsel.anfrage");
                            GameState.setPublicChat(!GameState.isPublicChat());
                            if (MultiplayerFrame.getInstance().companyChatRadio.isSelected()) {
                                MultiplayerFrame.getInstance().publicChatRadio.setSelected(true);
                                MainFrame.getInstance().publicChatRadio.setSelected(true);
                            } else {
                                MultiplayerFrame.getInstance().companyChatRadio.setSelected(true);
                                MainFrame.getInstance().internalChatRadio.setSelected(true);
                            }
                        }

                        // On a branch change, including the first poll, the history, pending lines
                        // and both panes are cleared, so the next chat fetch redraws every line.
                        if (!GameState.getBranchId().equals(this.lastCompanyId)) {
                            this.lastCompanyId = GameState.getBranchId();
                            synchronized (messageHistory) {
                                messageHistory.clear();
                            }
                            this.savedLines.clear();
                            MultiplayerFrame.getInstance().setChatText("");
                            MainFrame.getInstance().setChatText("");
                        }

                        String text;
                        ArrayList lines;
                        // Online-user mode wipes both panes on every poll and refills them with
                        // the names, comma-separated and in blue, skipping empty entries from the
                        // split.
                        if (this.polling.get()) {
                            ArrayList onlineUsers = WebApiClient.splitString(
                                    GameState.query("geradeOnline##-##" + GameState.getBranchId()),
                                    "##-##");
                            MultiplayerFrame.getInstance().setChatText("");
                            MainFrame.getInstance().setChatText("");
                            boolean first = true;

                            for (String name : (ArrayList<String>) onlineUsers) {
                                if (!name.isEmpty()) {
                                    if (first) {
                                        first = false;
                                        MultiplayerFrame.getInstance().appendStyledMessage(name, blueStyle);
                                        MainFrame.getInstance().appendStyledText(name, blueStyle);
                                    } else {
                                        MultiplayerFrame.getInstance().appendStyledMessage(", " + name, blueStyle);
                                        MainFrame.getInstance().appendStyledText(", " + name, blueStyle);
                                    }
                                }
                            }
                        } else {
                            // The query is keyed by "Alle" for public chat or by the branch id for
                            // company chat, plus the user id. The result is dropped when both
                            // frames' radios show the other mode.
                            if (GameState.isPublicChat()) {
                                text = GameState.query("aktuellerChat##-##Alle##-##" + GameState.getUserId());
                                if (MultiplayerFrame.getInstance().companyChatRadio.isSelected()
                                        && MainFrame.getInstance().internalChatRadio.isSelected()) {
                                    text = "";
                                }
                            } else {
                                text = GameState.query(
                                        "aktuellerChat##-##" + GameState.getBranchId() + "##-##" + GameState.getUserId());
                                if (MultiplayerFrame.getInstance().publicChatRadio.isSelected()
                                        && MainFrame.getInstance().publicChatRadio.isSelected()) {
                                    text = "";
                                }
                            }

                            // An empty result writes only a localized heading into the multiplayer
                            // frame; MainFrame's pane is left unchanged.
                            if ((lines = WebApiClient.splitString(text, "##-##")).isEmpty()) {
                                MultiplayerFrame.getInstance().setChatText(
                                        (Settings.getLanguage().equals("deu") ? "Betriebsinterner Chat" :
                                                Settings.getLanguage().equals("cz") ? "Chat společnosti" :
                                                        "Chat of the company") +
                                                "\n");
                            } else {
                                for (int index = 0; index < lines.size(); ++index) {
                                    text = ((String) lines.get(index)).replace("##apostroph##", "\'");

                                    // Breaks words longer than 28 characters into chunks.
                                    for (String word : (ArrayList<String>) WebApiClient.splitString(text, " ")) {
                                        String current = word;
                                        if (word.length() > 28) {
                                            String wrapped = "";
                                            int lastCut = 28;

                                            // Example: a 60-character word is cut at 28 and 56,
                                            // giving characters 0 to 27, a space, 28 to 55, a
                                            // space, then the last 4.
                                            for (int cut = 28; cut < current.length(); cut += 28) {
                                                lastCut = cut;
                                                wrapped = wrapped + current.substring(cut - 28, cut) + " ";
                                            }

                                            // The replacement goes by content, so every occurrence
                                            // of that word in the line is wrapped at once.
                                            text = text.replace(current, wrapped + current.substring(lastCut));
                                        }
                                    }

                                    String senderType = "0";
                                    String entry;
                                    // The sender is the text before the first ": "; a line without
                                    // it counts as an empty sender.
                                    if (text.contains(": ")) {
                                        entry = text.substring(0, text.indexOf(": "));
                                    } else {
                                        entry = "";
                                    }

                                    // The colour alternates only when the sender changes. For a
                                    // fresh start with "A: hi", "A: yo", "B: hey", both A lines
                                    // are blue and the B line is black.
                                    if (!entry.equals(lastSender)) {
                                        if (senderType.equals("0")) {
                                            if (currentStyle == blueStyle) {
                                                currentStyle = blackStyle;
                                            } else {
                                                currentStyle = blueStyle;
                                            }
                                        } else {
                                            if (currentStyle == redStyle) {
                                                currentStyle = brownStyle;
                                            } else {
                                                currentStyle = redStyle;
                                            }
                                        }
                                    }

                                    lastSender = entry;
                                    entry = "\n" + text.substring(0, text.length());
                                    boolean isNew;
                                    // The duplicate check and the add share one lock, so
                                    // togglePolling cannot clear the list between them.
                                    synchronized (messageHistory) {
                                        isNew = messageHistory.indexOf(entry) < 0;
                                        if (isNew) {
                                            messageHistory.add(entry);
                                        }
                                    }
                                    if (isNew) {
                                        MultiplayerFrame.getInstance().appendStyledMessage(entry, currentStyle);
                                        MainFrame.getInstance().appendStyledText(entry, currentStyle);
                                    }

                                    // The condition keeps the last 29 lines: with 50 lines,
                                    // indices 21 to 49 are saved, whether or not they were new.
                                    if (index > lines.size() - 30) {
                                        this.savedLines.add(entry);
                                    }
                                }

                                // The file is rewritten with just this poll's saved lines, and the
                                // buffer is emptied for the next poll.
                                DriverUtils.writeLines(savedLines, Settings.getGamePath() + "aktuellerChatVerlauf.cfg", "UTF8");
                                this.savedLines.clear();
                            }
                        }
                    } catch (Exception e) {
                        // A failure is logged, and the loop continues with the next iteration.
                        Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, e);
                    }
                }

                // The first line of each file that DriverUtils.collectFiles returns for the game
                // path and "chat" is sent, prefixed by the localized bus label in parentheses.
                // Each file is deleted even when it is empty, so it is consumed only once.
                for (File file : (ArrayList<File>) DriverUtils.collectFiles(Settings.getGamePath(), false, "chat", false)) {
                    File chatFile;
                    ArrayList fileLines;
                    if ((fileLines = DriverUtils.readLinesWithEncoding((chatFile = file).getAbsolutePath(),
                            "UTF8")).size() > 0) {
                        sendMessageAsync("(" + LocalizedStrings.busLabel() + ") " + (String) fileLines.get(0), false);
                    }

                    DriverUtils.deleteFile(chatFile.getAbsolutePath());
                }

                try {
                    Thread.sleep(1500L);
                } catch (InterruptedException interruption) {
                    // Restores the interrupt flag that sleep cleared, so the loop condition sees
                    // it and the thread ends.
                    this.interrupt();
                }
            }

            return;
        }

        // The server-supplied reason, or a no-database message on IOException, becomes the only
        // line of the history file. It is also shown in black in both frames, and then the thread
        // ends.
        savedLines.clear();
        String reason;
        try {
            reason = WebApiClient.postApiText("anfordern.php", "a=blacklistGrund", true);
        } catch (IOException e) {
            reason = LocalizedStrings.noDatabaseConnectionMessage();
        }

        savedLines.add(LocalizedStrings.getChatDisabledMessage(reason));
        DriverUtils.writeLines(savedLines, Settings.getGamePath() + "aktuellerChatVerlauf.cfg", "UTF8");
        savedLines.clear();
        MultiplayerFrame.getInstance().appendStyledMessage(LocalizedStrings.getChatDisabledMessage(reason), blackStyle);
        MainFrame.getInstance().appendStyledText(LocalizedStrings.getChatDisabledMessage(reason), blackStyle);
    }

    /**
     * Each setter stores the style and recolours it in place; the red and brown setters also make
     * it bold.
     */
    public static void setBlueStyle(Style style) {
        blueStyle = style;
        StyleConstants.setForeground(style, Color.BLUE);
    }

    public static void setBlackStyle(Style style) {
        blackStyle = style;
        StyleConstants.setForeground(style, Color.BLACK);
    }

    public static void setRedStyle(Style style) {
        redStyle = style;
        StyleConstants.setForeground(style, Color.RED);
        StyleConstants.setBold(redStyle, true);
    }

    public static void setBrownStyle(Style style) {
        brownStyle = style;
        StyleConstants.setForeground(style, new Color(204, 51, 0));
        StyleConstants.setBold(brownStyle, true);
    }

    public static void sendMessage(JTextField field) {
        String text;
        // Text over 300 characters is rejected with a localized error, and the field keeps its
        // text. Exactly 300 characters are accepted, and any non-empty text is sent before the
        // field is cleared.
        if ((text = field.getText()).length() > 300) {
            DriverUtils.showErrorDialog(
                    LocalizedStrings.errorLabel(),
                    Settings.getLanguage().equals("deu")
                            ? "Deine Nachricht hat " + text.length() + " Zeichen. Es sind max. 300 Zeichen erlaubt!" :
                            Settings.getLanguage().equals("cz") ? "Tvoje zpráva má " + text.length() + " znaků. Max. 300 znaků je povoleno! " :
                                    "Your message has " + text.length() + " characters. Max. 300 characters are allowed!");
        } else {
            if (text.length() > 0) {
                sendMessageAsync(text, false);
            }

            field.setText("");
        }
    }

    public static void sendMessageAsync(String message, boolean isInternal) {
        // Nothing is sent while the branch id is "-1". Otherwise each message goes out on its own
        // new thread, so the caller never waits for the send.
        if (!GameState.getBranchId().equals("-1")) {
            (new Thread(new ChatMessageSender(message, isInternal))).start();
        }

    }

    public final void togglePolling() {
        this.polling.set(!this.polling.get());
        // Turning polling off clears the history, so the next chat poll appends every current line
        // again.
        if (!this.polling.get()) {
            synchronized (messageHistory) {
                messageHistory.clear();
            }
        }

    }

    public final boolean isPolling() {
        return this.polling.get();
    }
}
