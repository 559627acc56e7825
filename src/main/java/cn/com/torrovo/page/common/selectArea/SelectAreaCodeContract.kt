/*
 * Ties the area-code screen together: the Model fetches a SelectCountryNumberBean into a
 * BaseObserver and returns the Disposable so the fetch can be cancelled, the Presenter exposes an
 * argument-free getAreaCode, and the View receives the grouped list through updateData.
 */
package cn.com.torrovo.page.common.selectArea

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberBean
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObj

import io.reactivex.disposables.Disposable

interface SelectAreaCodeContract {
    interface View : BaseView {
        fun updateData(dataList: MutableList<SelectCountryNumberObj>)
    }
    interface Model : BaseModel {
        fun getAreaCode(
            baseObserver: BaseObserver<SelectCountryNumberBean>,
        ): Disposable

    }
    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun getAreaCode()

    }
}
