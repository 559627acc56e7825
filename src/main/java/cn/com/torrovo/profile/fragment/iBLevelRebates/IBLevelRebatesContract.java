/*
 * MVP contract for the IB level rebates screen. It uses the same paged user query and observer as
 * the clients screen. The view gets each page either as a replacement or as an append.
 */
package cn.com.torrovo.profile.fragment.iBLevelRebates;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.iBLevel.IBLevelBean;
import cn.com.torrovo.profile.bean.iBLevel.IBLevelObj;

import java.util.HashMap;
import java.util.List;

public interface IBLevelRebatesContract {
    interface Model extends BaseModel {
        void queryIBLevelUsers(HashMap<String, Object> hashMap, BaseObserver<IBLevelBean> observer);
    }

    interface View extends BaseView {

        void refreshIBLevelRebates(List<IBLevelObj> list, int refreshType);
        void loadMoreIBLevelRebates(List<IBLevelObj> list);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * refreshType travels with the request so the result can go to the refresh or the
         * load-more callback. Page numbers start at 1 in the clients fragment that uses the same
         * signature.
         */
        abstract void queryIBLevelUsers(String request,int iBLevel,int accountCd,int pageNo,int pageSize,String email,int refreshType);
    }
}
