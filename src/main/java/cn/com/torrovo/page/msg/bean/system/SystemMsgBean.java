/*
 * Extends BaseData with one SystemMsgData payload, in the same wrapper shape as the notice and
 * other-message beans beside it.
 */
package cn.com.torrovo.page.msg.bean.system;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class SystemMsgBean extends BaseData {
    private SystemMsgData data;

    public final SystemMsgData getData() {
        return data;
    }

    public final void setData(SystemMsgData systemMsgData) {
        this.data = systemMsgData;
    }
}
