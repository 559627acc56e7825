/*
 * Bottom-sheet dialog that lists wallet currencies and reports views and row taps to Analytics.
 * Callers fill it through setCurrencyList, which refills the shared currencyList and gives the
 * adapter the current currency. setContentView hands that same list to the adapter and sets up
 * spacing and item clicks. show logs a view event tagged with tabName before the base dialog
 * appears.
 */
package com.quavalor.vau.business.trade.dialog

import android.app.Activity
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.wallet.WalletCurrencyData
import com.quavalor.vau.common.databinding.DialogSwitchCurrencyBinding
import com.lxj.xpopup.core.BasePopupView
import org.json.JSONObject
import unnamed.Analytics
import unnamed.CurrencyAdapter
import unnamed.DensityUtils
import unnamed.ScreenUtils
import unnamed.SpaceItemDecoration
import unnamed.setOnItemClickDebounced

/**
 * Height is capped at 85% of the screen height, truncated to Int; a 2000 px screen gives 1700 px.
 */
class SwitchCurrencyBottomDialog(
    context: Activity,
    onSelectCurrencyListener: SelectCurrencyListener,
    val tabName: String?
) :
    BottomDialog<DialogSwitchCurrencyBinding>(
        context,
        bindingInflater = DialogSwitchCurrencyBinding::inflate,
        maxHeight = (ScreenUtils.getScreenHeight() * 0.85).toInt()
    ) {

    val currencyList = mutableListOf<WalletCurrencyData>()

    override fun setContentView() {
        mContentBinding.rvCurrencyList.adapter = mAdapter
        mContentBinding.rvCurrencyList.layoutManager = WrapContentLinearLayoutManager(context)
        mContentBinding.rvCurrencyList.addItemDecoration(
            SpaceItemDecoration(
                DensityUtils.dp2px(16)
            )
        )

        mAdapter.setList(currencyList)
        // position indexes straight into currencyList, so rows must follow currencyList order;
        // tapping the third row reads currencyList[2].
        mAdapter.setOnItemClickDebounced { _, _, position ->
            Analytics.track(
                "SwitchCurrency_Click",
                JSONObject().apply {
                    put("account_currency", currencyList[position].value)
                    // A null tabName is sent as an empty string, here and in show.
                    put("tab_name", tabName ?: "")
                }
            )
        }
    }


    /**
     * The adapter is built on first use, by setContentView or setCurrencyList, whichever runs
     * first.
     */
    private val mAdapter: CurrencyAdapter by lazy {
        CurrencyAdapter()
    }

    fun setCurrencyList(list: List<WalletCurrencyData>, currentCurrency: String?) {
        // The list is refilled in place rather than reassigned, so it stays the same object that
        // setContentView passes to the adapter.
        currencyList.clear()
        currencyList.addAll(list)
        mAdapter.setCurrentCurrency(currentCurrency)
        mAdapter.notifyItemRangeChanged(0, currencyList.size)
    }

    override fun show(): BasePopupView? {
        Analytics.track(
            "SwitchCurrency_View",
            JSONObject().apply {
                put("tab_name", tabName ?: "")
            }
        )
        return super.show()
    }

    interface SelectCurrencyListener
}
