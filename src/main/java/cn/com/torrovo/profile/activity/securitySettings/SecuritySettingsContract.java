/*
 * Defines the MVP contract for the security settings screen. The View receives the two outcomes:
 * loginOut after a successful phone unbind and the funds-password answer. The Model sends both
 * requests as parameter maps with observers, and the Presenter turns plain user id and token
 * strings into those calls.
 */
package cn.com.torrovo.profile.activity.securitySettings;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.profile.bean.whetherSetUpFundsPWD.WhetherSetUpFundsPWDBean;

import java.util.HashMap;

public interface SecuritySettingsContract {

    interface View extends BaseView {

        void loginOut();
        void refreshwhetherSetUpFundsPWD(String obj);
    }

    interface Model extends BaseModel {

        void deletePhone(HashMap<String, Object> params, BaseObserver<BaseData> observer);
        //判断是否设置过资金密码
        void whetherSetUpFundsPWD(HashMap<String, Object> params, BaseObserver<WhetherSetUpFundsPWDBean> observer);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * Takes the user id; on success the View's loginOut runs.
         */
        abstract void deletePhone(String userId);
        /**
         * Takes the login token; the server's answer is passed on to refreshwhetherSetUpFundsPWD.
         */
        abstract void whetherSetUpFundsPWD(String userToken);
    }


}
