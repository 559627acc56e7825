/*
 * Runs a passkey check for an OTP verification request. On first creation it waits until the
 * screen is resumed, checks device support off the main thread, fetches a challenge through the
 * view model, asks the passkey helper for a credential and sends the response back for
 * verification. The loading flag lets only one attempt run at a time, and each end path clears it.
 * The request bean read from the intent is shared with the view model; switching method rewrites
 * its type and hands over to another screen. Back and the leading header icon post a notice event
 * before closing.
 */
package com.quavalor.vau.user.src.passkey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.SrcPasskeyAuthChallengeBean
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OTPVerifyResponseBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.SwitchMethodBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityPasskeyVerificationBinding
import com.quavalor.vau.user.src.otp.OTPActivity
import com.quavalor.vau.user.src.otp.OTPViewModel
import com.quavalor.vau.user.src.pof.FaceVerificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppEventBus
import unnamed.BundleUtils
import unnamed.EventMessage
import unnamed.HelpUrlProvider
import unnamed.MissingCredentialException
import unnamed.OtpVerifyController
import unnamed.OtpVerifyHelper
import unnamed.PassKeyHelper
import unnamed.SwitchMethodAdapter
import unnamed.ToastHelper
import unnamed.UnsupportedCredentialException
import unnamed.UserCanceledCredentialException
import unnamed.ViewUtils

class PasskeyVerificationActivity : BaseMvvmActivity<ActivityPasskeyVerificationBinding, OTPViewModel>() {

    /**
     * Written to the saved state, so a recreated screen does not show the automatic passkey prompt
     * a second time.
     */
    private var autoVerifyConsumed = false
    /**
     * True from the start of an attempt until it ends in success, error, an unsupported device, a
     * blank challenge or a blank credential; startPasskeyVerification returns early while it is
     * set, so repeated Verify taps do not stack requests.
     */
    private var loading = false

    private val passkeyManager: PassKeyHelper by lazy { PassKeyHelper(this) }
    private val switchDialog: BottomListDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle3(getString(R.string.switch_verification))
            .create()
    }
    private val adapter: SwitchMethodAdapter by lazy { SwitchMethodAdapter() }

    companion object {
        private const val KEY_AUTO_VERIFY_CONSUMED = "autoVerifyConsumed"

        /**
         * Does nothing when the caller is a finishing or destroyed activity; the bean is stored
         * under the same key that initParam reads, and it may be null.
         */
        fun start(context: Context, requestBean: OTPSendRequestBean?) {
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) return
            }
            val intent = Intent(context, PasskeyVerificationActivity::class.java)
            val bundle = BundleUtils.emptyBundle()
            bundle.putParcelable("OTPSendRequestBean", requestBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.otpSendRequestBean =
            intent.getParcelableExtra("OTPSendRequestBean")
        // Stays null when the intent carries no bean.
        mViewModel.currentType = mViewModel.otpSendRequestBean?.sendCodeType
        autoVerifyConsumed =
            savedInstanceState != null && savedInstanceState.getBoolean(KEY_AUTO_VERIFY_CONSUMED)
    }

    override fun initView() {
        val switchMethods = OtpVerifyHelper.buildSwitchMethods(this, mViewModel.otpSendRequestBean)
        // The same helper rebuilds the list on each tap in showSwitchMethods, so hiding the link
        // here keeps that dialog from opening empty.
        if (switchMethods.isEmpty()) {
            mBinding.tvSwitch.visibility = View.GONE
        }
    }

    override fun initData() {
        if (autoVerifyConsumed) {
            return
        }
        // The flag is set before the coroutine runs, so a state saved before the prompt appears
        // already records it as used.
        autoVerifyConsumed = true
        lifecycleScope.launch {
            // withResumed suspends until the lifecycle reaches at least RESUMED and then runs the
            // block, so the prompt starts only with the screen in the foreground.
            withResumed {
                startPasskeyVerification()
            }
        }
    }

    override fun initListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                postOtpNotice()
                finish()
            }
        })
        mBinding.mHeaderBar.setLeadingIconClickListener { onLeadingIconClick(it) }
        mBinding.mHeaderBar.setOnTrailingElementClickListener { onTrailingElementClick(it) }
        ViewUtils.setDebouncedClickListener(mBinding.tvVerify, clickAction = { onVerifyClick(it) })
        ViewUtils.setDebouncedClickListener(mBinding.tvSwitch, clickAction = { onSwitchClick(it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        OtpVerifyController.clearAll()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_AUTO_VERIFY_CONSUMED, autoVerifyConsumed)
    }

    private fun startPasskeyVerification() {
        if (loading) return
        loading = true
        showLoadDialog()
        lifecycleScope.launch {
            // The support check runs on the IO dispatcher, and the result comes back on the
            // lifecycle scope's main thread before any UI is touched.
            val supported = withContext(Dispatchers.IO) {
                passkeyManager.isPasskeySupported()
            }
            if (!supported) {
                hideLoadDialog()
                loading = false
                showPasskeyUnsupported()
                return@launch
            }
            fetchChallenge()
        }
    }

    private fun fetchChallenge() {
        val bean = mViewModel.otpSendRequestBean
        // The bean is captured once, so the success callback passes the same request that produced
        // the challenge.
        mViewModel.srcPasskeyAuthChallenge(bean, { challengeBean ->
            onChallengeReceived(bean, challengeBean)
        }, { message ->
            onChallengeFailed(message)
        })
    }

    private fun onChallengeReceived(
        requestBean: OTPSendRequestBean?,
        challengeBean: SrcPasskeyAuthChallengeBean?
    ) {
        val challenge = challengeBean?.w3cGetAssertionRequest
        // A missing or blank assertion request ends the attempt silently: the dialog closes and
        // loading is cleared, with no toast.
        if (challengeBean == null || challenge.isNullOrBlank()) {
            hideLoadDialog()
            loading = false
            return
        }
        lifecycleScope.launch {
            // Wait until the screen is resumed before asking for the credential
            withResumed { }
            // The load dialog is closed before the credential prompt so the two do not overlap.
            hideLoadDialog()
            val encodedRequest = PassKeyHelper.encode(challenge)
            // Failures are routed to handleException, and a null result becomes an empty string,
            // which the next check treats as no credential.
            val responseString = passkeyManager.getCredential(encodedRequest) { exception ->
                handleException(exception)
            }.orEmpty()
            if (responseString.isBlank()) {
                // Clearing loading lets the user retry with the Verify button.
                loading = false
                return@launch
            }
            // authRequestId from the same challenge bean ties the signed response to the challenge
            // it answers.
            verifyWithPasskey(requestBean, challengeBean.authRequestId, responseString)
        }
    }

    private fun onChallengeFailed(message: String?) {
        hideLoadDialog()
        loading = false
        ToastHelper.show(message)
    }

    private fun verifyWithPasskey(
        requestBean: OTPSendRequestBean?,
        authRequestId: String,
        responseString: String
    ) {
        // loading is still true from startPasskeyVerification, so only the dialog needs showing
        // again.
        showLoadDialog()
        mViewModel.verifyPasskey(requestBean, authRequestId, responseString, { response ->
            onVerifyResponse(requestBean, response)
        }, { _, msg ->
            onVerifyError(msg)
        })
    }

    private fun onVerifyResponse(
        requestBean: OTPSendRequestBean?,
        response: OTPVerifyResponseBean?
    ) {
        hideLoadDialog()
        loading = false
        // A null response passes a null list, leaving the next step to the helper.
        OtpVerifyHelper.dispatchVerification(this, response?.nextVerifyList, requestBean)
    }

    private fun onVerifyError(message: String?) {
        hideLoadDialog()
        loading = false
        ToastHelper.show(message)
    }

    private fun onLeadingIconClick(v: View?) {
        postOtpNotice()
        finish()
    }

    private fun onTrailingElementClick(position: Int) {
        // Only position 0 opens help; any other position is ignored.
        if (position == 0) {
            NewHtmlActivity.openPage(this, HelpUrlProvider.getHelpUrl())
            return
        }
    }

    private fun onVerifyClick(it: View?) {
        startPasskeyVerification()
    }

    private fun onSwitchClick(it: View?) {
        showSwitchMethods()
    }

    private fun showSwitchMethods() {
        val switchMethods = OtpVerifyHelper.buildSwitchMethods(this, mViewModel.otpSendRequestBean)
        adapter.setItems(switchMethods)
        // The listener is set again on each show, so it captures the list just given to the
        // adapter and each position maps to the row the user sees.
        ViewUtils.setThrottledItemClickListener(adapter) { _, _, position ->
            onSwitchMethodSelected(switchMethods, position)
        }
        switchDialog.setAdapter(adapter)
        switchDialog.showDialog()
    }

    private fun onSwitchMethodSelected(switchMethods: List<SwitchMethodBean>, position: Int) {
        switchDialog.dismissDialog()
        // An out-of-range position has already dismissed the dialog and returns without changing
        // the request.
        val selected = switchMethods.getOrNull(position) ?: return
        // The shared bean is changed in place, so the next screen receives the chosen type.
        mViewModel.otpSendRequestBean?.sendCodeType = selected.otpType
        if (selected.otpType == OTPVerifyType.DRABELIO) {
            FaceVerificationActivity.start(this, mViewModel.otpSendRequestBean)
        } else {
            OTPActivity.start(this, mViewModel.otpSendRequestBean)
        }
        // Finishing removes this screen, so the chosen method's screen takes its place.
        finish()
    }

    private fun showPasskeyUnsupported() {
        ToastHelper.show(getString(R.string.current_version_of_support_passkeys))
    }

    private fun postOtpNotice() {
        mViewModel.otpSendRequestBean?.also {
            // Nothing is posted when the bean is null; otherwise the notice is sent under the
            // bean's own event tag.
            val bean = OtpNoticeBean(it.srcId, it.businessId, it.passThrough)
            AppEventBus.post(EventMessage(it.eventTag, bean, false))
        }
    }

    private fun handleException(e: Exception) {
        // A user cancel stays silent, a missing or unsupported credential shows the same message
        // as an unsupported device, and any other error shows a generic retry message.
        when (e) {
            is UserCanceledCredentialException -> {
                // Cancelled by the user, no message required
            }

            is MissingCredentialException, is UnsupportedCredentialException -> showPasskeyUnsupported()

            else -> ToastHelper.show(getString(R.string.data_exception_please_try_again_later))
        }
    }
}
