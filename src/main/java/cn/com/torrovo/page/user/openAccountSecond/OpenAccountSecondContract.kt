/*
 * Declares the second step's contract on top of the cached-account one. Its View inherits all of
 * that View's callbacks. Its Presenter extends that Presenter, so it stays bound to the
 * cached-account Model and View rather than this Model, and it adds an optional saveAddressInfo
 * hook.
 */
package cn.com.torrovo.page.user.openAccountSecond

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountCacheContract
import cn.com.torrovo.page.user.openAccountFirst.bean.RealAccountCacheBean
import io.reactivex.disposables.Disposable

interface OpenAccountSecondContract {
    interface View : BaseView, OpenAccountCacheContract.View {

    }

    interface Model : BaseModel {
        fun saveRealInfo(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun getRealInfo(map: HashMap<String, Any>, baseObserver: BaseObserver<RealAccountCacheBean>): Disposable
    }

    abstract class Presenter : OpenAccountCacheContract.Presenter() {
        open fun saveAddressInfo(){}

    }
}
