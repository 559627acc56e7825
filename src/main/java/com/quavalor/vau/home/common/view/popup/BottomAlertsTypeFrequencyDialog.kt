/*
 * A bottom sheet that shows alert tips in tabs, one tab per pair: the pair's first string is the
 * tab title and its list fills that tab's page. The Builder or the companion show() collects the
 * initial tab index and the tips. build() sets the sheet's fixed behaviour and obtains the
 * instance through createDialog. setContentView then creates the pages lazily, hands them to a
 * pager adapter, binds the tab strip to the pager and jumps to the initial tab.
 */
package com.quavalor.vau.home.common.view.popup

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.home.databinding.DialogBottomAlertsTypeFrequencyBinding
import com.quavalor.vau.language.R
import unnamed.AlertPageFactory
import unnamed.AlertService
import unnamed.AlertSheetAdapter
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.ServiceLocator
import unnamed.TabStyle
import unnamed.bindTabLayoutWithPager

@SuppressLint("ViewConstructor")
class BottomAlertsTypeFrequencyDialog private constructor(
    context: Context,
    private val initialTabIndex: Int,
    private val tipsList: List<Pair<String, List<String>>>
) : BottomDialog<DialogBottomAlertsTypeFrequencyBinding>(
    context = context,
    bindingInflater = DialogBottomAlertsTypeFrequencyBinding::inflate,
    title = context.getString(R.string.alerts),
    headerSubtitle = null,
) {

    // ViewPager2 页面（每个 Tab 一个）
    private val tabPageAdapters by lazy { createTabPageAdapters() }

    /**
     * Maps each tip pair to one page, so the list always has as many entries as there are tabs. If
     * the alert service or its factory returns null, that entry is null rather than dropped, which
     * keeps page positions aligned with tab positions. Each page gets its own ArrayList built from
     * the items.
     */
    private fun createTabPageAdapters(): List<AlertPageFactory.Page?> {
        return tipsList.map { (_, items) ->
            ServiceLocator.getService(AlertService::class.java)
                ?.alertPageFactory()
                ?.createPage()
                ?.apply { setItems(ArrayList(items)) }
        }
    }

    override fun setContentView() {
        super.setContentView()
        // With no tips, the pager adapter and tabs are never set up, and the sheet shows only its
        // title.
        if (tipsList.isEmpty()) return

        val titles = tipsList.map { it.first }
        val pagerAdapter = AlertSheetAdapter(tabPageAdapters.toMutableList())

        mContentBinding.viewPagerAlerts.adapter = pagerAdapter
        // The offscreen limit equals the page count, so every page is kept alive; with 3 tabs the
        // limit is 3.
        mContentBinding.viewPagerAlerts.offscreenPageLimit = titles.size

        // 用 TabLayout + ViewPager 的 Helper 绑定
        mContentBinding.tabAlerts.bindTabLayoutWithPager(
            pager = mContentBinding.viewPagerAlerts,
            tabItems = titles,
            tabStyle = TabStyle.SECONDARY
        )

        // 设置初始 Tab
        val safeIndex = initialTabIndex.coerceIn(0, (titles.size - 1).coerceAtLeast(0))
        // Pager and tabs move to the clamped index: with 3 titles, 5 becomes 2 and -1 becomes 0.
        // The pager jumps without smooth scrolling, and the tab change does not notify its
        // listener.
        mContentBinding.viewPagerAlerts.setCurrentItem(safeIndex, false)
        mContentBinding.tabAlerts.setCurrentItem(safeIndex, notifyListener = false)
    }

    class Builder(activity: FragmentActivity) : BaseDialogBuilder(activity) {
        private var tabIndex: Int = 0
        private var callback: ((BottomAlertsTypeFrequencyDialog, Int) -> Unit)? = null
        private var tips: List<Pair<String, List<String>>> = emptyList()

        fun setInitialTabIndex(index: Int) = apply {
            this.tabIndex = index
        }

        fun setCallback(callback: (BottomAlertsTypeFrequencyDialog, Int) -> Unit) = apply {
            this.callback = callback
        }

        fun setTips(tips: List<Pair<String, List<String>>>) = apply {
            this.tips = tips
        }

        /**
         * Sets the sheet to be cancelable, closed by an outside touch, draggable and without a
         * close button. The cast relies on create() returning the instance built in createDialog.
         */
        fun build(): BottomAlertsTypeFrequencyDialog {
            setBindingInflater(DialogBottomAlertsTypeFrequencyBinding::inflate)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setDraggable(true)
            setShowClose(false)
            return create() as BottomAlertsTypeFrequencyDialog
        }

        /**
         * Copies the tab index and tips gathered by the setters, so these must be set before
         * build().
         */
        override fun createDialog(context: Context): DialogContract {
            return BottomAlertsTypeFrequencyDialog(context, initialTabIndex = tabIndex, tipsList = tips)
        }
    }

    companion object {
        /**
         * The callback is passed to the builder only when it is non-null, and the dialog is shown
         * immediately.
         */
        fun show(
            activity: FragmentActivity,
            initialTabIndex: Int = 0,
            tips: List<Pair<String, List<String>>>,
            callback: ((BottomAlertsTypeFrequencyDialog, Int) -> Unit)? = null
        ) {
            val dialog = Builder(activity)
                .setInitialTabIndex(initialTabIndex)
                .setTips(tips)
                .apply { callback?.let { setCallback(it) } }
                .build()
            dialog.showDialog()
        }
    }
}
