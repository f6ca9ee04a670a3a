package formulare;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Singleton holder of the shared file chooser. Callers set its directory and filter and show it
 * over their own window.
 */
public final class FileChooserFrame extends JFrame
{
    private static final FileChooserFrame instance = new FileChooserFrame();

    public JFileChooser fileChooser;

    public static FileChooserFrame getInstance()
    {
        return instance;
    }

    private FileChooserFrame()
    {
        fileChooser = new JFileChooser();
        // Folders and files: the settings window picks the game folder, the others pick files.
        fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Bluefield Games)");
        getContentPane().add(fileChooser);
        pack();
        setLocationRelativeTo(null);
    }
}
