/*
 * Runs a screenless card-pay key flow that either binds or unbinds the user's key and reports the
 * outcome to other screens. initParam reads an intent flag: when it is set, bindingApplyViewModel
 * requests the binding apply, and the reply reaches handleBindingApplyResult, which may open an
 * OTP page; otherwise the user is verified and viewModel is asked to unbind. Bind and unbind
 * outcomes come back as tagged events on viewModel.eventFlow. Every handled outcome ends in
 * finishWithResult, which posts a CardPaySettingResult on the default EventBus and closes the
 * activity. Between initParam and onDestroy the activity is itself an EventBus subscriber, so it
 * can receive the OTP result.
 */
package com.quavalor.vau.home.page.security

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.SecurityVerifyBean
import com.quavalor.vau.business.card.bean.UserLiveInformationBindingApplyData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivityCardPaySettingTransparentBinding
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BiometricChecker
import unnamed.CardPaySettingResult
import unnamed.DeviceInfo
import unnamed.SecurityVerifier
import unnamed.UserInfoHolder
import unnamed.ViewClickUtils
import kotlinx.coroutines.Dispatchers
import unnamed.isTrue
import unnamed.toSecurityVerifyBean
import org.greenrobot.eventbus.EventBus

class CardPaySettingTransparentActivity :
    BaseMvvmBindingActivity<ActivityCardPaySettingTransparentBinding>() {

    val viewModel: CardPaySettingViewModel by viewModels()
    val bindingApplyViewModel: CardPaySettingBindingApplyViewModel by viewModels()

    // Set while the OTP page for the binding apply is open; cleared once its result arrives.
    private var resultPending = false

    /**
     * Set once in initParam from the intent. isFromCardPaySetting is filled with this value on
     * success and with its negation on every failure.
     */
    private var isCardBindSetting: Boolean = false

    // Toggles the light-status-bar flag so the status bar icons stay readable.
    private fun setDarkStatusIcon(dark: Boolean) {
        val decorView = window.decorView
        // Reads the current flags and changes only the light-status-bar bit, so any other system
        // UI flags already set are kept.
        var systemUiVisibility = decorView.getSystemUiVisibility()
        systemUiVisibility = if (dark) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = systemUiVisibility
    }

    /**
     * A successful reply whose data is null, or whose enabled is not read as true by isTrue, skips
     * OTP and goes straight to startOtpVerification with no business id. Any other reply is passed
     * to OTPHelper. If dealSecurityVerifyFailedResult returns false, the flow ends as a failure.
     * If it returns true, the data goes to dealSecurityVerifySuccessResult under the
     * EVENT_TYPE_BINDING_APPLY tag, which is the tag onMsgEvent listens for.
     */
    fun handleBindingApplyResult(response: ApiResponse<UserLiveInformationBindingApplyData>) {
        val data = response.data()
        if (response.isSuccess() && (data == null || !isTrue(data.enabled, false))) {
            startOtpVerification(null)
            return
        }
        // Copies code and message into a SecurityVerifyBean response, the form OTPHelper takes.
        // The data becomes null when the binding data is null.
        val verifyResponse = ApiResponse<SecurityVerifyBean>(
            code = response.code(),
            message = response.message(),
            data = data?.toSecurityVerifyBean()
        )
        if (!OTPHelper.dealSecurityVerifyFailedResult(verifyResponse)) {
            finishWithResult(CardPaySettingResult(isSuccess = false, isFromCardPaySetting = !isCardBindSetting, ""))
        } else {
            OTPHelper.dealSecurityVerifySuccessResult(verifyResponse.data(), "", "EVENT_TYPE_BINDING_APPLY")
            resultPending = true
        }
    }

    override fun createObserver() {
        bindingApplyViewModel.bindingApplyLiveData.observe(this) { handleBindingApplyResult(it) }
        lifecycleScope.launch {
            // Runs in lifecycleScope without a lifecycle gate, so events are collected until the
            // activity is destroyed. Anything that is not a DataEvent is skipped.
            viewModel.eventFlow.collect { event ->
                val dataEvent = event as? DataEvent<*> ?: return@collect
                when (dataEvent.tag) {
                    "EVENT_KEY_BIND_RESULT_OK" -> {
                        // A null or non-Boolean payload is stored as false.
                        SpManager.setBindKeyResult(dataEvent.data as? Boolean ?: false)
                        // Both branches report success. When the payload is not true, the current
                        // user's bound key is also removed after finishWithResult has been called.
                        if (dataEvent.data as? Boolean ?: false) {
                            finishWithResult(
                                CardPaySettingResult(
                                    isSuccess = true,
                                    isFromCardPaySetting = isCardBindSetting,
                                    ""
                                )
                            )
                        } else {
                            finishWithResult(
                                CardPaySettingResult(
                                    isSuccess = true,
                                    isFromCardPaySetting = isCardBindSetting,
                                    ""
                                )
                            )
                            BiometricChecker.removeBoundKey(UserInfoHolder.currentUser())
                        }
                    }

                    "EVENT_KEY_BIND_RESULT_FAIL" -> {
                        // Both branches report failure. A payload that is not true also removes
                        // the current user's bound key.
                        if (dataEvent.data as? Boolean ?: false) {
                            finishWithResult(
                                CardPaySettingResult(
                                    isSuccess = false,
                                    isFromCardPaySetting = !isCardBindSetting,
                                    ""
                                )
                            )
                        } else {
                            finishWithResult(
                                CardPaySettingResult(
                                    isSuccess = false,
                                    isFromCardPaySetting = !isCardBindSetting,
                                    ""
                                )
                            )
                            BiometricChecker.removeBoundKey(UserInfoHolder.currentUser())
                        }
                    }

                    "EVENT_KEY_BINDING_APPLY_FAIL" -> {
                        finishWithResult(
                            CardPaySettingResult(
                                isSuccess = false,
                                isFromCardPaySetting = !isCardBindSetting,
                                ""
                            )
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Collection of business ids runs only while the activity is resumed. It is cancelled
            // on pause and started again on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                this.launch(Dispatchers.Main) {
                    bindingApplyViewModel.bindingApplyBusinessIdEvent.collect { businessId ->
                        startOtpVerification(businessId)
                    }
                }
            }
        }
    }

    override fun handleBackPressEvent() {
        // A back press is reported as a failure with isBackPress set.
        finishWithResult(CardPaySettingResult(isSuccess = false, isFromCardPaySetting = !isCardBindSetting, "", isBackPress = true))
    }

    fun finishWithResult(result: CardPaySettingResult) {
        // Subscribers get the result under the card_pay_setting_result tag before the activity
        // closes.
        EventBus.getDefault().post(DataEvent("card_pay_setting_result", result))
        finish()
    }

    /**
     * After the user is verified, the current user's bound key is sent to bindKeyApi with the
     * business id. That id is null when the call comes from handleBindingApplyResult. Having no
     * bound key, or cancelling, ends the flow as a failure.
     */
    fun startOtpVerification(businessId: String?) {
        SecurityVerifier.verify(
            activity = this,
            onVerified = {
                when {
                    BiometricChecker.hasBoundKey(UserInfoHolder.currentUser()) ->
                        viewModel.bindKeyApi(BiometricChecker.boundKey(UserInfoHolder.currentUser()), businessId)

                    else -> finishWithResult(
                        CardPaySettingResult(isSuccess = false, isFromCardPaySetting = !isCardBindSetting, "")
                    )
                }
            },
            onCanceled = {
                finishWithResult(
                    CardPaySettingResult(isSuccess = false, isFromCardPaySetting = !isCardBindSetting, "")
                )
            }
        )
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroy so that onMsgEvent can receive the OTP result.
        EventBus.getDefault().register(this)
        ViewClickUtils.setClickInterval(0)
        isCardBindSetting = intent.getBooleanExtra("key_wallet_card_bind_setting", false)
        // The binding path skips the unbind verification. From here the flow is driven by the
        // observers set up in createObserver.
        if (isCardBindSetting) {
            bindingApplyViewModel.userLiveInformationBindingApplyApi()
            return
        }
        // Unbind path: verification leads to unBindKeyApi, whose outcome arrives as eventFlow
        // events.
        SecurityVerifier.verify(
            activity = this,
            onVerified = {
                viewModel.unBindKeyApi()
            },
            onCanceled = {
                finishWithResult(CardPaySettingResult(isSuccess = false, isFromCardPaySetting = !isCardBindSetting, ""))
            }
        )
    }

    override fun initTheme() {
        // In dark mode the transparent theme is used and the light-status-bar flag is set.
        // Otherwise the tinted theme is used and the flag is cleared.
        val isDark = DeviceInfo.isDarkMode()
        setTheme(if (isDark) R.style.AppTransparentTheme else R.style.TintAppTransparentTheme)
        setDarkStatusIcon(isDark)
    }

    override fun initView() {
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMsgEvent(data: DataEvent<Any?>) {
        when (data.tag) {
            "EVENT_TYPE_BINDING_APPLY" -> {
                // A payload that is not an OtpNoticeBean is passed as null. resultPending is
                // cleared only when the view model reports that it handled the result, so onResume
                // can still close the flow.
                if (bindingApplyViewModel.handleBindingApplyOtpResult(data.data as? OtpNoticeBean)) {
                    resultPending = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning here with the OTP result still pending means the verification was left unfinished.
        if (resultPending) {
            // Cleared after reporting so that a later resume cannot post a second result.
            finishWithResult(CardPaySettingResult(isSuccess = false, isFromCardPaySetting = !isCardBindSetting, ""))
            resultPending = false
        }
    }
}
