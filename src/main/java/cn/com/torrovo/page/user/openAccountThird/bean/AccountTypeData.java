/*
 * Wraps a list of AccountTypeObj from the constructor; getObj and setObj read and replace that
 * reference with no copying or null check.
 */
package cn.com.torrovo.page.user.openAccountThird.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class AccountTypeData {

    private List<AccountTypeObj> obj;

    public AccountTypeData(List<AccountTypeObj> obj) {
        this.obj = obj;
    }

    public final List<AccountTypeObj> getObj() {
        return this.obj;
    }

    public final void setObj(List<AccountTypeObj> obj) {
        this.obj = obj;
    }
}
