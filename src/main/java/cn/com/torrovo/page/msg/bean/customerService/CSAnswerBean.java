/*
 * Extends BaseData with one CSAnswerData payload; getData returns null until setData stores a
 * value, with no copying or checks.
 */
package cn.com.torrovo.page.msg.bean.customerService;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class CSAnswerBean extends BaseData {
    private CSAnswerData data;

    public final CSAnswerData getData() {
        return data;
    }

    public final void setData(CSAnswerData cSAnswerData) {
        this.data = cSAnswerData;
    }
}
