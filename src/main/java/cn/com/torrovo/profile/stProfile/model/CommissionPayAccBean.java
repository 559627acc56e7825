/*
 * Response wrapper for the commission payment account: the BaseData code and message plus a
 * nullable data payload with a plain getter and setter.
 */
package cn.com.torrovo.profile.stProfile.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class CommissionPayAccBean extends BaseData {
    private CommissionPaymentAccountData data;

    public final CommissionPaymentAccountData getData() {
        return this.data;
    }

    public final void setData(CommissionPaymentAccountData commissionPaymentAccountData) {
        this.data = commissionPaymentAccountData;
    }
}
