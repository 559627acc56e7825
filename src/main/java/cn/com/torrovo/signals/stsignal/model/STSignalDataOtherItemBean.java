/*
 * Wraps one OtherObj payload in data, on top of BaseData; it is null until set.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class STSignalDataOtherItemBean extends BaseData {
    private OtherObj data;

    public final OtherObj getData() {
        return this.data;
    }

    public final void setData(OtherObj otherObj) {
        this.data = otherObj;
    }
}
