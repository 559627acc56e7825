/*
 * Shows the loading dialog, requests followers for the given account and token, and on a
 * successful code hands the data list to the view.
 */
package cn.com.torrovo.profile.stProfile.activity.presenter

import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.profile.stProfile.model.PerformanceFollowerBean
import io.reactivex.disposables.Disposable

class AchievementPresenter : AchievementContract.Presenter() {

    override fun getPerformanceFollower(
        accountId: String,
        token: String
    ) {
        mView.showNetDialog()
        mModel.getPerformanceFollower(accountId, token, object : BaseObserver<PerformanceFollowerBean>(){
            override fun onHandleSubscribe(d: Disposable?) {
            }

            override fun onNext(response: PerformanceFollowerBean?) {
                // The code is compared as the string "200"; only then is the view updated and the
                // dialog hidden.
                if (response?.code == "200") {
                    mView?.getPerformanceFollowerSuccess(response.data)
                    mView?.hideNetDialog()
                }
            }

            // Error handling is left to BaseObserver's own onError.
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

        })
    }
}
