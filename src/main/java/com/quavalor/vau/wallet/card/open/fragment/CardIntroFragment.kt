/*
 * Shows a card introduction screen for users who are not logged in: it plays an animation video
 * and paints the header text with a gradient, choosing light or dark resources by theme, and
 * records tracking events when the page is shown and when the apply button is tapped. initView
 * draws the gradient by posting a TextGradientRunnable through TextGradientHelper. The video
 * follows the fragment lifecycle: it pauses in onPause, resumes in onResume and is cleaned up in
 * onDestroy.
 */
package com.quavalor.vau.wallet.card.open.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.wallet.databinding.FragmentCardIntroBinding
import unnamed.CardDataTrackUtil
import unnamed.CardTrackingHelper
import kotlin.Pair
import unnamed.TextGradientHelper
import unnamed.ThemeUtils
import unnamed.setDebouncedClickListener

class CardIntroFragment : BaseMvvmBindingFragment<FragmentCardIntroBinding>() {

    companion object {
        /**
         * The arguments bundle is empty, so the fragment takes no parameters, but its arguments
         * are not null.
         */
        fun newInstance(): CardIntroFragment {
            val args = Bundle()
            val fragment = CardIntroFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The click is debounced and only records tracking; no navigation happens here.
        binding.auBtnNext.setDebouncedClickListener { onApplyNowClick(it) }
    }

    override fun initData() {
        super.initData()
        // Uses the same card_type pair as the apply click, so view and click events share one
        // value.
        CardDataTrackUtil.trackEvent(
            "CardIntroPage_View",
            Pair("card_type", "UnloginIntroduction")
        )
    }

    override fun initView() {
        val isLight = ThemeUtils.isLightTheme()

        binding.animationVideo.setupAndPlay(
            raw = if (isLight) com.torbedex.config.R.raw.video_finance_card_not_login_light else com.torbedex.config.R.raw.video_finance_card_not_login_dark,
            cover = if (isLight) com.torbedex.config.R.drawable.img_cover_finance_card_not_login_light else com.torbedex.config.R.drawable.img_cover_finance_card_not_login_dark
        )

        val context = requireContext()
        val startColor = if (isLight) {
            ContextCompat.getColor(context, com.quavalor.vau.common.R.color.c46454A)
        } else {
            ContextCompat.getColor(context, com.quavalor.vau.common.R.color.cA6A2A2)
        }
        val centerColor = if (isLight) ContextCompat.getColor(context, com.quavalor.vau.common.R.color.c515561) else ContextCompat.getColor(context, com.quavalor.vau.common.R.color.cffffff)
        val endColor = if (isLight) ContextCompat.getColor(context, com.quavalor.vau.common.R.color.c222327) else ContextCompat.getColor(context, com.quavalor.vau.common.R.color.c848484)
        val colors = intArrayOf(startColor, centerColor, endColor)
        // The positions must match colors in length, or LinearGradient throws. The start color
        // sits at 0, the center color at 45% of the gradient line and the end color at its far
        // end.
        val positions = floatArrayOf(0f, 0.45f, 1f)
        applyGradientText(binding.tvHeaderCardDesc, colors, positions)
    }

    fun applyGradientText(textView: TextView, colors: IntArray, positions: FloatArray) {
        // The same TextView is passed as both the view and the text to paint.
        TextGradientHelper.post(textView, TextGradientRunnable(textView,textView, colors, positions))
    }

    private fun onApplyNowClick(view: View?) {
        CardTrackingHelper.trackOnApplyNowClickWallet()
        CardDataTrackUtil.trackEvent("CardIntroPageApplyNow_Click", Pair("card_type", "UnloginIntroduction"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the video player when the fragment is destroyed.
        binding.animationVideo.cleanup()
    }

    override fun onPause() {
        super.onPause()
        binding.animationVideo.pausePlay()
    }

    override fun onResume() {
        super.onResume()
        binding.animationVideo.resumePlay()
    }
}
