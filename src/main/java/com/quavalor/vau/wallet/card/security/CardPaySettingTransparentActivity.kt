/*
 * A transparent activity that performs one payment-setting change and reports the outcome to
 * FlowCache before finishing. The intent extra selects the mode: bind mode starts a binding
 * application through BindingApplyController, and unbind mode shows a biometric prompt and calls
 * unBindKeyApi on success. Results from the view model's event flow, the controller callbacks and
 * back presses are turned into a CardPaySettingResult by reportAndFinish. awaitingBindResult and
 * finishOnResume are shared between the callbacks, onStop and onResume. Together they make a
 * return to this screen fail the setting when another activity covered it while a bind result was
 * pending.
 */
package com.quavalor.vau.wallet.card.security

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.wallet.databinding.ActivityCardPaySettingTransparentBinding
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.AnalyticsSink2
import unnamed.BiometricUtil
import unnamed.CardPaySettingResult
import unnamed.FlowCache
import unnamed.KeyStoreUtil
import unnamed.PaySettingResult
import unnamed.ServiceLocator
import unnamed.ThemeHelper
import unnamed.UserSession
import unnamed.ViewUtils
import com.quavalor.vau.common.storage.SpManager

/**
 * 付款开关设置：透明 Activity。
 *
 * 结果通过 [FlowCache] 回传后 finish。
 *
 * 流程：
 * - 解除绑定：验证成功后调解绑接口，验证失败直接 finish
 * - 开通绑定：发起绑定申请
 * - 无论成功失败，均发送 [CardPaySettingResult] 作为结果。
 */
class CardPaySettingTransparentActivity : BaseMvvmBindingActivity<ActivityCardPaySettingTransparentBinding>()  {

    /**是否处于开通绑定模式**/
    private var isBindSettingMode = false

    /**是否正在等待绑定结果**/
    private var awaitingBindResult = false

    /**是否需要在 resume 时关闭 activity**/
    private var finishOnResume = false

    private val viewModel: CardPaySettingViewModel by viewModels()

    private val bindingApplyViewModel: CardPaySettingBindingApplyViewModel by viewModels()

    /**
     * Created on first use, which happens in createObserver or initParam. The controller receives
     * the activity through a lambda and calls bindKeyApi through the function reference.
     */
    private val bindingController: BindingApplyController by lazy {
        BindingApplyController(
            { this@CardPaySettingTransparentActivity },
            bindingApplyViewModel,
            viewModel::bindKeyApi,
            object : BindingApplyController.Callback {
                // Sets the flag that onStop, onResume and onAwaitEnded check.
                override fun onAwaitResult() {
                    awaitingBindResult = true
                }

                override fun onFailure() {
                    finishWithFailure()
                }

                override fun onCancel() {
                    finishWithFailure()
                }

                // Fails only while still waiting. If onResultReceived has already cleared the
                // flag, the end of the wait is ignored.
                override fun onAwaitEnded() {
                    if (!awaitingBindResult) return
                    awaitingBindResult = false
                    finishWithFailure()
                }

                override fun onError() {
                    finishWithFailure()
                }

                override fun onResultReceived() {
                    awaitingBindResult = false
                }
            }
        )
    }

    /**
     * Looked up again on every access, and may be null.
     */
    private val cardSettingService: AnalyticsSink2?
        get() = ServiceLocator.get(AnalyticsSink2::class.java)

    override fun initTheme() {
        ThemeHelper.applyTheme(this)
    }

    override fun createObserver() {
        bindingController.observeBindingApply(this, cardSettingService)

        lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                if (event !is DataEvent<*>) return@collect
                when (event.tag) {
                    "EVENT_KEY_BIND_RESULT_OK" -> {
                        // Only a data value of exactly true stores true; any other value,
                        // including null, stores false.
                        SpManager.saveIsBindTouchId(event.data == true)
                        // enabled reflects the mode, so a successful bind reports true and a
                        // successful unbind reports false.
                        reportAndFinish(
                            CardPaySettingResult(
                                success = true,
                                enabled = isBindSettingMode,
                                message = "",
                            )
                        )
                        // finish() does not stop this block, so the key is still deleted whenever
                        // data is not true.
                        if (event.data != true){
                            KeyStoreUtil.deleteKey(UserSession.userId)
                        }
                    }

                    "EVENT_KEY_BIND_RESULT_FAIL" -> {
                        finishWithFailure()
                        if (event.data != true){
                            KeyStoreUtil.deleteKey(UserSession.userId)
                        }
                    }

                    CardPaySettingBindingApplyViewModel.EVENT_KEY_BINDING_APPLY_FAIL -> finishWithFailure()
                }
            }
        }
    }

    override fun initView() {}

    override fun initParam(savedInstanceState: Bundle?) {
        ViewUtils.setLastThrottleTime(0)
        // A missing extra means unbind mode.
        isBindSettingMode = intent.getBooleanExtra(
            "key_wallet_card_bind_setting",
            false
        )
        if (isBindSettingMode) {
            // 开通绑定：发起绑定申请
            bindingController.requestBindingApply()
        } else {
            // 解除绑定：验证成功后调解绑接口
            BiometricUtil.showBiometricPrompt(this,
                onSuccess = { onUnbindKeyRequested(it) },
                onError = { onBindKeyFailed(it) }
            )
        }
    }

    private fun onUnbindKeyRequested(keyName: String) {
        viewModel.unBindKeyApi()
    }

    private fun onBindKeyFailed(keyName: String) {
        finishWithFailure()
    }

    /**
     * A failure reports the setting as unchanged. For example, a failed bind reports enabled
     * false, and a failed unbind reports enabled true.
     */
    private fun finishWithFailure(backPressed: Boolean = false) {
       reportAndFinish(
           CardPaySettingResult(
               success = false,
               enabled = !isBindSettingMode,
               message = "",
               backPressed = backPressed
           )
       )
    }

    private fun reportAndFinish(result : CardPaySettingResult) {
        // The result is emitted before finish so that a listener on FlowCache receives the
        // outcome.
        FlowCache.tryEmit(PaySettingResult(result.success,result.enabled,result.message,result.backPressed))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Both flags are required, and finishOnResume is set only by onStop while a bind result is
        // pending.
        if (awaitingBindResult && finishOnResume) {
            finishWithFailure()
            awaitingBindResult = false
            finishOnResume = false
        }
    }

    override fun onStop() {
        super.onStop()
        if (awaitingBindResult) {
            val activityManage = ActivityTracker.instance
            // If another activity is last in the tracker's list, this screen was covered by it, so
            // the pending bind is marked to fail on return.
            if (activityManage.activities.last() != this) {
                finishOnResume = true
            }
        }
    }

    override fun registerBackPressEvent(): Boolean = true

    /**
     * A back press counts as a failure and is reported with backPressed set to true.
     */
    override fun handleBackPressEvent() {
        //未点击授权返回数据
        finishWithFailure(true)
    }
}
