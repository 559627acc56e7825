/*
 * MVP contract for the IB level clients screen. The model runs a paged user query built from a
 * parameter map and reports an IBLevelBean to an observer. The view receives each page either as a
 * replacement or as an append.
 */
package cn.com.torrovo.profile.fragment.iBLevelClients;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.iBLevel.IBLevelBean;
import cn.com.torrovo.profile.bean.iBLevel.IBLevelObj;

import java.util.HashMap;
import java.util.List;

public interface IBLevelClientsContract {
    interface Model extends BaseModel {
        void queryIBLevelUsers(HashMap<String, Object> hashMap, BaseObserver<IBLevelBean> observer);
    }

    interface View extends BaseView {

        void refreshIBLevelClients(List<IBLevelObj> list,int refreshType);
        void loadMoreIBLevelClients(List<IBLevelObj> list);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * refreshType is passed through so the result can be routed. The fragment sends 0 for the
         * first load, 1 for pull-to-refresh and 2 for load-more.
         */
        abstract void queryIBLevelUsers(String request,int iBLevel,int accountCd,int pageNo,int pageSize,String email,int refreshType);
    }
}
