/*
 * Applies theme colors, backgrounds, icons and text to trade-screen views, based on price strings
 * and product state. Most methods set the text through ViewUtils and then pick a color from
 * ThemeColors3. The literal "--" serves as the no-data marker that switches to the tertiary color
 * or to a secondary or disabled background. Drawables come from fixed trade resources through
 * ContextCompat, and theme icons come from ColorResolver attributes. The object has no fields; the
 * only state it leaves behind is the URL tag that loadImageOnce writes onto a view.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.trade.R
import com.torrovo.ui.component.AuBadge
import com.torrovo.ui.component.AuCheckBox
import com.torrovo.ui.component.AuTrendLineView

/**
 * 交易UI颜色辅助类
 * 封装动态颜色计算逻辑
 *
 */
object TradeColorHelper {

    /**
     * 获取上涨内容颜色值
     */
    fun getPriceRiseColor() = ThemeColors3.instance.updownUpContentPrimaryColor()

    /**
     * 根据涨跌状态设置买一价和卖一价的文本颜色
     *
     * @param sellPriceTextView 买一价文本视图
     * @param buyPriceTextView 卖一价文本视图
     * @param sellPriceRoot 买一价根布局视图（用于设置背景）
     * @param buyPriceRoot 卖一价根布局视图（用于设置背景）
     * @param sellPriceValue 买一价值
     * @param buyPriceValue 卖一价值
     */
    fun applyChangeColors(
        sellPriceTextView: TextView,
        buyPriceTextView: TextView,
        sellPriceRoot: View,
        buyPriceRoot: View,
        sellPriceValue: String,
        buyPriceValue: String,
    ) {
        // 设置文本值
        ViewUtils.setText(sellPriceTextView, sellPriceValue)
        ViewUtils.setText(buyPriceTextView, buyPriceValue)

        // A value equal to "--" means no price yet; any other string, including an empty one,
        // counts as ready.
        val isSellReady = sellPriceValue != "--"
        val isBuyReady = buyPriceValue != "--"

        // 使用主题颜色资源
        val context = sellPriceTextView.context
        // Sell text uses getRiseColor, which returns the theme's down content color, while buy
        // text uses the up color. Each side falls back to the tertiary color when it has no data.
        ViewUtils.setTextColorIfChanged(
            sellPriceTextView,
            if (isSellReady) getRiseColor() else getNoDataColor(),
        )
        ViewUtils.setTextColorIfChanged(
            buyPriceTextView,
            if (isBuyReady) getPriceRiseColor() else getNoDataColor(),
        )

        // Backgrounds mirror the text: the down fill goes behind sell, the up fill behind buy, and
        // the secondary background behind whichever side has no data.
        sellPriceRoot.background =
            if (isSellReady) getDownFillBackground(context) else getSecondaryBackground(context)
        buyPriceRoot.background =
            if (isBuyReady) getUpFillBackground(context) else getSecondaryBackground(context)
    }

    /**
     * 设置交易按钮背景
     *
     * @param tradeButton 交易按钮视图
     * @param isDisabled 是否禁用
     */
    fun applyBackground(tradeButton: TextView, isDisabled: Boolean) {
        val context = tradeButton.context
        // A disabled button gets the disabled brand fill in place of the primary background.
        tradeButton.background =
            if (isDisabled) getDisabledBrandBackground(context) else getPrimaryBackground(context)
    }

    /**
     * 根据涨跌趋势设置价格颜色
     *
     * @param totalPriceTextView 总价格文本视图
     * @param totalPricesText 价格文本
     * @param totalPricesColor 价格颜色趋势（Rise/Fall）
     */
    fun applyTrendColor(
        totalPriceTextView: TextView,
        totalPricesText: String,
        totalPricesColor: PriceTrend?,
    ) {
        // 设置文本值
        ViewUtils.setText(totalPriceTextView, totalPricesText)

        // 根据状态设置颜色
        when {
            // 价格为0时：显示主色调
            totalPricesText == "0.00" -> {
                // "0.00" and "--" are checked before the trend, so a zero or missing value ignores
                // totalPricesColor; a null trend also falls through to the static color.
                ViewUtils.setTextColorIfChanged(totalPriceTextView, ThemeColors3.instance.updownStaticContentPrimaryColor())
            }
            // 数据未准备好或市场收盘时：显示中性色
            totalPricesText == "--" -> {
                ViewUtils.setTextColorIfChanged(totalPriceTextView, ThemeColors3.instance.contentTertiaryColor())
            }
            // 涨趋势：显示上涨色
            totalPricesColor == PriceTrend.Rise ->
                ViewUtils.setTextColorIfChanged(totalPriceTextView, ThemeColors3.instance.updownUpContentPrimaryColor())
            // 跌趋势：显示下跌色
            totalPricesColor == PriceTrend.Fall ->
                ViewUtils.setTextColorIfChanged(totalPriceTextView, ThemeColors3.instance.updownDownContentPrimaryColor())
            // 默认：显示主色调
            else -> ViewUtils.setTextColorIfChanged(totalPriceTextView, ThemeColors3.instance.updownStaticContentPrimaryColor())
        }
    }

    /**
     * 设置状态文本样式
     *
     * @param statusTextView 状态文本视图
     * @param statusText 状态文本
     * @param sellText 卖出价格文本
     * @param buyPriceText 买入价格文本
     */
    fun applyStatusStyle(
        statusTextView: TextView,
        statusText: String,
        sellText: String,
        buyPriceText: String,
    ) {
        // Visibility is forced to VISIBLE on every call.
        statusTextView.visibility = View.VISIBLE
        ViewUtils.setText(statusTextView, statusText)

        // 检查数据是否准备好
        val isActive = sellText == "--" || buyPriceText == "--" || statusText == "--"

        // 根据状态设置颜色（使用主题颜色资源）
        ViewUtils.setTextColorIfChanged(statusTextView, if (statusText == "--") {
            // The text turns tertiary only when the status itself is "--". The background set
            // below turns disabled when any of the three strings is "--".
            ThemeColors3.instance.contentTertiaryColor()
        } else {
            ThemeColors3.instance.contentPrimaryColor()
        })

        // 设置背景
        applyBackground(statusTextView, isActive)
    }

    /**
     * 设置分享按钮的文本颜色
     *
     * @param tvShareName 分享按钮文本视图
     * @param item 产品数据项
     * @param buyOne 买价
     */
    fun applyShareTextColor(
        tvShareName: TextView,
        item: ShareProductData,
        buyOne: String,
    ) {
        // Tertiary is used only when the product cannot be shown and the buy price is also "--";
        // either condition alone keeps the primary color.
        val color = if (!item.canShow() && buyOne == "--") {
            ThemeColors3.instance.contentTertiaryColor()
        } else {
            ThemeColors3.instance.contentPrimaryColor()
        }
        ViewUtils.setTextColorIfChanged(tvShareName, color)
    }

    /**
     * 设置分享按钮的图标样式
     *
     * @param ivShareIcon 分享图标视图
     * @param item 产品数据项
     */
    fun applyShareIcon(
        ivShareIcon: AppCompatImageView,
        item: ShareProductData,
        notTradable: Int,
        closeOnlyIcon: Int,
        marketClosedIcon: Int,
    ) {
        // Branches are checked in order. A tradable product hides the icon; otherwise
        // not-showable, close-only and market-closed each show their icon. A product matching none
        // leaves the view's visibility and image as they were.
        when {
            item.canTrade() -> ivShareIcon.visibility = View.GONE
            !item.canShow() -> {
                ivShareIcon.visibility = View.VISIBLE
                ivShareIcon.setImageResource(notTradable)
            }
            item.isCloseOnly() -> {
                ivShareIcon.visibility = View.VISIBLE
                // closeOnly特有：根据是否收盘显示不同图标
                ivShareIcon.setImageResource(if (item.marketClose) marketClosedIcon else closeOnlyIcon)
            }
            // Reached only for products that are showable and not close-only.
            item.marketClose -> {
                // 可展示但已闭市：显示闭市资源
                ivShareIcon.visibility = View.VISIBLE
                ivShareIcon.setImageResource(marketClosedIcon)
            }
        }
    }

    /**
     * 设置收藏图标
     *
     * @param favorite 收藏按钮视图
     * @param isFollowedSY1 产品是否已收藏
     */
    fun applyStarIcon(favorite: ImageView, isFollowedSY1: Boolean) {
        // Followed products get star_background; all others get star_icon.
        val starIconRes =
            if (isFollowedSY1) R.drawable.star_background else R.drawable.star_icon
        favorite.setImageDrawable(
            ContextCompat.getDrawable(favorite.context, starIconRes)
        )
    }

    /**
     * 加载并缓存Logo
     *
     * @param context Context
     * @param view ImageView
     * @param imageUrl 图片URL
     * @param viewTagKey View tag key（R.id.xxx）
     * @param placeholderRes 占位图资源
     */
    fun loadImageOnce(
        context: Context,
        view: ImageView,
        imageUrl: String,
        @IdRes viewTagKey: Int,
        placeholderRes: Int,
    ) {
        val tag = view.getTag(viewTagKey)
        // Skips reloading when the tag already holds this URL and the view still has a drawable,
        // as when a row is rebound. A cleared drawable forces a reload.
        if (tag == imageUrl && view.drawable != null) {
            return
        }
        ImageLoader2.load(context, imageUrl, view, placeholderRes)
        // The tag is written after the load request, so the next call with the same URL can skip.
        view.setTag(viewTagKey, imageUrl)
    }

    /**
     * 设置文本和中性颜色
     *
     * @param textView TextView
     * @param value 数值
     */
    fun applyTextColor(textView: TextView, value: String) {
        ViewUtils.setText(textView, value)
        ViewUtils.setTextColorIfChanged(textView, if (value == "--") getNoDataColor() else getNeutralColor())
    }

    /**
     * 设置格式化文本并应用格式化器
     *
     * @param textView TextView
     * @param value 原始数值
     * @return 格式化后的文本
     */
    fun applyFormattedText(textView: TextView, value: String): String {
        // The color depends on the formatted string, so a value that formatValue turns into "--"
        // gets the no-data color. Otherwise LabelFormatter styles the view from the raw value.
        val formattedValue = NumberFormats.formatValue(value)
        ViewUtils.setText(textView, formattedValue)

        // 设置颜色
        if (formattedValue == "--") {
            ViewUtils.setTextColorIfChanged(textView, getNoDataColor())
        } else {
            LabelFormatter.applyLabel(textView, LabelFormatter.format(value))
        }
        return formattedValue
    }

    /**
     * 设置标签文本和可见性
     *
     * @param badge 标签视图
     * @param text 标签文本
     */
    fun applyBadgeText(badge: AuBadge, text: String) {
        // Empty text hides the badge and leaves its previous text in place; non-empty text shows
        // the badge and sets the text.
        val shouldShow = text.isNotEmpty()
        badge.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            badge.setText(text)
        }
    }

    /**
     * 设置收藏选中状态
     *
     * @param checkBox 收藏选中框
     * @param checked 是否选中
     */
    fun applyCheckState(checkBox: AuCheckBox, checked: Boolean) {
        checkBox.setChecked(checked)
        // Clicks are turned off, so the box shows the passed state and a tap on the box itself
        // does not toggle it.
        checkBox.isClickable = false
    }

    /**
     * 设置趋势线
     *
     * @param trendLineView 趋势线视图
     * @param symbolId 符号ID
     * @param data 趋势线数据
     */
    fun applyTrendLine(
        trendLineView: AuTrendLineView,
        symbolId: String,
        data: List<String>?,
    ) {
        // The line width is reset and the tag set to symbolId on every call, even when there is no
        // data.
        trendLineView.setLineWidth(1.5f)
        trendLineView.tag = symbolId
        if (!data.isNullOrEmpty()) {
            trendLineView.setLineColor(chooseLineColor(data))
            trendLineView.setData(data)
        } else {
            // Null or empty data uses the static border color and is still passed to setData.
            trendLineView.setLineColor(ThemeColors3.instance.updownStaticBorderPrimaryColor())
            trendLineView.setData(data)
        }
    }

    /**
     * 获取中性文本颜色值
     * 使用主题的 content/primary 颜色
     */
    fun getNeutralColor(): Int = ThemeColors3.instance.contentPrimaryColor()

    /**
     * 获取无数据时的颜色值
     * 使用主题的 content/tertiary 颜色
     */
    fun getNoDataColor(): Int = ThemeColors3.instance.contentTertiaryColor()

    /**
     * 获取closeOnly图标资源（动态主题）
     */
    fun getCloseOnlyIcon(context: Context): Int =
        ColorResolver.resolveAttrResId(context, CommonR.attr.imgCloseOnly)

    /**
     * 获取marketClosed图标资源（动态主题）
     */
    fun getMarketClosedIcon(context: Context): Int =
        ColorResolver.resolveAttrResId(context, CommonR.attr.imgMarketClosed)

    /**
     * 获取marketLogo图标资源（动态主题）
     */
    fun getMarketLogoIcon(context: Context): Int =
        ColorResolver.resolveAttrResId(context, CommonR.attr.imgMarketLogo)

    /**
     * 获取notTradable图标资源（动态主题）
     */
    fun getNotTradableIcon(context: Context): Int =
        ColorResolver.resolveAttrResId(context, CommonR.attr.imgNotTradable)

    /**
     * 获取下跌内容颜色值
     */
    fun getRiseColor(): Int = ThemeColors3.instance.updownDownContentPrimaryColor()

    /**
     * 获取主要背景Drawable
     * 使用新主题的 TradePrimaryBg shape drawable
     */
    fun getPrimaryBackground(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.trade_shape_bg_primary_r6)
    }

    /**
     * 获取次要背景Drawable
     * 使用新主题的 TradeSecondaryBg shape drawable
     */
    fun getSecondaryBackground(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.trade_shape_bg_secondary_r8)
    }

    /**
     * 获取禁用品牌色背景Drawable
     * 使用新主题的 TradeBrandFillDisabledBg shape drawable
     */
    fun getDisabledBrandBackground(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.trade_shape_brand_fill_disabled_r6)
    }

    /**
     * 获取下跌填充背景Drawable
     * 使用新主题的 TradeUpdownDownFillSecondaryBg shape drawable
     */
    fun getDownFillBackground(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.trade_shape_updown_down_fill_secondary_r8,
        )
    }

    /**
     * 获取上涨填充背景Drawable
     * 使用新主题的 TradeUpdownUpFillSecondaryBg shape drawable
     */
    fun getUpFillBackground(context: Context): Drawable? {
        return ContextCompat.getDrawable(
            context,
            R.drawable.trade_shape_updown_up_fill_secondary_r8,
        )
    }

    /**
     * 根据当前值选择折线图颜色，使用新主题色
     *
     * @param data 当前价格数据
     * @return 对应的折线颜色值
     *   - data.size <= 1: 静态颜色
     *   - data.first == data.last: 静态颜色
     *   - data.last > data.first: 上涨颜色
     *   - data.last < data.first: 下跌颜色
     */
    fun chooseLineColor(data: List<String>): Int {
        // Fewer than two points have no trend, so they use the static color.
        if (data.size <= 1) return ThemeColors3.instance.updownStaticBorderPrimaryColor()
        // Points are parsed with a 0.0 default, and only the first and last are compared; for
        // example, [1.0, 5.0, 0.9] draws as falling.
        val first = parseDoubleOrDefault(data.first(), 0.0)// 开始价格
        val last = parseDoubleOrDefault(data.last(), 0.0)// 结束价格
        return when {
            first == last -> ThemeColors3.instance.updownStaticBorderPrimaryColor()
            last > first -> ThemeColors3.instance.updownUpBorderPrimaryColor()
            else -> ThemeColors3.instance.updownDownBorderPrimaryColor()
        }
    }
}
