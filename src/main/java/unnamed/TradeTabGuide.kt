/*
 * Shows a full-screen guide that circles the trade tab in the bottom navigation and places an
 * explanation layout above it. refreshLayoutListener registers a global-layout listener that
 * removes itself on the first layout pass and then calls showGuide, so the tab has real bounds
 * when calculateGuideRect measures it. The inflate callback stores the controller, which the skip
 * button and dismissGuide later use and clear. The same getGuideWidth rule sets both the layout
 * width and the width used to position it.
 */
package unnamed

import android.content.Context
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.app.hubert.guide.core.a_2
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.FragmentMainBinding

/**
 * 主页底部导航交易 Tab 的引导浮层，在交易 Tab 布局完成后展示。
 */
class TradeTabGuide(
    private val fragment: Fragment,
    private val binding: FragmentMainBinding,
) : BasePresenter() {

    private var guideController: a_2? = null
    var dismissListener: GuideDismissListener? = null
    /**
     * The property is lazy so the lambda can refer to itself to unregister, which means it fires
     * once per registration.
     */
    val layoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            val target = findTradeTab()
            target?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            showGuide()
        }
    }

    fun refreshLayoutListener() {
        // Removing the listener before adding it stops repeated calls from stacking duplicate
        // listeners. Nothing is registered while isGuideEnabled is false.
        if (!isGuideEnabled()) return
        findTradeTab()?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        findTradeTab()?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun findTradeTab(): View? = binding.lottieNavView.getTradeTabView()

    fun showGuide() {
        if (!isGuideEnabled()) return
        try {
            val anchor = findTradeTab() ?: return
            GuideFactory.with(fragment)
                .setTag("showOneGuide")
                .setFullScreen(true)
                .addPage(
                    AnchorComponent.create().setEnabled(false)
                        .addHighlight(
                            calculateGuideRect(anchor),
                            DrawItem.GuideShapeType.CIRCLE,
                            object : ArrowAlignedComponent(R.layout.layout_main_trade_tab_guide) {
                                override fun onLayoutInflated(layoutRoot: View?, controller: a_2?) {
                                    super.onLayoutInflated(layoutRoot, controller)
                                    layoutRoot?.findViewById<LottieAnimationView>(R.id.mLottie)?.apply {
                                        setAnimation("lottie/home_guide1/data.json")
                                        repeatCount = -1
                                        playAnimation()
                                    }
                                    guideController = controller
                                    // The seen flag is saved as soon as the layout is inflated,
                                    // not when the user dismisses the guide.
                                    SpManager.saveHomepageAccountMergeGuideSeen()
                                    layoutRoot?.setLayoutWidth(getGuideWidth(layoutRoot.context))
                                    // Skip acts through the stored controller, notifies
                                    // dismissListener and clears the reference, so a later
                                    // dismissGuide does nothing.
                                    layoutRoot?.findViewById<View>(R.id.guideSkip)?.setOnClickListener {
                                        controller?.k()
                                        dismissListener?.onDismiss()
                                        resetGuide()
                                    }
                                }
                            },
                        ),
                )
                .show()
        } catch (e: Exception) {
            handleError(e)
        }
    }

    fun dismissGuide() {
        // Returns early when no guide is showing or it was already dismissed. Clearing the
        // reference afterwards makes a second call a no-op.
        if (guideController == null) return
        guideController?.k()
        dismissListener?.onDismiss()
        guideController = null
    }

    private fun resetGuide() {
        guideController = null
    }

    private fun handleError(e: Exception) {
        Logger4.logThrowable(e)
        resetGuide()
    }

    fun calculateGuideRect(view: View): RectF {
        val rect = RectF()
        val r2 = RectF()
        try {
            r2.set(ViewRectUtils2.getRelativeRect(fragment.requireActivity().findViewById<View>(android.R.id.content), view))
            // Builds a 50dp square centred horizontally on the tab's top edge, relative to the
            // content view. Example: a tab at left 100 px and width 200 px, with 50dp = 150 px,
            // gives left 125, right 275 and bottom = top + 150. On an exception the rect is
            // returned empty or partly set.
            rect.left = r2.left + (r2.width() - DensityUtils2.dpToPx(50)) / 2
            rect.top = r2.top
            rect.right = rect.left + DensityUtils2.dpToPx(50)
            rect.bottom = rect.top + DensityUtils2.dpToPx(50)
            Logger4.logDebugWithTag("blank", "calculateGuideRectList 1 rect: $rect")
        } catch (e: Exception) {
            handleError(e)
        }
        return rect
    }

    interface GuideDismissListener {
        fun onDismiss()
    }

    abstract class ArrowAlignedComponent(layoutId: Int) : GuideComponent(layoutId, Gravity.TOP) {

        // 引导布局水平对准锚点中心并限制在屏幕内，箭头指向锚点中心
        override fun adjustPosition(position: GuideComponent.Position?, parent: ViewGroup, layoutRoot: View) {
            // Only the TOP gravity that this class passes to GuideComponent is handled; any other
            // gravity leaves the position unchanged.
            if (gravity != Gravity.TOP) return
            val anchorRect = highlight.getBounds(parent)
            val screenWidth = ScreenUtils2.getScreenWidth(parent.context)
            val guideWidth = getGuideWidth(parent.context)
            val rtl = DeviceInfo.isRtl()

            // x centres the guide on the anchor, measured from the right edge in RTL, and is
            // clamped to the screen. Example: on a 1080 px screen with a 900 px guide and the
            // anchor centre at 1000, x is 1000 − 450 = 550; 550 + 900 exceeds 1080, so x becomes
            // 180.
            var x = ((if (rtl) screenWidth - anchorRect.centerX() else anchorRect.centerX()) - guideWidth / 2f).toInt()
            if (x < 0) x = 0
            if (x + guideWidth > screenWidth) x = screenWidth - guideWidth

            position?.x = x
            position?.gravity = Gravity.START or Gravity.BOTTOM

            val ivArrow = layoutRoot.findViewById<View>(R.id.ivArrowDown)
            val params = ivArrow.layoutParams as ViewGroup.MarginLayoutParams?
            val ivCenter = if (rtl) {
                // The arrow's start margin is the anchor centre measured from the guide's start
                // edge, minus 20 px. In the example above this is 1000 − 180 − 20 = 800.
                screenWidth - x - anchorRect.right + anchorRect.width() / 2
            } else {
                anchorRect.left - x + anchorRect.width() / 2
            }
            params?.marginStart = (ivCenter - 20).toInt()
        }
    }

    companion object GuideUtils {

        /** 引导宽度：优先取尺寸资源，与屏宽相差不足 40dp 时取屏宽减 40dp。 */
        fun getGuideWidth(context: Context): Int {
            val screenWidth = ScreenUtils2.getScreenWidth(context)
            val dimensionPixelSize = context.resources.getDimensionPixelSize(R.dimen.homepage_main_guide_width)
            // Example with 40dp = 120 px on a 1080 px screen: a 900 px resource leaves 180 px, so
            // 900 is used. A 1000 px resource leaves only 80 px, so the width becomes 960.
            return if (dimensionPixelSize <= screenWidth && screenWidth - dimensionPixelSize >= DensityUtils2.dpToPx(40)) {
                dimensionPixelSize
            } else {
                screenWidth - DensityUtils2.dpToPx(40)
            }
        }

        fun isGuideEnabled(): Boolean {
            return UserSession.isLoggedIn() && SpManager.isHomepageAccountMergeGuide()
        }
    }
}
