package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import unnamed.z62;

/**
 * Holds leverage as text, set once and never parsed into a number here.
 */
@Keep
public final class SocketUserRecord {
    private final String leverage;

    public SocketUserRecord(String leverage) {
        z62.g(leverage, "leverage");
        this.leverage = leverage;
    }

    public final String getLeverage() {
        return this.leverage;
    }
}
