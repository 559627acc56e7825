/*
 * Holds one user's login, profile and trading account data in twenty-three private fields, each
 * read and written only through its own getter and setter, with no checks or conversion. The full
 * constructor copies its arguments into the fields in declared order; the no-argument constructor
 * leaves every object field null and stLogin false.
 */
package cn.com.torrovo.common.greendao.dbUtils;

/**
 * Single cached user row, read and created by DbManager.getUserInfo(). A non-empty accountCd makes
 * DbManager.isLogin() return true, and loginOut() deletes every row.
 */
public class UserInfoDetail {
    /**
     * Boxed Long, so it stays null until a value is set; code that unboxes it must check for null
     * first.
     */
    private Long id;
    private String loginToken;//登录token
    private String accountCd;//交易账号
    private String userId;
    private String userTel;//手机号
    private String areaCode;//区号
    private String countryCode;//国家地区
    private String email;
    private String userNick;
    private String userPic;
    private String trueName;
    private String password;
    private String serverId;//服务ID
    private String mt4Token;
    private String mt4PWD;
    /**
     * Kept as text, so compare with "2" or "4" as strings, since an Integer never equals a String.
     */
    private String mt4State;//账户状态 2:真实账户 4:返佣账户
    private String currencyType;//货币类型
    /**
     * Also text, so a check for the enabled state has to compare against "1" as a string, and null
     * means unset.
     */
    private String isFastClose;//快速平仓 1:开启
    /**
     * The Integer and Boolean fields below can hold null; unboxing one straight into int or
     * boolean throws NullPointerException.
     */
    private Integer openAccountType;//开户类型
    private Integer userType;
    private Boolean isMt5;//是否是MT5账户
    private Boolean hasStAccount;
    /**
     * The only primitive field: it cannot be null and reads false when never set, so absent and
     * false look the same.
     */
    private boolean stLogin;//是否是跟单账户登录

    /**
     * Arguments follow field order; many are adjacent Strings, so two swapped at a call site still
     * compile and land in the wrong fields.
     */
    public UserInfoDetail(Long id, String loginToken, String accountCd, String userId,
            String userTel, String areaCode, String countryCode, String email, String userNick,
            String userPic, String trueName, String password, String serverId, String mt4Token,
            String mt4PWD, String mt4State, String currencyType, String isFastClose,
            Integer openAccountType, Integer userType, Boolean isMt5, Boolean hasStAccount,
            boolean stLogin) {
        this.id = id;
        this.loginToken = loginToken;
        this.accountCd = accountCd;
        this.userId = userId;
        this.userTel = userTel;
        this.areaCode = areaCode;
        this.countryCode = countryCode;
        this.email = email;
        this.userNick = userNick;
        this.userPic = userPic;
        this.trueName = trueName;
        this.password = password;
        this.serverId = serverId;
        this.mt4Token = mt4Token;
        this.mt4PWD = mt4PWD;
        this.mt4State = mt4State;
        this.currencyType = currencyType;
        this.isFastClose = isFastClose;
        this.openAccountType = openAccountType;
        this.userType = userType;
        this.isMt5 = isMt5;
        this.hasStAccount = hasStAccount;
        this.stLogin = stLogin;
    }

    /**
     * Leaves every field at its default, ready to be filled through the setters.
     */
    public UserInfoDetail() {
    }

    /**
     * May return null on an instance built without an id.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getAccountCd() {
        return accountCd;
    }

    public void setAccountCd(String accountCd) {
        this.accountCd = accountCd;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getMt4Token() {
        return mt4Token;
    }

    public void setMt4Token(String mt4Token) {
        this.mt4Token = mt4Token;
    }

    public String getMt4PWD() {
        return mt4PWD;
    }

    public void setMt4PWD(String mt4PWD) {
        this.mt4PWD = mt4PWD;
    }

    public String getMt4State() {
        return mt4State;
    }

    public void setMt4State(String mt4State) {
        this.mt4State = mt4State;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getIsFastClose() {
        return isFastClose;
    }

    public void setIsFastClose(String isFastClose) {
        this.isFastClose = isFastClose;
    }

    /**
     * Returns null if no type was set; compare with equals or check for null before unboxing.
     */
    public Integer getOpenAccountType() {
        return openAccountType;
    }

    public void setOpenAccountType(Integer openAccountType) {
        this.openAccountType = openAccountType;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Returns the Boolean as stored, so null is possible; Boolean.TRUE.equals(getIsMt5()) treats
     * null as false without throwing.
     */
    public Boolean getIsMt5() {
        return isMt5;
    }

    public void setIsMt5(Boolean isMt5) {
        this.isMt5 = isMt5;
    }

    /**
     * Like getIsMt5, may return null; the setter below accepts null too.
     */
    public Boolean getHasStAccount() {
        return hasStAccount;
    }

    public void setHasStAccount(Boolean hasStAccount) {
        this.hasStAccount = hasStAccount;
    }

    /**
     * Uses the is- prefix because the field is a primitive boolean, unlike getIsMt5 and
     * getHasStAccount.
     */
    public boolean isStLogin() {
        return stLogin;
    }

    /**
     * Setting false is indistinguishable from never having set it.
     */
    public void setStLogin(boolean stLogin) {
        this.stLogin = stLogin;
    }
}
