/*
 * Lets the user either change or remove a bound authenticator. Each choice first shows a warning
 * dialog, and its confirm button asks the view model to call the server with fromType, which comes
 * from the bizScene extra. The view model's live data then opens the verifying screen as a
 * changing or unbinding flow. Subscriptions on the shared FlowCache store bind and unbind outcomes
 * in the view model, and a later closing or help event re-emits a GoogleTfaResult plus a refresh
 * event and finishes the screen.
 */
package com.quavalor.vau.user.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.common.databinding.LayoutBottomCommonDoubleButtonVerticalBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityTfaChangingPromptBinding
import com.quavalor.vau.user.twoFactorAuth.viewmodel.TFAChangeViewModel
import kotlinx.coroutines.launch
import unnamed.CardOpenNavigator
import unnamed.DialogStatus
import unnamed.FlowCache
import unnamed.FundsPwdRefreshEvent
import unnamed.GoogleTfaBindResult
import unnamed.GoogleTfaGuideHelp
import unnamed.GoogleTfaResult
import unnamed.GoogleTfaSuccessClosing
import unnamed.GoogleTfaUnbindResult
import unnamed.Logger4
import unnamed.ServiceLocator
import unnamed.bindLifecycle
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

class TFAChangingPromptActivity :
    BaseMvvmActivity<ActivityTfaChangingPromptBinding, TFAChangeViewModel>() {

    /**
     * One inflated button bar is shared by both dialogs, and each show rewrites its texts and
     * listeners, so the buttons always act for the dialog opened last.
     */
    private val bottomBinding: LayoutBottomCommonDoubleButtonVerticalBinding by lazy {
        LayoutBottomCommonDoubleButtonVerticalBinding.inflate(layoutInflater)
    }

    override fun createObserver() {
        super.createObserver()

        // 通知进入更换绑定流程
        mViewModel.willChangeSuccessNotify.observe(this) {
            // The type string tells the verifying screen which flow to run, and changeBusinessNo
            // is read from the view model when the notification fires.
            TFAVerifyingActivity.launch(this, mViewModel.changeBusinessNo, "type_changing")
        }

        // 通知进入解除绑定的流程
        mViewModel.willUnbindSuccessNotify.observe(this) {
            TFAVerifyingActivity.launch(this, mViewModel.changeBusinessNo, "type_unbinding")
        }

        // Collects for the activity's lifetime through lifecycleScope; only the level-one
        // completion tag is handled and any other event string is ignored.
        lifecycleScope.launch {
            mViewModel.eventFlow.collect {
                when (it) {
                    "event_tag_google_tfa_need_complete_lv1" -> {
                        // 通知内层弹窗
                        BottomActionWithIconDialog.Builder(this@TFAChangingPromptActivity)
                            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
                            .setTitle2(getString(R.string.verify_to_unlock_feature))
                            .setContent4(getString(R.string.please_complete_the_authenticator_app))
                            .setSingleButton3(true)
                            .setSingleButtonText2(getString(R.string.ok))
                            .setSingleButtonListener2 {
                                // The navigator is looked up at click time and may be null, in
                                // which case pressing OK opens nothing.
                                val nav =
                                    ServiceLocator.instance.get(CardOpenNavigator::class.java)
                                nav?.open(
                                    this@TFAChangingPromptActivity,
                                    mapOf("code" to "1")
                                )
                            }
                            .build()
                            .showDialog()
                    }
                }
            }
        }

        // Only records the bind outcome; nothing is reported to other screens until
        // GoogleTfaSuccessClosing arrives and postResultAndFinish reads it.
        FlowCache.instance.flowFor(GoogleTfaBindResult::class).bindLifecycle(
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "${javaClass.simpleName} AppEventBus: 接收到 GoogleTfaBindResult：${it.isSuccess}"
            )
            mViewModel.changingResult = it.isSuccess
        }

        FlowCache.instance.flowFor(GoogleTfaUnbindResult::class).bindLifecycle(
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "${javaClass.simpleName} AppEventBus: 接收到 GoogleTfaUnbindResult：${it.isSuccess}"
            )
            // Stored separately from changingResult so postResultAndFinish can report whichever
            // flow actually produced a result.
            mViewModel.unbindingResult = it.isSuccess
        }

        FlowCache.instance.flowFor(GoogleTfaSuccessClosing::class).bindLifecycle(
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "${javaClass.simpleName} AppEventBus: 接收到 GoogleTfaSuccessClosing"
            )
            // Closing after success reports the stored outcome, unlike the help event below, which
            // always reports failure.
            postResultAndFinish()
        }

        FlowCache.instance.flowFor(GoogleTfaGuideHelp::class).bindLifecycle(
            this,
            Lifecycle.State.CREATED,
            null
        ) {
            Logger4.logInfoWithTagAndFlag(
                "wj",
                "${javaClass.simpleName} AppEventBus: 接收到 GoogleTfaGuideCustomHelp"
            )
            // Leaving for help ends the flow as a failure, whatever results were stored earlier.
            postFailureAndFinish()
        }

    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Bundle.getString with a default returns "" both for a missing key and for an explicit
        // null value, so only missing extras leave a null here.
        mViewModel.fromType = intent?.extras?.getString("bizScene", "").stringOrDefault()
    }

    override fun initView() {
        mBinding.tvChange.setDebouncedClickListener {
            showChangeDialog()
        }
        mBinding.tvDisable.setDebouncedClickListener {
            showUnbindDialog()
        }
    }

    private fun showChangeDialog() {
        val dialog = BottomActionWithIconDialog.Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle2(getString(R.string.safety_reminder))
            .setContent4(getString(R.string.to_ensure_the_withdrawals_been_changed))
            .setHideButtons(true)
            .build()

        bottomBinding.tvConfirm.setButtonText(getString(R.string.old_continue))
        bottomBinding.tvCancel.setButtonText(getString(R.string.cancel))

        // Setting the listener again replaces the one left by the unbind dialog, so confirming
        // here calls the change API and not the unbind API.
        bottomBinding.tvConfirm.setDebouncedClickListener {
            // The request is sent before dismissing; its outcome comes back later through
            // willChangeSuccessNotify, not through this dialog.
            mViewModel.businessGoogleChangeBindApi(mViewModel.fromType)
            dialog.dismiss()
        }
        bottomBinding.tvCancel.setDebouncedClickListener {
            dialog.dismiss()
        }
        dialog.setCustomView(bottomBinding.root)
            .showDialog()
    }

    private fun showUnbindDialog() {
        val dialog = BottomActionWithIconDialog.Builder(this)
            .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle2(getString(R.string.safety_reminder))
            .setContent4(getString(R.string.to_secure_your_withdrawals_your_2fa))
            .setHideButtons(true)
            .build()

        bottomBinding.tvConfirm.setButtonText(getString(R.string.old_continue))
        bottomBinding.tvCancel.setButtonText(getString(R.string.cancel))

        bottomBinding.tvConfirm.setDebouncedClickListener {
            // Same pattern as the change dialog, but success is signalled through
            // willUnbindSuccessNotify and opens the unbinding flow.
            mViewModel.businessGoogleUnbindApi(mViewModel.fromType)
            dialog.dismiss()
        }
        bottomBinding.tvCancel.setDebouncedClickListener {
            dialog.dismiss()
        }
        dialog.setCustomView(bottomBinding.root)
            .showDialog()
    }

    private fun postFailureAndFinish() {
        // Emits false without consulting changingResult or unbindingResult, followed by a refresh
        // event so fund password state is reloaded.
        FlowCache.instance.tryEmit(GoogleTfaResult(false))
        FlowCache.instance.tryEmit(FundsPwdRefreshEvent)
        finish()
    }

    private fun postResultAndFinish() {
        // Each stored result emits its own GoogleTfaResult and refresh event. For example,
        // changingResult true with unbindingResult null emits GoogleTfaResult(true) once. If both
        // are set, two results are emitted, change first. If neither is set, the screen just
        // finishes.
        mViewModel.changingResult?.let {
            FlowCache.instance.tryEmit(GoogleTfaResult(it))
            FlowCache.instance.tryEmit(FundsPwdRefreshEvent)
        }
        mViewModel.unbindingResult?.let {
            FlowCache.instance.tryEmit(GoogleTfaResult(it))
            FlowCache.instance.tryEmit(FundsPwdRefreshEvent)
        }
        finish()
    }

    companion object {
        /**
         * A null fromType is stored as a null extra, which initParam then reads as "".
         */
        fun launch(context: Context, fromType: String?) {
            context.startActivity(Intent(context, TFAChangingPromptActivity::class.java).apply {
                putExtra("bizScene", fromType)
            })
        }
    }

}
