/*
 * Wraps a UserOnlineObj in a mutable obj field; the constructor sets it and setObj may replace it
 * later, and both accept null.
 */
package cn.com.torrovo.home.bean;

import androidx.annotation.Keep;

@Keep
public final class UserOnlineData {
    private UserOnlineObj obj;

    public UserOnlineData(UserOnlineObj userOnlineObj) {
        this.obj = userOnlineObj;
    }

    public final UserOnlineObj getObj() {
        return this.obj;
    }

    public final void setObj(UserOnlineObj userOnlineObj) {
        this.obj = userOnlineObj;
    }
}
