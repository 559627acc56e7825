/*
 * Holds one AppVersionObjBean under obj; unlike most wrappers here it does not extend BaseData, so
 * this is its only field.
 */
package cn.com.torrovo.page.setting.bean;

import androidx.annotation.Keep;

@Keep
public final class AppVersionDataBean {
    private AppVersionObjBean obj;

    public final AppVersionObjBean getObj() {
        return this.obj;
    }

    public final void setObj(AppVersionObjBean appVersionObjBean) {
        this.obj = appVersionObjBean;
    }
}
