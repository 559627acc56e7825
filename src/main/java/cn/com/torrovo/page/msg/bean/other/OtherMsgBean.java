/*
 * Extends BaseData with one OtherMsgData payload; the field has no default, so getData returns
 * null until setData runs.
 */
package cn.com.torrovo.page.msg.bean.other;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class OtherMsgBean extends BaseData {

    private OtherMsgData data;

    public final OtherMsgData getData() {
        return data;
    }

    public final void setData(OtherMsgData otherMsgData) {
        this.data = otherMsgData;
    }
}
