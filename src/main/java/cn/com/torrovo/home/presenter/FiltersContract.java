/*
 * Defines the MVP contract for loading the calendar's country filter list: the Presenter's
 * queryCalendarCountry calls the Model, whose observer receives a FiltersCountryBean, and the View
 * is then handed the list of FiltersCountryObj through refreshCalendarCountry.
 */
package cn.com.torrovo.home.presenter;

import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.home.bean.filters.FiltersCountryBean;
import cn.com.torrovo.home.bean.filters.FiltersCountryObj;

import java.util.List;

public interface FiltersContract {

    interface View extends BaseView {

        void refreshCalendarCountry(List<FiltersCountryObj> mList);

    }

    interface Model extends BaseModel {

        void queryCalendarCountry(BaseObserver<FiltersCountryBean> baseObserver);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void queryCalendarCountry();

    }

}
