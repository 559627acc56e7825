/*
 * Shows a two-tab market movers card, with a gainers container and a losers container of five
 * gradient bars each. initData fills only the bars in the visible container, scaling them against
 * the largest absolute rose in the list. The tab callback swaps which container is visible and
 * then forwards the position to the caller. Tapping a bar opens the kline route for that product
 * and logs an analytics event. The arrow and the title both log a view-more event and call the
 * more listener, but only while MarketDataStore has products.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeLayoutMarketMoversBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.math.abs
import org.json.JSONObject
import unnamed.AppRouter
import unnamed.Analytics
import unnamed.MarketDataStore
import unnamed.TabStyle
import unnamed.ToastUtils
import unnamed.clickWithDebounce
import unnamed.setupTabs
import unnamed.toProductName

class MarketMoversView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attributeSet: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Filled with the two tab labels by initTabLayout; setRoseCanRefresh treats an empty list as
     * tabs not yet set up.
     */
    private val tabNames = ArrayList<String>()
    private val binding: TradeLayoutMarketMoversBinding
    private var moreClickListener: (() -> Unit)? = null
    private var moversTabClickListener: ((Int) -> Unit)? = null
    /**
     * Set by setData and setRoseCanRefresh; nothing in this class reads it.
     */
    var canRefresh = false

    // Skips the first tab selection callback fired while the tabs are set up
    private var ignoreTabSelect = false

    init {
        binding = TradeLayoutMarketMoversBinding.inflate(LayoutInflater.from(context), this)
        // Must be set before initTabLayout runs, so that the setup callback is the one that gets
        // swallowed; it is set true only here, so a later call to initTabLayout gets no skip.
        ignoreTabSelect = true
        initListener()
        initTabLayout()
    }

    /**
     * 根据涨幅 跌幅数据显示前五项模块
     */
    fun initData(list: MutableList<ShareProductData>, isAnim: Boolean? = true) {
        //初始化gradientBar背景 设置涨跌幅
        var maxRoseValue = 0f
        // One shared maximum keeps every bar on the same scale; for roses 2.5, -4.0 and 1.0 it
        // becomes 4.0, and an empty list leaves it at 0.
        list.forEach { data ->
            maxRoseValue = maxRoseValue.coerceAtLeast(abs(data.rose))
        }
        //涨幅
        if (binding.gainersLl.visibility == View.VISIBLE) {
            // Only indexes 0 to 4 are used and extra entries are ignored; with fewer than five
            // items, the remaining bars keep their earlier value, tag and listener.
            list.forEachIndexed() { index, data ->
                when (index) {
                    0 -> {
                        // A null isAnim is treated as true.
                        binding.mGainersGradientBar1.setBarValue(data, maxRoseValue, isAnim ?: true)
                        // The tag holds the product, and the click reads it back at click time;
                        // each call replaces the listener.
                        binding.mGainersGradientBar1.tag = data
                        binding.mGainersGradientBar1.setOnClickListener { v ->
                            onProductClick("Gainers", 0, binding.mGainersGradientBar1.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }
                    1 -> {
                        binding.mGainersGradientBar2.setBarValue(data, maxRoseValue, isAnim ?: true)
                        binding.mGainersGradientBar2.tag = data
                        binding.mGainersGradientBar2.setOnClickListener { v ->
                            onProductClick("Gainers", 1, binding.mGainersGradientBar2.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }
                    2 -> {
                        binding.mGainersGradientBar3.setBarValue(data, maxRoseValue, isAnim ?: true)
                        binding.mGainersGradientBar3.tag = data
                        binding.mGainersGradientBar3.setOnClickListener { v ->
                            onProductClick("Gainers", 2, binding.mGainersGradientBar3.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }
                    3 -> {
                        binding.mGainersGradientBar4.setBarValue(data, maxRoseValue, isAnim ?: true)
                        binding.mGainersGradientBar4.tag = data
                        binding.mGainersGradientBar4.setOnClickListener { v ->
                            onProductClick("Gainers", 3, binding.mGainersGradientBar4.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }

                    4 -> {
                        binding.mGainersGradientBar5.setBarValue(data, maxRoseValue, isAnim ?: true)
                        binding.mGainersGradientBar5.tag = data
                        binding.mGainersGradientBar5.setOnClickListener { v ->
                            onProductClick("Gainers", 4, binding.mGainersGradientBar5.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }

                    else -> {}
                }
            }
        } else {//跌幅
            // Taken whenever gainersLl is not visible, whatever losersLl's visibility is.
            list.forEachIndexed() { index, data ->
                when (index) {
                    0 -> {
                        binding.mLosersGradientBar1.setBarValue(data, maxRoseValue, isAnim ?: true)
                        binding.mLosersGradientBar1.tag = data
                        binding.mLosersGradientBar1.setOnClickListener { v ->
                            onProductClick("Losers", 0, binding.mLosersGradientBar1.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }

                    1 -> {
                        binding.mLosersGradientBar2.setBarValue(data, maxRoseValue, isAnim ?: true)
                        binding.mLosersGradientBar2.tag = data
                        binding.mLosersGradientBar2.setOnClickListener { v ->
                            onProductClick("Losers", 1, binding.mLosersGradientBar2.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }

                    2 -> {
                        binding.mLosersGradientBar3.setBarValue(data, maxRoseValue, isAnim ?: true)
                        binding.mLosersGradientBar3.tag = data
                        binding.mLosersGradientBar3.setOnClickListener { v ->
                            onProductClick("Losers", 2, binding.mLosersGradientBar3.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }

                    3 -> {
                        binding.mLosersGradientBar4.setBarValue(data, maxRoseValue, isAnim ?: true)
                        binding.mLosersGradientBar4.tag = data
                        binding.mLosersGradientBar4.setOnClickListener { v ->
                            onProductClick("Losers", 3, binding.mLosersGradientBar4.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }

                    4 -> {
                        binding.mLosersGradientBar5.setBarValue(data, maxRoseValue, isAnim ?: true)
                        binding.mLosersGradientBar5.tag = data
                        binding.mLosersGradientBar5.setOnClickListener { v ->
                            onProductClick("Losers", 4, binding.mLosersGradientBar5.tag as? ShareProductData)
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun initListener() {
        // The arrow and the title share identical behaviour; with an empty product store a tap
        // does nothing, not even tracking.
        binding.ivArrowMore.clickWithDebounce {
            val products = MarketDataStore.getProductList()
            if (products.isNotEmpty()) {
                trackViewMoreClick()
                moreClickListener?.invoke()
            }
        }
        binding.moversTitleView.clickWithDebounce {
            val products = MarketDataStore.getProductList()
            if (products.isNotEmpty()) {
                trackViewMoreClick()
                moreClickListener?.invoke()
            }
        }
    }

    /**
     * Acts on all ten bars regardless of which tab is showing.
     */
    fun cancelBarAnimate() {
        binding.mGainersGradientBar1.cancelBarAnimate()
        binding.mGainersGradientBar2.cancelBarAnimate()
        binding.mGainersGradientBar3.cancelBarAnimate()
        binding.mGainersGradientBar4.cancelBarAnimate()
        binding.mGainersGradientBar5.cancelBarAnimate()
        binding.mLosersGradientBar1.cancelBarAnimate()
        binding.mLosersGradientBar2.cancelBarAnimate()
        binding.mLosersGradientBar3.cancelBarAnimate()
        binding.mLosersGradientBar4.cancelBarAnimate()
        binding.mLosersGradientBar5.cancelBarAnimate()
    }

    /**
     * Clears only bar progress on all ten bars; tags and click listeners stay, so a tap still
     * opens the last product.
     */
    fun clearBarRose() {
        binding.mGainersGradientBar1.onlyClearBarProgress()
        binding.mGainersGradientBar2.onlyClearBarProgress()
        binding.mGainersGradientBar3.onlyClearBarProgress()
        binding.mGainersGradientBar4.onlyClearBarProgress()
        binding.mGainersGradientBar5.onlyClearBarProgress()
        binding.mLosersGradientBar1.onlyClearBarProgress()
        binding.mLosersGradientBar2.onlyClearBarProgress()
        binding.mLosersGradientBar3.onlyClearBarProgress()
        binding.mLosersGradientBar4.onlyClearBarProgress()
        binding.mLosersGradientBar5.onlyClearBarProgress()
    }

    /**
     * 0 is the risers tab and 1 the fallers tab, following the label order in initTabLayout.
     */
    fun getCurrentVpIndex(): Int {
        return binding.mTabLayout.currentItemIndex
    }

    private fun onProductClick(type: String, index: Int, data: ShareProductData?) {
        // An empty store, a null tag or an "EMPTY" placeholder returns silently, with no toast,
        // navigation or tracking.
        if (MarketDataStore.getProductList().isEmpty() || data == null || "EMPTY" == data.objectFlag) return

        // An enable value of "0" shows the untradable toast and stops before navigation.
        if ("0" == data.enable) {
            ToastUtils.showToast(context.getString(R.string.this_symbol_is_untradable))
            return
        }

        val productId = data.symbol
        // The symbol is turned into a product name, which is both the route argument and the
        // tracked symbol_name.
        val name = productId.toProductName()
        val args = Bundle()
        args.run {
            putString("param_product_name", name)
        }
        AppRouter.navigate("/trade/kline", args)
        // The rank is 1-based, so index 2 is logged as rank 3; any type other than "Gainers" is
        // logged as "Losers".
        if (type == "Gainers") {
            trackItemClick(name, index + 1, "Gainers")
        } else {
            trackItemClick(name, index + 1, "Losers")
        }
    }

    private fun trackViewMoreClick() {
        Analytics.trackEvent("Markets_Movers_ViewMore_Click");
    }

    /**
     * 统计：Markets_Movers_Item_Click 点击movers跳转K线
     */
    private fun trackItemClick(symbolName: String, rank: Int, tabName: String) {
        // Property keys sent with Markets_Movers_Item_Click.
        val params = JSONObject().apply {
            put("symbol_name", symbolName)
            put("tab_name", tabName)
            put("symbol_rank", rank)
        }

        Analytics.trackEventWithProperties("Markets_Movers_Item_Click", params)
    }

    /**
     * Public and able to run again; each call clears and refills tabNames, so labels never
     * duplicate.
     */
    fun initTabLayout() {
        tabNames.clear()
        tabNames.add(resources.getString(R.string.top_risers))
        tabNames.add(resources.getString(R.string.top_fallers))
        binding.mTabLayout.isEnabled = false
        binding.mTabLayout.setupTabs(
            tabNames,
            TabStyle.SEGMENT_TEXT_WRAP
        ) { position ->
            if (ignoreTabSelect) {
                // Only the first callback after construction is consumed; from then on every
                // selection switches the containers.
                ignoreTabSelect = false
            } else {
                // Position 0 shows the gainers container, and any other position shows the losers
                // container.
                if (position == 0) {
                    binding.gainersLl.visibility = View.VISIBLE
                    binding.losersLl.visibility = View.GONE
                } else {
                    binding.gainersLl.visibility = View.GONE
                    binding.losersLl.visibility = View.VISIBLE
                }
                // Called after the visibility switch, so a caller that runs initData from here
                // fills the newly visible container.
                moversTabClickListener?.invoke(position)
            }
        }
    }

    fun setData(dataList: MutableList<ShareProductData>?) {
        // Only whether the list is empty is used, never its contents; canRefresh becomes true even
        // when the view is hidden.
        visibility = if (dataList.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        canRefresh = true
    }

    fun setMoreClickListener(onMoreClickListener: () -> Unit) {
        // Keeps a single listener; setting another replaces it.
        moreClickListener = onMoreClickListener
    }

    fun setMoversTabClickListener(onMoversTabClick: (Int) -> Unit) {
        moversTabClickListener = onMoversTabClick
    }

    fun setRoseCanRefresh(value: Boolean) {
        // init already filled tabNames via initTabLayout, so once construction is done this guard
        // does not block.
        if (tabNames.isEmpty()) {
            return
        }
        canRefresh = value
    }
}
