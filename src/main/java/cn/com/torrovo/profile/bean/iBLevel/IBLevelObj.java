/*
 * Describes one IBLevelObj entry: three nested objects (accountMt4, mt4Users, user) plus integer
 * counts and double totals. The nested objects read null and the numbers read 0 until their
 * setters run. Callers therefore need to null-check getAccountMt4, getMt4Users and getUser before
 * reading through them.
 */
package cn.com.torrovo.profile.bean.iBLevel;

import androidx.annotation.Keep;

@Keep
public final class IBLevelObj {

    private IBLevelObjAccountMt4 accountMt4;
    /**
     * accountMt4SubCount and loginCount are int counts that default to 0, the same value a real
     * empty count would have.
     */
    private int accountMt4SubCount;
    private int loginCount;
    private IBLevelObjMt4Users mt4Users;
    /**
     * pipCommission, profitCount and volume are doubles read back exactly as set, with no rounding
     * or scaling applied here.
     */
    private double pipCommission;
    private double profitCount;
    private IBLevelObjUser user;
    private double volume;

    public final IBLevelObjAccountMt4 getAccountMt4() {
        return this.accountMt4;
    }

    public final int getAccountMt4SubCount() {
        return this.accountMt4SubCount;
    }

    public final int getLoginCount() {
        return this.loginCount;
    }

    public final IBLevelObjMt4Users getMt4Users() {
        return this.mt4Users;
    }

    public final double getPipCommission() {
        return this.pipCommission;
    }

    public final double getProfitCount() {
        return this.profitCount;
    }

    public final IBLevelObjUser getUser() {
        return this.user;
    }

    public final double getVolume() {
        return this.volume;
    }

    public final void setAccountMt4(IBLevelObjAccountMt4 accountMt4) {
        this.accountMt4 = accountMt4;
    }

    public final void setAccountMt4SubCount(int accountMt4SubCount) {
        this.accountMt4SubCount = accountMt4SubCount;
    }

    public final void setLoginCount(int loginCount) {
        this.loginCount = loginCount;
    }

    public final void setMt4Users(IBLevelObjMt4Users mt4Users) {
        this.mt4Users = mt4Users;
    }

    /**
     * None of the setters checks its range, so negative values, NaN and infinity are stored as
     * given.
     */
    public final void setPipCommission(double pipCommission) {
        this.pipCommission = pipCommission;
    }

    public final void setProfitCount(double profitCount) {
        this.profitCount = profitCount;
    }

    public final void setUser(IBLevelObjUser user) {
        this.user = user;
    }

    public final void setVolume(double volume) {
        this.volume = volume;
    }

}
