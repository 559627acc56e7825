/*
 * Carries the values of one deposit request as mutable, nullable properties: card details,
 * amounts, currency and rate, coupon identifiers, account id, pay type, title and url.
 * Implementing Serializable lets the whole object travel inside an Android Bundle or Intent extra.
 * Every field except canChangePayType starts null, and no setter validates or converts its input.
 * Readers must therefore handle null and parse the string-typed amounts and rate themselves.
 */
package cn.com.torrovo.page.deposit.data;

import java.io.Serializable;

public final class DepositBundleData implements Serializable {
    private String bankName;
    private String cardCvv;
    /**
     * cardMonth and cardYear are separate strings with no range check, so any value set is kept
     * exactly as given.
     */
    private String cardMonth;
    private String cardName;
    private String cardNumber;
    private String cardYear;
    private String couponId;
    private String couponSource;
    private String creditPath;
    private String currency;
    private String depositRate;
    private String depositeFrom;
    /**
     * Nullable Integer: unboxing it to int while it is unset throws NullPointerException.
     */
    private Integer isDepositeMuchOf;
    private String mt4AccountId;
    /**
     * Both orderAmount and realAmount are kept as text; nothing here ties one to the other or
     * checks that they are numbers.
     */
    private String orderAmount;
    private String payType;
    private String realAmount;
    private String title;
    /**
     * Nullable like isDepositeMuchOf, so unboxing an unset value throws NullPointerException.
     */
    private Integer tradeType;
    private String url;
    private String userCouponId;
    /**
     * The only field with a default: it stays true unless setCanChangePayType(false) is called.
     */
    private boolean canChangePayType = true;

    public final String getBankName() {
        return this.bankName;
    }

    public final boolean getCanChangePayType() {
        return this.canChangePayType;
    }

    public final String getCardCvv() {
        return this.cardCvv;
    }

    public final String getCardMonth() {
        return this.cardMonth;
    }

    public final String getCardName() {
        return this.cardName;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final String getCardYear() {
        return this.cardYear;
    }

    public final String getCouponId() {
        return this.couponId;
    }

    public final String getCouponSource() {
        return this.couponSource;
    }

    public final String getCreditPath() {
        return this.creditPath;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getDepositRate() {
        return this.depositRate;
    }

    public final String getDepositeFrom() {
        return this.depositeFrom;
    }

    public final String getMt4AccountId() {
        return this.mt4AccountId;
    }

    public final String getOrderAmount() {
        return this.orderAmount;
    }

    public final String getPayType() {
        return this.payType;
    }

    public final String getRealAmount() {
        return this.realAmount;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getTradeType() {
        return this.tradeType;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUserCouponId() {
        return this.userCouponId;
    }

    /**
     * Returns the boxed value of isDepositeMuchOf, which may be null.
     */
    public final Integer isDepositeMuchOf() {
        return this.isDepositeMuchOf;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setCanChangePayType(boolean canChangePayType) {
        this.canChangePayType = canChangePayType;
    }

    public final void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public final void setCardMonth(String cardMonth) {
        this.cardMonth = cardMonth;
    }

    public final void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public final void setCardYear(String cardYear) {
        this.cardYear = cardYear;
    }

    public final void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public final void setCouponSource(String couponSource) {
        this.couponSource = couponSource;
    }

    public final void setCreditPath(String creditPath) {
        this.creditPath = creditPath;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setDepositRate(String depositRate) {
        this.depositRate = depositRate;
    }

    public final void setDepositeFrom(String depositeFrom) {
        this.depositeFrom = depositeFrom;
    }

    /**
     * Setter for isDepositeMuchOf; its name drops the is prefix while the getter keeps it.
     */
    public final void setDepositeMuchOf(Integer isDepositeMuchOf) {
        this.isDepositeMuchOf = isDepositeMuchOf;
    }

    public final void setMt4AccountId(String mt4AccountId) {
        this.mt4AccountId = mt4AccountId;
    }

    public final void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public final void setPayType(String payType) {
        this.payType = payType;
    }

    public final void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
