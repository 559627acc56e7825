/*
 * Defines the MVP contract for the commission screen, split into a model of four network calls, a
 * view that redraws commission data and its adapter, and a presenter that drives both. Each model
 * call takes a request map and an observer typed to its own response bean, so results come back
 * through that observer and not as return values.
 */
package cn.com.torrovo.profile.activity.commissionManage;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.commissionManage.CommissionManageBean;
import cn.com.torrovo.profile.bean.commissionManage.CommissionManageObj;
import cn.com.torrovo.profile.bean.manageFunds.NeedUploadAddressProofBean;
import cn.com.torrovo.profile.bean.withdrawal.NeedH5WithdrawBean;
import cn.com.torrovo.ui.mine.FundDetailsData;

import java.util.HashMap;

public interface CommissionManageContract {
    interface Model extends BaseModel {
        void queryCommissionManage(HashMap<String, Object> hashMap, BaseObserver<CommissionManageBean> observer);

        void getFundDetails(HashMap<String, Object> hashMap, BaseObserver<FundDetailsData> observer);

        void isH5Withdraw(HashMap<String, Object> hashMap, BaseObserver<NeedH5WithdrawBean> observer);

        void needUploadAddressProof(HashMap<String, Object> hashMap, BaseObserver<NeedUploadAddressProofBean> observer);

    }

    interface View extends BaseView {
        void refreshCommission(CommissionManageObj commissionObj);
        void refreshAdapter();
    }

    /**
     * The presenter's methods are package-private, so only code in this package can call them. The
     * two query methods take no arguments, while the H5 withdrawal and address-proof checks each
     * take a type string.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void queryCommissionManage();

        abstract void getFundDetails();

        abstract void isH5Withdraw(String type);

        abstract void needUploadAddressProof(String type);
    }
}
