/*
 * Holds the K, D and J values of one candle. setKdj writes all three and marks the entity
 * computed, and reset zeroes them after the base reset.
 */
package com.github.zaldavex.kchartlib.helper.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class KdjIndexEntity extends BaseIndexEntity {
    float k, d, j;

    public float getK() {
        return k;
    }

    public float getD() {
        return d;
    }

    public float getJ() {
        return j;
    }

    /**
     * The three values are stored before setComputed(true), so the flag is raised only after the
     * fields are updated.
     */
    public void setKdj(float k, float d, float j) {
        this.k = k;
        this.d = d;
        this.j = j;
        setComputed(true);
    }

    @Override
    public void reset() {
        super.reset();
        k = d = j = 0F;
    }

    @NonNull
    @Override
    public String toString() {
        return "KDJIndexEntity{" +
                "k=" + k +
                ", d=" + d +
                ", j=" + j +
                '}';
    }
}
