/*
 * Wraps a PromoData payload in a BaseData subclass, with the reference fixed at construction.
 */
package cn.com.torrovo.signals.bean.live;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class LivePromoData extends BaseData {
    private final PromoData data;

    public LivePromoData(PromoData data) {
        // Kotlin's null check throws here, naming "data", so getData cannot return null for
        // objects built by this constructor.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final PromoData getData() {
        return this.data;
    }
}
