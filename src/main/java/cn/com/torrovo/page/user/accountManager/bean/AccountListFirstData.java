/*
 * Holds one AccountListFirstObj, not a list, under obj; the getter returns the stored reference,
 * or null before setObj.
 */
package cn.com.torrovo.page.user.accountManager.bean;

import androidx.annotation.Keep;

@Keep
public final class AccountListFirstData {
    private AccountListFirstObj obj;

    public final AccountListFirstObj getObj() {
        return this.obj;
    }

    public final void setObj(AccountListFirstObj accountListFirstObj) {
        this.obj = accountListFirstObj;
    }

}
