package app.ui;

final class FoundCompanyWindowListener extends java.awt.event.WindowAdapter
{

FoundCompanyWindowListener(FoundCompanyFrame owner)
{
    this.owner = owner;
}

/**
 * The frame's own close operation disposes it; this listener returns to the main menu.
 */
@Override
public final void windowClosing(java.awt.event.WindowEvent evt)
{
    MainMenuFrame.getInstance().showMenu();
}

private FoundCompanyFrame owner;

}
