/*
 * Declares the view, model and presenter contract for the in-progress commission list. The
 * presenter builds a query from token, account, status, date range, paging and a type code. The
 * model sends it with a BaseObserver that receives CommissionData. The view gets back either a
 * replacement list or one more page.
 */
package cn.com.torrovo.profile.fragment.iBCommissionInProgress;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.CommissionData;

import java.util.HashMap;
import java.util.List;

/*W盟的佣金进行中*/
public interface IBCommissionInProgressContract {

    interface View extends BaseView {

        void refreshIBCommission(List<CommissionData.CommissionBean> data, int type);

        void loadMoreIBCommission(List<CommissionData.CommissionBean> data);

    }

    interface Model extends BaseModel {

        //查询佣金
        void queryIBCommission(HashMap<String, Object> params, BaseObserver<CommissionData> observer);

    }

    abstract class Presneter extends BasePresenter<Model, View> {

        /**
         * The type value is what decides how results are shown: the fragment passes 0 for a first
         * load or reload, 1 for pull-to-refresh and 2 for load-more.
         */
        abstract void queryIBCommission(String loginToken, int ibAccount, int status, String start, String end,
                                        int pageNo, int pageSize, int type);

    }

}
