/*
 * Singleton window that shows the settlement of a finished trip or exam in a seven-row, two-column
 * table. Callers first push the trip data in through the setters: phase text, tank levels,
 * distance, money or points, rank and whether the company pays. They then call showResults, which
 * picks the exam or trip branch, fills the table, and for trips computes totalMoney.
 * ExitButtonListener and MoneyPayoutTask read the package-private flags and amounts directly.
 * computeConsumption also writes its working figures to tanklog.txt.
 */
package formulare;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.Settings;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public final class ResultFrame extends JFrame {

    /**
     * Created eagerly when the class loads. The constructor is private, so every caller shares
     * this one frame.
     */
    private static ResultFrame instance = new ResultFrame();

    /**
     * Set by showResults and read by ExitButtonListener. closing guards against a second server
     * call on repeated clicks.
     */
    boolean examMode, passed, closing;
    private boolean paidByCompany;

    /**
     * Tank levels are fractions of a full tank; the log multiplies them by 100 to print a percent.
     * A pair of tankAfter == 1 and distance == 1 is treated as no usable reading.
     */
    private double tankBefore = 0, tankAfter, distance;
    /**
     * totalMoney is the trip payout credited by ExitButtonListener. amountOwed is what
     * MoneyPayoutTask deducts.
     */
    int totalMoney, amountOwed;
    /**
     * In exam mode earnedMoney holds the points scored and totalPoints the maximum. rankPercent is
     * used only for trips.
     */
    private int earnedMoney, totalPoints, rankPercent;

    private String phase;
    public JButton continueButton;
    public JLabel messageLabel;
    private JScrollPane tableScroll;
    private JTable resultTable;

    public static ResultFrame getInstance() {
        return instance;
    }

    private ResultFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));

        tableScroll = new JScrollPane();
        resultTable = new JTable();
        messageLabel = new JLabel();
        continueButton = new JButton();

        // The window's close button does nothing, so the continue button is the only way to leave
        // and settle the trip.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (PeDePe)");
        setResizable(false);
        addWindowListener(new WindowCloseAdapter(this));

        resultTable.setFont(new java.awt.Font("Tahoma", 0, 14));
        // The seven rows are placeholders. showResults overwrites the labels in column 0 and the
        // values in column 1 for either mode; rows 5 and, for exams, 3 stay as blank spacers.
        resultTable.setModel(new ResultTableModel(this, new Object[][]{
            {"Verdientes Geld:", null},
            {"Gehaltsbonus:", null},
            {"Rangbonus:", null},
            {"Spritkosten:", null},
            {"Gesamt:", null},
            {null, null},
            {"", null}
        }, new String[]{
            "", ""
        }));
        resultTable.setRowHeight(25);
        tableScroll.setViewportView(resultTable);

        messageLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
        messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        messageLabel.setText("OMSI muss jetzt beendet werden!"); // NOI18N

        continueButton.setFont(new java.awt.Font("Tahoma", 0, 12));
        continueButton.setText("Weiter"); // NOI18N
        continueButton.addActionListener(new ExitButtonListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, 543, Short.MAX_VALUE)
                .addComponent(continueButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(tableScroll)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 188, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(messageLabel)
                        .addGap(18, 18, 18)
                        .addComponent(continueButton, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * phase must be set before this call, since it is read with contains. A phase matching neither
     * "Prüfungsergebnis" nor "Ergebnis" leaves the table as it was and only shows the window.
     */
    public final void showResults() {
        closing = false;

        // In stage 1 while paused, the owed amount is deducted on a background thread that runs
        // alongside the table update.
        if (GameState.getStage() == 1 && GameState.isPaused()) {
            new Thread(new MoneyPayoutTask(this)).start();
        }

        // The exam test comes first. With its lowercase "ergebnis" it would not match the
        // case-sensitive "Ergebnis" test below either.
        if (phase.contains("Prüfungsergebnis")) {
            AppLogger.getMainLog().log("Prüfungsergebnis");
            examMode = true;

            resultTable.setValueAt(Settings.getLanguage().equals("esp") ? "Tu puntuación:"
                    : Settings.getLanguage().equals("deu") ? "Deine Punktzahl:"
                            : Settings.getLanguage().equals("fra") ? "Votre note:"
                                    : Settings.getLanguage().equals("pol") ? " Tw\u00c3\u00b3j wynik:"
                                            : Settings.getLanguage().equals("cz") ? "Tvoje skóre:" : "Your score:", 0, 0);
            resultTable.setValueAt(Settings.getLanguage().equals("esp") ? "Tu resultado:"
                    : Settings.getLanguage().equals("deu") ? "Dein Ergebnis:"
                            : Settings.getLanguage().equals("fra") ? "Votre résultat :"
                                    : Settings.getLanguage().equals("pol") ? "Twoje wyniki:"
                                            : Settings.getLanguage().equals("cz") ? "Tvůj výsledek:" : "Your result:", 1, 0);
            resultTable.setValueAt(Settings.getLanguage().equals("esp") ? "Resultado asumido:"
                    : Settings.getLanguage().equals("deu") ? "Vorausgesetztes Ergebnis:"
                            : Settings.getLanguage().equals("fra") ? "Résultat hypothétique:"
                                    : Settings.getLanguage().equals("pol") ? " Wynik Zak\u00c5\u201aadana:"
                                            : Settings.getLanguage().equals("cz") ? "Požadovaný výsledek:" : "Assumed result:", 2, 0);
            resultTable.setValueAt("", 3, 0);
            resultTable.setValueAt(LocalizedStrings.averageFuelConsumptionLabel(), 4, 0);
            resultTable.setValueAt("", 5, 0);

            resultTable.setValueAt(Settings.getLanguage().equals("esp") ? "Aprobado:"
                    : Settings.getLanguage().equals("deu") ? "Prüfung bestanden:"
                            : Settings.getLanguage().equals("fra") ? "Passé:"
                                    : Settings.getLanguage().equals("cz") ? "Prošel:" : "Passed:", 6, 0);

            try {
                // Row 0 shows points as scored/maximum, for example "45/60".
                resultTable.setValueAt(String.valueOf(earnedMoney) + "/"
                        + String.valueOf(totalPoints), 0, 1);
            } catch (Exception ex) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler bei der Punkteerrechnung: " + phase);
            }

            try {
                // Percent score is rounded: 45 of 60 gives 4500.0 / 60 = 75.0, shown as "75 %".
                resultTable.setValueAt(String.valueOf(Math.round(earnedMoney * 100.0
                        / totalPoints)) + " %", 1, 1);
            } catch (Exception ex) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler bei der Punkteerrechnung: " + phase);
            }

            try {
                // The 1/1 pair gives a "?" instead of a computed figure, and any exception from
                // the computation also falls back to "?".
                if (tankAfter == 1 && distance == 1) {
                    resultTable.setValueAt("? l / 100km", 4, 1);
                } else {
                    resultTable.setValueAt(computeConsumption(tankAfter, distance) + " l / 100km", 4, 1);
                }
            } catch (Exception ex) {
                resultTable.setValueAt("?", 4, 1);
            }

            int rankBonus;

            // The required percent comes from ApplicationFrame.getRequiredSkill in stage 1, keyed
            // by business or line name as in ExitButtonListener, and otherwise from
            // GameState.getScore.
            if (GameState.getStage() == 1) {
                if (GameState.isFinished()) {
                    rankBonus = ApplicationFrame.getRequiredSkill(
                            GameState.getCurrentBusiness().getName());
                } else {
                    rankBonus = ApplicationFrame.getRequiredSkill(
                            GameState.getCurrentTeam().getLine().getName());
                }
            } else {
                rankBonus = GameState.getScore();
            }

            resultTable.setValueAt(String.valueOf(rankBonus) + " %", 2, 1);

            // Passing needs the rounded percent to reach the requirement: 75 against a requirement
            // of 70 passes, 69 does not.
            passed = (Math.round(earnedMoney * 100.0 / totalPoints) >= rankBonus);

            if (passed) {
                resultTable.setValueAt("ja", 6, 1);
                passed = true;
            } else {
                resultTable.setValueAt("nein", 6, 1);
            }
        } else if (phase.contains("Ergebnis")) {
            AppLogger.getMainLog().log("Ergebnis");
            // The numbered log entries mark progress, so the last number in the main log shows
            // which step threw before the error dialog.
            try {
                AppLogger.getMainLog().log("1");
                examMode = false;

                // Only the label uses half the rank percent, capped at 100; the money bonus below
                // applies the same halving itself.
                int rankBonusPercent = rankPercent / 2;

                if (rankBonusPercent > 100) {
                    rankBonusPercent = 100;
                }

                AppLogger.getMainLog().log("2");
                resultTable.setValueAt(LocalizedStrings.earnedMoneyLabel(), 0, 0);
                resultTable.setValueAt(LocalizedStrings.salaryBonusLabel() + " ("
                        + String.valueOf(ApplicationFrame.getInstance().getSalaryBonus(
                                GameState.getCurrentBusiness().getName()))
                        + "%):", 1, 0);
                AppLogger.getMainLog().log("3");
                resultTable.setValueAt(LocalizedStrings.rankBonusLabel() + " ("
                        + String.valueOf(rankBonusPercent) + "%):", 2, 0);
                resultTable.setValueAt(LocalizedStrings.averageFuelConsumptionLabel(), 3, 0);
                AppLogger.getMainLog().log("4");
                resultTable.setValueAt(LocalizedStrings.fuelCostsLabel(), 4, 0);
                resultTable.setValueAt("", 5, 0);
                resultTable.setValueAt(LocalizedStrings.totalLabel() + LocalizedStrings.labelSeparator(), 6, 0);

                // Difficulty 1 doubles the base pay and 3 halves it with integer division, so 75
                // becomes 37. Any other value leaves it unchanged.
                if (Settings.getDifficulty() == 1) {
                    earnedMoney *= 2;
                }

                if (Settings.getDifficulty() == 3) {
                    earnedMoney /= 2;
                }

                AppLogger.getMainLog().log("5");
                int salaryBonus = Math.round(earnedMoney
                        * ApplicationFrame.getInstance().getSalaryBonus(GameState.getCurrentBusiness().getName())
                        / 100);

                AppLogger.getMainLog().log("6");
                // Integer arithmetic truncates before rounding: 400 earned at rankPercent 50 gives
                // 20000 / 200 = 100.
                int rankBonus = Math.round(earnedMoney * rankPercent / 200);
                // 25 stays as the cost when no usable tank reading exists.
                int fuelCosts = 25;
                boolean fuelOk = true;
                AppLogger.getMainLog().log("7");
                if (tankAfter == 1 && distance == 1) {
                    fuelOk = false;
                } else {
                    // The litres used are multiplied by 2.6 and rounded. With maxTank 200 and
                    // levels 0.8 to 0.6, 40 l gives 104, which the clamp below cuts to 100.
                    int maxTank = GameState.getCurrentRoute().getTankPercent();
                    fuelCosts = (int) Math.round((tankBefore * maxTank
                            - tankAfter * maxTank) * 2.6);
                }
                AppLogger.getMainLog().log("8");
                // Fuel cost is kept within 1 to 100, so a refuelled tank, which gives a negative
                // value, still costs 1.
                if (fuelCosts <= 0) {
                    fuelCosts = 1;
                }

                if (fuelCosts > 100) {
                    fuelCosts = 100;
                }

                // The rank bonus never exceeds the base pay.
                if (rankBonus > earnedMoney) {
                    rankBonus = earnedMoney;
                }

                totalMoney = earnedMoney + salaryBonus + rankBonus;

                // Fuel is subtracted from the total only when paidByCompany is true.
                if (paidByCompany) {
                    totalMoney -= fuelCosts;
                }

                AppLogger.getMainLog().log("9");
                resultTable.setValueAt(String.valueOf(earnedMoney) + " €", 0, 1);
                resultTable.setValueAt(String.valueOf(salaryBonus) + " €", 1, 1);
                resultTable.setValueAt(String.valueOf(rankBonus) + " €", 2, 1);
                AppLogger.getMainLog().log("10");
                if (fuelOk) {
                    resultTable.setValueAt(String.valueOf(computeConsumption(tankAfter, distance)) + " l / 100km", 3, 1);
                } else {
                    resultTable.setValueAt("? l / 100km", 3, 1);
                }
                AppLogger.getMainLog().log("11");
                resultTable.setValueAt("- " + String.valueOf(fuelCosts) + " €", 4, 1);
                AppLogger.getMainLog().log("12");
                // When paidByCompany is false, the fuel cell gets a language-dependent note and
                // the total stays unreduced.
                if (!paidByCompany) {
                    resultTable.setValueAt(resultTable.getValueAt(4, 1) + " ("
                            + (Settings.getLanguage().equals("esp") ? "Pagado por la compañía"
                                    : Settings.getLanguage().equals("deu") ? "werden vom Betrieb bezahlt"
                                            : Settings.getLanguage().equals("fra") ? "est payé par lexploitation"
                                                    : Settings.getLanguage().equals("cz") ? "je dána společnosti" : "is paid by the company")
                            + ")", 4, 1);
                }
                AppLogger.getMainLog().log("13");
                resultTable.setValueAt(String.valueOf(totalMoney) + " €", 6, 1);
            } catch (Exception ex) {
                // Any failure in the trip branch shows its message. totalMoney keeps whatever
                // value it had reached, and the window is still shown.
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), ex.getLocalizedMessage());
            }
        }

        setVisible(true);
    }

    /**
     * Uses the field tankBefore but the passed tankAfter and distance, which shadow the fields. It
     * returns litres per 100 km to one decimal.
     */
    private Double computeConsumption(double tankAfter, double distance) {
        ArrayList<String> tanklogLines = new ArrayList<>();
        int maxTank = GameState.getCurrentRoute().getTankPercent();
        tanklogLines.add("Maximaler Tankinhalt des Fahrzeugs: " + String.valueOf(maxTank));
        tanklogLines.add("Tankinhalt vor der Fahrt: " + String.valueOf(tankBefore * 100) + " %");
        tanklogLines.add("Tankinhalt nach der Fahrt: " + String.valueOf(tankAfter * 100) + " %");
        double usedFuel = maxTank * tankBefore - maxTank * tankAfter;
        tanklogLines.add("Verbrauchter Sprit: " + String.valueOf(usedFuel) + " l");
        tanklogLines.add("Gefahrene Kilometer: " + String.valueOf(distance) + " km");

        // A negative distance is used by magnitude, and anything under 0.001 km is raised to it,
        // so the division below never divides by zero.
        if (distance < 0) {
            distance = Math.abs(distance);
        }

        if (distance < 0.001) {
            distance = 0.001;
        }

        // 100 * litres / km rounded to one decimal: 40 l over 120 km gives 33333 / 10 = 33.3.
        double usage = Math.round(1000 * usedFuel / distance) / 10.0;
        tanklogLines.add("Durchschnittsverbrauch: " + String.valueOf(usage) + " l / 100 km");
        // The log is written before the sign fix below, so it can show a negative usage.
        DriverUtils.writeLines(tanklogLines, DriverUtils.resolveAppPath("tanklog.txt"));

        // A negative usage, which comes from a fuller tank after the trip, is returned as its
        // magnitude.
        if (usage < 0) {
            usage = Math.abs(usage);
        }

        return usage;
    }

    public final double getTankBefore() {
        return tankBefore;
    }

    public final void setPhase(String phase) {
        this.phase = phase;
    }

    public final void setPaidByCompany(boolean paidByCompany) {
        this.paidByCompany = paidByCompany;
    }

    public final void setTankBefore(double tankBefore) {
        this.tankBefore = tankBefore;
    }

    public final double getTankAfter() {
        return tankAfter;
    }

    public final void setTankAfter(double tankAfter) {
        this.tankAfter = tankAfter;
    }

    public final void setDistance(double distance) {
        this.distance = distance;
    }

    public final void setEarnedMoney(int earnedMoney) {
        this.earnedMoney = earnedMoney;
    }

    public final void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public final void setRankPercent(int rankPercent) {
        this.rankPercent = rankPercent;
    }

    public final void setAmountOwed(int amountOwed) {
        this.amountOwed = amountOwed;
    }

}
