/*
 * Mutable bag of account figures: plain fields and a parallel set prefixed follow, each with a
 * getter and setter and no logic between them. The implicit no-argument constructor runs the field
 * initializers, so a fresh instance reports 0.0 for every double and "0" for the two string
 * amounts. No value is derived from another, so callers must set each figure they want to read.
 * Related ones, such as equity, margin and margin level, can disagree if only some setters are
 * called.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class StShareAccountInfoBean {
    /**
     * Plain account figures. Setters accept any double, including negatives, NaN and infinity,
     * with no rounding, so precision is whatever the caller supplies.
     */
    private double balance;
    private double closeProfit;
    private double credit;
    private double equity;
    /**
     * Follow-prefixed figures are stored apart from the plain ones; nothing here copies, sums or
     * compares the two groups, so setting one never affects the other.
     */
    private double followBalance;
    private double followCloseProfit;
    private double followEquity;
    private double followFloatingPl;
    private double followFreeMargin;
    private double followMargin;
    private double followMarginUsed;
    /**
     * Stored as given; this class does not fix whether it is a fraction or a percentage.
     */
    private double followReturnRate;
    private double followTotalHistoryProfit;
    private double freeMargin;
    private double margin;
    private double marginLevel;
    private double profit;
    private double wholeHistoryProfit;
    /**
     * These two amounts are kept as text rather than double, so any arithmetic needs parsing by
     * the caller; "0" is their starting value, not null.
     */
    private String followTotalAmount = "0";
    private String followInvestmentAmount = "0";

    public final double getBalance() {
        return this.balance;
    }

    public final double getCloseProfit() {
        return this.closeProfit;
    }

    public final double getCredit() {
        return this.credit;
    }

    public final double getEquity() {
        return this.equity;
    }

    public final double getFollowBalance() {
        return this.followBalance;
    }

    public final double getFollowCloseProfit() {
        return this.followCloseProfit;
    }

    public final double getFollowEquity() {
        return this.followEquity;
    }

    public final double getFollowFloatingPl() {
        return this.followFloatingPl;
    }

    public final double getFollowFreeMargin() {
        return this.followFreeMargin;
    }

    public final String getFollowInvestmentAmount() {
        return this.followInvestmentAmount;
    }

    public final double getFollowMargin() {
        return this.followMargin;
    }

    public final double getFollowMarginUsed() {
        return this.followMarginUsed;
    }

    public final double getFollowReturnRate() {
        return this.followReturnRate;
    }

    public final String getFollowTotalAmount() {
        return this.followTotalAmount;
    }

    public final double getFollowTotalHistoryProfit() {
        return this.followTotalHistoryProfit;
    }

    public final double getFreeMargin() {
        return this.freeMargin;
    }

    public final double getMargin() {
        return this.margin;
    }

    public final double getMarginLevel() {
        return this.marginLevel;
    }

    public final double getProfit() {
        return this.profit;
    }

    public final double getWholeHistoryProfit() {
        return this.wholeHistoryProfit;
    }

    public final void setBalance(double balance) {
        this.balance = balance;
    }

    public final void setCloseProfit(double closeProfit) {
        this.closeProfit = closeProfit;
    }

    public final void setCredit(double credit) {
        this.credit = credit;
    }

    public final void setEquity(double equity) {
        this.equity = equity;
    }

    public final void setFollowBalance(double followBalance) {
        this.followBalance = followBalance;
    }

    public final void setFollowCloseProfit(double followCloseProfit) {
        this.followCloseProfit = followCloseProfit;
    }

    public final void setFollowEquity(double followEquity) {
        this.followEquity = followEquity;
    }

    public final void setFollowFloatingPl(double followFloatingPl) {
        this.followFloatingPl = followFloatingPl;
    }

    public final void setFollowFreeMargin(double followFreeMargin) {
        this.followFreeMargin = followFreeMargin;
    }

    public final void setFollowInvestmentAmount(String followInvestmentAmount) {
        // Null is rejected with an exception before assignment, so with the "0" initializer this
        // field is never null through the class's own methods.
        Intrinsics.checkNotNullParameter(followInvestmentAmount, "<set-?>");
        this.followInvestmentAmount = followInvestmentAmount;
    }

    public final void setFollowMargin(double followMargin) {
        this.followMargin = followMargin;
    }

    public final void setFollowMarginUsed(double followMarginUsed) {
        this.followMarginUsed = followMarginUsed;
    }

    public final void setFollowReturnRate(double followReturnRate) {
        this.followReturnRate = followReturnRate;
    }

    public final void setFollowTotalAmount(String followTotalAmount) {
        Intrinsics.checkNotNullParameter(followTotalAmount, "<set-?>");
        this.followTotalAmount = followTotalAmount;
    }

    public final void setFollowTotalHistoryProfit(double followTotalHistoryProfit) {
        this.followTotalHistoryProfit = followTotalHistoryProfit;
    }

    public final void setFreeMargin(double freeMargin) {
        this.freeMargin = freeMargin;
    }

    public final void setMargin(double margin) {
        this.margin = margin;
    }

    public final void setMarginLevel(double marginLevel) {
        this.marginLevel = marginLevel;
    }

    public final void setProfit(double profit) {
        this.profit = profit;
    }

    public final void setWholeHistoryProfit(double wholeHistoryProfit) {
        this.wholeHistoryProfit = wholeHistoryProfit;
    }
}
