/*
 * Immutable wrapper holding a leverage value as a non-null String, checked at construction; no
 * parsing or range check is done here.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SocketUserRecord {
    private final String leverage;

    public SocketUserRecord(String leverage) {
        Intrinsics.checkNotNullParameter(leverage, "leverage");
        this.leverage = leverage;
    }

    public final String getLeverage() {
        return this.leverage;
    }
}
