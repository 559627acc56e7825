/*
 * Response wrapper extending BaseData whose data field holds a CouponExchangeData. Both the
 * constructor and the setter reject a null value with a runtime check before storing it.
 */
package cn.com.torrovo.page.deposit.data;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CouponExchangeBean extends BaseData {
    private CouponExchangeData data;

    public CouponExchangeBean(CouponExchangeData couponExchangeData) {
        Intrinsics.checkNotNullParameter(couponExchangeData, "data");
        this.data = couponExchangeData;
    }

    public final CouponExchangeData getData() {
        return this.data;
    }

    public final void setData(CouponExchangeData couponExchangeData) {
        Intrinsics.checkNotNullParameter(couponExchangeData, "<set-?>");
        this.data = couponExchangeData;
    }

}
