/*
 * Shows one window with two check boxes whose clicks both run optionChanged. That method writes
 * both states to Settings and saves the file. Each time the window is shown, the box labels are
 * set again in German, Czech or English according to the language setting.
 */
package formulare;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JFrame;

import app.Settings;

/**
 * The two career options of config.cfg (Settings skipIntro and enabledAddons). With either one on,
 * the career trip setup lets the player pick the maps himself. The second option implies the
 * first, as Settings.load does. Every change is saved at once.
 */
public final class CareerOptionsFrame extends JFrame
{
    /**
     * Created when the class loads, so every caller of getInstance gets this one window.
     */
    private static final CareerOptionsFrame instance = new CareerOptionsFrame();

    JCheckBox firstCareerOptionBox;
    JCheckBox secondCareerOptionBox;

    public static CareerOptionsFrame getInstance()
    {
        return instance;
    }

    private CareerOptionsFrame()
    {
        firstCareerOptionBox = new JCheckBox();
        secondCareerOptionBox = new JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver");
        setResizable(false);
        getContentPane().setLayout(null);

        firstCareerOptionBox.setFont(new Font("Tahoma", 0, 14));
        firstCareerOptionBox.setBounds(15, 15, 420, 25);
        // Both boxes share one handler, so every click stores both options together.
        firstCareerOptionBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                optionChanged();
            }
        });
        getContentPane().add(firstCareerOptionBox);
        secondCareerOptionBox.setFont(new Font("Tahoma", 0, 14));
        secondCareerOptionBox.setBounds(15, 50, 420, 25);
        secondCareerOptionBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                optionChanged();
            }
        });
        getContentPane().add(secondCareerOptionBox);

        getContentPane().setPreferredSize(new java.awt.Dimension(450, 90));
        pack();
        setLocationRelativeTo(null);
    }

    @Override
    public void setVisible(boolean visible)
    {
        // The labels are refreshed only when the window is shown, so a language change takes
        // effect the next time it opens.
        if (visible)
        {
            firstCareerOptionBox.setText(Settings.getLanguage().equals("deu") ? "Karten selbst wählen" : Settings.getLanguage().equals("cz") ? "Vybrat mapy sám" : "Choose the maps yourself");
            secondCareerOptionBox.setText(Settings.getLanguage().equals("deu") ? "Addons verwenden (wählt auch die Karten selbst)" : Settings.getLanguage().equals("cz") ? "Používat addony (také vybrat mapy sám)" : "Use addons (also choose the maps yourself)");
        }
        super.setVisible(visible);
    }

    private void optionChanged()
    {
        // Turning the second box on also ticks the first. Unticking the first while the second is
        // on puts its tick straight back, and both settings are then stored as true.
        if (secondCareerOptionBox.isSelected()) firstCareerOptionBox.setSelected(true);
        Settings.setSkipIntro(firstCareerOptionBox.isSelected());
        Settings.setEnabledAddons(secondCareerOptionBox.isSelected());
        // Saved on each click, so no separate confirm step is needed.
        Settings.save();
    }
}
