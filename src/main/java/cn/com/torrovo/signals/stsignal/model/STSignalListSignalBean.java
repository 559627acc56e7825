/*
 * Carries a list of SignalSearchData results in data, on top of BaseData; the setter keeps the
 * given list itself, not a copy.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import java.util.ArrayList;

@Keep
public final class STSignalListSignalBean extends BaseData {
    private ArrayList<SignalSearchData> data;

    public final ArrayList<SignalSearchData> getData() {
        return this.data;
    }

    public final void setData(ArrayList<SignalSearchData> arrayList) {
        this.data = arrayList;
    }
}
