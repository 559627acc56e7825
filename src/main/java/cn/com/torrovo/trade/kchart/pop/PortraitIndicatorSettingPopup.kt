/*
 * Offers two lists of indicator names, main and sub, in a bottom popup and reports a new pick to
 * one callback as (0, name) for main or (1, name) for sub. The lazy adapters take their names from
 * KLineSettingStore, are marked with the stored picks on each show, and D binds the layout,
 * attaches them and wires the taps.
 */
package cn.com.torrovo.trade.kchart.pop

import cn.com.torrovo.R
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import unnamed.KLineIndicatorAdapter
import unnamed.KLineSettingStore
import unnamed.PopupPortraitIndicatorSettingBinding

/**
 * Bottom popup for choosing the main and sub chart indicators in portrait mode.
 */
class PortraitIndicatorSettingPopup protected constructor() : BottomPopupView(null) {
    /**
     * Null until setOnIndicatorSelect is called; taps still move the adapter selection without it.
     */
    private var indicatorSelectListener: ((Int, String) -> Unit)? = null

    fun setOnIndicatorSelect(listener: (Int, String) -> Unit) {
        indicatorSelectListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_portrait_indicator_setting
    }

    override fun D() {
        super.D()
        binding = PopupPortraitIndicatorSettingBinding.bind(popupImplView)
        binding?.rvMain?.adapter = mainAdapter
        binding?.rvSub?.adapter = subAdapter

        mainAdapter.setOnItemClickListener { _, _, position ->
            val item = mainAdapter.getItem(position) as String
            // Tapping the already selected name does nothing, so the callback fires only on a real
            // change.
            if (item != mainAdapter.selectedIndicator()) {
                mainAdapter.selectIndicator(item)
                indicatorSelectListener?.invoke(0, item)
            }
        }
        subAdapter.setOnItemClickListener { _, _, position ->
            val item = subAdapter.getItem(position) as String
            if (item != subAdapter.selectedIndicator()) {
                subAdapter.selectIndicator(item)
                indicatorSelectListener?.invoke(1, item)
            }
        }
    }

    override fun show(): BasePopupView {
        // Marking the stored picks calls the adapters directly rather than the click listeners, so
        // it reports nothing.
        applySavedSelection()
        return super.show()
    }

    private fun applySavedSelection() {
        KLineSettingStore.settingData?.let {
            mainAdapter.selectIndicator(it.mainChartName)
            subAdapter.selectIndicator(it.subChartName)
        }
    }

    private var binding: PopupPortraitIndicatorSettingBinding? = null
    /**
     * Lazy, so the store's name list is read on first use, not when the popup is constructed.
     */
    private val mainAdapter by lazy {
        KLineIndicatorAdapter(KLineSettingStore.mainIndicatorNames)
    }
    private val subAdapter by lazy {
        KLineIndicatorAdapter(KLineSettingStore.subIndicatorNames)
    }
}
