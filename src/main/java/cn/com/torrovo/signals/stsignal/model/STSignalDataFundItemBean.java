/*
 * Carries a list of FundObj items in data, on top of BaseData; the setter stores the list and the
 * getter returns that same reference.
 */
package cn.com.torrovo.signals.stSignal.model;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import java.util.ArrayList;

@Keep
public final class STSignalDataFundItemBean extends BaseData {
    private ArrayList<FundObj> data;

    public final ArrayList<FundObj> getData() {
        return this.data;
    }

    public final void setData(ArrayList<FundObj> arrayList) {
        this.data = arrayList;
    }
}
