/*
 * Groups the model, view and presenter roles for the active-clients screen: the presenter builds
 * request parameters and calls the model, whose observer receives an IBClientsBean, then pushes
 * the row list back to the view. The status flag chooses which view callback receives the rows.
 */
package cn.com.torrovo.profile.fragment.iBClientsActive;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean;
import cn.com.torrovo.profile.bean.iBClients.IBClientsObj;

import java.util.HashMap;
import java.util.List;

public interface IBClientsActiveContract {
    interface Model extends BaseModel {
        void queryIBClientsCustomer(HashMap<String, Object> prames, BaseObserver<IBClientsBean> observable);
    }

    interface View extends BaseView {
        /**
         * status is 0 for the first load and 1 for pull-to-refresh; rows from load-more go to
         * loadMoreIBClientsCustomer instead.
         */
        void refreshIBClientsCustomer(List<IBClientsObj> mList, int status);

        void loadMoreIBClientsCustomer(List<IBClientsObj> mList);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void queryIBClientsCustomer(String userId, int accountType,int mt4AccountId, int pageNo, int pageSize, String condition, int status);
    }
}
