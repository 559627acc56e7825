/*
 * Pairs an account id string with an int account type code; implementing Serializable lets Java
 * serialization write both fields, and an unset type reads as 0.
 */
package cn.com.torrovo.page.user.accountManager.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public final class Mt4AccountApplyType implements Serializable {

    private String mt4AccountId;
    private int mt4AccountType;


    public final String getMt4AccountId() {
        return this.mt4AccountId;
    }

    public final int getMt4AccountType() {
        return this.mt4AccountType;
    }

    public final void setMt4AccountId(String mt4AccountId) {
        this.mt4AccountId = mt4AccountId;
    }

    public final void setMt4AccountType(int mt4AccountType) {
        this.mt4AccountType = mt4AccountType;
    }

}
