/*
 * MVP contract for picking a residence or birthplace at country, province and city level. The
 * Presenter's four queries are served by two Model calls, each answering with a ResidenceBean
 * through a BaseObserver, and the View offers a refresh and a result callback for each level.
 */
package cn.com.torrovo.page.common.selectResidence.activity;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceBean;
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceObj;

import java.util.HashMap;
import java.util.List;

public interface SelectResidenceContract {
    interface View extends BaseView {
        void refreshResidence(List<ResidenceObj> mList);

        void resultResidence(List<ResidenceObj> mList);

        void refreshProvince(List<ResidenceObj> mList);

        void resultProvince(List<ResidenceObj> mList);

        void refreshCity(List<ResidenceObj> mList);

        void resultCity(List<ResidenceObj> mList);
    }

    interface Model extends BaseModel {
        void queryResidence(HashMap<String, Object> param, BaseObserver<ResidenceBean> baseObserver);

        void queryPlaceOfBirth(HashMap<String, Object> param, BaseObserver<ResidenceBean> baseObserver);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        /**
         * These abstract methods have no access modifier, so implementations and callers must sit
         * in this package.
         */
        abstract void queryResidence(String userCountryCode, int type);

        abstract void queryProvince(String countryName, String provinceName, int type);

        abstract void queryCity(String provinceName, String cityName, int type);

        abstract void queryPlaceOfBirthResidence(String countryName, int type);
    }
}
