/*
 * Holds one message's values as given to the constructor. Only the read flag can change
 * afterwards, through markAsRead; every other field stays as constructed.
 */
package app.ui;

/**
 * One mailbox message as sent by a=postfachNachrichten: seven text fields followed by the read
 * flag (0 = unread).
 */
public final class MailMessage {

    private String id;
    private String sender;
    private String recipient;
    private String subject;
    private String body;
    private String time;
    private String info;
    /**
     * Kept as an int: isRead treats any nonzero value as read, so 2 counts as read. markAsRead
     * stores only 1 or 0.
     */
    private int read;

    public MailMessage(String id, String sender, String recipient, String subject, String body, String time, String info, int read) {
        this.id = id;
        this.sender = sender;
        this.recipient = recipient;
        this.subject = subject;
        this.body = body;
        this.time = time;
        this.info = info;
        this.read = read;
    }

    public final String getId() {
        return this.id;
    }

    public final String getSender() {
        return this.sender;
    }

    public final String getRecipient() {
        return this.recipient;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getTime() {
        return this.time;
    }

    public final boolean isRead() {
        return this.read != 0;
    }

    public final void markAsRead(boolean read) {
        this.read = read ? 1 : 0;
    }
}
