/*
 * Holds a list of OtherMsgObj by reference; a null list and an empty list both pass through
 * unchanged.
 */
package cn.com.torrovo.page.msg.bean.other;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class OtherMsgData {
    private List<OtherMsgObj> obj;

    public final List<OtherMsgObj> getObj() {
        return obj;
    }

    public final void setObj(List<OtherMsgObj> list) {
        this.obj = list;
    }
}
