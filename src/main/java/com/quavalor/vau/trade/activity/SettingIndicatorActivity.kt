/*
 * Shows the chart indicator list, where tapping a row opens that indicator's detail route and the
 * right-side switch adds or removes it through the view model. Toggling sets a dirty flag. On
 * leaving, by the header icon or back press, saveAndExit writes the main-chart and sub-chart
 * indicator types to SpManager under a per-user key and returns RESULT_OK, but only when the flag
 * is set. Without changes it finishes with no writes and no result.
 */
package com.quavalor.vau.trade.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.trade.databinding.ActivitySettingIndicatorBinding
import com.quavalor.vau.trade.viewmodel.SettingIndicatorViewModel
import unnamed.ChartIndicatorAdapter
import unnamed.KLineIndicatorHelper
import unnamed.Logger4
import unnamed.RouterLauncher
import unnamed.TradeAnalyticsTracker
import unnamed.UserSession
import unnamed.stringOrDefault

/**
 * 指标设置列表的页面。
 */
class SettingIndicatorActivity : BaseMvvmActivity<ActivitySettingIndicatorBinding, SettingIndicatorViewModel>() {
    // ---------------------------
    // 成员变量
    // ---------------------------
    private var hasChanged: Boolean = false
    /**
     * Built lazily from the view model's indicatorList; after each toggle the whole list is
     * redrawn with notifyDataSetChanged.
     */
    val adapter: ChartIndicatorAdapter by lazy { createAdapter() }

    // ========================== 生命周期 ==========================


    @SuppressLint("SetTextI18n")
    override fun initView() {
        // 设置列表布局
        mBinding.mRlvSetting.layoutManager = LinearLayoutManager(this)
        mBinding.mRlvSetting.setAdapter(adapter)
    }

    override fun initListener() {
        mBinding.mHeaderBar.setLeadingIconClickListener { onBackClicked() }
        adapter.setItemClickListener { position ->
            onItemClicked(position)
        }
        adapter.setOperationClickListener { position ->
            onItemToggled(position)
        }
    }

    /**
     * The back-press hook runs the same save path as the header back icon.
     */
    override fun handleBackPressEvent() {
        saveAndExit()
    }

    /**
     * 列表点击：进入指标详情
     */
    private fun onItemClicked(position: Int) {
        // A position outside indicatorList is ignored.
        val itemBean = mViewModel.indicatorList.getOrNull(position) ?: return
        val indicatorType = itemBean.type.stringOrDefault()
        // Only indicator types that KLineIndicatorHelper supports open the detail route; other
        // rows do nothing on tap.
        KLineIndicatorHelper.isSupportedIndicator(indicatorType)
            .takeIf { it }
            ?.let {
                RouterLauncher.postOpenWithParam(
                    "/trade/indicatorDetail",
                    "param_indicator_type",
                    itemBean.type.stringOrDefault()
                )
            }
    }

    /**
     * 右侧开关：增删指标后刷新列表
     */
    private fun onItemToggled(position: Int) {
        // Marked dirty before the result is known, so even a toggle that returns null still causes
        // a save on exit.
        hasChanged = true
        // true means the indicator was added and false that it was removed; null skips the
        // analytics event below.
        val isOk = mViewModel.operationClickChangeData(position)
        adapter.notifyDataSetChanged()
        if (isOk == null) {
            return
        }
        val mode = if (isOk) "Add" else "Delete"
        TradeAnalyticsTracker.trackIndicatorSettings(mode)
    }

    // ========================== 私有方法 ==========================

    private fun createAdapter(): ChartIndicatorAdapter {
        return ChartIndicatorAdapter(
            this,
            mViewModel.indicatorList
        )
    }

    private fun onBackClicked() {
        saveAndExit()
    }

    /**
     * 保存当前设置并返回
     */
    fun saveAndExit() {
        // Leaving without any toggle writes nothing and sets no result.
        if (!hasChanged) {
            finish()
            return
        }

        // 保存主图指标
        val key = if (UserSession.isLoggedIn()) {
            UserSession.userId().toString() + "_"
        } else {
            "default_"
        }
        // Items with dataType 3 are the main-chart indicators; their types are stored in list
        // order as one JSON array.
        mViewModel.indicatorList
            .filter { it.dataType == 3 }
            .map { it.type }
            .toMutableList()
            .also { mainList ->
                val mainJson = GsonUtil.toJson(mainList)
                Logger4.logVerbose(
                    "SettingIndicatorActivity",
                    "mainJson---->$mainJson"
                )
                SpManager.saveUsedMainChartIndicators(key, mainJson)
            }

        // 保存子图指标
        mViewModel.indicatorList
            .filter { it.dataType == 8 }
            .map { it.type }
            .toMutableList()
            .also { subList ->
                val subJson = GsonUtil.toJson(subList)
                Logger4.logVerbose(
                    "SettingIndicatorActivity",
                    "subJson---->$subJson"
                )
                SpManager.saveUsedSubChartIndicators(key, subJson)
            }

        // RESULT_OK is returned only on this path, after both lists have been saved.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun registerBackPressEvent(): Boolean {
        return true
    }

    // ========================== 伴生对象 ==========================

    companion object {
        /**
         * Returns the intent without starting it, so the caller decides how to launch it.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingIndicatorActivity::class.java)
        }
    }
}
