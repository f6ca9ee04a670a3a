/*
 * Last event-thread step of the tutorial countdown: it puts the plain close label back on the next
 * button, removing the seconds, and enables it.
 */
package app.ui;

import app.text.LocalizedStrings;

final class EnableButtonTask2 implements Runnable
{
    private CountdownTask parent;
    
    EnableButtonTask2(CountdownTask parent)
    { this.parent = parent; }
    
    @Override
    public final void run()
    {
        parent.frame.nextButton.setText(LocalizedStrings.closeLabel());
        parent.frame.nextButton.setEnabled(true);
    }
}
