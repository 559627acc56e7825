/*
 * Carries two integer codes for an account, accountDealType and mt4_account_type, whose values are
 * not interpreted anywhere here.
 */
package cn.com.torrovo.profile.bean.iBLevel;

import androidx.annotation.Keep;

@Keep
public final class IBLevelObjAccountMt4 {

    private int accountDealType;
    /**
     * Both codes read 0 until set, so an unset code and a code that is really 0 look the same to
     * callers.
     */
    private int mt4_account_type;

    public final int getAccountDealType() {
        return this.accountDealType;
    }

    public final int getMt4_account_type() {
        return this.mt4_account_type;
    }

    public final void setAccountDealType(int accountDealType) {
        this.accountDealType = accountDealType;
    }

    public final void setMt4_account_type(int mt4_account_type) {
        this.mt4_account_type = mt4_account_type;
    }

}
