/*
 * Fixed list model of five placeholder strings. It ignores its owner argument and has no mutators,
 * so its contents never change and it fires no change events.
 */
package app.ui;

final class MessageListModel extends javax.swing.AbstractListModel
{

MessageListModel(MessageBoardFrame owner)
{

}

@Override
public final int getSize()
{
    return defaultItems.length;
}

@Override
public final Object getElementAt(int i)
{
    return defaultItems[i];
}

private String[] defaultItems =
{
	"Item 1","Item 2","Item 3","Item 4","Item 5"
};

}
