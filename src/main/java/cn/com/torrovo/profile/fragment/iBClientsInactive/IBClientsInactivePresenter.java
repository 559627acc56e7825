/*
 * Turns the fragment's paging request into a parameter map, sends it through the model, and routes
 * the response back to the view according to state.
 */
package cn.com.torrovo.profile.fragment.iBClientsInactive;

import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean;
import cn.com.torrovo.profile.bean.iBClients.IBClientsObj;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class IBClientsInactivePresenter extends IBClientsInactiveContract.Presenter {

    @Override
    void queryIBClientsCustomer(String userId, int status, int accountId, int pageNo, int pageSize, String condition, int state) {
        // Only the first load (state 0) shows the network dialog; refresh and load-more use the
        // refresh layout's own indicators.
        if (state == 0)
            mView.showNetDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("status", status);
        map.put("mt4AccountId", accountId);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("condition", condition);

        mModel.queryIBClientsCustomer(map, new BaseObserver<IBClientsBean>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
                // Each request's subscription is handed to mRxManager together with the
                // presenter's other subscriptions.
                mRxManager.add(d);
            }

            @Override
            public void onNext(IBClientsBean bean) {
                mView.hideNetDialog();
                // Only this exact result code counts as success. Any other code shows the server's
                // message as a toast and leaves the view's list untouched.
                if ("00000000".equals(bean.getResultCode())) {
                    List<IBClientsObj> iBClientsObjList = bean.getData().getObj();
                    // States 0 and 1 both go to refreshIBClientsCustomer with the state passed
                    // through; any other value, which is 2 from the fragment, appends through
                    // loadMoreIBClientsCustomer.
                    if (state == 0)
                        mView.refreshIBClientsCustomer(iBClientsObjList, 0);
                    else if (state == 1)
                        mView.refreshIBClientsCustomer(iBClientsObjList, 1);
                    else
                        mView.loadMoreIBClientsCustomer(iBClientsObjList);
                } else {
                    ToastUtils.showToast(bean.getMsgInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the base observer's handling runs first and then the dialog is
                // hidden; the view's list is not changed.
                super.onError(e);
                mView.hideNetDialog();
            }
        });
    }
}
