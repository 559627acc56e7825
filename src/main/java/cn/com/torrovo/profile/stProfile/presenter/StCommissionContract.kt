/*
 * Declares the MVP contract for querying and applying commission records. The view receives a
 * fresh list, a list to append, or a request to reload the page. The model turns a JSON request
 * body into an RxJava subscription that reports through a BaseObserver. The presenter, tied to
 * both through BasePresenter, takes date ranges from the view.
 */
package cn.com.torrovo.profile.stProfile.presenter

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.profile.stProfile.model.CommissionListBean
import cn.com.torrovo.profile.stProfile.model.CommissionListData
import cn.com.torrovo.ui.common.StBaseData
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

interface StCommissionContract {

    interface View : BaseView {
        fun refreshStCommission(list: List<CommissionListData>)
        fun loadMoreStCommission(list: List<CommissionListData>)
        fun refreshCommissionPage()
    }

    interface Model : BaseModel {
        /**
         * Returns the Disposable so the presenter can track the call; the token travels apart from
         * the JSON body.
         */
        fun queryStCommission(body: RequestBody, token: String, baseObserver: BaseObserver<CommissionListBean>): Disposable
        /**
         * The default body does nothing, so a model that does not override it never calls the
         * observer back.
         */
        fun applyStCommission(body: RequestBody, baseObserver: BaseObserver<StBaseData>) {}
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun queryStCommission(requestType: String, queryFrom: String, queryTo: String)
        open fun applyStCommission(queryFrom: String, queryTo: String) {}
    }
}
