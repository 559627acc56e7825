/*
 * Binds ShareProductData rows into one item layout that holds two sub-layouts: a classic one shown
 * for mode 0 (symbol, full name, bid, change percent, rank, trend line, flash background) and a
 * buy/sell one shown for mode 1 (symbol, bid, ask, spread, rank). Each row binding goes through
 * convert, which casts the holder and item and calls bindItem. bindItem repairs an out-of-range
 * marketShowMode, finds the row position and hands off to bindTradePanelDataByMode, which formats
 * text, picks colors and icons and finally resets the item's priceDiffType to 0. Theme colors,
 * drawables and icon resources are resolved lazily per adapter instance through companion helpers
 * and then reused, and setMode switches layouts by rebinding every row.
 */
package com.quavalor.vau.trade.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.widget.MarketTrendEffectView
import com.torrovo.ui.component.AuTrendLineView
import java.math.RoundingMode
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.pow
import unnamed.AuThemeColors
import unnamed.BaseListAdapter
import unnamed.ColorResUtils
import unnamed.ImageLoaderUtils
import unnamed.formatNumber
import unnamed.formatPrice
import unnamed.isNew
import unnamed.orDefault
import unnamed.setTextColors
import unnamed.setTexts
import unnamed.toFloatOrDefault
import unnamed.toScaleString

/**
 * marketShowMode selects the sub-layout for every row (0 classic, 1 buy/sell). showRank controls
 * the rank label in both modes, while showPriceAnimation only gates the flash background in
 * classic mode. mContext is used to inflate rows, load images and resolve drawables and icons.
 */
class MarketNormalAdapter constructor(
    var mContext: Context,
    var marketShowMode: Int = 0,
    var showPriceAnimation: Boolean = true,
    var showRank: Boolean = false,
    var type: Int = 0
) : BaseListAdapter(R.layout.trade_item_recycler_deal_item) {

    /**
     * Each getter from here down to getFallTextColor returns the value of a lazy field declared
     * further down, so a theme color or drawable is resolved on first read and then reused for
     * every row this adapter binds.
     */
    private fun getPrimaryTextColor(): Int {
        return primaryTextColor.value
    }

    private fun getGreyTextColor(): Int {
        return greyTextColor.value
    }

    fun getRankFirstColor(): Int {
        return rankFirstColor.value
    }

    fun getRankSecondColor(): Int {
        return rankSecondColor.value
    }

    fun getRankOtherColor(): Int {
        return rankOtherColor.value
    }

    fun getRankThirdColor(): Int {
        return rankThirdColor.value
    }

    /**
     * ContextCompat.getDrawable is typed nullable, so these may return null; assigning null as a
     * view background removes the background.
     */
    fun getUpBackground(): Drawable? {
        return upBackground.value
    }

    fun getDownBackground(): Drawable? {
        return downBackground.value
    }

    fun getNeutralBackground(): Drawable? {
        return neutralBackground.value
    }

    private fun getNeutralLineColor(): Int {
        return neutralLineColor.value
    }

    private fun getFlatTextColor(): Int {
        return flatTextColor.value
    }

    private fun getRiseLineColor(): Int {
        return riseLineColor.value
    }

    private fun getRiseTextColor(): Int {
        return riseTextColor.value
    }

    private fun getFallLineColor(): Int {
        return fallLineColor.value
    }

    private fun getFallTextColor(): Int {
        return fallTextColor.value
    }


    /**
     * Looks up the views of both sub-layouts once per inflated row. Both exist in every row and
     * bindTradePanelDataByMode only switches their visibility, so a row can be rebound in either
     * mode without inflating again.
     */
    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val mRankTv: TextView =
            view.findViewById(R.id.tvBuySellRank)
        val mBuyPriceTv: AppCompatTextView =
            view.findViewById(R.id.tvBuySellBid)
        val mSellPriceTv: AppCompatTextView =
            view.findViewById(R.id.tvBuySellAsk)
        val mSpreadTv: AppCompatTextView =
            view.findViewById(R.id.tvBuySellSpread)
        val mSymbolTv: AppCompatTextView =
            view.findViewById(R.id.tvBuySellSymbol)
        val mChangeRateTv: AppCompatTextView =
            view.findViewById(R.id.tvBuySellRose)
        val mMarketLogoIv: AppCompatImageView =
            view.findViewById(R.id.ivBuySellTradeTypeIcon)
        val mImageIv: AppCompatImageView =
            view.findViewById(R.id.ivBuySellProductIcon)
        val mBuyPriceBg: View =
            view.findViewById(R.id.buySellBidBg)
        val mSellPriceBg: View =
            view.findViewById(R.id.buySellAskBg)
        val mBuyPriceStatusIv: AppCompatImageView =
            view.findViewById(R.id.ivBuySellBid)
        val mSellPriceStatusIv: AppCompatImageView =
            view.findViewById(R.id.ivBuySellAsk)
        val mNewProductIv: AppCompatImageView =
            view.findViewById(R.id.ivBuySellNewProductIcon)

        /**
         * Views from here to mClassicNewProductIv belong to the classic (mode 0) sub-layout; those
         * above belong to the buy/sell (mode 1) one.
         */
        val mPriceTv: AppCompatTextView =
            view.findViewById(R.id.tvClassicBid)
        val mPriceRoseTv: AppCompatTextView =
            view.findViewById(R.id.tvClassicRose)
        val mSymbolSmallTv: AppCompatTextView =
            view.findViewById(R.id.tvClassicSymbol)
        val mCompanyNameTv: AppCompatTextView =
            view.findViewById(R.id.tvClassicFullName)
        val mClassicMarketLogoIv: AppCompatImageView =
            view.findViewById(R.id.ivClassicTradeTypeIcon)
        val mClassicImageIv: AppCompatImageView =
            view.findViewById(R.id.ivClassicProductIcon)
        val mClassicRankTv: TextView =
            view.findViewById(R.id.tvClassicRank)
        val mTrendChartLine: AuTrendLineView =
            view.findViewById(R.id.trendChartLine)
        val mClassicNewProductIv: AppCompatImageView =
            view.findViewById(R.id.ivClassicNewProductIcon)

        /**
         * The two containers toggled by mode; mBgView plays the red or green flash in classic
         * mode.
         */
        val mBuySellModel: ConstraintLayout =
            view.findViewById(R.id.buySellModel)
        val mClassicModel: ConstraintLayout =
            view.findViewById(R.id.classicModel)
        val mBgView: MarketTrendEffectView =
            view.findViewById(R.id.mBgView)
    }

    // 更新状态图标的可见性和内容
    private fun updateStatusIcon(statusIcon: AppCompatImageView, item: ShareProductData) {
        // Only "0" and "1" always set an image. For any other value the icon is touched only when
        // the market is closed, so otherwise it keeps the visibility and image the caller set.
        when (item.enable) {
            "0" -> {
                // 禁用状态：不可交易（优先级最高，无论行情状态如何都显示）
                statusIcon.visibility = View.VISIBLE
                statusIcon.setImageResource(getNotTradableIconRes())
            }

            "1" -> {
                // 只允许平仓状态：根据行情状态判断
                statusIcon.visibility = View.VISIBLE
                if (item.marketClose) {
                    // 行情关闭+只允许平仓 → 显示行情关闭图标
                    statusIcon.setImageResource(getMarketClosedIconRes())
                } else {
                    // 行情开启+只允许平仓 → 显示只允许平仓图标
                    statusIcon.setImageResource(getCloseOnlyIconRes())
                }
            }

            else -> {
                // 正常交易状态：根据行情状态判断是否显示行情关闭图标
                if (item.marketClose) {
                    statusIcon.visibility = View.VISIBLE
                    statusIcon.setImageResource(getMarketClosedIconRes())
                }
                // 正常状态且行情开启时，statusIcon 已经在 bindTradePanelDataByMode 中设置为 GONE
            }
        }
    }

    /**
     * Computes display strings first, then fills one sub-layout. Prices prefer the preformatted
     * askUI/bidUI; when those are empty the raw number is formatted to data.digits with "--" as
     * the placeholder, and "--" then serves as the missing-value marker for every later check.
     * Rank text and color depend on position, and the method mutates data by clearing
     * priceDiffType after binding.
     */
    fun bindTradePanelDataByMode(viewHolder: ViewHolder, data: ShareProductData, position: Int) {
        val askUI = data.askUI
        val askText = if (askUI.isEmpty()) data.ask.formatNumber(data.digits, true, "--") else askUI
        val bidUI = data.bidUI
        val bidText = if (bidUI.isEmpty()) data.bid.formatNumber(data.digits, true, "--") else bidUI
        var rose = data.roseUI
        if (rose.isEmpty()) {
            // The change stays "--" when the close price reads as 0 or there is no bid. Otherwise
            // data.rose is rounded to two places with HALF_UP, giving bare text such as "1.50"
            // with no sign or percent yet.
            rose = if (data.closePrice.toFloatOrDefault() == 0.0f || bidText == "--") {
                "--"
            } else {
                data.rose.toScaleString(2, RoundingMode.HALF_UP)
            }
        }
        // Mode is read once so the visibility toggles below and the branch chosen agree.
        val mode = marketShowMode

        // 根据模式显示/隐藏布局
        viewHolder.mClassicModel.visibility = if (mode == 0) View.VISIBLE else View.GONE
        viewHolder.mClassicMarketLogoIv.visibility = if (mode == 0) View.VISIBLE else View.GONE
        viewHolder.mBuySellModel.visibility = if (mode == 1) View.VISIBLE else View.GONE
        viewHolder.mMarketLogoIv.visibility = if (mode == 1) View.VISIBLE else View.GONE


        when (mode) {
            0 -> {

                // 品种简称
                viewHolder.mSymbolSmallTv.setTexts(data.baseSymbol)
                // The symbol is grey only when the product is not tradable and has no change
                // value; any other combination uses the primary color.
                val typeNormalCompanyName: Boolean =
                    data.enable == "0" && rose == "--"
                viewHolder.mSymbolSmallTv.setTextColors(if (typeNormalCompanyName) getGreyTextColor() else getPrimaryTextColor())
                // 品种全名
                viewHolder.mCompanyNameTv.setTexts(data.comment.orDefault("--"))

                // 允许平仓+不可交易+禁用两种状态是否显示 statusIcon
                val showClassicClose =
                    (data.enable == "2" && !data.marketClose)
                // The status icon is hidden only for enable "2" with the market open; every other
                // combination makes it visible and lets updateStatusIcon choose the image.
                viewHolder.mClassicMarketLogoIv.visibility =
                    if (showClassicClose) View.GONE else View.VISIBLE
                // 更新状态图标
                if (!showClassicClose) {
                    updateStatusIcon(viewHolder.mClassicMarketLogoIv, data)
                }
                // 新品图标
                val showClassicNewProduct = data.isNew()
                viewHolder.mClassicNewProductIv.visibility =
                    if (showClassicNewProduct) View.VISIBLE else View.GONE

                // 涨跌百分比
                viewHolder.mPriceRoseTv.setTextColors(
                    if (rose == "0.00") {
                        // "0.00" is tested before the sign of data.rose, so a small change that
                        // rounds to "0.00", e.g. 0.004, is shown flat rather than rise-colored.
                        getFlatTextColor()
                    } else if (rose == "--") {
                        getGreyTextColor()
                    } else if (data.rose > 0) {
                        getRiseTextColor()
                    } else if (data.rose < 0) {
                        getFallTextColor()
                    } else {
                        getFlatTextColor()
                    }
                )
                // The color above is chosen from the bare text, and only now is the text rewritten
                // with sign and percent. For example, "1.50" becomes "+1.50%", a negative value
                // keeps its own minus as in "-0.30%", and "0.00" becomes "0.00%" with no plus.
                rose = if (rose == "--") {
                    rose
                } else {
                    val plus = if (data.rose > 0 && rose != "0.00") "+" else ""
                    "$plus$rose%"
                }
                viewHolder.mPriceRoseTv.setTexts(rose)

                // 买价
                viewHolder.mPriceTv.setTexts(if (bidText != "--") bidText.formatPrice(data.digits) else bidText)
                // formatPrice is applied only to a real price; the "--" placeholder is shown as is
                // and in grey.
                viewHolder.mPriceTv.setTextColors(
                    if (bidText == "--") getGreyTextColor() else getPrimaryTextColor()
                )

                // 商品logo - 只在URL变化或图片为空时加载图片
                if (viewHolder.mClassicImageIv.tag != data.imgUrl || viewHolder.mClassicImageIv.drawable == null) {
                    // The view tag holds the last URL loaded into this recycled view, so a rebind
                    // with the same URL and a drawable already present skips the reload. The tag
                    // is written right after starting the load so the next bind compares against
                    // this URL, and getMarketLogoIconRes is passed as the fallback image.
                    ImageLoaderUtils.loadImage(mContext, data.imgUrl, viewHolder.mClassicImageIv, getMarketLogoIconRes())
                    viewHolder.mClassicImageIv.tag = data.imgUrl
                }

                // position is zero-based: positions 0 to 98 show "1" to "99", position 99 and
                // beyond show "99+", and only the first three positions get their own colors.
                if (showRank) {
                    viewHolder.mClassicRankTv.visibility = View.VISIBLE
                    if (position < 99) {
                        viewHolder.mClassicRankTv.setTexts((position + 1).toString())
                    } else {
                        viewHolder.mClassicRankTv.setTexts("99+")
                    }
                    viewHolder.mClassicRankTv.setTextColors(
                        if (position == 0) {
                            getRankFirstColor()
                        } else if (position == 1) {
                            getRankSecondColor()
                        } else if (position == 2) {
                            getRankThirdColor()
                        } else {
                            getRankOtherColor()
                        }
                    )
                } else {
                    viewHolder.mClassicRankTv.visibility = View.GONE
                }
                //背景渐闪
                if (showPriceAnimation && data.priceDiffType == 2 && bidText != "--" && rose != "--") {
                    // Red plays for priceDiffType 2 and green for 1, only when animation is
                    // enabled and both bid and change are present. There is no else branch, so
                    // nothing is stopped here. Because priceDiffType is cleared at the end of this
                    // method, a later bind does not restart the flash unless the value is set
                    // again.
                    viewHolder.mBgView.startRedAnimation()
                } else if (showPriceAnimation && data.priceDiffType == 1 && bidText != "--" && rose != "--") {
                    viewHolder.mBgView.startGreenAnimation()
                }

                // The line is neutral when trendList is null or has fewer than two points;
                // otherwise it is rise or fall colored from compareTrendDirection, which needs at
                // least two points. setData is still called with a null list.
                viewHolder.mTrendChartLine.setLineWidth(1.5f)
                if (data.trendList == null) {
                    viewHolder.mTrendChartLine.setLineColor(getNeutralLineColor())
                }

                // 绘制趋势图
                data.trendList?.let {
                    if (it.size > 1) {
                        if (compareTrendDirection(it) == 1) {
                            viewHolder.mTrendChartLine.setLineColor(getRiseLineColor())
                        } else if (compareTrendDirection(it) == -1) {
                            viewHolder.mTrendChartLine.setLineColor(getFallLineColor())

                        } else {
                            viewHolder.mTrendChartLine.setLineColor(getNeutralLineColor())
                        }
                    } else {
                        viewHolder.mTrendChartLine.setLineColor(getNeutralLineColor())
                    }
                }

                viewHolder.mTrendChartLine.setData(data.trendList)
            }

            // Buy/sell mode follows the same symbol, status icon, new-product and change rules as
            // classic mode, and adds ask, spread and colored price backgrounds; it has no trend
            // line or flash animation.
            1 -> {
                // 品种简称
                viewHolder.mSymbolTv.setTexts(data.baseSymbol)
                val typeNormalBuySell: Boolean =
                    data.enable == "0" && rose == "--"
                viewHolder.mSymbolTv.setTextColors(if (typeNormalBuySell) getGreyTextColor() else getPrimaryTextColor())
                // 允许平仓+不可交易+禁用两种状态是否显示 statusIcon
                val showClose =
                    (data.enable == "2" && !data.marketClose)
                viewHolder.mMarketLogoIv.visibility = if (showClose) View.GONE else View.VISIBLE
                // 更新状态图标
                if (!showClose) {
                    updateStatusIcon(viewHolder.mMarketLogoIv, data)
                }
                // 新品图标
                val showNewProduct = data.isNew()
                viewHolder.mNewProductIv.visibility = if (showNewProduct) View.VISIBLE else View.GONE

                // 涨跌百分比
                viewHolder.mChangeRateTv.setTexts(
                    if (rose == "--") {
                        rose
                    } else {
                        val plus = if (data.rose > 0 && rose != "0.00") "+" else ""
                        "$plus$rose%"
                    }
                )
                viewHolder.mChangeRateTv.setTextColors(
                    if (rose == "0.00") {
                        getFlatTextColor()
                    } else if (rose == "--") {
                        getGreyTextColor()
                    } else if (data.rose > 0) {
                        getRiseTextColor()
                    } else if (data.rose < 0) {
                        getFallTextColor()
                    } else {
                        getFlatTextColor()
                    }
                )

                // 买价（bid）
                viewHolder.mBuyPriceTv.setTexts(if (bidText != "--") bidText.formatPrice(data.digits) else bidText)
                viewHolder.mBuyPriceTv.setTextColors(
                    if (bidText == "--") getGreyTextColor() else getPrimaryTextColor()
                )
                // Bid sits on the down background and ask on the up background; a missing price
                // gets the neutral background and its status image is hidden.
                viewHolder.mBuyPriceBg.background = if (bidText == "--") getNeutralBackground() else getDownBackground()
                viewHolder.mBuyPriceStatusIv.visibility = if (bidText != "--") View.VISIBLE else View.GONE

                // 卖价（ask）
                viewHolder.mSellPriceTv.setTexts(if (askText != "--") askText.formatPrice(data.digits) else askText)
                viewHolder.mSellPriceTv.setTextColors(
                    if (askText == "--") getGreyTextColor() else getPrimaryTextColor()
                )
                viewHolder.mSellPriceBg.background = if (askText == "--") getNeutralBackground() else getUpBackground()
                viewHolder.mSellPriceStatusIv.visibility = if (askText != "--") View.VISIBLE else View.GONE

                // 点差
                val spread = if (bidText != "--" && askText != "--") {
                    (abs(data.ask - data.bid) * 10.0.pow(data.digits.toDouble())).toFloat()
                        .toScaleString(0, RoundingMode.HALF_UP)
                } else {
                    "--"
                }
                // The spread is the absolute ask minus bid, scaled by 10^digits and rounded to a
                // whole number; e.g. ask 1.08530, bid 1.08510, digits 5 gives 0.0002 × 100000 =
                // 20, shown as "20". It is "--" unless both prices are present, and it is computed
                // from the raw ask and bid rather than the UI strings.
                viewHolder.mSpreadTv.setTexts(spread)
                viewHolder.mSpreadTv.setTextColors(
                    if (spread == "--") getGreyTextColor() else getPrimaryTextColor()
                )

                // 商品logo - 只在URL变化或图片为空时加载图片
                if (viewHolder.mImageIv.tag != data.imgUrl || viewHolder.mImageIv.drawable == null) {
                    ImageLoaderUtils.loadImage(mContext, data.imgUrl, viewHolder.mImageIv, getMarketLogoIconRes())
                    viewHolder.mImageIv.tag = data.imgUrl
                }

                // 排行
                if (showRank) {
                    viewHolder.mRankTv.visibility = View.VISIBLE
                    // Same rank rule as classic mode: zero-based positions 0 to 98 show their
                    // number plus one, and 99 and above show "99+".
                    if (position < 99) {
                        viewHolder.mRankTv.setTexts((position + 1).toString())
                    } else {
                        viewHolder.mRankTv.setTexts("99+")
                    }
                    viewHolder.mRankTv.setTextColors(
                        if (position == 0) {
                            getRankFirstColor()
                        } else if (position == 1) {
                            getRankSecondColor()
                        } else if (position == 2) {
                            getRankThirdColor()
                        } else {
                            getRankOtherColor()
                        }
                    )
                } else {
                    viewHolder.mRankTv.visibility = View.GONE
                }
            }
        }

        // 重置价格变化类型
        data.priceDiffType = 0
    }

    /**
     * Both casts are unchecked: the holder must come from onCreateDefViewHolder and every item
     * must be a ShareProductData, otherwise a ClassCastException is thrown.
     */
    override fun convert(holderList: com.chad.library.adapter.base.viewholder.BaseViewHolder, item: Any?) {
        (holderList as ViewHolder).bindItem(item as ShareProductData)
    }

    /**
     * Inflates with attachToRoot false so the list attaches the row itself; every row uses the
     * same layout whatever the mode.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.trade_item_recycler_deal_item, parent, false)
        )
    }

    /**
     * 绑定列表项数据
     * @receiver 视图持有者
     * @param data 行情数据
     */
    fun ViewHolder.bindItem(data: ShareProductData) {
        // An out-of-range mode, e.g. 2 or -1, is reset to 0 both in memory and in stored
        // preferences via SpManager before the row is bound, so later rows see the repaired value.
        val currentMode = marketShowMode
        if (currentMode < 0 || currentMode >= 2) {
            marketShowMode = 0
            SpManager.saveMarketShowMode(0)
            // 模式值异常，重置为默认模式
        }
        // 找到当前数据项的位置
        val position = getItemPosition(data)
        // Position is looked up from the item itself; -1 means it was not found in the adapter's
        // data, and the row is then left unbound.
        if (position == -1) {
            return
        }
        bindTradePanelDataByMode(this, data, position)
    }

    /**
     * 设置显示模式
     * @param mode   模式
     */
    fun setMode(mode: Int) {
        // There is no range check here; an invalid mode is corrected by bindItem on the next bind.
        // notifyDataSetChanged rebinds the rows so all of them switch layout together.
        marketShowMode = mode
        notifyDataSetChanged()
    }


    /**
     * These use Kotlin's default lazy, which is synchronized and computes once. The `this` passed
     * to the drawable and icon resolvers is the adapter, read only on first access, after mContext
     * is set.
     */
    private val flatTextColor = lazy { flatTextColorRes() }//涨跌幅是0

    private val neutralLineColor = lazy { neutralLineColorRes() }//折线图
    private val riseTextColor = lazy { riseTextColorRes() }//涨
    private val fallTextColor = lazy { fallTextColorRes() }//跌

    private val riseLineColor = lazy { riseLineColorRes() }
    private val fallLineColor = lazy { fallLineColorRes() }
    private val greyTextColor = lazy { greyTextColorRes() }
    private val primaryTextColor = lazy { primaryTextColorRes() }
    private val downBackground = lazy { resolveDownBackground(this) }
    private val upBackground = lazy { resolveUpBackground(this) }
    private val neutralBackground = lazy { resolveNeutralBackground(this) }

    private val rankFirstColor = lazy { rankFirstColorRes() }//排行榜1
    private val rankSecondColor = lazy { rankSecondColorRes() }//排行榜2
    private val rankThirdColor = lazy { rankThirdColorRes() }//排行榜3
    private val rankOtherColor = lazy { rankOtherColorRes() }//排行榜


    /**
     * Icon resource ids for the status and logo images, resolved once through ColorResUtils with
     * mContext and attributes from the common module.
     */
    private val notTradableIcon = lazy { resolveNotTradableIcon(this) }
    private val closeOnlyIcon = lazy { resolveCloseOnlyIcon(this) }
    private val marketClosedIcon = lazy { resolveMarketClosedIcon(this) }
    private val marketLogoIcon = lazy { resolveMarketLogoIcon(this) }


    /**
     * These helpers keep no state. The context-dependent ones take the adapter to read mContext,
     * while the color ones read AuThemeColors directly.
     */
    companion object {

        private fun neutralLineColorRes(): Int = AuThemeColors.neutralLineColor()

        private fun flatTextColorRes(): Int = AuThemeColors.flatTextColor()

        private fun riseLineColorRes(): Int = AuThemeColors.riseLineColor()

        private fun riseTextColorRes(): Int = AuThemeColors.riseTextColor()

        private fun fallLineColorRes(): Int = AuThemeColors.fallLineColor()

        private fun fallTextColorRes(): Int = AuThemeColors.fallTextColor()

        private fun rankOtherColorRes(): Int = AuThemeColors.rankOtherColor()

        private fun rankThirdColorRes(): Int = AuThemeColors.rankThirdColor()

        private fun rankFirstColorRes(): Int = AuThemeColors.rankFirstColor()

        private fun rankSecondColorRes(): Int = AuThemeColors.rankSecondColor()

        private fun resolveNeutralBackground(adapter: MarketNormalAdapter): Drawable? {
            return ContextCompat.getDrawable(adapter.mContext, com.quavalor.vau.common.R.drawable.shape_bg_tertiary_r10)
        }

        private fun resolveDownBackground(adapter: MarketNormalAdapter): Drawable? {
            return ContextCompat.getDrawable(adapter.mContext, com.quavalor.vau.common.R.drawable.shape_updown_down_fill_secondary_r10)
        }

        private fun resolveUpBackground(adapter: MarketNormalAdapter): Drawable? {
            return ContextCompat.getDrawable(adapter.mContext, com.quavalor.vau.common.R.drawable.shape_updown_up_fill_secondary_r10)
        }

        private fun primaryTextColorRes(): Int = AuThemeColors.primaryTextColor()

        private fun greyTextColorRes(): Int = AuThemeColors.greyTextColor()

        /**
         * The resulting Int is used both as the loadImage fallback and, for the status icons, with
         * setImageResource.
         */
        private fun resolveMarketLogoIcon(adapter: MarketNormalAdapter): Int =
            ColorResUtils.getAttrResId(adapter.mContext, com.quavalor.vau.common.R.attr.imgMarketLogo)

        private fun resolveMarketClosedIcon(adapter: MarketNormalAdapter): Int =
            ColorResUtils.getAttrResId(adapter.mContext, com.quavalor.vau.common.R.attr.imgMarketClosed)

        private fun resolveCloseOnlyIcon(adapter: MarketNormalAdapter): Int =
            ColorResUtils.getAttrResId(adapter.mContext, com.quavalor.vau.common.R.attr.imgCloseOnly)

        private fun resolveNotTradableIcon(adapter: MarketNormalAdapter): Int =
            ColorResUtils.getAttrResId(adapter.mContext, com.quavalor.vau.common.R.attr.imgNotTradable)
    }

    /**
     * Read the lazy icon fields, so each attribute is resolved on first use only.
     */
    private fun getNotTradableIconRes(): Int = notTradableIcon.value

    private fun getCloseOnlyIconRes(): Int = closeOnlyIcon.value

    private fun getMarketClosedIconRes(): Int = marketClosedIcon.value

    private fun getMarketLogoIconRes(): Int = marketLogoIcon.value

    /**
     * 计算趋势方向
     * @param trendPoints 趋势数据点列表
     * @return 1: 上涨, -1: 下跌, 0: 平稳
     */
    private fun compareTrendDirection(trendPoints: ArrayList<String>): Int {
        // Only the first and last points are compared; intermediate values are ignored and
        // unparsable entries read as 0.0f. For ["1.10","1.30","1.05"], first is 1.10 and last is
        // 1.05, so the result is -1. Callers pass at least two points, since an empty list would
        // throw on index 0, and equality is exact float equality.
        val firstValue: Float = trendPoints[0].toFloatOrDefault(0.0f)
        val lastValue: Float = trendPoints[trendPoints.size - 1].toFloatOrDefault(0.0f)
        if (firstValue == lastValue) {
            return 0
        }
        if (lastValue > firstValue) {
            return 1
        }
        return -1
    }
}
