/*
 * Shows the intro page for users who are not logged in. initView picks a light or dark video and
 * cover image from the device theme, starts them playing, and paints the header description with a
 * three-color gradient chosen the same way. The next button sends the user to the login route.
 * Page views and button clicks are tracked. onPause, onResume and onDestroy pause, resume and
 * release the same video view.
 */
package com.quavalor.vau.home.ui.card.open.fragment

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.torbedex.config.R
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.wallet.databinding.FragmentCardIntroBinding
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.home.ui.finance.LoginRouteHelper
import unnamed.DeviceInfo
import kotlin.Pair
import unnamed.ViewClickUtils

@StabilityInferred(parameters = 0)
class CardIntroFragment : BaseMvvmBindingFragment<FragmentCardIntroBinding>() {
    companion object {
        private const val TAG = "CardIntroFragment"

        /**
         * 创建实例的静态方法
         */
        fun newInstance(): CardIntroFragment {
            // The arguments bundle is empty, so no values reach the fragment through it.
            val args = Bundle()
            val fragment = CardIntroFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 更新文本为渐变
     */
    private fun updateGradientText(textView: TextView, colors: IntArray, positions: FloatArray? = null) {
        // The callback waits until the view is laid out and about to draw, then runs once, so the
        // text is measured with its final paint settings.
        textView.doOnPreDraw { view ->
            val paint = textView.paint
            // The gradient spans only the measured text width, not the view width. With CLAMP,
            // anything past the end keeps the last color. For text 200px wide the gradient runs
            // from 0 to 200.
            val textWidth = paint.measureText(textView.text.toString())
            val fontMetrics = paint.fontMetrics
            // Ascent is negative, so descent minus ascent gives the full line height, and the
            // gradient runs diagonally from the top-left to (width, height).
            val textHeight = fontMetrics.descent - fontMetrics.ascent
            val shader = LinearGradient(
                0f,
                0f,
                textWidth,
                textHeight,
                colors,
                // 渐变范围
                positions,
                Shader.TileMode.CLAMP
            )
            // The shader is set on the TextView's own paint and stays for later draws. Changing it
            // does not trigger a redraw, so invalidate is needed.
            paint.shader = shader
            textView.invalidate()
        }
    }

    override fun initData() {
        super.initData()
        CardDataTrackUtil.track(
            "CardIntroPage_View", Pair("card_type", "UnloginIntroduction")
        )
    }

    override fun initListener() {
        super.initListener()
        ViewClickUtils.setOnDebouncedClick(
            mBinding.auBtnNext,
        ) {
            // 跳转到登录页面
            LoginRouteHelper.route()
            CardDataTrackUtil.track(
                "CardIntroPageApplyNow_Click", Pair("card_type", "UnloginIntroduction")
            )
        }
    }

    override fun initView() {
        // 设置视频
        val isLightTheme = DeviceInfo.isLightTheme()
        // The theme is read once here, and the video, cover and gradient colors all follow that
        // single reading.
        val videoResId = if (isLightTheme) {
            R.raw.video_finance_card_not_login_light
        } else {
            R.raw.video_finance_card_not_login_dark
        }
        val coverResId = if (isLightTheme) {
            R.drawable.img_cover_finance_card_not_login_light
        } else {
            R.drawable.img_cover_finance_card_not_login_dark
        }
        mBinding.animationVideo.setupAndPlay(
            videoResId = videoResId,
            coverImageResId = coverResId
        )

        // 渐变文字设置
        val context = requireContext()
        // There are three colors to match the three gradient positions below, in the same order.
        val lightColors = intArrayOf(
            ContextCompat.getColor(context, CommonR.color.c46454A),
            ContextCompat.getColor(context, CommonR.color.c515561),
            ContextCompat.getColor(context, CommonR.color.c222327)
        )
        val darkColors = intArrayOf(
            ContextCompat.getColor(context, CommonR.color.cA6A2A2),
            ContextCompat.getColor(context, CommonR.color.cffffff),
            ContextCompat.getColor(context, CommonR.color.c848484)
        )

        val colors = if (isLightTheme) lightColors else darkColors

        // gradient start, center, end positions
        val positions = floatArrayOf(0f, 0.45f, 1f)

        // With positions 0, 0.45 and 1 on text 200px wide, the middle color sits at 90px.
        updateGradientText(mBinding.tvHeaderCardDesc, colors, positions)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player held by the video view when the fragment is destroyed.
        mBinding.animationVideo.cleanup()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume keep playback tied to whether the page is in the
        // foreground.
        mBinding.animationVideo.pausePlay()
    }

    override fun onResume() {
        super.onResume()
        mBinding.animationVideo.resumePlay()
    }
}
