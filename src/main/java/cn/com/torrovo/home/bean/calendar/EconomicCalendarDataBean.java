package cn.com.torrovo.home.bean.calendar;

import androidx.annotation.Keep;

import unnamed.z62;

@Keep
public final class EconomicCalendarDataBean {
    /**
     * Final and set once in the constructor, after the z62.g call.
     */
    private final EconomicCalendarObjBean obj;

    public EconomicCalendarDataBean(EconomicCalendarObjBean economicCalendarObjBean) {
        z62.g(economicCalendarObjBean, "obj");
        this.obj = economicCalendarObjBean;
    }

    public final EconomicCalendarObjBean getObj() {
        return this.obj;
    }
}
