/*
 * Middle layer holding one CommissionManageObj, null until setObj runs, so a chain such as
 * getData().getObj() needs a null check at each step.
 */
package cn.com.torrovo.profile.bean.commissionManage;

import androidx.annotation.Keep;

@Keep
public final class CommissionManageData {

    private CommissionManageObj obj;

    public final CommissionManageObj getObj() {
        return this.obj;
    }

    public final void setObj(CommissionManageObj obj) {
        this.obj = obj;
    }

}
