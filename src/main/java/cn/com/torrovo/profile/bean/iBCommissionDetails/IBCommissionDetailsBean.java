/*
 * Extends BaseData with one IBCommissionDetailsData payload. That payload stays null until setData
 * is called, and getData hands it back unchecked.
 */
package cn.com.torrovo.profile.bean.iBCommissionDetails;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class IBCommissionDetailsBean extends BaseData{

    private IBCommissionDetailsData data;

    public final IBCommissionDetailsData getData() {
        return this.data;
    }

    public final void setData(IBCommissionDetailsData data) {
        this.data = data;
    }

}
