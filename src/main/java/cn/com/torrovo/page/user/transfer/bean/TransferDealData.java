/*
 * Wraps one TransferDealObj under @Keep; it can be built empty, with obj null, or with an obj
 * given up front.
 */
package cn.com.torrovo.page.user.transfer.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class TransferDealData {
    private TransferDealObj obj;

    public TransferDealData() {
        this(null, 1, null);
    }

    public final TransferDealObj getObj() {
        return this.obj;
    }

    public final void setObj(TransferDealObj transferDealObj) {
        this.obj = transferDealObj;
    }

    public TransferDealData(TransferDealObj transferDealObj) {
        this.obj = transferDealObj;
    }

    /**
     * When bit 0 of the mask is set the argument is ignored and obj becomes null, which is how the
     * no-arg constructor gets its empty instance.
     */
    public TransferDealData(TransferDealObj transferDealObj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : transferDealObj);
    }
}
