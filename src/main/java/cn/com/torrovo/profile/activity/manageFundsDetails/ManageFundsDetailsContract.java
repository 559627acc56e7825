/*
 * Defines the MVP contract for one fund record's details. Deposit and withdrawal details come from
 * two model endpoints that share the ManageFundsDetailsBean response, and the view has a single
 * refresh method for both. The presenter's type string picks the endpoint, with "00" selecting
 * deposits in ManageFundsDeyailsPresenter.
 */
package cn.com.torrovo.profile.activity.manageFundsDetails;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.manageFundsDetails.ManageFundsDetailsBean;
import cn.com.torrovo.profile.bean.manageFundsDetails.ManageFundsDetailsObj;

import java.util.HashMap;

public interface ManageFundsDetailsContract {
    interface Model extends BaseModel {
        void queryDepositDetails(HashMap<String, Object> hashMap, BaseObserver<ManageFundsDetailsBean> observer);

        void queryManageFundsWithdrawDetails(HashMap<String, Object> hashMap, BaseObserver<ManageFundsDetailsBean> observer);
    }

    interface View extends BaseView {
        void refreshDepositDetails(ManageFundsDetailsObj manageFundsDetailsObj);


    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void queryDepositDetails(String userToken, String accountId, String orderNo, String type);
    }
}
