package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.GameState;

/**
 * Repeatedly tries to send a chat message, waiting longer after each failed
 * attempt, until it was sent or the waiting time exceeds its limit.
 */
final class ChatMessageSender implements Runnable {

    private String message;
    private boolean toAll;

    ChatMessageSender(String message, boolean toAll) {
        this.message = message;
        this.toAll = toAll;
    }

    /**
     * Tries to send the chat message until it is sent or the retry delay
     * reaches its limit.
     */
    @Override
    public final void run() {
        // setup
        AtomicInteger countdown = new AtomicInteger(1100);
        AtomicBoolean success = new AtomicBoolean(false);
        String textToSend = message;
        if (textToSend.contains("started a tour in")) {
            textToSend = textToSend.replace("started a tour in", "started a tour in ");
        }

        if (!textToSend.contains("hat eine Fahrt begonnen in")) {
            textToSend.contains("started a tour in");
        }

        do {
            try {
                // The suffix after "####" picks the recipients. It is "Alle" while
                // GameState.isPublicChat() and toAll is false, and the branch id in every other case.
                if (GameState.isPublicChat() && !toAll) {
                    String chatMessage = "chat" + GameState.getUserId() + ": " + textToSend
                            + "####Alle";
                    GameState.sendLine(chatMessage);
                } else {
                    String chatMessage = "chat" + GameState.getUserId() + ": " + textToSend
                            + "####" + GameState.getBranchId();
                    GameState.sendLine(chatMessage);
                }
                // Reached only if sendLine did not throw. Any exception counts as a failed
                // attempt.
                success.set(true);
            } catch (Exception ex) {
                try {
                    countdown.set(countdown.get() * 2 - 200);
                    Thread.sleep(countdown.get());
                } catch (InterruptedException e) {

                }
            }
        } while (success.get() == false && countdown.get() < 50000);
    }
}
