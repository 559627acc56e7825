/*
 * Carries a single tradingCode string under @Keep and is the type of the obj field in
 * TransferDealData.
 */
package cn.com.torrovo.page.user.transfer.bean;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class TransferDealObj {
    private String tradingCode;

    public TransferDealObj() {
        this(null, 1, null);
    }

    public final String getTradingCode() {
        return this.tradingCode;
    }

    public final void setTradingCode(String str) {
        this.tradingCode = str;
    }

    public TransferDealObj(String str) {
        this.tradingCode = str;
    }

    /**
     * With mask bit 0 set, as the no-arg constructor passes, the given string is dropped and
     * tradingCode is null.
     */
    public TransferDealObj(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str);
    }
}
