/*
 * Declares the MVP contract for an economic calendar detail screen, joining a Presenter, Model and
 * View. Presenter methods take no arguments, so any request parameters must come from state the
 * presenter implementation keeps. The Model offers chart data both as a plain Observable and
 * through an observer call that returns a Disposable, while detail data comes only as an
 * Observable.
 */
package cn.com.torrovo.home.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.home.bean.calendar.ChartCalendarData
import cn.com.torrovo.home.bean.calendar.EconomicCalendarData
import cn.com.torrovo.home.bean.calendar.EconomicCalendarObjBean
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap

interface EconomicCalendarContract {

    abstract class Presenter : BasePresenter<Model,View>() {

        abstract fun finCalendarDetail()

        abstract fun finCalendarChartData()

        abstract fun checkFollow()

        abstract fun setUpRemind()

        abstract fun cancelRemind()
    }

    interface Model : BaseModel {

        fun finCalendarDetail(map: HashMap<String, Any>): Observable<EconomicCalendarData>

        fun finCalendarChartData(map: HashMap<String, Any>,
                                 baseObserver: BaseObserver<ChartCalendarData>): Disposable

        /**
         * This overload returns the Observable itself, so the caller subscribes to it and disposes
         * of it.
         */
        fun finCalendarChartData(map: HashMap<String, Any>): Observable<ChartCalendarData>

        fun setUpRemind(map: HashMap<String, Any>,
                        baseObserver: BaseObserver<BaseData>): Disposable

        fun cancelRemind(map: HashMap<String, Any>,
                         baseObserver: BaseObserver<BaseData>): Disposable

    }

    interface View : BaseView {

        fun refreshView(dataBean: EconomicCalendarObjBean)

        fun refreshFollowView()

        /**
         * Times and chart values come as two separate lists, not as paired entries.
         */
        fun refreshChartView(timeList:ArrayList<String>, chartDataList:ArrayList<Float>)
    }

}
