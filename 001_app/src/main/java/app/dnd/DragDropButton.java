/*
 * A JButton that acts as both drag source and drop target for text. Dragging it exports its label
 * as a string, and dropping a string onto it appends that string after a space. The constructor
 * registers the button as the gesture listener of its own DragSource and as the listener of a new
 * DropTarget. Only dragGestureRecognized and drop have behavior; the other listener callbacks are
 * empty.
 */
package app.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;

import javax.swing.JButton;

public class DragDropButton extends JButton implements DragGestureListener, DragSourceListener, DropTargetListener {

    /**
     * One DragSource per button both creates the gesture recognizer and starts each drag.
     */
    private DragSource dragSource = new DragSource();

    public DragDropButton() {
        // DRAG
        dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
        // DROP
        new DropTarget(this, this);
    }

    // DRAG
    @Override
    public void dragGestureRecognized(DragGestureEvent event) {
        // The label text at the moment the drag starts is what gets exported, offered with the
        // default copy cursor.
        Transferable transferable = new StringSelection(getText());
        dragSource.startDrag(event, DragSource.DefaultCopyDrop, transferable, this);
    }

    // DRAG
    // warning, this method is called from event dispatching thread, so no
    // heavy operations
    @Override
    public void dragEnter(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragOver(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragExit(DragSourceEvent dse) {
    }

    @Override
    public void dropActionChanged(DragSourceDragEvent dsde) {
    }

    @Override
    public void dragDropEnd(DragSourceDropEvent dsde) {
    }

    // DROP
    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    @Override
    public void drop(DropTargetDropEvent event) {
        Transferable transferable;
        try {
            // Only string-flavored drops are accepted; any other flavor, an I/O error or an
            // unsupported flavor during transfer is rejected, and the label stays unchanged.
            if ((transferable = event.getTransferable()).isDataFlavorSupported(DataFlavor.stringFlavor)) {
                event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                String s = (String) transferable.getTransferData(DataFlavor.stringFlavor);
                // The drop is reported as complete before the label changes, so the source sees
                // success even if setText were to fail.
                event.getDropTargetContext().dropComplete(true);

                // A button labelled Bus that receives 12 shows Bus 12; dropping onto an empty
                // label gives " 12", with a leading space.
                setText(getText() + " " + s);
            } else {
                event.rejectDrop();
            }
        } catch (IOException exception) {
            event.rejectDrop();
        } catch (UnsupportedFlavorException ufException)  {
            event.rejectDrop();
        }
    }

}
