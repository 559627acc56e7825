/*
 * Shows the waiting screen after face verification is submitted. The screen draws edge to edge,
 * pads the root view by the navigation bar height, sizes a status bar spacer view and plays the
 * raw wait animation. The back icon and the next button both call finishFlow, which asks
 * ActivityTracker to close the verification and prompt screens and then finishes this screen. The
 * end icon opens the help center.
 */
package com.quavalor.vau.user.pof

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.AccountActivityKycAuthUnderReviewBinding
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import com.torrovo.ui.R
import unnamed.ActivityTracker
import unnamed.LottieAnimHelper
import unnamed.WindowColorHelper
import unnamed.WindowInsetsUtil
import unnamed.clickWithDebounce

class AccountFaceResultActivity : BaseMvvmBindingActivity<AccountActivityKycAuthUnderReviewBinding>() {

    /**
     * With decor fitting turned off, content draws behind the system bars, so the listener below
     * must add the bottom padding itself.
     */
    private fun setupEdgeToEdge() {
        WindowInsetsUtil.setDecorFitsSystemWindows(this.getWindow(), false)

        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot()) { view: View, insets: WindowInsetsCompat ->
            applyBottomInset(view, insets) // 應用底部安全區域插邊距
        }
    }

    private fun applyBottomInset(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the navigation bar inset is used. For example, a 48px navigation bar gives 48px of
        // bottom padding, while the top padding is forced to 0 because the statusBar view takes
        // that space.
        val bottom = insets.getInsets(
            WindowInsetsCompat.Type.navigationBars()
        ).bottom

        view.setPadding(
            view.paddingLeft,
            0,
            view.paddingRight,
            bottom             // ← 只补底部
        )
        // The insets are returned unchanged rather than consumed.
        return insets
    }

    override fun initView() {
        setupEdgeToEdge()
        // The spacer is sized to the status bar height, so the header starts below the status bar
        // even though the root has no top padding.
        var lp = mBinding.statusBar.layoutParams as ViewGroup.LayoutParams
        lp.height = WindowColorHelper.getStatusBarHeight()
        mBinding.statusBar.setLayoutParams(lp)
        // The old background is cleared and any running animation is cancelled before dialog_wait
        // is loaded, so only the new animation plays.
        mBinding.ivIcon.setBackground(null)
        mBinding.ivIcon.cancelAnimation()
        LottieAnimHelper.setRawAnimation(
            mBinding.ivIcon,
            R.raw.dialog_wait
        )
        mBinding.ivIcon.playAnimation()
        mBinding.ivIcon.visibility = View.VISIBLE
        mBinding.layoutDialogBg.visibility = View.VISIBLE
        mBinding.mHeaderBar.setStartBackIconClickListener {
            finishFlow()
        }
        mBinding.mHeaderBar.setEndIconClickListener {
            openActivity(HelpCenterActivity::class.java)
        }
        mBinding.tvNext.clickWithDebounce {
            finishFlow()
        }
    }

    fun finishFlow() {
        // 关闭验证流程中的页面
        ActivityTracker.getInstance().finishActivity(AccountFaceVerificationActivity::class.java)
        // Both tracked screens are closed before this one finishes, so the user does not land back
        // inside the verification flow.
        ActivityTracker.getInstance().finishActivity(SumsubPromptActivity::class.java)
        finish()
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    companion object {
        fun start(context: Context?) {
            // With a null context, nothing is started.
            context?.startActivity(Intent(context, AccountFaceResultActivity::class.java))
        }
    }
}
