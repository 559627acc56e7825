/*
 * Builds JSON request bodies from the stored account and a date range, sends them through the
 * model, and routes the reply back to the view. A query shows the loading dialog, then posts
 * accountId, requestType and the dates along with the stored token. A "200" reply hands the list
 * to refreshStCommission, and any other code only shows the server message. Applying first needs a
 * saved claim account; on success it shows a confirmation toast and asks the view to reload the
 * page.
 */
package cn.com.torrovo.profile.stProfile.presenter

import android.text.TextUtils
import cn.com.torrovo.R
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.profile.stProfile.model.CommissionListBean
import cn.com.torrovo.ui.common.StBaseData
import cn.com.torrovo.util.MMKVUtil
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class StCommissionPresenter : StCommissionContract.Presenter() {

    override fun queryStCommission(requestType: String, queryFrom: String, queryTo: String) {
        mView.showNetDialog()
        val jsonObject = JsonObject()
        // accountId comes from the account record held by DbManager, and the same lookup supplies
        // the token passed below.
        jsonObject.addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId)
        jsonObject.addProperty("requestType", requestType)
        jsonObject.addProperty("startDate", queryFrom)
        jsonObject.addProperty("endDate", queryTo)
        val body: RequestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            jsonObject.toString()
        )
        // The token goes as a separate argument, not inside the JSON body.
        mModel.queryStCommission(
            body,
            DbManager.getInstance().stAccountInfo.stToken,
            object : BaseObserver<CommissionListBean>() {
                override fun onHandleSubscribe(d: Disposable) {
                    // Adds the subscription to mRxManager alongside the presenter's other calls.
                    mRxManager.add(d)
                }

                override fun onNext(dataBean: CommissionListBean) {
                    mView?.hideNetDialog()
                    // The code is compared as a string: "200" refreshes the view, while "500" only
                    // toasts msg and leaves the list untouched.
                    if ("200" == dataBean.code) {
                        // A null data list is replaced by an empty list, so the view is never
                        // handed null.
                        mView?.refreshStCommission(dataBean.data?:ArrayList())
                    } else {
                        ToastUtils.showToast(dataBean.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun applyStCommission(queryFrom: String, queryTo: String) {
        mView.showNetDialog()
        val claimAccount = MMKVUtil.getInstance().getString("claimAccount")
        // With no stored claim account, the method returns before any request is built or sent.
        if (TextUtils.isEmpty(claimAccount)) return
        val jsonObject = JsonObject()
        jsonObject.addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId)
        jsonObject.addProperty("claimAccount", claimAccount)
        jsonObject.addProperty("startDate", queryFrom)
        jsonObject.addProperty("endDate", queryTo)
        val body: RequestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            jsonObject.toString()
        )
        // Unlike the query, no token is passed here; the body alone carries the account and claim
        // details.
        mModel.applyStCommission(body, object : BaseObserver<StBaseData>() {
            override fun onHandleSubscribe(d: Disposable?) {

            }

            override fun onNext(data: StBaseData?) {
                mView.hideNetDialog()
                // A null reply fails this check and falls to the else branch.
                if (data?.code == "200") {
                    ToastUtils.showToast(context.getString(R.string.st_commission_applied_successfully))
                    mView.refreshCommissionPage()
                } else {
                    ToastUtils.showToast(data?.msg)
                }
            }
        })
    }
}
