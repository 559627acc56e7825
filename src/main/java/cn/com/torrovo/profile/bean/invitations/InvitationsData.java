/*
 * Wraps one InvitationsObj, given to the constructor and replaceable through setObj. Passing null
 * to either leaves getObj returning null.
 */
package cn.com.torrovo.profile.bean.invitations;

import androidx.annotation.Keep;

@Keep
public final class InvitationsData {

    private InvitationsObj obj;

    public InvitationsData(InvitationsObj obj) {
        this.obj = obj;
    }

    public final InvitationsObj getObj() {
        return this.obj;
    }

    public final void setObj(InvitationsObj obj) {
        this.obj = obj;
    }

}
