/*
 * Defines the MVP contract for the leverage screen. The presenter drives the view's display and
 * dialog callbacks and calls the model, which takes request parameters as a map and reports
 * results through a BaseObserver. Model calls return a Disposable the caller can keep to cancel
 * the request.
 */
package cn.com.torrovo.page.user.leverage

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.leverage.bean.LeverageBean
import cn.com.torrovo.ui.deal.QueryUserIsProclientData

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface LeverageContract {

    interface View : BaseView {
        fun showOldLeverage(currentLeverage: String)
        fun saveCurrentLeverage()
        fun showDialog()
        fun showUpgradeDialog()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun selectLeverage()
        abstract fun saveCurrentLeverage(selectLeverageStr: String, checked: Boolean)
        abstract fun getLeverage()
        abstract fun queryProClient()
    }

    interface Model : BaseModel {
        fun saveLeverage(map: HashMap<String, String>, baseObserver: BaseObserver<BaseData>): Disposable

        //获取杠杆列表
        fun getLeverage(map: HashMap<String, Any>, baseObserver: BaseObserver<LeverageBean>): Disposable

        /**
         * Unlike the other model calls, this returns no Disposable, so this signature gives the
         * caller no handle for cancelling the request.
         */
        fun queryUserIsProClient(map: HashMap<String, Any>, baseObserver: BaseObserver<QueryUserIsProclientData>)
    }

}
