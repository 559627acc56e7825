/*
 * Routes a user to a verification level. A stored flag sends them to a KYC dialog; otherwise a
 * server query chooses between the SumSub prompt screen and a level-specific screen. A loading
 * dialog is shown on the resolved activity while that query runs, and it is hidden before the
 * caller's callback runs. The nested view model wraps the request and turns every outcome into one
 * boolean.
 */
package com.quavalor.vau.user.sumsub

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.kyc.KycVerifyProvider
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.common.storage.SpManager
import unnamed.ActivityStack
import unnamed.ApiClient
import unnamed.ServiceLocator
import unnamed.ToastUtil
import unnamed.ViewClickUtils
import unnamed.launch

object SumSubJumpHelper {

    /**
     * @param nextLevel：要进入的层级, 支持层级1和2
     * @param extraData：传递的参数
     * */
    fun jump(context: Context?, nextLevel: String, extraData: Bundle? = null, callback: (() -> Unit)? = null) {
        // 检测是否需要走 KYC 认证流程
        if (SpManager.isKycVerify()) {
            val provider = ServiceLocator.get(KycVerifyProvider::class.java)
            // With no registered provider nothing is shown and the callback is not invoked here.
            // The map passes the fixed code "1" along with the requested level.
            provider?.showKycDialog(context, mapOf("code" to "1", "nextLevel" to nextLevel), callback)
        } else {
            // 进入 SumSub 流程
            toSumSubVerify(context, nextLevel, extraData, callback)
        }
    }

    fun toSumSubVerify(context: Context?, nextLevel: String, extraData: Bundle? = null, callback: (() -> Unit)? = null) {
        // A null or non-activity context falls back to the first activity held by ActivityStack.
        val activity = context as? AppCompatActivity ?:  ActivityStack.getInstance().getActivityList().first() as AppCompatActivity
        // The view model is scoped to the activity, so repeated calls on the same screen reuse one
        // instance.
        val viewModel =ViewModelProvider(activity)[SumSubJumpViewModel::class.java]

        showLoading(activity)
        viewModel.isJumpSumSub(context = activity, type = nextLevel) { isPass ->
            if (isPass) {
                SumsubPromptActivity.start(activity, type = nextLevel)
            } else {
                jumpToLevel(activity, nextLevel, extraData)
            }
            // Hiding runs before the callback, so the caller sees no dialog left open.
            hideLoading(activity)
            // 执行回调
            callback?.invoke()
        }
    }

    fun jumpGender(context: Context, extraData: Bundle?) {}

    fun jumpAddr(context: Context, extraData: Bundle?) {}

    fun jumpToLevel(context: Context, nextLevel: String, extraData: Bundle?) {
        // Only "2" selects the address step; "1" and any other value go to the gender step.
        when (nextLevel) {
            "2" -> {
                jumpAddr(context, extraData)
            }
            else -> {
                jumpGender(context, extraData)
            }
        }
    }


    fun showLoading(activity: AppCompatActivity) {
        // BaseMvvmBindingActivity is checked first, and an activity matching neither type gets no
        // dialog. hideLoading follows the same order.
        when (activity) {
            is BaseMvvmBindingActivity -> activity.showLoadDialog()
            is BaseActivity -> activity.showNetDialog()
        }
    }

    fun  hideLoading(activity: AppCompatActivity) {
        when (activity) {
            is BaseMvvmBindingActivity -> activity.hideLoadDialog()
            is BaseActivity -> activity.hideNetDialog()
        }
    }


    class SumSubJumpViewModel : BaseViewModel() {

        fun isJumpSumSub(context: Context?, type: String, isPassCallback: ((isPass: Boolean) -> Unit)) {
            // A null context returns without calling isPassCallback.
            context ?: return
            ViewClickUtils.clickAction {
                val params = hashMapOf<String, Any?>().apply {
                    this["type"] = type
                }

                launch(
                    api = { ApiClient.getApi().querySumSubJump(params) },
                    success = {
                        if (it.isSuccess()) {
                            // A null data or value counts as not passed; for example, data.value
                            // == null gives false.
                            isPassCallback(it.data?.value == true)
                        } else {
                            ToastUtil.showToast(it.message())
                            // Unsuccessful responses and request failures both yield false, so the
                            // caller falls through to jumpToLevel. Only the unsuccessful case
                            // shows a toast.
                            isPassCallback(false)
                        }
                    },
                    failed = { isPassCallback(false) }
                )
            }
        }
    }


}
