/*
 * Wraps one SignalDataRiskBand payload in data, on top of BaseData; getData returns null until a
 * value is set.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class STSignalDataRiskBandChartBean extends BaseData {
    private SignalDataRiskBand data;

    public final SignalDataRiskBand getData() {
        return this.data;
    }

    public final void setData(SignalDataRiskBand signalDataRiskBand) {
        this.data = signalDataRiskBand;
    }
}
