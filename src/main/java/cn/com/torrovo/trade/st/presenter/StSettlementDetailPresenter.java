/*
 * Loads the settlement signal detail for an account and date and hands it to the detail view. The
 * request goes through the model with an anonymous BaseObserver whose subscription is added to
 * mRxManager. Loading is shown up front and hidden on every reply and on error.
 */
package cn.com.torrovo.trade.st.presenter;

import cn.com.torrovo.trade.st.bean.SettlementSignalDetailBean;
import cn.com.torrovo.trade.st.contract.StSettlementDetailContract$Model;
import cn.com.torrovo.trade.st.contract.StSettlementDetailContract$Presenter;

import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.BaseView;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StSettlementDetailView;
import unnamed.ToastUtil;

public final class StSettlementDetailPresenter extends StSettlementDetailContract$Presenter {
  @Override
  public void getSettlementSignal(final String accountId, final String date) {
    Intrinsics.checkNotNullParameter(accountId, "accountId");
    Intrinsics.checkNotNullParameter(date, "date");
    // Loading only starts when mView is non-null; later callbacks check again before hiding it.
    BaseView iSignalDetailView = (StSettlementDetailView)this.mView;
    if (iSignalDetailView != null)
      iSignalDetailView.showLoading(); 
    ((StSettlementDetailContract$Model)this.mModel).getSettlementSignal(accountId, date, new BaseObserver() {
          @Override
          public void handleSuccess(Object o) {
            handleResponse((SettlementSignalDetailBean)o);
          }
          
          public void handleResponse(SettlementSignalDetailBean data) {
            // The reply must be non-null; otherwise this check throws before loading is hidden.
            Intrinsics.checkNotNullParameter(data, "data");
            BaseView iSignalDetailView = (StSettlementDetailView)StSettlementDetailPresenter.this.mView;
            if (iSignalDetailView != null)
              iSignalDetailView.hideLoading(); 
            String code = data.getCode();
            // Branches on the reply code: "200" shows the signal detail, "1231" calls
            // showNeedOpenAccount with the same date that was requested, and any other code shows
            // the server message as a toast.
            if (Intrinsics.areEqual(code, "200")) {
              ((StSettlementDetailView)StSettlementDetailPresenter.this.mView).showSignalDetail(data.getData());
            } else if (Intrinsics.areEqual(code, "1231")) {
              ((StSettlementDetailView)StSettlementDetailPresenter.this.mView).showNeedOpenAccount(date);
            } else {
              ToastUtil.show(data.getMsg());
            } 
          }
          
          @Override
          public void onSubscribe(Disposable disposable) {
            StSettlementDetailPresenter.this.mRxManager.add(disposable);
          }
          
          @Override
          public void onError(Throwable e) {
            // After the base error handling, loading is hidden and nothing else is shown.
            super.onError(e);
            BaseView iSignalDetailView = (StSettlementDetailView)StSettlementDetailPresenter.this.mView;
            if (iSignalDetailView != null)
              iSignalDetailView.hideLoading(); 
          }
        });
  }
}
