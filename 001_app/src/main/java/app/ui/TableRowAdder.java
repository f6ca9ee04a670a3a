/*
 * Appends one five-column row to the owner's table model: fields[4], fields[0], the label wrapped
 * in html tags so the cell renders it as HTML, fields[1], then the bus type. fields needs at least
 * five entries.
 */
package app.ui;

final class TableRowAdder implements Runnable {

    private String[] fields;
    private String label;
    private String busType;
    private ScheduleEntryBuilder parent;

    TableRowAdder(ScheduleEntryBuilder parent, String[] fields, String label, String busType) {
        this.parent = parent;
        this.fields = fields;
        this.label = label;
        this.busType = busType;
    }

    @Override
    public final void run() {
        parent.parent.owner.tableModel.addRow(new Object[]{fields[4], fields[0], "<html>" + label + "</html>", fields[1], busType});
    }
}
