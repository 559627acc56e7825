/*
 * Wraps one GetMobileObj in a mutable holder; the constructor sets it and setObj can replace it
 * later.
 */
package cn.com.torrovo.profile.bean.changePwd;

import androidx.annotation.Keep;

@Keep
public final class GetMobileData {

    private GetMobileObj obj;

    public GetMobileData(GetMobileObj obj) {
        this.obj = obj;
    }

    public final GetMobileObj getObj() {
        return obj;
    }

    public final void setObj(GetMobileObj obj) {
        this.obj = obj;
    }
}
