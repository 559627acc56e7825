/*
 * Shows the last screen of the authenticator second-factor flow, with its wording chosen by the
 * business_type extra: disabled, changed, or enabled for any other value. Tapping done emits
 * GoogleTfaSuccessClosingEvent, which the prompt page listens for, and then closes each listed
 * screen of the flow through ActivityTracker, this one included.
 */
package com.quavalor.vau.user.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityTfaBindingSuccessBinding
import com.torrovo.ui.R as UiR
import unnamed.ActivityTracker
import unnamed.FlowCache
import unnamed.LottieAnimHelper
import unnamed.StatusBarUtils
import unnamed.ViewUtils
import unnamed.GoogleTfaSuccessClosingEvent

class TFABindingSuccessResultActivity :
    BaseMvvmBindingActivity<ActivityTfaBindingSuccessBinding>() {

    companion object {
        fun start(context: Context, busiType: String) {
            val intent = Intent(context, TFABindingSuccessResultActivity::class.java).apply {
                putExtra("business_type", busiType)
            }
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra becomes "", which falls into the "enabled" wording below.
     */
    val busiType: String by lazy {
        intent?.extras?.getString("business_type", "") ?: ""
    }

    override fun initView() {
        StatusBarUtils.setFitsSystemWindows(window, false)
        // 顶部内边距清零，底部内边距跟随系统栏高度
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val navBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Example: a 48-pixel bottom system bar gives a bottom padding of 48 and a top padding
            // of 0, so content draws under the status bar but clears the navigation bar.
            v.updatePadding(top = 0, bottom = navBarHeight)
            insets
        }

        // The background is cleared and any running animation stopped before the success animation
        // is loaded and played.
        mBinding.ivIcon.background = null
        mBinding.ivIcon.cancelAnimation()
        LottieAnimHelper.setAnimation(mBinding.ivIcon,
            UiR.raw.dialog_success
        )
        mBinding.ivIcon.playAnimation()
        mBinding.ivIcon.visibility = View.VISIBLE
        mBinding.layoutDialogBg.visibility = View.VISIBLE
        mBinding.tvDetail.text = when (busiType) {
            "type_unbinding" -> this.getString(R.string.two_factor_authentication_2fa_successfully_disable)
            "type_changing" -> this.getString(R.string.two_factor_authentication_2fa_successfully_changed)
            else -> this.getString(R.string.two_factor_authentication_2fa_successfully_enabled)
        }
        // Only "type_binding" hides the intro. Any other unmatched type, such as "", keeps it
        // visible with empty text.
        mBinding.tvIntro.visibility = if(busiType == "type_binding") View.GONE else View.VISIBLE
        mBinding.tvIntro.text = when (busiType) {
            "type_unbinding" -> this.getString(R.string.the_app_ensures_and_verification_efficiency)
            "type_changing" -> this.getString(R.string.to_ensure_the_withdrawals_been_changed)
            else -> ""
        }
        ViewUtils.setDebouncedClickListener(mBinding.tvNext) { view ->
            onDoneClick(view)
        }
    }

    private fun onDoneClick(view: View) {
        // The event goes out first. The prompt page is not in the finish list below; it reacts to
        // this event and closes or reroutes itself.
        FlowCache.tryEmit(GoogleTfaSuccessClosingEvent)
        ActivityTracker.getInstance().finishActivity(TFAVerifyingActivity::class.java)
        ActivityTracker.getInstance().finishActivity(TFAVerifyActivity::class.java)
        ActivityTracker.getInstance().finishActivity(TFABindingActivity::class.java)
        ActivityTracker.getInstance().finishActivity(TFAUnbindingConfirmActivity::class.java)
        ActivityTracker.getInstance().finishActivity(TFABindingSuccessResultActivity::class.java)
        ActivityTracker.getInstance().finishActivity(TFABindingFailedResultActivity::class.java)
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

}
