/*
 * Wraps one MoreAboutYouObj given at construction. The getter returns that reference and the
 * setter replaces it; nothing checks for null.
 */
package cn.com.torrovo.page.user.openAccountSecond.bean;

import androidx.annotation.Keep;

@Keep
public final class MoreAboutYouData {

    private MoreAboutYouObj obj;

    public MoreAboutYouData(MoreAboutYouObj moreAboutYouObj) {
        this.obj = moreAboutYouObj;
    }

    public final MoreAboutYouObj getObj() {
        return this.obj;
    }

    public final void setObj(MoreAboutYouObj moreAboutYouObj) {
        this.obj = moreAboutYouObj;
    }
}
