/*
 * Defines the MVP contract for the IB clients list. The presenter's query takes an account, a
 * status flag, a line, two paging values and a search string, the model sends them as a map, and
 * the view receives the resulting list of IBClientsObj.
 */
package cn.com.torrovo.profile.activity.iBClients;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.iBClients.IBClientsBean;
import cn.com.torrovo.profile.bean.iBClients.IBClientsObj;

import java.util.HashMap;
import java.util.List;

public interface IBClientsContract {
    interface Model extends BaseModel {
        void queryIBClientsCustomer(HashMap<String, Object> hashMap, BaseObserver<IBClientsBean> observer);
    }
    interface View extends BaseView {
        void refreshIBClientsCustomer(List<IBClientsObj> ibClientsBeanList);
    }
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void queryIBClientsCustomer(String accountId, int isReal, int lineId, int pageSize, int pageNum, String account);
    }
}
