/*
 * Extends BaseData with one AccountListFirstData payload, which in turn holds a single
 * AccountListFirstObj; both levels are null until their setters run.
 */
package cn.com.torrovo.page.user.accountManager.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class AccountListFirstBean extends BaseData {
    private AccountListFirstData data;

    public final AccountListFirstData getData() {
        return this.data;
    }

    public final void setData(AccountListFirstData accountListFirstData) {
        this.data = accountListFirstData;
    }
}
