/*
 * Serializable, mutable record of one calendar entry with thirteen fields, three ints and ten
 * strings, each with a plain getter and setter. The no-argument constructor sends mask 8191 to the
 * masked constructor, which swaps every argument for its default: 0 for the int fields and the
 * empty string for the rest. The full constructor takes its arguments in an order that differs
 * from the field declaration order.
 */
package cn.com.torrovo.home.bean.calendar;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class CalendarObjFinindex implements Serializable {

    private int dataId;

    private String actualVal;

    private String consensus;

    private String country;

    private String countryEn;

    private String countryImg;

    private String importance;

    /**
     * Kept as an int rather than a boolean; its getter is isRemind and its setter is setRemind.
     */
    private int isRemind;

    private String previous;

    private int star;

    private String timeShow;

    private String title;

    private String unit;

    public CalendarObjFinindex() {
        // 8191 is 2^13 - 1, so all thirteen bits from 1 through 4096 are set and every null or
        // zero passed here is replaced: dataId, star and isRemind become 0 and all ten strings
        // become "".
        this(0, null, null, null, null, null, null, null, null, 0, null, 0, null, 8191, null);
    }

    public final String getActualVal() {
        return this.actualVal;
    }

    public final String getConsensus() {
        return this.consensus;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCountryEn() {
        return this.countryEn;
    }

    public final String getCountryImg() {
        return this.countryImg;
    }

    public final int getDataId() {
        return this.dataId;
    }

    public final String getImportance() {
        return this.importance;
    }

    public final String getPrevious() {
        return this.previous;
    }

    public final int getStar() {
        return this.star;
    }

    public final String getTimeShow() {
        return this.timeShow;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUnit() {
        return this.unit;
    }

    /**
     * Named like a boolean test but returns the stored int, which is 0 on a default-built
     * instance.
     */
    public final int isRemind() {
        return this.isRemind;
    }

    public final void setActualVal(String actualVal) {
        this.actualVal = actualVal;
    }

    public final void setConsensus(String consensus) {
        this.consensus = consensus;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCountryEn(String countryEn) {
        this.countryEn = countryEn;
    }

    public final void setCountryImg(String countryImg) {
        this.countryImg = countryImg;
    }

    public final void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public final void setImportance(String importance) {
        this.importance = importance;
    }

    public final void setPrevious(String previous) {
        this.previous = previous;
    }

    public final void setRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public final void setStar(int star) {
        this.star = star;
    }

    public final void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Arguments run dataId, title, country, countryEn, countryImg, actualVal, previous, consensus,
     * unit, star, timeShow, isRemind, importance, not the field order, and callers must follow
     * this order. Nothing is null-checked, so null strings are stored as given.
     */
    public CalendarObjFinindex(int dataId, String title, String country, String countryEn, String countryImg, String actualVal, String previous, String consensus, String unit, int star, String timeShow, int isRemind, String importance) {
        this.dataId = dataId;
        this.title = title;
        this.country = country;
        this.countryEn = countryEn;
        this.countryImg = countryImg;
        this.actualVal = actualVal;
        this.previous = previous;
        this.consensus = consensus;
        this.unit = unit;
        this.star = star;
        this.timeShow = timeShow;
        this.isRemind = isRemind;
        this.importance = importance;
    }

    // Each set bit of the mask replaces the matching argument with its default
    public CalendarObjFinindex(int dataId, String title, String country, String countryEn, String countryImg, String actualVal, String previous, String consensus, String unit, int star, String timeShow, int isRemind, String importance, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n of the mask matches the nth argument. For example mask 6 (2 | 4) turns title and
        // country into "" while dataId and every other argument pass through unchanged; int slots
        // default to 0 and string slots to "".
        this((mask & 1) != 0 ? 0 : dataId, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : country, (mask & 8) != 0 ? "" : countryEn, (mask & 16) != 0 ? "" : countryImg, (mask & 32) != 0 ? "" : actualVal, (mask & 64) != 0 ? "" : previous, (mask & 128) != 0 ? "" : consensus, (mask & 256) != 0 ? "" : unit, (mask & 512) != 0 ? 0 : star, (mask & 1024) != 0 ? "" : timeShow, (mask & 2048) != 0 ? 0 : isRemind, (mask & 4096) != 0 ? "" : importance);
    }
}
