/*
 * Gathers the home page payload that HomeDataBean wraps. It holds the account type, analysis,
 * financial, banner and event lists, nested product string lists, the next publish data id and
 * user settings. Everything is set once in the constructor, and each getter returns the stored
 * object as is.
 */
package cn.com.torrovo.home.bean.home;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class HomeObjData {
    private final String accountType;
    private final List<HomeAnalyData> analys;
    private final List<HomeEventData> banners;
    private final List<HomeEventData> events;
    private final List<HomeFinData> fins;
    private final List<List<String>> matchingProducts;
    private final Integer nextPubDataId;
    private final HomeUserSetData userSet;

    /**
     * Parameter order differs from field order; for example, fins and nextPubDataId come before
     * banners.
     */
    public HomeObjData(String accountType, List<HomeAnalyData> analys, List<HomeFinData> fins, Integer nextPubDataId, List<HomeEventData> banners, HomeUserSetData userSet, List<? extends List<String>> matchingProducts, List<HomeEventData> events) {
        this.accountType = accountType;
        this.analys = analys;
        this.fins = fins;
        this.nextPubDataId = nextPubDataId;
        this.banners = banners;
        this.userSet = userSet;
        // The cast goes through the raw List type, which turns List<? extends List<String>> into
        // List<List<String>>. A cast never copies, so the stored value is the caller's own list
        // object.
        this.matchingProducts = (List<List<String>>) (List) matchingProducts;
        this.events = events;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    /**
     * The lists are returned directly. Changes a caller makes to them show up in this object too.
     */
    public final List<HomeAnalyData> getAnalys() {
        return this.analys;
    }

    public final List<HomeEventData> getBanners() {
        return this.banners;
    }

    public final List<HomeEventData> getEvents() {
        return this.events;
    }

    public final List<HomeFinData> getFins() {
        return this.fins;
    }

    public final List<List<String>> getMatchingProducts() {
        return this.matchingProducts;
    }

    public final Integer getNextPubDataId() {
        return this.nextPubDataId;
    }

    public final HomeUserSetData getUserSet() {
        return this.userSet;
    }
}
