/*
 * Defines the MVP contract for the calendar screen: the Presenter's three actions call the Model,
 * which reports back through BaseObserver callbacks, and the Presenter then pushes results to the
 * View. A list query ends in refreshCalendar with the calendar entries, while setting or
 * cancelling a reminder carries the row position through so refreshCalendarState can redraw just
 * that entry.
 */
package cn.com.torrovo.home.presenter;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.mvp.BaseModel;
import cn.com.torrovo.common.base.mvp.BasePresenter;
import cn.com.torrovo.common.base.mvp.BaseView;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.home.bean.calendar.CalendarBean;
import cn.com.torrovo.home.bean.calendar.CalendarObjFinindex;

import java.util.HashMap;
import java.util.List;

public interface CalendarContract {

    interface View extends BaseView {

        void refreshCalendar(List<CalendarObjFinindex> mList);

        void refreshCalendarState(int position);

    }

    interface Model extends BaseModel {

        void queryCalendarList(HashMap<String, Object> param, BaseObserver<CalendarBean> baseObserver);

        void setUpRemind(HashMap<String, Object> param, BaseObserver<BaseData> baseObserver);

        void cancelRemind(HashMap<String, Object> param, BaseObserver<BaseData> baseObserver);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void queryCalendarList();

        public abstract void setUpRemind(String id, int position);

        public abstract void cancelRemind(String id, int position);

    }

}
