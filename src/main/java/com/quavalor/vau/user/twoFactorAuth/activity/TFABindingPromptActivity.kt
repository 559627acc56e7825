/*
 * Shows a prompt that leads the user into binding an authenticator-app second factor, then decides
 * where to go when that flow ends. Request outcomes arrive as string tags on the view model's
 * event flow and become a failure screen, a restriction notice or a verify-first notice. App-wide
 * FlowCache events store the bind result, close the page on success or take the help exit. The
 * bizScene extra, kept as fromType, steers every exit: "2" goes to account management or
 * auto-login, "5" and "6" ask before leaving, and any other value just finishes.
 */
package com.quavalor.vau.user.twoFactorAuth.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.databinding.ActivityTfaBindingPromptBinding
import com.quavalor.vau.user.twoFactorAuth.viewmodel.TFABindingViewModel
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.launch
import unnamed.BindingResultEvent
import unnamed.CardOpenNavigator
import unnamed.EventMessage
import unnamed.FlowCache
import unnamed.FundsPwdRefreshEvent
import unnamed.GoogleTfaBindResultEvent
import unnamed.GoogleTfaGuideCustomHelpEvent
import unnamed.GoogleTfaSuccessClosingEvent
import unnamed.AccountAutoLoginHelper
import unnamed.AutoLoginHelper
import unnamed.CloseAllEvent
import unnamed.EventBus
import unnamed.Logger4
import unnamed.RejectDismissEvent
import unnamed.ServiceLocator
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.bindLifecycle
import unnamed.stringOrDefault
import unnamed.DialogStatus

class TFABindingPromptActivity :
    BaseMvvmActivity<ActivityTfaBindingPromptBinding, TFABindingViewModel>() {

    /**
     * 该页面是否为重建
     */
    private var isRestored = false

    /**
     * All observers are registered here. The EventBus subscription is handed isRestored, which is
     * only true once initParam has seen a saved state.
     */
    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // Each tag picks one reaction, and tags not matched below are ignored.
            mViewModel.eventFlow.collect { tag ->
                if (tag == "event_tag_google_tfa_bind_failed_to_custom") {
                    TFABindingFailedResultActivity.start(
                        this@TFABindingPromptActivity,
                        "type_binding"
                    )
                } else if (tag == "event_tag_google_tfa_bind_security_reject") {
                    // Restriction notice that stays open on outside taps. Its single button goes
                    // through onRejectDismiss, which emits RejectDismissEvent and then takes the
                    // same path as a help exit.
                    BottomActionWithIconDialog.Builder(this@TFABindingPromptActivity)
                        .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
                        .setTitle2(this@TFABindingPromptActivity.getString(R.string.safety_reminder))
                        .setContent4(this@TFABindingPromptActivity.getString(R.string.sorry_google_contact_lift_restrictions))
                        .setDismissOnClick(false)
                        .setShowStatus(false)
                        .setShowViewLine(false)
                        .setSingleButtonText2(
                            this@TFABindingPromptActivity.getString(R.string.ok)
                        )
                        .setSingleButton3(true)
                        .setSingleButtonListener2 { button: AuButton -> onRejectDismiss(button) }
                        .build()
                        .showDialog()
                } else if (tag == "event_tag_google_tfa_need_complete_lv1") {
                    // Its button opens the card flow through CardOpenNavigator with code "1".
                    // Nothing happens if no navigator is registered.
                    BottomActionWithIconDialog.Builder(this@TFABindingPromptActivity)
                        .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
                        .setTitle2(this@TFABindingPromptActivity.getString(R.string.verify_to_unlock_feature))
                        .setContent4(this@TFABindingPromptActivity.getString(R.string.please_complete_the_authenticator_app))
                        .setSingleButton3(true)
                        .setSingleButtonText2(
                            this@TFABindingPromptActivity.getString(R.string.ok)
                        )
                        .setSingleButtonListener2 { button: AuButton -> onVerifyNowClick(button) }
                        .build()
                        .showDialog()
                }
            }
        }
        // Only stores the result; onSuccessClosing forwards it later. While it stays null, no
        // BindingResultEvent is sent on success.
        FlowCache.asReadOnlyFlow(GoogleTfaBindResultEvent::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { event ->
                Logger4.logInfoWithTagAndFlag(
                    "wj",
                    javaClass.simpleName
                            + " AppEventBus: 接收到 GoogleTfaBindResult：" + event.result
                )
                mViewModel.bindingResult = event.result
            }
        // Emitted by the success screen's done button, so this page closes or reroutes itself when
        // that screen finishes the rest of the flow.
        FlowCache.asReadOnlyFlow(GoogleTfaSuccessClosingEvent::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { event ->
                Logger4.logInfoWithTagAndFlag(
                    "wj",
                    javaClass.simpleName + " AppEventBus: 接收到 GoogleTfaSuccessClosing"
                )
                onSuccessClosing()
            }
        FlowCache.asReadOnlyFlow(GoogleTfaGuideCustomHelpEvent::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { event ->
                Logger4.logInfoWithTagAndFlag(
                    "wj",
                    javaClass.simpleName + " AppEventBus: 接收到 GoogleTfaGuideCustomHelp"
                )
                onCustomHelp()
            }
        // A successful source verification arrives under this tag, and onVerifySrcSuccess opens
        // the binding screen with its ids.
        EventBus.observe<EventMessage>(
            this,
            "event_tag_google_tfa_bind_src_verify_success",
            isRestored
        ) { message: EventMessage ->
            onVerifySrcSuccess(
                message
            )
        }
    }

    /**
     * Defaults to true when the extra is absent; start always writes it.
     */
    private val isAutoLogin: Boolean by lazy {
        intent.getBooleanExtra("param_is_auto_login", true)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        isRestored = savedInstanceState != null
        mViewModel.fromType = this.intent?.extras?.getString("bizScene", "").stringOrDefault()
        mViewModel.needLoginUrl = intent?.extras?.getString("param_need_login_url", "").stringOrDefault()
        // The user is marked as 2FA-bound in storage as soon as the page opens, before any bind
        // request is sent.
        SpManager.saveUser2faBinded(UserSession.getUserId(), true)
    }

    override fun initView() {
        mBinding.mHeaderBar.setStartBackIconClickListener { handleHeaderBack() }
        // Debounced so repeated taps do not fire several bind requests.
        ViewUtils.setDebouncedClickListener(mBinding.tvNext) { view ->
            onNextClick(view)
        }
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    private fun onNextClick(view: View) {
        // The outcome comes back later as a tag on eventFlow, handled in createObserver.
        mViewModel.businessGoogleRequestApi(mViewModel.fromType)
    }

    /**
     * Example: with fromType "2", the account-manager route runs and CloseAllEvent is emitted,
     * with no finish here. With "5" and a stored result, BindingResultEvent and
     * FundsPwdRefreshEvent are sent, then the page finishes.
     */
    private fun onSuccessClosing() {
        if (mViewModel.fromType == "2") {
            gotoAccountManager()
            FlowCache.tryEmit(CloseAllEvent)
            return
        }
        if (mViewModel.bindingResult != null) {
            FlowCache.tryEmit(BindingResultEvent(mViewModel.bindingResult))
            FlowCache.tryEmit(FundsPwdRefreshEvent)
        }
        finish()
    }

    /**
     * The help exit reports the bind as failed with BindingResultEvent(false), unless fromType is
     * "2", which routes to account management instead.
     */
    private fun onCustomHelp() {
        if (mViewModel.fromType == "2") {
            gotoAccountManager()
            return
        }
        FlowCache.tryEmit(BindingResultEvent(false))
        FlowCache.tryEmit(FundsPwdRefreshEvent)
        finish()
    }

    private fun finishOnDismiss(view: TextView) {
        finish()
    }

    private fun handleHeaderBack() {
        handleGoBack()
    }

    /**
     * 处理返回逻辑
     */
    private fun handleGoBack() {
        if (mViewModel.fromType == "2") {
            gotoAccountManager()
            return
        } else if (mViewModel.fromType == "5" || mViewModel.fromType == "6") {
            // Only the end button, which offers another payment method, closes the page. The start
            // button gets no listener here, so the user stays on the prompt.
            CenterActionWithIconDialog.Builder(this)
                .setTitle(this.getString(R.string.are_you_sure_up_2fa))
                .setContent(this.getString(R.string.you_will_not_up_2fa))
                .setSingleButton(true)
                .setStartText(this.getString(R.string.setup_2fa))
                .setEndText(this.getString(R.string.use_other_payment_method))
                .setEndListener { view ->
                    finishOnDismiss(view)
                }
                .build().showDialog()
        } else {
            finish()
        }
    }

    private fun gotoAccountManager() {
        // With auto-login on, the page is not finished here, and the supervised flag chooses which
        // login helper runs. Otherwise the account manager opens and this page finishes.
        if (isAutoLogin) {
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "[TFABindingPromptActivity] gotoAccountManager()  isLogin: " + UserSession.isLogin
            )
            if (SpManager.isSupervised()) {
                AccountAutoLoginHelper().doLogin(
                    this, bundleOf(
                        "param_need_login_url" to mViewModel.needLoginUrl.stringOrDefault()
                    )
                )
            } else AutoLoginHelper().doLogin(
                this,
                bundleOf("param_need_login_url" to mViewModel.needLoginUrl.stringOrDefault())
            )
        } else {
            AccountManagerActivity.start(this, mViewModel.needLoginUrl.stringOrDefault())
            finish()
        }
    }

    private fun onRejectDismiss(view: AuButton) {
        FlowCache.tryEmit(RejectDismissEvent)
        onCustomHelp()
    }

    private fun onVerifyNowClick(view: AuButton) {
        val navigator = ServiceLocator.getService(CardOpenNavigator::class.java)
        if (navigator != null) {
            navigator.navigate(
                this,
                mapOf("code" to "1")
            )
        }
    }

    private fun onVerifySrcSuccess(message: EventMessage) {
        // Failed messages are ignored, and the payload is read as an OtpNoticeBean.
        if (message.isSuccess()) {
            val otpNoticeBean: OtpNoticeBean = message.getData()
            val srcId = otpNoticeBean.srcId
            val businessId = otpNoticeBean.businessId
            TFABindingActivity.start(
                this@TFABindingPromptActivity,
                businessId,
                srcId,
                "type_binding"
            )
        }
    }

    companion object {
        /**
         * The login URL extra is written only when it is non-null, so the page then reads its
         * default instead.
         */
        fun start(
            context: Context,
            bizScene: String,
            needLoginUrl: String? = null,
            isAutoLogin: Boolean = true
        ) {
            // 页面正在关闭时不再跳转
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                return
            }
            val intent = Intent(context, TFABindingPromptActivity::class.java)
            intent.putExtra("bizScene", bizScene)
            if (needLoginUrl != null) {
                intent.putExtra("param_need_login_url", needLoginUrl)
            }
            intent.putExtra("param_is_auto_login", isAutoLogin)
            context.startActivity(intent)
        }
    }
}
