/*
 * Shows a bottom sheet of trade actions for one perpetual symbol, with two tabs: a grid filled
 * from the view model's futures items and a fixed grid of learn entries. Both grids send clicks to
 * onGridClick. From there, most navigation goes through pendingAfterDismiss, which closes the
 * sheet first and drops the action if the host activity is finishing or destroyed. setContentView
 * builds the lists and tabs and registers the observers before calling mViewModel.init(symbol).
 * Effects from the view model are shown and then consumed.
 */
package com.quavalor.vau.perp.setting.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.setting.PerpPreferencesSettingActivity
import com.quavalor.vau.perp.setting.viewmodel.PerpTradeMoreDialogViewModel
import com.quavalor.vau.trade.databinding.TradeDialogPerpTradeMoreBinding
import com.quavalor.vau.trade.databinding.TradeFragmentPerpTradeMoreFuturesBinding
import com.quavalor.vau.trade.databinding.TradeFragmentPerpTradeMoreLearnBinding
import unnamed.AccountSelectorService
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils
import unnamed.DialogContract
import unnamed.FlowCache
import unnamed.FuturesActionItem
import unnamed.GridClick
import unnamed.GridSpacingItemDecoration2
import unnamed.LearnAction
import unnamed.MoreAction
import unnamed.RouterLauncher
import unnamed.ServiceLocator
import unnamed.TabStyle
import unnamed.ToastHelper2
import unnamed.TradeEffect
import unnamed.TradeGridAdapter
import unnamed.TradePagerAdapter
import unnamed.TutorialsEvent
import unnamed.bindTabLayoutWithPager
import unnamed.showText
import unnamed.showToast

/**
 * Bottom dialog for the perpetual trade "more" menu.
 */
@SuppressLint("ViewConstructor")
internal class PerpTradeMoreBottomDialog private constructor(
    activity: FragmentActivity,
    private val symbol: String?
) : BaseMvvmBottomDialog<TradeDialogPerpTradeMoreBinding, PerpTradeMoreDialogViewModel>(
    activity,
    null,
    TradeDialogPerpTradeMoreBinding::inflate
) {

    /**
     * Both tab pages are inflated when the dialog is constructed, without a parent; setupTabs
     * hands their roots to the pager as pages.
     */
    private val futuresBinding = TradeFragmentPerpTradeMoreFuturesBinding.inflate(LayoutInflater.from(context))
    private val learnBinding = TradeFragmentPerpTradeMoreLearnBinding.inflate(LayoutInflater.from(context))

    private val pagerAdapter = TradePagerAdapter()

    /**
     * Both grids share one callback; the GridClick subtype tells which grid the click came from.
     */
    private val futuresAdapter = TradeGridAdapter(::onGridClick)
    private val learnAdapter = TradeGridAdapter(::onGridClick)

    /**
     * Verify activity alive.
     * 中文注释：生命周期校验，避免弹窗使用已销毁 Activity。
     */
    private fun canRunWithActivity(): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Dismiss dialog before action.
     * 中文注释：先关闭弹窗再执行动作。
     */
    fun pendingAfterDismiss(action: () -> Unit) {
        // The dialog is dismissed even when the action is then skipped because the activity is
        // gone.
        dismissDialog()
        if (canRunWithActivity()) {
            action()
        }
    }

    /**
     * Routes a grid click; learn entries run after the dialog is dismissed.
     */
    fun onGridClick(click: GridClick) {
        when (click) {
            is GridClick.Action -> handleAction(click.action)
            is GridClick.Learn -> pendingAfterDismiss { handleLearnAction(click.action) }
        }
    }

    fun handleAction(action: MoreAction) {
        when (action) {
            // FAVORITE is the only action that leaves the dialog open; any feedback comes back
            // through effectLiveData.
            MoreAction.FAVORITE -> mViewModel.toggleWatchlist()
            MoreAction.PREFERENCES -> pendingAfterDismiss { openPreferences(this) }
            MoreAction.TRANSFER -> pendingAfterDismiss { openTransfer(this) }
            MoreAction.HISTORY -> pendingAfterDismiss { openHistory() }
            MoreAction.ALERTS -> pendingAfterDismiss { openAlerts(this) }
        }
    }

    fun handleLearnAction(action: LearnAction) {
        when (action) {
            LearnAction.TUTORIALS -> pendingAfterDismiss { openTutorials() }
            // Opens an in-app web page on the dialog's activity with showRightText enabled.
            LearnAction.GUIDE -> NewHtmlActivity.open(
                activity,
                url = "https://support.example/hc/en-us/categories/17808944364047-Perpetual-Trading",
                showRightText = true
            )
        }
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        /**
         * This stays null unless setSymbol is called, and null is then passed to the view model's
         * init and the alerts bundle.
         */
        private var symbol: String? = null

        /**
         * Set symbol for creation.
         * 中文注释：提供合约 symbol。
         */
        fun setSymbol(symbol: String): Builder {
            this.symbol = symbol
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            // The builder accepts any Activity, but the dialog needs a FragmentActivity, so any
            // other activity throws IllegalArgumentException here.
            val fragmentActivity = activity as? FragmentActivity
                ?: throw IllegalArgumentException("PerpTradeMoreBottomDialog requires FragmentActivity")
            return PerpTradeMoreBottomDialog(
                activity = fragmentActivity,
                symbol = symbol
            )
        }

        fun create(): PerpTradeMoreBottomDialog {
            // This cast holds when build() returns the dialog made by createDialog; otherwise it
            // throws ClassCastException.
            return build() as PerpTradeMoreBottomDialog
        }
    }

    /**
     * These helpers take the dialog as a parameter, so they can read its private symbol, adapter
     * and activity check.
     */
    companion object {
        private fun openPreferences(dialog: PerpTradeMoreBottomDialog) {
            dialog.activity.startActivity(
                Intent(dialog.activity, PerpPreferencesSettingActivity::class.java)
            )
        }

        private fun openTransfer(dialog: PerpTradeMoreBottomDialog) {
            // If no AccountSelectorService is registered, the ?. call makes the transfer action do
            // nothing after the dialog closes.
            ServiceLocator.get(AccountSelectorService::class.java)?.open(dialog.activity)
        }

        private fun openHistory() {
            RouterLauncher.postOpen("/trade/perpMyTrades")
        }

        private fun openAlerts(dialog: PerpTradeMoreBottomDialog) {
            RouterLauncher.postOpenWithBundle(
                "/home/priceAlterList",
                Bundle().apply {
                    // The symbol may be null, and a null value is stored in the bundle as it is.
                    putString("param_product_name", dialog.symbol)
                    putString("param_product_type", "PERP")
                },
            )
        }

        private fun openTutorials() {
            // Tutorials are not opened here; an event is emitted for whoever collects
            // TutorialsEvent from FlowCache.
            FlowCache.tryEmit(TutorialsEvent)
        }

        private fun updateFutures(dialog: PerpTradeMoreBottomDialog, items: List<FuturesActionItem>) {
            dialog.futuresAdapter.submitList(items)
        }

        private fun handleEffect(dialog: PerpTradeMoreBottomDialog, effect: TradeEffect?) {
            // A skipped effect is not consumed, so it stays pending in the view model.
            if (effect == null || !dialog.canRunWithActivity()) {
                return
            }
            dialog.showEffect(effect)
            // Consuming after showing keeps the same effect from being shown again when the
            // LiveData is observed again.
            dialog.mViewModel.consumeEffect()
        }
    }

    override fun setContentView() {
        super.setContentView()
        setupContentView()
        observeViewModel()
        // Observers are registered first, so values the view model sets during init reach the
        // grids and effect handler.
        mViewModel.init(symbol)
    }

    override fun initViewModel(): PerpTradeMoreDialogViewModel {
        // The view model is scoped to myViewModelStoreOwner rather than to the activity.
        return ViewModelProvider(myViewModelStoreOwner)
            .get(PerpTradeMoreDialogViewModel::class.java)
    }

    /**
     * Observe UI state.
     * 中文注释：观察合约列表与 Effect，更新 UI 与提示。
     */
    private fun observeViewModel() {
        mViewModel.futuresActionItemsLiveData.observe(this) { items ->
            updateFutures(this, items)
        }
        mViewModel.effectLiveData.observe(this) { effect ->
            handleEffect(this, effect)
        }
    }

    /**
     * Sets up both action lists and the tabs.
     */
    private fun setupContentView() {
        setupFuturesList()
        setupLearnList()
        setupTabs()
    }

    private fun setupTabs() {
        val pages = listOf(futuresBinding.root, learnBinding.root)
        pagerAdapter.setPages(pages)
        // Keep every page alive off-screen.
        mContentBinding.viewPager.adapter = pagerAdapter
        // With two pages the limit is 2, so neither grid is recreated when switching tabs.
        mContentBinding.viewPager.offscreenPageLimit = pages.size
        mContentBinding.tabLayout.bindTabLayoutWithPager(
            mContentBinding.viewPager,
            listOf(
                context.getString(R.string.perpetual),
                context.getString(R.string.learn)
            ),
            TabStyle.SECONDARY
        )
        // Hides the tab underline after the tabs are bound to the pager.
        mContentBinding.tabLayout.configTabLayoutConfig {
            setUnderlineEnabled(false)
        }
    }

    fun setupRecycler(view: RecyclerView, adapter: TradeGridAdapter) {
        // The grid uses four columns, and the spacing decoration below is also built for four
        // columns; change both together.
        view.layoutManager = GridLayoutManager(view.context, 4)
        // With no item animator, resubmitted lists redraw without change animations.
        view.itemAnimator = null
        view.setHasFixedSize(true)
        // This check keeps repeated calls on the same RecyclerView from stacking extra spacing
        // decorations.
        if (view.itemDecorationCount == 0) {
            val spacing = DensityUtils.dimenPx(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg)
            view.addItemDecoration(GridSpacingItemDecoration2(4, 0, spacing, includeEdge = false))
        }
        view.adapter = adapter
    }

    fun setupFuturesList() {
        setupRecycler(futuresBinding.rvActions, futuresAdapter)
    }

    fun setupLearnList() {
        setupRecycler(learnBinding.rvLearnActions, learnAdapter)
        // The learn grid is static and submitted once, while the futures grid is refreshed from
        // futuresActionItemsLiveData.
        learnAdapter.submitList(LearnAction.items())
    }

    /**
     * Shows the effect's message; empty messages are ignored.
     */
    fun showEffect(effect: TradeEffect) {
        when (effect) {
            // None is ignored, and Text and Snack skip null or empty text. Toast passes its
            // message to showToast without any check.
            TradeEffect.None -> Unit
            is TradeEffect.Text -> effect.text
                ?.takeIf { it.isNotEmpty() }
                ?.let { ToastHelper2.showText(it) }
            is TradeEffect.Snack -> effect.text
                ?.takeIf { it.isNotEmpty() }
                ?.let { ToastHelper2.show(it) }
            is TradeEffect.Toast -> showToast(effect.message)
        }
    }
}
