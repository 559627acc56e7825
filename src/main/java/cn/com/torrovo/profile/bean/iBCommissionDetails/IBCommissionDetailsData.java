/*
 * Middle layer holding one IBCommissionDetailsObj, null until setObj runs, so callers walking down
 * from the bean must check it.
 */
package cn.com.torrovo.profile.bean.iBCommissionDetails;

import androidx.annotation.Keep;

@Keep
public final class IBCommissionDetailsData {

    private IBCommissionDetailsObj obj;

    public final IBCommissionDetailsObj getObj() {
        return this.obj;
    }

    public final void setObj(IBCommissionDetailsObj obj) {
        this.obj = obj;
    }

}
