/*
 * Collects, in one mutable object, account and user details, profit and loss text, customer
 * counts, trading figures, and several flags and integer switches. Unlike the other beans here, it
 * is neither final nor marked @Keep, has no explicit constructor, and gives several fields
 * explicit starting values. Every figure is kept as a String and shown as received, so any
 * arithmetic needs the caller to parse it first.
 */
package cn.com.torrovo.profile.bean.main;

public class MineFragmentNetBean {
    /**
     * mt4AccountId is a String here, while ProfileMyHomeData keeps an Integer under the same name,
     * so copying between the two needs a conversion.
     */
    private String mt4AccountId;
    private String pic;
    private String userName;
    private String userType;
    /**
     * This field and the figure fields after it up to tradingVolume are Strings stored unparsed; a
     * null stays null until its setter is called.
     */
    private String floatingProfitLoss;//浮动盈亏
    private String mt4AccountStateStr;
    private String signContent;
    /**
     * userCountActive and userCountSilent are Strings here, whereas ProfileMyHomeData holds
     * Integers under the same names.
     */
    private String userCountActive;//活跃客户
    private String userCountSilent;
    /**
     * depositCount is a String here but a Double in ProfileMyHomeData.
     */
    private String depositCount;
    private String transactionsNum;
    private String tradingVolume;//交易量
    /**
     * The flags start as flagCover false, showMoney true, showMoneyIb true, firstStartMine true
     * and orderChangeRefreshData false. A new instance therefore has both show flags and
     * firstStartMine set.
     */
    private boolean flagCover = false;
    private boolean showMoney = true;
    private int openType = 0;
    private boolean showMoneyIb = true;
    /**
     * leftRightSwitch starts at -1, while every other int field starts at 0, so a fresh instance
     * can be told apart from one whose switch was set to 0.
     */
    private int leftRightSwitch = -1;
    private int currentChart = 0;
    /**
     * openType, currentChart and applyType start at 0, the same value Java gives an uninitialised
     * int.
     */
    private int applyType = 0;
    private boolean firstStartMine = true;
    private boolean orderChangeRefreshData = false;

    public int getApplyType() {
        return applyType;
    }

    public int getCurrentChart() {
        return currentChart;
    }

    public String getDepositCount() {
        return depositCount;
    }

    public String getFloatingProfitLoss() {
        return floatingProfitLoss;
    }

    public int getLeftRightSwitch() {
        return leftRightSwitch;
    }

    public String getMt4AccountId() {
        return mt4AccountId;
    }

    public String getMt4AccountStateStr() {
        return mt4AccountStateStr;
    }

    public int getOpenType() {
        return openType;
    }

    public String getPic() {
        return pic;
    }

    public String getSignContent() {
        return signContent;
    }

    public String getTradingVolume() {
        return tradingVolume;
    }

    public String getTransactionsNum() {
        return transactionsNum;
    }

    public String getUserCountActive() {
        return userCountActive;
    }

    public String getUserCountSilent() {
        return userCountSilent;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isFirstStartMine() {
        return firstStartMine;
    }

    public boolean isFlagCover() {
        return flagCover;
    }

    public boolean isOrderChangeRefreshData() {
        return orderChangeRefreshData;
    }

    public boolean isShowMoney() {
        return showMoney;
    }

    public boolean isShowMoneyIb() {
        return showMoneyIb;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setCurrentChart(int currentChart) {
        this.currentChart = currentChart;
    }

    public void setDepositCount(String depositCount) {
        this.depositCount = depositCount;
    }

    /**
     * Setters store whatever they receive with no checks, and nothing here resets a flag
     * automatically, so firstStartMine stays true until setFirstStartMine(false) is called.
     */
    public void setFirstStartMine(boolean firstStartMine) {
        this.firstStartMine = firstStartMine;
    }

    public void setFlagCover(boolean flagCover) {
        this.flagCover = flagCover;
    }

    public void setFloatingProfitLoss(String floatingProfitLoss) {
        this.floatingProfitLoss = floatingProfitLoss;
    }

    public void setLeftRightSwitch(int leftRightSwitch) {
        this.leftRightSwitch = leftRightSwitch;
    }

    public void setMt4AccountId(String mt4AccountId) {
        this.mt4AccountId = mt4AccountId;
    }

    public void setMt4AccountStateStr(String mt4AccountStateStr) {
        this.mt4AccountStateStr = mt4AccountStateStr;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setOrderChangeRefreshData(boolean orderChangeRefreshData) {
        this.orderChangeRefreshData = orderChangeRefreshData;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShowMoney(boolean showMoney) {
        this.showMoney = showMoney;
    }

    public void setShowMoneyIb(boolean showMoneyIb) {
        this.showMoneyIb = showMoneyIb;
    }

    public void setSignContent(String signContent) {
        this.signContent = signContent;
    }

    public void setTradingVolume(String tradingVolume) {
        this.tradingVolume = tradingVolume;
    }

    public void setTransactionsNum(String transactionsNum) {
        this.transactionsNum = transactionsNum;
    }

    public void setUserCountActive(String userCountActive) {
        this.userCountActive = userCountActive;
    }

    public void setUserCountSilent(String userCountSilent) {
        this.userCountSilent = userCountSilent;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
