/*
 * Declares the MVP contract for the main screen, joining a Presenter, Model and View. The
 * Presenter exposes actions such as FCM binding, online reporting, maintenance and version checks,
 * login time updates and promo tab loading. The Model makes the matching network calls. Most send
 * key-value maps, while several, including the trade calls, send RequestBody payloads, and each
 * reports through a BaseObserver. The View receives the outcomes as dialogs, navigation requests
 * and promo tab state changes.
 */
package cn.com.torrovo.home.presenter

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.BaseDataBean
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.socket.data.AccountInfoData
import cn.com.torrovo.common.socket.data.ProductsAttrData
import cn.com.torrovo.common.socket.data.ProductsData
import cn.com.torrovo.common.socket.data.TradeRecordsData
import cn.com.torrovo.home.bean.SeasonData
import cn.com.torrovo.home.bean.ServerBaseUrlData
import cn.com.torrovo.home.bean.UserOnlineBean
import cn.com.torrovo.home.bean.WbpStatusData
import cn.com.torrovo.home.bean.mainpopwindow.PopWindowData
import com.quavalor.vau.business.init.bean.AppVersionBean
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean
import cn.com.torrovo.signals.bean.live.MaintenanceData
import cn.com.torrovo.signals.bean.live.MaintenanceDetails
import cn.com.torrovo.ui.deal.QueryUserIsProclientData
import cn.com.torrovo.ui.home.GuideData
import cn.com.torrovo.ui.home.LinkSkipState
import cn.com.torrovo.ui.home.PromoTabData
import cn.com.torrovo.ui.home.UserActionHasChangesData
import io.reactivex.disposables.Disposable
import java.util.HashMap
import okhttp3.RequestBody

interface MainContract {
    /**
     * Each action takes at most one argument and returns nothing, so results appear only through
     * View callbacks.
     */
    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun initNotifition()
        abstract fun bindFcmService(fcmToken: String)
        abstract fun unBindFcmService()
        abstract fun userOnline()
        abstract fun checkMaintenance()
        abstract fun checkMarketMaintenance()
        abstract fun checkAppVersion()
        abstract fun updateAccountLogin()
        abstract fun updateAccountLoginTime()
        abstract fun updateLastActionTime()
        abstract fun userActionHasChanges()
        abstract fun tradeSeason()
        abstract fun popWindow()
        abstract fun faceUserStatus(eventData: WbpStatusData.Obj)
        /**
         * Takes the same LinkSkipState type that the View's skipOpenAccountActivity receives.
         */
        abstract fun queryMT4AccountState(state: LinkSkipState)
        abstract fun eventsAddClicksCount(eventId: String)
        abstract fun promoTab()
        abstract fun queryUserIsProclient()
    }

    /**
     * Each call pairs its request data with an observer for the parsed response. Every call except
     * queryUserIsProclient returns a Disposable, and the caller can dispose of it to cancel the
     * request.
     */
    interface Model : BaseModel {
        fun bindFcmService(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun userOnline(map: HashMap<String, Any>, baseObserver: BaseObserver<UserOnlineBean>): Disposable
        /**
         * Takes an Int imgType in place of a request map, unlike most calls here.
         */
        fun checkMaintenanceV2(imgType: Int, baseObserver: BaseObserver<MaintenanceData>): Disposable
        fun getServerBaseUrl(baseObserver: BaseObserver<BaseDataBean<ServerBaseUrlData>>): Disposable
        fun checkAppVersion(map: HashMap<String, Any>, baseObserver: BaseObserver<AppVersionBean>): Disposable
        fun unBindFcmService(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun updateAccountLogin(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun updateStAccountLogin(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun updateLastActionTime(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        fun userActionHasChanges(map: HashMap<String, Any>, baseObserver: BaseObserver<UserActionHasChangesData>): Disposable
        fun tradeSeason(map: HashMap<String, Any>, baseObserver: BaseObserver<SeasonData>): Disposable
        fun popWindow(map: HashMap<String, Any>, baseObserver: BaseObserver<PopWindowData>): Disposable
        fun tradeRecords(requestBody: RequestBody, baseObserver: BaseObserver<TradeRecordsData>): Disposable
        fun guideCopywriting(map: HashMap<String, Any>, baseObserver: BaseObserver<GuideData>): Disposable
        /**
         * Unlike the other map-based calls, this map holds only String values.
         */
        fun queryMT4AccountState(map: HashMap<String, String>, baseObserver: BaseObserver<MT4AccountTypeBean>): Disposable
        fun bindMT4Login(requestBody: RequestBody, baseObserver: BaseObserver<BindMT4Bean>): Disposable
        fun tradeProductList(requestBody: RequestBody, baseObserver: BaseObserver<ProductsData>): Disposable
        fun tradeProductAttr(requestBody: RequestBody, baseObserver: BaseObserver<ProductsAttrData>): Disposable
        fun tradeAccountInfo(requestBody: RequestBody, baseObserver: BaseObserver<AccountInfoData>): Disposable
        fun promoTab(map: HashMap<String, Any>, baseObserver: BaseObserver<PromoTabData>): Disposable
        fun recordAdd(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
        /**
         * No return type is declared, so it returns Unit and the caller gets no Disposable for
         * this request.
         */
        fun queryUserIsProclient(map: HashMap<String, Any>, baseObserver: BaseObserver<QueryUserIsProclientData>)
    }

    /**
     * The presenter drives these callbacks: dialogs for maintenance, events, updates, account
     * overdue and face notices, plus store navigation, reconnect and promo tab state.
     */
    interface View : BaseView {

        fun showMaintenanceDialog(maintenanceDetails: MaintenanceDetails)
        fun showSystemMaintenanceDialog()
        fun showEventDialog()
        fun showUpdateDialog()
        fun showAccountOverdue()
        fun showNoticeFaceDialog()

        fun reconnectInit()
        fun navToAppsStore()

        fun initPromoTabTxt(state: Boolean)
        fun initPromoTabRemind(state: Boolean)
        fun hideInitializeTxt()
        /**
         * objData is nullable, so the view must handle a state that arrives with no account type
         * object.
         */
        fun skipOpenAccountActivity(state: LinkSkipState, objData: MT4AccountTypeObj?)
    }

}
