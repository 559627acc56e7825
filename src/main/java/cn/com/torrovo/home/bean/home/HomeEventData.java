/*
 * Holds one event entry; HomeObjData uses this type for both its banner list and its event list.
 * Every value is fixed in the constructor except the name and description, which setters can
 * replace later. @Keep stops code shrinking from removing or renaming the class and its members.
 */
package cn.com.torrovo.home.bean.home;

import androidx.annotation.Keep;

import cn.com.torrovo.home.bean.push.PushBean;

@Keep
public final class HomeEventData {
    private final PushBean appJumpDefModel;
    private final String endTime;
    private final String eventId;
    private String eventsDesc;
    /**
     * The Integer fields can hold null, so unboxing any of them without a check would throw.
     */
    private final Integer eventsHot;
    private String eventsName;
    private final Integer eventsStatus;
    private final String imgUrl;
    private final Integer longTerm;
    private final String startTime;

    /**
     * Parameter order differs from field order: eventId comes first, then the jump model, which is
     * stored as appJumpDefModel.
     */
    public HomeEventData(String eventId, PushBean pushBean, String imgUrl, String startTime, String endTime, Integer eventsStatus, Integer eventsHot, Integer longTerm, String eventsName, String eventsDesc) {
        this.eventId = eventId;
        this.appJumpDefModel = pushBean;
        this.imgUrl = imgUrl;
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventsStatus = eventsStatus;
        this.eventsHot = eventsHot;
        this.longTerm = longTerm;
        this.eventsName = eventsName;
        this.eventsDesc = eventsDesc;
    }

    public final PushBean getAppJumpDefModel() {
        return this.appJumpDefModel;
    }

    public final String getEndTime() {
        return this.endTime;
    }

    public final String getEventId() {
        return this.eventId;
    }

    public final String getEventsDesc() {
        return this.eventsDesc;
    }

    public final Integer getEventsHot() {
        return this.eventsHot;
    }

    public final String getEventsName() {
        return this.eventsName;
    }

    public final Integer getEventsStatus() {
        return this.eventsStatus;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final Integer getLongTerm() {
        return this.longTerm;
    }

    public final String getStartTime() {
        return this.startTime;
    }

    /**
     * The name and description are the only mutable fields. Any code holding this object sees the
     * replaced text.
     */
    public final void setEventsDesc(String eventsDesc) {
        this.eventsDesc = eventsDesc;
    }

    public final void setEventsName(String eventsName) {
        this.eventsName = eventsName;
    }
}
