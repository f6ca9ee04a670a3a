/*
 * Event-thread task that writes the close label followed by the remaining seconds in parentheses,
 * for example "(3)", onto the next button of the parent countdown's tutorial frame.
 */
package app.ui;

import app.text.LocalizedStrings;

final class CountdownTextUpdater implements Runnable
{
    private int secondsLeft;
    private CountdownTask parent;
    
    CountdownTextUpdater(CountdownTask parent, int secondsLeft)
    {
        this.parent = parent;
        this.secondsLeft = secondsLeft;
    }
    
    @Override
    public final void run()
    {
        parent.frame.nextButton.setText(LocalizedStrings.closeLabel()
            +" ("+String.valueOf(secondsLeft)+")");
    }
}
