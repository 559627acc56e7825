/*
 * Defines the MVP contract for the fund management screen. Its presenter fetches profile data,
 * chart data and the fund records list, and checks whether withdrawal goes through H5 and whether
 * an address proof upload is needed. The model offers one call per request, each taking a
 * parameter map and an observer typed to its response bean, and the view has a refresh method for
 * each of the three kinds of data.
 */
package cn.com.torrovo.profile.activity.manageFunds;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.MyChartBean;
import cn.com.torrovo.profile.bean.main.ProfileData;
import cn.com.torrovo.profile.bean.main.ProfileObjData;
import com.quavalor.vau.business.trade.bean.ManageFundsBean;
import cn.com.torrovo.profile.bean.manageFunds.ManageFundsObj;
import cn.com.torrovo.profile.bean.manageFunds.NeedUploadAddressProofBean;
import cn.com.torrovo.profile.bean.withdrawal.NeedH5WithdrawBean;

import java.util.HashMap;

public interface ManageFundsContract {
    interface Model extends BaseModel {
        void queryMyData(HashMap<String, Object> hashMap, BaseObserver<ProfileData> observer);

        void queryChart(HashMap<String, Object> hashMap, BaseObserver<MyChartBean> observer);

        void queryManageFunds(HashMap<String, Object> hashMap, BaseObserver<ManageFundsBean> observer);

        void isH5Withdraw(HashMap<String, Object> hashMap, BaseObserver<NeedH5WithdrawBean> observer);

        void needUploadAddressProof(HashMap<String, Object> hashMap, BaseObserver<NeedUploadAddressProofBean> observer);

    }

    interface View extends BaseView {
        void refreshMyData(ProfileObjData myData);

        /**
         * Receives the nested ObjBean taken out of a chart response rather than the whole
         * MyChartBean.
         */
        void refreshChart(MyChartBean.DataBean.ObjBean myChartBean);

        void refreshManageFunds(ManageFundsObj myChartBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void queryMyData(String userToken, String accountId, String timeZone);

        abstract void queryChart(String userToken, String accountId, String dateTime);

        /**
         * Besides the token and account, takes an order number and an isLoadMore flag.
         */
        abstract void queryManageFunds(String userToken, String accountId, String orderNo, boolean isLoadMore);

        /**
         * Unlike the commission contract, these two checks take no type argument.
         */
        abstract void isH5Withdraw();

        abstract void needUploadAddressProof();
    }
}
