/*
 * Requests a follower's profit settlement for an account and date and routes the reply to the
 * settlement view. Loading is shown before the request and hidden in both the reply and error
 * paths of an anonymous BaseObserver. That observer's subscription is registered with the
 * presenter's RxManager.
 */
package cn.com.torrovo.trade.st.presenter;

import cn.com.torrovo.trade.st.bean.SettlementFollowerBean;
import cn.com.torrovo.trade.st.contract.StCopySettlementContract$Model;
import cn.com.torrovo.trade.st.contract.StCopySettlementContract$Presenter;

import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.BaseView;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StSettlementView;
import unnamed.ToastUtil;

public final class StCopySettlementPresenter extends StCopySettlementContract$Presenter {
  @Override
  public void profitSettlementFollower(final String accountId, final String date) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(date, "date");
    // Loading is shown only when a view is present; the null check repeats in every callback that
    // hides it.
    BaseView iSettlementView = (StSettlementView)this.mView;
    if (iSettlementView != null)
      iSettlementView.showLoading(); 
    ((StCopySettlementContract$Model)this.mModel).profitSettlementFollower(accountId, date, new BaseObserver() {
          @Override
          public void handleSuccess(Object o) {
            handleResponse((SettlementFollowerBean)o);
          }
          
          public void handleResponse(SettlementFollowerBean data) {
            Intrinsics.checkNotNullParameter(data, "data");
            BaseView iSettlementView = (StSettlementView)StCopySettlementPresenter.this.mView;
            if (iSettlementView != null)
              iSettlementView.hideLoading(); 
            String code = data.getCode();
            // Code "200" passes the data to showFollowerData, "1231" calls showNeedOpenAccount
            // with the date from the outer call, and any other code toasts the server message.
            if (Intrinsics.areEqual(code, "200")) {
              ((StSettlementView)StCopySettlementPresenter.this.mView).showFollowerData(data.getData());
            } else if (Intrinsics.areEqual(code, "1231")) {
              ((StSettlementView)StCopySettlementPresenter.this.mView).showNeedOpenAccount(date);
            } else {
              ToastUtil.show(data.getMsg());
            } 
          }
          
          @Override
          public void onSubscribe(Disposable disposable) {
            StCopySettlementPresenter.this.mRxManager.add(disposable);
          }
          
          @Override
          public void onError(Throwable e) {
            // The base error handling runs first; after that the view only has loading hidden,
            // with no data or prompt shown.
            super.onError(e);
            BaseView iSettlementView = (StSettlementView)StCopySettlementPresenter.this.mView;
            if (iSettlementView != null)
              iSettlementView.hideLoading(); 
          }
        });
  }
}
