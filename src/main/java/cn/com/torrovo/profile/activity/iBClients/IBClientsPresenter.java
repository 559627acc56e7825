/*
 * Runs the IB clients query: it shows the loading dialog, builds the request map and passes it to
 * the model. The observer refreshes the view on the success code and hides the dialog once the
 * call ends, whether it succeeded, failed or errored.
 */
package cn.com.torrovo.profile.activity.iBClients;

import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean;
import cn.com.torrovo.profile.bean.iBClients.IBClientsObj;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class IBClientsPresenter extends IBClientsContract.Presenter {
    /**
     * Arguments bind by position, so whatever a caller passes fourth and fifth goes out under the
     * pageNo and pageSize keys named here.
     */
    @Override
    void queryIBClientsCustomer(String userId, int status, int mt4AccountId, int pageNo, int pageSize, String condition) {
        mView.showNetDialog();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        hashMap.put("status", status);
        hashMap.put("mt4AccountId", mt4AccountId);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        hashMap.put("condition", condition);
        mModel.queryIBClientsCustomer(hashMap, new BaseObserver<IBClientsBean>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                // Hands the subscription's Disposable to mRxManager, which the presenter base
                // class holds alongside mView and mModel.
                mRxManager.add(d);
            }

            @Override
            public void onNext(IBClientsBean bean) {
                // Only the result code "00000000" counts as success; any other code leaves the
                // list as it was but still reaches the dialog hiding below.
                if ("00000000".equals(bean.getResultCode())) {
                    List<IBClientsObj> obj = bean.getData().getObj();
                    mView.refreshIBClientsCustomer(obj);
                }
                if(mView!=null)
                mView.hideNetDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(mView!=null)
                mView.hideNetDialog();

            }
        });
    }

}
