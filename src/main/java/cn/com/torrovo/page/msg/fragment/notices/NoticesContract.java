/*
 * Declares the model, view and presenter roles for the notices list: the presenter takes a login
 * token, a publish-time cursor and a request type, the model fetches with a parameter map, and the
 * view gets back either a replacing list or an appended page.
 */
package cn.com.torrovo.page.msg.fragment.notices;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.page.msg.bean.notices.NoticesBean;
import cn.com.torrovo.page.msg.bean.notices.NoticesObj;

import java.util.HashMap;
import java.util.List;

public interface NoticesContract {

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节，及是否使用缓存
    interface Model extends BaseModel {

        void queryNotices(HashMap<String, Object> params, BaseObserver<NoticesBean> subscriber); /*消息中心*/
    }

    interface View extends BaseView {

        void refreshNotices(List<NoticesObj> mList, int requestType); /*消息中心*/
        void loadMoreNotices(List<NoticesObj> mList);

    }

    abstract class Presenter extends BasePresenter<NoticesContract.Model, NoticesContract.View> {

        /**
         * The fragment passes type 0 for the first load, 1 for pull-to-refresh and 2 for
         * load-more, with an empty publishTime for the first two.
         */
        abstract void queryNotices(String loginToken, String publishTime, int type); /*消息中心*/
    }
}
