/*
 * Presenter for the home page that calls model endpoints and passes results to the view. Each call
 * gives the model an ApiObserver. Its onSubscribe adds the Disposable to mRxManager, and its
 * onNext casts the value to the expected bean and treats resultCode "V00000" as success. Some
 * results are kept in fields such as accountAuditStatus and accountGuideData, which the view reads
 * after refreshAccountGuide. Others go straight to view methods. imgCloseApi blocks repeat calls
 * for one second, and sensorUpgradeClick sends an analytics event.
 */
package cn.com.torrovo.trade.presenter

import android.os.Handler
import android.os.Looper
import cn.com.torrovo.data.DataObjStringBean
import cn.com.torrovo.data.account.AccountAuditBean
import cn.com.torrovo.data.account.AccountAuditData
import cn.com.torrovo.data.account.AccountAuditObj
import cn.com.torrovo.data.account.AccountOpeningGuideBean
import cn.com.torrovo.data.account.AccountOpeningGuideData
import cn.com.torrovo.page.user.accountManager.bean.AccountOpeningGuideObj
import cn.com.torrovo.data.account.AccountTradeBean
import cn.com.torrovo.data.account.CheckVirtualAccountBean
import cn.com.torrovo.data.account.CheckVirtualAccountData
import cn.com.torrovo.data.account.KycVerifyLevelDataBean
import cn.com.torrovo.data.account.MT4AccountTypeBean
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeData
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj
import cn.com.torrovo.data.enums.EnumLinkSkipState
import cn.com.torrovo.data.init.ImgAdvertInfoObj
import org.json.JSONObject
import unnamed.ApiObserver
import unnamed.AnalyticsTracker2
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import unnamed.HomepageContract
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.orEmpty

class HomepagePresenter : HomepageContract.Presenter() {

    /**
     * Set by queryFirstAccountAuditStatus. It is empty before that, or when the response has no
     * obj.
     */
    var accountAuditStatus = ""
    /**
     * Set by accountOpeningGuide and becomes null when the response carries no data or obj.
     */
    var accountGuideData : AccountOpeningGuideObj? = null
    /**
     * In this class it is only ever cleared, after a successful ad close.
     */
    var bannerData : ImgAdvertInfoObj? = null

    var isDeposited = true

    //限制点击间隔
    private var clickAble = true

    /**
     * 引导开户
     */
    override fun accountOpeningGuide() {
        val map = HashMap<String, Any>()
        map["token"] = UserManager.token
        mModel?.accountOpeningGuide(map, object : ApiObserver() {
            override fun onNext(o: Any) {
                // Any other response type makes this cast throw.
                handleResult(o as AccountOpeningGuideBean)
            }

            fun handleResult(bean: AccountOpeningGuideBean) {
                // On any other code nothing changes, so the earlier guide data stays.
                if (bean.resultCode == "V00000") {
                    val data: AccountOpeningGuideData? = bean.data
                    accountGuideData = data?.obj
                    mView?.refreshAccountGuide()
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }

        })
    }

    /**
     * 关闭弹窗广告接口
     */
    override fun imgCloseApi(idList: String) {
        // The first call sets clickAble to false and schedules it back to true after 1000 ms on
        // the calling thread's Looper. Calls within that second return without a request.
        if (clickAble) {
            clickAble = false
            val looper = Looper.myLooper()
            if (looper != null) {
                android.os.Handler(looper).postDelayed({ clickAble = true }, 1000)
            }
        }else{
            return
        }
        val params =
            hashMapOf<String, Any>(
                "imgType" to 21,
                "eventIdList" to idList,
                "userId" to UserManager.uid,
                "accountId" to UserManager.account,
                "token" to UserManager.token
            )
        mModel?.imgCloseApi(params, object : ApiObserver() {
            override fun onNext(o: Any) {
                handleResult(o as DataObjStringBean?)
            }

            fun handleResult(bean: DataObjStringBean?) {
                // Either success code clears bannerData. Otherwise the banner stays.
                if (bean?.resultCode == "V00000" || bean?.resultCode == "00000000") {
                    bannerData = null
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }
        })
    }

    override fun queryFirstAccountAuditStatus() {
        mModel?.queryFirstAccountAuditStatus(object : ApiObserver() {
            override fun onNext(o: Any) {
                handleResult(o as AccountAuditBean)
            }

            fun handleResult(accountAuditBean: AccountAuditBean?) {
                if (accountAuditBean?.resultCode == "V00000") {
                    val accountAuditData: AccountAuditData? = accountAuditBean?.data
                    val obj: AccountAuditObj? = accountAuditData?.obj
                    // A missing status becomes an empty string instead of null.
                    accountAuditStatus = obj?.accountAuditStatus.orEmpty()
                    // This uses the same view refresh as the opening guide, so the view can read
                    // both fields.
                    mView?.refreshAccountGuide()
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

        })
    }

    /**
     * 查询MT4账户状态
     */
    override fun queryMT4AccountState(state: EnumLinkSkipState) {
        // Loading is shown here, and both the result handler and onError hide it.
        mView?.showLoading()
        val mRequestMap: HashMap<String, String> = HashMap()
        mRequestMap["token"] = UserManager.token
        mModel?.queryMT4AccountState(mRequestMap, object : ApiObserver() {
            override fun onNext(o: Any) {
                handleResult(o as MT4AccountTypeBean)
            }

            fun handleResult(mt4AccountTypeBean: MT4AccountTypeBean?) {
                mView?.hideLoading()
                // Posted before the result code is checked, and again in onError, so listeners
                // hear of completion whatever the outcome.
                EventBus.getDefault().post("html_dialog_net_finish")
                if (mt4AccountTypeBean?.resultCode == "V00000") {
                    val mt4AccountTypeData: MT4AccountTypeData? = mt4AccountTypeBean?.data
                    val mt4AccountTypeObj: MT4AccountTypeObj? = mt4AccountTypeData?.obj
                    mView?.showMT4Account(state, mt4AccountTypeObj)
                }else {
                    // Shows the server message on any non-success code.
                    ToastUtil.show(mt4AccountTypeBean?.msgInfo)
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
                EventBus.getDefault().post("html_dialog_net_finish")
            }

        })
    }

    /**
     * silent decides the outcome: silent with accounts shows nothing, silent without accounts
     * shows showOpenAccount, and non-silent calls showVirtualAccount with whether accounts exist.
     */
    override fun queryVirtualAccount(silent: Boolean) {
        if (!silent){
            mView?.showLoading()
        }
        mModel?.queryVirtualAccount(object :ApiObserver(){
            override fun onNext(o: Any) {
                handleResult(o as CheckVirtualAccountBean)
            }

            fun handleResult(checkVirtualAccountBean: CheckVirtualAccountBean?) {
                // This runs even when silent, where no loading was shown.
                mView?.hideLoading()
                if (checkVirtualAccountBean?.resultCode == "V00000") {
                    val checkVirtualAccountData: CheckVirtualAccountData? =
                        checkVirtualAccountBean?.data
                    val list: List<AccountTradeBean>? = checkVirtualAccountData?.obj
                    // A null or empty list counts as having no virtual account.
                    if (list != null && list.isNotEmpty()) {
                        if (!silent){
                            mView?.showVirtualAccount(true)
                        }
                    } else {
                        if (silent){
                            mView?.showOpenAccount()
                        }else{
                            mView?.showVirtualAccount(false)
                        }
                    }
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

        })
    }

    fun sensorUpgradeClick(buttonName : String){
        val properties = JSONObject()
        properties.put("current_page_name", "Home Page")
        properties.put("button_name", buttonName)
        // Sends an "Upgrade_Click" event tagged with page "Home Page" and the given button name.
        AnalyticsTracker2.track("Upgrade_Click", properties)
    }

    /**
     * 用户等级查询
     */
    override fun userQueryUserLevel() {
        // The request map is sent with no entries.
        val map = HashMap<String, Any>().apply {

        }
        mModel?.userQueryUserLevel(map,object : ApiObserver(){
            override fun onNext(o: Any) {
                handleResult(o as KycVerifyLevelDataBean)
            }

            fun handleResult(bean: KycVerifyLevelDataBean) {
                if (bean.resultCode == "V00000") {
                    // obj may be null, and it is passed to the view as is.
                    mView?.showKycLevel(bean.data?.obj)
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

        })
    }
}
