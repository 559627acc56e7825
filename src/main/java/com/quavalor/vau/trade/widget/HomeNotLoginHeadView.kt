/*
 * The header shown to users who are not logged in: a background video under a themed mask, a
 * tagline and a sign-up/log-in button. setData records the login status, which decides whether the
 * button opens sign-up or password login. The video is scaled by header pull progress, shifted
 * upward by accumulated scroll, and narrowed when the fold is shown. Its lifecycle calls are
 * passed straight through. inject forwards the page to the video view, and videoHeight reads that
 * page's height, so before injection the scale and scroll limits use zero.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.quavalor.vau.business.data.EnumLoginStatus
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.R.drawable
import com.quavalor.vau.trade.databinding.LayoutHomeHeadNologinBinding
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.AuButton
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min
import unnamed.AnalyticsTracker
import unnamed.ColorResolver
import unnamed.HomeHeadRenderer
import unnamed.HomeHeadState
import unnamed.MathUtils2
import unnamed.RouterLauncher
import unnamed.ScreenUtils
import unnamed.ThemeUtils
import unnamed.stringOrDefault

class HomeNotLoginHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HomeHeaderBlockView(context, attrs, defStyleAttr) {

    /**
     * Starts at NEVER, so a tap before any setData opens sign-up.
     */
    private var loginStatus = EnumLoginStatus.NEVER

    private val binding = LayoutHomeHeadNologinBinding.inflate(LayoutInflater.from(context), this)
    private val videoView: HomeTopVideoView = binding.videoView

    private var lastScrollOffset = 0f
    private var clampedScroll = 0f
    private var baseTranslationY: Float = 0f
    private var scrollOffset = 0f

    init {
        binding.root.setBackgroundColor(
            if (ThemeUtils.isDarkMode()) ColorResolver.resolve(context, attr.baseBg)
            else ColorResolver.resolve(context, attr.baseBlack)
        )

        binding.maskView.setBackgroundResource(
            if (ThemeUtils.isDarkMode()) drawable.shape_colors_c00000000_cf2ffffff_cffffffff_a270
            else drawable.shape_colors_c00000000_cf2070707_cff070707_a270
        )
        binding.welcomeBack.text = context.getString(R.string.trade_fast_and_smart)
        binding.tvLogin.setButtonText(context?.getString(R.string.sign_up_slash_log_in).stringOrDefault())
        binding.tvLogin.setButtonVariant(AuButton.AuButtonVariant.PRIMARY)
        binding.tvLogin.setOnClickListener {
            iHomePage()?.getDelegate()?.trackHomeClick("SignUp/LogIn")
            // Only NEVER leads to sign-up; every other status goes to password login with its own
            // analytics event.
            when (loginStatus) {
                EnumLoginStatus.NEVER -> {
                    RouterLauncher.postOpen("/account/sign_up")
                    AnalyticsTracker.trackEvent("general_trades_top_signup_login_button_click")
                }

                else -> {
                    RouterLauncher.postOpen("/account/login_pwd")
                    AnalyticsTracker.trackEvent("general_trades_top_login_button_click")
                }
            }
        }
    }

    fun destroyVideo() {
        videoView.destroyPlayer()
    }

    fun onHeaderMoving(progress: Float) {
        // With videoHeight 800, maxOffset is 1200. Progress 120 gives a scale of 1.1, while
        // progress 600 gives 1.5, which is clamped to 1.2. Zero or negative progress, or a zero
        // maxOffset before injection, leaves the scale at 1.
        val maxOffset = videoHeight * 1.5f
        // Enlarge the video while the header is pulled down, capped at 1.2x
        val scale = if (progress != 0f) {
            MathUtils2.clamp(if (progress > 0f && maxOffset > 0f) progress / maxOffset + 1f else 1f, 1f, 1.2f)
        } else {
            1f
        }
        videoView.scaleVideo(scale)
    }

    override fun onFoldChanged(isShow: Boolean) {
        val layoutParams = binding.videoView.layoutParams
        // When the fold is shown the video takes 65% of the screen width, for example 702 px on a
        // 1080 px screen; otherwise it takes the full width.
        layoutParams.width = if (isShow) (ScreenUtils.screenWidth * 0.65).toInt() else ScreenUtils.screenWidth
        binding.videoView.layoutParams = layoutParams
    }

    fun getVideoView() = videoView

    override fun setData(data: HomeHeadState) {
        loginStatus = data.state
    }

    fun pauseVideo() {
        videoView.pauseVideo()
    }

    fun resumeVideo() {
        videoView.resumeVideo()
    }

    /**
     * super.inject runs first, and the video view then receives whatever iHomePage returns;
     * nothing is forwarded when that is null.
     */
    override fun inject(homePage: HomeHeadRenderer) {
        super.inject(homePage)
        iHomePage()?.let {
            videoView.inject(it)
        }
    }

    /**
     * Recomputed on every read and 0 when no page is set.
     */
    val videoHeight: Int
        get() = iHomePage()?.getHeight() ?: 0

    /**
     * scrollY is a delta added to a running offset that never drops below 0. Only the translation
     * is capped at videoHeight. For example, with a height of 800, deltas of +300 and +700 give an
     * offset of 1000 and a translationY of -800. A following -400 gives an offset of 600 and a
     * translationY of -600, so the excess beyond the cap is consumed first when scrolling back.
     */
    fun onScrollChanged(scrollY: Float) {
        scrollOffset += scrollY
        scrollOffset = max(scrollOffset, 0f)
        clampedScroll = min(scrollOffset, videoHeight.toFloat())
        videoView.translationY = baseTranslationY - clampedScroll
        lastScrollOffset = scrollOffset
    }
}
