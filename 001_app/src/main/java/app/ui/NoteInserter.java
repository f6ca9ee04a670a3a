/*
 * Appends noteText with noteStyle to the owner's chat document, but only if the pane's text does
 * not already contain it anywhere. If autoScrollBox is ticked, the caret then jumps to the end.
 * Otherwise the caret returns to where it was, and an insert or caret failure is ignored.
 */
package app.ui;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;

final class NoteInserter implements Runnable
{
    private String noteText;
    private Style noteStyle;
    private MultiplayerFrame owner;
    
    NoteInserter(final MultiplayerFrame frame, final String text, final Style style) {
        this.owner = frame;
        this.noteText = text;
        this.noteStyle = style;
    }
    
    @Override
    public final void run() {
        int position = 0;
        if (!this.owner.autoScrollBox.isSelected()) {
            position = this.owner.chatPane.getCaretPosition();
        }
        if (!this.owner.chatPane.getText().contains(this.noteText)) {
            try {
                this.owner.document.insertString(this.owner.document.getLength(), this.noteText, this.noteStyle);
            }
            catch (BadLocationException ex) {}
        }
        if (this.owner.autoScrollBox.isSelected()) {
            this.owner.chatPane.setCaretPosition(this.owner.document.getLength());
        }
        else {
            try {
                this.owner.chatPane.setCaretPosition(position);
            }
            catch (Exception ex2) {}
        }
    }
}
