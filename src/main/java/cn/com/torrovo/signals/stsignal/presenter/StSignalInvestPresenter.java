/*
 * Requests order data for one master portfolio and reports the reply. getInvestData picks a token
 * and calls the model's stTradeListOrderStToken with "MARKET" and masterPortFolioId, then handles
 * the reply in an observer. masterPortFolioId is whatever setMasterPortFolioId last stored, and it
 * is empty by default.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import cn.com.torrovo.data.init.StPositionOrdersBean;

import io.reactivex.disposables.Disposable;
import unnamed.gv8;
import kotlin.jvm.internal.Intrinsics;
import unnamed.n80;
import unnamed.uu8;
import unnamed.wg1;

public final class StSignalInvestPresenter extends StSignalContract$StSignalInvestPresenter {
    private String masterPortFolioId = "";

    public final String getMasterPortFolioId() {
        return this.masterPortFolioId;
    }

    @Override // cn.com.torrovo.signals.stSignal.presenter.StSignalContract.StSignalInvestPresenter
    public void getInvestData() {
        // The token stays empty unless wg1.d().g().E() is true and wg1.d().e().l() returns a
        // non-null value.
        String token = "";
        if (wg1.d().g().E()) {
            String userToken = wg1.d().e().l();
            if (userToken != null) {
                token = userToken;
            }
        }
        // With no model attached, no request is sent.
        StSignalContract$Model model = (StSignalContract$Model) this.mModel;
        if (model != null) {
            model.stTradeListOrderStToken(token, "MARKET", this.masterPortFolioId, new n80() { // from class: cn.com.torrovo.signals.stSignal.presenter.StSignalInvestPresenter$getInvestData$1
                public void handleResult(StPositionOrdersBean stPositionOrdersBean) {
                    // A null bean or any code other than "200" passes the message to uu8.a, using
                    // an empty string when the message is null, and skips gv8.a.
                    if (!Intrinsics.areEqual("200", stPositionOrdersBean != null ? stPositionOrdersBean.getCode() : null)) {
                        String msg = stPositionOrdersBean != null ? stPositionOrdersBean.getMsg() : null;
                        if (msg == null) {
                            msg = "";
                        }
                        uu8.a(msg);
                        return;
                    }
                    // Only a reply with code "200" reaches this call with the current view.
                    gv8.a(StSignalInvestPresenter.this.mView);
                }

                @Override
                public void b(Object obj) {
                    handleResult((StPositionOrdersBean) obj);
                }

                @Override
                public void c(Disposable disposable) {
                    // The disposable goes to mRxManager.a instead of being kept in this observer.
                    StSignalInvestPresenter.this.mRxManager.a(disposable);
                }
            });
        }
    }

    public final void setMasterPortFolioId(String masterPortFolioId) {
        Intrinsics.checkNotNullParameter(masterPortFolioId, "<set-?>");
        this.masterPortFolioId = masterPortFolioId;
    }
}
