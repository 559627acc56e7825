/*
 * Holds a commission balance, an income figure and a currency string as plain mutable fields, with
 * no checks or conversion. @Keep stops code shrinking from removing or renaming the class and its
 * members.
 */
package cn.com.torrovo.profile.bean.commissionManage;

import androidx.annotation.Keep;

@Keep
public final class CommissionManageObj {

    /**
     * Both amounts are doubles that read 0.0 until set, so an unset amount looks the same as a
     * real zero. currency reads null until set, and nothing here ties it to either amount.
     */
    private double commissionBalance;
    private String currency;
    private double income;

    public final double getCommissionBalance() {
        return this.commissionBalance;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final double getIncome() {
        return this.income;
    }

    public final void setCommissionBalance(double commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setIncome(double income) {
        this.income = income;
    }

}
