/*
 * Shows a bottom sheet, at most 85% of screen height, where the user picks one WalletCurrencyData
 * entry. The caller fills it through setCurrencyList, which also stores the current currency for
 * highlighting and analytics. show sends a view event with that currency and the tab name before
 * the sheet is displayed. A tap sends a click event, passes the chosen entry to the listener and
 * dismisses the sheet.
 */
package com.quavalor.vau.funds.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.wallet.WalletCurrencyData
import com.quavalor.vau.wallet.databinding.DialogSwitchCurrencyBinding
import com.lxj.xpopup.core.BasePopupView
import org.json.JSONObject
import unnamed.BaseDialogBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.CurrencyAdapter
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.setThrottledItemClickListener

@StabilityInferred(parameters = 0)
class SwitchCurrencyBottomDialog private constructor(
    activity: Activity,
    private val onSelectCurrencyListener: (WalletCurrencyData) -> Unit,
    private val tabName: String?
) : BottomDialog<DialogSwitchCurrencyBinding>(
    activity, DialogSwitchCurrencyBinding::inflate,
    maxHeight = (ScreenUtils.getScreenHeight() * 0.85).toInt()
) {

    /**
     * Set only by setCurrencyList; if show runs first it is still null and is reported as an empty
     * string.
     */
    private var currentCurrency: String? = null
    private val adapter by lazy {
        CurrencyAdapter()
    }
    private val currencyList = mutableListOf<WalletCurrencyData>()

    override fun setContentView() {
        mContentBinding.rvCurrencyList.adapter = adapter
        mContentBinding.rvCurrencyList.layoutManager =
            WrapContentLinearLayoutManager(context)
        mContentBinding.rvCurrencyList.addItemDecoration(
            SpacingItemDecoration(DensityUtils2.dp2px(16))
        )

        // Binds the field list during setup; later calls to setCurrencyList refresh the adapter
        // through notifyItemRangeChanged.
        adapter.setList(currencyList)

        adapter.setThrottledItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * Replaces the rows and the selected currency, then redraws positions 0 to size - 1; with
     * three entries that is items 0, 1 and 2.
     */
    fun setCurrencyList(list: List<WalletCurrencyData>, currentCurrency: String?) {
        this.currencyList.clear()
        this.currencyList.addAll(list)
        this.currentCurrency = currentCurrency
        adapter.setSelectedCurrency(currentCurrency)
        this.adapter.notifyItemRangeChanged(0, this.currencyList.size)
    }

    /**
     * The view event is sent before the base show runs.
     */
    override fun show(): BasePopupView? {
        SensorsTracker.trackWithProperties(
            "SwitchCurrency_View", JSONObject().apply {
                put("tab_name", tabName ?: "")
                put("account_currency", currentCurrency ?: "")
            }
        )
        return super.show()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        SensorsTracker.trackWithProperties(
            "SwitchCurrency_Click", JSONObject().apply {
                // position must be a valid index into currencyList, because nothing here checks
                // the range.
                put("account_currency", currencyList[position].value)
                put("tab_name", tabName ?: "")
            }
        )
        onSelectCurrencyListener.invoke(currencyList[position])
        dismiss()
    }

    class Builder(activity: Activity, private val onSelectListener: (WalletCurrencyData) -> Unit) :
        BaseDialogBuilder(activity) {

        private var tabName: String? = null

        fun build(): SwitchCurrencyBottomDialog {
            return super.create() as SwitchCurrencyBottomDialog
        }

        fun setTabName(name: String): Builder {
            this.tabName = name
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            // Passes the builder's activity rather than the context argument; tabName stays null
            // unless setTabName was called.
            val dialog = SwitchCurrencyBottomDialog(activity, onSelectListener,tabName)
            return dialog
        }
    }
}
