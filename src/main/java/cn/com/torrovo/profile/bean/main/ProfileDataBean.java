/*
 * Immutable wrapper holding a single final ProfileObjData that is fixed at construction. It has no
 * setter, and getObj may return null.
 */
package cn.com.torrovo.profile.bean.main;

import androidx.annotation.Keep;

@Keep
public final class ProfileDataBean {

    private final ProfileObjData obj;

    public ProfileDataBean(ProfileObjData obj) {
        this.obj = obj;
    }

    public final ProfileObjData getObj() {
        return this.obj;
    }

}
