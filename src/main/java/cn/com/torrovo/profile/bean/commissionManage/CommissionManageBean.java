/*
 * Extends BaseData with one CommissionManageData payload. That payload is null until setData is
 * called, and getData returns it without any check.
 */
package cn.com.torrovo.profile.bean.commissionManage;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class CommissionManageBean extends BaseData{

    private CommissionManageData data;

    public final CommissionManageData getData() {
        return this.data;
    }

    public final void setData(CommissionManageData data) {
        this.data = data;
    }

}
