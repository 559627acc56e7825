/*
 * Runs a symbol search screen in which the search bar feeds queries to SSSearchViewModel. That
 * view model's result and UI-state flows are collected only while the fragment is at least
 * STARTED, and they rebuild the category tabs and switch between the no-data and result views.
 * Typed text goes through a flow debounced by 300 ms before searching. The search button and one
 * EventBus string message search at once with the current query. A dialog view model, passed in
 * through setDialogViewModel, is handed to every category list fragment and receives the sort mode
 * and whether the category pager is scrolling; if it is not set before initView, sorting falls
 * back to mode 0 and nothing is stored.
 */
package com.quavalor.vau.trade.fragment.search

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.trade.bean.SymbolResponseSearch
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.databinding.FragmentSymbolSearchSearchBinding
import com.quavalor.vau.trade.viewmodel.SSSearchViewModel
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import com.torrovo.ui.component.AuSearchBar
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ColorResUtils
import unnamed.EventHolder
import unnamed.LocaleUtils
import unnamed.PagerAdapterHelper
import unnamed.SearchEventListener
import unnamed.SearchUiState
import unnamed.SortDialogHelper
import unnamed.TabLayoutBinder
import unnamed.TabStyle
import unnamed.DialogUiState
import unnamed.ViewClickUtils
import kotlin.math.abs

class SSSearchFragment : BaseMvvmBindingFragment<FragmentSymbolSearchSearchBinding>() {

    private lateinit var searchViewModel: SSSearchViewModel
    private val eventHolder: EventHolder by lazy { EventHolder(this) }
    private var symbolSearchDialogViewModel: SymbolSearchDialogViewModel? = null
    var pendingPageIndex = -1
    /**
     * Holds the last positionOffsetPixels seen, so each onPageScrolled call can measure how far
     * the page moved since the previous call.
     */
    var pageScrollPosition = 0 // 跟踪滑动位置变化
    val SCROLL_THRESHOLD = 10 // 滑动阈值，可根据需要调整
    /**
     * Mirrors the value last pushed to the dialog view model, so the same state is not sent twice
     * in a row.
     */
    var categoryPagerScrolling = false // 记录分类 ViewPager 是否正在滚动

    // 根据分类 ViewPager 的滑动状态同步滚动标记
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Dragging and settling count as scrolling and idle does not; any other state keeps
            // the current flag.
            val scrolling = when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> false
                ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> true
                else -> categoryPagerScrolling
            }
            if (scrolling != categoryPagerScrolling) {
                categoryPagerScrolling = scrolling
                symbolSearchDialogViewModel?.setCategoryPagerScrolling(scrolling)
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Example: offsets of 5 then 30 give a delta of 25, which is above the threshold of
            // 10, so scrolling is flagged before any drag state arrives. This path only sets the
            // flag; only an IDLE state clears it.
            val delta = abs(positionOffsetPixels - pageScrollPosition)
            pageScrollPosition = positionOffsetPixels
            if (delta > SCROLL_THRESHOLD && !categoryPagerScrolling) {
                categoryPagerScrolling = true
                symbolSearchDialogViewModel?.setCategoryPagerScrolling(true)
            }
        }
    }

    companion object {
        fun newInstance() = SSSearchFragment()
    }

    fun setDialogViewModel(viewModel: SymbolSearchDialogViewModel?) {
        symbolSearchDialogViewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //eventbus 通信
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Scoped to this fragment, so the search state lives as long as the fragment, not the
        // activity.
        searchViewModel = ViewModelProvider(this)[SSSearchViewModel::class.java]
        registerEventListener() //注册搜索监听
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(strEvent: String) {
        // Only this exact string reruns the search, with the current UI state and query, so
        // visible lists pick up the changed list data.
        if (strEvent == "change_product_optional_product_list_update") {
            searchViewModel.searchSymbol(
                requireContext(), searchViewModel.searchUiState.value,
                mBinding.mAuSearchBar.searchQuery
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so events stop reaching the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    private fun registerEventListener() {
        eventHolder.register(SearchEventListener(this))
    }


    override fun initListener() {
        super.initListener()
        mBinding.tvCancel.setOnClickListener {
            // Clearing the text, hiding the keyboard and resetting the dialog state together
            // return the screen to its initial search state.
            mBinding.mAuSearchBar.setText("")
            KeyboardUtil.hideSoftInput(mBinding.mAuSearchBar)
            symbolSearchDialogViewModel?.setDialogUiState(DialogUiState.Reset)
        }

        // 监听最佳搜索产品更新，页面不可见时不接收变更
        lifecycleScope.launch {
            searchViewModel.searchResult.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                // Every emitted result rebuilds the whole tab set and pager from the new map.
                setupTabs(it.input, it.searchMap)
            }
        }

        lifecycleScope.launch {
            searchViewModel.searchUiState.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            ).collect {
                // Idle hides both areas, NoData shows only the no-data view, and every other state
                // shows only the results.
                if (it == SearchUiState.Idle) {
                    mBinding.mVsNoDataScroll.visibility = View.GONE
                    mBinding.groupSearchResult.visibility = View.GONE
                } else if (it == SearchUiState.NoData) {
                    mBinding.mVsNoDataScroll.visibility = View.VISIBLE
                    mBinding.groupSearchResult.visibility = View.GONE
                } else {
                    mBinding.mVsNoDataScroll.visibility = View.GONE
                    mBinding.groupSearchResult.visibility = View.VISIBLE
                }
            }
        }

        // ✅ Flow 搜索，debounce 直接加在 Flow 上
        lifecycleScope.launch {
            // Example: typing "a", "ab", "abc" with less than 300 ms between keys searches once,
            // for "abc", 300 ms after the last key. Paused collection while below STARTED drops
            // nothing already debounced.
            searchViewModel.searchProduct
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .debounce(300)
                .collect { query ->
                    searchViewModel.searchSymbol(
                        requireContext(),
                        searchViewModel.searchUiState.value,
                        query
                    )
                }
        }
    }


    override fun initView() {
        initSearchBar()
        initPriceSort()
    }

    /**
     * 初始化价格排序 TextView 的样式
     */
    private fun initPriceSort() {
        mBinding.tvPriceRose.text = requireActivity().getString(com.quavalor.vau.language.R.string.last_price_change)
        // Taps within 500 ms of the previous one are ignored, so the sort dialog cannot open
        // twice.
        ViewClickUtils.setOnThrottleClickListener(mBinding.tvPriceRose, 500L, onThrottleClick = { view: View ->
            SortDialogHelper.show(
                currentSort = symbolSearchDialogViewModel?.sortModeSearchSymbolList ?: 0,
                onSortSelected = { sortMode: Int ->
                    symbolSearchDialogViewModel?.sortModeSearchSymbolList = sortMode
                    updateSortIcon(sortMode)
                    symbolSearchDialogViewModel?.sortSearchSymbolList(sortMode)
                }
            )
        })
        // Shows the icon for the stored sort mode when the view is built.
        updateSortIcon(symbolSearchDialogViewModel?.sortModeSearchSymbolList ?: 0)
    }

    private fun updateSortIcon(sortMode: Int) {
        // Mode 1 gives the down icon, 2 the up icon, and any other value, 0 included, the unsorted
        // icon.
        val icon = when (sortMode) {
            1 -> attr.imgDownSort
            2 -> attr.imgUpSort
            else -> attr.imgNotSort
        }
        val drawable =
            ContextCompat.getDrawable(requireActivity(), ColorResUtils.getAttrResId(requireActivity(), icon))
        // The drawable goes on the left in RTL and on the right otherwise, so it always sits after
        // the label text.
        if (LocaleUtils.isRtl()) {
            mBinding.tvPriceRose.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        } else {
            mBinding.tvPriceRose.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )
        }
    }

    /**
     * 设置 TabLayout 和 ViewPager。
     */
    private fun setupTabs(
        input: String,
        searchMap: LinkedHashMap<String, MutableList<SymbolResponseSearch>>
    ) {
        // A LinkedHashMap keeps insertion order, so tab titles and pages follow the order of the
        // search result.
        val tabList = searchMap.map { it.key }

        // Appending the current time in milliseconds to each key gives ids that differ from those
        // of any earlier rebuild, while keeping the tabs in this build tied to their keys.
        val tabIds = tabList.map {
            it + System.currentTimeMillis()
        }.toList()

        PagerAdapterHelper.setup(
            viewPager = mBinding.mViewPager,
            itemCount = tabIds.size,
            createFragment = { position ->
                SSSearchSymbolListFragment.newInstance(tabList[position]).apply {
                    searchDialogViewModel = symbolSearchDialogViewModel
                    // The key comes from the same map, so getValue finds it for every position in
                    // range.
                    symbols = searchMap.getValue(tabList[position])
                    fromIndex = fromIndex
                    groupIndex = position
                }
            },
            itemIds = tabIds,
            fragmentManager = childFragmentManager,
            lifecycle = requireActivity()
        )

        // 防止 ViewPager.OnPageChangeCallback 重复注册（使用类级强引用）
        mBinding.mViewPager.unregisterOnPageChangeCallback(pageChangeCallback)

        mBinding.mViewPager.registerOnPageChangeCallback(pageChangeCallback)

        TabLayoutBinder.bind(
            mBinding.mTabLayout,
            mBinding.mViewPager,
            tabList,
            style = TabStyle.SECONDARY
        )

        // Returns the tab strip to its start after the tabs are replaced.
        mBinding.mTabLayout.scrollTo(0, 0)
    }


    private fun initSearchBar() {
        // 设置搜索监听
        mBinding.mAuSearchBar.setOnSearchListener(object : AuSearchBar.OnSearchListener {
            // Unlike typed text, the search button skips the debounce and searches right away.
            override fun onSearch(word: String) {
                // 搜索按钮点击事件
                symbolSearchDialogViewModel?.hideSoftInput()
                searchViewModel.searchSymbol(
                    requireContext(), searchViewModel.searchUiState.value,
                    word
                )
            }

            override fun onClear() {

            }

            override fun onQueryChange(word: String) {
                // emit suspends, so it is launched in the lifecycle scope; the debounced collector
                // in initListener does the actual search.
                lifecycleScope.launch {
                    searchViewModel._searchProduct.emit(word)
                }
            }
        })
        // 获取焦点
        // 显示输入法
        mBinding.mAuSearchBar.setHint(getString(com.quavalor.vau.language.R.string.search_instruments))
        // Opening the keyboard and then requesting focus makes the input method appear when the
        // screen opens.
        KeyboardUtil.showSoftInput(mBinding.mAuSearchBar)
        // 主动请求焦点，确保输入法弹出
        mBinding.mAuSearchBar.getFocus()
    }

    /**
     * hidden->真的时候表示隐藏，false的时候表示搜索框展示
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment is shown again, the state goes back to Idle, which hides both
        // result areas, and the keyboard reopens on the search bar.
        if (!hidden) {
            // 保证状态复原
            searchViewModel.setSearchUiState(SearchUiState.Idle)
            KeyboardUtil.showSoftInput(mBinding.mAuSearchBar)
            // 主动请求焦点，确保输入法弹出
            mBinding.mAuSearchBar.getFocus()
        }
    }
}
