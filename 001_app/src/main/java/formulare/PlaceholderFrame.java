/*
 * Empty, fixed-size singleton window with the game's title, built once when the class loads. Its
 * layout holds no components, only gaps with a preferred size of 400 by 300, so pack() gives the
 * content that size before the window is centred on screen.
 */
package formulare;

import javax.swing.JFrame;

import org.jdesktop.layout.GroupLayout;

public final class PlaceholderFrame extends JFrame
{
    private static final PlaceholderFrame instance = new PlaceholderFrame();
    
    public static PlaceholderFrame getInstance()
    {
        return instance;
    }

    /**
     * Creates new form PlaceholderFrame
     */
    private PlaceholderFrame()
    {
        // Closing disposes the window, yet getInstance() keeps returning the same disposed
        // instance.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Bluefield Games)");
        setResizable(false);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 300, Short.MAX_VALUE)
        );

        pack();
        setLocationRelativeTo(null);
    }
}
