/*
 * Mutable record of one economic calendar entry with eleven fields, three ints and eight strings,
 * each with a plain getter and setter. The no-argument constructor sends mask 2047 to the masked
 * constructor, which fills every field with a default. Strings become "", dataId and star become
 * 0, and isRemind becomes -1. The full constructor is not null-checked, so it stores null strings
 * as given.
 */
package cn.com.torrovo.home.bean.calendar;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class EconomicCalendarObjBean {

    private String actualVal;

    private String consensus;

    private String country;

    private int dataId;

    private String importance;

    private int isRemind;

    private String previous;

    private String publishTime;

    private int star;

    private String title;

    private String unit;

    public EconomicCalendarObjBean() {
        // 2047 is 2^11 - 1, which sets all eleven mask bits, so each null and zero passed here is
        // discarded in favour of the defaults chosen in the masked constructor.
        this(null, null, null, 0, null, null, 0, null, null, null, 0, 2047, null);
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

    public final int getDataId() {
        return this.dataId;
    }

    public final String getImportance() {
        return this.importance;
    }

    public final String getPrevious() {
        return this.previous;
    }

    public final String getPublishTime() {
        return this.publishTime;
    }

    public final int getStar() {
        return this.star;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUnit() {
        return this.unit;
    }

    /**
     * Returns the raw int; a default-built instance reports -1 here, not 0, so code that treats
     * any non-zero value as true would read that default as set.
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

    public final void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public final void setImportance(String importance) {
        this.importance = importance;
    }

    public final void setPrevious(String previous) {
        this.previous = previous;
    }

    public final void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public final void setRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public final void setStar(int star) {
        this.star = star;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Arguments put importance and isRemind last, an order that differs from the field
     * declarations, so a positional caller must match this signature rather than the field layout.
     */
    public EconomicCalendarObjBean(String actualVal, String consensus, String country, int dataId, String previous, String publishTime, int star, String title, String unit, String importance, int isRemind) {
        this.actualVal = actualVal;
        this.consensus = consensus;
        this.country = country;
        this.dataId = dataId;
        this.previous = previous;
        this.publishTime = publishTime;
        this.star = star;
        this.title = title;
        this.unit = unit;
        this.importance = importance;
        this.isRemind = isRemind;
    }

    // Each set bit of the mask replaces the matching argument with its default
    public EconomicCalendarObjBean(String actualVal, String consensus, String country, int dataId, String previous, String publishTime, int star, String title, String unit, String importance, int isRemind, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1024 maps to isRemind and yields -1, the only non-zero default. For example mask
        // 1032 (1024 | 8) gives dataId 0 and isRemind -1, while the other nine arguments pass
        // through unchanged.
        this((mask & 1) != 0 ? "" : actualVal, (mask & 2) != 0 ? "" : consensus, (mask & 4) != 0 ? "" : country, (mask & 8) != 0 ? 0 : dataId, (mask & 16) != 0 ? "" : previous, (mask & 32) != 0 ? "" : publishTime, (mask & 64) != 0 ? 0 : star, (mask & 128) != 0 ? "" : title, (mask & 256) != 0 ? "" : unit, (mask & 512) != 0 ? "" : importance, (mask & 1024) != 0 ? -1 : isRemind);
    }
}
