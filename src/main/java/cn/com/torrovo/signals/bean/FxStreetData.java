/*
 * Holds a FxStreetBeanList payload in a BaseData subclass; the data field has no setter or
 * constructor, so it is only read through getData.
 */
package cn.com.torrovo.signals.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class FxStreetData extends BaseData {
    private FxStreetBeanList data;

    public final FxStreetBeanList getData() {
        return this.data;
    }
}
