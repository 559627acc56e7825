/*
 * Wraps one MonthlyReturnRate payload in data, on top of BaseData; the field is null until setData
 * assigns it.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class STSignalDataReturnRateItemBean extends BaseData {
    private MonthlyReturnRate data;

    public final MonthlyReturnRate getData() {
        return this.data;
    }

    public final void setData(MonthlyReturnRate monthlyReturnRate) {
        this.data = monthlyReturnRate;
    }
}
