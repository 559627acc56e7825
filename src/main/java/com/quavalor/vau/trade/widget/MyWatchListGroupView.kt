/*
 * A home-page section that shows one of several states: the user's watch list in a RecyclerView, a
 * recommended-products picker, a loading skeleton, or a status view (empty, network error,
 * maintenance, no market data). Results reach it through handleResult, which picks a state from
 * the result code. Each show method first calls resetViews so that at most one of list, picker,
 * skeleton or status is visible, then calls showContentViews to reveal the title and the group.
 * The HomePage passed to inject handles refresh requests and the load dialog, and supplies the
 * delegate for click callbacks. Until inject is called, every homePage and delegate call does
 * nothing.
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
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.databinding.FootRecyclerHomepageViewMoreBinding
import com.quavalor.vau.trade.databinding.LayoutHomeGroupMyWatchListViewBinding
import com.torrovo.ui.R as UiR
import unnamed.AppEventBus
import unnamed.AppRouter
import unnamed.BaseRecyclerAdapter
import unnamed.GroupDelegate
import unnamed.HomeGroup
import unnamed.HomePage
import unnamed.HomeResult
import unnamed.MarketDataStore
import unnamed.MarketErrors
import unnamed.ResultUtils
import unnamed.SpaceItemDecoration
import unnamed.StringProvider
import unnamed.ToastUtils
import unnamed.WatchListAdapter
import unnamed.WatchListManager
import unnamed.click
import unnamed.updateVisibility
import java.util.ArrayList

class MyWatchListGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HomeGroup {

    /**
     * Inflated with this view as the parent, so the layout's views become children of this
     * ConstraintLayout as soon as it is constructed.
     */
    private val binding: LayoutHomeGroupMyWatchListViewBinding =
        LayoutHomeGroupMyWatchListViewBinding.inflate(LayoutInflater.from(context), this)
    private val adapter by lazy {
        WatchListAdapter(context)
    }
    /**
     * Inflated against the RecyclerView for layout params but not attached here; initView attaches
     * it with addFooterView.
     */
    private val footView: FootRecyclerHomepageViewMoreBinding by lazy {
        FootRecyclerHomepageViewMoreBinding.inflate(
            LayoutInflater.from(context),
            binding.mRecyclerView,
            false
        )
    }
    /**
     * Stays null until inject; every use goes through ?. so clicks before then are dropped.
     */
    private var homePage: HomePage? = null

    init {
        initView()
        initListener()
    }

    private fun initListener() {
        binding.apply {
            // The footer passes type 1 while the title click uses the default 0, so onViewMore can
            // tell the two entry points apart.
            footView.tvMore.click {
                clockViewMore(1)
            }
            // Retry does not reload here; it asks the home page to refresh, and the new state
            // arrives later through handleResult.
            statusView.setOnRefreshNetworkClick {
                homePage?.requestRefresh()
            }
        }
    }

    private fun initView() {
        binding.apply {
            titleView.setUp(StringProvider.getString(R.string.watchlist)) {
                clockViewMore()
            }
            titleView.setBottomHeight()
            mRecyclerView.addItemDecoration(
                SpaceItemDecoration(
                    resources.getDimension(UiR.dimen.dimensions_spacing_inset_sm),
                    1
                )
            )
            mRecyclerView.setHasFixedSize(true)
            // Nested scrolling is off so the list does not scroll on its own inside the home page
            // scroll.
            mRecyclerView.isNestedScrollingEnabled = false
            mRecyclerView.layoutManager =
                WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            (mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            mRecyclerView.adapter = adapter
            mRecyclerView.addFooterView(footView.root)
            // Only ShareProductData rows react: the kline page opens with the row's symbol, and
            // then the delegate is told which item and position were clicked.
            adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    val item = adapter.getItem(position)
                    if (item !is ShareProductData) {
                        return
                    }
                    val bundle = Bundle().apply {
                        putString("param_product_name", item.symbol)
                    }
                    AppRouter.navigation("/trade/kline", bundle)
                    getDelegate()?.onWatchListItemClick(
                        item,
                        position
                    )
                }
            })
        }

    }

    private fun showNoDataView() {
        binding.apply {
            // Returning early when the empty view is already shown avoids resetting and redrawing
            // the same state.
            if (statusView.isEmptyDataVisible) {
                return
            }
            resetViews()
            statusView.showEmptyData()
            showContentViews()
        }
    }

    fun showNetworkErrorState() {
        binding.apply {
            if (statusView.isNetworkErrorVisible) {
                return
            }
            resetViews()
            statusView.showNetworkError()
            showContentViews()
        }
    }

    fun showRecommend(recommendList: List<ShareProductData>) {
        binding.apply {
            resetViews()
            // The picker gets its own copy, so later changes to the caller's list do not reach it.
            val data = ArrayList<ShareProductData>().apply { addAll(recommendList) }
            mRecommentView.setData(data)
            mRecommentView.setAddButtonListener { currentList ->
                if (currentList.isEmpty()) {
                    return@setAddButtonListener
                }
                val watchList = MarketDataStore.watchList
                if (watchList.isEmpty()) {
                    return@setAddButtonListener
                }
                val currentListData = ArrayList<ShareProductData>().apply {
                    addAll(currentList)
                }
                WatchListManager.addToWatchList(
                    action = WatchListManager.Action.Add,
                    itemsToToggle = currentListData,
                    updateLoadingState = {
                        if (it) {
                            homePage?.showLoadDialog()
                        } else {
                            homePage?.hideLoadDialog()
                        }
                    },
                    showToast = {
                        if (it) {
                            ToastUtils.show(
                                StringProvider.getString(R.string.added_to_watchlist),
                                ResourcesR.drawable.ic_inset_success
                            )
                        }
                    }
                )

                // The delegate is told as soon as addToWatchList returns, whatever the showToast
                // value turns out to be.
                getDelegate()?.onRecommendChanged(currentList)
            }
            mRecommentView.updateVisibility(View.VISIBLE)
            showContentViews()
        }
    }

    fun showWatchList(watchList: List<ShareProductData>) {
        binding.apply {
            resetViews()
            mRecyclerView.setVisibility(VISIBLE)
            adapter.setItems(watchList)
            showContentViews()
        }
    }

    /**
     * Both the group and the RecyclerView must be VISIBLE, so refresh never updates the adapter
     * while the list is hidden.
     */
    fun isListVisible(): Boolean {
        return visibility == VISIBLE && binding.mRecyclerView.visibility == VISIBLE
    }

    fun inject(homePage: HomePage) {
        this.homePage = homePage
    }

    fun getDelegate(): GroupDelegate? {
        return homePage?.delegate
    }

    fun handleResult(result: HomeResult) {
        // Codes: 10001 loaded, 10002 failed, 10003 loading, 10004 no data; any other code leaves
        // the view as it is.
        when (result.code()) {
            // data loaded
            10001 -> {
                @Suppress("UNCHECKED_CAST")
                val data = ResultUtils.getData(result) as List<ShareProductData>?
                val isOftened = result.data()
                if (isOftened is Boolean && data != null) {
                    if (isOftened) {
                        showRecommend(data)
                    } else {
                        showWatchList(data)
                    }

                }
            }

            // load failed
            10002 -> {
                // Every 10002 result must be a HomeResult.Error, or this cast throws. Exceptions
                // go to handleError; any other Throwable hides the whole group.
                val error = (result as HomeResult.Error).throwable()
                if (error is Exception) {
                    handleError(error)
                    return
                }
                hiddenGroupView()
            }

            // loading
            10003 -> {
                showSkeleton()
            }

            // no data
            10004 -> {
                showNoDataView()
            }

            else -> {}
        }
    }

    override fun hiddenGroupView() {
        resetViews()
        updateVisibility(View.GONE)
    }

    override fun hideSkeleton() {
        binding.mSkeletonView.hideSkeleton()
    }

    fun clockViewMore(type: Int = 0) {
        // Before switching, the main tab is set to 0 and the market filter to "ALL". The sticky
        // event carries the watchlist title and -1.
        SpManager.setMainTab(0)
        SpManager.setMarketFilter("ALL")
        AppEventBus.getDefault()
            .post(
                StickyEvent(
                    "main_show_item_market",
                    NoticeMarketSettingBean(resources.getString(R.string.watchlist), -1)
                )
            )
        getDelegate()?.onViewMore(type)
    }

    fun handleError(error: Exception) {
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
                // Any unknown exception type falls back to the network error view.
                showNetworkErrorState()
            }
        }
    }

    fun refresh(refreshAll: Boolean = false) {
        // The picker and the list are refreshed separately. refreshAll only reaches the list
        // adapter.
        if (visibility == VISIBLE && binding.mRecommentView.visibility == VISIBLE) {
            binding.mRecommentView.refresh()
        }
        if (isListVisible()) {
            adapter.refreshItems(refreshAll)
        }
    }

    /**
     * Only the four content views are hidden; the title and the group's own visibility are left to
     * the caller.
     */
    fun resetViews() {
        binding.apply {
            mRecyclerView.updateVisibility(View.GONE)
            mRecommentView.updateVisibility(View.GONE)
            statusView.hide()
            mSkeletonView.hideSkeleton()
        }
    }

    override fun setLoading() {
        // showSkeleton resets again and makes the group visible, so a loading state always shows
        // the skeleton.
        showGroupView()
    }

    override fun showGroupView() {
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

    override fun showSkeleton() {
        binding.apply {
            resetViews()
            // INVISIBLE, not GONE, keeps the title's space, so the layout keeps its height when
            // content replaces the skeleton.
            titleView.updateVisibility(View.INVISIBLE)
            mSkeletonView.showSkeleton()
            this@MyWatchListGroupView.updateVisibility(View.VISIBLE)
        }
    }

    fun showContentViews() {
        // Every non-skeleton state ends here: the title comes back, which undoes the INVISIBLE set
        // by showSkeleton.
        binding.titleView.updateVisibility(View.VISIBLE)
        updateVisibility(View.VISIBLE)
    }

    fun showNoMarketData() {
        binding.apply {
            if (statusView.isNoMarketDataVisible) {
                return
            }
            resetViews()
            statusView.showNoMarketData()
            showContentViews()
        }
    }
}
