/*
 * Shows the settings of one K-line indicator, chosen by the "param_indicator_type" extra, and lets
 * the user reset them or confirm them. initView binds the header, builds an Indicator from the
 * option data, then lists its values. If the helper rejects the type, the MA indicator is built
 * instead. calcResult is the state shared by the build, reset and next steps. Reset rebuilds it
 * from default options, and Next persists its data, emits events and closes the screen.
 */
package com.quavalor.vau.trade.activity

import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.bean.kchart.KLineOptionData
import com.quavalor.vau.trade.databinding.ActivityIndicatorDetailBinding
import com.quavalor.vau.trade.dialog.BottomKlineIndicatorFaqDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.FlowCache
import unnamed.Indicator
import unnamed.ItemListAdapter
import unnamed.KLineIndicatorHelper
import unnamed.KLineOptionStore
import unnamed.KlineIndicatorChangedEvent
import unnamed.KlineIndicatorEvent
import unnamed.Logger4
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

class IndicatorDetailActivity :
    BaseMvvmBindingActivity<ActivityIndicatorDetailBinding>() {

    /**
     * Evaluated on first use. The cached option data is taken if present; otherwise defaults are
     * created and cached, so later reads of the store find the same object.
     */
    private val optionData: KLineOptionData by lazy { loadOptionData() }

    private val indicatorType: String by lazy { readIndicatorType() }

    /**
     * Stays null when setupListAdapter finds no values, and onResetClick then skips updating the
     * list.
     */
    private var indicatorAdapter: ItemListAdapter? = null

    private var calcResult: Indicator? = null

    private fun readIndicatorType(): String =
        intent.getStringExtra("param_indicator_type").stringOrDefault()

    private fun bindHeader() {
        mBinding.clRoot.setOnClickListener(::hideKeyboardOnClick)
        mBinding.mHeaderBar.setTitleText(
            KLineIndicatorHelper.getDisplayName(indicatorType)
        )
        mBinding.mHeaderBar.setLeadingIconClickListener(::onLeadingIconClick)
        mBinding.mHeaderBar.setOnTrailingElementClickListener { onTrailingElementClick(it) }
    }

    private fun hideKeyboardOnClick(view: View) {
        KeyboardUtil.hideKeyboardInWindow(window)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onLeadingIconClick(view: View) {
        finish()
    }

    private fun onTrailingElementClick(index: Int) {
        // No dialog is shown when the helper has no description for this type. The triple's first
        // part becomes the subtitle, and the second and third parts are joined by a blank line.
        val description = KLineIndicatorHelper.getIndicatorDescriptions(this, indicatorType) ?: return
        BottomKlineIndicatorFaqDialog.BottomKlineIndicatorFaqDialogBuilder(this)
            .setSubContent3(description.first)
            .setContent6("${description.second}\n\n${description.third}")
            .create()
            .show()
    }

    /**
     * Does nothing until a result with data exists. The defaults and the transparency of 50 are
     * written into that same data object, a new indicator is built from it, and the list items are
     * replaced only if the rebuild has values.
     */
    private fun onResetClick(view: View) {
        val indicator = calcResult ?: return
        val data = indicator.data ?: return
        val helper = KLineIndicatorHelper
        helper.setDefaultOption(indicatorType, data)
        helper.setTransparencyForAll(data, 50)
        calcResult = helper.createIndicator(this, indicatorType, data)
        val list = calcResult?.values ?: return
        indicatorAdapter?.setItems(list)
    }

    private fun onNextClick(view: View) {
        // Without data nothing is emitted or saved. Otherwise the change event goes out before the
        // data is persisted, and the second event is emitted just before the screen finishes.
        val data = calcResult?.data ?: return
        FlowCache.tryEmit(KlineIndicatorChangedEvent)
        KLineOptionStore.persist(data)

        FlowCache.tryEmit(KlineIndicatorEvent)
        finish()
    }

    private fun loadOptionData(): KLineOptionData =
        KLineOptionStore.cachedOptionData()
            ?: KLineOptionStore.createDefaultOptionData().also {
                KLineOptionStore.cache(it)
            }

    override fun initListener() {
        super.initListener()
        mBinding.tvReset.setDebouncedClickListener { onResetClick(it) }
        mBinding.tvNext.setDebouncedClickListener { onNextClick(it) }
    }

    override fun initView() {
        bindHeader()
        buildIndicator()
        setupListAdapter()
    }

    /**
     * Only IllegalArgumentException triggers the MA fallback. Any other exception propagates out
     * of initView.
     */
    private fun buildIndicator() {
        try {
            calcResult = KLineIndicatorHelper.createIndicator(this, indicatorType, optionData)
        } catch (exception: IllegalArgumentException) {
            // Unsupported indicator type: fall back to MA
            calcResult = KLineIndicatorHelper.createIndicator(this, "MA", optionData)
            Logger4.logThrowable(exception)
        }
    }

    /**
     * When there are no values, no adapter is created or attached, so the list container stays
     * empty.
     */
    private fun setupListAdapter() {
        val list = calcResult?.values ?: return
        indicatorAdapter = ItemListAdapter(list)
        mBinding.mListContainer.setAdapter(indicatorAdapter)
    }
}
