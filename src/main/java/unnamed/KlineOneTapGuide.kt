/*
 * Shows a one-time guide overlay that points at buySellView on a K-line chart fragment. onCreate
 * registers a resume observer on both the activity and the fragment. On the first resume where the
 * fragment has a view, tryShowGuide takes the fragment's binding. If the guide has not been
 * recorded and no keyboard is showing, it records the guide as seen, reports onShow(true), sets a
 * fixed navigation bar color and posts showGuide. The guide's next button, or any error, calls
 * finishGuide. finishGuide reports onShow(false) and restores the theme's navigation bar color.
 * The guide callback tracks the live guide helper, which dismissGuide relies on.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.app.hubert.guide.core.a_2
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.FragmentKlineChartNewBinding
import com.quavalor.vau.trade.databinding.LayoutKlineOneTapTradeSingleBinding
import com.quavalor.vau.trade.fragment.kchart.KLineChartNewFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class KlineOneTapGuide(
    private val activity: FragmentActivity?,
    private val fragment: KLineChartNewFragment?,
    private val onShow: ((Boolean) -> Unit)? = null
) : BasePresenter() {

    /**
     * This is non-null only between the guide's onShowed and onRemoved callbacks.
     */
    private var currentGuide: a_2? = null
    private var binding: FragmentKlineChartNewBinding? = null
    private var guideShown = false
    /**
     * One-shot flag that is cleared before the saved-flag and keyboard checks, so each instance
     * gets a single attempt even when those checks block the guide.
     */
    private var pending = true

    private val listener = object : GuideCallback() {
        override fun onShowed(guideHelper: a_2?) {
            currentGuide = guideHelper
        }

        override fun onRemoved(guideHelper: a_2?) {
            currentGuide = null
        }
    }

    /**
     * The same observer is added to the activity and to the fragment, so this can fire on each of
     * their resumes; pending makes only the first qualifying one act.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            tryShowGuide()
        }
    }

    private fun finishGuide() {
        SpManager.saveKlineGuideOneTapTrade()
        onShow?.invoke(false)
        if (activity != null && !(activity.isDestroyed || activity.isFinishing)) {
            setNavigationBarColor(
                ThemeColors.resolveColor(
                    activity,
                    android.R.attr.navigationBarColor
                )
            )
        }
    }

    private fun onGuideShown() {
        onShow?.invoke(true)
        setNavigationBarColor(
            -1728053248
        )
    }

    private fun tryShowGuide() {
        if (fragment != null && pending && fragment.isAdded && fragment.view != null) {
            pending = false
            if (binding == null) {
                binding =
                    fragment.binding as FragmentKlineChartNewBinding?
            }
            if (!SpManager.isKlineGuideOneTapTrade() &&
                (activity != null && !KeyboardUtil.isKeyboardShowing(activity))
            ) {
                // The flag is saved before anything is shown, so the guide is not offered again
                // even if showGuide later fails.
                SpManager.saveKlineGuideOneTapTrade()
                onGuideShown()
                scheduleGuide()
            }
        }
    }

    private fun handleError(e: Exception) {
        Logger4.logThrowable(e)
        finishGuide()
    }

    fun setNavigationBarColor(color: Int) {
        if (activity != null && !(activity.isDestroyed || activity.isFinishing)) {
            WindowColorHelper.setNavigationBarColor(activity.window, color)
        }
    }

    fun dismissGuide() {
        // When a guide is live and j() returns true, this calls k() on it and then posts showGuide
        // again.
        if (currentGuide != null && currentGuide!!.j()) {
            guideShown = true
            currentGuide!!.k()
            scheduleGuide()
        }
    }

    fun scheduleGuide() {
        // Posting to buySellView defers showGuide until the view's queue runs. If the binding or
        // the view is null, nothing is scheduled.
        binding?.buySellView?.post { showGuide() }
    }

    private fun showGuide() {
        try {
            // Builds a single auto-dismissing page that highlights buySellView with a
            // rounded-rectangle shape and attaches the one-tap trade layout.
            GuideLauncher.from(
                fragment
            )
                .named("showSingleGuide")
                .setAutoDismiss(true)
                .add(
                    ItemBuilder.create()
                        .setEnabled(false)
                        .addSimpleViewItem(
                            binding?.buySellView,
                            GuideShapeType.ROUND_RECTANGLE,
                            dpToPx(10),
                            0,
                            object : GuideComponent(
                                R.layout.layout_kline_one_tap_trade_single,
                                48,
                                dpToPx(8)
                            ) {
                                override fun adjustMargin(options: GuideComponent.Options?, parent: ViewGroup?, view: View?) {
                                    if (options != null) {
                                        options.gravity = 0x51
                                    }
                                }

                                override fun onLayoutInflated(view: View?, guideHelper: a_2?) {
                                    if (view != null) {
                                        val viewBinding =
                                            LayoutKlineOneTapTradeSingleBinding.bind(view)
                                        // The next button calls k() on the helper, then
                                        // finishGuide, and finally reports the click to the
                                        // Sensors auto-track helper.
                                        viewBinding.tvNext.setOnClickListener { v ->
                                            guideHelper?.k()
                                            finishGuide()
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v)
                                        }
                                    }
                                }
                            }
                        )
                )
                .setOnGuideChangedListener(listener)
                .show()
        } catch (e: Exception) {
            // Any exception while building or showing the guide is logged, and the guide is then
            // ended so onShow and the navigation bar leave the guide state.
            handleError(e)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (activity != null) {
            activity.lifecycle.addObserver(lifecycleObserver)
        }
        if (fragment != null) {
            fragment.lifecycle.addObserver(lifecycleObserver)
        }
    }
}
