/*
 * Wraps a LikeCount payload in a BaseData subclass, with the reference fixed at construction.
 */
package cn.com.torrovo.signals.bean.live;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class LiveLikes extends BaseData {
    private final LikeCount data;

    public LiveLikes(LikeCount data) {
        // Kotlin's null check throws here, naming "data", so getData never returns null after this
        // constructor.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final LikeCount getData() {
        return this.data;
    }
}
