/*
 * Declares the MVP contract for the completed commission list. The model sends a query map, and
 * the presenter builds a request from user, account, type, date range and paging. The view
 * receives either a replacing list with a state or an appended page.
 */
package cn.com.torrovo.profile.fragment.iBCommissionCompleted;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.CommissionData;

import java.util.HashMap;
import java.util.List;

public interface IBCommissionCompletedContract {

    interface Model extends BaseModel {
        void queryIBCommission(HashMap<String, Object> map, BaseObserver<CommissionData> observer);
    }

    interface View extends BaseView{
        void refreshIBCommission(List<CommissionData.CommissionBean> commissionBeans, int state);
        void loadMoreIBCommission(List<CommissionData.CommissionBean> commissionBeans);
    }

    abstract class Presneter extends BasePresenter<Model, View>{
        /**
         * The fragment passes type 2 for completed entries, and state 0, 1 or 2 for first load,
         * pull-down and load-more.
         */
        abstract void queryIBCommission(String userId, int accountId, int type, String queryFrom, String queryTo, int pageNo, int pageSize, int state);
    }

}
