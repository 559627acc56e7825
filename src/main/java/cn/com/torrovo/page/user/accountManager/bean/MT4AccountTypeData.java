/*
 * Holds one MT4AccountTypeObj under obj, stored and returned by reference, and null until setObj
 * is called.
 */
package cn.com.torrovo.page.user.accountManager.bean;

import androidx.annotation.Keep;

@Keep
public final class MT4AccountTypeData {

    private MT4AccountTypeObj obj;


    public final MT4AccountTypeObj getObj() {
        return this.obj;
    }

    public final void setObj(MT4AccountTypeObj mT4AccountTypeObj) {
        this.obj = mT4AccountTypeObj;
    }

}
