/*
 * Turns the fragment's query arguments into a request map, runs it through the model, and routes
 * the result list to the view callback chosen by status.
 */
package cn.com.torrovo.profile.fragment.iBClientsActive;

import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean;
import cn.com.torrovo.profile.bean.iBClients.IBClientsObj;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class IBClientsActivePresenter extends IBClientsActiveContract.Presenter {
    @Override
    void queryIBClientsCustomer(String userId, int accountType, int mt4AccountId, int pageNo, int pageSize, String condition, int status) {
        // Only the first load shows the blocking dialog; refresh and load-more rely on the refresh
        // layout's own indicators.
        if (status == 0) {
            mView.showNetDialog();
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The request's status key carries accountType; the status argument is never sent and only
        // selects the callback below.
        params.put("status", accountType);
        params.put("mt4AccountId", mt4AccountId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("condition", condition);

        mModel.queryIBClientsCustomer(params, new BaseObserver<IBClientsBean>() {

            @Override
            protected void onHandleSubscribe(Disposable d) {
                // Registered with mRxManager so this subscription is tracked alongside the
                // presenter's others.
                mRxManager.add(d);
            }

            @Override
            public void onNext(IBClientsBean ibClientsBean) {
                mView.hideNetDialog();
                // Only this result code counts as success; any other code shows the server's
                // message and no view callback runs.
                if ("00000000".equals(ibClientsBean.getResultCode())) {
                    List<IBClientsObj> mList = ibClientsBean.getData().getObj();
                    if (status == 0){
                        mView.refreshIBClientsCustomer(mList,0);
                    }else if (status == 1){
                        mView.refreshIBClientsCustomer(mList,1);
                    }else{
                        mView.loadMoreIBClientsCustomer(mList);
                    }
                } else {
                    ToastUtils.showToast(ibClientsBean.getMsgInfo());
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideNetDialog();
            }

        });
    }

}
