/*
 * Switches the trade screen between a standalone mini K-line chart and a bottom panel that carries
 * its own chart, depending on MiniKSwitch.isEnabled. The panel, title component, trade fragment
 * and title are fetched through provider lambdas on every call, so any that is null at that moment
 * is skipped. refreshLayout is the central path. It flips the title component's mini K flag, shows
 * or hides the bottom panel, and installs or clears the trade fragment's expand callback.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.widget.MiniKBottomPanelView
import com.quavalor.vau.trade.widget.MiniKChartView

class KlineLayoutController(
    private val fragment: Fragment,
    private val chartView: MiniKChartView,
    private val panelContainer: View,
    private val bottomPanelProvider: () -> MiniKBottomPanelView?,
    private val klineProvider: () -> TitleViewComponent?,
    private val tradeProvider: () -> MiniKChartFragment?,
    private val titleProvider: () -> String?
) {

    /** 按迷你 K 线开关刷新布局 */
    fun refresh() {
        refreshLayout()
    }

    /**
     * When the switch is off the standalone chart is returned even if a panel exists. When the
     * switch is on, the panel's embedded chart is returned, falling back to the standalone one if
     * no panel is available.
     */
    fun resolveChartView(): MiniKChartView {
        if (!MiniKSwitch.isEnabled) {
            return chartView
        }
        return bottomPanelProvider()?.getMiniKChartView() ?: chartView
    }

    /** 展开时隐藏图表与底部面板，不依赖迷你 K 总开关；收起时按开关刷新布局 */
    fun setExpandedState(expanded: Boolean) {
        // Expanding hides both views whatever the switch says. Collapsing goes through
        // refreshLayout, so the layout chosen by the switch comes back.
        if (expanded) {
            chartView.visibility = View.GONE
            bottomPanelProvider()?.visibility = View.GONE
            return
        }
        refreshLayout()
    }

    fun refreshLayout() {
        val enabled = MiniKSwitch.isEnabled
        val bottomPanel = bottomPanelProvider()
        // The title component shows its own mini K only when the bottom panel is off, so only one
        // of the two mini K views is meant to be visible.
        klineProvider()?.setMiniKVisible(!enabled)

        if (enabled) {
            showBottomPanel(bottomPanel)
        } else {
            hideBottomPanel(bottomPanel)
        }

        // With the switch on, expanding in the trade fragment collapses the bottom panel. With it
        // off, the callback is cleared to null.
        tradeProvider()?.setExpandCallback(
            if (enabled) {
                { collapseBottomPanel(this) }
            } else {
                null
            }
        )
    }

    /**
     * The chart is hidden first and the panel is brought to front so it draws above its siblings.
     * The container then gets bottom padding equal to the panel's collapsed header height, or the
     * sizing_size_s28 dimension when there is no panel.
     */
    fun showBottomPanel(bottomPanel: MiniKBottomPanelView?) {
        hideChart()
        bottomPanel?.visibility = View.VISIBLE
        bottomPanel?.bringToFront()
        setChartTitle()
        setBottomPadding(
            bottomPanel?.getCollapsedHeaderHeight()
                ?: fragment.resources.getDimensionPixelSize(com.torrovo.ui.R.dimen.sizing_size_s28)
        )
    }

    /**
     * An expanded chart is collapsed before being hidden. Its layout height is also forced to 0 on
     * top of GONE.
     */
    fun hideChart() {
        if (chartView.isExpand()) {
            chartView.switchExpandKline(false)
        }
        chartView.visibility = View.GONE
        chartView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = 0
        }
    }

    /**
     * Collapsing before hiding leaves the panel collapsed when it is next shown. The padding reset
     * removes the space reserved in showBottomPanel.
     */
    fun hideBottomPanel(bottomPanel: MiniKBottomPanelView?) {
        bottomPanel?.collapse()
        bottomPanel?.visibility = View.GONE
        chartView.visibility = View.VISIBLE
        setBottomPadding(0)
    }

    fun hidePanel() {
        bottomPanelProvider()?.visibility = View.GONE
    }

    /**
     * The default symbol is read from titleProvider at call time. Nothing happens when the switch
     * is off or the symbol is null or empty. For "BTCUSDT" the title becomes "BTCUSDT " followed
     * by the localized old_chart_2 string.
     */
    fun setChartTitle(symbol: String? = titleProvider()) {
        if (MiniKSwitch.isEnabled && !symbol.isNullOrEmpty()) {
            bottomPanelProvider()?.setChartTitle(
                "$symbol ${LanguageHelper.getString(R.string.old_chart_2)}"
            )
        }
    }

    /**
     * Only the bottom padding changes; left, top and right keep their current values.
     */
    fun setBottomPadding(padding: Int) {
        panelContainer.setPadding(
            panelContainer.paddingLeft,
            panelContainer.paddingTop,
            panelContainer.paddingRight,
            padding,
        )
    }

    companion object {
        /**
         * This is the target of the expand callback set in refreshLayout. It looks the panel up
         * again when invoked, so it collapses whichever panel exists at that moment.
         */
        private fun collapseBottomPanel(controller: KlineLayoutController) {
            controller.bottomPanelProvider()?.collapse()
        }
    }
}
