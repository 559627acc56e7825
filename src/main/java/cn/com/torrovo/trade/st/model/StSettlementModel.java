/*
 * Implements the settlement model by turning each call into an ApiClient request and subscribing
 * the caller's observer to it. Every method follows the same order: null-check inputs, subscribe,
 * then return the observer's Disposable, which is checked so null is never returned.
 * setProfitPercentage checks only the observer. Only queryMT4AccountType uses the separate MT4
 * client instance.
 */
package cn.com.torrovo.trade.st.model;

import cn.com.torrovo.trade.st.contract.StSettlementContract$Model;

import java.util.HashMap;

import okhttp3.RequestBody;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.BodyParam;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestHelper;

public final class StSettlementModel implements StSettlementContract$Model {
  @Override
  public Disposable queryMT4AccountType(HashMap<String, String> map, BaseObserver baseObserver) {
    // Only the map reference is checked; its entries, such as an empty token, are passed on as
    // they are.
    Intrinsics.checkNotNullParameter(map, "map");
    Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
    RequestHelper.subscribe(ApiClient.getMT4Instance().queryMT4AccountType(map), baseObserver);
    Disposable disposable = baseObserver.getDisposable();
    Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
    return disposable;
  }
  
  @Override
  public Disposable setCommissionPaymentAccount(String commissionAccountCurrency, String accountId, String commissionAccount, String token, BaseObserver baseObserver) {
    Intrinsics.checkNotNullParameter(commissionAccountCurrency, "commissionAccountCurrency");
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(commissionAccount, "commissionAccount");
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
    // The four strings go on in the caller's order: currency, account id, commission account,
    // token. All are String, so swapping two would compile and send wrong values.
    RequestHelper.subscribe(ApiClient.getInstance().setCommissionPaymentAccount(commissionAccountCurrency, accountId, commissionAccount, token), baseObserver);
    Disposable disposable = baseObserver.getDisposable();
    Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
    return disposable;
  }
  
  @Override
  public Disposable setProfitPercentage(@BodyParam RequestBody body, BaseObserver baseObserver) {
    // The body is forwarded exactly as the presenter built it, with no change here.
    Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
    RequestHelper.subscribe(ApiClient.getInstance().setProfitPercentage(body), baseObserver);
    Disposable disposable = baseObserver.getDisposable();
    Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
    return disposable;
  }
  
  @Override
  public Disposable stAccountListCommissionPaymentAccount(String token, String product, BaseObserver baseObserver) {
    Intrinsics.checkNotNullParameter(token, "token");
    Intrinsics.checkNotNullParameter(product, "product");
    Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
    // Token and product are forwarded untouched; the presenter supplies the product value.
    RequestHelper.subscribe(ApiClient.getInstance().stAccountListCommissionPaymentAccount(token, product), baseObserver);
    Disposable disposable = baseObserver.getDisposable();
    Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
    return disposable;
  }
  
  @Override
  public Disposable stProfitSharingProfileSignal(String accountId, BaseObserver baseObserver) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
    // A single account id drives this request; the presenter substitutes an empty string when none
    // is known.
    RequestHelper.subscribe(ApiClient.getInstance().stProfitSharingProfileSignal(accountId), baseObserver);
    Disposable disposable = baseObserver.getDisposable();
    Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
    return disposable;
  }
}
