/*
 * Declares the MVP contract for the inactive IB clients list. The presenter turns paging arguments
 * into a request, and the model sends that request as a map with an observer. The view receives
 * the result either as a replacing list tagged with a state or as an appended page.
 */
package cn.com.torrovo.profile.fragment.iBClientsInactive;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean;
import cn.com.torrovo.profile.bean.iBClients.IBClientsObj;

import java.util.HashMap;
import java.util.List;

public interface IBClientsInactiveContract {
    interface View extends BaseView {
        void refreshIBClientsCustomer(List<IBClientsObj> list, int state);
        void loadMoreIBClientsCustomer(List<IBClientsObj> list);
    }

    interface Model extends BaseModel {
        void queryIBClientsCustomer(HashMap<String, Object> map, BaseObserver<IBClientsBean> observer);
    }

    abstract class Presenter extends BasePresenter<Model, IBClientsInactiveContract.View> {
        /**
         * The fragment passes status 0 for inactive clients, and state 0, 1 or 2 for first load,
         * pull-down and load-more.
         */
        abstract void queryIBClientsCustomer(String userId, int status, int accountId, int pageNo, int pageSize, String condition, int state);
    }
}
