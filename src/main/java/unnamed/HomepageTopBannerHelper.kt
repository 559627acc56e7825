/*
 * Drives the home screen's top background image and a one-time guide tooltip, both inflated from
 * view stubs in the fragment's binding. setupTopBg shows the background only for logged-in users
 * outside dark theme and caches its view, and onScroll later shifts that view upward. dismissGuide
 * inflates and shows the guide, records it as seen and closes it again after three seconds.
 */
package unnamed

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.FragmentHomeBinding
import com.quavalor.vau.trade.databinding.LayoutHomeViewStubTopBgViewBinding
import com.quavalor.vau.trade.databinding.LayoutHomeViewStubTopGuideViewBinding
import com.quavalor.vau.trade.fragment.HomepageFragment
import kotlin.math.min

class HomepageTopBannerHelper(private val host: DelegateHolder) : BasePresenter() {

    private var topBgView: View? = null
    private var guideBinding: LayoutHomeViewStubTopGuideViewBinding? = null
    private var offset = 0f
    private val maxOffset by lazy { computeMaxOffset() }
    private var canShowGuide: Boolean = Companion.canShowGuide()

    fun setupTopBg() {
        val shouldShow = UserSession.isLoggedIn() && !ThemeUtils.isDarkTheme()
        // The listener must be registered before isVisible is set, because making a ViewStub
        // visible inflates it, and the listener fires only on that first inflation.
        fragmentBinding.topBgViewStub.setOnInflateListener { stub, inflated ->
            val fragment = fragment
            val activity = fragment.requireActivity() ?: return@setOnInflateListener
            val binding = LayoutHomeViewStubTopBgViewBinding.bind(inflated)
            binding.root.setImageDrawable(
                ImageUtils.loadDrawable(
                    activity,
                    com.torbedex.config.R.drawable.img_homepage_top_mask
                )
            )
            topBgView = binding.topBgView
        }
        fragmentBinding.topBgViewStub.isVisible = shouldShow
        // Once a ViewStub has been inflated and replaced, its parent is null. On later calls the
        // listener no longer fires, so the view is looked up directly instead.
        if (shouldShow && fragmentBinding.topBgViewStub.parent == null) {
            ensureTopBgView()
        }
    }

    fun refreshTopBg() = setupTopBg()

    fun onSlide(slideOffset: Float) = Unit

    fun onVisibilityChanged(visible: Boolean) {
        if (!visible && canShowGuide) dismissGuide()
    }

    fun onStateChanged(state: Int) = Unit

    fun onScroll(delta: Float) {
        // The offset accumulates across calls and never drops below zero. For example, 100
        // followed by -150 gives 0, not -50.
        offset = (offset + delta).coerceAtLeast(0f)
        val target = topBgView ?: return
        if (maxOffset <= 0f) return
        // The view moves up by the offset but no further than maxOffset. Any larger offset leaves
        // it pinned at -maxOffset.
        target.translationY = -min(offset, maxOffset)
    }

    fun markGuideDismissed() {
        canShowGuide = true
    }

    fun dismissGuide() {
        if (fragment.isAdded && fragment.view != null && Companion.canShowGuide()) {
            canShowGuide = false
            host.postToFragment({
                fragmentBinding.guideStub.setOnInflateListener { _, inflated ->
                    guideBinding = LayoutHomeViewStubTopGuideViewBinding.bind(inflated).also {
                        it.toolTip.setArrowOffsetPercent(if (DeviceInfo.isRtl()) 0.955f else 0.045f)
                        it.mGuideClose.setOnClickListener { _ -> it.root.isGone = true }
                    }
                }
                fragmentBinding.guideStub.isVisible = true
                SpManager.saveHomepageGuideSeen()
                // After 3000 ms the close button is clicked programmatically, which hides the
                // guide root. The ?. chain does nothing if the stub was never inflated.
                host.postDelayed({ guideBinding?.mGuideClose?.performClick() }, 3000)
            })
        }
    }

    fun ensureTopBgView() {
        if (topBgView != null) return
        fragment.view?.findViewById<View>(R.id.topBgView)?.let { topBgView = it }
    }

    private val fragmentBinding: FragmentHomeBinding
        get() = host.binding

    private val fragment: HomepageFragment
        get() = host as HomepageFragment

    companion object {
        private fun computeMaxOffset(): Float =
        DensityUtils2.dp(470).toFloat()

        /**
         * True only for a logged-in user whose SpManager flags show the homepage guide enabled and
         * the account-merge guide not set.
         */
        fun canShowGuide(): Boolean =
            UserSession.isLoggedIn() && !SpManager.isHomepageAccountMergeGuide() && SpManager.isHomepageGuide()
    }
}
