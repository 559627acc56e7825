/*
 * Declares the view, model and presenter contract for the incomplete commission list. It adds a
 * commission application to the paged query. Query results reach the view as a replacement or
 * appended page, as in the in-progress contract. refreshCurrentPage lets the view reload itself,
 * and its fragment also uses it to notify the in-progress list.
 */
package cn.com.torrovo.profile.fragment.iBCommissionIncomplete;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.CommissionData;

import java.util.HashMap;
import java.util.List;

/*W盟的未完成佣金*/
public interface IBCommissionIncompleteContract {

    interface View extends BaseView {

        void refreshIBCommission(List<CommissionData.CommissionBean> data, int type);

        void loadMoreIBCommission(List<CommissionData.CommissionBean> data);

        /**
         * In the fragment this resets paging to page 1, reloads with type 0 and posts the EventBus
         * string the in-progress list reloads on.
         */
        void refreshCurrentPage();

    }

    interface Model extends BaseModel {

        //查询佣金
        void queryIBCommission(HashMap<String, Object> params, BaseObserver<CommissionData> observer);

        //申请佣金
        void applyIBCommission(HashMap<String, Object> params, BaseObserver<BaseData> observer);

    }

    abstract class Presneter extends BasePresenter<Model, IBCommissionIncompleteContract.View> {

        abstract void queryIBCommission(String loginToken, int ibAccount, int status, String queryFrom, String queryTo,
                                        int pageNo, int pageSize, int type);

        /**
         * Unlike the query, an application carries no status, paging or type, only token, account
         * and the date range.
         */
        abstract void applyIBCommission(String loginToken, int ibAccount, String queryFrom, String queryTo);

    }

}
