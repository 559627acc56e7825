/*
 * Declares the MVP contract for an account-level screen. The model fetches the level by account
 * id, posts a JSON body to become a star signal, and upgrades the level using the id and token.
 * Each model call returns a Disposable and reports through a BaseObserver. The presenter methods
 * take no arguments, so the presenter supplies the account data itself.
 */
package cn.com.torrovo.profile.stProfile.presenter

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody
import unnamed.AccountLevelBean

interface StProfileRankContract {

    interface View : BaseView {
        /**
         * Carries no data, so the view must read the results from the presenter.
         */
        fun initAccountLevel()
    }

    interface Model : BaseModel {
        fun getAccountLevel(accountId: String, baseObserver: BaseObserver<AccountLevelBean>): Disposable
        fun becomeStarSignal(body: RequestBody, baseObserver: BaseObserver<BaseStBean>): Disposable
        fun upgradeLevel(accountId: String,token: String, baseObserver: BaseObserver<BaseStBean>): Disposable
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getAccountLevel()
        abstract fun becomeStarSignal()
        abstract fun upgradeLevel()
    }
}
