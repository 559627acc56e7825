/*
 * Model side of the copy-settlement contract: one request keyed by two strings, reporting to an
 * observer and returning a Disposable.
 */
package cn.com.torrovo.trade.st.contract;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;

public interface StCopySettlementContract$Model extends BaseModel {
  Disposable profitSettlementFollower(String paramString1, String paramString2, BaseObserver paramBaseObserver);
}
