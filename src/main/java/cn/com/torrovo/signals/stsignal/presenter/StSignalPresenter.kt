/*
 * Builds the data for a signals screen from network calls and hands it to the view: recommended
 * signals fill the banner lists, all signals are grouped into titled sections, and follow or
 * unfollow requests report back by row position. Each request is a JSON object serialized into an
 * application/json body and sent through mModel with a BaseObserver whose subscription is
 * registered in mRxManager. The three list fields are shared state that is rebuilt before the
 * matching refresh callback fires. Account ids and tokens are read from DbManager at call time,
 * not cached.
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
import cn.com.torrovo.signals.stSignal.model.StAllSignalBean
import cn.com.torrovo.signals.stSignal.model.StRecommendedSignalBean
import cn.com.torrovo.signals.stSignal.model.StRecommendedSignalData
import cn.com.torrovo.signals.stSignal.model.StSignalParentItemBean

import com.google.gson.JsonObject

import io.reactivex.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class StSignalPresenter : StSignalContract.Presenter() {

    /**
     * Recommended signals from the last successful getRecommendedSignal. It is replaced, not
     * appended, so it ends up holding the response's own list object.
     */
    var bannerList: ArrayList<StRecommendedSignalData> = arrayListOf()
    /**
     * Picture URLs kept parallel to bannerList index by index. For example, three signals with one
     * null URL give three entries, the middle one an empty string.
     */
    var bannerPicList: ArrayList<String> = arrayListOf()
    /**
     * Sections shown by the adapter. After a successful getAllSignal it holds no entries or four,
     * in the fixed order return, copied amount, followers, trades.
     */
    var parentData: ArrayList<StSignalParentItemBean> = arrayListOf()

    /**
     * Requests recommended signals. The accountId is the ST account id only for the account types
     * in the condition below, otherwise an empty string, and limit is always 0.
     */
    override fun getRecommendedSignal() {
        // 推荐信号
        val jsonObject = JsonObject().apply {
            // openAccountType 3 needs an ST login, 4 always sends the ST account id
            if ((DbManager.getInstance().userInfo.openAccountType == 3 &&
                        DbManager.getInstance().userInfo.isStLogin) ||
                DbManager.getInstance().userInfo.openAccountType == 4) {

                addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId)
            } else {
                addProperty("accountId", "")
            }
            addProperty("limit", 0)
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel.recommendedSignal(body, object : BaseObserver<StRecommendedSignalBean?>() {
            override fun onNext(stRecommendedSignalBean: StRecommendedSignalBean?) {
                // A null response or any code other than the string "200" leaves the banner lists
                // and the view untouched.
                if (stRecommendedSignalBean?.code == "200") {
                    bannerList.clear()
                    bannerPicList.clear()
                    // The clear above only empties the old list object, since bannerList now
                    // points at the response list. bannerPicList is then rebuilt from it.
                    bannerList = stRecommendedSignalBean.data
                    for (i in bannerList.indices) {
                        // A null entry or null URL maps to an empty string, so both lists keep the
                        // same size.
                        bannerPicList.add(bannerList.getOrNull(i)?.profilePictureUrl ?: "")
                    }

                    mView?.refreshRecommendedSignalData()
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                // Registering the subscription lets mRxManager hold it together with the
                // presenter's other requests.
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })

    }

    /**
     * Requests all signals with the same account-id rule as getRecommendedSignal. The fallback
     * here is a single space, and the paging and sort fields are fixed values.
     */
    override fun getAllSignal() {
        // 所有信号
        val jsonObject = JsonObject().apply {
            if ((DbManager.getInstance().userInfo.openAccountType == 3 &&
                        DbManager.getInstance().userInfo.isStLogin) || DbManager.getInstance().userInfo.openAccountType == 4) {

                addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId)
            } else {
                addProperty("accountId", " ")
            }
            addProperty("from", 0)
            addProperty("limit", 0)
            addProperty("sortBy", "string")
            addProperty("to", 0)
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel.getAllSignal(body, object : BaseObserver<StAllSignalBean?>() {
            override fun onNext(stAllSignalBean: StAllSignalBean?) {
                if (stAllSignalBean?.code == "200") {
                    // Section titles come from string resources. Without a context the response is
                    // dropped before parentData is cleared, so the previous sections stay.
                    if (context == null) {
                        return
                    }

                    parentData.clear()
                    // A null data payload leaves parentData empty but still triggers
                    // refreshAdapterData. A null group inside it becomes an empty section rather
                    // than being skipped, so the view still gets four titles.
                    stAllSignalBean.data?.let {
                        parentData.add(
                            StSignalParentItemBean(
                                context?.getString(R.string.highest_return_1year) ?: "",
                                it.highestReturnRate ?: arrayListOf()
                            )
                        )
                        parentData.add(
                            StSignalParentItemBean(
                                context?.getString(R.string.most_copied_aum) ?: "",
                                it.highestCopiedAmount ?: arrayListOf()
                            )
                        )
                        parentData.add(
                            StSignalParentItemBean(
                                context?.getString(R.string.most_copied) ?: "",
                                it.highestFollowerAmount ?: arrayListOf()
                            )
                        )
                        parentData.add(
                            StSignalParentItemBean(
                                context?.getString(R.string.most_traded) ?: "",
                                it.highestTradesAmount ?: arrayListOf()
                            )
                        )
                    }

                    mView.refreshAdapterData()
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**
     * Looks up which account type the user may open, showing the loading dialog until a response
     * or error arrives. The login token is sent as a map entry, empty when none is stored.
     */
    override fun queryStAccountType() {
        mView.showNetDialog()
        val map = HashMap<String, String>()
        map["token"] = DbManager.getInstance().userInfo.loginToken ?: ""
        mModel.queryMT4AccountType(map, object : BaseObserver<MT4AccountTypeBean>() {
            override fun onNext(resMT4AccountTypeModel: MT4AccountTypeBean) {
                mView.hideNetDialog()
                // Only resultCode "V00000" counts as success. Any other code shows msgInfo as a
                // toast.
                if (resMT4AccountTypeModel.resultCode == "V00000") {
                    val accountTypeObj = resMT4AccountTypeModel.data?.obj
                    // applyTpe 2 asks the user to confirm before the HTML page is opened with
                    // tradeType 17. Every other case goes to openAccountGuide with the returned
                    // object and 0.
                    if (accountTypeObj != null && accountTypeObj.applyTpe == 2) {
                        BaseDialog(context!!).setMsg(context!!.resources.getString(R.string.you_need_to_do_to_open))
                            .setConfirmStr(context!!.resources.getString(R.string.yes_register))
                            .setCancelStr(context!!.resources.getString(R.string.no))
                            .setButtonListener {
                                val bundle = Bundle()
                                bundle.putInt("tradeType", 17)
                                openActivity(HtmlActivity::class.java, bundle)
                            }.show()
                    } else {
                        if (null != mView) {
                            VAUStartUtils.openAccountGuide(
                                mView.ac,
                                accountTypeObj!!,
                                0
                            )
                        }
                    }
                } else {
                    ToastUtils.showToast(resMT4AccountTypeModel.msgInfo)
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                if (null != mView) {
                    mView.hideNetDialog()
                }
            }
        })
    }

    /**
     * Follows accId from the current ST account, sending the stored stToken with the request.
     * isRecommended, parentPosition and position are not sent; they are passed back to
     * getFanSuccess so the view can find the row to update.
     */
    override fun addWatchFans(accId: String, isRecommended: Boolean, parentPosition: Int, position: Int) {
        mView.showNetDialog()
        val jsonObject = JsonObject().apply {
            // A missing account id is sent as an empty string, and type is always sent empty.
            addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId ?: "")
            addProperty("type", "")
            addProperty("watchFansAccountId", accId)
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel.watchFans(body, DbManager.getInstance().stAccountInfo.stToken, object : BaseObserver<BaseStBean?>() {

            override fun onNext(response: BaseStBean?) {
                if (response?.code == "200") {
                    // The true flag marks a follow. Note that position is passed before
                    // parentPosition, the reverse of this method's parameter order.
                    mView.getFanSuccess(true, isRecommended, position, parentPosition)
                } else {
                    // The server message is reported only while a context exists.
                    context?.let { mView.getError(response?.msg) }
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // On a failed request the loading dialog is hidden after the base error handling.
                mView.hideNetDialog()
            }
        })
    }

    /**
     * Unfollows accId. It builds the same body and sends the same token as addWatchFans, but calls
     * watchFansRemove and reports false to getFanSuccess.
     */
    override fun removeWatchFans(
        accId: String,
        isRecommended: Boolean,
        parentPosition: Int,
        position: Int
    ) {
        mView.showNetDialog()
        val jsonObject = JsonObject().apply {
            addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId ?: "")
            addProperty("type", "")
            addProperty("watchFansAccountId", accId)
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel.watchFansRemove(
            body,
            DbManager.getInstance().stAccountInfo.stToken,
            object : BaseObserver<BaseStBean?>() {

                override fun onNext(response: BaseStBean?) {
                    if (response?.code == "200") {
                        // Same argument order as in addWatchFans, with position before
                        // parentPosition.
                        mView.getFanSuccess(false, isRecommended, position, parentPosition)
                    } else {
                        context?.let { mView.getError(response?.msg) }
                    }
                }

                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.hideNetDialog()
                }
            })
    }
}
