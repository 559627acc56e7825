/*
 * Declares the model, view and presenter roles for the other-messages list: the presenter takes a
 * login token, a create-time cursor and a request type, the model fetches with a parameter map,
 * and the view gets either a replacing list or an appended page.
 */
package cn.com.torrovo.page.msg.fragment.other;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.page.msg.bean.other.OtherMsgBean;
import cn.com.torrovo.page.msg.bean.other.OtherMsgObj;

import java.util.HashMap;
import java.util.List;

public interface OtherMsgContract {

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节，及是否使用缓存
    interface Model extends BaseModel {

        void queryOtherMsg(HashMap<String, Object> params, BaseObserver<OtherMsgBean> subscriber); /*消息中心*/
    }

    interface View extends BaseView {

        void refreshOtherMsg(List<OtherMsgObj> mList, int requestType); /*消息中心*/
        void loadMoreOtherMsg(List<OtherMsgObj> mList);

    }

    abstract class Presenter extends BasePresenter<OtherMsgContract.Model, OtherMsgContract.View> {

        /**
         * The fragment passes type 0 for the first load, 1 for pull-to-refresh and 2 for
         * load-more, with an empty createTime for the first two.
         */
        abstract void queryOtherMsg(String loginToken, String createTime, int type); /*消息中心*/
    }
}
