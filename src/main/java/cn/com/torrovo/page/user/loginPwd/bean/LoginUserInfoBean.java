/*
 * Mutable record of thirteen account fields, each with a plain getter and setter and no validation
 * or logic between them.
 */
package cn.com.torrovo.page.user.loginPwd.bean;

import androidx.annotation.Keep;

@Keep
public final class LoginUserInfoBean {

    private String accountServer;
    private String accountType;
    /**
     * The field is spelled acountCd, and its getter and setter use the same spelling; renaming one
     * without the others splits the property name.
     */
    private String acountCd;
    private String currencyType;
    private String id;
    /**
     * lastLoginDate and reqDate are kept as raw strings; nothing here parses or checks their
     * format.
     */
    private String lastLoginDate;
    /**
     * mt4Password is held as a plain String and returned unchanged by its getter.
     */
    private String mt4Password;
    private String platform;
    private String reqDate;
    /**
     * restCnt is the only numeric field, a double defaulting to 0.0, so an unset value reads the
     * same as a real zero; every other field defaults to null.
     */
    private double restCnt;
    private String state;
    private String userId;
    private String userNick;

    public final String getAccountServer() {
        return this.accountServer;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public final String getAcountCd() {
        return this.acountCd;
    }

    public final String getCurrencyType() {
        return this.currencyType;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLastLoginDate() {
        return this.lastLoginDate;
    }

    public final String getMt4Password() {
        return this.mt4Password;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final String getReqDate() {
        return this.reqDate;
    }

    public final double getRestCnt() {
        return this.restCnt;
    }

    public final String getState() {
        return this.state;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserNick() {
        return this.userNick;
    }

    public final void setAccountServer(String accountServer) {
        this.accountServer = accountServer;
    }

    public final void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public final void setAcountCd(String acountCd) {
        this.acountCd = acountCd;
    }

    public final void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLastLoginDate(String lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public final void setMt4Password(String mt4Password) {
        this.mt4Password = mt4Password;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public final void setRestCnt(double restCnt) {
        this.restCnt = restCnt;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
