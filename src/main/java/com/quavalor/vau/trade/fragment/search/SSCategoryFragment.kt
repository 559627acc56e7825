/*
 * Shows the symbol categories of the search dialog as tabs over a pager, with one
 * SSCategorySymbolListFragment per category, and handles sorting of the category lists. onCreate
 * registers with EventBus, gets SSCategoryViewModel and hooks the adapter callback. initView asks
 * for category data, and createObserver passes each emitted map to loadCategories, which rebuilds
 * the pager and tabs. Values given through setSymbolSearchViewModel, setFromPage and
 * setCurrentProductData are read when the children are built, so they matter only if set before a
 * load. Pager scroll state is copied into the shared SymbolSearchDialogViewModel.
 */
package com.quavalor.vau.trade.fragment.search

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.databinding.FragmentSymbolSearchCategoryBinding
import com.quavalor.vau.trade.viewmodel.SSCategoryViewModel
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AttrUtil
import unnamed.CategoryPagerAdapter
import unnamed.EventUtil
import unnamed.LanguageHelper
import unnamed.OpenDetailDialogUtils
import unnamed.ProductGroupRepository
import unnamed.SearchProductDialogUiState
import unnamed.SymbolCategory
import unnamed.TabStyle
import unnamed.TrackUtil
import unnamed.bindViewPager
import unnamed.click
import unnamed.initFragments

/**
 * 品种搜索 - 分类页
 */
class SSCategoryFragment : BaseMvvmBindingFragment<FragmentSymbolSearchCategoryBinding>() {

    /**
     * Last positionOffsetPixels seen by onPageScrolled, used to measure the jump between two
     * callbacks.
     */
    var scrollPosition = 0
    /**
     * Local copy of categoryPagerScrolling; the view model is written only when this value
     * changes.
     */
    var isPagerScrolling = false

    //分类名称列表
    private val categoryNames = mutableListOf<String>()
    /**
     * LinkedHashMap keeps insertion order, so its keys line up with categoryNames and the tab
     * indices.
     */
    private val categoryMap = LinkedHashMap<String, SymbolCategory>()
    /**
     * Stays -1 until setFromPage is called; it is passed to every child fragment.
     */
    private var fromPage = -1
    private lateinit var categoryViewModel: SSCategoryViewModel

    //是否正在加载
    var loading = false

    /**
     * Read only by findProductGroupIndex to choose the tab that opens first.
     */
    private var currentProductData: ShareProductData? = null

    private var symbolSearchViewModel: SymbolSearchDialogViewModel? = null


    /**
     * Created once, on its first use in onCreate through setupPagerListener.
     */
    private val pagerAdapterLazy by lazy {
        CategoryPagerAdapter(this)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Any other state keeps the current flag, so it leaves the flag unchanged.
        override fun onPageScrollStateChanged(state: Int) {
            val isScrolling = when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> false
                ViewPager2.SCROLL_STATE_SETTLING,
                ViewPager2.SCROLL_STATE_DRAGGING -> true

                else -> isPagerScrolling
            }
            if (isScrolling != isPagerScrolling) {
                isPagerScrolling = isScrolling
                symbolSearchViewModel?.categoryPagerScrolling = isScrolling
            }
        }

        // Marks scrolling when the offset jumps more than scrollThreshold pixels, for example from
        // 0 to 25 (a difference of 25, above 10). It never clears the flag; only SCROLL_STATE_IDLE
        // does that.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // 检测快速滚动
            val scrollDiff = abs(positionOffsetPixels - scrollPosition)
            scrollPosition = positionOffsetPixels
            if (scrollDiff > scrollThreshold && !isPagerScrolling) {
                isPagerScrolling = true
                symbolSearchViewModel?.categoryPagerScrolling = true
            }
        }
    }

    /**
     * flowWithLifecycle collects only while the fragment is at least STARTED.
     */
    override fun createObserver() {
        lifecycleScope.launch {
            categoryViewModel.categoryMap.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collectLatest { map ->
                loadCategories(map)
            }
        }
    }

    private fun setupPagerListener() {
        // Once the adapter has built its fragments, clears loading and sets the sort header up
        // again.
        getPagerAdapter().setAfterInitFragment {
            loading = false
            initPriceRoseSort()
        }
    }

    private fun getPagerAdapter(): CategoryPagerAdapter {
        return pagerAdapterLazy
    }

    override fun initView() {
        // Tapping the placeholder switches the dialog to its Search state.
        mBinding.tvSearchPlaceHolder.setOnClickListener {
            symbolSearchViewModel?.dialogUiState = SearchProductDialogUiState.Search
        }
        // The sort header is set up before any category data arrives.
        initPriceRoseSort()
        //初始化数据
        categoryViewModel.getCategoryData(requireContext())
    }

    /**
     * 初始化涨跌幅排序点击事件
     */
    fun initPriceRoseSort() {
        mBinding.tvPriceRose.text = requireActivity().getString(string.last_price_change)
        // A mode picked in the dialog is stored in the shared view model, updates the icon and
        // re-sorts the category lists. The dialog opens with the stored mode, or 0 when there is
        // no view model.
        mBinding.tvPriceRose.click(500L) {
            EventUtil.track(-1, "LastPriceChange%")
            OpenDetailDialogUtils.showSymbolSortDialog(
                symbolSearchViewModel?.sortModeCategorySymbolList ?: 0,
            ) { sortMode ->
                symbolSearchViewModel?.sortModeCategorySymbolList = sortMode
                updateSortIcon(sortMode)
                symbolSearchViewModel?.sortCategorySymbolList(sortMode)
            }
        }
        // The icon shows the stored mode each time this runs.
        updateSortIcon(symbolSearchViewModel?.sortModeCategorySymbolList ?: 0)
    }

    /**
     * 更新排序图标
     * @param sortMode Int
     */
    fun updateSortIcon(sortMode: Int) {
        // 1 shows the down icon and 2 the up icon; 0 or any other value shows the unsorted icon.
        val iconRes = when (sortMode) {
            1 -> attr.imgDownSort
            2 -> attr.imgUpSort
            else -> attr.imgNotSort
        }
        val drawable = ContextCompat.getDrawable(
            requireActivity(),
            AttrUtil.getResourceId(requireActivity(), iconRes)
        )
        // The icon goes on the absolute left in RTL and on the right otherwise, so it follows the
        // text in reading order.
        if (LanguageHelper.isRtl()) {
            mBinding.tvPriceRose.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            mBinding.tvPriceRose.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        }
    }


    /**
     * 加载分类数据
     * @param map LinkedHashMap<String, SymbolCategory>
     */
    fun loadCategories(map: LinkedHashMap<String, SymbolCategory>) {
        // Both collections are cleared and refilled on every emission, so nothing is left over
        // from an earlier map.
        categoryNames.clear()
        categoryMap.clear()
        categoryMap.putAll(map)
        map.entries.forEach { entity ->
            categoryNames.add(entity.key)
        }
        var currentIndex = 0
        // When the first category has no symbols, the pager opens on the product-group tab for
        // currentProductData instead of tab 0.
        if (categoryNames.isNotEmpty() && map.getValue(categoryNames[0]).symbolList.isEmpty()) {
            currentIndex = findProductGroupIndex()
        }
        // Each key is the category name followed by the current millisecond count, so the keys
        // differ on every rebuild.
        val keys = categoryNames.map { "${it}${System.currentTimeMillis()}" }.toMutableList()
        mBinding.mViewPager.initFragments(
            keys.size,
            { counter -> SSCategorySymbolListFragment.newInstance(categoryNames[counter]).apply {
                this@apply.setSymbolSearchViewModel(symbolSearchViewModel)
                this@apply.setSymbolCategory(map.getValue(categoryNames[counter]))
                setFromPage(fromPage)
            } },
            keys,
            childFragmentManager,
            viewLifecycleOwner,
        )
        // The callback is removed before it is added, so repeated loads never register it twice.
        mBinding.mViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        mBinding.mViewPager.registerOnPageChangeCallback(pageChangeCallback)
        loading = false
        mBinding.mTabLayout.bindViewPager(
            mBinding.mViewPager,
            categoryNames,
            TabStyle.SECONDARY,
            currentIndex
        )
        mBinding.mTabLayout.apply {
            setCurrentItem(currentIndex)
            // Only changes where isCLX is true move the pager, and they jump without animation.
            // When from is 2, the chosen category name is tracked after a bounds check.
            observeIndexChange { oldIndex, newIndex, isScroll, isCLX ->
                if (isCLX) {
                    mBinding.mViewPager.setCurrentItem(newIndex, false)
                    if (symbolSearchViewModel?.from == 2) {
                        if (newIndex >= 0 && newIndex < categoryNames.size) {
                            val categoryEntity = categoryMap[categoryNames[newIndex]]
                            if (categoryEntity != null) {
                                EventUtil.track(-1, categoryEntity.categoryName)
                            }
                        }
                    }
                }
            }
        }
        // When from is 2, a view event is tracked on every load.
        if (symbolSearchViewModel?.from == 2) {
            TrackUtil.trackView("App_TradeOptional_View")
        }
    }

    /**
     * 获取分组的索引
     * @return Int
     */
    fun findProductGroupIndex(): Int {
        // Returns the position of the matching group in ProductGroupRepository plus one; a match
        // at group index 2 gives tab 3. Returns 0 when there is no product data, no match is
        // found, or any exception is thrown.
        try {
            if (currentProductData == null) {
                return 0
            }
            ProductGroupRepository.getGroupList().forEachIndexed { index, data ->
                if (data.groupName == currentProductData?.groupTitle) {
                    return index + 1
                }
            }
        } catch (e: Exception) {
        }
        return 0
    }

    fun setCurrentProductData(productData: ShareProductData?) {
        this.currentProductData = productData
    }

    fun setFromPage(from: Int) {
        this.fromPage = from
    }

    fun setSymbolSearchViewModel( model: SymbolSearchDialogViewModel?) {
        this.symbolSearchViewModel = model
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check stops a second registration if onCreate runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The view model is scoped to this fragment.
        categoryViewModel = ViewModelProvider(this).get(SSCategoryViewModel::class.java)

        setupPagerListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }


    /**
     * 消息处理 更新自选分类数据
     * @param msgEvent String
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(msgEvent: String) {
        // Reloads categories when the optional list changes; the new map reaches loadCategories
        // through the observer.
        if (msgEvent == "change_product_optional_product_list_update") {
            categoryViewModel.getCategoryData(requireContext())
        }
    }

    companion object {
        fun newInstance(): SSCategoryFragment {
            val fragment = SSCategoryFragment()
            return fragment
        }
    }

    /**
     * Threshold in pixels for the jump check in onPageScrolled.
     */
    val scrollThreshold = 10
}
