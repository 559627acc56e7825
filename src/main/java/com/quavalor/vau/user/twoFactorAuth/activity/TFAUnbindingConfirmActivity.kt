/*
 * Shows a warning-style confirmation before the authenticator is unbound. launch passes a business
 * number and source id as extras, and initParam hands them to TFAChangeViewModel. The confirm
 * button calls the unbind API on that view model. When unbindTFASuccessNotify fires, a
 * GoogleTfaUnbindResult(true) is emitted through FlowCache and the result screen opens with
 * "type_unbinding"; cancel only finishes.
 */
package com.quavalor.vau.user.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.user.databinding.ActivityTfaUnbindingConfirmBinding
import com.quavalor.vau.user.twoFactorAuth.viewmodel.TFAChangeViewModel
import com.torrovo.ui.R
import unnamed.FlowCache
import unnamed.GoogleTfaUnbindResult
import unnamed.LottieAnimHelper
import unnamed.ViewUtils
import unnamed.WindowHelper

/**
 * TFA 解绑确认页
 * */
class TFAUnbindingConfirmActivity :
    BaseMvvmActivity<ActivityTfaUnbindingConfirmBinding, TFAChangeViewModel>() {

    override fun registerBackPressEvent(): Boolean = true

    companion object {

        /**
         * The extra keys written here must match the ones initParam reads back, and either
         * argument may be null.
         */
        fun launch(context: Context, businessNo: String?, srcId: String?) {
            val intent = Intent(context, TFAUnbindingConfirmActivity::class.java)
            intent.putExtra("param_bind_business_no", businessNo)
            intent.putExtra("param_bind_src_id", srcId)
            context.startActivity(intent)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Nothing here finishes this activity after the result screen is opened.
        mViewModel.unbindTFASuccessNotify.observe(this) {
            FlowCache.instance.tryEmit(GoogleTfaUnbindResult(true))
            TFABindingSuccessResultActivity.launch(this, "type_unbinding")
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Bundle.getString with a default gives an empty string when the extra is missing or was
        // stored as null; the expression is null only if the intent has no extras at all.
        mViewModel.setUnbindBusinessNo(
            intent?.extras?.getString(
                "param_bind_business_no",
                ""
            )
        )
        mViewModel.setUnbindSrcId(intent?.extras?.getString("param_bind_src_id", ""))
    }

    override fun initView() {
        setupWindow()
        mBinding.ivIcon.apply {
            background = null
            cancelAnimation()
            // Clearing the background and cancelling any running animation first means a repeat
            // initView call restarts the warning animation from the start.
            LottieAnimHelper.loadRawAnimation(
                this,
                R.raw.dialog_warning
            )
            playAnimation()
            visibility = View.VISIBLE
        }
        mBinding.layoutDialogBg.visibility = View.VISIBLE
        ViewUtils.setDebouncedClickListener(mBinding.tvConfirm) {
            onConfirmClick()
        }
        ViewUtils.setDebouncedClickListener(mBinding.tvCancel) {
            onCancelClick()
        }
    }

    fun setupWindow() {
        // Decor fitting is turned off, so the insets listener below supplies the bottom padding
        // instead.
        WindowHelper.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            applyBottomInsetPadding(view, insets)
        }
    }

    private fun onConfirmClick() {
        mViewModel.businessGoogleSecretUnbindApi()
    }

    private fun onCancelClick() {
        finish()
    }

    private fun applyBottomInsetPadding(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {

        // Only the navigation bar bottom inset is used. For example, a 48px bar gives 48px bottom
        // padding, the top padding is forced to 0, and left and right keep their values.
        val imeBottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        view.setPadding(
            view.paddingLeft, 0,
            view.paddingRight, imeBottomInset
        )
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
