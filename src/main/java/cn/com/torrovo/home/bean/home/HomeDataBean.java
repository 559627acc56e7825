/*
 * Holds one HomeObjData as obj. The value is set once in the constructor and read through getObj.
 */
package cn.com.torrovo.home.bean.home;

import androidx.annotation.Keep;

@Keep
public final class HomeDataBean {
    private final HomeObjData obj;

    public HomeDataBean(HomeObjData homeObjData) {
        this.obj = homeObjData;
    }

    public final HomeObjData getObj() {
        return this.obj;
    }
}
