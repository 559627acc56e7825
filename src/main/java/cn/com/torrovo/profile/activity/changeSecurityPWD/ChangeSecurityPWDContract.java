/*
 * Defines the MVP contract for changing the fund password. The presenter takes a token, the
 * password and its repeat, a captcha and an operation source. The model sends them as a map with a
 * BaseData observer, and the view is told through refreshFundPWD.
 */
package cn.com.torrovo.profile.activity.changeSecurityPWD;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;

import java.util.HashMap;

public interface ChangeSecurityPWDContract {
    interface Model extends BaseModel {
        void updateFundPWD(HashMap<String, Object> hashMap, BaseObserver<BaseData> observer);
    }
    interface View extends BaseView {
        void refreshFundPWD();
    }
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void updateFundPWD(String userToken,String fundPwd, String repeatFundPwd, String captcha, String operationSource);
    }
}
