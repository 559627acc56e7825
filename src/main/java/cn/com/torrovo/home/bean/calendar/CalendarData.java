/*
 * Serializable holder for one CalendarObj. The constructor and setObj both pass their argument
 * through Intrinsics.checkNotNullParameter, which throws on null, so obj is never null once built.
 */
package cn.com.torrovo.home.bean.calendar;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CalendarData implements Serializable {

    private CalendarObj obj;

    public CalendarData(CalendarObj calendarObj) {
        Intrinsics.checkNotNullParameter(calendarObj, "obj");
        this.obj = calendarObj;
    }

    public final CalendarObj getObj() {
        return this.obj;
    }

    public final void setObj(CalendarObj calendarObj) {
        Intrinsics.checkNotNullParameter(calendarObj, "<set-?>");
        this.obj = calendarObj;
    }
}
