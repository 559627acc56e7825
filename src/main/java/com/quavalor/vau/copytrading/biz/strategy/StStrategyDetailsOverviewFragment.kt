/*
 * Shows strategy chart details in a WebView and answers pop-up requests sent by the page's
 * JavaScript. The strategy id, offer id and offer code travel in the argument bundle built by
 * newInstance and are read back in onRestoreState. initData passes them to the web helper's
 * loadDetails. initView attaches the WebView with a JsBridge whose webPopupEvent parses a JSON
 * code and opens a text dialog, an info list dialog or a year picker. Choosing a year sends
 * selectYearEvent back to the page and saves the chosen index, and onDestroy releases the web
 * helper.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.databinding.FragmentStStrategyDetailsOverviewBinding
import com.quavalor.vau.copytrading.net.entities.StrategyDetailsChartData
import com.quavalor.vau.copytrading.net.entities.StrategyDetailsChartResBean
import com.quavalor.vau.language.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ToastHelper
import unnamed.HelpUrlProvider
import unnamed.WebHelper

/**
 * 策略详情 - 图表
 */
class StStrategyDetailsOverviewFragment :
    BaseMvvmBindingFragment<FragmentStStrategyDetailsOverviewBinding>() {

    companion object {
        /**
         * The bundle keys must match the ones read in onRestoreState; a null id is stored as null
         * and read back as null.
         */
        fun newInstance(strategyId: String?, offerId: String?, offerCode: String?) =
            StStrategyDetailsOverviewFragment().apply {
                arguments = bundleOf(
                    "strategy_id" to strategyId,
                    "offer_id" to offerId,
                    "offer_code" to offerCode
                )
            }
    }

    /**
     * These stay null if the fragment was created without arguments, and are passed as-is to
     * loadDetails.
     */
    var strategyId: String? = null
    var offerId: String? = null
    var offerCode: String? = null

    // ============================================================
    // 工具类（懒加载）
    // ============================================================
    private val webHelper: WebHelper by lazy { createWebHelper() }

    /**
     * Each builder is created on first use and then kept, so later dialogs reuse the same builder
     * instance; requireActivity throws if the first use happens while the fragment is detached.
     */
    val contentDialogBuilder: BottomContentDialog.Builder by lazy { createContentDialogBuilder() }
    val infoListDialogBuilder: BottomInfoListDialog.BottomInfoListBuilder by lazy { createInfoListDialogBuilder() }
    val selectListDialogBuilder: BottomSelectListDialog.Builder by lazy { createSelectListDialogBuilder() }

    private fun createContentDialogBuilder(): BottomContentDialog.Builder = BottomContentDialog.Builder(requireActivity())
    private fun createInfoListDialogBuilder(): BottomInfoListDialog.BottomInfoListBuilder = BottomInfoListDialog.BottomInfoListBuilder(requireActivity())
    /**
     * The return title is set only once, when the select list builder is first created.
     */
    private fun createSelectListDialogBuilder(): BottomSelectListDialog.Builder = BottomSelectListDialog.Builder(requireActivity()).setTitle4(getString(R.string._return))

    private fun createWebHelper(): WebHelper = WebHelper(requireActivity())

    // ============================================================
    // 通用方法
    // ============================================================

    private fun showContentDialog(content: String, title: String) {
        contentDialogBuilder.setTitleText(title).setContent6(content).create().showDialog()
    }

    fun showInfoListDialog(list: List<HintLocalData>, title: String) {
        infoListDialogBuilder.setTitle6(title).setDataList2(list).build().showDialog()
    }

    // ============================================================
    // Fragment 生命周期
    // ============================================================

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // The values are taken from the fragment arguments, not from savedInstanceState, so they
        // are the same on every restore.
        arguments?.apply {
            strategyId = getString("strategy_id")
            offerId = getString("offer_id")
            offerCode = getString("offer_code")
        }
    }

    override fun initData() {
        val url = HelpUrlProvider.getUrl()

        webHelper.loadDetails(url, strategyId, offerId, offerCode)
        // attach is called with showLoadDialog = false, so the load dialog comes from here and is
        // closed by the onLoadingFinished callback.
        showLoadDialogForTouchPenetrate()
    }

    override fun initView() {
        webHelper.attach(
            webView = binding.mNestedScrollView,
            bridge = JsBridge(),
            showLoadDialog = false,
            onLoadingFinished = { hideLoadDialog() }
        )
    }

    override fun onDestroy() {
        // The web helper is released before the base class tears down.
        webHelper.release()
        super.onDestroy()
    }

    // ============================================================
    // JS 交互
    // ============================================================

    inner class JsBridge {
        /**
         * This annotation exposes the method to the page's JavaScript; such calls arrive on a
         * WebView thread rather than the main thread.
         */
        @JavascriptInterface
        fun webPopupEvent(paramData: String) {
            // Input that cannot be parsed gives null, which falls through to the empty else
            // branch, so nothing is shown.
            val resBean = GsonUtil.parseStringOrNull(paramData, StrategyDetailsChartResBean::class.java)
            // Each listed code maps to a fixed title and body; any other code or a null bean is
            // ignored.
            when (resBean?.code) {
                1 -> showContentDialog(getString(R.string.the_risk_band_the_including_volatility_leverage_and_risk_bands), getString(R.string.monthly_risk_band))
                2 -> showContentDialog(getString(R.string.the_most_significant_this_trader), getString(R.string.max_drawdown))
                3 -> showContentDialog(getString(R.string.change_in_the_7_days), getString(R.string.copiers_last_7_days))
                4 -> showContentDialog(getString(R.string.shows_the_total_the_profitable_orders), getString(R.string.trades_stats))
                5 -> showInfoListDialog(
                    listOf(
                        HintLocalData(getString(R.string.active_since), getString(R.string.when_the_copy_was_created)),
                        HintLocalData(getString(R.string.settlement_frequency), getString(R.string.the_profit_sharing_amount_settlement_cycle)),
                        HintLocalData(getString(R.string.average_holding_time_hours), getString(R.string.average_time_spent_per_order)),
                        HintLocalData(getString(R.string.trades_per_week), getString(R.string.average_number_of_trades_per_week)),
                        HintLocalData(getString(R.string.profitable_weeks), getString(R.string.percentage_of_profitable_weeks_since_trading))
                    ),
                    getString(R.string.old_others)
                )
                8 -> showContentDialog(getString(R.string.the_sum_of_a_strategy), getString(R.string.copy_asset_under_management))
                9 -> {
                    // With no years the picker is not shown at all.
                    val yearList = resBean?.data?.yearList
                    if (yearList.isNullOrEmpty()) return

                    val selectedYear = resBean?.data?.selectedYear
                    // For example, with yearList [2022, 2023, 2024] and selectedYear 2023 the
                    // index is 1; a null or unmatched year gives -1, and the picker then opens at
                    // 0.
                    val index = selectedYear?.let { current -> yearList.indexOfFirst { it == current } } ?: -1

                    // The code passed here is 9, and onYearSelected sends it back to the page
                    // unchanged.
                    showYearPicker(resBean?.code ?: 0, yearList.map { it.toString() }, if (index != -1) index else 0)
                }
                10 -> showContentDialog(getString(R.string.returns_of_0_the_statistics), getString(R.string.strategy_return_statistics))
                11 -> {
                    val message = resBean?.message
                    if (!message.isNullOrEmpty()) {
                        // The toast is posted to the main dispatcher because this bridge method
                        // runs off the main thread.
                        lifecycleScope.launch(Dispatchers.Main) {
                            ToastHelper.show(message)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    // ============================================================
    // 年份选择器
    // ============================================================

    fun showYearPicker(code: Int, yearList: List<String>, selectedIndex: Int) {
        selectListDialogBuilder
            .addData(yearList)
            .setSelectIndex2(selectedIndex)
            .setOnItemClickListener2 { position -> onYearSelected(yearList, code, position) }
            .build().showDialog()
    }

    private fun onYearSelected(yearList: List<String>, code: Int, selectedIndex: Int) {
        // An out-of-range position gives null, so the page then receives no selected year.
        val selectedData = yearList.getOrNull(selectedIndex)
        // For example, picking position 2 of ["2022","2023","2024"] builds code 9 with
        // selectedYear "2024".
        val resBean = StrategyDetailsChartResBean(code = code, data = StrategyDetailsChartData(selectedYear = selectedData))
        val json = GsonUtil.toJson(resBean)

        webHelper.callJs("selectYearEvent", json)
        // The list position is stored, not the year text.
        SpManager.saveReturnRateCycle(selectedIndex)
    }
}
