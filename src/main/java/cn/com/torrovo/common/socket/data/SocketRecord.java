/*
 * Immutable holder that pairs a SocketTradeRecord and a SocketUserRecord with an int type code;
 * both records are required at construction and are only read back through getters.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SocketRecord {
    private final SocketTradeRecord TradeRecord;
    private final int type;
    private final SocketUserRecord UserRecord;

    /**
     * Both records are checked before any field is assigned, so a null argument throws here and no
     * partly filled instance is created; type takes any int.
     */
    public SocketRecord(SocketTradeRecord tradeRecord, int type, SocketUserRecord userRecord) {
        Intrinsics.checkNotNullParameter(tradeRecord, "TradeRecord");
        Intrinsics.checkNotNullParameter(userRecord, "UserRecord");
        this.TradeRecord = tradeRecord;
        this.type = type;
        this.UserRecord = userRecord;
    }

    public final SocketTradeRecord getTradeRecord() {
        return this.TradeRecord;
    }

    public final int getType() {
        return this.type;
    }

    public final SocketUserRecord getUserRecord() {
        return this.UserRecord;
    }
}
