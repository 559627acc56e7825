/*
 * Binds each ShareProductData row of a market list to the essentials layout: symbol, full name,
 * bid price, percent change, trading-state icon, new-coin badge, logo and trend line. convert
 * first derives a price string and a change string, and "--" in either one drives the disabled
 * colors and blocks the price flash. Theme colors and attribute image ids are resolved lazily on
 * first use, then reused for every row. convert reads priceDiffType to pick a red or green flash,
 * then sets it to 0 on the item itself, so a later rebind of the same item does not flash again.
 */
package com.quavalor.vau.trade.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeItemMarketExploreEssentialsBinding
import java.math.RoundingMode
import unnamed.AuThemeColors
import unnamed.BaseListAdapter
import unnamed.ColorResUtils
import unnamed.ImageLoader
import unnamed.formatNumber
import unnamed.formatPrice
import unnamed.formatScale
import unnamed.ifNullOrEmpty
import unnamed.isNewCoin
import unnamed.setTextColorValue
import unnamed.setTextValue
import unnamed.toFloatOrDefault

internal class MarketExploreItemAdapter(
    var mContext: Context
) : BaseListAdapter<ShareProductData, MarketExploreItemAdapter.ViewHolder>(R.layout.trade_item_market_explore_essentials) {


    private val disabledColor: Int by lazy { AuThemeColors.disabledTextColor() }
    private val normalColor: Int by lazy { AuThemeColors.primaryTextColor() }
    /**
     * These image ids are looked up from theme attributes through mContext on first access, so
     * mContext must carry a theme that defines these attributes.
     */
    val notTradableImage: Int by lazy { ColorResUtils.getAttrResId(mContext, attr.imgNotTradable) }
    val closeOnlyImage: Int by lazy { ColorResUtils.getAttrResId(mContext, attr.imgCloseOnly) }
    val marketClosedImage: Int by lazy { ColorResUtils.getAttrResId(mContext, attr.imgMarketClosed) }
    val marketLogoImage: Int by lazy { ColorResUtils.getAttrResId(mContext, attr.imgMarketLogo) }

    val neutralColor: Int by lazy { AuThemeColors.flatColor() }
    val defaultLineColor: Int by lazy { AuThemeColors.flatLineColor() }
    val riseColor: Int by lazy { AuThemeColors.riseColor() }
    val fallColor: Int by lazy { AuThemeColors.fallColor() }
    val trendUpColor: Int by lazy { AuThemeColors.riseLineColor() }
    val trendDownColor: Int by lazy { AuThemeColors.fallLineColor() }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            TradeItemMarketExploreEssentialsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    inner class ViewHolder(val binding: TradeItemMarketExploreEssentialsBinding) :
        BaseViewHolder(binding.root)


    /**
     * Enable "0" shows the not-tradable image. Enable "1" shows the market-closed image when
     * marketClose is true, otherwise the close-only image. Any other value only acts when
     * marketClose is true, and otherwise leaves visibility and image as the caller set them.
     */
    fun AppCompatImageView.updateTradeIcon(item: ShareProductData) {
        when (item.enable) {
            "0" -> {
                this.isVisible = true
                setImageResource(notTradableImage)
            }

            "1" -> {
                this.isVisible = true
                if (item.marketClose) {
                    setImageResource(marketClosedImage)
                } else {
                    setImageResource(closeOnlyImage)
                }
            }

            else -> {
                if (item.marketClose) {
                    this.isVisible = true
                    setImageResource(marketClosedImage)
                }
            }
        }
    }

    /**
     * Only the first and last entries are compared, and unparseable values count as 0; for example
     * ["1.2","0.9","1.5"] gives 1. The list must be non-empty, and convert only calls this when
     * its size is above 1.
     */
    fun compareTrend(trendList: ArrayList<String>): Int {
        val first = trendList[0].toFloatOrDefault(0f)
        val last = trendList[trendList.size - 1].toFloatOrDefault(0f)
        return when {
            first == last -> 0
            last > first -> 1
            else -> -1
        }
    }


    override fun convert(holder: ViewHolder, item: ShareProductData) {
        // A non-empty bidUI wins. Otherwise bid is formatted to digits places, with "--" as the
        // fallback text.
        val price = item.bidUI.ifEmpty {
            item.bid.formatNumber(item.digits, true, "--")
        }
        // A non-empty roseUI wins. Otherwise the result is "--" when closePrice parses to 0 or
        // price is missing, else rose at 2 places half-up, so 1.235 gives "1.24". This is a var
        // because the sign and "%" are added later.
        var chg = item.roseUI.ifEmpty {
            if (item.closePrice.toFloatOrDefault() == 0f || price == "--") {
                "--"
            } else {
                //百分比前需要加+
                item.rose.formatScale(2, RoundingMode.HALF_UP)
            }
        }
        //品种名称
        holder.binding.tvClassicSymbol.setTextValue(item.baseSymbol)
        // The symbol is greyed only when trading is off (enable "0") and there is also no change
        // value.
        holder.binding.tvClassicSymbol.setTextColorValue(if (item.enable == "0" && chg == "--") disabledColor else normalColor)
        holder.binding.tvClassicFullName.setTextValue(item.comment.ifNullOrEmpty("--"))
        //=================== 是否新币  支持交易类型图标 = 半收盘都隐藏 ==================
        val isCloseOnly = item.enable == "2" && !item.marketClose
        // With enable "2" and an open market the type icon is hidden. In every other case it is
        // shown, and updateTradeIcon picks the image.
        holder.binding.ivClassicTradeTypeIcon.isVisible = !isCloseOnly
        if (!isCloseOnly) {
            holder.binding.ivClassicTradeTypeIcon.updateTradeIcon(item)
        }
        //新币
        holder.binding.ivNewProductIcon.isVisible = item.isNewCoin
        //==========================涨跌幅==================================
        val risefallColor = when {
            // "0.00" is tested before the sign of rose, so a tiny nonzero rose that rounds to zero
            // still shows as neutral.
            chg == "0.00" -> neutralColor
            chg == "--" -> disabledColor
            item.rose > 0 -> riseColor
            item.rose < 0 -> fallColor
            else -> neutralColor
        }
        holder.binding.tvClassicRose.setTextColorValue(risefallColor)
        if (chg == "--") {
            holder.binding.tvClassicRose.setTextValue(chg)
        } else {
            // The plus sign is added only for a positive rose that did not round to "0.00": 1.5
            // gives "+1.50%", -0.3 gives "-0.30%".
            chg = (if (item.rose > 0 && chg != "0.00") "+" else "") + "$chg%"
            holder.binding.tvClassicRose.setTextValue(chg)
        }
        if (price != "--") {
            val displayPrice = price.formatPrice(item.digits)
            holder.binding.tvClassicBid.setTextValue(displayPrice)
        } else {
            holder.binding.tvClassicBid.setTextValue(price)
        }
        holder.binding.tvClassicBid.setTextColorValue(if (price == "--") disabledColor else normalColor)
        //只在首次加载或者 产品logo 发生变化时才加载
        if (holder.binding.ivClassicProductIcon.tag != item.imgUrl || holder.binding.ivClassicProductIcon.drawable == null) {
            // The logo loads only when the view's tag differs from imgUrl or the view has no
            // drawable, so rebinding the same item keeps the loaded image. marketLogoImage is the
            // placeholder.
            ImageLoader.loadImage(
                context,
                item.imgUrl,
                holder.binding.ivClassicProductIcon,
                marketLogoImage
            )
            // The tag stores the URL that the next bind compares against.
            holder.binding.ivClassicProductIcon.tag = item.imgUrl
        }

        //价格变化颜色
        when {
            // priceDiffType 2 flashes red and 1 flashes green, and only when both price and change
            // are present. Other values leave the background as it is.
            item.priceDiffType == 2 && price != "--" && chg != "--" -> {
                //变量 或者下降  红色闪动 数据有效 并且不是"--" 才闪动
                holder.binding.mBgView.startRedAnimation()
            }

            item.priceDiffType == 1 && price != "--" && chg != "--" -> {
                //上升绿色闪动
                holder.binding.mBgView.startGreenAnimation()
            }
        }
        holder.binding.trendChartLine.lineWidth = 1.5F
        //=============== 走势图===============
        when {
            // A null trend list gets the default line color.
            item.trendList == null -> {
                holder.binding.trendChartLine.lineColor = defaultLineColor
            }
        }
        holder.binding.trendChartLine.apply {
            when {
                item.trendList != null -> {
                    when {
                        // Lists of size 0 or 1 get the default color, because compareTrend needs
                        // two endpoints.
                        item.trendList!!.size > 1 -> {
                            when {
                                compareTrend(item.trendList!!) == 1 -> {
                                    lineColor = trendUpColor
                                }

                                compareTrend(item.trendList!!) == -1 -> {
                                    lineColor = trendDownColor
                                }

                                else -> {
                                    lineColor = defaultLineColor
                                }
                            }
                        }

                        else -> {
                            lineColor = defaultLineColor
                        }
                    }

                }
            }
            // The data is assigned even when it is null, so the chart always reflects this item.
            data = item.trendList
        }
        // This clears the flash flag on the shared item, so the next bind with no new price change
        // stays still.
        item.priceDiffType = 0
    }


}
