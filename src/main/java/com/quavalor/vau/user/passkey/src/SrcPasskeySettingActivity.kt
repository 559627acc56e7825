/*
 * Lists the user's SRC passkeys and drives adding, removing and renaming them through the view
 * model. The screen shows a skeleton until the first list arrives from the passkeys flow. It then
 * shows an intro page for an empty list, or a list that is inflated on first use. Adding runs in
 * this order: device checks, then bindApply. Next comes an OTP dialog tagged for binding, then
 * bindChallenge when the EventBus result arrives, then credential creation, then bindVerify.
 * Removing runs in this order: confirmation, then unbindApply. Next comes an OTP dialog tagged for
 * unbinding that carries the authenticatorId in a passthrough bundle, then unbindConfirm.
 */
package com.quavalor.vau.user.passkey.src

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStateAtLeast
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.account.bean.SrcPasskeyItemBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.R.id
import com.quavalor.vau.user.databinding.ActivitySrcPasskeySettingBinding
import com.quavalor.vau.user.databinding.LayoutSrcPasskeyListBinding
import com.quavalor.vau.user.passkey.src.SrcPasskeySettingViewModel.PasskeyAction
import com.quavalor.vau.user.passkey.src.SrcPasskeySettingViewModel.PasskeyError
import kotlinx.coroutines.launch
import unnamed.CreateCredentialCancellationException
import unnamed.CreateCredentialException2
import unnamed.CreateCredentialNoCreateOptionException
import unnamed.CreateCredentialUnsupportedException
import unnamed.DeleteConfirmDialog
import unnamed.DeviceInfo
import unnamed.DuplicateDeviceException
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HelpUrlProvider
import unnamed.NetworkErrorException
import unnamed.OtpVerifyController
import unnamed.PassKeyHelper
import unnamed.RenameDialog
import unnamed.SrcPasskeyAdapter
import unnamed.ToastHelper2
import unnamed.TypeNotAllowedException
import unnamed.ValueWrapperPrimary
import unnamed.asFlow
import unnamed.setDebouncedClickListener
import unnamed.setThrottledItemClickListener

/**
 * Manages the user's SRC passkeys.
 */
class SrcPasskeySettingActivity : BaseMvvmActivity<ActivitySrcPasskeySettingBinding, SrcPasskeySettingViewModel>() {

    /**
     * True when the activity was recreated from saved state. It is passed to both EventBus.observe
     * calls.
     */
    var restored: Boolean = false

    /**
     * Null until the intro layout is first inflated, and inflated at most once after that.
     */
    private var introView: View? = null

    /**
     * Null until the list layout is first inflated. The same instance is then reused and only its
     * visibility is toggled.
     */
    private var listView: View? = null

    /**
     * Bound to listView in showList, right after the list layout is inflated. It stays null while
     * only the intro page has been shown.
     */
    private var listBinding: LayoutSrcPasskeyListBinding? = null

    /**
     * Built on first use in startBindFlow or verifyAndBind.
     */
    private val passkeyManager by lazy { PassKeyHelper(this) }

    /**
     * One adapter is shared by setupList, which attaches it, and showList, which replaces its data
     * on each emission.
     */
    private val adapter by lazy { SrcPasskeyAdapter() }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Must run before createObserver reads this flag for the EventBus registrations.
        restored = savedInstanceState != null
    }

    override fun initView() {
        // The skeleton stays visible until showPasskeys receives the first list.
        mBinding.mSkeletonView.mirror(DeviceInfo.skeletonMirror())
        mBinding.mSkeletonView.showSkeleton()
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        mBinding.mHeaderBar.setOnTrailingElementClickListener {
            // Only trailing element index 0 opens the help page. Other indices do nothing.
            if (it == 0) openHelpPage()
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvNext.setDebouncedClickListener {
            startBindFlow()
        }
    }

    override fun initData() {
        super.initData()
        // The result is not returned here. It arrives through the passkeys flow collected in
        // createObserver.
        mViewModel.queryPasskeyList()
    }

    override fun createObserver() {
        super.createObserver()
        val passkeys = mViewModel.passkeys.asFlow()
        lifecycleScope.launch {
            // Collects from CREATED onward, so list updates are applied even while the screen is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                passkeys.collect { list ->
                    showPasskeys(list)
                }
            }
        }

        val actions = mViewModel.actions
        lifecycleScope.launch {
            // Actions are collected from CREATED as well. handleAction itself delays the UI parts
            // until STARTED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                actions.collect { action ->
                    handleAction(action)
                }
            }
        }

        // This tag must equal the one passed to showOtpDialog for VerifyForBind. Unsuccessful OTP
        // events are dropped without any message.
        EventBus.observe(this, "src_passkey_setting_bind", restored) { otp: EventMessage ->
            if (!otp.isSuccess()) return@observe
            handleOtpResult(otp)
        }
        // This tag must equal the one used for VerifyForUnbind, so handleOtpResult can tell the
        // two flows apart.
        EventBus.observe(this, "src_passkey_setting_unbind", restored) { otp: EventMessage ->
            if (!otp.isSuccess()) return@observe
            handleOtpResult(otp)
        }
    }

    /**
     * Handles a one-off action from the view model; UI work waits until the screen is at least started.
     */
    suspend fun handleAction(action: PasskeyAction): Unit = when (action) {
        is PasskeyAction.VerifyForBind -> {
            // Suspends the action collector until the screen is started, so the OTP dialog is
            // never opened while in the background.
            lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                OtpVerifyController.showOtpDialog(
                    action.applyBean.srcId,
                    action.applyBean.nextVerifyList,
                    action.applyBean.businessOrderNo,
                    "src_passkey_setting_bind",
                )
            }
        }

        is PasskeyAction.VerifyForUnbind -> {
            lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                // The bundle comes back as response.passThrough in handleOtpResult, which reads
                // the authenticatorId from it.
                val bundle = Bundle().apply { putString("authenticatorId", action.authenticatorId) }
                OtpVerifyController.showOtpDialog(
                    action.applyBean.srcId,
                    action.applyBean.nextVerifyList,
                    action.applyBean.businessOrderNo,
                    "src_passkey_setting_unbind",
                    passthroughBundle = bundle
                )
            }
        }

        is PasskeyAction.CreateCredential -> {
            // verifyAndBind launches its own coroutine, so waiting for RESUMED there does not
            // block later actions.
            verifyAndBind(action)
        }

        is PasskeyAction.ShowToast -> {
            lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                ToastHelper2.showText(getString(action.messageRes))
            }
        }

        is PasskeyAction.ErrorAction -> {
            lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                showBindError(action.error)
            }
        }
    }

    /**
     * Opens the static HTML help page.
     */
    private fun openHelpPage() {
        NewHtmlActivity.openPage(this, HelpUrlProvider.helpUrl())
    }

    /**
     * Hides the skeleton and shows either the intro page or the passkey list.
     */
    private fun showPasskeys(list: List<SrcPasskeyItemBean>) {
        // Runs on every emission. For example, an empty list shows the intro page, and a list of
        // two items shows the list.
        mBinding.mSkeletonView.hideSkeleton()
        mBinding.tvNext.visibility = View.VISIBLE
        if (list.isEmpty()) {
            showIntroView()
        } else {
            showList(list)
        }
    }

    /**
     * Shows the passkey setup information page.
     */
    private fun showIntroView() {
        if (introView == null) {
            // Guarded by the null check so the layout is inflated only once. Later calls just flip
            // visibility.
            introView = mBinding.passkeyIntroduceVs.inflate()
        }
        introView?.visibility = View.VISIBLE
        listView?.visibility = View.GONE
    }

    /**
     * Shows the passkey list, inflating it on first use.
     */
    private fun showList(list: List<SrcPasskeyItemBean>) {
        if (listView == null) {
            listView = mBinding.passkeyListVs.inflate()
            listBinding = listView?.let { LayoutSrcPasskeyListBinding.bind(it) }
            // setupList runs only on this first inflation, so the click listener is registered
            // once.
            setupList()
        }
        listView?.visibility = View.VISIBLE
        introView?.visibility = View.GONE
        // Each emission replaces the whole adapter data set.
        adapter.setList(list)
    }

    private fun setupList() {
        listBinding?.run {
            mRecyclerView.layoutManager = WrapContentLinearLayoutManager(this@SrcPasskeySettingActivity)
            mRecyclerView.adapter = adapter
            adapter.setThrottledItemClickListener { _, itemView, position ->
                val item = adapter.data.getOrNull(position) ?: return@setThrottledItemClickListener
                // Clicks are routed by the id of the child view: the delete icon asks for
                // confirmation and the edit icon opens rename.
                when (itemView.id) {
                    id.deleteIv -> confirmDelete(item)
                    id.editIv -> showRenameDialog(item)
                }
            }
        }
    }

    /**
     * Checks that passkeys can be created on this device before applying for a binding.
     */
    fun startBindFlow() {
        lifecycleScope.launch {
            // The load dialog covers both device checks. It is hidden before either the error
            // dialog or bindApply.
            showLoadDialog()
            // Support is checked before connectivity, and the first failing check picks the
            // message. If both pass, errMsgRes is null and binding continues.
            val errMsgRes: Int? = when {
                !passkeyManager.isPasskeySupported() -> string.services_are_unavailable_please_your_device
                !passkeyManager.checkConnectivity() -> string.google_password_manager_please_again_later
                else -> null
            }
            hideLoadDialog()
            if (errMsgRes != null) {
                showUnSupportedDialog(errMsgRes)
                return@launch
            }
            // The outcome comes back later as a VerifyForBind or ErrorAction through the actions
            // flow.
            mViewModel.bindApply()
        }
    }

    /**
     * Waits until resumed, creates the passkey credential and sends it for verification.
     */
    private fun verifyAndBind(action: PasskeyAction.CreateCredential) {
        lifecycleScope.launch {
            // The empty block only suspends until the activity is resumed. Credential creation
            // starts after that.
            lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {}
            // The request JSON from the action passes through encodeBase64 before it is handed to
            // createCredential.
            val requestJson = PassKeyHelper.encodeBase64(action.requestJson)
            // Failures go to handleError through the callback. A null result skips bindVerify, so
            // nothing is sent.
            val result = passkeyManager.createCredential(requestJson) { handleError(it) }
            if (result != null) {
                mViewModel.bindVerify(action.businessOrderNo, action.challengeId, result.credentialJson)
            }
        }
    }

    /**
     * Shows the matching message for a failed passkey creation; cancellation is ignored.
     */
    private fun handleError(passkeyCreateFailException: Exception) {
        // Both cancellation, and TypeNotAllowedException wrapped in ValueWrapperPrimary, end
        // silently. Unsupported cases show the dialog, and unknown exceptions show a generic
        // toast.
        when (passkeyCreateFailException) {
            is CreateCredentialCancellationException -> {}
            is CreateCredentialUnsupportedException,
            is CreateCredentialException2,
                -> showUnSupportedDialog()
            is CreateCredentialNoCreateOptionException -> {showUnSupportedDialog(string.services_are_unavailable_please_your_device)}
            is ValueWrapperPrimary -> {
                // ValueWrapperPrimary carries a nested domError, which is mapped separately. A
                // duplicate device gives a toast and a network error gives a dialog.
                when (passkeyCreateFailException.domError) {
                    is TypeNotAllowedException -> {}
                    is DuplicateDeviceException -> ToastHelper2.showText(
                        getString(
                            string.you_cant_add_device_twice
                        )
                    )
                    is NetworkErrorException -> {showUnSupportedDialog(string.google_password_manager_please_again_later)}
                    else -> ToastHelper2.showText(getString(string.something_went_wrong_please_again_later))
                }
            }
            else -> ToastHelper2.showText(getString(string.something_went_wrong_please_again_later))
        }
    }

    /**
     * Continues binding or unbinding after a successful OTP verification.
     */
    private fun handleOtpResult(otpEvent: EventMessage) {
        val response: OtpNoticeBean = otpEvent.payload
        val tag = otpEvent.tag

        when (tag) {
            "src_passkey_setting_bind" -> {
                lifecycleScope.launch {
                    // bindChallenge is deferred until the screen is resumed, because the
                    // CreateCredential action that follows needs a resumed screen.
                    lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                        mViewModel.bindChallenge(response.businessId)
                    }
                }
            }

            "src_passkey_setting_unbind" -> {
                // Reads the id placed in the passthrough bundle by VerifyForUnbind. It is null if
                // no passThrough came back.
                val authenticatorId = response.passThrough?.getString("authenticatorId")
                mViewModel.unbindConfirm(response.businessId, authenticatorId)
            }
        }
    }

    /**
     * Shows the error of a failed passkey request; known codes get their own message.
     */
    private fun showBindError(data: PasskeyError) {
        // Three specific codes show fixed toasts and return before the stage check.
        when (data.code) {
            "1003000004" -> {
                ToastHelper2.showText(getString(string.too_many_attempts_please_24_hours))
                return
            }
            "1003001009" -> {
                ToastHelper2.showText(getString(string.you_cant_add_device_twice))
                return
            }
            "1003003005" -> {
                ToastHelper2.showText(getString(string.you_can_add_per_account))
                return
            }
        }
        // Errors from the apply stage are handed to OtpVerifyController along with their code and
        // message.
        if (data.isApplyStage) {
            OtpVerifyController.handleVerifyCode(data.code, data.message)
            return
        }
        // A null or blank server message falls back to the resource id carried by the error.
        ToastHelper2.showText(data.message.takeIf { it.isNullOrBlank().not() } ?: getString(data.fallbackRes))
    }

    /**
     * Shows the rename dialog.
     */
    fun showRenameDialog(item: SrcPasskeyItemBean) {
        RenameDialog(this, item.displayName) { newName ->
            renamePasskey(item, newName)
        }.show()
    }

    /**
     * Asks for confirmation before removing the passkey.
     */
    fun confirmDelete(item: SrcPasskeyItemBean) {
        // The delete only starts once the user confirms in the dialog.
        DeleteConfirmDialog(this, item.displayName) { unbindPasskey(item) }.show()
    }

    private fun unbindPasskey(item: SrcPasskeyItemBean) {
        // Starts unbinding. A VerifyForUnbind action then asks for an OTP before unbindConfirm
        // runs.
        mViewModel.unbindApply(item.authenticatorId)
    }

    private fun renamePasskey(item: SrcPasskeyItemBean, newName: String) {
        // Sends the new name as the dialog returns it, without trimming or checking it here.
        mViewModel.rename(item.authenticatorId, newName)
    }

    /**
     * The default message is used for the generic unsupported cases in handleError. Callers pass a
     * resource id to show a more specific text.
     */
    private fun showUnSupportedDialog(messageRes: Int = string.your_device_currently_a_passkey) {
        CenterActionDialog.Builder(this)
            .content(getString(messageRes))
            .singleButton(true)
            .endText(getString(string.ok))
            .build().showDialog()
    }

    companion object
}
