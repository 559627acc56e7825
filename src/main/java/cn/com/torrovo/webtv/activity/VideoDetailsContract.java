/*
 * Declares the pieces of a video-details screen: the presenter turns a date-time string or a video
 * URI into a list query or a record request, the model performs them and reports through a
 * BaseObserver, and the view receives video lists or a refresh call.
 */
package cn.com.torrovo.webtv.activity;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.webtv.bean.WebTVBean;
import com.quavalor.vau.business.discover.bean.WebTVObj;

import java.util.HashMap;
import java.util.List;

public interface VideoDetailsContract {

    interface Model extends BaseModel {
        /**
         * List query parameters may hold values of any type, while record parameters are strings
         * only.
         */
        void queryWebTVList(HashMap<String, Object> params, BaseObserver<WebTVBean> callBack);

        void addWebTVRecord(HashMap<String, String> params, BaseObserver<BaseData> callBack);
    }

    interface View extends BaseView {
        void refreshVideo();

        void refreshVideoList(List<WebTVObj> videoList);

        void loadMoreVideoList(List<WebTVObj> videoList);
    }

    /**
     * Binds the Model and View types through BasePresenter's generics.
     */
    abstract class  Presenter extends BasePresenter<Model, View> {
        abstract void queryWebTVList(String dateTime);

        abstract void addWebTVRecord(String videoUri);
    }
}
