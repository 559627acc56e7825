/*
 * Declares the MVP contract for the profile home screen: an abstract Presenter bound to this Model
 * and View, the screen callbacks the View must implement, and the network requests the Model
 * performs. The presenter is meant to call Model methods, each of which takes a parameter map and
 * a BaseObserver that receives the typed response. It then drives the View's refresh, visibility
 * and state methods. Five Model methods return a Disposable; queryUserIsProclient and
 * needUploadAddressProof return nothing.
 */
package cn.com.torrovo.profile.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.profile.bean.AccountHomeBaseData
import cn.com.torrovo.profile.bean.AccountHomeOtherData
import cn.com.torrovo.profile.bean.IbAccountHomeData
import cn.com.torrovo.profile.bean.manageFunds.NeedUploadAddressProofBean
import cn.com.torrovo.ui.deal.QueryUserIsProclientData
import io.reactivex.disposables.Disposable

interface ProfileContract {
    abstract class Presenter : BasePresenter<Model, View>() {
        /**
         * checkCache defaults to false, so implementations must handle calls that pass only
         * isShowDialog.
         */
        abstract fun queryMyHome(isShowDialog: Boolean,checkCache:Boolean = false)
        abstract fun accountHomeBase(isShowDialog: Boolean)
        abstract fun accountHomeOther()
        abstract fun queryUserIsProclient()
        abstract fun eventsAddClicksCount(eventId: String)
        abstract fun needUploadAddressProof()
        abstract fun setFastClose(checked: Boolean)
        abstract fun queryMT4AccountState()
    }

    interface View: BaseView{
        fun refreshBaseViewData()
        fun refreshOtherViewData()
        fun finishRefresh()
        fun hideOpenAccountGuide()
        fun initOpenAccountView()
        fun showCouponManagement(isShowCoupon: Boolean)
        fun hideOpenAccountConsView()
        fun changeFastCloseState(checked: Boolean)
    }

    /**
     * Each request delivers its result through the supplied observer rather than a return value;
     * where a Disposable is returned, callers can add it to their own disposal tracking.
     */
    interface Model: BaseModel {
        fun systemSetting(map: HashMap<String, Any>, observer: BaseObserver<BaseData>): Disposable
        fun accountHomeBase(map: HashMap<String, Any>, observer: BaseObserver<AccountHomeBaseData>): Disposable
        fun accountHomeOther(map: HashMap<String, Any>, observer: BaseObserver<AccountHomeOtherData>): Disposable
        fun ibAccountHome(map: HashMap<String, Any>, observer: BaseObserver<IbAccountHomeData>): Disposable
        /**
         * Unlike most other requests here, this returns no Disposable, so the caller cannot cancel
         * it through a returned handle.
         */
        fun queryUserIsProclient(
            map: HashMap<String, Any>,
            observer: BaseObserver<QueryUserIsProclientData>
        )

        fun needUploadAddressProof(map: HashMap<String, Any>, observer: BaseObserver<NeedUploadAddressProofBean>)

        /**
         * This is the only request whose parameter map is typed String to String instead of String
         * to Any.
         */
        fun queryMT4AccountState(
            map: HashMap<String, String>,
            observer: BaseObserver<MT4AccountTypeBean>,
        ): Disposable
    }
}
