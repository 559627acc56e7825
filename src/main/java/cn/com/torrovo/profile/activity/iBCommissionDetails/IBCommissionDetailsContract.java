/*
 * Defines the MVP contract for IB commission details. The presenter's query takes a user, a line,
 * a begin and end time, two paging values and an int type, and the model returns an
 * IBCommissionDetailsBean. The view has two entry points: refreshDetails, which carries an int
 * type with the list, and loadMoreDetails, which takes a further list only.
 */
package cn.com.torrovo.profile.activity.iBCommissionDetails;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.iBCommissionDetails.IBCommissionDetailsBean;
import cn.com.torrovo.profile.bean.iBCommissionDetails.IBCommissionDetailsObjResultList;

import java.util.HashMap;
import java.util.List;

public interface IBCommissionDetailsContract {
    interface Model extends BaseModel {
        void queryIBCommissionDetails(HashMap<String, Object> hashMap, BaseObserver<IBCommissionDetailsBean> observer);
    }
    interface View extends BaseView {
        void refreshDetails(List<IBCommissionDetailsObjResultList> list, int type);
        void loadMoreDetails(List<IBCommissionDetailsObjResultList> list);
    }
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void queryIBCommissionDetails(String  userId, int lineId, String beginTime, String endTime, int pageSize, int pageNum, int type);
    }
}
