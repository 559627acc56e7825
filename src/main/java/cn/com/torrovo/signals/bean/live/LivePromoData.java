package cn.com.torrovo.signals.bean.live;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import unnamed.z62;

@Keep
public final class LivePromoData extends BaseData {
    /**
     * Set once during construction; no setter exists, so the promo payload cannot be swapped.
     */
    private final PromoData data;

    public LivePromoData(PromoData data) {
        z62.g(data, "data");
        this.data = data;
    }

    public final PromoData getData() {
        return this.data;
    }
}
