/*
 * Holds one TransferDealData payload on top of BaseData, under @Keep so that code shrinking leaves
 * the class and its members intact.
 */
package cn.com.torrovo.page.user.transfer.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class TransferDealBean extends BaseData {
    private TransferDealData data;

    public TransferDealBean() {
        this(null, 1, null);
    }

    public final TransferDealData getData() {
        return this.data;
    }

    public final void setData(TransferDealData transferDealData) {
        this.data = transferDealData;
    }

    public TransferDealBean(TransferDealData transferDealData) {
        this.data = transferDealData;
    }

    /**
     * Bit 0 of the mask means the argument was left out, so null is stored instead; the no-arg
     * constructor passes mask 1 and so leaves data null.
     */
    public TransferDealBean(TransferDealData transferDealData, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : transferDealData);
    }
}
