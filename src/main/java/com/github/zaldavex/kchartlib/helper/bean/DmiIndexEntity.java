/*
 * Holds the five DMI results of one candle, written together by setDmi and cleared by reset.
 * KLineEntity reads them through its DMI getters.
 */
package com.github.zaldavex.kchartlib.helper.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class DmiIndexEntity extends BaseIndexEntity {
    public float plusDMI, minusDMI, dx, adx, adxr;

    public float getPlusDMI() {
        return plusDMI;
    }

    public float getMinusDMI() {
        return minusDMI;
    }

    public float getDx() {
        return dx;
    }

    public float getAdx() {
        return adx;
    }

    public float getAdxr() {
        return adxr;
    }

    /**
     * All five values are stored before setComputed(true), so the computed flag is only raised
     * once every field holds the new result.
     */
    public void setDmi(float plusDMI, float minusDMI, float dx, float adx, float adxr) {
        this.plusDMI = plusDMI;
        this.minusDMI = minusDMI;
        this.dx = dx;
        this.adx = adx;
        this.adxr = adxr;
        setComputed(true);
    }

    @Override
    public void reset() {
        super.reset();
        // super.reset() runs first, then the chained assignment zeroes all five values.
        plusDMI = minusDMI = dx = adx = adxr = 0F;
    }

    @NonNull
    @Override
    public String toString() {
        return "DMIIndexEntity{" +
                "plusDMI=" + plusDMI +
                ", minusDMI=" + minusDMI +
                ", dx=" + dx +
                ", adx=" + adx +
                ", adxr=" + adxr +
                '}';
    }
}
