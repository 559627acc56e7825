/*
 * Shows at most one of four centered placeholder views over the home content: a network error with
 * a reload button, server maintenance, no symbols, and no quotes for the account. All four
 * children are built and stacked during construction, and then the container starts hidden. Each
 * show method first hides every child, then makes its own child and the container visible, and
 * records the state in status. Each show or hide call returns early when its state is already
 * recorded, so repeat calls change nothing. The visibility queries check both the recorded status
 * and the child's real visibility.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.torrovo.ui.component.AuEmptyView
import com.torrovo.ui.component.AuXmlEmptyView
import unnamed.ColorResolver
import unnamed.DensityUtils2
import unnamed.ViewUtils

class HomeStatusView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    companion object {
        const val TAG = "HomeStatusView"

        const val STATUS_HIDDEN = -2
        const val STATUS_INITIAL = -1
        const val STATUS_NO_NETWORK = 0
        const val STATUS_MAINTENANCE = 1
        const val STATUS_NO_DATA = 2
        const val STATUS_NO_MARKET = 3

        /**
         * The click lambda reads view.onRefreshNetworkClick when the click happens, not when the
         * view is built, so assigning a handler after construction still takes effect.
         */
        private fun buildNetworkErrorView(context: Context, view: HomeStatusView): AuEmptyView {
            return AuEmptyView.Builder(context)
                .setIconRes(ColorResolver.resolveResId(context, com.quavalor.vau.common.R.attr.imgNoNetworkBase))
                .setTitle(context.getString(com.quavalor.vau.language.R.string.old_unable_to_load_content))
                .primaryButton(
                    text = context.getString(com.quavalor.vau.language.R.string.old_reload),
                    onClick = { view.onRefreshNetworkClick.invoke() },
                )
                .build()
        }

        /**
         * This is the only placeholder that is an AuXmlEmptyView, and the only one whose text is
         * rewritten later, in showMaintenance.
         */
        private fun buildMaintenanceView(context: Context): AuXmlEmptyView {
            return AuXmlEmptyView(context).apply {
                setIcon(ColorResolver.resolveResId(context, com.quavalor.vau.common.R.attr.bgServerMaintenance))
                setTitle(context.getString(com.quavalor.vau.language.R.string.old_server_maintenance))
                setMessage(context.getString(com.quavalor.vau.language.R.string.for_your_better_the_under_maintenance))
            }
        }

        private fun buildEmptyDataView(context: Context): AuEmptyView {
            return AuEmptyView.Builder(context)
                .setIconRes(ColorResolver.resolveResId(context, com.quavalor.vau.common.R.attr.imgNoDataBase))
                .setTitle(context.getString(com.quavalor.vau.language.R.string.no_symbols))
                .build()
        }

        /**
         * This uses the same icon as the empty-data view, with a different title, so only the text
         * tells the two states apart.
         */
        private fun buildNoMarketDataView(context: Context): AuEmptyView {
            return AuEmptyView.Builder(context)
                .setIconRes(ColorResolver.resolveResId(context, com.quavalor.vau.common.R.attr.imgNoDataBase))
                .setTitle(context.getString(com.quavalor.vau.language.R.string.old_no_quotes_for_this_account))
                .build()
        }

        /**
         * Default reload handler, which does nothing until the host assigns onRefreshNetworkClick.
         */
        private fun noOpClick() { }
    }

    /**
     * These views are declared lazy, but init reads all four through addView, so each one is built
     * during construction.
     */
    private val networkErrorView: AuEmptyView by lazy { buildNetworkErrorView(context, this) }

    private val maintenanceStatusView: AuXmlEmptyView by lazy { buildMaintenanceView(context) }

    private val emptyDataView: AuEmptyView by lazy { buildEmptyDataView(context) }

    private val noMarketDataView: AuEmptyView by lazy { buildNoMarketDataView(context) }

    /**
     * Starts as STATUS_INITIAL rather than STATUS_HIDDEN so that the hide() call in init gets past
     * its early return and really sets the visibilities.
     */
    private var status = STATUS_INITIAL

    var onRefreshNetworkClick: () -> Unit = { noOpClick() }

    init {
        // Adds 60 dp of padding above and below, converted to pixels.
        setPadding(0, DensityUtils2.dp2px(60), 0, DensityUtils2.dp2px(60))
        // -2 is WRAP_CONTENT. All four children share the same centered params, so they overlap in
        // one spot and only their visibility decides which one shows.
        val lp = LayoutParams(-2, -2)
        lp.gravity = Gravity.CENTER
        addView(networkErrorView, lp)
        addView(maintenanceStatusView, lp)
        addView(emptyDataView, lp)
        addView(noMarketDataView, lp)
        hide()
    }

    /**
     * 8 is View.GONE. Hiding the children first means a later show starts from a blank container.
     */
    fun hide() {
        if (status == STATUS_HIDDEN) return
        hideChildren()
        ViewUtils.setVisibilityIfChanged(this, 8)
        status = STATUS_HIDDEN
    }

    /**
     * Walks every child by index, which covers all four placeholders added in init.
     */
    private fun hideChildren() {
        for (childIndex in 0 until childCount) {
            ViewUtils.setVisibilityIfChanged(getChildAt(childIndex), 8)
        }
    }

    /**
     * Both checks must pass, so this stays false after hide() even though hide() only changes
     * visibility and status. 0 is View.VISIBLE.
     */
    fun isEmptyDataVisible(): Boolean =
        status == STATUS_NO_DATA && emptyDataView.getVisibility() == 0

    fun isMaintenanceVisible(): Boolean =
        status == STATUS_MAINTENANCE && maintenanceStatusView.getVisibility() == 0

    fun isNetworkErrorVisible(): Boolean =
        status == STATUS_NO_NETWORK && networkErrorView.getVisibility() == 0

    fun isNoMarketDataVisible(): Boolean =
        status == STATUS_NO_MARKET && noMarketDataView.getVisibility() == 0

    /**
     * For example, calling showNetworkError and then showEmptyData hides the error view, shows the
     * empty view and sets status to 2. A second showEmptyData call then returns at once.
     */
    fun showEmptyData() {
        if (status == STATUS_NO_DATA) return
        hideChildren()
        ViewUtils.setVisibilityIfChanged(emptyDataView, 0)
        ViewUtils.setVisibilityIfChanged(this, 0)
        status = STATUS_NO_DATA
    }

    fun showMaintenance() {
        if (status == STATUS_MAINTENANCE) return
        hideChildren()
        // The message is read from resources again each time maintenance is shown, which replaces
        // any text the view held before.
        maintenanceStatusView.setMessage(
            context.getString(com.quavalor.vau.language.R.string.for_your_better_the_under_maintenance)
        )
        ViewUtils.setVisibilityIfChanged(maintenanceStatusView, 0)
        ViewUtils.setVisibilityIfChanged(this, 0)
        status = STATUS_MAINTENANCE
    }

    fun showNetworkError() {
        if (status == STATUS_NO_NETWORK) return
        hideChildren()
        ViewUtils.setVisibilityIfChanged(networkErrorView, 0)
        ViewUtils.setVisibilityIfChanged(this, 0)
        status = STATUS_NO_NETWORK
    }

    fun showNoMarketData() {
        if (status == STATUS_NO_MARKET) return
        hideChildren()
        ViewUtils.setVisibilityIfChanged(noMarketDataView, 0)
        ViewUtils.setVisibilityIfChanged(this, 0)
        status = STATUS_NO_MARKET
    }
}
