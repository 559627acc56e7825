/*
 * Holds a single RSI value per candle. setRsi stores it and marks the entity computed, and reset
 * clears it back to 0 after the base reset.
 */
package com.github.zaldavex.kchartlib.helper.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class RsiIndexEntity extends BaseIndexEntity {
    public float rsi;

    public float getRsi() {
        return rsi;
    }

    public void setRsi(float rsi) {
        this.rsi = rsi;
        setComputed(true);
    }

    @Override
    public void reset() {
        super.reset();
        this.rsi = 0F;
    }

    @NonNull
    @Override
    public String toString() {
        return "RSIIndexEntity{" +
                "rsi=" + rsi +
                '}';
    }
}
