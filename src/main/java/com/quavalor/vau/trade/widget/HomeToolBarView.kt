/*
 * Draws the home screen's top bar, with search, message and brand/avatar icons and a red dot. Each
 * icon click first notifies the HomepageController found through the injected DelegateHolder, then
 * navigates. Search and messages send logged-out users to the login route, and search shows a
 * toast instead while the server is under maintenance. The background gets the theme color at
 * alpha 0 and fades in as onScrollChanged adds up scroll distance. Logged-in users above standard
 * VIP get a static avatar. Everyone else gets an animated one, stored once it loads, so the start
 * and stop methods can control it.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.LayoutHomeToolbarViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.max
import unnamed.AnalyticsTracker
import unnamed.BannerGroupContract
import unnamed.BundleUtils
import unnamed.CachedPayload
import unnamed.ColorResolver
import com.bumptech.glide.load.DataSource
import unnamed.DelegateHolder
import unnamed.DensityUtils2
import unnamed.HomepageController
import unnamed.ImageRequestListener
import unnamed.LoadException
import kotlin.Pair
import unnamed.RouterLauncher
import unnamed.ServerMaintenance
import unnamed.TargetInfo
import unnamed.ThemeUtils
import unnamed.ToastHelper2
import unnamed.UserSession
import unnamed.VipTagHelper
import unnamed.ViewUtils

class HomeToolBarView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), BannerGroupContract {

    /**
     * Stays null until inject() is called. Until then delegate returns null, and every delegate?.
     * call in the click handlers is skipped.
     */
    private var host: DelegateHolder? = null
    /**
     * Set only when the animated avatar finishes loading. While it is null, starting or stopping
     * the animation does nothing.
     */
    private var avatarGif: CachedPayload? = null
    /**
     * Running total of the scroll deltas, never below 0.
     */
    private var scrollOffset = 0f
    /**
     * 50 dp in pixels. This is the scroll distance at which the background becomes fully opaque.
     */
    private val scrollRange = DensityUtils2.dp2px(50)

    /**
     * This is declared above the init block, so Kotlin initializes it first. initView and
     * initListener depend on that order.
     */
    private val binding = LayoutHomeToolbarViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    init {
        initView()
        initListener()
    }

    val delegate: HomepageController?
        get() = host?.delegate

    fun inject(delegateHolder: DelegateHolder) {
        host = delegateHolder
    }

    private fun initListener() {
        fun onSearchClick(homeToolBarView: HomeToolBarView, view: View?) {
            // Under maintenance the click only shows a toast, with no tracking, no delegate call
            // and no navigation.
            if (!ServerMaintenance.isUnderMaintenance()) {
                // Account_type is "Demo" or "Live" for logged-in users and "-" for logged-out
                // users.
                AnalyticsTracker.track(
                    "general_search_button_click",
                    BundleUtils.bundleOf(
                        Pair("Position", "trade"),
                        Pair("Type", "-"),
                        Pair("Account_type", if (UserSession.isLoggedIn()) {
                            if (UserSession.isDemoAccount()) "Demo" else "Live"
                        } else "-")
                    )
                )
                // The delegate is notified before the login check, so logged-out clicks reach it
                // too.
                homeToolBarView.delegate?.onSearchIconClick()
                if (!UserSession.isLoggedIn()) {
                    RouterLauncher.navigate("/account/login_pwd")
                } else {
                    RouterLauncher.navigateWithParam("/trade/searchProduct", "current_page_name", "Home")
                }
            } else {
                ToastHelper2.showToast(
                    homeToolBarView.resources.getString(com.quavalor.vau.language.R.string.for_your_better_the_under_maintenance)
                )
            }
        }

        // Logged-out users go to the login route and return before the notice route is reached.
        fun onMessageClick(homeToolBarView: HomeToolBarView, view: View?) {
            homeToolBarView.delegate?.onMessageIconClick()
            if (!UserSession.isLoggedIn()) {
                RouterLauncher.navigate("/account/login_pwd")
                return
            }
            RouterLauncher.navigate("/home/notice")
        }

        // Unlike search and messages, a brand click goes to the profile route with no login or
        // maintenance check.
        fun onBrandClick(homeToolBarView: HomeToolBarView, view: View?) {
            homeToolBarView.delegate?.onAvatarClick()
            RouterLauncher.navigate("/home/profile")
        }
        val binding = this.binding
        // A root click is only forwarded to the analytics auto-tracker.
        binding.root.setOnClickListener { view ->
            HomeToolBarView.trackRootClick(view)
        }
        val homeToolBarView = this
        // The three icons use debounced listeners, which limits how often a rapid run of taps
        // triggers a handler.
        ViewUtils.setDebouncedClickListener(binding.ivProductSearch) { view ->
            onSearchClick(homeToolBarView, view)
        }
        ViewUtils.setDebouncedClickListener(binding.ivMessage) { view ->
            onMessageClick(homeToolBarView, view)
        }
        ViewUtils.setDebouncedClickListener(binding.ivBrand) { view ->
            onBrandClick(homeToolBarView, view)
        }
    }

    private fun initView() {
        // Reads the stored red-dot flag, defaulting to false. 0 is View.VISIBLE and 8 is
        // View.GONE.
        binding.ivRedDot.setVisibility(if (SpManager.isRedPointState(false)) 0 else 8)
        refreshAvatar()
        // setBackgroundColor puts a new background drawable in place, so the alpha on the next
        // line must come after it. Otherwise the bar would not start transparent.
        setBackgroundColor(ColorResolver.resolveColor(context, com.quavalor.vau.common.R.attr.mainLayoutBg))
        background?.setAlpha(0)
    }

    /**
     * This override and the other BannerGroupContract overrides below only call the inherited
     * implementation.
     */
    override fun hiddenGroupView() {
        super.hiddenGroupView()
    }

    fun hideRedDot() {
        binding.ivRedDot.setVisibility(8)
    }

    override fun hideSkeleton() {
        super.hideSkeleton()
    }

    // Fades the background in over the first scrollRange pixels of scrolling.
    fun onScrollChanged(dy: Float) {
        // Say scrollRange is 150 px. Scrolling by +75 gives an offset of 75, a ratio of 0.5 and
        // alpha 127. Then scrolling by -100 gives -25, which is clamped to 0, so alpha is 0. Past
        // 150 px the offset keeps growing, but alpha stays at 255.
        val tempScrollOffset = scrollOffset + dy
        scrollOffset = tempScrollOffset
        scrollOffset = max(tempScrollOffset, 0f)
        val alphaRatio = (scrollOffset / scrollRange).coerceIn(0f, 1f)
        background?.setAlpha((alphaRatio * 255).toInt())
    }

    fun refreshAvatar() {
        fun updateAvatar(homeToolBarView: HomeToolBarView) {
            // The avatar resource is picked by the current theme, light or dark.
            com.bumptech.glide.a_2.u(homeToolBarView.context).m().E0(
                if (ThemeUtils.isLightTheme()) R.drawable.img_home_avatar_light else R.drawable.img_home_avatar_dark
            ).C0(object : ImageRequestListener {
                // Plays the animated avatar once and keeps it for later start/stop.
                fun onAvatarReady(
                    gif: CachedPayload,
                    model: Any?,
                    target: TargetInfo?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    gif.setLoopCount(1)
                    homeToolBarView.avatarGif = gif
                    return false
                }

                override fun onLoadFailed(
                    exception: LoadException?,
                    model: Any?,
                    target: TargetInfo?,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Any?,
                    model: Any?,
                    target: TargetInfo?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Hands off to onAvatarReady, which expects the loaded resource to be a
                    // CachedPayload.
                    return onAvatarReady(resource as CachedPayload, model, target, dataSource, isFirstResource)
                }
            }).A0(homeToolBarView.binding.ivBrand)
        }
        // If vipInfo is null, the == true check fails, so the user gets the animated avatar.
        if (UserSession.isLoggedIn() && VipTagHelper.vipInfo?.isAboveStandardVip() == true) {
            binding.ivBrand.setImageResource(drawable.img_vip_avatar)
        } else {
            updateAvatar(this)
        }
    }

    override fun setLoading() {
        super.setLoading()
    }

    fun setStatusBarHeight(h: Int) {
        // Pads only the top by the status bar height and sets the other three sides to 0.
        binding.root.setPadding(0, h, 0, 0)
    }

    override fun showGroupView() {
        super.showGroupView()
    }

    fun showRedDot() {
        binding.ivRedDot.setVisibility(0)
    }

    override fun showSkeleton() {
        super.showSkeleton()
    }

    /**
     * Applies the same VIP rule as refreshAvatar, where a null vipInfo counts as non-VIP. The call
     * does nothing if the animated avatar has not loaded.
     */
    fun startAvatarGifAnimation() {
        val vipInfo = VipTagHelper.vipInfo
        if (vipInfo == null || !vipInfo.isAboveStandardVip()) {
            avatarGif?.start()
        }
    }

    fun stopAvatarGifAnimation() {
        // Stops the animation without any VIP check, and does nothing if no animated avatar was
        // stored.
        avatarGif?.stop()
    }

    companion object {

        /**
         * Forwards the clicked view to the Sensors Data auto-track helper.
         */
        private fun trackRootClick(view: View?) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
