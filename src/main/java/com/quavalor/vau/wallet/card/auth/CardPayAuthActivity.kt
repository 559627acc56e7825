/*
 * Runs a card payment authorization screen that reads CardPayAuthParams from its intent, passes
 * them to CardPayAuthViewModel and reacts to each state the view model emits on uiState. A Refresh
 * state builds a BottomPayDialog whose confirm and reject buttons call back into the view model,
 * and ShowBiometricVerify signs the order number with a stored private key. The states that end
 * the flow open CardPayResultActivity with a matching Result, then finishAndReset closes the
 * screen, publishes an OrderFinishedEvent through FlowCache and clears the view model data. A
 * CardPayResetEvent arriving on FlowCache also closes and resets the screen.
 */
package com.quavalor.vau.wallet.card.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.card.dialog.BottomPayDialog
import com.quavalor.vau.wallet.card.auth.CardPayResultActivity.Result
import com.quavalor.vau.wallet.databinding.ActivityCardPayAuthBinding
import kotlinx.coroutines.launch
import unnamed.ActivityTracker
import unnamed.BiometricUtil
import unnamed.CardDataTrackUtil
import unnamed.CardPayResetEvent
import unnamed.FlowCache
import unnamed.IntentExtras
import unnamed.KeyStoreUtil
import unnamed.Logger
import unnamed.OrderFinishedEvent
import unnamed.ThemeHelper
import unnamed.UserSession
import unnamed.bindLifecycle

class CardPayAuthActivity : BaseMvvmBindingActivity<ActivityCardPayAuthBinding>() {
    companion object {
        /**
         * The params go under "extra_params", the same key initParam reads back, so the two
         * strings must stay equal.
         */
        fun start(activity: Activity, params: CardPayAuthParams) {
            val intent = Intent(activity, CardPayAuthActivity::class.java)
            intent.putExtra("extra_params", params)
            activity.startActivity(intent)
        }
    }

    private val viewModel by viewModels<CardPayAuthViewModel>()

    /**
     * Stays null until a Refresh state arrives, so the safe calls in Submit, Back and
     * UpdateVerifyState do nothing before the dialog exists.
     */
    private var payDialog: BottomPayDialog? = null

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        val params = IntentExtras.get(intent, "extra_params", CardPayAuthParams::class.java)
        // With no params there is nothing to authorize, so the screen closes and viewModel.init is
        // never called.
        if (params == null) {
            finish()
            return
        }
        viewModel.init(params)
    }

    override fun initTheme() {
        ThemeHelper.setup(this)
    }

    override fun initView() {}

    override fun createObserver() {
        super.createObserver()
        observeUiState()
    }

    private fun observeUiState() {
        // The collection runs in lifecycleScope, so it lasts until the activity is destroyed and
        // is not paused while the screen is stopped.
        lifecycleScope.launch {
            viewModel.uiState.collect {
                when (it) {
                    // Start shows Result.Error. Each ending branch opens the result screen before
                    // finishAndReset, while this activity is still alive to start it.
                    AuthEvent.Start -> {
                        showResult(Result.Error)
                        finishAndReset()
                    }

                    AuthEvent.Cancel -> {
                        // Closes any open OTPActivity found by its simple name before the failure
                        // result is shown.
                        ActivityTracker.getInstance().finishBySimpleName("OTPActivity")
                        showResult(Result.Failed)
                        finishAndReset()
                    }

                    AuthEvent.Confirm -> {
                        showResult(Result.Success)
                        finishAndReset()
                    }

                    AuthEvent.Retry -> {
                        showResult(Result.Timeout)
                        finishAndReset()
                    }

                    // Dismiss closes and resets without opening a result screen.
                    AuthEvent.Dismiss -> {
                        finishAndReset()
                    }

                    AuthEvent.Submit -> {
                        payDialog?.hideLoadDialog()
                    }

                    AuthEvent.Back -> {
                        payDialog?.showLoadDialog()
                    }

                    AuthEvent.Refresh -> {
                        showPayDialog()
                    }

                    is AuthEvent.SrcVerifyFailed -> {
                        ActivityTracker.getInstance().finishBySimpleName("OTPActivity")
                        val redirectUrl = it.redirectUrl
                        showResult(Result.SrcVerifyFailed(redirectUrl))
                        finishAndReset()
                    }

                    is AuthEvent.UpdateVerifyState -> {
                        // For example, verifyMethod 2 tracks "OOB_SwitchBar_View", and any other
                        // value tracks "OOB_BIO_View".
                        payDialog?.setVerifyState(it.verifyMethod)
                        // 上报生物识别视图曝光和切换按钮曝光
                        val eventId =
                            if (it.verifyMethod == 2) {
                                "OOB_SwitchBar_View"
                            } else {
                                "OOB_BIO_View"
                            }
                        CardDataTrackUtil.trackEvent(eventId)
                    }

                    is AuthEvent.ShowBiometricVerify -> {
                        showBiometricVerify(it.orderNo)
                    }

                    // Remaining states need no UI reaction
                    else -> {}
                }
            }
        }
    }

    private fun submitAuth() {
        viewModel.submitAuth()
    }

    private fun rejectOrder() {
        viewModel.rejectOrder()
    }

    private fun showResult(result: Result) {
        CardPayResultActivity.start(this, result)
    }

    private fun showBiometricVerify(orderNo: String) {
        // The key is looked up by the current user ID. Without it nothing can be signed, so the
        // view model takes the same error path as a failed biometric prompt.
        val privateKey = KeyStoreUtil.getPrivateKey(UserSession.getUserId())
        if (privateKey == null) {
            Logger.logErrorWithTagAndFlag("CardPayAuthActivity", "showBiometricVerify privateKey null, fallback to otp")
            viewModel.onBiometricError()
            return
        }

        // Only a successful prompt hands the signature to the view model. Every error code goes to
        // onBiometricError.
        BiometricUtil.authenticateWithSignature(
            activity = this,
            privateKey = privateKey,
            orderNo = orderNo,
            onSuccess = { signature -> viewModel.onBiometricSuccess(signature) },
            onError = { code, error ->
                Logger.logErrorWithTagAndFlag("CardPayAuthActivity", "Biometric Error: $code $error")
                viewModel.onBiometricError()
            },
        )
    }

    private fun showPayDialog() {
        // Each Refresh builds a new dialog and replaces payDialog. Back and outside taps cannot
        // dismiss it, so the user must confirm or reject.
        payDialog = BottomPayDialog.Builder(this)
            .setOrderData(viewModel.order)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setOnRejectListener { rejectOrder() }
            .setOnConfirmListener { submitAuth() }
            .build()
        payDialog?.showDialog()
        // The dialog opens with no verify state and the loading view showing, until later states
        // change them.
        payDialog?.setVerifyState(null)
        payDialog?.showLoadDialog()
    }

    private fun finishAndReset() {
        finish()
        // The order is read before resetData runs, so the event carries this flow's order number.
        // If the order or its number is null, no event is sent.
        val order = viewModel.order
        order?.orderNo?.let { FlowCache.tryEmit(OrderFinishedEvent(it)) }
        viewModel.resetData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 监听跳转重置支付状态
        FlowCache.asReadOnlyFlow<CardPayResetEvent>()
            .bindLifecycle(this, Lifecycle.State.CREATED, null) {
                finish()
                viewModel.resetData()
            }
        // Orientation is left as declared on API 26 and 27, locked to portrait elsewhere
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1) return
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
