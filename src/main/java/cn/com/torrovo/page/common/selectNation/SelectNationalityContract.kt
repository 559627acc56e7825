/*
 * Contract for the nationality picker's MVP trio. The model loads nationality data into a
 * BaseObserver, the presenter exposes a no-argument getNationalityData trigger, and the view
 * receives the grouped lists through updateData.
 */
package cn.com.torrovo.page.common.selectNation

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.common.selectNation.bean.SelectNationalityBean
import cn.com.torrovo.page.common.selectNation.bean.SelectNationalityObj
import io.reactivex.disposables.Disposable

interface SelectNationalityContract {

    interface Model : BaseModel {
        /**
         * Hands back the Disposable of the request, so the caller can cancel it or release it.
         */
        fun getNationalityData(baseObserver: BaseObserver<SelectNationalityBean>):Disposable
    }

    interface View : BaseView {
        fun updateData(dataList : List<SelectNationalityObj>)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getNationalityData()
    }
}
