/*
 * Background task behind the tutorial dialog's two buttons. It first asks the server whether the
 * driver has finished trips and posts the result to the skip button. It then reads the tutorial
 * text length on the Swing event thread and counts down 20 ms per character in one-second steps,
 * showing the remaining seconds on the next button through CountdownTextUpdater. Finally it
 * restores and enables that button through EnableButtonTask2, with every UI change posted to the
 * event thread.
 */
package app.ui;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class CountdownTask implements Runnable
{
    final TutorialFrame frame;
    
    
    CountdownTask(TutorialFrame frame)
    { this.frame = frame; }
    
    @Override
    public final void run()
    {
        try
        {
            // Any answer other than "0" enables skipping; on an IOException the skip button keeps
            // the disabled state that showDialog gave it.
            final boolean skipEnabled = !WebApiClient.postApiText(
                    "anfordern.php", "a=fahrerHatAbgeschlosseneFahrten",
                    true).equals("0");
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                { frame.skipButton.setEnabled(skipEnabled); }
            });
        } catch (IOException ex)
        { DriverUtils.showNoConnectionMessage(); }
        
        //Wartezeit in Millisekunden: 20 pro Zeichen des Tutorialtextes
        final int[] textLength = new int[1];
        try
        {
            // invokeAndWait blocks until the length has been read, so the countdown uses the real
            // text; if it fails, textLength stays 0 and the loop below never runs.
            SwingUtilities.invokeAndWait(new Runnable()
            {
                @Override
                public void run()
                { textLength[0] = frame.textArea.getText().length(); }
            });
        } catch (InterruptedException | InvocationTargetException ex)
        {
            Logger.getLogger(TutorialFrame.class.getName())
                .log(Level.SEVERE, null, ex);
        }
        // For example, 125 characters give 2500 ms: the button shows 3, then 2 (1500 ms), then 1
        // (500 ms), and the loop ends at -500 after three one-second sleeps.
        int counter = textLength[0]*20;
        while(counter>0)
        {
            try
            {
                SwingUtilities.invokeLater(
                    new CountdownTextUpdater(this, (counter/1000+1)));
                // An interrupted sleep is only logged, and the finally block still takes off 1000
                // ms, so the loop always advances.
                try { Thread.sleep(1000); }
                catch (InterruptedException ex)
                {
                    Logger.getLogger(TutorialFrame.class.getName())
                        .log(Level.SEVERE, null, ex);
                }
            } finally { counter-=1000; }
        }
        // Runs once the counter reaches zero or below, including when the text was empty.
        SwingUtilities.invokeLater(
            new EnableButtonTask2(this));
    }
}
