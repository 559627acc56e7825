/*
 * Combines a dashboard, an indicator value list and an optional summary card under one title.
 * setData forwards the same bean and product to the dashboard and value list and keeps the product
 * and direction for the title-click event. The summary card lives in a view stub whose reference
 * is captured by an inflate listener registered in onFinishInflate, so bindAiSummary can only fill
 * the card once the stub has been inflated.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.KlineIndicatorsBean
import com.quavalor.vau.home.databinding.ReachKlineAnalysisMergeIndicatorsBinding
import com.quavalor.vau.language.R
import unnamed.EventTracker
import unnamed.setDebouncedClickListener

/**
 * 指标组合视图
 * 合并了 Dashboard 和 ValueView (列表)
 */
class IndicatorsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ReachKlineAnalysisMergeIndicatorsBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var productData: ShareProductData? = null
    private var direction: String? = null

    private var summaryView: IndicatorsSummaryView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupSummaryStub()
        initListener()
    }

    private fun setupSummaryStub() {
        // The cast yields null if the inflated view is not an IndicatorsSummaryView, in which case
        // bindAiSummary only toggles visibility.
        binding.mVsSummary.setOnInflateListener { _, inflated ->
            summaryView = inflated as? IndicatorsSummaryView
        }
    }

    private fun initListener() {
        binding.tvTitle.setDebouncedClickListener {
            showIndicatorsDialog()
            // The event is tracked even when the dialog is skipped because the context is not an
            // Activity.
            EventTracker.trackIndicatorsInfoClick(productData, direction)
        }
    }

    private fun showIndicatorsDialog() {
        val activity = context as? Activity ?: return
        BottomContentDialog.Builder(activity)
            .setTitleText(context.getString(R.string.indicators))
            .setContent(context.getString(R.string.the_score_is_it_price_forecast))
            .create()
            .showDialog()
    }

    fun bindAiSummary(visible: Boolean, text: String?, bearishPct: String?, bullishPct: String?) {
        // Making the stub visible inflates it on first use, and the inflate listener sets
        // summaryView synchronously, so the two calls below reach the card within this same call;
        // if the first call hides it, summaryView stays null and they are skipped.
        binding.mVsSummary.visibility = if (visible) VISIBLE else GONE
        summaryView?.setSummaryText(text)
        summaryView?.bindRatio(bearishPct, bullishPct)
    }

    /**
     * 设置指标数据
     * 数据会同时传递给 Dashboard 和 ValueView 进行展示
     */
    fun setData(bean: KlineIndicatorsBean?, productData: ShareProductData?) {
        this.productData = productData
        direction = bean?.direction

        // 将数据同时分发给两个子 view
        binding.dashboardView.setData(bean, productData)
        binding.valueView.setData(bean, productData)
    }

    fun setOnPeriodSelectedListener(listener: ((period: String, position: Int) -> Unit)?) {
        binding.dashboardView.setOnPeriodSelectedListener(listener)
    }

}
