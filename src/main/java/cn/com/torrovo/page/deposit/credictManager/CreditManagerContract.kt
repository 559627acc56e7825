/*
 * Declares the MVP contract for listing saved cards. The model's fetch takes a parameter map and a
 * BaseObserver and returns a Disposable instead of an Observable. The presenter's getCreditList
 * takes no arguments and showCreditList receives no data, so the list reaches the view outside
 * these signatures.
 */
package cn.com.torrovo.page.deposit.credictManager

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.deposit.data.CreditManagerBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface CreditManagerContract {

    interface Model : BaseModel {
        fun getCreditList(
            map: HashMap<String, Any>,
            observer: BaseObserver<CreditManagerBean>
        ): Disposable
    }

    interface View : BaseView {
        fun showCreditList()
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getCreditList()
    }
}
