/*
 * Declares the fourth step's contract. Its Model inherits every request method of the
 * cached-account Model, while its View requires only showing the cached data and reporting a
 * successful registration.
 */
package cn.com.torrovo.page.user.openAccountForth

import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountCacheContract
import cn.com.torrovo.page.user.openAccountFirst.bean.RealAccountCacheObj

interface OpenAcountForthContract {
    interface View : BaseView {
        fun showRealInfo(data: RealAccountCacheObj)
        fun registerRealAccountSuccess(msgInfo : String)
    }

    interface Model : OpenAccountCacheContract.Model

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun saveRealInfo()
        abstract fun getRealInfo()
    }
}
