/*
 * Holds four optional statistics for a signal: three boxed Double values and a date kept as a
 * String, each read and written through plain getters and setters. Every field starts null and
 * stays null until set, so callers must check before unboxing.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class OtherObj implements Serializable {
    private Double avgHoldingTime;
    private String initialTradeDate;
    private Double profitableWeek;
    private Double weekTrades;

    public final Double getAvgHoldingTime() {
        return this.avgHoldingTime;
    }

    public final String getInitialTradeDate() {
        return this.initialTradeDate;
    }

    public final Double getProfitableWeek() {
        return this.profitableWeek;
    }

    public final Double getWeekTrades() {
        return this.weekTrades;
    }

    public final void setAvgHoldingTime(Double d) {
        this.avgHoldingTime = d;
    }

    public final void setInitialTradeDate(String str) {
        this.initialTradeDate = str;
    }

    public final void setProfitableWeek(Double d) {
        this.profitableWeek = d;
    }

    public final void setWeekTrades(Double d) {
        this.weekTrades = d;
    }
}
