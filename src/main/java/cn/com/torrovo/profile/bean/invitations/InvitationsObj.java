/*
 * Holds invitation data as plain strings: headPic, nickName, an isInvite flag, referee ids and
 * URLs, a qrcodeUrl, an inviteCode and a list of activity picture strings. All values come in
 * through the nine-argument constructor and can then be replaced one at a time through setters.
 * Nothing is parsed or checked.
 */
package cn.com.torrovo.profile.bean.invitations;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class InvitationsObj {

    private String headPic;
    private String nickName;
    /**
     * isInvite is a String, not a boolean, so callers must compare its text. Its accessors are
     * isInvite() and setInvite() rather than getIsInvite and setIsInvite.
     */
    private String isInvite;
    private String refereeUserId;
    private String refereeMt4AccountId;
    private String refereeUrl;
    private String qrcodeUrl;
    private String inviteCode;
    private List<String> listActivityPic;

    /**
     * The constructor takes isInvite first, ahead of headPic and nickName, which is not the order
     * the fields are declared in. Eight of its arguments are Strings, so swapped arguments still
     * compile; match them by parameter name.
     */
    public InvitationsObj(String isInvite, String headPic, String nickName, String refereeUserId, String refereeMt4AccountId, String refereeUrl, String qrcodeUrl, String inviteCode, List<String> listActivityPic) {
        this.isInvite = isInvite;
        this.headPic = headPic;
        this.nickName = nickName;
        this.refereeUserId = refereeUserId;
        this.refereeMt4AccountId = refereeMt4AccountId;
        this.refereeUrl = refereeUrl;
        this.qrcodeUrl = qrcodeUrl;
        this.inviteCode = inviteCode;
        // The list is stored by reference, so later changes the caller makes to it show up through
        // getListActivityPic.
        this.listActivityPic = listActivityPic;
    }

    public final String getHeadPic() {
        return this.headPic;
    }

    public final String getInviteCode() {
        return this.inviteCode;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getQrcodeUrl() {
        return this.qrcodeUrl;
    }

    public final String getRefereeMt4AccountId() {
        return this.refereeMt4AccountId;
    }

    public final String getRefereeUrl() {
        return this.refereeUrl;
    }

    public final String getRefereeUserId() {
        return this.refereeUserId;
    }

    public final List<String> getListActivityPic() {
        return this.listActivityPic;
    }

    public final String isInvite() {
        return this.isInvite;
    }

    public final void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public final void setInvite(String isInvite) {
        this.isInvite = isInvite;
    }

    public final void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public final void setListActivityPic(List<String> listActivityPic) {
        this.listActivityPic = listActivityPic;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public final void setRefereeMt4AccountId(String refereeMt4AccountId) {
        this.refereeMt4AccountId = refereeMt4AccountId;
    }

    public final void setRefereeUrl(String refereeUrl) {
        this.refereeUrl = refereeUrl;
    }

    public final void setRefereeUserId(String refereeUserId) {
        this.refereeUserId = refereeUserId;
    }

}
