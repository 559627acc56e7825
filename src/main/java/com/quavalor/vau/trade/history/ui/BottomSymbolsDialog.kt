/*
 * A bottom sheet for picking a trade symbol, backed by HistoryPositionViewModel. Text typed in the
 * search field is debounced and passed to the view model as a filter. The resulting symbol list is
 * observed and submitted to the adapter, and the list scrolls back to the top after each update.
 * On setup the symbol list is initialised around the currently selected symbol, or "ALL" when none
 * is selected. The nested factory sets the presentation parameters and creates the dialog with the
 * symbols title.
 */
package com.quavalor.vau.trade.history.ui

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.PopupHistorySymbolsFilterBinding
import com.quavalor.vau.trade.history.data.ItemSymbolData
import com.quavalor.vau.trade.history.viewmodel.HistoryPositionViewModel
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.SingleButtonDialog
import unnamed.TradeSymbolSelectAdapter
import unnamed.textChangeFlow

/**
 * The opt-in is needed because debounce is a FlowPreview API in kotlinx.coroutines.
 */
@OptIn(FlowPreview::class)
class BottomSymbolsDialog(
    context: Context,
    title: String,
    val viewModel: HistoryPositionViewModel,
    onCreateListener: ((PopupHistorySymbolsFilterBinding) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : BottomDialog<PopupHistorySymbolsFilterBinding>(
    context = context,
    inflater = PopupHistorySymbolsFilterBinding::inflate,
    title = title,
    onCreateListener = onCreateListener,
    onDismissListener = onDismissListener
) {

    val adapter by lazy { TradeSymbolSelectAdapter(viewModel) }

    /**
     * Lets the sheet reach up to the status bar. For example, a screen height of 2400 and a status
     * bar of 80 give a maximum of 2320.
     */
    override fun getMaxHeight(): Int {
        val screenHeight = DensityUtils2.getScreenHeight()
        val statusHeight = DensityUtils2.getStatusBarHeight(context)
        return screenHeight - statusHeight
    }

    /**
     * Collection is launched in lifecycleScope, so it ends with that scope. flowWithLifecycle
     * stops collecting when the dialog drops below RESUMED and starts again when it resumes.
     */
    override fun setContentView() {
        // Filter the symbol list once the search input has settled for 300 ms
        mContentBinding.etSearch.textChangeFlow()
            .debounce(300)
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { viewModel.inputSymbolFilter(it) }
            .launchIn(lifecycleScope)

        mContentBinding.rvSymbols.layoutManager = WrapContentLinearLayoutManager(context)
        // Declares that adapter updates do not change the RecyclerView's own size, so each
        // filtered submission need not trigger a full relayout.
        mContentBinding.rvSymbols.setHasFixedSize(true)
        mContentBinding.rvSymbols.adapter = adapter
        // Removing the item animator means frequent list replacements while typing redraw without
        // change animations.
        mContentBinding.rvSymbols.itemAnimator = null

        // Falls back to "ALL" when selectedSymbol has no value or that value's symbol is null.
        val curSymbol = viewModel.selectedSymbol.value?.symbol ?: "ALL"
        viewModel.initSymbolList(curSymbol)
        viewModel.symbolList.observe(this, ::onSymbolsChanged)
    }

    private fun onSymbolsChanged(data: List<ItemSymbolData>) {
        // The scroll runs in submitList's commit callback, after the diff has been applied.
        // Scrolling earlier would act on the old list.
        adapter.submitList(data.g1()) {
            mContentBinding.rvSymbols.scrollToPosition(0)
        }
    }


    class SymbolsDialogFactory(
        activity: Activity,
        private val viewModel: HistoryPositionViewModel
    ) : SingleButtonDialog(activity) {

        /**
         * Same configuration as the funding type factory; the cast relies on createDialog
         * returning a BottomSymbolsDialog.
         */
        override fun create(): BottomSymbolsDialog {
            setParams(getParams().copy(isAlignCenter = false, enableFullScreen = true, animationDuration = 400))
            return super.create() as BottomSymbolsDialog
        }

        override fun createDialog(context: Context): DialogContract {

            return BottomSymbolsDialog(
                context = context,
                title = context.getString(R.string.symbols),
                viewModel = viewModel
            )
        }
    }
}
