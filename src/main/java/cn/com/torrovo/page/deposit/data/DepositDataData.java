/*
 * Immutable holder for one DepositDataObj passed in at construction: obj is final with no setter,
 * and it may be null.
 */
package cn.com.torrovo.page.deposit.data;

import androidx.annotation.Keep;

@Keep
public final class DepositDataData {
    private final DepositDataObj obj;

    public DepositDataData(DepositDataObj depositDataObj) {
        this.obj = depositDataObj;
    }

    public final DepositDataObj getObj() {
        return this.obj;
    }
}
