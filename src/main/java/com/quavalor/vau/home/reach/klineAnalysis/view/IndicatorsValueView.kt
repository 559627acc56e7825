/*
 * Shows indicator rows for one of two lists, moving averages or technicals, chosen through a tab
 * strip, plus a last-updated line. setData stores both lists and shows the one matching
 * selectedTab, so the chosen tab survives data refreshes, while a tab click swaps the shown list
 * without new data. A missing or empty list is replaced by four blank placeholder rows. Both
 * RecyclerViews are wired in onFinishInflate, tabs first, so rows only reach the screen when the
 * view was inflated from XML.
 */
package com.quavalor.vau.home.reach.klineAnalysis.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.KlineIndicatorItemBean
import com.quavalor.vau.business.trade.bean.KlineIndicatorsBean
import com.quavalor.vau.home.databinding.ReachKlineAnalysisMergeIndicatorsValueBinding
import com.quavalor.vau.language.R
import unnamed.Dimens
import unnamed.EventTracker
import unnamed.IndicatorAdapter
import unnamed.SpacingItemDecoration
import unnamed.TabAdapter
import unnamed.onItemClickThrottled

/**
 * 指标数值视图
 * 包含 Tab 切换 (均线/指标) 和列表展示
 */
class IndicatorsValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object

    private val binding = ReachKlineAnalysisMergeIndicatorsValueBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var selectedTab: Int = 0 // 0: 均线, 1: 指标
    private var productData: ShareProductData? = null

    /**
     * Direction from the latest data, kept only to pass along with the tab-click event.
     */
    private var direction: String? = null

    private val adapter by lazy { IndicatorAdapter() }
    private val tabAdapter by lazy { TabAdapter() }

    private val tabList by lazy {
        listOf(
            context.getString(R.string.moving_average),
            context.getString(R.string.technical_indicators)
        )
    }

    private var movingAverages: List<KlineIndicatorItemBean> = emptyList()
    private var technicals: List<KlineIndicatorItemBean> = emptyList()
    /**
     * One shared list of four default beans, used for either tab when its data is missing or
     * empty.
     */
    private val placeholderItems = List(4) { KlineIndicatorItemBean() }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupTabRecyclerView()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                Dimens.dividerSpacing(),
                1
            )
        )
    }

    private fun setupTabRecyclerView() {
        binding.mTabRecyclerView.adapter = tabAdapter
        (binding.mTabRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.mTabRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                Dimens.tabSpacing(),
                Dimens.edgeSpacing(),
                bottom = Dimens.edgeSpacing(),
                lastItemSpacing = 0
            )
        )
        tabAdapter.setList(tabList)
        tabAdapter.onItemClickThrottled { _, _, i ->
            if (i == tabAdapter.selectedPosition()) return@onItemClickThrottled
            tabAdapter.selectPosition(i)
            // 切换 Tab 时切换数据
            selectedTab = i
            // Index 1 picks technicals and any other index falls back to moving averages, matching
            // the order of tabList.
            val currentList = if (selectedTab == 1) technicals else movingAverages
            adapter.setList(currentList)
            EventTracker.trackIndicatorTabClick(productData, i, direction)
        }
    }

    fun setData(bean: KlineIndicatorsBean?, productData: ShareProductData?) {
        this.productData = productData
        direction = bean?.direction
        // A null bean, a null list or an empty list all yield the placeholders, so the list never
        // shows zero rows.
        movingAverages = bean?.movingAverages?.takeIf { it.isNotEmpty() } ?: placeholderItems
        technicals = bean?.technicals?.takeIf { it.isNotEmpty() } ?: placeholderItems
        val displayList = if (selectedTab == 1) technicals else movingAverages
        // Digits are passed before the list so rows bound by setList use the new product's digits
        // value.
        adapter.updateDigits(productData?.digits)
        adapter.setList(displayList)
        val snapshotTime = bean?.snapshotTime
        // A null, empty or whitespace-only snapshot time hides the line instead of showing a bare
        // label.
        if (!snapshotTime.isNullOrBlank()) {
            binding.tvLastUpdated.visibility = View.VISIBLE
            binding.tvLastUpdated.text = context.getString(R.string.last_updated_at) + " " + snapshotTime
        } else {
            binding.tvLastUpdated.visibility = View.GONE
        }
    }
}
