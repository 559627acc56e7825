/*
 * Runs the payment-confirmation step of a card order. The caller passes a CardPayAuthParams
 * through start, initParam hands it to CardPayAuthViewModel, and the activity then renders each
 * CardPayAuthState the view model emits. The confirm and reject buttons of the bottom pay dialog
 * and the biometric prompt call back into the view model, so user actions go out to it and
 * outcomes come back as states. Each of the five outcome states logs an end code, opens
 * CardPayResultActivity with the matching result and closes this screen through toFinishSelf.
 */
package com.quavalor.vau.home.ui.card.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.card.dialog.BottomPayDialog
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivityCardPayAuthBinding
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.home.ui.log.CardLogger
import com.quavalor.vau.home.ui.src.otp.OTPActivity
import kotlinx.coroutines.launch
import unnamed.ActivityStack
import unnamed.BiometricChecker
import unnamed.BiometricVerifier
import unnamed.CardPayCloseEvent
import unnamed.DeviceInfo
import unnamed.EventBus
import unnamed.LifecycleFlows
import unnamed.LogUtils
import unnamed.OrderFinishEvent
import unnamed.UserInfoHolder

/**
 * 授权码支付验证页
 */
class CardPayAuthActivity : BaseMvvmBindingActivity<ActivityCardPayAuthBinding>() {

    private val viewModel: CardPayAuthViewModel by viewModels()

    // 支付确认弹窗
    private var payDialog: BottomPayDialog? = null

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // API 33 added the typed getParcelableExtra overload; older levels use the untyped form.
        val params = if (android.os.Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_PARAMS, CardPayAuthParams::class.java)
        } else {
            intent.getParcelableExtra<CardPayAuthParams>(EXTRA_PARAMS)
        }
        // Without params the view model is never initialised, so the screen closes before anything
        // is observed.
        if (params == null) {
            finish()
            return
        }
        // 初始化ViewModel
        viewModel.init(params)
    }

    override fun initTheme() {
        // When isLightMode returns true, the screen gets AppTransparentTheme and
        // setDarkStatusIcon(true) sets the light-status-bar flag; otherwise it gets the tint theme
        // and the flag is cleared.
        val dark = DeviceInfo.isLightMode()
        setTheme(if (dark) R.style.AppTransparentTheme else R.style.TintAppTransparentTheme)
        setDarkStatusIcon(dark)
    }

    override fun initView() = Unit

    override fun createObserver() {
        super.createObserver()
        observeState()
    }

    private fun observeState() {
        // Collection runs in lifecycleScope, so it lasts until the activity is destroyed, not only
        // while it is started.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is CardPayAuthState.Initial -> {}
                    
                    is CardPayAuthState.ShowPayDialog -> {
                        showPayDialog()
                    }
                    
                    is CardPayAuthState.UpdateVerifyState -> {
                        payDialog?.setVerifyState(state.verifyMethod)
                        // A verifyMethod of exactly 2 tracks the switch-bar view event, and any
                        // other value tracks the biometric one.
                        CardDataTrackUtil.track(
                            if (state.verifyMethod == 2) 
                                "OOB_SwitchBar_View" 
                            else 
                                "OOB_BIO_View"
                        )
                    }
                    
                    is CardPayAuthState.ShowLoading -> {
                        payDialog?.showLoadDialog()
                    }
                    
                    is CardPayAuthState.HideLoading -> {
                        payDialog?.hideLoadDialog()
                    }
                    
                    is CardPayAuthState.AuthSuccess -> {
                        // Each outcome branch uses an empty order number when the view model has
                        // no order, and records a different end code (0, 1, 3, 2 or 9).
                        val orderNo = viewModel.getOrder()?.orderNo ?: ""
                        CardLogger.recordEndOrder(orderNo, 0)
                        openPayResultActivity(CardPayResultActivity.Result.Success)
                        toFinishSelf()
                    }
                    
                    is CardPayAuthState.AuthFailed -> {
                        val orderNo = viewModel.getOrder()?.orderNo ?: ""
                        CardLogger.recordEndOrder(orderNo, 1)
                        // The failure branches also close any OTPActivity still on the stack
                        // before the result screen opens.
                        ActivityStack.getInstance().finishActivity(
                            OTPActivity::class.java
                        )
                        openPayResultActivity(CardPayResultActivity.Result.Failed)
                        toFinishSelf()
                    }
                    
                    is CardPayAuthState.AuthError -> {
                        val orderNo = viewModel.getOrder()?.orderNo ?: ""
                        CardLogger.recordEndOrder(orderNo, 3)
                        openPayResultActivity(CardPayResultActivity.Result.Error)
                        toFinishSelf()
                    }

                    is CardPayAuthState.AuthTimeout -> {
                        val orderNo = viewModel.getOrder()?.orderNo ?: ""
                        CardLogger.recordEndOrder(orderNo, 2)
                        openPayResultActivity(CardPayResultActivity.Result.Timeout)
                        toFinishSelf()
                    }

                    is CardPayAuthState.SrcVerifyFailed -> {
                        // 记录日志
                        val orderNo = viewModel.getOrder()?.orderNo ?: ""
                        CardLogger.recordEndOrder(orderNo, 9)
                        ActivityStack.getInstance().finishActivity(
                            OTPActivity::class.java
                        )
                        // The redirect URL from the state is passed on inside the result.
                        openPayResultActivity(CardPayResultActivity.Result.SrcVerifyFailed(state.redirectUrl))
                        toFinishSelf()
                    }

                    is CardPayAuthState.Finish -> {
                        // 关闭
                        toFinishSelf()
                    }
                    
                    is CardPayAuthState.ShowBiometricVerify -> {
                        showBiometricVerify(state.orderNo)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 监听支付关闭事件
        LifecycleFlows.collectOnLifecycle(
            EventBus.subscribe(CardPayCloseEvent::class),
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            finish()
            viewModel.resetData()
        }
        val sdk = Build.VERSION.SDK_INT
        // The range is inclusive, so API 26 and 27 keep the default orientation and every other
        // level is locked to portrait.
        if (sdk in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) {
            // Android 8.0 / 8.1 上不锁定屏幕方向
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun onComplete() = viewModel.submitAuth()

    private fun onReject() = viewModel.rejectOrder()

    private fun openPayResultActivity(result: CardPayResultActivity.Result) {
        CardPayResultActivity.openActivity(this, result)
    }

    // 设置状态栏图标颜色
    private fun setDarkStatusIcon(bDark: Boolean) {
        val decorView = window.decorView
        // The flag is OR-ed in or masked out with its inverse, so the other system UI flags
        // already set stay unchanged.
        val ui = decorView.systemUiVisibility
        decorView.systemUiVisibility = if (bDark) {
            ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            ui and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    // 显示生物认证弹窗
    private fun showBiometricVerify(orderNo: String) {
        val privateKey = BiometricChecker.getPrivateKey(UserInfoHolder.getUserId())
        // With no stored key for the current user, the method returns without logging or notifying
        // the view model, so no new state follows from this request.
        if (privateKey == null) {
            return
        }
        CardLogger.recordBiometricStart(orderNo)
        // Only onSuccess and onError report back to the view model. onFail just records the
        // attempt.
        BiometricVerifier.verify(
            this,
            privateKey,
            orderNo,
            onSuccess = { signedMsg ->
                viewModel.onBiometricSuccess(signedMsg)
            },
            onError = { errorCode, errInfo ->
                LogUtils.log("CardPayAuthActivity", "Biometric Error: $errorCode $errInfo")
                CardLogger.recordBiometricCancel(orderNo)
                viewModel.onBiometricError()
            },
            onFail = {
                CardLogger.recordBiometricFail(orderNo, it)
            }
        )
    }

    private fun showPayDialog() {
        val order = viewModel.getOrder()
        // 支付确认框
        payDialog = BottomPayDialog.Builder(this)
            .setOrder(order)
            .setDismissTouchOutside(false)
            .setEnableDrag(false)
            .setOnRejectListener { onReject() }
            .setOnConfirmListener { onComplete() }
            .build()
        // The dialog starts with no verify method and the loading overlay shown. A later
        // UpdateVerifyState or HideLoading state replaces them.
        payDialog?.showDialog()
        payDialog?.setVerifyState(null)
        payDialog?.showLoadDialog()
    }

    private fun toFinishSelf() {
        finish()
        // The order number is read before resetData runs. The finish event is posted only when
        // both the order and its number are non-null.
        viewModel.getOrder()?.orderNo?.let {
            EventBus.post(OrderFinishEvent(it))
        }
        viewModel.resetData()
    }

    companion object {
        private const val EXTRA_PARAMS = "extra_params"

        /**
         * The params go under EXTRA_PARAMS, the same key initParam reads them back from.
         */
        fun start(activity: Activity, params: CardPayAuthParams) {
            val intent = Intent(activity, CardPayAuthActivity::class.java)
            intent.putExtra(EXTRA_PARAMS, params)
            activity.startActivity(intent)
        }
    }
}
