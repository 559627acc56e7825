/*
 * Implements the settlement-detail model: the signal settlement request for an account and date is
 * built on ApiClient, and the given observer is subscribed to it.
 */
package cn.com.torrovo.trade.st.model;

import cn.com.torrovo.trade.st.contract.StSettlementDetailContract$Model;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestHelper;

public final class StSettlementDetailModel implements StSettlementDetailContract$Model {
  @Override
  public Disposable getSettlementSignal(String accountId, String date, BaseObserver baseObserver) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(date, "date");
    Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
    RequestHelper.subscribe(ApiClient.getInstance().getSettlementSignal(accountId, date), baseObserver);
    // Fetched after subscribing, and checked so that a null Disposable throws here instead of
    // reaching the caller.
    Disposable disposable = baseObserver.getDisposable();
    Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
    return disposable;
  }
}
