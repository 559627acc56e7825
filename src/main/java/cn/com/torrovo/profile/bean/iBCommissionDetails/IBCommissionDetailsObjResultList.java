/*
 * Describes one row of commission detail: accountName and agentName strings, an mt4Account number,
 * lots, pipCommission and two integer codes. Each is a plain mutable field with a getter and
 * setter, and none of them is validated.
 */
package cn.com.torrovo.profile.bean.iBCommissionDetails;

import androidx.annotation.Keep;

@Keep
public final class IBCommissionDetailsObjResultList {

    private String accountName;
    private String agentName;
    /**
     * dataSourceId and type are raw integer codes whose values are not interpreted here. Both read
     * 0 until set, which cannot be told apart from a real 0.
     */
    private int dataSourceId;
    /**
     * lots and pipCommission are doubles that read 0.0 until set. Setters store negatives, NaN or
     * infinity exactly as given.
     */
    private double lots;
    /**
     * mt4Account is an int, so it can hold account numbers only up to 2147483647.
     */
    private int mt4Account;
    private double pipCommission;
    private int type;

    public final String getAccountName() {
        return this.accountName;
    }

    public final String getAgentName() {
        return this.agentName;
    }

    public final int getDataSourceId() {
        return this.dataSourceId;
    }

    public final double getLots() {
        return this.lots;
    }

    public final int getMt4Account() {
        return this.mt4Account;
    }

    public final double getPipCommission() {
        return this.pipCommission;
    }

    public final int getType() {
        return this.type;
    }

    public final void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public final void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public final void setDataSourceId(int dataSourceId) {
        this.dataSourceId = dataSourceId;
    }

    public final void setLots(double lots) {
        this.lots = lots;
    }

    public final void setMt4Account(int mt4Account) {
        this.mt4Account = mt4Account;
    }

    public final void setPipCommission(double pipCommission) {
        this.pipCommission = pipCommission;
    }

    public final void setType(int type) {
        this.type = type;
    }

}
