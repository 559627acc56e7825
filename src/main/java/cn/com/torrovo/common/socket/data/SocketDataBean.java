/*
 * Immutable holder for a market string, a list of SocketRecord, an st string and a list of
 * MarketCloseData. The constructor checks the four arguments in order and throws
 * NullPointerException naming the first null one, before any field is assigned. The lists are kept
 * as passed, so the getters return the caller's own list objects.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SocketDataBean {

    private final String market;

    private final List<SocketRecord> record;

    private final String st;

    private final List<MarketCloseData> tradeTime;

    public SocketDataBean(String market, List<SocketRecord> record, String st, List<MarketCloseData> tradeTime) {
        Intrinsics.checkNotNullParameter(market, "market");
        Intrinsics.checkNotNullParameter(record, "record");
        Intrinsics.checkNotNullParameter(st, "st");
        Intrinsics.checkNotNullParameter(tradeTime, "tradeTime");
        this.market = market;
        this.record = record;
        this.st = st;
        this.tradeTime = tradeTime;
    }

    public final String getMarket() {
        return this.market;
    }

    public final List<SocketRecord> getRecord() {
        return this.record;
    }

    public final String getSt() {
        return this.st;
    }

    public final List<MarketCloseData> getTradeTime() {
        return this.tradeTime;
    }
}
