/*
 * Extends BaseData with one CSQuestsData payload holding a list of CSQuestsObj; getData returns
 * null until setData is called.
 */
package cn.com.torrovo.page.msg.bean.customerService;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class CSQuestsBean extends BaseData {
    private CSQuestsData data;

    public final CSQuestsData getData() {
        return data;
    }

    public final void setData(CSQuestsData cSQuestsData) {
        this.data = cSQuestsData;
    }
}
