/*
 * Holds a list of SystemMsgObj from this package; getObj hands back the stored reference itself,
 * or null.
 */
package cn.com.torrovo.page.msg.bean.system;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class SystemMsgData {
    private List<SystemMsgObj> obj;

    public final List<SystemMsgObj> getObj() {
        return obj;
    }

    public final void setObj(List<SystemMsgObj> list) {
        this.obj = list;
    }

}
