/*
 * Mutable snapshot built once from a Tick: four nullable Double values are narrowed to floats,
 * with null read as 0, and two more are taken as strings. After that, setters let callers
 * overwrite any field.
 */
package cn.com.torrovo.common.socket.data;

import androidx.annotation.Keep;

import cn.com.torrovo.ui.common.Tick;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class SocketSymbolData {
    private float ask;
    private float bid;
    private float high;
    private String lasttime;
    private float low;
    private String symbol;

    /**
     * A null Double gives 0.0F, so a missing value cannot be told from a real zero later.
     * Narrowing to float keeps about seven significant digits, e.g. 1.234567891 becomes 1.2345679.
     */
    public SocketSymbolData(Tick tick) {
        Intrinsics.checkNotNullParameter(tick, "tickObj");
        Double ask = tick.getA();
        this.ask = ask != null ? (float) ask.doubleValue() : 0.0F;
        Double bid = tick.getB();
        this.bid = bid != null ? (float) bid.doubleValue() : 0.0F;
        Double highBid = tick.getHb();
        this.high = highBid != null ? (float) highBid.doubleValue() : 0.0F;
        Double lowBid = tick.getLb();
        this.low = lowBid != null ? (float) lowBid.doubleValue() : 0.0F;
        // The symbol is stored as returned, with no null check here, even though setSymbol rejects
        // null.
        this.symbol = tick.getP();
        // String.valueOf turns the result of getT() into text; if that result were a null object,
        // the field would hold the four letters null.
        this.lasttime = String.valueOf(tick.getT());
    }

    public final float getAsk() {
        return this.ask;
    }

    public final float getBid() {
        return this.bid;
    }

    public final float getHigh() {
        return this.high;
    }

    public final String getLasttime() {
        return this.lasttime;
    }

    public final float getLow() {
        return this.low;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final void setAsk(float ask) {
        this.ask = ask;
    }

    public final void setBid(float bid) {
        this.bid = bid;
    }

    public final void setHigh(float high) {
        this.high = high;
    }

    public final void setLasttime(String lasttime) {
        Intrinsics.checkNotNullParameter(lasttime, "<set-?>");
        this.lasttime = lasttime;
    }

    public final void setLow(float low) {
        this.low = low;
    }

    public final void setSymbol(String symbol) {
        Intrinsics.checkNotNullParameter(symbol, "<set-?>");
        this.symbol = symbol;
    }
}
