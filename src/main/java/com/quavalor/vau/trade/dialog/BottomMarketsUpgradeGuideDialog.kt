/*
 * Shows a bottom sheet with a guide video and an Explore Now button, and tapping either one just
 * dismisses it. setContentView wires the clicks, recolors the sheet in dark theme and starts a
 * video chosen by theme and locale. onDismiss releases the video before the base dismissal runs.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeDialogBottomMarketsUpgradeGuideBinding
import unnamed.BaseDialogBuilder
import unnamed.DeviceInfo
import unnamed.DialogContract
import unnamed.ThemeUtils
import unnamed.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class BottomMarketsUpgradeGuideDialog(context: Context) :
    BottomDialog<TradeDialogBottomMarketsUpgradeGuideBinding>(
        context = context,
        binding = TradeDialogBottomMarketsUpgradeGuideBinding::inflate
    ) {

    override fun setContentView() {
        super.setContentView()
        bindClickListeners()
        applyDarkBackground()
        playVideo()
    }

    fun bindClickListeners() {
        mContentBinding.abExploreNow.setDebouncedClickListener { onExploreNowClick(it) }
        mContentBinding.vvGuide.setDebouncedClickListener { onVideoClick(it) }
    }

    fun applyDarkBackground() {
        if (!ThemeUtils.isLightTheme()) {
            val color =
                ContextCompat.getColor(context, R.color.trade_markets_upgrade_guide_dialog_bg_dark)
            (rootBinding.root.background?.mutate() as? GradientDrawable)
                ?.setColor(color)
            mContentBinding.root.setBackgroundColor(color)
            mContentBinding.vvGuide.setBackgroundColor(color)
        }
    }

    fun playVideo() {
        mContentBinding.vvGuide.setupAndPlay(getVideoResId())
    }

    fun getVideoResId(): Int {
        val isLight = ThemeUtils.isLightTheme()
        val isChinese = DeviceInfo.currentLocale().language == "zh"
        // Light theme with a zh locale gives the light Chinese video, and any other language in
        // light theme gives the light English one. Dark theme splits the same way, so dark theme
        // with fr gives dark_en.
        return when {
            isLight && isChinese -> R.raw.trade_video_markets_upgrade_guide_light_zh
            isLight -> R.raw.trade_video_markets_upgrade_guide_light_en
            isChinese -> R.raw.trade_video_markets_upgrade_guide_dark_zh
            else -> R.raw.trade_video_markets_upgrade_guide_dark_en
        }
    }

    private fun onExploreNowClick(view: View) {
        dismissDialog()
    }

    private fun onVideoClick(view: View) {
        dismissDialog()
    }

    override fun onDismiss() {
        // Releases the video before handing off to the base dismiss handling.
        mContentBinding.vvGuide.cleanup()
        super.onDismiss()
    }

    class BottomMarketsUpgradeGuideDialogBuilder(activity: Activity) :
        BaseDialogBuilder(activity) {

        fun create(): BottomMarketsUpgradeGuideDialog =
            build() as BottomMarketsUpgradeGuideDialog

        override fun createDialog(context: Context): DialogContract =
            BottomMarketsUpgradeGuideDialog(activity)
    }
}
