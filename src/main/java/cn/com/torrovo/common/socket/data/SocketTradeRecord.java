/*
 * Immutable wrapper around a single order key string, which the constructor requires to be
 * non-null and which no setter can change.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SocketTradeRecord {
    private final String orderKey;

    public SocketTradeRecord(String orderKey) {
        Intrinsics.checkNotNullParameter(orderKey, "orderKey");
        this.orderKey = orderKey;
    }

    public final String getOrderKey() {
        return this.orderKey;
    }
}
