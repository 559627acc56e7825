/*
 * Holds the fields of one tick as boxed numbers and strings with plain accessors; SseMarketData
 * keeps lists of these.
 */
package cn.com.torrovo.ui.common;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Tick {
    /**
     * All numeric fields are boxed and start null, so unboxing a getter's result before its setter
     * has run throws NullPointerException.
     */
    private Double a;
    private Double _as;
    private Double b;
    private Double bs;
    private Double ha;
    private Double hb;
    private Double la;
    private Double lb;
    /**
     * Both start as ""; setP rejects null while setPt accepts it.
     */
    private String p = "";
    private String pt = "";
    /**
     * A boxed Long that starts null, like the Double fields.
     */
    private Long t;

    public final Double getBs() {
        return this.bs;
    }

    public final void setBs(Double bs) {
        this.bs = bs;
    }

    public final Double getB() {
        return this.b;
    }

    public final void setB(Double b) {
        this.b = b;
    }

    public final Double getA() {
        return this.a;
    }

    public final void setA(Double a) {
        this.a = a;
    }

    public final Double getLb() {
        return this.lb;
    }

    public final void setLb(Double lb) {
        this.lb = lb;
    }

    public final Double getLa() {
        return this.la;
    }

    public final void setLa(Double la) {
        this.la = la;
    }

    public final Double getHb() {
        return this.hb;
    }

    public final void setHb(Double hb) {
        this.hb = hb;
    }

    public final Double getHa() {
        return this.ha;
    }

    public final void setHa(Double ha) {
        this.ha = ha;
    }

    public final String getPt() {
        return this.pt;
    }

    public final void setPt(String pt) {
        this.pt = pt;
    }

    public final String getP() {
        return this.p;
    }

    public final void setP(String p) {
        // Throws on null before the assignment, so p keeps its old value.
        Intrinsics.checkNotNullParameter(p, "<set-?>");
        this.p = p;
    }

    public final Long getT() {
        return this.t;
    }

    public final void setT(Long t) {
        this.t = t;
    }

    public final Double get_as() {
        return this._as;
    }

    public final void set_as(Double _as) {
        this._as = _as;
    }
}
