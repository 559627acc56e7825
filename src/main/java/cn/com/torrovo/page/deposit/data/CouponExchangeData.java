/*
 * Wraps one DepositCouponDetail in obj. Unlike CouponExchangeBean, neither the constructor nor the
 * setter checks for null, so obj may hold null.
 */
package cn.com.torrovo.page.deposit.data;

import androidx.annotation.Keep;

@Keep
public final class CouponExchangeData {
    private DepositCouponDetail obj;

    public CouponExchangeData(DepositCouponDetail depositCouponDetail) {
        this.obj = depositCouponDetail;
    }

    public final DepositCouponDetail getObj() {
        return this.obj;
    }

    public final void setObj(DepositCouponDetail depositCouponDetail) {
        this.obj = depositCouponDetail;
    }

}
