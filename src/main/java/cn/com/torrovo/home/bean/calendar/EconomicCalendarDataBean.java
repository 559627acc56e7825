/*
 * Immutable holder for one EconomicCalendarObjBean; the constructor throws on a null argument via
 * checkNotNullParameter, so getObj never returns null.
 */
package cn.com.torrovo.home.bean.calendar;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class EconomicCalendarDataBean {
    private final EconomicCalendarObjBean obj;

    public EconomicCalendarDataBean(EconomicCalendarObjBean economicCalendarObjBean) {
        Intrinsics.checkNotNullParameter(economicCalendarObjBean, "obj");
        this.obj = economicCalendarObjBean;
    }

    public final EconomicCalendarObjBean getObj() {
        return this.obj;
    }
}
