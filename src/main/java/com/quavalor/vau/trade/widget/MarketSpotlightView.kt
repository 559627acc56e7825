/*
 * Shows a rounded card that lists the spotlight products of one market group over a background
 * image chosen for that group. setData fills the list that the adapter renders, records the group
 * for analytics, loads the background through Glide and hides the card when the list is null or
 * empty. refreshData sends price updates to the adapter. It either redraws every row or only the
 * rows whose refresh flag is set, and collectRefreshedPositions clears those flags. A row tap goes
 * to openKline, which opens the kline screen and then reports the click.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.R
import com.quavalor.vau.resources.R as ResR
import com.quavalor.vau.language.R as LangR
import com.quavalor.vau.trade.databinding.TradeLayoutMarketSpotlightBinding
import org.json.JSONObject
import unnamed.AppRouter
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.MarketDataStore
import unnamed.ShareProductAdapter
import unnamed.SpacingItemDecoration
import unnamed.ToastUtils
import unnamed.orDefault
import unnamed.resolveDrawableAttr

class MarketSpotlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0

) : ConstraintLayout(context, attrs, defStyle) {

    private val binding =
        TradeLayoutMarketSpotlightBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The adapter receives this same list instance in init, so the list is changed in place with
     * clear and addAll rather than reassigned; a new list would not reach the adapter.
     */
    private val items = arrayListOf<ShareProductData>()
    private var adapter: ShareProductAdapter? = null

    /**
     * setData assigns this before its empty check, so a later click event carries the last group
     * passed, even if that call hid the view.
     */
    private var productGroup: String = ""

    init {
        setBackgroundResource(ResR.drawable.shape_bg_primary_r20)
        adapter = ShareProductAdapter(context, items)
        binding.mRecyclerView.isNestedScrollingEnabled = false
        binding.mRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.setHasFixedSize(true)
        binding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(DensityUtils.dp(24), 1)
        )
        (binding.mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Every row tap goes through openKline with the adapter position of the tapped row.
        adapter?.setOnItemClickListener(object : ShareProductAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                openKline(position)
            }

        })
        binding.backImg.clipToOutline = true
    }

    private fun openKline(position: Int) {
        // Taps do nothing until the shared product store holds at least one product.
        if (MarketDataStore.getAllProducts().isEmpty()) return
        val data = items.getOrNull(position)
        // Only an enable value of exactly "0" blocks the tap. A null item or any other value
        // passes, and a missing item then falls back to an empty ShareProductData.
        if ("0" == data?.enable) {
            ToastUtils.showToast(context.getString(LangR.string.this_symbol_is_untradable))
            return
        }
        val product = items.getOrElse(position) { ShareProductData() }
        val productName = product.symbol.orDefault()
        val bundle = Bundle()
        bundle.putString("param_product_name", productName)
        AppRouter.navigate("/trade/kline", bundle)
        // The rank is 1-based, so a tap on the first row (position 0) is reported as rank 1.
        sensorsSpotlightSymbolCLick(productName, position + 1)
    }

    /**
     * Returns the indices of items flagged for refresh and resets each flag, so the next call
     * reports only rows flagged after this one. If iteration throws, the partial result is dropped
     * and an empty list is returned, while any flags already reset stay reset.
     */
    private fun collectRefreshedPositions(): List<Int> {
        val refreshedPositions = ArrayList<Int>()

        try {
            items.forEachIndexed { index, item ->
                // 检查刷新标记
                if (item.refresh) {
                    refreshedPositions.add(index)
                    item.refresh = false // 清除刷新标记
                }
            }
        } catch (e: Exception) {
            // 异常时返回空列表
            refreshedPositions.clear()
        }

        return refreshedPositions
    }

    /**
     * Matches the English group name after lowercasing and resolves a drawable from a theme
     * attribute. For example "Share CFDs" becomes "share cfds" and gets the ShareCFDs image. Null,
     * empty or unlisted names get the overview image.
     */
    fun bgResForGroup(groupNameEn: String?): Int {
        val resolver = { attr: Int -> resolveDrawableAttr(context, attr) }
        if (TextUtils.isEmpty(groupNameEn)) return resolver(R.attr.imgMarketSpotlightBgOverview)
        return when (groupNameEn?.lowercase()) {
            "share", "share cfds" -> resolver(R.attr.imgMarketSpotlightBgShareCFDs)
            "indices" -> resolver(R.attr.imgMarketSpotlightBgIndices)
            "forex" -> resolver(R.attr.imgMarketSpotlightBgForex)
            "commodities" -> resolver(R.attr.imgMarketSpotlightBgCommodities)
            "metals" -> resolver(R.attr.imgMarketSpotlightBgMetals)
            "crypto" -> resolver(R.attr.imgMarketSpotlightBgCrypto)
            "bond" -> resolver(R.attr.imgMarketSpotlightBgBond)
            "etf" -> resolver(R.attr.imgMarketSpotlightBgETF)
            "synthetic indices" -> resolver(R.attr.imgMarketSpotlightBgSyntheticIndices)
            else -> resolver(R.attr.imgMarketSpotlightBgOverview)
        }
    }

    /**
     * With true, every row is rebound. With false, only the rows flagged in their data are
     * rebound, and those flags are cleared as a side effect.
     */
    fun refreshData(refreshState: Boolean) {
        if (items.isNullOrEmpty()) return
        if (refreshState) {
            adapter?.notifyItemRangeChanged(0, items.size)
        } else {
            val refreshedPositions = collectRefreshedPositions()
            if (refreshedPositions.isNotEmpty()) {
                refreshedPositions.forEach { position ->
                    adapter?.notifyItemChanged(position)
                }
            }
        }
    }

    fun sensorsSpotlightSymbolCLick(symbolName: String, rank: Int) {
        val properties = JSONObject().apply {
            put("symbol_name", symbolName)
            put("product_group", productGroup)
            put("rank", rank)
        }
        Analytics.track("Markets_Spotlight_Symbol_Click", properties)
    }

    /**
     * A null or empty list hides the view and returns before clearing items, so the rows already
     * in the adapter stay in place until the next non-empty call.
     */
    fun setData(dataList: List<ShareProductData>?, originGroupName: String) {
        productGroup = originGroupName
        if (dataList.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        items.clear()
        items.addAll(dataList)
        adapter?.notifyDataSetChanged()
        // The group background is drawn with 20dp rounded corners and cached on disk in both
        // original and transformed form.
        Glide.with(context).load(bgResForGroup(originGroupName))
            .transform(RoundedCorners(DensityUtils.dp(20)))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.backImg)
        // This line shows the card again if an earlier empty call had set it to GONE.
        visibility = View.VISIBLE
    }

}
