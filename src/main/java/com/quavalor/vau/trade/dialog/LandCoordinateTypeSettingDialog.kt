/*
 * Shows a landscape drawer for choosing the TradingView chart's coordinate type. `setContentView`
 * sets up the list and attaches an adapter, which is created lazily on that first access. The
 * adapter preselects the type saved in `KLineSettingsHolder` and, on a tap, marks the new label,
 * passes the label and type to `coordinateTypeClickListener`, and dismisses. The listener is read
 * at tap time, so it may be set after the dialog is built.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.PopupLandCoordinateTypeSettingBinding
import com.quavalor.vau.trade.kchart.tradingview.BaseDrawerTradingViewSettingDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R as UiR
import unnamed.DensityUtils
import unnamed.Dimens2
import unnamed.KLineSettingsHolder
import unnamed.KlineItemSelectAdapter
import unnamed.SpacingItemDecoration

/**
 * K线 TradingView 设置中"坐标类型"选择抽屉（横屏）。
 */
@SuppressLint("ViewConstructor")
class LandCoordinateTypeSettingDialog private constructor(context: Context) :
    BaseDrawerTradingViewSettingDialog<PopupLandCoordinateTypeSettingBinding>(
        context,
        PopupLandCoordinateTypeSettingBinding::inflate
    ) {

    /**
     * @param string 显示的名称
     * @param type 坐标类型
     */
    private var coordinateTypeClickListener: ((string: String, type: Int) -> Unit)? = null

    /**
     * The entries are pairs: `first` is a string resource id used as the display label, and
     * `second` is the type value compared with the saved `coordinateType`. If there are no saved
     * settings or no entry matches, the linear label is preselected.
     */
    private val coordinateTypeAdapter by lazy {
        KlineItemSelectAdapter().apply {
            setList(Dimens2.getCoordinateTypes())
            val selectItem =
                Dimens2.getCoordinateTypes().find { it.second == KLineSettingsHolder.getSettings()?.coordinateType }
            setSelectedItem(context.getString(selectItem?.first ?: R.string.linear))
            // Inside this lambda, `data` is the adapter's item list, and a position outside it is
            // ignored. The listener gets the label that was just selected, or an empty string if
            // `selectedItem` is null.
            setOnItemClickListener { _, _, position ->
                val data = data.getOrNull(position) ?: return@setOnItemClickListener
                setSelectedItem(context.getString(data.first))
                coordinateTypeClickListener?.invoke(selectedItem ?: "", data.second)
                notifyDataSetChanged()
                dismiss()
            }
        }
    }

    override fun setContentView() {
        super.setContentView()
        // Tapping the title closes the drawer without changing the selection.
        mContentBinding.tvCoordinateTypeTitle.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mContentBinding.rvCoordinateType.layoutManager =
            WrapContentLinearLayoutManager(context)
        // Item spacing is asymmetric: `inset_lg` on the left and `inset_xl` on the right.
        mContentBinding.rvCoordinateType.addItemDecoration(
            SpacingItemDecoration(
                left = DensityUtils.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_lg),
                right = DensityUtils.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_xl)
            )
        )
        mContentBinding.rvCoordinateType.adapter = coordinateTypeAdapter
    }

    fun setCoordinateTypeClickListener(coordinateTypeClickListener: (string: String, type: Int) -> Unit) {
        this.coordinateTypeClickListener = coordinateTypeClickListener
    }

    class Builder(activity: Activity) : BaseDrawerTradingViewSettingDialog.Builder(activity) {
        override fun createDialog(context: Context): LandCoordinateTypeSettingDialog {
            // Uses the builder's activity context and ignores the `context` argument.
            return LandCoordinateTypeSettingDialog(getActivityContext())
        }

        fun buildDialog(): LandCoordinateTypeSettingDialog {
            return build() as LandCoordinateTypeSettingDialog
        }
    }

    /**
     * This drawer neither handles the soft keyboard nor sends a dismiss report.
     */
    override fun isNeedHandleSoftKeyboard(): Boolean = false
    override fun isNeedDismissReport() = false
}
