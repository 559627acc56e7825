/*
 * Carries a list of SignalScreenData entries in data, on top of BaseData; the getter and setter
 * share one list reference with the caller.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import java.util.ArrayList;

@Keep
public final class STSignalScreenItemBean extends BaseData {
    private ArrayList<SignalScreenData> data;

    public final ArrayList<SignalScreenData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<SignalScreenData> arrayList) {
        this.data = arrayList;
    }
}
