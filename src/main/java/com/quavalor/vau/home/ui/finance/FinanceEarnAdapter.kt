/*
 * Feeds a RecyclerView of finance earn listings from one flat list of FinanceEarnItem, where flags
 * on each entry pick a header, product row or footer layout. setData replaces the list and redraws
 * everything, and onCreateViewHolder and onBindViewHolder dispatch by that type. The header shows
 * account totals, a banner carousel whose card is resized to its tallest page, a recommended
 * product and a sort bar. Product rows show currency, rate and sold-out or bonus tags. Every user
 * action leaves through the optional HeaderAction callback, and a sort state read from SpManager
 * is pushed into the sort bar on the first header bind only.
 */
package com.quavalor.vau.home.ui.finance

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.vau.business.wallet.ProductHold
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.FragmentFinanceEarnFootBinding
import com.quavalor.vau.wallet.databinding.FragmentFinanceEarnHeaderBinding
import com.quavalor.vau.home.databinding.FragmentFinanceEarnItemBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import com.torrovo.ui.component.AuSortBar
import com.youth.banner.Banner

import unnamed.AmountFormatter
import unnamed.AuThemeColors
import unnamed.CoinIcons
import unnamed.CompareUtils
import unnamed.DensityUtils
import unnamed.DeviceInfo
import unnamed.MotionTextUtils
import unnamed.NumberFormatter
import unnamed.PageChangeListenerAdapter
import unnamed.ProductRules
import unnamed.RtlUtils
import unnamed.StringResolver
import unnamed.UserInfoHolder
import unnamed.ViewClickUtils

/**
 * onHeaderAction is a var read at click time through a safe call, so it can be set after
 * construction, and while it is null clicks simply do nothing.
 */
class FinanceEarnAdapter(
    var onHeaderAction: HeaderAction? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes produced by getItemViewType and consumed by onCreateViewHolder, where any
     * value other than header or footer falls through to a product row.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }

    // 创建一个 Adapter 实例，并初始化数据为空列表
    private val mAdapter: EarnBannerAdapter by lazy {
        // Created on first access and shared by every HeaderViewHolder; the page data is supplied
        // later in bind through mBanner.setDatas, not through this empty list.
        EarnBannerAdapter(emptyList())
    }

    /**
     * Positions index straight into this list, so the header and footer must be present as entries
     * themselves.
     */
    private var items = emptyList<FinanceEarnItem>()

    /**
     * Stays true until the first header bind, so the saved sort state is pushed into the sort bar
     * only once and later rebinds keep whatever the user picked.
     */
    private var isFirst = true

    /**
     * Read once at construction from the stored name: an empty string, or a name valueOf cannot
     * match (which throws and is caught), falls back to DESC, while a stored "ASC" restores ASC.
     */
    private var currentSortState = run {
        val spState = SpManager.getSortState()
        if (spState.isNotEmpty()) try { AuSortBar.SortState.valueOf(spState) } catch (e: Exception) { AuSortBar.SortState.DESC } else AuSortBar.SortState.DESC
    }

    override fun getItemCount(): Int = items.size

    /**
     * isHeader is tested before isFooter, so an entry with both flags is drawn as a header.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.isHeader -> TYPE_HEADER
            item.isFooter -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    /**
     * Only product rows care about being last. With [header, a, b], b at position 2 gets the extra
     * bottom margin; with [header, a, footer], the footer holds position 2, so a gets none.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ItemViewHolder -> {
                val isLast = (position == items.size - 1)
                holder.bind(item, isLast)
            }
            is HeaderViewHolder -> holder.bind(item)
            is FooterViewHolder -> holder.bind(item)
        }
    }

    /**
     * Bindings are inflated without attaching to the parent because RecyclerView attaches the
     * holder views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                FragmentFinanceEarnHeaderBinding.inflate(inflater, parent, false)
            )

            TYPE_FOOTER -> FooterViewHolder(
                FragmentFinanceEarnFootBinding.inflate(inflater, parent, false)
            )

            else -> ItemViewHolder(
                FragmentFinanceEarnItemBinding.inflate(inflater, parent, false)
            )
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, including the header, so header bind runs again on
     * each call.
     */
    fun setData(newItems: List<FinanceEarnItem>) {
        this.items = newItems
        notifyDataSetChanged()
    }

    // ---ViewHolder----

    inner class ItemViewHolder(val binding: FragmentFinanceEarnItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A null productData returns early and leaves the recycled view showing whatever it was
         * last bound to.
         */
        fun bind(item: FinanceEarnItem, isLast: Boolean) {
            val productData = item.productData ?: return
            binding.apply {


                tvName.text = productData.currency ?: ""

                // Bonus products show a range built from the base and max rates, and a null part
                // becomes empty, so a null base with max "8%" shows "-8%".
                tvRose.text = if (ProductRules.isBonus(productData)) {
                    "${productData.baseAnnualRateStr ?: ""}-${productData.totalMaxAnnualRate ?: ""}"
                } else {
                    productData.baseAnnualRateStr ?: ""
                }

                // The sold-out tag takes precedence: once showOut is true, the bonus tag is hidden
                // even for bonus products.
                val isSellOut = productData.showOut()
                tvFlga2.isVisible = isSellOut
                tvFlga1.isVisible = !isSellOut && ProductRules.isBonus(productData)

                // Non-last rows are reset to 0 because a recycled view may still carry the last
                // row's large margin. The last row gets 100dp in pixels plus the navigation bar
                // height.
                val params = root.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = if (isLast) {
                    DensityUtils.dpToPx(100) + DensityUtils.getNavigationBarHeight(root.context)
                } else 0
                root.layoutParams = params

                // The icon is only replaced when the currency is non-null and a resource is found;
                // otherwise the previous image stays.
                productData.currency?.let {
                    CoinIcons.getProductIcon(it)
                }?.let { ivProductIcon.setImageResource(it) }

                // The listener is set again on each bind so it captures the productData of the
                // current position.
                root.setOnClickListener {
                    onHeaderAction?.onItemClick(productData)
                }
            }
        }
    }

    inner class HeaderViewHolder(val binding: FragmentFinanceEarnHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * init runs once per holder, so the banner adapter, page listener and click listener are
         * attached once instead of on every bind.
         */
        init {
            // 设置 Banner 的 Adapter 和滚动时间
            binding.mBanner.setAdapter(mAdapter).setScrollTime(1000)

            // 监听页面选择事件
            binding.mBanner.addOnPageChangeListener(object : PageChangeListenerAdapter() {
                // Page heights can differ, so each page change recomputes the card height along
                // with moving the indicator.
                override fun onPageSelected(position: Int) {
                    binding.indicator.changeIndicator(position)
                    updateBannerHeightToTallestItem(binding.mBanner, binding.mCardView)
                }
            })

            // 设置 Banner 点击监听器
            binding.mBanner.setOnBannerListener { data, position ->
                onHeaderAction?.onBannerClick(position)
            }
        }

        /**
         * The post defers work until after the pending layout. It scans the pages attached to
         * ViewPager2's inner RecyclerView (its child 0) and sets the card's height to the tallest
         * one, writing layoutParams only when the height differs, to avoid a needless relayout.
         */
        private fun updateBannerHeightToTallestItem(banner: Banner<*, *>, cardView: ViewGroup) {
            cardView.post {
                val vp2Inner = banner.viewPager2.getChildAt(0) as? RecyclerView
                var max = 0
                vp2Inner?.let { rv ->
                    // 遍历所有 attach 的子项，找最大高度
                    for (i in 0 until rv.childCount) {
                        val child = rv.getChildAt(i) ?: continue
                        // A page with height 0 has not been laid out yet, so it is measured at the
                        // card's width (at least 1px) with unbounded height, giving its natural
                        // height.
                        val h = if (child.height > 0) child.height else {
                            // 尚未富测时主动测量
                            val widthSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                                maxOf(cardView.width, cardView.measuredWidth, 1),
                                android.view.View.MeasureSpec.EXACTLY
                            )
                            val heightSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                                0,
                                android.view.View.MeasureSpec.UNSPECIFIED
                            )
                            child.measure(widthSpec, heightSpec)
                            child.measuredHeight
                        }
                        if (h > max) max = h
                    }
                }
                // When max is 0, because there are no attached pages or the cast failed, the card
                // height is left as it was.
                if (max > 0) {
                    val lp = cardView.layoutParams
                    if (lp.height != max) {
                        lp.height = max
                        cardView.layoutParams = lp
                    }
                }
                // WRAP_CONTENT and MATCH_PARENT are negative constants, so a card still on one of
                // them after the scan gets a single retry on the next frame through doMeasure.
                if (cardView.layoutParams.height <= 0) {
                    // 初次可能还未布局完成，稍后再试
                    cardView.post { doMeasure(banner, cardView) }
                }
            }
        }

        /**
         * Same scan as updateBannerHeightToTallestItem, but run directly and without rescheduling,
         * so the retry happens at most once per call.
         */
        private fun doMeasure(banner: Banner<*, *>, cardView: ViewGroup) {
            val vp2Inner = banner.viewPager2.getChildAt(0) as? RecyclerView
            var max = 0
            vp2Inner?.let { rv ->
                for (i in 0 until rv.childCount) {
                    val child = rv.getChildAt(i) ?: continue
                    val h = if (child.height > 0) child.height else {
                        val widthSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                            maxOf(cardView.width, cardView.measuredWidth, 1),
                            android.view.View.MeasureSpec.EXACTLY
                        )
                        val heightSpec = android.view.View.MeasureSpec.makeMeasureSpec(
                            0,
                            android.view.View.MeasureSpec.UNSPECIFIED
                        )
                        child.measure(widthSpec, heightSpec)
                        child.measuredHeight
                    }
                    if (h > max) max = h
                }
            }
            if (max > 0) {
                val lp = cardView.layoutParams
                if (lp.height != max) {
                    lp.height = max
                    cardView.layoutParams = lp
                }
            }
        }

        fun bind(item: FinanceEarnItem) {
            val headerData = item.headerData ?: return
            binding.apply {
                // Login state picks which block is shown: clLoginHeader when logged in,
                // llNeedLogin otherwise.
                val isLoggedIn = UserInfoHolder.isLoggedIn()
                clLoginHeader.isVisible = isLoggedIn
                // 总余额汇率换算
                tvEquityTitle.text = "${StringResolver.getString(R.string.total_value)}(${SpManager.getCurrencyUnit("USD")})"

                // 已登录
                if (isLoggedIn) {
                    val currency = SpManager.getCurrencyUnit("USD")
                    val totalAmount =
                        headerData.totalEquity?.let { AmountFormatter.format(it, currency) }

                    // 处理 USD 脚注金额
                    val totalYesterdayEarning =
                        headerData.yesterdayFiatYield?.let { NumberFormatter.normalize(it) }
                    // Yesterday's yield is normalized, then rounded to 2 places before formatting;
                    // a null yield stays null through both steps.
                    val totalUsdFootAmount = totalYesterdayEarning?.let {
                        NumberFormatter.round(it, 2)
                    }
                    // 汇率换算昨日盈亏
                    val formattedTotalUsdFootAmountStr =
                        AmountFormatter.format(totalUsdFootAmount, currency)
                    // When the balance is hidden, both the total and yesterday's PnL are masked as
                    // "****".
                    MotionTextUtils.setMotionText(
                        tvEquityValue,
                        if (headerData.isBalanceVisible) totalAmount ?: "" else "****"
                    )
                    tvTotalPnLValue.text = if (headerData.isBalanceVisible) {
                        formattedTotalUsdFootAmountStr ?: ""
                    } else "****"

                    // 总损益颜色
                    val color = if (headerData.yesterdayFiatYield == "--" ||
                        CompareUtils.compareNumbers(
                            headerData.yesterdayFiatYield,
                            "0"
                        ) == 0 ||
                        headerData.yesterdayFiatYield.isNullOrEmpty()
                    ) {
                        AuThemeColors.getDefaultColor()
                    } else {
                        if (CompareUtils.compareNumbers(
                                headerData.yesterdayFiatYield,
                                "0"
                            ) == -1
                        ) AuThemeColors.getFallColor() else AuThemeColors.getRiseColor()
                    }
                    tvTotalPnLValue.setTextColor(color)

                    // 眼睛状态
                    ivEyes.setImageResource(
                        if (headerData.isBalanceVisible) drawable.ic_show_fill else drawable.ic_hide_fill
                    )

                    // The toggle only emits a callback; the new visibility arrives as
                    // headerData.isBalanceVisible on the next bind.
                    ivEyesExpend.setOnClickListener {
                        onHeaderAction?.onToggleBalance()
                    }
                }

                llNeedLogin.isVisible = !isLoggedIn
                // 需要登录的布局
                if (!isLoggedIn) {
                    tvLogin.setOnClickListener {
                        onHeaderAction?.onLoginClick()
                    }
                    tvFinancial.text =
                        StringResolver.getString(R.string.exploring_the_digital_financial_world)
                }

                // Tablets get the dark icon variant and other devices the light one; with no
                // recommended currency the image is left unchanged.
                val productUrl = headerData.recommendProduct?.currency
                val resId = productUrl?.let {
                    if (DeviceInfo.isTablet()) CoinIcons.getEarnIconDark(productUrl)
                    else CoinIcons.getEarnIconLight(productUrl)
                }
                resId?.let { ivEarn.setImageResource(it) }

                // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so LTR rounds only the top-right corner by 20dp and RTL only the
                // bottom-right; clipToOutline then clips the image to that shape.
                val gradientDrawable = GradientDrawable().apply {
                    setColor(Color.TRANSPARENT)
                    val cornerRadius = DensityUtils.dpToPxFloat(20f)
                    cornerRadii = if(RtlUtils.isRtl()){
                        floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, 0f, 0f)
                    }else{
                        floatArrayOf(0f, 0f, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
                    }
                }
                ivEarn.background = gradientDrawable
                ivEarn.clipToOutline = true

                val urls = headerData.bannerUrls
                if (urls.isNotEmpty()) {
                    binding.layoutBanner.visibility = View.VISIBLE
                    // The indicator is only shown when there is more than one URL to page through.
                    binding.indicator.isVisible = urls.size>1

                    // 设置指示器
                    binding.indicator.initIndicatorCount(urls.size)

                    ViewClickUtils.setBannerIndex(binding.mBanner,0)
                    binding.mBanner.setDatas(urls)
                    // 启动 Banner
                    binding.mBanner.start()

                    // The listener removes itself on its first call, so each bind measures the
                    // card once after layout, not on every later layout pass.
                    binding.mCardView.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.mCardView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            updateBannerHeightToTallestItem(binding.mBanner, binding.mCardView)
                        }
                    })

                } else {
                    binding.layoutBanner.visibility = View.GONE
                }

                // Captured here so the subscribe click passes this bind's product, which may be
                // null.
                val recommendProduct = headerData.recommendProduct

                ivDeposit.setOnClickListener {
                    onHeaderAction?.onDepositClick()
                }
                btnSubscribe.setOnClickListener {
                    onHeaderAction?.onSubscribeClick(recommendProduct)
                }

                // The listener is cleared first, so any notification setSortState sends while
                // restoring the saved state reaches nobody.
                if (isFirst) {
                    sortBar.setOnSortChangedListener(null)
                    sortBar.setSortState(currentSortState)
                    isFirst = false
                }
                // NONE is not forwarded; the bar is forced back to ASC, and only ASC or DESC
                // changes reach onSortClick.
                sortBar.setOnSortChangedListener { state ->
                    if (state == AuSortBar.SortState.NONE) {
                        sortBar.setSortState(AuSortBar.SortState.ASC)
                    } else {
                        onHeaderAction?.onSortClick(state)
                    }
                }

                // The recommend block is shown only for a non-null product with a non-empty
                // productNo.
                llRecommend.isVisible =
                    recommendProduct != null && !recommendProduct.productNo.isNullOrEmpty()

                recommendProduct?.let {
                    val fullCurrency = it.currency ?: ""
                    // Bonus products show the bonus rate and others the base rate, with "0%" when
                    // that field is null.
                    val rate = if (ProductRules.isBonus(it)) it.bonusAnnualRateStr ?: "0%" else it.baseAnnualRateStr ?: "0%"

                    // 利率两侧加方向控制字符
                    val rateText = StringResolver.getFormatString(
                        R.string.earn_s_apr_on_s, "\u200e$rate\u200c", fullCurrency
                    )

                    val spannable = SpannableString(rateText)
                    // indexOf finds the first occurrence of the raw rate inside the wrapped,
                    // formatted text. If it is absent (-1), the text is shown uncolored; for "5%"
                    // the span covers those 2 characters.
                    val startIndex = rateText.indexOf(rate)
                    if (startIndex != -1) {
                        val color =
                            ContextCompat.getColor(binding.root.context, com.torrovo.ui.R.color.brand_content)
                        spannable.setSpan(
                            ForegroundColorSpan(color),
                            startIndex,
                            startIndex + rate.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    aut.text = spannable
                }

                // The coin section is shown only when the list holds at least one product row,
                // that is, an entry that is neither header nor footer.
                llCoin.isVisible = items.any { it.run { !isHeader && !isFooter } }
            }

        }

    }

    inner class FooterViewHolder(val binding: FragmentFinanceEarnFootBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FinanceEarnItem) {
        }
    }

    /**
     * Receives every user action from the header and product rows; the adapter only forwards these
     * and changes none of its own state in response.
     */
    interface HeaderAction {
        fun onBannerClick(position: Int)
        fun onSortClick(state: AuSortBar.SortState)
        fun onDepositClick()
        fun onSubscribeClick(item: ProductHold?)
        fun onItemClick(item: ProductHold?)
        fun onLoginClick()
        fun onToggleBalance()
    }
}
