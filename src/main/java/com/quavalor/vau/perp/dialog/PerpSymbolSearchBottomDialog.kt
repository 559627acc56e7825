/*
 * A bottom-sheet dialog for searching and picking a symbol, driven by a view model. Search bar
 * input and row clicks go to the view model as intents. The view model publishes a ui state whose
 * symbol list either fills the recycler view or shows the empty view. A separate effect carries
 * the picked symbol back to the caller. Each showDialog clears the search bar and sends Init
 * before showing, and the keyboard manager is started in onShow and released in onDismiss.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.viewmodel.dialog.PerpSymbolSearchDialogViewModel
import com.quavalor.vau.trade.databinding.TradePopupPerpHistorySymbolsFilterBinding
import com.torrovo.ui.component.AuSearchBar
import unnamed.BaseDialogBuilder
import unnamed.KeyboardManager
import unnamed.SymbolListAdapter
import com.quavalor.vau.perp.dialog.DialogEvent as SymbolSearchIntent

@SuppressLint("ViewConstructor")
class PerpSymbolSearchBottomDialog private constructor(
    activity: FragmentActivity,
    private val contractProvider: () -> String,
    private val onSymbolPicked: (String) -> Unit,
    private val showAllOption: Boolean = true,
) : BaseMvvmBottomDialog<TradePopupPerpHistorySymbolsFilterBinding, PerpSymbolSearchDialogViewModel>(
    activity = activity,
    title = activity.getString(R.string.symbols),
    viewBindingFactory = TradePopupPerpHistorySymbolsFilterBinding::inflate,
) {

    /**
     * Row clicks pass only the position to the view model as a RowClicked intent; the chosen
     * symbol comes back later through the effect observer.
     */
    private val adapter = SymbolListAdapter { position ->
        mViewModel.onIntent(SymbolSearchIntent.RowClicked(position))
    }

    /**
     * Lazy, so hostWindow is read on first use, which is setupKeyboardManager during
     * setContentView.
     */
    private val keyboardManager by lazy { KeyboardManager(hostWindow) }

    class Builder(
        activity: Activity,
        private val contractProvider: () -> String,
        private val onSymbolPicked: (String) -> Unit,
        private val showAllOption: Boolean = true,
    ) : BaseDialogBuilder(activity) {

        override fun createDialog(context: Context): PerpSymbolSearchBottomDialog {
            // Only a FragmentActivity is accepted; any other Activity throws
            // IllegalArgumentException when the dialog is created.
            val fragmentActivity = activity as? FragmentActivity
                ?: throw IllegalArgumentException("PerpSymbolSearchBottomDialog requires FragmentActivity")
            return PerpSymbolSearchBottomDialog(
                activity = fragmentActivity,
                contractProvider = contractProvider,
                onSymbolPicked = onSymbolPicked,
                showAllOption = showAllOption
            )
        }

        fun build(): PerpSymbolSearchBottomDialog {
            // Touches outside the sheet don't dismiss it, and drag is also turned off below.
            setDismissOnTouchOutside(false)
            params = params.copy(
                hasTitle = true,
                titleDivider = false,
                enableDrag = false,
                animationDuration = 400
            )
            // The cast holds because createDialog above returns this type.
            return create() as PerpSymbolSearchBottomDialog
        }
    }

    override fun initViewModel() =
        ViewModelProvider(myViewModelStoreOwner)[PerpSymbolSearchDialogViewModel::class.java]

    override fun setContentView() {
        // The setup steps below run after the base call and in this order: search bar, list,
        // observers, keyboard hide callback; each one uses mContentBinding.
        super.setContentView()
        setupSearchBar()
        setupRecyclerView()
        observeViewModel()
        setupKeyboardManager()
    }

    override fun showDialog() {
        mContentBinding.mAuSearchBar.apply {
            // The search text is cleared on every show, so a reopened dialog starts from an empty
            // query before Init reloads the list.
            text = ""
            resetFocus()
        }

        // contractProvider is read at show time rather than at construction, so the list follows
        // the caller's current value.
        mViewModel.onIntent(SymbolSearchIntent.Init(contractProvider(), showAllOption))
        super.showDialog()
    }

    private fun setupSearchBar() {
        mContentBinding.mAuSearchBar.apply {
            hint = activity.getString(R.string.old_search_for_symbols)
            setOnSearchListener(object : AuSearchBar.OnSearchListener {
                override fun onClear() {
                    mViewModel.onIntent(SymbolSearchIntent.SearchQueryChanged(""))
                }

                override fun onSearch(keyword: String) {
                    mViewModel.onIntent(SymbolSearchIntent.SearchQueryChanged(keyword))
                    // Typing already sends the query through onTextChanged; submitting sends it
                    // again and also closes the keyboard.
                    hideKeyboard()
                }

                override fun onTextChanged(keyword: String) {
                    mViewModel.onIntent(SymbolSearchIntent.SearchQueryChanged(keyword))
                }
            })
        }
    }

    private fun setupRecyclerView() {
        mContentBinding.rvSymbols.apply {
            layoutManager = WrapContentLinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = this@PerpSymbolSearchBottomDialog.adapter
            itemAnimator = null
        }
    }

    private fun observeViewModel() {
        mViewModel.uiState.observe(this) { uiState ->
            updateEmptyState(uiState.symbols.isEmpty())
            // scrollToTop runs in the submitList commit callback, after the new list is applied,
            // so position 0 is the first row of the filtered results.
            adapter.submitList(uiState.symbols) { scrollToTop() }
        }

        mViewModel.effect.observe(this) { effect ->
            if (effect == null) return@observe
            if (!isActivityAlive()) return@observe

            onSymbolSelected(effect)
            // Consuming the effect after handling it keeps a value delivered again to this
            // observer from picking the same symbol twice.
            mViewModel.consumeEffect()
        }
    }

    private fun setupKeyboardManager() {
        // When the keyboard hides, the search bar drops its focus so it does not look active.
        keyboardManager.setOnHideCallback {
            mContentBinding.mAuSearchBar.resetFocus()
        }
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        mContentBinding.apply {
            emptyView.isVisible = isEmpty
            rvSymbols.isVisible = !isEmpty
        }
    }

    private fun scrollToTop() {
        mContentBinding.rvSymbols.scrollToPosition(0)
    }

    /**
     * SymbolSelected hands the symbol to the caller first and only then closes the dialog.
     */
    private fun onSymbolSelected(effect: SymbolSearchEffect) = when (effect) {
        is SymbolSearchEffect.SymbolSelected -> {
            onSymbolPicked(effect.symbol)
            dismissDialog()
        }
    }

    private fun hideKeyboard() {
        KeyboardUtil.hideSoftInput(mContentBinding.mAuSearchBar)
    }

    private fun isActivityAlive() = !activity.isFinishing && !activity.isDestroyed

    override fun dismiss() {
        // Both dismiss paths hide the keyboard before the base dismissal runs.
        hideKeyboard()
        super.dismiss()
    }

    override fun dismissDialog() {
        hideKeyboard()
        super.dismissDialog()
    }

    override fun onDismiss() {
        // Release pairs with start in onShow, so the manager is started and released once in each
        // show and dismiss cycle.
        keyboardManager.release()
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
        keyboardManager.start()
    }

    companion object {
        @Deprecated("Do not use")
        const val ANIMATION_DURATION_MS = 400
    }
}
