/*
 * Holds the two volume averages of one candle. setVol writes both and marks the entity computed,
 * and reset zeroes them once the base reset has run.
 */
package com.github.zaldavex.kchartlib.helper.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class VolIndexEntity extends BaseIndexEntity {
    public float vMA5, vMA10;

    public float getVMA5() {
        return vMA5;
    }

    public float getVMA10() {
        return vMA10;
    }

    /**
     * Both averages are stored before setComputed(true), so the flag is raised only once the pair
     * is in place.
     */
    public void setVol(float vMA5, float vMA10) {
        this.vMA5 = vMA5;
        this.vMA10 = vMA10;
        setComputed(true);
    }

    @Override
    public void reset() {
        super.reset();
        vMA5 = vMA10 = 0f;
    }

    @NonNull
    @Override
    public String toString() {
        return "VolIndexEntity{" +
                "vMA5=" + vMA5 +
                ", vMA10=" + vMA10 +
                '}';
    }
}
