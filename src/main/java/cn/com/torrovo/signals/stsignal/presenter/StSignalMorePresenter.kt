/*
 * Sends signal-list, follow, unfollow and account-type requests through mModel and passes each
 * outcome to mView as a view callback or a toast. Each JSON request takes accountId from
 * DbManager's stAccountInfo and sends an empty string when it is null. Every observer gives its
 * Disposable to mRxManager when the subscription starts. The follow and unfollow calls also send
 * stAccountInfo.stToken. The signal-list, follow and unfollow replies count as successful on code
 * "200", and the account-type reply counts as successful on resultCode "V00000".
 */
package cn.com.torrovo.signals.stSignal.presenter

import android.os.Bundle

import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeData
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj
import cn.com.torrovo.signals.stSignal.model.StMoreSignalBean
import cn.com.torrovo.signals.stSignal.model.StRecommendedSignalData
import cn.com.torrovo.signals.stSignal.model.StSignalParentItemBean

import com.google.gson.JsonObject

import io.reactivex.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class StSignalMorePresenter : StSignalContract.MorePresenter() {

    var bannerList = ArrayList<StRecommendedSignalData>()
    var bannerPicList = ArrayList<String?>()
    var parentData = ArrayList<StSignalParentItemBean>()

    /**
     * Fetches page pageNum of signals that match followSignalListCriteria, with 10 per page. For
     * example, pageNum 3 asks the server for the third block of ten. On code "200", the view gets
     * the data only when it is non-null. On any other code, the server msg is shown as a toast,
     * but only while context is non-null.
     */
    override fun getMoreSignalByCriteria(followSignalListCriteria: String, pageNum: Long) {
        var jsonObject = JsonObject()
        jsonObject.addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId?:"")
        jsonObject.addProperty("listCriteria", followSignalListCriteria)
        jsonObject.addProperty("pageNum", pageNum)
        jsonObject.addProperty("pageSize", 10)
        val body: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel.moreSignalByCriteria(body,object : BaseObserver<StMoreSignalBean>(){
            override fun onNext(response: StMoreSignalBean?) {
                if(response?.code == "200"){
                    val data = response?.data
                    if (data != null){
                        mView?.refreshMoreView(data)
                    }
                }else{
                    if (context != null){
                        ToastUtils.showToast(response?.msg.toString())
                    }
                }
            }
            // Hands the subscription to mRxManager, which collects the disposables of this
            // presenter's requests.
            override fun onHandleSubscribe(d: Disposable?) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * Follows account accId. It shows the loading dialog first, then posts the user's accountId,
     * an empty type and the target id. A "200" reply reports getFanSuccess(true), and any other
     * code goes to getError with the server message.
     */
    override fun addWatchFans(accId: String) {
        mView.showNetDialog()
        var jsonObject = JsonObject()
        jsonObject.addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId?:"")
        jsonObject.addProperty("type", "")
        jsonObject.addProperty("watchFansAccountId", accId)
        val body: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel.watchFans(body,DbManager.getInstance().stAccountInfo.stToken,object : BaseObserver<BaseStBean>(){
            override fun onNext(response: BaseStBean?) {
                if( response?.code == "200"){
                    mView?.getFanSuccess(true)
                }else{
                    if (context != null) {
                        mView?.getError(response?.msg)
                    }
                }
            }

            override fun onHandleSubscribe(d: Disposable?) {
                mRxManager.add(d)
            }

            // After the base error handling runs, the loading dialog opened at the start of the
            // call is hidden.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Works the same way as addWatchFans but calls watchFansRemove. On success it reports
     * getFanSuccess(false), so the shared callback can tell an unfollow from a follow by the flag
     * alone.
     */
    override fun removeWatchFans(accId: String) {
        mView.showNetDialog()
        var jsonObject = JsonObject()
        jsonObject.addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId?:"")
        jsonObject.addProperty("type", "")
        jsonObject.addProperty("watchFansAccountId", accId)
        val body: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel.watchFansRemove(body,DbManager.getInstance().stAccountInfo.stToken,object : BaseObserver<BaseStBean>(){
            override fun onNext(response: BaseStBean?) {
                if (response?.code == "200"){
                    mView?.getFanSuccess(false)
                }else{
                    if (context != null){
                        mView?.getError(response?.msg)
                    }
                }
            }

            override fun onHandleSubscribe(d: Disposable?) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Looks up the user's account type. Unlike the other calls, it sends the login token from
     * userInfo in a plain string map instead of a JSON body, and it uses an empty string when the
     * token is null.
     */
    override fun queryStAccountType() {
        mView.showNetDialog()
        val params:MutableMap<String,String> = HashMap<String,String>()
        params["token"]= DbManager.getInstance().userInfo.loginToken?:""
        mModel.queryMT4AccountType(params,object : BaseObserver<MT4AccountTypeBean>() {
            override fun onNext(resMT4AccountTypeModel: MT4AccountTypeBean) {
                // The dialog is hidden as soon as any reply arrives, whatever its resultCode.
                mView.hideNetDialog()
                if("V00000" == resMT4AccountTypeModel.resultCode){
                    val data: MT4AccountTypeData? = resMT4AccountTypeModel.data
                    val applyType: MT4AccountTypeObj? = data?.obj
                    // When applyTpe is 2, a dialog asks the user to register. Confirming opens
                    // HtmlActivity with tradeType 17 in the bundle.
                    if (applyType != null&&applyType.applyTpe ==2){
                        BaseDialog(context).setMsg(context.resources.getString(R.string.you_need_to_do_to_open))
                            .setConfirmStr(context.resources.getString(R.string.yes_register)).setCancelStr(context.resources.getString(R.string.no)).setButtonListener {
                                val bundle = Bundle()
                                bundle.putInt("tradeType", 17)
                                openActivity(HtmlActivity::class.java, bundle)
                            }.show()
                    }else{
                        // In every other case, the account-type object goes to openAccountGuide
                        // together with the view's ac. This only happens while mView is non-null.
                        mView?.let {
                            VAUStartUtils.openAccountGuide(it.ac,applyType!!, 0)
                        }
                    }
                }else{
                    // A resultCode other than "V00000" shows the server's msgInfo text as a toast.
                    ToastUtils.showToast(resMT4AccountTypeModel.msgInfo)
                }
            }

            override fun onHandleSubscribe(d: Disposable?) {
                mRxManager.add(d)
            }

            // This runs when no reply reaches onNext, so the dialog is closed here after the base
            // error handling.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }
}
