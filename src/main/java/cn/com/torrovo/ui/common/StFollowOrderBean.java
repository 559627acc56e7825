/*
 * Holds one follow account's summary as a Serializable bean, where identifiers and text start as
 * empty strings, money figures start at zero and open positions are kept as a list of
 * StTradeOrderBean. Every field is reached only through its own getter and setter, with no checks
 * between fields, so callers can fill and read it in any order.
 */
package cn.com.torrovo.ui.common;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class StFollowOrderBean implements Serializable {
    private String accountId = "";
    private String accountLevel = "";
    private double balance;
    /**
     * Boxed, so it starts null and stays null until set; unboxing it to boolean before then throws
     * NullPointerException.
     */
    private Boolean enableMinVol;
    private double equity;
    private String followingStatus = "";
    private String investmentAmount = "";
    /**
     * Starts true, so a newly created bean answers isRefresh() with true until setRefresh(false)
     * is called.
     */
    private boolean isRefresh = true;
    private double marginUsed;
    private String portfolioId = "";
    /**
     * Null until setPositions runs. A CopyOnWriteArrayList lets one thread iterate over a snapshot
     * while another adds or removes orders, and it is Serializable, as StTradeOrderBean is, so the
     * whole bean can be serialized with its positions.
     */
    private CopyOnWriteArrayList<StTradeOrderBean> positions;
    private String profilePictureUrl = "";
    private double profit;
    private String signalAccountId = "";
    private String signalName = "";
    private double totalAmount;
    private double totalHistoryProfit;

    public final String getAccountId() {
        return this.accountId;
    }

    /**
     * Like every String setter here except setInvestmentAmount, this accepts null, so the
     * empty-string default does not guarantee a non-null getter result.
     */
    public final void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public final String getSignalName() {
        return this.signalName;
    }

    public final void setSignalName(String signalName) {
        this.signalName = signalName;
    }

    public final double getEquity() {
        return this.equity;
    }

    public final void setEquity(double equity) {
        this.equity = equity;
    }

    public final double getBalance() {
        return this.balance;
    }

    public final void setBalance(double balance) {
        this.balance = balance;
    }

    public final double getProfit() {
        return this.profit;
    }

    public final void setProfit(double profit) {
        this.profit = profit;
    }

    public final double getMarginUsed() {
        return this.marginUsed;
    }

    public final void setMarginUsed(double marginUsed) {
        this.marginUsed = marginUsed;
    }

    public final double getTotalHistoryProfit() {
        return this.totalHistoryProfit;
    }

    public final void setTotalHistoryProfit(double totalHistoryProfit) {
        this.totalHistoryProfit = totalHistoryProfit;
    }

    public final double getTotalAmount() {
        return this.totalAmount;
    }

    public final void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final Boolean getEnableMinVol() {
        return this.enableMinVol;
    }

    public final void setEnableMinVol(Boolean enableMinVol) {
        this.enableMinVol = enableMinVol;
    }

    public final String getProfilePictureUrl() {
        return this.profilePictureUrl;
    }

    public final void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public final String getAccountLevel() {
        return this.accountLevel;
    }

    public final void setAccountLevel(String accountLevel) {
        this.accountLevel = accountLevel;
    }

    public final String getSignalAccountId() {
        return this.signalAccountId;
    }

    public final void setSignalAccountId(String signalAccountId) {
        this.signalAccountId = signalAccountId;
    }

    public final String getFollowingStatus() {
        return this.followingStatus;
    }

    public final void setFollowingStatus(String followingStatus) {
        this.followingStatus = followingStatus;
    }

    public final String getPortfolioId() {
        return this.portfolioId;
    }

    public final void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }

    public final String getInvestmentAmount() {
        return this.investmentAmount;
    }

    public final void setInvestmentAmount(String investmentAmount) {
        // Throws when given null before assigning, so this setter cannot store null and the
        // previous value stays in place.
        Intrinsics.checkNotNullParameter(investmentAmount, "<set-?>");
        this.investmentAmount = investmentAmount;
    }

    public final CopyOnWriteArrayList<StTradeOrderBean> getPositions() {
        // Returns the stored list itself, so changes made through the returned list show up in
        // this bean.
        return this.positions;
    }

    public final void setPositions(CopyOnWriteArrayList<StTradeOrderBean> positions) {
        this.positions = positions;
    }

    public final boolean isRefresh() {
        return this.isRefresh;
    }

    public final void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
