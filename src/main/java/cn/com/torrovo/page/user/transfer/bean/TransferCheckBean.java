/*
 * Holder that adds one TransferCheckData payload to BaseData, set through the constructor or the
 * setter; @Keep stops code shrinking from removing or renaming it.
 */
package cn.com.torrovo.page.user.transfer.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class TransferCheckBean extends BaseData {
    private TransferCheckData data;

    public final TransferCheckData getData() {
        return this.data;
    }

    public final void setData(TransferCheckData transferCheckData) {
        this.data = transferCheckData;
    }

    public TransferCheckBean(TransferCheckData transferCheckData) {
        this.data = transferCheckData;
    }
}
