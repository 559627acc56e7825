/*
 * Holds the state of one order as plain fields. Quotes and profit are numbers, while prices,
 * volumes and times are mostly strings. Nothing in the class converts between these forms or keeps
 * related fields in step. Some string fields start with a non-null default and have setters that
 * throw NullPointerException on null, so they stay non-null through the setters. The remaining
 * fields start null or zero and accept any value.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ShareOrderBean implements Serializable {
    /**
     * ask and bid are floats, while closePrice, openPrice and the other prices are strings, and no
     * method here parses or formats between them.
     */
    private float ask;
    private int askType;
    private float bid;
    private int bidType;
    private String closePrice;
    private String closeTime;
    private String comment;
    private String commission;
    private double commissionagent;
    private String contractsize;
    /**
     * isUpdate starts false, unlike isRefresh, which starts true.
     */
    private boolean isUpdate;
    private String login;
    private String margin_currency;
    /**
     * openTime is a long while openTimeStr and openTimeMT4 are strings; each is set on its own, so
     * the three can disagree.
     */
    private long openTime;
    private String order;
    private String orderId;
    private double profit;
    private String profit_currency;
    private String swap;
    private String symbol;
    private String taxes;
    private String tradetype;
    private String volume;
    private String takeProfit;
    private String stopLoss;
    private String serverId;
    /**
     * digits defaults to 2 here, whereas ShareSymbolData.digits defaults to 0; setDigits accepts
     * any int, negatives included.
     */
    private int digits = 2;
    /**
     * minvolume, openTimeMT4, freeStockImage and openTimeStr default to "", and cmd, openPrice,
     * stopLimitPrice and lasttime default to "0". Each of these eight fields has a setter that
     * rejects null.
     */
    private String minvolume = "";
    private String cmd = "0";
    private String openPrice = "0";
    private String stopLimitPrice = "0";
    private String openTimeMT4 = "";
    private String lasttime = "0";
    private String freeStockImage = "";
    private String openTimeStr = "";
    /**
     * totalProfit is kept apart from profit: setProfit does not change it, and nothing here sums
     * profits into it.
     */
    private double totalProfit = 0.0d;
    private boolean isRefresh = true;

    public final float getAsk() {
        return this.ask;
    }

    public final int getAskType() {
        return this.askType;
    }

    public final float getBid() {
        return this.bid;
    }

    public final int getBidType() {
        return this.bidType;
    }

    public final String getClosePrice() {
        return this.closePrice;
    }

    public final String getCloseTime() {
        return this.closeTime;
    }

    public final String getCmd() {
        return this.cmd;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getCommission() {
        return this.commission;
    }

    public final double getCommissionagent() {
        return this.commissionagent;
    }

    public final String getContractsize() {
        return this.contractsize;
    }

    public final int getDigits() {
        return this.digits;
    }

    public final String getFreeStockImage() {
        return this.freeStockImage;
    }

    public final String getLasttime() {
        return this.lasttime;
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getMargin_currency() {
        return this.margin_currency;
    }

    public final String getMinvolume() {
        return this.minvolume;
    }

    public final String getOpenPrice() {
        return this.openPrice;
    }

    public final long getOpenTime() {
        return this.openTime;
    }

    public final String getOpenTimeMT4() {
        return this.openTimeMT4;
    }

    public final String getOpenTimeStr() {
        return this.openTimeStr;
    }

    public final String getOrder() {
        return this.order;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final double getProfit() {
        return this.profit;
    }

    public final String getProfit_currency() {
        return this.profit_currency;
    }

    public final String getServerId() {
        return this.serverId;
    }

    public final String getStopLimitPrice() {
        return this.stopLimitPrice;
    }

    public final String getStopLoss() {
        return this.stopLoss;
    }

    public final String getSwap() {
        return this.swap;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getTakeProfit() {
        return this.takeProfit;
    }

    public final String getTaxes() {
        return this.taxes;
    }

    public final double getTotalProfit() {
        return this.totalProfit;
    }

    public final String getTradetype() {
        return this.tradetype;
    }

    public final String getVolume() {
        return this.volume;
    }

    public final boolean isRefresh() {
        return this.isRefresh;
    }

    public final boolean isUpdate() {
        return this.isUpdate;
    }

    public final void setAsk(float ask) {
        this.ask = ask;
    }

    public final void setAskType(int askType) {
        this.askType = askType;
    }

    public final void setBid(float bid) {
        this.bid = bid;
    }

    public final void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public final void setClosePrice(String closePrice) {
        this.closePrice = closePrice;
    }

    public final void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public final void setCmd(String cmd) {
        // Throws NullPointerException on null before assigning, so cmd cannot lose its non-null
        // default through this setter. The other seven defaulted string setters carry the same
        // check.
        Intrinsics.checkNotNullParameter(cmd, "<set-?>");
        this.cmd = cmd;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setCommission(String commission) {
        this.commission = commission;
    }

    public final void setCommissionagent(double commissionagent) {
        this.commissionagent = commissionagent;
    }

    public final void setContractsize(String contractsize) {
        this.contractsize = contractsize;
    }

    public final void setDigits(int digits) {
        // No range check, so any int, including negative ones, is stored.
        this.digits = digits;
    }

    public final void setFreeStockImage(String freeStockImage) {
        Intrinsics.checkNotNullParameter(freeStockImage, "<set-?>");
        this.freeStockImage = freeStockImage;
    }

    public final void setLasttime(String lasttime) {
        Intrinsics.checkNotNullParameter(lasttime, "<set-?>");
        this.lasttime = lasttime;
    }

    public final void setLogin(String login) {
        // Like the other unchecked setters, this accepts null, after which getLogin returns null.
        this.login = login;
    }

    public final void setMargin_currency(String margin_currency) {
        this.margin_currency = margin_currency;
    }

    public final void setMinvolume(String minvolume) {
        Intrinsics.checkNotNullParameter(minvolume, "<set-?>");
        this.minvolume = minvolume;
    }

    public final void setOpenPrice(String openPrice) {
        Intrinsics.checkNotNullParameter(openPrice, "<set-?>");
        this.openPrice = openPrice;
    }

    /**
     * Leaves openTimeStr and openTimeMT4 as they were.
     */
    public final void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public final void setOpenTimeMT4(String openTimeMT4) {
        Intrinsics.checkNotNullParameter(openTimeMT4, "<set-?>");
        this.openTimeMT4 = openTimeMT4;
    }

    public final void setOpenTimeStr(String openTimeStr) {
        Intrinsics.checkNotNullParameter(openTimeStr, "<set-?>");
        this.openTimeStr = openTimeStr;
    }

    public final void setOrder(String order) {
        this.order = order;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final void setProfit(double profit) {
        // Leaves totalProfit unchanged.
        this.profit = profit;
    }

    public final void setProfit_currency(String profit_currency) {
        this.profit_currency = profit_currency;
    }

    public final void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public final void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public final void setStopLimitPrice(String stopLimitPrice) {
        Intrinsics.checkNotNullParameter(stopLimitPrice, "<set-?>");
        this.stopLimitPrice = stopLimitPrice;
    }

    public final void setStopLoss(String stopLoss) {
        this.stopLoss = stopLoss;
    }

    public final void setSwap(String swap) {
        this.swap = swap;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public final void setTakeProfit(String takeProfit) {
        this.takeProfit = takeProfit;
    }

    public final void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public final void setTotalProfit(double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public final void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }

    public final void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    /**
     * volume has no default and no null check, so getVolume returns null until it is set.
     */
    public final void setVolume(String volume) {
        this.volume = volume;
    }
}
