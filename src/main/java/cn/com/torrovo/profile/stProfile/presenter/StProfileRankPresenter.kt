/*
 * Runs the three account-level requests for the rank screen. Each shows the loading dialog first
 * and hides it on a reply or an error. getAccountLevel stores the reply in dataBean and its
 * difference list in dataList before calling initAccountLevel, so the view reads these fields
 * after that callback. becomeStarSignal and upgradeLevel show the server message and call finish
 * on context when the code is "200".
 */
package cn.com.torrovo.profile.stProfile.presenter

import cn.com.torrovo.common.base.BaseStBean
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ToastUtils
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import unnamed.AccountLevelBean
import unnamed.AccountLevelDifference

class StProfileRankPresenter : StProfileRankContract.Presenter() {

    /**
     * Set only in the "200" branch, so reading it before the first successful fetch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataBean: AccountLevelBean
    /**
     * Starts empty and is replaced whole, not appended to, on each successful fetch.
     */
    var dataList: MutableList<AccountLevelDifference> = ArrayList()
    override fun getAccountLevel() {
        mView?.showNetDialog()
        mModel.getAccountLevel(
            DbManager.getInstance().stAccountInfo.accountId,
            object : BaseObserver<AccountLevelBean>() {
                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(accountLevelBean: AccountLevelBean?) {
                    mView?.hideNetDialog()
                    if (accountLevelBean?.code == "200") {
                        // A null data or null list becomes a new empty list. Both fields are set
                        // before initAccountLevel, so the view sees matching values.
                        dataList=accountLevelBean.data?.accountLevelDifferenceList?:ArrayList()
                        dataBean = accountLevelBean
                        mView?.initAccountLevel()
                    } else {
                        // A failed reply leaves dataBean and dataList as a previous fetch left
                        // them.
                        ToastUtils.showToast(accountLevelBean?.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Hides the dialog after the base error handling runs.
                    mView?.hideNetDialog()
                }
            })
    }

    override fun becomeStarSignal() {
        mView.showNetDialog()
        val jsonObject = JsonObject()
        // The body carries only accountId.
        jsonObject.addProperty("accountId", DbManager.getInstance().stAccountInfo.accountId)
        val body: RequestBody = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            jsonObject.toString()
        )
        mModel.becomeStarSignal(body, object : BaseObserver<BaseStBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(dataBean: BaseStBean?) {
                mView.hideNetDialog()
                // The message is shown whatever the code, success or not.
                ToastUtils.showToast(dataBean?.msg)
                if (dataBean?.code == "200") {
                    // Only a "200" reply ends the screen; any other code keeps it open.
                    context.finish()
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.hideNetDialog()
            }
        })
    }

    override fun upgradeLevel() {
        mView.showNetDialog()
        // Sends the id and token as plain arguments, not as a JSON body as becomeStarSignal does.
        mModel.upgradeLevel(
            DbManager.getInstance().stAccountInfo.accountId,
            DbManager.getInstance().stAccountInfo.stToken,
            object : BaseObserver<BaseStBean>() {
                override fun onHandleSubscribe(d: Disposable) {
                    mRxManager.add(d)
                }

                override fun onNext(dataBean: BaseStBean?) {
                    mView.hideNetDialog()
                    ToastUtils.showToast(dataBean?.msg)
                    // Closes the screen only on "200"; any other reply has already shown its
                    // message above.
                    if (dataBean?.code == "200") {
                        context.finish()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.hideNetDialog()
                }
            })
    }
}
