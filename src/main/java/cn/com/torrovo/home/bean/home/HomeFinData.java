/*
 * Holds one financial data item listed by HomeObjData. It carries reported values, display and
 * publish times, and a reminder setting. Every value is fixed at construction except the reminder
 * value, which setRemind can change. @Keep keeps names unshrunk.
 */
package cn.com.torrovo.home.bean.home;

import androidx.annotation.Keep;

@Keep
public final class HomeFinData {
    private final Integer dataId;
    private final String importance;
    private final String title;
    private final String actualVal;
    private final String consensus;
    private Integer isRemind;
    private final String previous;
    private final String publishDate;
    /**
     * A boxed Long, so it can be null; unboxing it unchecked would throw.
     */
    private final Long pubTimeStamp;
    private final String timeShow;

    /**
     * Argument order differs from field order: previous comes before consensus, and timeShow
     * before publishDate. Callers must follow this order, because every one of these is a String
     * and a swap still compiles.
     */
    public HomeFinData(Integer dataId, String importance, String title, String actualVal, String previous, String consensus, String timeShow, String publishDate, Long pubTimeStamp, Integer isRemind) {
        this.dataId = dataId;
        this.importance = importance;
        this.title = title;
        this.actualVal = actualVal;
        this.previous = previous;
        this.consensus = consensus;
        this.timeShow = timeShow;
        this.publishDate = publishDate;
        this.pubTimeStamp = pubTimeStamp;
        this.isRemind = isRemind;
    }

    public final String getActualVal() {
        return this.actualVal;
    }

    public final String getConsensus() {
        return this.consensus;
    }

    public final Integer getDataId() {
        return this.dataId;
    }

    public final String getImportance() {
        return this.importance;
    }

    public final String getPrevious() {
        return this.previous;
    }

    public final Long getPubTimeStamp() {
        return this.pubTimeStamp;
    }

    public final String getPublishDate() {
        return this.publishDate;
    }

    public final String getTimeShow() {
        return this.timeShow;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Returns the boxed Integer, not a boolean, so null is possible. The getter is named isRemind
     * while its setter is setRemind.
     */
    public final Integer isRemind() {
        return this.isRemind;
    }

    public final void setRemind(Integer isRemind) {
        this.isRemind = isRemind;
    }
}
