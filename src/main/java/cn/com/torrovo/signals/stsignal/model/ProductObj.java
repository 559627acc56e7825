/*
 * Holds per-product trade statistics, mostly as Strings, with the trade count as a boxed Double.
 * The no-argument constructor goes through the masked constructor, which in turn forwards to the
 * four-argument one.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ProductObj implements Serializable {
    private String product;
    private String profitableTradesPercent;
    private Double trades;
    private String tradesPercent;

    public ProductObj() {
        // Mask 15 is binary 1111, so all four bits are set and every field ends up null.
        this((String) null, (String) null, (Double) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    public final String getProduct() {
        return this.product;
    }

    public final String getProfitableTradesPercent() {
        return this.profitableTradesPercent;
    }

    public final Double getTrades() {
        return this.trades;
    }

    public final String getTradesPercent() {
        return this.tradesPercent;
    }

    public final void setProduct(String str) {
        this.product = str;
    }

    public final void setProfitableTradesPercent(String str) {
        this.profitableTradesPercent = str;
    }

    public final void setTrades(Double d) {
        this.trades = d;
    }

    public final void setTradesPercent(String str) {
        this.tradesPercent = str;
    }

    /**
     * Assigns the four values as given, with no null or range checks.
     */
    public ProductObj(String str, String str2, Double d, String str3) {
        this.product = str;
        this.profitableTradesPercent = str2;
        this.trades = d;
        this.tradesPercent = str3;
    }

    // Each set bit in the mask replaces the matching argument with null.
    public ProductObj(String str, String str2, Double d, String str3, int i, DefaultConstructorMarker marker) {
        // For example, mask 5 sets bits 1 and 4, so product and trades become null while
        // profitableTradesPercent and tradesPercent keep their arguments; the marker argument is
        // never read.
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2, (i & 4) != 0 ? null : d, (i & 8) != 0 ? null : str3);
    }
}
