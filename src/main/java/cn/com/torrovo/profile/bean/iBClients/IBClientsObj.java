/*
 * One client row in the list, with three nested objects for the client's trading state, real
 * account and basic profile, plus numeric totals. It is a plain holder with paired getters and
 * setters and no logic, and the presenter passes these objects straight to the fragment's adapter.
 */
package cn.com.torrovo.profile.bean.iBClients;

public class IBClientsObj {
    // 客户交易信息，根据不同账户显示用户当前账户状态
    private IBClientsObjMt4Users mt4Users;
    // 客户真实账户
    private IBClientsObjAccountMt4 accountMt4;
    // 客户的基本信息
    private IBClientsObjUser user;

    // 交易手数
    private double volume;
    // 可得返点
    private double pipCommission;
    /**
     * Primitive int like the other totals, so an unset value reads as 0 rather than null.
     */
    private int accountMt4SubCount;
    // 盈利
    private double profitCount;
    /**
     * Also a primitive int that defaults to 0 when never set.
     */
    private int loginCount;

    public IBClientsObjMt4Users getMt4Users() {
        return mt4Users;
    }

    public void setMt4Users(IBClientsObjMt4Users mt4Users) {
        this.mt4Users = mt4Users;
    }

    public IBClientsObjAccountMt4 getAccountMt4() {
        return accountMt4;
    }

    public void setAccountMt4(IBClientsObjAccountMt4 accountMt4) {
        this.accountMt4 = accountMt4;
    }

    public IBClientsObjUser getUser() {
        return user;
    }

    public void setUser(IBClientsObjUser user) {
        this.user = user;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getPipCommission() {
        return pipCommission;
    }

    public void setPipCommission(double pipCommission) {
        this.pipCommission = pipCommission;
    }

    public int getAccountMt4SubCount() {
        return accountMt4SubCount;
    }

    public void setAccountMt4SubCount(int accountMt4SubCount) {
        this.accountMt4SubCount = accountMt4SubCount;
    }

    public double getProfitCount() {
        return profitCount;
    }

    public void setProfitCount(double profitCount) {
        this.profitCount = profitCount;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }
}
