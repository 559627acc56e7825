/*
 * Immutable value object bundling four outcomes of one card refresh: card info, transactions,
 * banner and available payment balance. Each field holds a kotlin.Result in boxed form, either the
 * success value itself or a failure wrapper. That is why the fields are typed Object, and why
 * equals, hashCode and toString go through Result's _impl helpers rather than the values' own
 * methods.
 */
package unnamed;

import kotlin.Result;

public final class CardRefreshResult {
    public final Object bannerResult;
    public final Object cardInfoResult;
    public final Object cardPaymentAvailableBalanceResult;
    public final Object cardTransactionsResult;

    /**
     * Argument order is info, transactions, banner, balance, which differs from the alphabetical
     * order of the getters, so positional callers must follow this order.
     */
    public CardRefreshResult(Object obj, Object obj2, Object obj3, Object obj4) {
        this.cardInfoResult = obj;
        this.cardTransactionsResult = obj2;
        this.bannerResult = obj3;
        this.cardPaymentAvailableBalanceResult = obj4;
    }

    public final Object getBannerResult() {
        return this.bannerResult;
    }

    public final Object getCardInfoResult() {
        return this.cardInfoResult;
    }

    public final Object getCardPaymentAvailableBalanceResult() {
        return this.cardPaymentAvailableBalanceResult;
    }

    public final Object getCardTransactionsResult() {
        return this.cardTransactionsResult;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared in constructor order, and the first one that differs ends the check
        // with false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardRefreshResult)) {
            return false;
        }
        CardRefreshResult other = (CardRefreshResult) obj;
        if (!Result.equals_impl0(this.cardInfoResult, other.cardInfoResult)) {
            return false;
        }
        if (!Result.equals_impl0(this.cardTransactionsResult, other.cardTransactionsResult)) {
            return false;
        }
        if (!Result.equals_impl0(this.bannerResult, other.bannerResult)) {
            return false;
        }
        if (!Result.equals_impl0(this.cardPaymentAvailableBalanceResult, other.cardPaymentAvailableBalanceResult)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold in constructor order, with int overflow wrapping silently;
        // for field hashes 1, 2, 3 and 4 it gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((Result.hashCode_impl(this.cardInfoResult) * 31) + Result.hashCode_impl(this.cardTransactionsResult)) * 31) + Result.hashCode_impl(this.bannerResult)) * 31) + Result.hashCode_impl(this.cardPaymentAvailableBalanceResult);
    }

    @Override
    public String toString() {
        // Result.toString_impl shows each field as Success(...) or Failure(...), so a failed part
        // is visible in the output rather than printed as a plain value.
        return "CardRefreshResult(cardInfoResult=" + Result.toString_impl(this.cardInfoResult) + ", cardTransactionsResult=" + Result.toString_impl(this.cardTransactionsResult) + ", bannerResult=" + Result.toString_impl(this.bannerResult) + ", cardPaymentAvailableBalanceResult=" + Result.toString_impl(this.cardPaymentAvailableBalanceResult) + ")";
    }
}
