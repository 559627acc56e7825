/*
 * Holds a single SAR value per candle. setSar stores it and marks the entity computed, and reset
 * returns it to 0 after the base reset.
 */
package com.github.zaldavex.kchartlib.helper.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class SarIndexEntity extends BaseIndexEntity {
    public float sar;

    public float getSar() {
        return sar;
    }

    public void setSar(float sar) {
        this.sar = sar;
        setComputed(true);
    }

    @Override
    public void reset() {
        super.reset();
        this.sar = 0F;
    }

    @NonNull
    @Override
    public String toString() {
        return "SARIndexEntity{" +
                "Sar=" + sar +
                '}';
    }
}
