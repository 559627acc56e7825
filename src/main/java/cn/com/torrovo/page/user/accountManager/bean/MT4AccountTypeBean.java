/*
 * Extends BaseData with one MT4AccountTypeData payload; reaching the account-type details takes
 * getData().getObj(), and either step can be null.
 */
package cn.com.torrovo.page.user.accountManager.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.common.base.BaseData;

@Keep
public final class MT4AccountTypeBean extends BaseData {

    private MT4AccountTypeData data;


    public final MT4AccountTypeData getData() {
        return this.data;
    }

    public final void setData(MT4AccountTypeData mT4AccountTypeData) {
        this.data = mT4AccountTypeData;
    }
}
