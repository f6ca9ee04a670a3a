/*
 * Appends styled text to the owner's chat document unless the pane already shows it, then moves
 * the caret to the end when auto-scroll is selected, and otherwise back to the stored caret
 * position.
 */
package app.ui;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;

final class AppendTextTask implements Runnable {

    private final String text;

    private final Style style;

    private MainFrame owner;

    AppendTextTask(MainFrame owner, String text, Style style) {
        this.owner = owner;
        this.text = text;
        this.style = style;
    }

    @Override
    public final void run() {
        // This is a substring test over the whole pane text, so text that is already present
        // anywhere, even inside another message, is not appended again.
        if (!owner.chatPane.getText().contains(text)) {
            try {
                owner.chatDocument.insertString(owner.chatDocument.getLength(), text, style);
            } catch (BadLocationException e) {
            }
        }
        if (owner.autoScrollCheckBox.isSelected()) {
            owner.chatPane.setCaretPosition(owner.chatDocument.getLength());
        } else {
            try {
                owner.chatPane.setCaretPosition(owner.chatCaretPosition);
            } catch (Exception e) {
            }
        }
    }
}
