/*
 * Feeds the earn screen's RecyclerView with four row kinds. The header row holds the account
 * summary, the banner carousel, the recommendation cards and the product tab and sort controls.
 * Below it come flexible product rows, dual pair rows, and a footer with a view-more button and
 * FAQ cards. setData diffs each new list against the current one, and for a changed header
 * DiffCallback builds a HeaderPayload whose flags let bindPartial refresh only the affected header
 * regions. Every user action goes to the optional Listener, read at click time. All header holders
 * share one lazily created banner adapter, but each holder tracks its own banner list and page
 * index.
 */
package com.quavalor.vau.wallet.finance

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.wallet.databinding.FragmentFinanceEarnFootBinding
import com.quavalor.vau.wallet.databinding.FragmentFinanceEarnHeaderBinding
import com.quavalor.vau.wallet.databinding.FragmentFinanceEarnItemBinding
import com.quavalor.vau.wallet.databinding.ItemFinanceEarnDualItemBinding
import com.quavalor.vau.wallet.databinding.ItemFinanceEarnRecommendCardBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.AuFontTextView
import com.torrovo.ui.component.AuSortBar
import com.youth.banner.Banner
import unnamed.AmountFormatter2
import unnamed.AmountTextUtils
import unnamed.ColorResolver
import unnamed.CurrencyIcons
import unnamed.DecimalMath
import unnamed.DensityUtils2
import unnamed.DualProductItem
import unnamed.EarnGuideItem
import unnamed.EarnItem
import unnamed.EarnItemType
import unnamed.EarnSectionHeader
import unnamed.FinanceBannerAdapter
import unnamed.FinanceEarnBannerUi
import unnamed.FinanceEarnItem
import unnamed.FlexibleProductUi
import unnamed.GuideType
import unnamed.OnBannerPageListener
import unnamed.SectionType
import unnamed.StringResolver
import unnamed.ThemeColors3
import unnamed.ThemeUtils
import unnamed.ViewUtils

/**
 * listener is a public var read inside each click lambda, so it can be set or replaced after rows
 * are bound and clicks reach the current value; while it is null, clicks only run the tracking
 * call.
 */
class FinanceEarnAdapter(
    var listener: Listener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Converted to px in bindRecommendCards and applied as the start margin of every
         * recommendation card after the first.
         */
        private const val ITEM_SPACING = 8 // dp
    }

    /**
     * Receives every interaction the rows expose; the adapter only forwards events and never
     * changes its own list in response.
     */
    interface Listener {
        fun onBannerClicked(banner: FinanceEarnBannerUi)
        fun onEyesClicked()
        fun onDepositClicked()
        fun onLoginClicked()
        fun onProductTabSelected(tab: SectionType)
        fun onSortChanged(sortState: AuSortBar.SortState)
        fun onViewMoreClicked()
        fun onProductClicked(product: FlexibleProductUi)
        fun onFaqClicked(guide: EarnGuideItem)
        fun onRecommendClicked(item: EarnItem)
        fun onPairClicked(pair: DualProductItem)
    }
    
    /**
     * 列表数据源（包含 Header、Item、Footer）
     */
    private var items: List<FinanceEarnItem> = emptyList()
    
    // Banner 适配器 - 使用属性委托实现懒加载
    private val lazyState: FinanceBannerAdapter by lazy {
        createState()
    }
    /**
     * Called once by the lazy delegate, when the first HeaderViewHolder's init reads lazyState;
     * any later header holder attaches the same instance, and banner data reaches the carousel
     * later through setDatas in bindBanners.
     */
    private fun createState(): FinanceBannerAdapter {
        return FinanceBannerAdapter(emptyList<FinanceEarnBannerUi?>())
    }
    
    /**
     * Made by DiffCallback.getChangePayload for a header-to-header change; each true flag makes
     * bindPartial rebind one header region, and regions with a false flag keep their current
     * views.
     */
    data class HeaderPayload(
        val accountChanged: Boolean,
        val bannersChanged: Boolean,
        val recommendationsChanged: Boolean,
        val productControlsChanged: Boolean,
    ) {
        /**
         * ORs flag by flag so that several payloads queued for one header before it rebinds
         * refresh the union of their regions; for example (true,false,false,false) merged with
         * (false,false,true,false) gives (true,false,true,false).
         */
        fun merge(other: HeaderPayload): HeaderPayload = HeaderPayload(
            accountChanged || other.accountChanged,
            bannersChanged || other.bannersChanged,
            recommendationsChanged || other.recommendationsChanged,
            productControlsChanged || other.productControlsChanged,
        )
    }

    /**
     * The codes match onCreateViewHolder: 0 header, 2 footer, 3 dual pair, and 1 for everything
     * else (flexible products). The checks run in this order, so an item flagged as both header
     * and footer counts as a header.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position].isHeader -> 0
            items[position].isFooter -> 2
            items[position].isDualItem -> 3
            else -> 1
        }
    }
    
    /**
     * Any code other than 0, 2 or 3 falls through to the flexible item layout; attachToRoot is
     * false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val b = FragmentFinanceEarnHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(b)
            }
            2 -> {
                val b = FragmentFinanceEarnFootBinding.inflate(inflater, parent, false)
                FooterViewHolder(b)
            }
            3 -> {
                // Dual 配对 item 使用独立的 binding
                val b = ItemFinanceEarnDualItemBinding.inflate(inflater, parent, false)
                DualViewHolder(b)
            }
            else -> {
                val b = FragmentFinanceEarnItemBinding.inflate(inflater, parent, false)
                ItemViewHolder(b)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Dispatches on the holder's class rather than the view type; only the flexible row also
     * receives isLastFlexibleProduct, which sets its bottom margin.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        when (holder) {
            is HeaderViewHolder -> holder.bind(item)
            is ItemViewHolder -> holder.bind(item, item.isLastFlexibleProduct)
            is DualViewHolder -> holder.bind(item)
            is FooterViewHolder -> holder.bind(item)
        }
    }

    /**
     * 使用 DiffUtil 更新数据
     */
    fun setData(newItems: List<FinanceEarnItem>) {
        // The diff is computed against the old list before items is replaced, and updates are
        // dispatched afterwards, so any bind triggered by the dispatched notifications already
        // reads newItems. calculateDiff runs synchronously on the calling thread.
        val oldItems = items
        val diffCallback = DiffCallback(oldItems, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Every queued HeaderPayload is folded into one with merge. Only a HeaderViewHolder with at
     * least one such payload takes the partial path. Any other holder, an empty list or other
     * payload types go to super, which falls back to the full onBindViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val headerHolder = holder as? HeaderViewHolder
        val headerPayload = payloads.filterIsInstance<HeaderPayload>()
            .reduceOrNull { merged, next -> merged.merge(next) }

        if (headerHolder != null && payloads.isNotEmpty() && headerPayload != null) {
            headerHolder.bindPartial(items[position], headerPayload)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * 头部 ViewHolder
     */
    inner class HeaderViewHolder(val binding: FragmentFinanceEarnHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Copy of the list last pushed into the carousel; bindBanners compares against it so an
         * equal list does not reload and restart the carousel. It is null before the first bind,
         * so the first call always applies, even for an empty list.
         */
        private var banners: List<FinanceEarnBannerUi>? = null
        /**
         * Updated by the page listener; bindBanners clamps it into the new list's range to keep
         * the user near the same page after the data changes.
         */
        private var currentBannerIndex = 0

        /**
         * Runs once per holder. It attaches the shared banner adapter with a scroll time of 1000,
         * keeps the indicator on the selected page and schedules a height refit after each page
         * change because pages can differ in height. On a click it looks up the banner in the
         * adapter's current items instead of using data captured at bind time.
         */
        init {
            binding.mBanner.setAdapter(lazyState).setScrollTime(1000)
            binding.mBanner.addOnPageChangeListener(object : OnBannerPageListener {
                override fun onPageSelected(i: Int) {
                    currentBannerIndex = i
                    binding.indicator.changeIndicator(i)
                    refreshBannerLayout(binding.mBanner, binding.mCardView)
                }
            })
            binding.mBanner.setOnBannerListener { data: Any?, position: Int ->
                onBannerPageClicked(this@FinanceEarnAdapter, data, position)
            }
        }

        /**
         * Rebinds all four header regions; an item without headerData leaves the previous content
         * in place.
         */
        fun bind(item: FinanceEarnItem) {
            val sectionData = item.headerData ?: return
            bindLoginHeader(sectionData)
            bindBanners(sectionData.banners)
            bindRecommendCards(sectionData)
            bindProductSection(sectionData)
        }

        /**
         * Visits the same regions in the same order as bind, but only those whose payload flag is
         * true.
         */
        fun bindPartial(item: FinanceEarnItem, payload: HeaderPayload) {
            val sectionData = item.headerData ?: return
            if (payload.accountChanged) bindLoginHeader(sectionData)
            if (payload.bannersChanged) bindBanners(sectionData.banners)
            if (payload.recommendationsChanged) bindRecommendCards(sectionData)
            if (payload.productControlsChanged) bindProductSection(sectionData)
        }
        
        /**
         * targetIndex is computed before banners is overwritten. With currentBannerIndex 4 and
         * three new banners, lastIndex 2 clamps it to 2; an empty list gives a range of 0..0. At
         * index 0 no explicit move is made; otherwise 1 is added when the banner loops infinitely,
         * so index 2 becomes position 3. Each real change registers a one-shot layout listener
         * that later triggers a height fit.
         */
        private fun bindBanners(newBanners: List<FinanceEarnBannerUi>) {
            if (banners != newBanners) {
                val targetIndex = currentBannerIndex.coerceIn(0, newBanners.lastIndex.coerceAtLeast(0))
                banners = newBanners.toList()

                if (newBanners.isEmpty()) {
                    currentBannerIndex = 0
                    binding.mBanner.stop()
                    binding.layoutBanner.visibility = View.GONE
                } else {
                    binding.layoutBanner.visibility = View.VISIBLE
                    // A single banner needs no page indicator, but its count is still initialised
                    // so later lists start from a consistent state.
                    binding.indicator.visibility = if (newBanners.size <= 1) View.GONE else View.VISIBLE
                    binding.indicator.initIndicatorCount(newBanners.size)
                    ViewUtils.setVisibilityIfChanged(binding.mBanner, View.VISIBLE)
                    binding.mBanner.setDatas(newBanners)
                    if (targetIndex > 0) {
                        val bannerPosition = if (binding.mBanner.isInfiniteLoop) targetIndex + 1 else targetIndex
                        binding.mBanner.setCurrentItem(bannerPosition, false)
                    }
                    binding.mBanner.start()
                    binding.mCardView.viewTreeObserver.addOnGlobalLayoutListener(
                        HeaderLayoutListener(binding, this)
                    )
                }
            }
        }
        
        /**
         * 自测量 banner 高度：取当前已布局（或临时测量）子 View 的最大高度
         */
        private fun measureBannerHeight(mBanner: Banner, parent: ViewGroup) {
            // The pager's first child is cast to RecyclerView; if that fails, nothing changes.
            // Laid-out pages report their height, and the others are measured at the parent's
            // width with an unbounded height. The tallest page becomes the parent's fixed height,
            // e.g. pages of 180 and 220 px give 220. If every page measures 0, the height is left
            // alone.
            val recyclerView = mBanner.viewPager2.getChildAt(0) as? RecyclerView ?: return
            var maxHeight = 0
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i) ?: continue
                val measuredChildHeight = if (child.height > 0) {
                    child.height
                } else {
                    // Uses the laid-out width, else the measured width, else 1 px, so the EXACTLY
                    // spec never gets a zero width.
                    val targetWidth = parent.width
                        .coerceAtLeast(parent.measuredWidth)
                        .coerceAtLeast(1)
                    child.measure(
                        View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    child.measuredHeight
                }
                maxHeight = maxOf(maxHeight, measuredChildHeight)
            }

            if (maxHeight > 0) {
                val layoutParams = parent.layoutParams
                // Layout params are only reassigned when the height really differs, which avoids
                // requesting a layout on every page change.
                if (layoutParams.height != maxHeight) {
                    layoutParams.height = maxHeight
                    parent.layoutParams = layoutParams
                }
            }
        }
        
        /**
         * 重新测量和调整 Banner 高度（ItemView 适配）
         * 在 post 时机执行，确保 RecyclerView 子 View 已完成 measure/layout
         */
        private fun fitBannerHeight(mCardView: ViewGroup, mBanner: Banner) {
            // A height of 0 or less covers both an unset height and the WRAP_CONTENT (-2) and
            // MATCH_PARENT (-1) constants. In that case the first pass found no measurable page,
            // so one more attempt is posted to run after the current layout work.
            measureBannerHeight(mBanner, mCardView)
            if (mCardView.layoutParams.height <= 0) {
                mCardView.post { remeasureBannerHeight(mBanner, mCardView) }
            }
        }

        /**
         * A second pass that does not post again, so each fit retries at most once.
         */
        private fun remeasureBannerHeight(mBanner: Banner, mCardView: ViewGroup) {
            measureBannerHeight(mBanner, mCardView)
        }

        /**
         * The data argument is ignored. position indexes the banners of the first header item in
         * the adapter's current list, so a click after a data change reports the latest banner.
         * With no header or an out-of-range position, nothing is reported.
         */
        private fun onBannerPageClicked(adapter: FinanceEarnAdapter, data: Any?, position: Int) {
            val sectionData = adapter.items.firstOrNull { it.isHeader }?.headerData ?: return
            val banner = sectionData.banners.getOrNull(position) ?: return
            adapter.listener?.onBannerClicked(banner)
        }

        private fun refreshBannerLayout(mBanner: Banner, mCardView: ViewGroup) {
            scheduleBannerLayout(mBanner, mCardView)
        }

        /**
         * Posting defers the measurement out of the page-change or global-layout callback until
         * the card's pending layout has run.
         */
        private fun scheduleBannerLayout(mBanner: Banner, mCardView: ViewGroup) {
            mCardView.post { fitBannerHeight(mCardView, mBanner) }
        }

        /**
         * Removes itself on its first callback, so each banner change adds exactly one deferred
         * height fit. It holds the binding and holder it was created with.
         */
        private inner class HeaderLayoutListener(
            private val binding: FragmentFinanceEarnHeaderBinding,
            private val holder: HeaderViewHolder,
        ) : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.mCardView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                holder.refreshBannerLayout(binding.mBanner, binding.mCardView)
            }
        }

        /**
         * The title always shows the fiat currency from SpManager, with "USD" as the fallback.
         * Amounts show "****" unless isBalanceVisible is exactly true, so null also hides them.
         * The eye listener is set only when logged in, the login listener only when logged out,
         * and the deposit listener always, each replacing the previous one.
         */
        private fun bindLoginHeader(sectionData: EarnSectionHeader) {
            val loginBinding = binding
            val adapter = this@FinanceEarnAdapter
            val isLoggedIn = sectionData.isLoggedIn
            loginBinding.clLoginHeader.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
            // 标题：总价值 + (当前法币单位)
            val currency = SpManager.getWalletCurrentFiatCurrencySetting("USD")
            loginBinding.tvEquityTitle.text = StringResolver.resolve(R.string.total_value) + "(" + currency + ")"

            if (isLoggedIn) {
                val totalValueF = AmountFormatter2.formatAmount(sectionData.totalValue, currency)
                val totalPnlF = AmountFormatter2.signedAmount(sectionData.totalPnl, currency)
                AmountTextUtils.setAmountText(loginBinding.tvEquityValue, if (sectionData.isBalanceVisible != true) "****" else totalValueF)
                loginBinding.tvTotalPnLValue.text = if (sectionData.isBalanceVisible != true) "****" else totalPnlF
                // PnL 颜色：为 0 或无数据时用主色，负数用下跌色，正数用上涨色
                val pnlNum = if (sectionData.totalPnl == "--" || DecimalMath.compare(sectionData.totalPnl, "0") == 0 || sectionData.totalPnl.isEmpty()) 0.0 else 1.0

                val pnlValueColor = if (pnlNum == 0.0) {
                    ThemeColors3.contentPrimaryColor()
                } else if (DecimalMath.compare(sectionData.totalPnl, "0") == -1) {
                    ThemeColors3.updownDownContentPrimaryColor()
                } else {
                    ThemeColors3.updownUpContentPrimaryColor()
                }
                loginBinding.tvTotalPnLValue.setTextColor(pnlValueColor)

                // 眼睛图标：完全由 EarnSectionHeader.isBalanceVisible 驱动。
                val eyeIconRes = if (sectionData.isBalanceVisible == true) {
                    drawable.ic_show_fill
                } else {
                    drawable.ic_hide_fill
                }
                loginBinding.ivEyes.setImageResource(eyeIconRes)

                // The click target is ivEyesExpend, while the icon shown is on ivEyes.
                loginBinding.ivEyesExpend.setOnClickListener {
                    adapter.listener?.onEyesClicked()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            loginBinding.llNeedLogin.visibility = if (isLoggedIn) View.GONE else View.VISIBLE
            if (!isLoggedIn) {
                loginBinding.tvLogin.setOnClickListener {
                    adapter.listener?.onLoginClicked()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                loginBinding.tvFinancial.text = StringResolver.resolve(R.string.exploring_the_digital_financial_world)
            }
            loginBinding.ivDeposit.setOnClickListener {
                adapter.listener?.onDepositClicked()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * The sort listener is detached before setSortState, so restoring the bound state does not
         * report onSortChanged back to the listener, and is then reattached. A NONE state coming
         * from the bar is never forwarded; the bar is forced back to ASC instead.
         */
        private fun bindProductSection(sectionData: EarnSectionHeader) {
            val productBinding = binding
            val adapter = this@FinanceEarnAdapter
            productBinding.sortBar.setOnSortChangedListener(null)
            productBinding.sortBar.setSortState(sectionData.sortState)
            productBinding.sortBar.setOnSortChangedListener { newState ->
                if (newState == AuSortBar.SortState.NONE) {
                    productBinding.sortBar.setSortState(AuSortBar.SortState.ASC)
                } else {
                    adapter.listener?.onSortChanged(newState)
                }
            }
            productBinding.tvProductSectionTitle.setText(
                if (sectionData.showProductTabs) R.string.earn_products_2 else R.string.flexible_saving
            )

            bindProductTabs(sectionData)

            // With the coin section shown, the flexible tab shows the sort bar and any other tab
            // shows the APR label. The empty view appears only when tabs are shown and the coin
            // section is hidden; for example, tabs on and coin section off shows only
            // llProductEmpty.
            productBinding.llCoin.visibility = if (sectionData.showCoinSection) View.VISIBLE else View.GONE
            val isFlexibleTab = sectionData.sectionType == SectionType.FLEXIBLE
            productBinding.sortBar.visibility = if (sectionData.showCoinSection && isFlexibleTab) {
                View.VISIBLE
            } else {
                View.GONE
            }
            productBinding.tvAprLabel.visibility = if (sectionData.showCoinSection && !isFlexibleTab) {
                View.VISIBLE
            } else {
                View.GONE
            }
            productBinding.llProductEmpty.visibility = if (sectionData.showProductTabs && !sectionData.showCoinSection) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        /**
         * When tabs are hidden it returns early after hiding the wrapper, leaving the tab styles
         * and listeners as they were. Otherwise exactly one tab is styled as selected, and any
         * section type other than FLEXIBLE selects the dual tab.
         */
        private fun bindProductTabs(sectionData: EarnSectionHeader) {
            val productBinding = binding
            val adapter = this@FinanceEarnAdapter
            productBinding.flProductTabWrapper.visibility = if (sectionData.showProductTabs) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (!sectionData.showProductTabs) return

            val isFlexibleSelected = sectionData.sectionType == SectionType.FLEXIBLE
            styleTab(productBinding.tabFlexible, isFlexibleSelected)
            styleTab(productBinding.tabDualInvestment, !isFlexibleSelected)
            productBinding.tabFlexible.setOnClickListener {
                adapter.listener?.onProductTabSelected(SectionType.FLEXIBLE)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            productBinding.tabDualInvestment.setOnClickListener {
                adapter.listener?.onProductTabSelected(SectionType.DUAL)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * The selected tab gets a new pill background whose 999 dp radius rounds its ends fully;
         * colours are resolved from theme attributes on each call, so they follow the current
         * theme.
         */
        private fun styleTab(tab: AuFontTextView, selected: Boolean) {
            val context = tab.context
            if (selected) {
                val backgroundColor = ColorResolver.resolveColor(context, attr.neutralFillSecondary)
                tab.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = DensityUtils2.dpToPxFloat(999f)
                    setColor(backgroundColor)
                }
                tab.setTextColor(ColorResolver.resolveColor(context, attr.contentPrimary))
            } else {
                tab.background = null
                tab.setTextColor(ColorResolver.resolveColor(context, attr.contentTertiary))
            }
        }

        /**
         * The container is cleared and rebuilt on every call, so the card count always equals the
         * list size. Zero width with weight 1 splits the row evenly: three cards each take a third
         * of the width left after the two 8 dp start margins on the second and third cards.
         */
        private fun bindRecommendCards(sectionData: EarnSectionHeader) {
            val recommendations = sectionData.recommendations
            binding.llRecommend.visibility = if (recommendations.isNotEmpty()) View.VISIBLE else View.GONE
            val recommendContainer = binding.llRecommendCards
            recommendContainer.removeAllViews()
            if (recommendations.isEmpty()) return

            val inflater = LayoutInflater.from(recommendContainer.context)
            val cardSpacing = DensityUtils2.dpToPx(ITEM_SPACING)
            recommendations.forEachIndexed { index, item ->
                val cardBinding = ItemFinanceEarnRecommendCardBinding.inflate(inflater, recommendContainer, false)
                bindRecommendCard(cardBinding, item)
                val lp = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
                if (index > 0) lp.marginStart = cardSpacing
                cardBinding.root.layoutParams = lp
                recommendContainer.addView(cardBinding.root)
            }
        }

        /**
         * For DUAL the symbol is split at its first "-": "BTC-USDT" gives BTC and USDT, "BTC"
         * gives BTC and an empty quote, and limit 2 turns "A-B-C" into A and B-C. FLEXIBLE shows a
         * single currency icon.
         */
        private fun bindRecommendCard(
            cardBinding: ItemFinanceEarnRecommendCardBinding,
            item: EarnItem
        ) {
            val adapter = this@FinanceEarnAdapter
            when (item.type) {
                EarnItemType.DUAL -> {
                    val parts = item.symbol.split("-", limit = 2)
                    cardBinding.coinPairIcon.setCurrencies(
                        parts.getOrElse(0) { item.symbol },
                        parts.getOrElse(1) { "" }
                    )
                    cardBinding.tvCoinName.text = item.symbol
                }

                EarnItemType.FLEXIBLE -> {
                    cardBinding.coinPairIcon.setCurrency(item.symbol)
                    cardBinding.tvCoinName.text = item.symbol
                }
            }
            cardBinding.tvTypeBadge.text = item.typeBadge
            cardBinding.tvAprValue.text = item.apr
            cardBinding.root.setOnClickListener {
                adapter.listener?.onRecommendClicked(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * 活期理财列表项 ViewHolder
     */
    inner class ItemViewHolder(
        private val binding: FragmentFinanceEarnItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The two flags never show together: tvFlga2 appears when the product is not purchasable,
         * and tvFlga1 only when it is purchasable and has a platform bonus. The bottom margin is
         * set in both cases (16 dp or 0) because holders are recycled. An item without
         * flexibleProduct keeps its old content.
         */
        fun bind(item: FinanceEarnItem, isLastFlexibleProduct: Boolean) {
            val product = item.flexibleProduct ?: return
            binding.tvName.text= product.currency
            binding.tvRose.text = product.aprDisplay
            binding.tvFlga2.visibility = if (product.isPurchasable) View.GONE else View.VISIBLE
            binding.tvFlga1.visibility = if (product.isPurchasable && product.hasPlatformBonus) View.VISIBLE else View.GONE

            // Rows attached to a RecyclerView carry its LayoutParams, which extend
            // MarginLayoutParams, so this cast holds for bound rows.
            val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = if (isLastFlexibleProduct) DensityUtils2.dpToPx(16) else 0
            binding.root.layoutParams = lp
            // 根据币种加载图标
            binding.ivProductIcon.setImageResource(CurrencyIcons.getIconRes(product.currency))
            val adapter = this@FinanceEarnAdapter
            binding.root.setOnClickListener {
                adapter.listener?.onProductClicked(product)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Dual 配对 ViewHolder
     */
    inner class DualViewHolder(
        private val binding: ItemFinanceEarnDualItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * An item without dualItemData keeps the recycled row's old content. The bottom margin is
         * reset to 0 in place without reassigning the layout params, so it applies at the row's
         * next layout.
         */
        fun bind(item: FinanceEarnItem) {
            val pair = item.dualItemData ?: return
            binding.tvPairName.text = pair.pairName
            binding.tvAprRange.text = pair.aprRange
            binding.coinPairIcon.setCurrencies(pair.baseCurrency, pair.quoteCurrency)
            val lp = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.bottomMargin = 0
            val adapter = this@FinanceEarnAdapter
            binding.root.setOnClickListener {
                adapter.listener?.onPairClicked(pair)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * 底部 ViewHolder
     */
    inner class FooterViewHolder(
        private val binding: FragmentFinanceEarnFootBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A null footerData hides the view-more button and the whole FAQ area. The button's
         * listener is set even while the button is hidden.
         */
        fun bind(item: FinanceEarnItem) {
            val footerData = item.footerData
            val adapter = this@FinanceEarnAdapter

            binding.btnViewMore.visibility = if (footerData?.showDualViewMore == true) View.VISIBLE else View.GONE
            binding.btnViewMore.setOnClickListener {
                adapter.listener?.onViewMoreClicked()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // FAQ 区域
            val guideItems = footerData?.guideList ?: emptyList()
            val hasFlexibleFaq = guideItems.any { it.guideType == GuideType.FLEXIBLE_FAQ }
            val hasDualFaq = guideItems.any { it.guideType == GuideType.DUAL_FAQ }
            val hasFaq = hasFlexibleFaq || hasDualFaq
            binding.tvGuideTitle.visibility = if (hasFaq) View.VISIBLE else View.GONE
            binding.llGuideCards.visibility = if (hasFaq) View.VISIBLE else View.GONE

            val isDark = ThemeUtils.isDarkTheme()
            binding.ivFlexibleFaqIcon.setImageResource(
                if (isDark) drawable.img_wallet_earn_faq_flexible else drawable.img_wallet_earn_faq_flexible_d
            )
            binding.ivDualFaqIcon.setImageResource(
                if (isDark) drawable.img_wallet_earn_faq_dual else drawable.img_wallet_earn_faq_dual_d
            )

            // Counts every guide entry, not only the two FAQ types. One FLEXIBLE_FAQ alone shows
            // its description, while one of each shows both cards with the spacer and no
            // descriptions.
            val onlyOneFaqItem = guideItems.size == 1
            binding.tvFlexibleFaqDesc.visibility = if (onlyOneFaqItem) View.VISIBLE else View.GONE
            binding.tvDualFaqDesc.visibility = if (onlyOneFaqItem) View.VISIBLE else View.GONE
            binding.vGuideCardSpacer.visibility = if (hasFlexibleFaq && hasDualFaq) View.VISIBLE else View.GONE

            binding.cardFlexibleFaq.visibility = if (hasFlexibleFaq) View.VISIBLE else View.GONE
            // Each card's listener is cleared first, so a recycled footer without that FAQ keeps
            // no old click target; when present, the first guide of the type is bound.
            binding.cardFlexibleFaq.setOnClickListener(null)
            if (hasFlexibleFaq) {
                val guide = guideItems.first { it.guideType == GuideType.FLEXIBLE_FAQ }
                binding.cardFlexibleFaq.setOnClickListener {
                    adapter.listener?.onFaqClicked(guide)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            binding.cardDualFaq.visibility = if (hasDualFaq) View.VISIBLE else View.GONE
            binding.cardDualFaq.setOnClickListener(null)
            if (hasDualFaq) {
                val guide = guideItems.first { it.guideType == GuideType.DUAL_FAQ }
                binding.cardDualFaq.setOnClickListener {
                    adapter.listener?.onFaqClicked(guide)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            // 设置底部导航栏高度占位
            val navigationBarHeight = DensityUtils2.getNavigationBarHeight(binding.root.context)
            val extraPadding = DensityUtils2.dpToPx(100) // 底部额外占位 100dp
            val layoutParams = binding.viewNavBarSpace.layoutParams
            // Reserves the navigation bar height plus 100 dp below the content; with a 48 px bar
            // on a 3x screen that is 48 + 300 = 348 px.
            layoutParams.height = navigationBarHeight + extraPadding
            binding.viewNavBarSpace.layoutParams = layoutParams
        }
    }
    
    /**
     * DiffUtil 回调
     */
    class DiffCallback(
        private val oldList: List<FinanceEarnItem>,
        private val newList: List<FinanceEarnItem>
    ) : DiffUtil.Callback() {
        
        override fun getOldListSize(): Int = oldList.size
        
        override fun getNewListSize(): Int = newList.size
        
        /**
         * The header and footer each match their counterpart whatever their content, dual rows
         * match by pairName, and flexible rows by productNo. Rows of different kinds never match,
         * and two null keys count as equal.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            
            return when {
                oldItem.isHeader && newItem.isHeader -> true
                oldItem.isFooter && newItem.isFooter -> true
                oldItem.isDualItem && newItem.isDualItem ->
                    oldItem.dualItemData?.pairName == newItem.dualItemData?.pairName
                !oldItem.isHeader && !oldItem.isFooter && !oldItem.isDualItem &&
                    !newItem.isHeader && !newItem.isFooter && !newItem.isDualItem ->
                    oldItem.flexibleProduct?.productNo == newItem.flexibleProduct?.productNo
                else -> false
            }
        }
        
        /**
         * Called only for pairs accepted by areItemsTheSame; it relies on FinanceEarnItem's
         * equals, so any differing field triggers a rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        /**
         * Only header pairs get a payload; for other rows it returns null, which leads to a full
         * rebind. accountChanged groups the value, PnL, login and visibility fields, and
         * productControlsChanged the tab, coin-section and sort fields. If the headers differ only
         * in other fields, all four flags are false and bindPartial rebinds nothing.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            if (!oldItem.isHeader || !newItem.isHeader) return null

            val oldData = oldItem.headerData ?: return null
            val newData = newItem.headerData ?: return null
            return HeaderPayload(
                accountChanged = oldData.totalValue != newData.totalValue ||
                    oldData.totalPnl != newData.totalPnl ||
                    oldData.isLoggedIn != newData.isLoggedIn ||
                    oldData.isBalanceVisible != newData.isBalanceVisible,
                bannersChanged = oldData.banners != newData.banners,
                recommendationsChanged = oldData.recommendations != newData.recommendations,
                productControlsChanged = oldData.sectionType != newData.sectionType ||
                    oldData.showProductTabs != newData.showProductTabs ||
                    oldData.showCoinSection != newData.showCoinSection ||
                    oldData.sortState != newData.sortState,
            )
        }
    }

}
