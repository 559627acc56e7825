/*
 * A FrameLayout that lists up to six recommended products in a RecyclerView, with every item
 * selected by default. Tapping a product toggles its selection, and the add entry passes the
 * selected spot products and symbols to an outside listener, at most once per 600 ms. setMixedData
 * is the entry point: it stores the lifecycle owner, closes any exposure session, swaps the
 * adapter data and selects all, then reopens or creates the exposure tracker and subscribes
 * analytics channels for CFD and perpetual symbols. Detaching from the window clears both the
 * tracker and the stored owner, so tracking returns only after the next setMixedData call.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeWatchlistRecommendBinding
import unnamed.AddItem
import unnamed.Analytics
import unnamed.ChannelSubscription
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.ItemState
import androidx.lifecycle.LifecycleOwner
import unnamed.MarketChannelSubscription
import unnamed.PageType
import unnamed.PositionMode
import unnamed.ProductAdapter
import unnamed.RecommendCallback
import unnamed.SortableProduct
import unnamed.SourceType
import unnamed.setOnItemClick

/**
 * 自选推荐视图
 * 用于自选股场景的推荐商品列表
 */
class WatchlistRecommendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this view as parent. It is first touched from init through
     * setupRecyclerView, so it exists before any public method runs.
     */
    private val binding by lazy {
        TradeWatchlistRecommendBinding.inflate(LayoutInflater.from(context), this)
    }
    private val adapter by lazy {
        ProductAdapter(
            type = PositionMode.ClassicMode,
            sourceType = SourceType.Recommend
        )
    }

    /**
     * Receives a fresh ArrayList of the selected spot products plus the selected symbols; stays
     * null until setAddButtonListener is called, and clicks are then dropped.
     */
    private var addButtonListener: ((selectedProducts: ArrayList<ShareProductData>, selectedSymbols: List<String>) -> Unit)? =
        null
    /**
     * Null until setupExposureTracker runs, and reset to null on window detach so a later attach
     * can build a new one.
     */
    private var recommendController: ExposureTracker? = null
    /**
     * Owner from the last setMixedData call; onAttachedToWindow needs it to rebuild the tracker,
     * and onDetachedFromWindow clears it.
     */
    private var currentAccount: LifecycleOwner? = null

    // 防重复点击
    private var lastAddClickTime = 0L

    /**
     * setupRecyclerView must run before bindListeners, since it triggers the lazy inflation and
     * attaches the adapter that the listeners are set on.
     */
    init {
        setupRecyclerView()
        bindListeners()
    }

    /**
     * 适配首页嵌套滚动：
     * - 关闭内部 RecyclerView 的嵌套滚动；
     * - 高度改为 wrap_content。
     */
    fun adaptToHomepageNestedScroll() {
        // layoutParams is null until the view has a parent, so calling this too early changes
        // nothing on this view.
        layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = it
        }

        binding.mRecyclerView.layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.mRecyclerView.layoutParams = it
        }

        // Nested scrolling is turned off so the outer homepage scroll container does all the
        // scrolling, with the list laid out at full height.
        binding.mRecyclerView.isNestedScrollingEnabled = false
        binding.mRecyclerView.setHasFixedSize(false)
    }

    private fun setupRecyclerView() {
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        binding.mRecyclerView.adapter = adapter
        // With no item animator, the notifyItemChanged that follows each toggle redraws the row at
        // once, without a change animation.
        binding.mRecyclerView.itemAnimator = null
        // 按 viewType 设置 ViewHolder 缓存上限
        binding.mRecyclerView.recycledViewPool.apply {
            setMaxRecycledViews(20, 6)
            setMaxRecycledViews(30, 6)
            setMaxRecycledViews(70, 1)
        }
    }

    private fun bindListeners() {
        // A position outside adapter.data returns early and toggles nothing.
        adapter.setOnItemClick { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClick

            // 检查是否是添加入口
            if (item is AddItem) {
                handleAddClick()
                return@setOnItemClick
            }

            // 普通商品点击：切换选中状态
            adapter.toggleSelection(item)
            // The row and the footer are refreshed after each toggle, because the selection has
            // just changed.
            adapter.notifyItemChanged(position)
            adapter.refreshFooter()

            // 触发外部点击回调
            recommendItemClickListener?.invoke(item, position)
        }

        // 直接设置各个子 View 的点击监听
        adapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                // Both child ids lead to handleAddClick, so they share its selection check and 600
                // ms debounce.
                R.id.llRecommendAdd,
                R.id.tvAdd -> handleAddClick()
            }
        }
    }

    private fun setupExposureTracker(account: LifecycleOwner) {
        // Keeps a single tracker; repeated attach or setMixedData calls never stack sessions.
        if (recommendController != null) {
            return
        }
        recommendController = ExposureTrackers.create(
            moduleKeys = listOf(ExposureTrackers.CFD_PRODUCTS, ExposureTrackers.PERP_PRODUCTS),
            account = account,
            recyclerView = binding.mRecyclerView,
            adapter = adapter,
            pageType = PageType.TradeWatchListRecomment,
            recommendCallback = object : RecommendCallback {

                // A view that is VISIBLE but detached from the window still counts as not visible.
                override fun isVisible(): Boolean {
                    // 不仅要判断自身 visibility，还要判断 attachedToWindow
                    return visibility == VISIBLE && isAttachedToWindow
                }

                // Maps a position to a module key and symbol. It returns null for an out-of-range
                // position, an empty symbol, or any other item type such as the add entry.
                override fun getItemState(position: Int): ItemState? {
                    val item = adapter.data.getOrNull(position)
                    return when (item) {
                        is ShareProductData -> {
                            // 现货/CFD
                            item.symbol.takeIf { it.isNotEmpty() }?.let {
                                ItemState(ExposureTrackers.CFD_PRODUCTS, it)
                            }
                        }

                        is PerpetualProductData -> {
                            // 合约
                            item.symbol.takeIf { it.isNotEmpty() }?.let {
                                ItemState(ExposureTrackers.PERP_PRODUCTS, it)
                            }
                        }

                        else -> null
                    }
                }
            }

        )
    }

    /**
     * 设置数据（仅现货商品）
     */
    fun setData(account: LifecycleOwner, list: ArrayList<ShareProductData>) {
        // Caps at six here and again in setMixedData; for example, a 10-item list shows its first
        // 6.
        setMixedData(account, ArrayList(list.take(6)))
    }

    /**
     * 设置混合数据（现货 + 合约）
     */
    fun setMixedData(account: LifecycleOwner, items: List<SortableProduct>) {
        // Stored before anything else so that a later onAttachedToWindow can build the tracker for
        // this owner.
        currentAccount = account

        // 最多展示6个
        val filteredItems = items.take(6)

        // 先关闭当前的曝光会话，再刷新数据
        recommendController?.detach()
        // The previous exposure session is closed while the old list is still in the adapter.
        adapter.setData(filteredItems)
        // Every shown item starts selected, so the add entry is usable without any tap.
        adapter.selectAll()
        adapter.notifyDataSetChanged()

        // 已有曝光会话则重新开启，否则新建
        recommendController?.let {
            // An existing tracker is reopened on the new data; if there is none, a new one is
            // created.
            it.attach()
        } ?: setupExposureTracker(account)
        reportExposure(account)
    }

    private var recommendItemClickListener: ((SortableProduct, Int) -> Unit)? = null

    fun setOnRecommendItemClickListener(listener: ((SortableProduct, Int) -> Unit)?) {
        recommendItemClickListener = listener
    }


    /**
     * Splits the current adapter items by type, skips empty symbols, and subscribes the CFD and
     * perpetual symbol lists as two separate analytics channels.
     */
    private fun reportExposure(account: LifecycleOwner) {
        val cfdSymbols = mutableListOf<String>()
        val perpSymbols = mutableListOf<String>()
        adapter.data.forEach { item ->
            when (item) {
                is ShareProductData -> if (item.symbol.isNotEmpty()) cfdSymbols += item.symbol
                is PerpetualProductData -> if (item.symbol.isNotEmpty()) perpSymbols += item.symbol
            }
        }
        Analytics.subscribe(
            account = account,
            pageType = PageType.TradeWatchListRecomment,
            subscription = MarketChannelSubscription.fromSymbols(cfdSymbols.e0())
        )
        Analytics.subscribe(
            account = account,
            pageType = PageType.TradeWatchListRecomment,
            subscription = ChannelSubscription.ofSymbols(perpSymbols.e0())
        )
    }

    private fun handleAddClick() {
        // With nothing selected, the click is ignored and the debounce timestamp stays unchanged.
        if (!adapter.hasSelection()) return
        val now = SystemClock.elapsedRealtime()
        // Example: accepted clicks at 1000 ms and 1400 ms give a 400 ms gap, so the second is
        // dropped; a click at 1700 ms gives 700 ms and passes, because only accepted clicks update
        // lastAddClickTime.
        if (now - lastAddClickTime < 600) return
        lastAddClickTime = now
        // selectedProducts: 仅现货（ShareProductData 类型）
        val selectedProducts = ArrayList(adapter.getSelectedShareProducts())
        val selectedSymbols = adapter.getSelectedSymbols()
        addButtonListener?.invoke(selectedProducts, selectedSymbols)
    }

    fun setAddButtonListener(addButtonClickListener: (selectedProducts: ArrayList<ShareProductData>, selectedSymbols: List<String>) -> Unit) {
        addButtonListener = addButtonClickListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The tracker is rebuilt only if an owner is still stored; after a detach the owner is
        // null, so this does nothing until setMixedData runs again.
        currentAccount?.let { setupExposureTracker(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the owner together with the tracker leaves nothing to restore on a plain
        // reattach.
        currentAccount = null
        recommendController?.detach()
        recommendController = null
    }

    companion object
}
