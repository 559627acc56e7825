/*
 * Extends BaseData with a CSContactusData payload whose obj is a list; this wrapper only stores
 * and returns that payload, which is null until set.
 */
package cn.com.torrovo.page.msg.bean.customerService;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class CSContactusBean extends BaseData {
    private CSContactusData data;

    public final CSContactusData getData() {
        return data;
    }

    public final void setData(CSContactusData cSContactusData) {
        this.data = cSContactusData;
    }
}
