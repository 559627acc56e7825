/*
 * Carries one trade order as a Serializable bean, so it can sit inside StFollowOrderBean's
 * positions list and be serialized along with it. Prices, volume, stop levels and identifiers are
 * held as strings, while ask, bid, profit, pips and open time are numeric. Each field has a plain
 * getter and setter with no checks between fields; setTotalCommission is the only setter that
 * refuses null.
 */
package cn.com.torrovo.ui.common;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class StTradeOrderBean implements Serializable {
    /**
     * Float rather than double, so ask and bid hold about seven significant decimal digits, fewer
     * than the double fields below.
     */
    private float ask;
    /**
     * askType and bidType are ints starting at 0, set independently of the ask and bid values next
     * to them.
     */
    private int askType;
    private float bid;
    private int bidType;
    private String closePrice = "";
    /**
     * Unlike the text fields given "" defaults, commission, contractsize, currency and swap start
     * null, so callers must check them before use.
     */
    private String commission;
    private String contractsize;
    private String currency;
    private String direction = "";
    /**
     * Starts at 2 rather than 0, so a bean whose digits were never set reads 2.
     */
    private int digits = 2;
    /**
     * isRefresh starts true and isUpdate starts false; the two flags are independent and are set
     * separately.
     */
    private boolean isRefresh = true;
    private boolean isUpdate;
    /**
     * Kept as a string with the default "0", so it is non-null before any setter runs, although
     * setLasttime itself accepts null.
     */
    private String lasttime = "0";
    /**
     * minvolume and stopslevel are floats starting at 0 and accept any value, including negative
     * numbers or NaN.
     */
    private float minvolume;
    private String openPrice = "";
    /**
     * openTime is a long starting at 0, while openTimeMT4 is a separate string; setting one does
     * not change the other.
     */
    private long openTime;
    private String openTimeMT4 = "";
    private String orderId = "";
    private String orderIdDisplay = "";
    /**
     * pips, profit and totalProfit are doubles starting at 0 and are stored exactly as given;
     * nothing here derives totalProfit from profit.
     */
    private double pips;
    private String product = "";
    private double profit;
    private String status = "";
    private String stopLoss = "";
    private float stopslevel;
    private String swap;
    private String takeProfit = "";
    /**
     * Defaults to "0", and its setter rejects null, so setTotalCommission can never make this
     * field null.
     */
    private String totalCommission = "0";
    private double totalProfit;
    private String volume = "";

    public final String getOrderId() {
        return this.orderId;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getOrderIdDisplay() {
        return this.orderIdDisplay;
    }

    public final void setOrderIdDisplay(String orderIdDisplay) {
        this.orderIdDisplay = orderIdDisplay;
    }

    public final String getProduct() {
        return this.product;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final String getClosePrice() {
        return this.closePrice;
    }

    /**
     * Accepts null, like the other String setters apart from setTotalCommission.
     */
    public final void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public final double getPips() {
        return this.pips;
    }

    public final void setPips(double pips) {
        this.pips = pips;
    }

    public final String getDirection() {
        return this.direction;
    }

    public final void setDirection(String direction) {
        this.direction = direction;
    }

    public final String getOpenPrice() {
        return this.openPrice;
    }

    public final void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public final long getOpenTime() {
        return this.openTime;
    }

    public final void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public final String getOpenTimeMT4() {
        return this.openTimeMT4;
    }

    public final void setOpenTimeMT4(String openTimeMT4) {
        this.openTimeMT4 = openTimeMT4;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getStopLoss() {
        return this.stopLoss;
    }

    public final void setStopLoss(String stopLoss) {
        this.stopLoss = stopLoss;
    }

    public final String getTakeProfit() {
        return this.takeProfit;
    }

    public final void setTakeProfit(String takeProfit) {
        this.takeProfit = takeProfit;
    }

    public final String getVolume() {
        return this.volume;
    }

    public final void setVolume(String volume) {
        this.volume = volume;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getCommission() {
        return this.commission;
    }

    public final void setCommission(String commission) {
        this.commission = commission;
    }

    public final String getContractsize() {
        return this.contractsize;
    }

    public final void setContractsize(String contractsize) {
        this.contractsize = contractsize;
    }

    public final String getSwap() {
        return this.swap;
    }

    public final void setSwap(String swap) {
        this.swap = swap;
    }

    public final float getAsk() {
        return this.ask;
    }

    public final void setAsk(float ask) {
        this.ask = ask;
    }

    public final int getAskType() {
        return this.askType;
    }

    public final void setAskType(int askType) {
        this.askType = askType;
    }

    public final float getBid() {
        return this.bid;
    }

    public final void setBid(float bid) {
        this.bid = bid;
    }

    public final int getBidType() {
        return this.bidType;
    }

    public final void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public final int getDigits() {
        return this.digits;
    }

    /**
     * Stored without any range check, so zero or negative values are kept as given.
     */
    public final void setDigits(int digits) {
        this.digits = digits;
    }

    public final String getLasttime() {
        return this.lasttime;
    }

    public final void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public final float getMinvolume() {
        return this.minvolume;
    }

    public final void setMinvolume(float minvolume) {
        this.minvolume = minvolume;
    }

    public final float getStopslevel() {
        return this.stopslevel;
    }

    public final void setStopslevel(float stopslevel) {
        this.stopslevel = stopslevel;
    }

    public final double getProfit() {
        return this.profit;
    }

    public final void setProfit(double profit) {
        this.profit = profit;
    }

    public final double getTotalProfit() {
        return this.totalProfit;
    }

    public final void setTotalProfit(double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public final boolean isRefresh() {
        return this.isRefresh;
    }

    public final void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public final boolean isUpdate() {
        return this.isUpdate;
    }

    public final void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public final String getTotalCommission() {
        return this.totalCommission;
    }

    public final void setTotalCommission(String totalCommission) {
        // Throws when given null before assigning, which leaves the previous value in place.
        Intrinsics.checkNotNullParameter(totalCommission, "<set-?>");
        this.totalCommission = totalCommission;
    }
}
