package app.ui;

/**
 * One career rank from a=rangInformationen ("fee#bonus#cost#points"): the weekly line fee, the
 * bonus in percent, and the money and reward points needed to be promoted to it.
 */
public final class RankEntry {

    private int weeklyFee;
    private int bonusPercent;
    private int cost;
    private int rewardPoints;

    public RankEntry(int weeklyFee, int bonusPercent, int cost, int rewardPoints) {
        this.weeklyFee = weeklyFee;
        this.bonusPercent = bonusPercent;
        this.cost = cost;
        this.rewardPoints = rewardPoints;
    }

    public final int getWeeklyFee() {
        return this.weeklyFee;
    }

    public final int getBonusPercent() {
        return this.bonusPercent;
    }

    public final int getCost() {
        return this.cost;
    }

    public final int getRewardPoints() {
        return this.rewardPoints;
    }
}
