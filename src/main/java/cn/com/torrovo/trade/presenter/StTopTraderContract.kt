/*
 * MVP contract for the top trader screen. The presenter loads traders for a product name, follows
 * and unfollows an account, and queries the MT4 account type. The model carries each of these as a
 * RequestBody or string-map call that returns a Disposable, and the view gets a callback per
 * outcome, plus getError with a message.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.trade.bean.STTopTraderBean
import io.reactivex.disposables.Disposable
import okhttp3.RequestBody

interface StTopTraderContract {

    interface Model : BaseModel {
        fun getTopTraderDataNew(
            body: RequestBody,
            baseObserver: BaseObserver<STTopTraderBean>
        ): Disposable

        fun addWatchFans(body: RequestBody, baseObserver: BaseObserver<BaseStBean>): Disposable
        fun removeWatchFans(
            body: RequestBody,
            baseObserver: BaseObserver<BaseStBean>
        ): Disposable
        /**
         * This is the only model call here that takes a map, and its values are typed String
         * rather than Any as in the sibling contracts.
         */
        fun queryMT4AccountType(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<MT4AccountTypeBean>
        ): Disposable
    }

    interface View : BaseView {
        fun refreshAdapter()
        fun getError(msg:String)
        fun addWatchFansSucceed()
        fun removeWatchFansSucceed()
        /**
         * Both the success and the failure callback receive the full MT4AccountTypeBean, so the
         * view can read its fields in either case.
         */
        fun resMT4AccountSucceed(resMT4AccountTypeModel: MT4AccountTypeBean)
        fun resMT4AccountFailed(resMT4AccountTypeModel: MT4AccountTypeBean)
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * The presenter takes plain strings such as a product name or account id and must build
         * the request bodies the model expects.
         */
        abstract fun getTopTraderData(prodName: String)
        abstract fun addWatchFans(accId: String)
        abstract fun removeWatchFans(accId: String)
        abstract fun queryMT4AccountType()
    }

}
