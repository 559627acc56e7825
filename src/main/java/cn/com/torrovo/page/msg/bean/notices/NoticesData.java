/*
 * Holds a list of NoticesObj from this package, stored by reference and null until setObj runs.
 */
package cn.com.torrovo.page.msg.bean.notices;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class NoticesData {
    private List<NoticesObj> obj;

    public final List<NoticesObj> getObj() {
        return this.obj;
    }

    public final void setObj(List<NoticesObj> list) {
        this.obj = list;
    }
}
