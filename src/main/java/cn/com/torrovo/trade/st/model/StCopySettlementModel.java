/*
 * Implements the copy-settlement model by building the follower settlement request on the shared
 * ApiClient instance and subscribing the caller's observer to it.
 */
package cn.com.torrovo.trade.st.model;

import cn.com.torrovo.trade.st.contract.StCopySettlementContract$Model;

import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RequestHelper;

public final class StCopySettlementModel implements StCopySettlementContract$Model {
  @Override
  public Disposable profitSettlementFollower(String accountId, String date, BaseObserver baseObserver) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(date, "date");
    Intrinsics.checkNotNullParameter(baseObserver, "baseObserver");
    RequestHelper.subscribe(ApiClient.getInstance().getProfitSettlementFollower(accountId, date), baseObserver);
    // Read only after subscribe returns; the check below throws if the observer holds no
    // Disposable, so callers never get null.
    Disposable disposable = baseObserver.getDisposable();
    Intrinsics.checkNotNullExpressionValue(disposable, "getDisposable(...)");
    return disposable;
  }
}
