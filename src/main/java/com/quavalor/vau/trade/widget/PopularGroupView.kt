/*
 * A home-page "popular" section that shows products in a RecyclerView, plus a footer link to the
 * explore market tab, a loading skeleton, and status views for empty data, network error,
 * maintenance and no market data. Data arrives through setData, failures through handError and
 * loading through setLoading. Each state method calls resetViews first, so at most one of list,
 * skeleton or status is visible, and then reveals the title and group. A HomePage passed to inject
 * handles retry requests and provides the delegate used for item and footer clicks.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.bean.NoticeMarketSettingBean
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.event.StickyEvent
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FootRecyclerHomepageViewMoreBinding
import com.quavalor.vau.trade.databinding.LayoutHomeGroupPopularViewBinding
import com.torrovo.ui.R as UiR
import unnamed.AppEventBus
import unnamed.AppRouter
import unnamed.BaseRecyclerAdapter
import unnamed.GroupDelegate
import unnamed.HomeGroup
import unnamed.HomePage
import unnamed.MarketErrors
import unnamed.PopularAdapter
import unnamed.ProductCallback
import unnamed.SpaceItemDecoration
import unnamed.StringProvider
import unnamed.click
import unnamed.updateVisibility

class PopularGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ProductCallback, HomeGroup {

    private val binding: LayoutHomeGroupPopularViewBinding =
        LayoutHomeGroupPopularViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Lazily created, but the init block touches it, so it exists as soon as the view is
     * constructed.
     */
    private val adapter by lazy {
        PopularAdapter(context)
    }

    /**
     * Inflated with the RecyclerView as parent for layout params but not attached; addFooterView
     * attaches it.
     */
    private val footView: FootRecyclerHomepageViewMoreBinding by lazy {
        FootRecyclerHomepageViewMoreBinding.inflate(
            LayoutInflater.from(context), binding.mRecyclerView, false
        )
    }

    /**
     * Null until inject, so clicks and retries before then have no effect beyond navigation.
     */
    private var homePage: HomePage? = null

    init {
        binding.titleView.setUp(StringProvider.getString(R.string.popular), false)
        binding.titleView.setBottomHeight()
        binding.mRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimension(UiR.dimen.dimensions_spacing_inset_sm),
                1
            )
        )
        binding.mRecyclerView.setHasFixedSize(true)
        binding.mRecyclerView.isNestedScrollingEnabled = false
        binding.mRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (binding.mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.mRecyclerView.adapter = adapter

        binding.mRecyclerView.addFooterView(footView.root)
        // Here the delegate hears about the click before navigation, the reverse of the order used
        // in MyWatchListGroupView.
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val item = adapter.getItem(position)
                if (item !is ShareProductData) {
                    return
                }
                getDelegate()?.onPopularItemClick(item, position)
                val bundle = Bundle().apply {
                    putString("param_product_name", item.symbol)
                }
                AppRouter.navigation("/trade/kline", bundle)
            }
        })
        // Retry only asks the home page to refresh; this view does not reload itself.
        binding.statusView.setOnRefreshNetworkClick {
            homePage?.requestRefresh()
        }

        footView.tvMore.click {
            // Unlike the watch list footer, this selects main tab 1, sets no market filter, and
            // sends the explore title with -1.
            SpManager.setMainTab(1)
            AppEventBus.getDefault().post(
                StickyEvent(
                    "main_show_item_market",
                    NoticeMarketSettingBean(resources.getString(R.string.explore), -1)
                )
            )
            getDelegate()?.onPopularViewMore()
        }
    }

    override fun callBack(product: Any?): Any? {
        return null
    }

    fun getDelegate(): GroupDelegate? {
        return homePage?.delegate
    }

    fun handError(error: Exception) {
        when (error) {
            is MarketErrors.NetworkError -> {
                showNetworkErrorState()
            }

            is MarketErrors.Maintenance -> {
                showMarketMaintenance()
            }

            is MarketErrors.NoMarketData -> {
                showNoMarketData()
            }

            else -> {
                // Any exception that is not one of the three MarketErrors types shows the network
                // error view.
                showNetworkErrorState()
            }
        }
    }

    override fun hiddenGroupView() {
        resetViews()
        this.updateVisibility(View.GONE)
    }

    override fun hideSkeleton() {
        binding.mSkeletonView.hideSkeleton()
    }

    fun inject(homePage: HomePage) {
        this.homePage = homePage
    }

    /**
     * The list, status and skeleton are hidden, but the title and the group's own visibility are
     * left as they are.
     */
    fun resetViews() {
        binding.apply {
            mRecyclerView.updateVisibility(View.GONE)
            statusView.hide()
            mSkeletonView.hideSkeleton()
        }
    }

    fun refresh(refreshAll: Boolean = false) {
        // Items are refreshed only while the group and list are both visible.
        if (isListVisible()) {
            adapter.refreshItems(refreshAll)
        }
    }

    /**
     * @param dataList if dataList is empty or null,will hide this
     */
    fun setData(dataList: List<ShareProductData>? = null) {
        // Both null and an empty list remove the whole section rather than showing the empty-data
        // status.
        if (dataList.isNullOrEmpty()) {
            hiddenGroupView()
            return
        }
        // Items are set before showList, so the list is filled by the time it becomes visible.
        adapter.setItems(dataList)
        showList()
    }

    override fun setLoading() {
        showGroupView()
    }

    override fun showGroupView() {
        // showSkeleton also resets and makes the group visible; the extra calls here have no
        // further effect.
        resetViews()
        showSkeleton()
        this.updateVisibility(View.VISIBLE)
    }

    fun showMarketMaintenance() {
        binding.apply {
            if (statusView.isMaintenanceVisible) {
                return
            }
            resetViews()
            statusView.showMaintenance()
            showContentViews()
        }
    }

    fun showNoDataView() {
        binding.apply {
            if (statusView.isEmptyDataVisible) {
                return
            }
            resetViews()
            statusView.showEmptyData()
            showContentViews()
        }
    }

    override fun showSkeleton() {
        binding.apply {
            resetViews()
            // INVISIBLE keeps the title's space while the skeleton shows; showContentViews turns
            // it back to VISIBLE.
            titleView.updateVisibility(View.INVISIBLE)
            mSkeletonView.showSkeleton()
            this@PopularGroupView.updateVisibility(View.VISIBLE)
        }
    }


    private fun isListVisible(): Boolean {
        // Checks the group and the RecyclerView together, since either one being hidden means
        // nothing is on screen.
        return this.visibility == VISIBLE && binding.mRecyclerView.visibility == VISIBLE
    }

    private fun showContentViews() {
        binding.titleView.updateVisibility(View.VISIBLE)
        updateVisibility(View.VISIBLE)
    }

    private fun showNoMarketData() {
        binding.apply {
            if (statusView.isNoMarketDataVisible) {
                return
            }
            resetViews()
            statusView.showNoMarketData()
            showContentViews()
        }
    }

    private fun showNetworkErrorState() {
        binding.apply {
            // Returning early when this error is already shown skips a redundant reset.
            if (statusView.isNetworkErrorVisible) {
                return
            }
            resetViews()
            statusView.showNetworkError()
            showContentViews()
        }
    }

    private fun showList() {
        binding.apply {
            resetViews()
            mRecyclerView.updateVisibility(View.VISIBLE)
            showContentViews()
        }
    }

}
