/*
 * Defines the MVP contract shared by the real-account opening steps. The presenter calls a Model
 * method with a request map and a BaseObserver, can keep the returned Disposable to cancel the
 * request, and passes the decoded result to the View. Of the View callbacks, only showRealInfo and
 * showSecondStepDialog have no default body, so a screen overrides just the others it uses. Of the
 * presenter's methods, only saveRealInfo and getRealInfo are abstract, and the rest are no-op
 * hooks.
 */
package cn.com.torrovo.page.user.openAccountFirst

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.data.PlatFormAccountData
import cn.com.torrovo.page.user.openAccountFirst.bean.RealAccountCacheBean
import cn.com.torrovo.page.user.openAccountFirst.bean.RealAccountCacheObj
import com.quavalor.vau.business.account.bean.EmploymentBean
import cn.com.torrovo.page.user.openAccountSecond.bean.MoreAboutYouBean
import cn.com.torrovo.page.user.openAccountSecond.bean.MoreAboutYouDetail
import cn.com.torrovo.page.user.openAccountThird.bean.AccountTypeBean
import io.reactivex.disposables.Disposable

interface OpenAccountCacheContract {
    interface View : BaseView {
        fun showRealInfo(data: RealAccountCacheObj)
        fun showAddressInfo(data : RealAccountCacheObj){}
        fun refreshAdapter(){}
        fun refreshOpenGuide(){}

        fun showTip(){}
        fun showSecondStepDialog(resultCode: String, msgInfo: String, url: String, isFrom: Int, cacheData: RealAccountCacheObj)
        fun showSelectData(position : Int) {}//更新选择了的select选项
        fun showSelectDataOld(obj: MutableList<MoreAboutYouDetail>, type: Int) {}

        fun checkTitleTextViewShow(){}

        fun goNext(){}
        fun showBindDialog(email: String){}
        fun showConfirmDialog(email: String){}
        fun registerRealAccountSuccess(msgInfo: String){}
    }

    interface Model : BaseModel {
        /**
         * Both cache calls report through an observer typed to RealAccountCacheBean, and the map
         * holds the request parameters built by the caller.
         */
        fun saveRealInfo(map: HashMap<String, Any>, baseObserver: BaseObserver<RealAccountCacheBean>): Disposable
        fun getRealInfo(map: HashMap<String, Any>, baseObserver: BaseObserver<RealAccountCacheBean>): Disposable
        /**
         * The three picker-list calls take String-only maps, while the cache, account-type and
         * email calls accept values of any type.
         */
        fun getSelectData(map: HashMap<String,String>, baseObserver: BaseObserver<MoreAboutYouBean>): Disposable
        fun getEmploymentData(map: HashMap<String,String>, baseObserver: BaseObserver<EmploymentBean>): Disposable
        fun getFinanceData(map: HashMap<String,String>, baseObserver: BaseObserver<EmploymentBean>): Disposable
        fun getAccountType(map: HashMap<String, Any>, baseObserver: BaseObserver<AccountTypeBean>): Disposable
        fun getPlatFormAccountTypeCurrency(map: HashMap<String, String>, baseObserver: BaseObserver<PlatFormAccountData>): Disposable

        /**
         * The email check reuses RealAccountCacheBean as its result type rather than a type of its
         * own.
         */
        fun checkEmail(map: HashMap<String, Any>, baseObserver: BaseObserver<RealAccountCacheBean>): Disposable
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun saveRealInfo()
        abstract fun getRealInfo()

        open fun checkData(){}
        open fun getListData(){}
        open fun getTradingInfo(){}
        open fun getPlatFormAccountTypeCurrency(){}

        open fun checkEmail(email : String){}
    }
}
