/*
 * Carries a signal-provider profit update: a nullable Boolean update flag plus the profit amount
 * and update time held as raw strings, all null until set.
 */
package cn.com.torrovo.profile.bean;

import androidx.annotation.Keep;

@Keep
public final class SignalProviderUpdateData {
    /**
     * Boxed, so isUpdate() has three states (true, false, null), and unboxing a null result
     * throws.
     */
    private Boolean isUpdate;
    private String profitUpdateTime;
    private String receivedProfit;

    public final String getProfitUpdateTime() {
        return this.profitUpdateTime;
    }

    public final String getReceivedProfit() {
        return this.receivedProfit;
    }

    public final Boolean isUpdate() {
        return this.isUpdate;
    }

    public final void setProfitUpdateTime(String profitUpdateTime) {
        this.profitUpdateTime = profitUpdateTime;
    }

    public final void setReceivedProfit(String receivedProfit) {
        this.receivedProfit = receivedProfit;
    }

    public final void setUpdate(Boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
