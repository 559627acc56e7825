/*
 * Runs the biometric binding flow for card pay settings. observeBindingApply must be called first:
 * it wires the apply LiveData, the business-id events and broadcast EventMessage results. An apply
 * response either opens a biometric prompt at once or goes to the analytics sink for a further
 * verification step. A confirmed prompt creates a keystore key for the session user and passes its
 * public key, with the business id, to onVerified, and every outcome is reported through the
 * listener.
 */
package com.quavalor.vau.wallet.card.security

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.business.card.bean.SecurityVerifyBean
import com.quavalor.vau.business.card.bean.UserLiveInformationBindingApplyData
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AnalyticsSink
import unnamed.BiometricUtil
import unnamed.EventMessage
import unnamed.FlowCache
import unnamed.KeyStoreUtil
import unnamed.SecurityVerifyMapper
import unnamed.UnloginSrcIdentity
import unnamed.UserSession
import unnamed.bindLifecycle
import unnamed.booleanOrDefault

internal class BindingApplyController(
    private val activityProvider: () -> FragmentActivity?,
    private val viewModel: CardPaySettingBindingApplyViewModel,
    private val onVerified: (publicKey: String, bizId: String?) -> Unit,
    private val listener: BindingApplyListener,
) {

    /**
     * Every callback except onUnavailable defaults to a no-op, so implementers must at least
     * handle a failed key creation.
     */
    internal interface BindingApplyListener {
        fun onProceed() {}
        fun onHideLoading() {}
        fun onOtpDismissed() {}
        fun onSkipped() {}
        fun onOtpSuccess() {}
        fun onBindingFailed() {}
        fun onBindingHandled() {}
        fun onUnavailable()
    }

    fun observeBindingApply(
        lifecycleOwner: LifecycleOwner,
        context: AnalyticsSink?,
    ) {
        viewModel.bindingApplyLiveData.observe(lifecycleOwner) { applyResponse ->
            handleApplyResponse(applyResponse, context)
        }
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the owner drops below RESUMED and restarts on each resume, so
            // prompts open only on a resumed screen.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch(Dispatchers.Main) {
                    viewModel.bindingApplyBusinessIdEvent.collect { businessId ->
                        showVerifyDialog(businessId)
                    }
                }
            }
        }
        // Events of other types are ignored. A failed event reports onBindingFailed without
        // reaching the view model, and for a successful one the view model's answer decides
        // whether onBindingHandled fires.
        FlowCache
            .asReadOnlyFlow(EventMessage::class)
            .bindLifecycle(lifecycleOwner, Lifecycle.State.CREATED, null) { event ->
                if (event.type != "EVENT_TYPE_BINDING_APPLY") return@bindLifecycle
                if (!event.success) {
                    listener.onBindingFailed()
                    return@bindLifecycle
                }
                val handled = viewModel.handleBindingApplyOtpResult(event.data)
                if (handled) listener.onBindingHandled()
            }
    }

    fun handleApplyResponse(
        response: ApiResponse<UserLiveInformationBindingApplyData>,
        context: AnalyticsSink?,
    ) {
        val bean = response.data()
        // A successful response with no data, or with enabled false or missing, skips extra
        // verification and opens the prompt with a null business id. Failed responses always fall
        // through.
        if (response.isSuccess && (bean == null || !bean.enabled.booleanOrDefault(false))) {
            showVerifyDialog(null)
            return
        }
        listener.onHideLoading()
        // The copy keeps the original code and message, so the sink judges both the failed and the
        // enabled case by those alone.
        val applyData = ApiResponse<SecurityVerifyBean>(
            null,
            response.code(),
            errorCode = null,
            msg = response.message(),
            data = bean?.let { SecurityVerifyMapper.toSecurityVerifyBean(it) },
            extra = null,
        )
        // Without a handler the response counts as intercepted
        val trackApply = context?.shouldIntercept(
            applyData.code(),
            applyData.message()
        ) ?: true
        if (trackApply) {
            listener.onSkipped()
            return
        }
        listener.onProceed()
        val verifyBean = applyData.data()
        context?.trackEvent(
            applyId = verifyBean?.srcId,
            nextVerifyList = verifyBean?.nextVerifyList,
            appIdKey = "",
            eventType = "EVENT_TYPE_BINDING_APPLY",
            source = UnloginSrcIdentity(
                mobile = verifyBean?.maskedPhone,
                email = verifyBean?.maskedEmail,
            ),
        )
    }

    fun requestBindingApply() {
        viewModel.userLiveInformationBindingApplyApi()
    }

    private fun showVerifyDialog(businessId: String?) {
        // With no live activity the prompt is skipped and no listener callback fires.
        val currentActivity = activityProvider() ?: return
        BiometricUtil.showBiometricPrompt(
            currentActivity,
            { _ -> onVerifySelected(businessId) },
            { _ -> onVerifyCancelled() }
        )
    }

    private fun onVerifySelected(businessId: String?) {
        // The key is stored under the session user id. Only when creation succeeds is its public
        // key read and passed on before onOtpSuccess; otherwise onUnavailable is called.
        val created = KeyStoreUtil.createKey(UserSession.userId)
        if (created) {
            onVerified(KeyStoreUtil.getPublicKeyEncoded(UserSession.userId), businessId)
            listener.onOtpSuccess()
        } else {
            listener.onUnavailable()
        }
    }

    private fun onVerifyCancelled() {
        listener.onOtpDismissed()
    }
}
