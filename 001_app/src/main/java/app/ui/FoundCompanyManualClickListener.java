package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import formulare.MainFrame;

final class FoundCompanyManualClickListener extends MouseAdapter
{

FoundCompanyManualClickListener(FoundCompanyFrame owner)
{
    this.owner = owner;
}

/**
 * Any click on the manual hint label opens the manuals.
 */
@Override
public final void mouseClicked(MouseEvent e)
{
    MainFrame.getInstance();
    MainFrame.openManuals();
}

private FoundCompanyFrame owner;

}
