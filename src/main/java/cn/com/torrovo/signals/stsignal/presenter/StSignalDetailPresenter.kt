/*
 * Drives a signal's detail screen by turning user actions into requests on mModel and passing each
 * outcome back to mView. Each request method builds its parameters, often reading the logged-in
 * account from the DbManager singleton. It then subscribes an anonymous BaseObserver whose
 * Disposable goes into mRxManager. A code of "200", or resultCode "V00000" for the account-type
 * and profile calls, counts as success; anything else goes to mView.getError or a toast.
 * signalData, stored only by getSignal, is shared state that the pause, resume and stop-copy calls
 * later read to name the portfolio in their deal logs.
 */
package cn.com.torrovo.signals.stSignal.presenter

import android.os.Bundle
import android.text.TextUtils

import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.DealLogUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.profile.bean.Data
import cn.com.torrovo.signals.bean.personalInfo.PersonalInfoBean
import cn.com.torrovo.signals.stSignal.model.STSignalFollowInfoItemBean
import cn.com.torrovo.signals.stSignal.model.SignalFollowInfoData
import cn.com.torrovo.signals.stSignal.model.StRecommendedSignalData
import cn.com.torrovo.ui.common.StBaseData

import com.google.gson.JsonObject

import io.reactivex.disposables.Disposable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class StSignalDetailPresenter : StSignalContract.DetailPresenter() {
    var bannerList = ArrayList<StRecommendedSignalData>()
    var bannerPicList = ArrayList<String>()

    /**
     * Last signal loaded by getSignal; null until that call gets a "200" with data. getSignalNew
     * never writes it. pauseFollowing, resumeFollowing and removeFollower build their log name
     * from it, e.g. name "Alpha" gives "copy trader:Alpha", while a null signal or name gives
     * "copy trader:".
     */
    var signalData: Data? = null
    /**
     * Fetches the signal's details. When the user is not logged into the St account, accountId
     * stays "" and the request is still sent with that empty id. No progress dialog is shown, so
     * none of the callbacks need to hide one.
     */
    override fun getSignal(signalId: String) {
        var accountId = ""
        if (DbManager.getInstance().userInfo.isStLogin) {
            accountId = DbManager.getInstance().stAccountInfo.accountId
        }
        mModel.getSignalInfo(accountId, signalId, object :
            BaseObserver<cn.com.torrovo.profile.bean.StSignalInfoBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                // Registers the subscription with mRxManager, the same holder every request in
                // this class uses.
                mRxManager.add(d)
            }

            override fun onNext(response: cn.com.torrovo.profile.bean.StSignalInfoBean?) {
                // A null response makes this comparison false, so it falls to the error branch,
                // where getError receives a null message.
                if (response?.code == "200") {
                    // Success with null data does nothing at all: the view is not called and
                    // signalData keeps its previous value. With data, the view is notified first
                    // and the field is stored right after.
                    response?.data?.let {
                        mView?.getSignalSuccess(it)
                        signalData = it
                    }
                } else {
                    // The error is reported only while both the context and the view are present;
                    // otherwise it is dropped silently.
                    if (context != null && mView != null) {
                        mView.getError(response?.msg)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                // A transport failure runs the base handling and then asks the view to offer a
                // reconnect, rather than showing an error message.
                super.onError(e)
                mView?.reconnect()
            }
        })
    }

    /**
     * Same request and result handling as getSignal, but it goes through getSignalInfoNew and
     * never stores signalData. After this call, deal logs still use whatever getSignal stored
     * last.
     */
    override fun getSignalNew(signalId: String) {
        var accountId = ""
        if (DbManager.getInstance().userInfo.isStLogin) {
            accountId = DbManager.getInstance().stAccountInfo.accountId
        }
        mModel.getSignalInfoNew(accountId, signalId, object :
            BaseObserver<cn.com.torrovo.profile.bean.StSignalInfoBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(response: cn.com.torrovo.profile.bean.StSignalInfoBean?) {
                if (response?.code == "200") {
                    response?.data?.let {
                        mView?.getSignalSuccess(it)
                    }
                } else {
                    if (context != null && mView != null) {
                        mView.getError(response?.msg)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.reconnect()
            }
        })
    }

    /**
     * Shows the progress dialog, then asks the server to make stAccId a signal. The dialog is
     * hidden in onComplete or onError, not in onNext, so it also closes when onNext ignores a null
     * response.
     */
    override fun becomeFollowSignal(stAccId: String) {
        mView.showNetDialog()
        mModel.becomeFollowSignal(stAccId, object : BaseObserver<BaseStBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(response: BaseStBean?) {
                if (response != null) {
                    if (response.code == "200") {
                        // Sets isSignal on the stAccountInfo object, writes that object through
                        // stAccountInfoDetailDao, and only then tells the view the follow state
                        // changed.
                        DbManager.getInstance().stAccountInfo.apply {
                            isSignal = "true"
                            DbManager.getInstance().dao.stAccountInfoDetailDao.update(this)
                        }
                        mView.beFollower(true)
                    } else {
                        if (context != null && mView != null) {
                            mView.getError(response.msg)
                        }
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                mView?.hideNetDialog()

            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Mirrors becomeFollowSignal through stopFollowSignal. On "200" it updates the stored account
     * record in the same way, then reports beFollower(false). The dialog is closed in onComplete
     * or onError.
     */
    override fun stopBeingFollowSignal(stAccId: String) {
        mView.showNetDialog()
        mModel.stopFollowSignal(stAccId, object : BaseObserver<BaseStBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(response: BaseStBean?) {
                if (response != null) {
                    if (response.code == "200") {
                        DbManager.getInstance().stAccountInfo.apply {
                            isSignal = "true"
                            DbManager.getInstance().dao.stAccountInfoDetailDao.update(this)
                        }
                        mView.beFollower(false)
                    } else {
                        if (context != null && mView != null) {
                            mView.getError(response.msg)
                        }
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                mView?.hideNetDialog()

            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }


    /**
     * Builds the JSON body {"accountId", "type", "watchFansAccountId"}. For a logged-in account
     * 1001 and accId "42" that gives {"accountId":"1001","type":"","watchFansAccountId":"42"}.
     * stToken is read from the stored account whether or not the user is logged in, and is passed
     * beside the body rather than inside it.
     */
    override fun addWatchFans(accId: String) {
        mView.showNetDialog()
        val mObject = JsonObject()
        var accountId = ""
        if (DbManager.getInstance().userInfo.isStLogin) {
            accountId = DbManager.getInstance().stAccountInfo.accountId
        }
        mObject.addProperty("accountId", accountId)
        mObject.addProperty("type", "")
        mObject.addProperty("watchFansAccountId", accId)
        val stToken = DbManager.getInstance().stAccountInfo.stToken
        val response =
            mObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel.watchFans(response, stToken, object : BaseObserver<BaseStBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(response: BaseStBean?) {
                // The dialog is hidden before the code is checked, so it closes on both success
                // and failure codes. This request has no onComplete override.
                mView?.hideNetDialog()
                if (response?.code == "200") {
                    mView?.getFanSuccess(true)
                } else {
                    if (context != null && mView != null) {
                        mView.getError(response?.msg)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Same body and token as addWatchFans, sent to watchFansRemove. Success is reported as
     * getFanSuccess(false), so a single view callback covers both directions.
     */
    override fun removeWatchFans(accId: String) {
        mView.showNetDialog()
        val mObject = JsonObject()
        var accountId = ""
        if (DbManager.getInstance().userInfo.isStLogin) {
            accountId = DbManager.getInstance().stAccountInfo.accountId
        }
        mObject.addProperty("accountId", accountId)
        mObject.addProperty("type", "")
        mObject.addProperty("watchFansAccountId", accId)
        val stToken = DbManager.getInstance().stAccountInfo.stToken
        val response =
            mObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel.watchFansRemove(response, stToken, object : BaseObserver<BaseStBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(response: BaseStBean?) {
                mView?.hideNetDialog()
                if (response?.code == "200") {
                    mView?.getFanSuccess(false)
                } else {
                    if (context != null && mView != null) {
                        mView.getError(response?.msg)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    override fun getFollowedInfo(signalId: String, stAccId: String, stToken: String) {
    }

    /**
     * Inner class, so it reaches the outer presenter's mRxManager, mView and context. On "200"
     * with non-null data it hands the data to getFollowInfoSuccess. A null response is ignored,
     * and failure codes go to getError under the same context and view guard as the other
     * requests. It never touches the progress dialog.
     */
    inner class FollowedInfoObserver : BaseObserver<STSignalFollowInfoItemBean>() {
        override fun onHandleSubscribe(d: Disposable) {
            mRxManager.add(d)
        }

        override fun onNext(response: STSignalFollowInfoItemBean?) {
            if (response != null) {
                if (response.code == "200") {
                    val data: SignalFollowInfoData? = response.data
                    if (data != null) {
                        if (mView != null) {
                            mView.getFollowInfoSuccess(data)
                        }
                    }
                } else {
                    if (context != null && mView != null) {
                        mView.getError(response.msg)
                    }
                }
            }
        }

        override fun onError(e: Throwable?) {
            super.onError(e)
        }
    }

    /**
     * Sends the login token, or "" when it is null, to look up the account type. With resultCode
     * "V00000" and applyTpe 2, it opens HtmlActivity with tradeType 17: straight away when
     * needDialog is false, or after the user confirms a dialog when it is true. Any other applyTpe
     * goes to VAUStartUtils.openAccountGuide, and a non-"V00000" result shows msgInfo as a toast.
     */
    override fun queryStAccountType(needDialog: Boolean) {
        mView.showNetDialog()
        val map = HashMap<String, String>()
        map["token"] = DbManager.getInstance().userInfo.loginToken ?: ""
        mModel.queryMT4AccountType(map, object : BaseObserver<MT4AccountTypeBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(resMT4AccountTypeModel: MT4AccountTypeBean) {
                // The dialog is hidden first, so every outcome below runs with it already closed.
                mView.hideNetDialog()
                if ("V00000" == resMT4AccountTypeModel.resultCode) {
                    val obj = resMT4AccountTypeModel.data?.obj
                    if (null != obj && obj.applyTpe == 2) {
                        if (needDialog) {
                            // Only the confirm listener opens the page. The bundle is built inside
                            // the listener, so nothing opens unless the user confirms.
                            BaseDialog(context)
                                .setMsg(context.resources.getString(R.string.you_need_to_do_to_open))
                                .setConfirmStr(context.resources.getString(R.string.yes_register))
                                .setCancelStr(context.resources.getString(R.string.no))
                                .setButtonListener {
                                    val bundle = Bundle()
                                    bundle.putInt("tradeType", 17)
                                    openActivity(HtmlActivity::class.java,bundle)
                                }.show()
                        } else {
                            val bundle = Bundle()
                            bundle.putInt("tradeType", 17)
                            openActivity(HtmlActivity::class.java,bundle)
                        }
                    } else {
                        // apply scopes the call to the view so that ac is read from it. The whole
                        // call is skipped when mView is null.
                        mView?.apply {
                            VAUStartUtils.openAccountGuide(ac, obj!!, 0)
                        }
                    }
                } else {
                    ToastUtils.showToast(resMT4AccountTypeModel.msgInfo)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Builds the profile form map. token and signcontent are always sent, signcontent even when
     * empty; every other field is added only when non-empty. level "Man" becomes "1" and any other
     * non-empty value becomes "2", e.g. "Woman" gives "2". On success the view gets the returned
     * pic through finishPage.
     */
    override fun updateImage(
        path: String,
        userNick: String,
        level: String,
        country: String,
        userAddr1: String,
        userAddr2: String,
        userAddr3: String,
        userBirthday: String,
        signContent: String,
        countryId: String,
        provinceId: String,
        cityId: String
    ) {
        mView.showNetDialog()
        val user = DbManager.getInstance().userInfo
        val map = HashMap<String, String>()
        map["token"] = user.loginToken
        if (!TextUtils.isEmpty(userNick)) {
            map["userNick"] = userNick
        }
        if (!TextUtils.isEmpty(level)) {
            val levelStr = if ("Man" == level) "1" else "2"
            map["level"] = levelStr
        }
        if (!TextUtils.isEmpty(country)) {
            map["country"] = country
        }
        if (!TextUtils.isEmpty(userAddr1)) {
            map["userAddr1"] = userAddr1
        }
        if (!TextUtils.isEmpty(userAddr2)) {
            map["userAddr2"] = userAddr2
        }
        if (!TextUtils.isEmpty(userAddr3)) {
            map["userAddr3"] = userAddr3
        }
        map["signcontent"] = signContent
        if (!TextUtils.isEmpty(userBirthday)) {
            map["userBirthday"] = userBirthday
        }
        if (!TextUtils.isEmpty(countryId)) {
            map["countryId"] = countryId
        }
        if (!TextUtils.isEmpty(provinceId)) {
            map["provinceId"] = provinceId
        }
        if (!TextUtils.isEmpty(cityId)) {
            map["cityId"] = cityId
        }
        if (!TextUtils.isEmpty(path)
            && (path.startsWith("http://")
                    || path.startsWith("https://"))
        ) {
            mModel.updatePersonalInfo(
                map,
                object : BaseObserver<PersonalInfoBean>() {
                    override fun onHandleSubscribe(d: Disposable) {
                        mRxManager.add(d)
                    }

                    override fun onNext(baseBean: PersonalInfoBean) {
                        // msgInfo is shown as a toast for every response, success or failure,
                        // before the result code is checked.
                        ToastUtils.showToast(baseBean.msgInfo)
                        mView?.hideNetDialog()
                        // On a failure code the method stops after the toast and the dialog hide,
                        // leaving the page open.
                        if ("V00000" != baseBean.resultCode) {
                            return
                        }
                        val model = baseBean.data.obj
                        mView?.finishPage(model.pic)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideNetDialog()
                    }
                })
        } else {
            // The path is read as a local file and uploaded as the multipart field "pic" under the
            // file's own name, together with the same map.
            val file = File(path)
            val requestBody =
                file.asRequestBody("multipart/from-data".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData(
                "pic",
                file.name,
                requestBody
            )
            mModel.updatePersonalInfo(
                part,
                map,
                object : BaseObserver<PersonalInfoBean>() {
                    override fun onHandleSubscribe(d: Disposable) {
                        mRxManager.add(d)
                    }

                    override fun onNext(baseBean: PersonalInfoBean) {
                        ToastUtils.showToast(baseBean.msgInfo)
                        mView?.hideNetDialog()
                        if ("V00000" != baseBean.resultCode) {
                            return
                        }
                        val model = baseBean.data.obj
                        mView?.finishPage(model.pic)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView?.hideNetDialog()
                    }
                })
        }
    }

    /**
     * Builds exactly the same map and takes the same URL-or-file branches as updateImage. The one
     * difference is on success, where the view gets the returned userNick through finishNamePage
     * instead of the picture.
     */
    override fun updatePersonalInfo(
        path: String,
        userNick: String,
        level: String,
        country: String,
        userAddr1: String,
        userAddr2: String,
        userAddr3: String,
        userBirthday: String,
        signContent: String,
        countryId: String,
        provinceId: String,
        cityId: String
    ) {
        mView.showNetDialog()
        val user = DbManager.getInstance().userInfo
        val map = HashMap<String, String>()
        map["token"] = user.loginToken
        if (!TextUtils.isEmpty(userNick)) {
            map["userNick"] = userNick
        }
        if (!TextUtils.isEmpty(level)) {
            val levelStr = if ("Man" == level) "1" else "2"
            map["level"] = levelStr
        }
        if (!TextUtils.isEmpty(country)) {
            map["country"] = country
        }
        if (!TextUtils.isEmpty(userAddr1)) {
            map["userAddr1"] = userAddr1
        }
        if (!TextUtils.isEmpty(userAddr2)) {
            map["userAddr2"] = userAddr2
        }
        if (!TextUtils.isEmpty(userAddr3)) {
            map["userAddr3"] = userAddr3
        }
        // Always sent, even when empty, unlike the fields around it.
        map["signcontent"] = signContent
        if (!TextUtils.isEmpty(userBirthday)) {
            map["userBirthday"] = userBirthday
        }
        if (!TextUtils.isEmpty(countryId)) {
            map["countryId"] = countryId
        }
        if (!TextUtils.isEmpty(provinceId)) {
            map["provinceId"] = provinceId
        }
        if (!TextUtils.isEmpty(cityId)) {
            map["cityId"] = cityId
        }
        if (!TextUtils.isEmpty(path)
            && (path.startsWith("http://")
                    || path.startsWith("https://"))
        ) {
            mModel.updatePersonalInfo(
                map,
                object : BaseObserver<PersonalInfoBean>() {
                    override fun onHandleSubscribe(d: Disposable) {
                        mRxManager.add(d)
                    }

                    override fun onNext(baseBean: PersonalInfoBean) {
                        ToastUtils.showToast(baseBean.msgInfo)
                        mView?.hideNetDialog()
                        if ("V00000" != baseBean.resultCode) {
                            return
                        }
                        val model = baseBean.data.obj
                        mView?.finishNamePage(model.userNick)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView.hideNetDialog()
                    }
                })
        } else {
            val file = File(path)
            val requestBody =
                file.asRequestBody("multipart/from-data".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData(
                "pic",
                file.name,
                requestBody
            )
            mModel.updatePersonalInfo(
                part,
                map,
                object : BaseObserver<PersonalInfoBean>() {
                    override fun onHandleSubscribe(d: Disposable) {
                        mRxManager.add(d)
                    }

                    override fun onNext(baseBean: PersonalInfoBean) {
                        ToastUtils.showToast(baseBean.msgInfo)
                        mView?.hideNetDialog()
                        if ("V00000" != baseBean.resultCode) {
                            return
                        }
                        val model = baseBean.data.obj
                        mView?.finishNamePage(model.userNick)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView?.hideNetDialog()
                    }
                })
        }
    }

    /**
     * Posts {"accountId","portfolioId"} as JSON to pause copying. A start deal log is written
     * before the request. Each outcome then writes a success or failure log with the same
     * portfolioName, action "pause copy" and timeStart, so the entries can be paired.
     */
    override fun pauseFollowing(accountId: String, portfolioId: String) {
        mView?.showNetDialog()
        val mObject = JsonObject()
        mObject.addProperty("accountId", accountId)
        mObject.addProperty("portfolioId", portfolioId)
        val response =
            mObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // Built once from signalData at call time. A later change to signalData does not alter the
        // name used by this request's logs.
        val portfolioName = "copy trader:${signalData?.name?:""}"
        val timeStart=System.currentTimeMillis()
        DealLogUtil.instance.saveStartDealLog(portfolioName, "pause copy", timeStart)

        mModel.pauseFollowing(response, object : cn.com.torrovo.common.base.rx.BaseObserver<StBaseData>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(response: StBaseData?) {
                mView?.hideNetDialog()
                if (response?.code == "200") {
                    DealLogUtil.instance.saveSuccessDealLog(portfolioName, "pause copy", timeStart)
                    mView?.pauseCopy(response)
                } else {
                    ToastUtils.showToast(response?.msg)
                    // The failure log takes the server code, or "" when the response or its code
                    // is null. Transport errors in onError log "-1" instead.
                    DealLogUtil.instance.saveFailedDealLog(portfolioName, response?.code?:"", "pause copy", timeStart)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DealLogUtil.instance.saveFailedDealLog(portfolioName, "-1", "pause copy", timeStart)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Same body and the same deal-log pairing as pauseFollowing, under the action "resume copy".
     * Success is reported through the same pauseCopy view callback that pauseFollowing uses.
     */
    override fun resumeFollowing(accountId: String, portfolioId: String) {
        mView?.showNetDialog()
        val mObject = JsonObject()
        mObject.addProperty("accountId", accountId)
        mObject.addProperty("portfolioId", portfolioId)
        val response =
            mObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        val portfolioName = "copy trader:${signalData?.name?:""}"
        val timeStart=System.currentTimeMillis()
        DealLogUtil.instance.saveStartDealLog(portfolioName, "resume copy", timeStart)
        mModel.resumeFollowing(response, object : cn.com.torrovo.common.base.rx.BaseObserver<StBaseData>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(response: StBaseData?) {
                mView?.hideNetDialog()
                if (response?.code == "200") {
                    DealLogUtil.instance.saveSuccessDealLog(portfolioName, "resume copy", timeStart)
                    mView?.pauseCopy(response)
                } else {
                    // A null response shows a toast with a null message and logs the failure with
                    // code "".
                    ToastUtils.showToast(response?.msg)
                    DealLogUtil.instance.saveFailedDealLog(portfolioName, response?.code?:"", "resume copy", timeStart)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideNetDialog()
                DealLogUtil.instance.saveFailedDealLog(portfolioName, "-1", "resume copy", timeStart)
            }
        })
    }

    /**
     * Sends the portfolio id as is, with no JSON body. It writes the same start, success and
     * failure deal logs under the action "stop copy", using "-1" as the failure code for transport
     * errors. On "200" the view is told through removeFollower.
     */
    override fun removeFollower(portfolioID: String) {
        mView?.showNetDialog()
        val portfolioName = "copy trader:${signalData?.name?:""}"
        val timeStart=System.currentTimeMillis()
        DealLogUtil.instance.saveStartDealLog(portfolioName, "stop copy", timeStart)
        mModel.removeFollower(portfolioID, object : cn.com.torrovo.common.base.rx.BaseObserver<StBaseData>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(response: StBaseData?) {
                // The dialog is closed before the code is checked, so it closes on every response;
                // onError closes it as well.
                mView?.hideNetDialog()
                if (response?.code == "200") {
                    DealLogUtil.instance.saveSuccessDealLog(portfolioName, "stop copy", timeStart)
                    mView?.removeFollower()
                } else {
                    ToastUtils.showToast(response?.msg)
                    DealLogUtil.instance.saveFailedDealLog(portfolioName, response?.code?:"", "stop copy", timeStart)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideNetDialog()
                DealLogUtil.instance.saveFailedDealLog(portfolioName, "-1", "stop copy", timeStart)
            }
        })
    }
}
