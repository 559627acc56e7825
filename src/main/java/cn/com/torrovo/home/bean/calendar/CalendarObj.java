/*
 * Serializable holder for a list of CalendarObjFinindex entries. The no-argument constructor
 * passes mask 1, so the list defaults to a new empty ArrayList, while the public constructor and
 * setter reject a null list.
 */
package cn.com.torrovo.home.bean.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarObj implements Serializable {

    private List<CalendarObjFinindex> finIndexs;

    public CalendarObj() {
        this(null, 1, null);
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's contents.
     */
    public final List<CalendarObjFinindex> getFinIndexs() {
        return this.finIndexs;
    }

    public final void setFinIndexs(List<CalendarObjFinindex> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.finIndexs = list;
    }

    public CalendarObj(List<CalendarObjFinindex> list) {
        Intrinsics.checkNotNullParameter(list, "finIndexs");
        this.finIndexs = list;
    }

    // Bit 0 of the mask selects the default (empty) list
    public CalendarObj(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // With bit 0 clear the given list passes straight through, so a null list still fails the
        // null check in the one-argument constructor.
        this((mask & 1) != 0 ? new ArrayList() : list);
    }
}
