/*
 * Describes one tradable symbol. Quotes and price limits are floats, trading parameters are
 * strings, localized names are in multiLang and sessions are in tradetime. isMatch is the only
 * method with logic: it filters on the enable flag, then searches symbol and the multiLang names
 * without regard to case. String fields with a non-null default have setters that throw
 * NullPointerException on null, and isMatch depends on symbol staying non-null.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ObjectUtilsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ShareSymbolData implements Serializable {
    private float ask;
    private int askType;
    private float bid;
    private int bidType;
    private String contractsize;
    private String currency;
    private String description;
    /**
     * digits defaults to 0, unlike ShareOrderBean.digits, which defaults to 2.
     */
    private int digits;
    private String gtc;
    private String leverage;
    private String margin_currency;
    private String marginpercent;
    private boolean marketClose;
    private float maxprice;
    private float minprice;
    /**
     * minvolume starts null and setMinvolume accepts null, unlike the checked setter of the same
     * name in ShareOrderBean.
     */
    private String minvolume;
    /**
     * multiLang has no default and its setter accepts null, so isMatch checks it for null before
     * iterating.
     */
    private List<LanguageItem> multiLang;
    private float open;
    /**
     * originalAsk and originalBid are separate from ask and bid, and no method here copies one
     * pair into the other.
     */
    private float originalAsk;
    private float originalBid;
    private int pips;
    private String profit_currency;
    private boolean refresh;
    private float rose;
    private String stopslevel;
    /**
     * symbol is non-null from the start and guarded by setSymbol, which isMatch relies on when it
     * calls toLowerCase.
     */
    private String symbol = "";
    private String img_url = "";
    private String lasttime = "0";
    /**
     * enable defaults to "0", the only value isMatch treats as disabled, so a new instance never
     * matches until setEnable stores something else.
     */
    private String enable = "0";
    private String margininit = "";
    private String marginmodel = "";
    private String maxvolume = "";
    private String stepvolume = "";
    private String stoplossmodel = "";
    /**
     * tradetime starts as an empty list, and getTradetime returns this same list, so a caller that
     * adds to it changes this object's sessions.
     */
    private List<TradetimeData> tradetime = new ArrayList<>();
    private String tickSize = "";
    private String tickValue = "";
    private String marginlock = "";
    private String swap = "";
    private String swapbuy = "";
    private String swapsell = "";
    private String swapmodel = "";
    private boolean isOptionSelected = false;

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

    public final String getContractsize() {
        return this.contractsize;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getDigits() {
        return this.digits;
    }

    public final String getEnable() {
        return this.enable;
    }

    public final String getGtc() {
        return this.gtc;
    }

    public final String getImg_url() {
        return this.img_url;
    }

    public final String getLasttime() {
        return this.lasttime;
    }

    public final String getLeverage() {
        return this.leverage;
    }

    public final String getMargin_currency() {
        return this.margin_currency;
    }

    public final String getMargininit() {
        return this.margininit;
    }

    public final String getMarginlock() {
        return this.marginlock;
    }

    public final String getMarginmodel() {
        return this.marginmodel;
    }

    public final String getMarginpercent() {
        return this.marginpercent;
    }

    public final boolean getMarketClose() {
        return this.marketClose;
    }

    public final float getMaxprice() {
        return this.maxprice;
    }

    public final String getMaxvolume() {
        return this.maxvolume;
    }

    public final float getMinprice() {
        return this.minprice;
    }

    public final String getMinvolume() {
        return this.minvolume;
    }

    public final List<LanguageItem> getMultiLang() {
        return this.multiLang;
    }

    public final float getOpen() {
        return this.open;
    }

    public final float getOriginalAsk() {
        return this.originalAsk;
    }

    public final float getOriginalBid() {
        return this.originalBid;
    }

    public final int getPips() {
        return this.pips;
    }

    public final String getProfit_currency() {
        return this.profit_currency;
    }

    public final boolean getRefresh() {
        return this.refresh;
    }

    public final float getRose() {
        return this.rose;
    }

    public final String getStepvolume() {
        return this.stepvolume;
    }

    public final String getStoplossmodel() {
        return this.stoplossmodel;
    }

    public final String getStopslevel() {
        return this.stopslevel;
    }

    public final String getSwap() {
        return this.swap;
    }

    public final String getSwapbuy() {
        return this.swapbuy;
    }

    public final String getSwapmodel() {
        return this.swapmodel;
    }

    public final String getSwapsell() {
        return this.swapsell;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getTickSize() {
        return this.tickSize;
    }

    public final String getTickValue() {
        return this.tickValue;
    }

    public final List<TradetimeData> getTradetime() {
        return this.tradetime;
    }

    // Enabled symbols match when the symbol or any localized name contains the key, ignoring case.
    public final boolean isMatch(String key) {
        // A null key throws NullPointerException here, before any field is read.
        Intrinsics.checkNotNullParameter(key, "key");
        // areEqual compares with equals, so only the exact string "0" disables; "1", "" or any
        // other value lets the search go on.
        if (Intrinsics.areEqual(this.enable, "0")) {
            return false;
        }
        // Both sides are lowercased with Locale.ROOT, so the result does not depend on the device
        // language, for example Turkish rules for the letter I.
        String lowerCase = this.symbol.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        String lowerCase2 = key.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Example: symbol "EURUSD" and key "usd" give "eurusd", which contains "usd", so the
        // method returns true without looking at multiLang. An empty key is contained in every
        // string, so it matches every enabled symbol.
        if (StringsKt.contains(lowerCase, lowerCase2, false)) {
            return true;
        }
        List<LanguageItem> list = this.multiLang;
        Boolean anyNameMatches = null;
        // A null multiLang skips the loop and leaves anyNameMatches null; an empty list runs no
        // iterations and sets it to false.
        if (list != null) {
            boolean found = false;
            Iterator<LanguageItem> it = list.iterator();
            while (it.hasNext()) {
                String name = it.next().getName();
                Boolean nameMatches = null;
                // A null name leaves nameMatches null rather than calling toLowerCase on it.
                if (name != null) {
                    String lowerCase3 = name.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    String lowerCase4 = key.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase4, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    // Example: key "gold" and a name "Gold" give "gold", which contains "gold", so
                    // nameMatches is true.
                    nameMatches = StringsKt.contains(lowerCase3, lowerCase4, false);
                }
                // ifNull gets false as its second argument for a null nameMatches. The first name
                // that yields true sets found, and break skips the remaining names.
                if (ObjectUtilsKt.ifNull(nameMatches, false, 1, null)) {
                    found = true;
                    break;
                }
            }
            anyNameMatches = found;
        }
        // The result again goes through ifNull with false as its second argument, which also
        // receives the null that a null multiLang leaves in anyNameMatches.
        return ObjectUtilsKt.ifNull(anyNameMatches, false, 1, null);
    }

    public final boolean isOptionSelected() {
        return this.isOptionSelected;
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

    public final void setContractsize(String contractsize) {
        this.contractsize = contractsize;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDigits(int digits) {
        this.digits = digits;
    }

    public final void setEnable(String enable) {
        // Only "0" disables the symbol for isMatch, so storing "" here makes it searchable.
        Intrinsics.checkNotNullParameter(enable, "<set-?>");
        this.enable = enable;
    }

    public final void setGtc(String gtc) {
        this.gtc = gtc;
    }

    public final void setImg_url(String img_url) {
        Intrinsics.checkNotNullParameter(img_url, "<set-?>");
        this.img_url = img_url;
    }

    public final void setLasttime(String lasttime) {
        Intrinsics.checkNotNullParameter(lasttime, "<set-?>");
        this.lasttime = lasttime;
    }

    public final void setLeverage(String leverage) {
        this.leverage = leverage;
    }

    public final void setMargin_currency(String margin_currency) {
        this.margin_currency = margin_currency;
    }

    public final void setMargininit(String margininit) {
        Intrinsics.checkNotNullParameter(margininit, "<set-?>");
        this.margininit = margininit;
    }

    public final void setMarginlock(String marginlock) {
        Intrinsics.checkNotNullParameter(marginlock, "<set-?>");
        this.marginlock = marginlock;
    }

    public final void setMarginmodel(String marginmodel) {
        Intrinsics.checkNotNullParameter(marginmodel, "<set-?>");
        this.marginmodel = marginmodel;
    }

    public final void setMarginpercent(String marginpercent) {
        this.marginpercent = marginpercent;
    }

    public final void setMarketClose(boolean marketClose) {
        this.marketClose = marketClose;
    }

    public final void setMaxprice(float maxprice) {
        this.maxprice = maxprice;
    }

    public final void setMaxvolume(String maxvolume) {
        Intrinsics.checkNotNullParameter(maxvolume, "<set-?>");
        this.maxvolume = maxvolume;
    }

    public final void setMinprice(float minprice) {
        this.minprice = minprice;
    }

    public final void setMinvolume(String minvolume) {
        this.minvolume = minvolume;
    }

    /**
     * Accepts null; isMatch checks for that before iterating.
     */
    public final void setMultiLang(List<LanguageItem> multiLang) {
        this.multiLang = multiLang;
    }

    public final void setOpen(float open) {
        this.open = open;
    }

    public final void setOptionSelected(boolean isOptionSelected) {
        this.isOptionSelected = isOptionSelected;
    }

    public final void setOriginalAsk(float originalAsk) {
        this.originalAsk = originalAsk;
    }

    public final void setOriginalBid(float originalBid) {
        this.originalBid = originalBid;
    }

    public final void setPips(int pips) {
        this.pips = pips;
    }

    public final void setProfit_currency(String profit_currency) {
        this.profit_currency = profit_currency;
    }

    public final void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public final void setRose(float rose) {
        this.rose = rose;
    }

    public final void setStepvolume(String stepvolume) {
        Intrinsics.checkNotNullParameter(stepvolume, "<set-?>");
        this.stepvolume = stepvolume;
    }

    public final void setStoplossmodel(String stoplossmodel) {
        Intrinsics.checkNotNullParameter(stoplossmodel, "<set-?>");
        this.stoplossmodel = stoplossmodel;
    }

    public final void setStopslevel(String stopslevel) {
        this.stopslevel = stopslevel;
    }

    public final void setSwap(String swap) {
        Intrinsics.checkNotNullParameter(swap, "<set-?>");
        this.swap = swap;
    }

    public final void setSwapbuy(String swapbuy) {
        Intrinsics.checkNotNullParameter(swapbuy, "<set-?>");
        this.swapbuy = swapbuy;
    }

    public final void setSwapmodel(String swapmodel) {
        Intrinsics.checkNotNullParameter(swapmodel, "<set-?>");
        this.swapmodel = swapmodel;
    }

    public final void setSwapsell(String swapsell) {
        Intrinsics.checkNotNullParameter(swapsell, "<set-?>");
        this.swapsell = swapsell;
    }

    public final void setSymbol(String symbol) {
        // Rejecting null here keeps symbol.toLowerCase in isMatch from failing.
        Intrinsics.checkNotNullParameter(symbol, "<set-?>");
        this.symbol = symbol;
    }

    public final void setTickSize(String tickSize) {
        Intrinsics.checkNotNullParameter(tickSize, "<set-?>");
        this.tickSize = tickSize;
    }

    public final void setTickValue(String tickValue) {
        Intrinsics.checkNotNullParameter(tickValue, "<set-?>");
        this.tickValue = tickValue;
    }

    public final void setTradetime(List<TradetimeData> tradetime) {
        // The list is stored as given, not copied, so later changes by the caller show through
        // getTradetime.
        Intrinsics.checkNotNullParameter(tradetime, "<set-?>");
        this.tradetime = tradetime;
    }
}
