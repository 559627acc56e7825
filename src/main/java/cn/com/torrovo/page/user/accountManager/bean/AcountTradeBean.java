/*
 * Carries one trading account's details as mutable properties, plus two nested detail objects. It
 * implements ie4 and answers getTitle with acountCd. Both success strings start as "-1" and the
 * show flag starts false; every other field starts null. getStDetailData never returns null, but
 * its fallback is a new empty StAccMarginData.Data that is not stored.
 */
package cn.com.torrovo.page.user.accountManager.bean;

import androidx.annotation.Keep;

import cn.com.torrovo.ui.common.StAccMarginData;

import unnamed.ie4;

@Keep
public class AcountTradeBean implements ie4 {
    /**
     * Boxed, so it is null until setIsArchive runs; unboxing getIsArchive into a boolean before
     * then throws NullPointerException.
     */
    private Boolean isArchive;
    private String acountCd;
    private String nickName;
    private String accountType;
    private String platform;
    private String accountServer;
    private String accountDealType;
    private String state;

    //申请请求成功 如果为其他 就是失败
    private String equitySuccess = "-1";
    private String secondSuccess = "-1";

    //是否显示账户交易
    private Boolean isShowAccountInfo = false;
    //二级账户信息
    private String mtsAccount;
    private AccountTradeSecondDetail detailData;
    private StAccMarginData.Data stDetailData;

    public AcountTradeBean() {
    }

    public String getAccountDealType() {
        return accountDealType;
    }

    public String getAccountServer() {
        return accountServer;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAcountCd() {
        return acountCd;
    }

    public AccountTradeSecondDetail getDetailData() {
        return detailData;
    }

    public String getEquitySuccess() {
        return equitySuccess;
    }

    public Boolean getIsArchive() {
        return isArchive;
    }

    /**
     * The getter and setter use the MTS spelling while the field is mtsAccount; both reach the
     * same field.
     */
    public String getMTSAccount() {
        return mtsAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSecondSuccess() {
        return secondSuccess;
    }

    public Boolean getShowAccountInfo() {
        return isShowAccountInfo;
    }

    public StAccMarginData.Data getStDetailData() {
        // falls back to a fresh empty instance without storing it
        if (null == stDetailData) {
            // Each call while the field is null builds a separate object, so two calls return
            // distinct instances.
            return new StAccMarginData.Data();
        }
        return stDetailData;
    }

    public String getState() {
        return state;
    }

    @Override
    public String getTitle() {
        // Satisfies ie4 by returning the account code, so the title is null while acountCd is
        // unset.
        return acountCd;
    }

    public void setAccountDealType(String accountDealType) {
        this.accountDealType = accountDealType;
    }

    public void setAccountServer(String accountServer) {
        this.accountServer = accountServer;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAcountCd(String acountCd) {
        this.acountCd = acountCd;
    }

    public void setDetailData(AccountTradeSecondDetail detailData) {
        this.detailData = detailData;
    }

    public void setEquitySuccess(String equitySuccess) {
        this.equitySuccess = equitySuccess;
    }

    public void setIsArchive(Boolean isArchive) {
        this.isArchive = isArchive;
    }

    public void setMTSAccount(String MTSAccount) {
        this.mtsAccount = MTSAccount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSecondSuccess(String secondSuccess) {
        this.secondSuccess = secondSuccess;
    }

    /**
     * Accepts null, which replaces the false default and makes getShowAccountInfo return null.
     */
    public void setShowAccountInfo(Boolean isShowAccountInfo) {
        this.isShowAccountInfo = isShowAccountInfo;
    }

    /**
     * Storing null here makes getStDetailData fall back to a fresh empty instance again.
     */
    public void setStDetailData(StAccMarginData.Data stDetailData) {
        this.stDetailData = stDetailData;
    }

    public void setState(String state) {
        this.state = state;
    }
}
