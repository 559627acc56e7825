/*
 * Wraps a Content payload in a BaseData subclass, with the reference fixed at construction.
 */
package cn.com.torrovo.signals.bean.live;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class FilterChartData extends BaseData {
    private final Content data;

    public FilterChartData(Content data) {
        // Kotlin's null check throws here, naming "data", so getData cannot return null for
        // objects built by this constructor.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final Content getData() {
        return this.data;
    }
}
