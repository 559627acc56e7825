/*
 * Plain holder for the ST account record that DbManager caches and that isLogin checks. It has a
 * getter and setter for each field and no behaviour beyond that. A non-empty accountId is what
 * isLogin treats as logged in. currencyType starts as "USD" only through the no-argument
 * constructor. The full constructor overwrites it with whatever is passed, null included.
 */
package cn.com.torrovo.common.greendao.dbUtils;

public class StAccountInfoDetail {
    /**
     * Stays null until the row is inserted.
     */
    private Long id;//唯一id
    private String accountId;//信号提供者负责人id（交易账号id）
    /**
     * Stored as plain text together with the other fields.
     */
    private String stToken;
    private String serverAccountId;//服务端账户id
    private String masterPortfolioId;//信号提供者负责人id(交易账号id)
    private String followPortfolioId;
    private String nickName;
    private String serverId;
    /**
     * The initializer applies only to the no-argument constructor, which DbManager uses when the
     * table is empty.
     */
    private String currencyType="USD";//货币类型 美元 USD、人民币 CNH
    /**
     * Stored as a string flag, so compare it as text rather than parsing it as a number.
     */
    private String isSignal;//是否有信号者权限(已注册) 传0 表示没有 可 申请（有权限后ok）
    private String createdTime;//开户日期

    /**
     * Boxed and null until set, so unboxing getIsStarSignal() into a boolean throws
     * NullPointerException.
     */
    private Boolean isStarSignal;//是否是试跟

    /**
     * Assigns every field in this order, replacing the currencyType default.
     */
    public StAccountInfoDetail(Long id, String accountId, String stToken,
            String serverAccountId, String masterPortfolioId,
            String followPortfolioId, String nickName, String serverId,
            String currencyType, String isSignal, String createdTime,
            Boolean isStarSignal) {
        this.id = id;
        this.accountId = accountId;
        this.stToken = stToken;
        this.serverAccountId = serverAccountId;
        this.masterPortfolioId = masterPortfolioId;
        this.followPortfolioId = followPortfolioId;
        this.nickName = nickName;
        this.serverId = serverId;
        this.currencyType = currencyType;
        this.isSignal = isSignal;
        this.createdTime = createdTime;
        this.isStarSignal = isStarSignal;
    }

    /**
     * Leaves every field null except currencyType, which keeps "USD".
     */
    public StAccountInfoDetail() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getStToken() {
        return stToken;
    }

    public void setStToken(String stToken) {
        this.stToken = stToken;
    }

    public String getServerAccountId() {
        return serverAccountId;
    }

    public void setServerAccountId(String serverAccountId) {
        this.serverAccountId = serverAccountId;
    }

    public String getMasterPortfolioId() {
        return masterPortfolioId;
    }

    public void setMasterPortfolioId(String masterPortfolioId) {
        this.masterPortfolioId = masterPortfolioId;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getIsSignal() {
        return isSignal;
    }

    public void setIsSignal(String isSignal) {
        this.isSignal = isSignal;
    }

    public String getFollowPortfolioId() {
        return followPortfolioId;
    }

    public void setFollowPortfolioId(String followPortfolioId) {
        this.followPortfolioId = followPortfolioId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public Boolean getIsStarSignal() {
        return isStarSignal;
    }

    public void setIsStarSignal(Boolean isStarSignal) {
        this.isStarSignal = isStarSignal;
    }
}
