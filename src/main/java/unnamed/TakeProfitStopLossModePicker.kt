/*
 * Shows a bottom list dialog of take-profit/stop-loss compute modes built by
 * OrderPriceUtils.buildPnlOptions, with the view's current mode selected. On a pick it calls
 * onModeSelected. Only when the mode differs does it also set view.currentComputeMode and call
 * onModeChanged. The dialog is closed either way.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.common.widget.dialog.BottomItemBean
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.widget.TakeProfitStopLossItemView

/**
 * 止盈止损计算模式选择
 */
class TakeProfitStopLossModePicker(
    private val activity: FragmentActivity,
    private val view: TakeProfitStopLossItemView,
    private val onModeSelected: (ComputeMode) -> Unit = {},
    private val onModeChanged: (ComputeMode) -> Unit
) {
    /**
     * 获取所有可选的盈亏操作模式及其对应的ComputeMode
     */
    private val modeMap: LinkedHashMap<BottomItemBean, ComputeMode> by lazy {
        OrderPriceUtils.buildPnlOptions(activity)
    }

    /**
     * 获取选项列表
     */
    private val items: List<BottomItemBean> by lazy { modeMap.keys.toList() }

    /**
     * 创建适配器，并设置选中状态和点击事件
     */
    private val adapter: ModeAdapter by lazy {
        // Built once, on the first show, so the initial selection index reflects the mode at that
        // time and later shows reuse it.
        ModeAdapter(items, indexOfCurrentMode()).apply {
            setOnItemClickListener { _, bean ->
                val selectedMode = modeMap[bean] ?: return@setOnItemClickListener
                onModeSelected(selectedMode)
                // 如果选择的模式与当前模式相同，则只关闭对话框
                if (view.currentComputeMode == selectedMode) {
                    dialog?.dismissDialog()
                } else {
                    view.currentComputeMode = selectedMode
                    onModeChanged(selectedMode)
                    dialog?.dismissDialog()
                }
            }
        }
    }

    /**
     * 获取当前盈亏操作模式在选项中的位置
     */
    private fun indexOfCurrentMode(): Int {
        // Returns -1 when the current mode is not among the options.
        return modeMap.values.toList().indexOf(view.currentComputeMode)
    }

    private var dialog: BottomListDialog? = null

    /**
     * 构建并显示底部列表对话框，标题为"止盈/止损设置"，适配器为 adapter
     */
    fun show() {
        // A new dialog is built on every call but shares the one adapter, and the click listener
        // dismisses whichever dialog was assigned last.
        dialog = BottomListDialog.Builder(activity)
            .setTitle3(activity.getString(R.string.tp_slash_sl_settings))
            .setAdapter2(adapter)
            .create()
        dialog?.showDialog()
    }
}
