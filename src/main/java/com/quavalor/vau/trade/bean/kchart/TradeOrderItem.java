/*
 * Abstract contract for a trade order: subclasses supply its open price, id, stop-loss,
 * take-profit and buy side, plus profit and volume both as raw values and as separate display
 * strings.
 */
package com.quavalor.vau.trade.bean.kchart;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public abstract class TradeOrderItem {
    @JvmField
    public static final int $stable = 8;

    public TradeOrderItem(String orderId) {
        this.orderId = orderId;
    }

    @NotNull
    private String orderId;

    public abstract String getOpenPrice();

    public abstract String getOrderId();

    public abstract double getProfit();

    public abstract String getProfitUI();

    public abstract String getStopLoss();

    public abstract String getTakeProfit();

    public abstract String getVolume();

    public abstract String getVolumeUI();

    public abstract boolean isBuy();
}
