/*
 * Mutable holder for one account's details: eight String fields plus a nested
 * AccountIBSecondDetail, each with a plain getter and setter and no validation.
 */
package cn.com.torrovo.page.user.accountManager.bean;

/**
 * No constructor is declared, so every field starts as null until its setter is called.
 */
public class AcountIBDetail {
    private String state;
    private String acountCd;
    private String nickName;
    private String accountServer;
    private String platform;
    private String accountType;
    private String accountDealType;
    /**
     * Nested detail object. getDetailData returns this stored reference itself, so changes made
     * through it show up wherever this bean is held.
     */
    private AccountIBSecondDetail detailData;
    /**
     * Held as text rather than a boolean; it stays null until setSecondSuccess runs.
     */
    private String secondSuccess;

    public AccountIBSecondDetail getDetailData() {
        return detailData;
    }

    public String getSecondSuccess() {
        return secondSuccess;
    }

    public void setSecondSuccess(String secondSuccess) {
        this.secondSuccess = secondSuccess;
    }

    public void setDetailData(AccountIBSecondDetail detailData) {
        this.detailData = detailData;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAcountCd() {
        return acountCd;
    }

    public void setAcountCd(String acountCd) {
        this.acountCd = acountCd;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccountServer() {
        return accountServer;
    }

    public void setAccountServer(String accountServer) {
        this.accountServer = accountServer;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountDealType() {
        return accountDealType;
    }

    public void setAccountDealType(String accountDealType) {
        this.accountDealType = accountDealType;
    }
}
