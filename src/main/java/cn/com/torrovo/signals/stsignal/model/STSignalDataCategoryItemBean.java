/*
 * Wraps a single CategoryObj payload in data, on top of the BaseData fields; data stays null until
 * set.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class STSignalDataCategoryItemBean extends BaseData {
    private CategoryObj data;

    public final CategoryObj getData() {
        return this.data;
    }

    public final void setData(CategoryObj categoryObj) {
        this.data = categoryObj;
    }
}
