/*
 * Shows a prompt screen that gates identity verification. On first use it asks for consent in a
 * bottom dialog, fetches an access token through SumsubPromptViewModel, and on the verify tap
 * requests microphone permission before handing the token to SumsubLauncher. The verification
 * result is posted through EventDispatcher, and then the screen closes.
 */
package cn.com.torrovo.page.user.sumsub

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import com.quavalor.vau.base.ui.dialog.BottomAgreeRejectDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.quavalor.vau.user.databinding.ActivitySumsubPromptBinding
import unnamed.Dialog2
import unnamed.EventDispatcher
import unnamed.LogUtil
import unnamed.PermissionHelper
import unnamed.SumsubLauncher
import unnamed.ToastUtil
import unnamed.clickNoRepeat
import unnamed.noRepeat

class SumsubPromptActivity : BaseMvvmActivity<ActivitySumsubPromptBinding, SumsubPromptViewModel>() {

    private val type : String? by lazy { intent.getStringExtra("type") }
    private val campaignId : String? by lazy { intent.getStringExtra("campaignId") }
    companion object Launcher {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity; both
         * extras are put even when null.
         */
        fun launch(context: Context, type: String? = null, campaignId: String? = null) {
            noRepeat {
                val intent = Intent(context, SumsubPromptActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("campaignId", campaignId)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

    override fun initFinished() {
        super.initFinished()
        binding.closeView.clickNoRepeat { onCloseClick(it) }
        binding.verifyView.clickNoRepeat { onVerifyClick(it) }
    }

    /**
     * Passes the current token plus getNewToken as the refresh callback; onVerificationResult
     * receives the outcome and the final lambda opens the help center.
     */
    fun startSumsubVerification() {
        SumsubLauncher.launch(
            this,
            viewModel.accessToken,
            viewModel::getNewToken,
            ::onVerificationResult
        ) { openHelpCenter() }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // Copied to the view model because its token request sends these values, so they must be
        // set before any request runs.
        viewModel.type = type
        viewModel.campaignId = campaignId
    }

    override fun initObservers() {
        super.initObservers()
        lifecycleScope.launch {
            // Events come only from token fetches started by the verify tap; collection runs only
            // while resumed, and collectLatest cancels an unfinished handler when a newer event
            // arrives.
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest {
                    onVerificationReady()
                }
        }
    }

    override fun initData() {
        // The consent dialog appears only while the stored agreement flag is false, and it cannot
        // be cancelled or closed without choosing back or agree.
        if (!SpManager.getSumsubAgree()) {
            //弹窗
            BottomAgreeRejectDialog.Builder(this)
                .setTitle(
                    getString(
                        R.string.allow_x_to_verification_function,
                        getString(R.string.app_name)
                    )
                )
                .setContent(
                    getString(
                        R.string.x_sumsub_dialog_detail,
                        getString(R.string.app_name)
                    )
                )
                .setNegativeText(getString(R.string.back))
                .setPositiveText(getString(R.string.agree))
                .setShowCheckbox(true)
                .setCheckboxText(getString(R.string.i_agree_to_identity_verification))
                .setCheckboxChecked(true)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowClose(false)
                .setOnRejectListener(::onRejectPermission)
                .setOnAgreeListener (::onAgreeChecked)
                .build()
                .show()
        }

    }
    private fun onVerifyClick(view: View) {
        // A blank token, including the initial empty string, triggers a fetch with isClick true;
        // its success emits the event handled in initObservers, which continues the flow.
        if (viewModel.accessToken.isNullOrBlank()) {
            //获取token
            viewModel.getKycSumsubAccessToken(true)
        } else {
            onVerificationReady()
        }
    }

    private fun onRejectPermission(b: Boolean) {
        finish()
    }


    private fun onAgreeChecked(
        dialog: Dialog2,
        isChecked: Boolean
    ) {
        // Agreeing with the box unchecked stores nothing, so the dialog shows again on the next
        // visit.
        if (isChecked) {
            SpManager.setSumsubAgree(true)
        }
    }


    private fun onVerificationResult(success: Boolean) {
        LogUtil.print(success.toString())
        EventDispatcher.getDefault().post(DataEvent("notice_h5_sumsub_result", success))
        finish()
    }


    private fun openHelpCenter() {
        navigateTo(HelpCenterActivity::class.java)
    }

    private fun onVerificationReady() {
        requestRecordAudioPermission()
    }

    fun requestRecordAudioPermission() {
        PermissionHelper.request(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            ::onPermissionResult
        )
    }

    private fun onPermissionResult(
        isGranted: Boolean
    ) {
        // A denial only shows a toast; tapping verify again repeats the request.
        if (isGranted) {
            startSumsubVerification()
        } else {
            ToastUtil.show(getString(R.string.please_give_us_settings))
        }
    }


    override fun initListeners() {
        super.initListeners()
        // Prefetches the token on open without isClick, so a success stores the token but does not
        // start verification.
        viewModel.getKycSumsubAccessToken()
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
