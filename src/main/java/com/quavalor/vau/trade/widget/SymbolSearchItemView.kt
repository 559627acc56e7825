/*
 * Renders one row of a symbol search list for either a spot item (SymbolItemBean) or a perpetual
 * item (SymbolPerpItemBean). Both types share the same views. Each bind method branches on the
 * concrete item type to pick which product fields fill them. The name and full name get the search
 * key highlighted, the price and change get colours by direction, and the icon loads only when its
 * URL changes. bindData runs every part for a first bind, while the bindDataOnly methods refresh
 * one part. Click callbacks are set by the owner and reach the item captured at the last
 * bindFollowAction call.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.ViewSymbolSearchItemBinding
import java.util.Locale
import unnamed.ColorResolver
import unnamed.DecimalMath
import unnamed.ImageLoader2
import unnamed.NewProductChecker
import unnamed.PriceTrend
import unnamed.ThemeColors3
import unnamed.ViewUtils
import unnamed.stringOrDefault

/**
 * 搜索列表 item。
 */
class SymbolSearchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated on first access with this view as parent, so the first bind call builds the row's
     * child views.
     */
    private val binding by lazy {
        ViewSymbolSearchItemBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Loaded once per view on first use. It may be null, in which case setImageDrawable clears the
     * follow icon.
     */
    private val starBackground: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.star_background
        )
    }
    private val starIcon: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.star_icon
        )
    }

    /**
     * All theme colours below are read once per view instance and then cached. A theme change
     * after the first bind is not picked up by an existing row.
     */
    private val contentPrimary by lazy { ThemeColors3.contentPrimaryColor() }
    private val contentTertiary by lazy { ThemeColors3.contentTertiaryColor() }
    private val upDownStaticContentPrimary by lazy {
        ThemeColors3.updownStaticContentPrimaryColor()
    }
    private val upDownUpContentPrimary by lazy {
        ThemeColors3.updownUpContentPrimaryColor()
    }
    private val upDownDownContentPrimary by lazy {
        ThemeColors3.updownDownContentPrimaryColor()
    }
    /**
     * Resolved from a theme attribute and passed as the last argument of every
     * ImageLoader2.loadImage call in bindProductIcon.
     */
    private val imgMarketLogo by lazy {
        ColorResolver.resolveColor(
            context,
            com.quavalor.vau.common.R.attr.imgMarketLogo
        )
    }

    /**
     * Optional callbacks; while null, taps on the star or the row do nothing.
     */
    var onFollowClick: ((GroupedSymbolItem) -> Unit)? = null
    var onItemClick: ((GroupedSymbolItem) -> Unit)? = null

    /**
     * 绑定名称，用于名称变化或布局初次绑定。
     */
    fun bindNames(item: GroupedSymbolItem) {
        binding.tvName.text = buildNameText(item)
        binding.tvFullName.text = buildFullNameText(item)
    }

    /**
     * 绑定价格与涨跌幅。
     */
    fun bindPrice(item: GroupedSymbolItem) {
        // The when has no else branch, so any other GroupedSymbolItem subtype leaves both price
        // views unchanged.
        when (item) {
            is SymbolPerpItemBean -> {
                val product: PerpetualProductData = item.product
                // The change text comes from product.productUIData.g() only when riseFallRate is
                // neither null nor "--". Otherwise tvRose shows "--".
                val bidPrice = if (
                    product.riseFallRate != null && product.riseFallRate != "--"
                ) {
                    product.productUIData.g()
                } else {
                    "--"
                }
                // Branches are tested top to bottom, so the zero comparison wins before the "--"
                // check. For example, "1.5" compares as 1 and gets the up colour, and "-0.3"
                // compares as -1 and gets the down colour. Any other comparison result falls to
                // the static colour.
                val roseColor = when {
                    DecimalMath.compare(product.riseFallRate, "0") == 0 ->
                        upDownStaticContentPrimary

                    product.riseFallRate == "--" ->
                        contentTertiary

                    DecimalMath.compare(product.riseFallRate, "0") == 1 ->
                        upDownUpContentPrimary

                    DecimalMath.compare(product.riseFallRate, "0") == -1 ->
                        upDownDownContentPrimary

                    else ->
                        upDownStaticContentPrimary
                }
                // Colour is applied before text, through helpers that take the view and the new
                // value.
                ViewUtils.setTextColorIfChanged(binding.tvRose, roseColor)
                ViewUtils.setTextIfChanged(binding.tvRose, bidPrice)
                val lastPrice = product.lastPrice
                // A null lastPrice is displayed as "--"; any other value is shown as is.
                val displayLastPrice = if (lastPrice == null) {
                    "--"
                } else {
                    lastPrice
                }
                // The colour choice checks the raw lastPrice for the literal "--", not
                // displayLastPrice.
                ViewUtils.setTextColorIfChanged(
                    binding.tvBidClassic,
                    if (product.lastPrice == "--") {
                        contentTertiary
                    } else {
                        contentPrimary
                    }
                )
                ViewUtils.setTextIfChanged(
                    binding.tvBidClassic,
                    displayLastPrice
                )
            }

            is SymbolItemBean -> {
                val product: ShareProductData = item.product
                // Spot rows take both strings already formatted by ShareProductData, so no number
                // parsing happens here.
                val bidPrice = product.getBidUI()
                val dailyPriceChange = product.roseUI
                // The exact string "0.00" forces the static colour, and "--" forces tertiary. Only
                // after those does roseType decide between up and down colours, with any other
                // trend falling back to static.
                val roseColor = when {
                    dailyPriceChange == "0.00" ->
                        upDownStaticContentPrimary

                    dailyPriceChange == "--" ->
                        contentTertiary

                    product.roseType == PriceTrend.Rise ->
                        upDownUpContentPrimary

                    product.roseType == PriceTrend.Fall ->
                        upDownDownContentPrimary

                    else ->
                        upDownStaticContentPrimary
                }
                ViewUtils.setTextColorIfChanged(binding.tvRose, roseColor)
                ViewUtils.setTextIfChanged(binding.tvRose, dailyPriceChange)
                ViewUtils.setTextColorIfChanged(
                    binding.tvBidClassic,
                    if (bidPrice == "--") {
                        contentTertiary
                    } else {
                        contentPrimary
                    }
                )
                ViewUtils.setTextIfChanged(binding.tvBidClassic, bidPrice)
            }
        }
    }

    /**
     * 绑定产品图标资源。
     */
    fun bindProductIcon(item: GroupedSymbolItem) {
        when (item) {
            is SymbolItemBean -> {
                // The image view's tag holds the last URL loaded into it. Rebinding with the same
                // imgUrl while a drawable is present skips the reload. The new-product and perp
                // badges are also updated only inside this guard.
                if (binding.ivProductIcon.tag != item.product.imgUrl || binding.ivProductIcon.drawable == null) {
                    ImageLoader2.loadImage(
                        context,
                        item.product.imgUrl,
                        binding.ivProductIcon,
                        imgMarketLogo
                    )
                    binding.ivProductIcon.tag = item.product.imgUrl
                    // The new-product marker is shown only when NewProductChecker reports the spot
                    // product as new; the perp badge is hidden for spot rows.
                    binding.ivNewProductIcon.visibility =
                        if (NewProductChecker.isNewProduct(item.product)) View.VISIBLE else View.GONE
                    binding.auBadgePerp.visibility = View.GONE
                }
            }

            is SymbolPerpItemBean -> {
                // Perpetual rows use product.bciu as the image URL under the same tag check. They
                // show the perp badge and do not touch the new-product marker.
                if (binding.ivProductIcon.tag != item.product.bciu || binding.ivProductIcon.drawable == null) {
                    ImageLoader2.loadImage(
                        context,
                        item.product.bciu,
                        binding.ivProductIcon,
                        imgMarketLogo
                    )
                    binding.ivProductIcon.tag = item.product.bciu
                    binding.auBadgePerp.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * 绑定关注按钮状态与点击事件。
     */
    fun bindFollowAction(item: GroupedSymbolItem) {
        // A selected item shows starBackground and an unselected one shows starIcon.
        if (item.isSelected) {
            binding.ivFollow.setImageDrawable(starBackground)
        } else {
            binding.ivFollow.setImageDrawable(starIcon)
        }
        // Both listeners are replaced on every call and capture this item. Taps therefore report
        // whichever item was bound most recently through bindFollowAction or bindData.
        ViewUtils.setDebouncedClickListener(binding.ivFollow) {
            onFollowClick?.invoke(item)
        }
        ViewUtils.setDebouncedClickListener(binding.root) {
            onItemClick?.invoke(item)
        }
    }

    /**
     * 初始化绑定：名称 + 价格 + 关注状态 + 图标。
     */
    fun bindData(item: GroupedSymbolItem) {
        val binding = binding
        // Runs names, price, follow state and icon in that order, each reading only the item
        // passed in.
        bindNames(item)
        bindPrice(item)
        bindFollowAction(item)
        bindProductIcon(item)
    }

    /**
     * 仅刷新名称。
     */
    fun bindDataOnlyNameChange(item: GroupedSymbolItem) {
        // Updates the two name views only; price, star and icon keep their last bound state.
        bindNames(item)
    }

    /**
     * 仅刷新价格（只改 bid/rose）。
     */
    fun bindDataOnlyPriceChange(item: GroupedSymbolItem) {
        // Touches only tvRose and tvBidClassic, which suits frequent quote updates.
        bindPrice(item)
    }

    /**
     * 仅刷新选中态。
     */
    fun bindDataOnlySelectChange(item: GroupedSymbolItem) {
        // Re-applies the star drawable and re-registers both click listeners with the new item.
        bindFollowAction(item)
    }

    /**
     * The full name comes from product.comment for spot and product.dne for perpetual, using "--"
     * as the stringOrDefault fallback. Unknown subtypes get an empty string.
     */
    fun buildFullNameText(item: GroupedSymbolItem): CharSequence {
        when (item) {
            is SymbolItemBean -> {
                val fullName: String = stringOrDefault(item.product.comment, "--")
                // A "--" full name is returned plain, with no highlight attempted.
                if (fullName == "--") {
                    return fullName
                }
                // Matching ignores case and only the first occurrence is coloured. For example,
                // fullName "Gold Spot" with searchKey "gold" gives start 0 and a span over 0..4,
                // colouring "Gold". An empty searchKey matches at 0 and yields a zero-length span.
                if (fullName.lowercase()
                        .contains(item.searchKey.lowercase(Locale.ROOT))
                ) {
                    val spannableString = SpannableString(fullName)
                    val start: Int =
                        fullName.lowercase()
                            .indexOf(item.searchKey.lowercase(Locale.ROOT))
                    // The span uses brand_content from the shared UI resources.
                    // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge take the colour
                    // too.
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context, com.torrovo.ui.R.color.brand_content
                            )
                        ),
                        start,
                        start + item.searchKey.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    return spannableString
                } else {
                    return fullName
                }
            }

            is SymbolPerpItemBean -> {
                // Same highlight logic as the spot branch, applied to product.dne.
                val fullName: String = stringOrDefault(item.product.dne, "--")
                if (fullName == "--") {
                    return fullName
                }
                if (fullName.lowercase()
                        .contains(item.searchKey.lowercase(Locale.ROOT))
                ) {
                    val spannableString = SpannableString(fullName)
                    val start: Int =
                        fullName.lowercase()
                            .indexOf(item.searchKey.lowercase(Locale.ROOT))
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context, com.torrovo.ui.R.color.brand_content
                            )
                        ),
                        start,
                        start + item.searchKey.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    return spannableString
                }
                return fullName
            }

            else -> return ""
        }
    }

    /**
     * Builds the main name with the same search-key highlight. Perpetual rows use showSymbolName
     * and spot rows use baseSymbol, with no "--" fallback, and unknown subtypes get "".
     */
    fun buildNameText(item: GroupedSymbolItem): CharSequence {
        when (item) {
            is SymbolPerpItemBean -> {
                val productName: String = item.product.showSymbolName
                // For example, showSymbolName "BTCUSDT" with searchKey "usd" gives start 3 and
                // colours characters 3..6, "USD".
                if (productName.lowercase()
                        .contains(item.searchKey.lowercase(Locale.ROOT))
                ) {
                    val spannableString = SpannableString(productName)
                    val start: Int =
                        productName.lowercase()
                            .indexOf(item.searchKey.lowercase(Locale.ROOT))
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context, com.torrovo.ui.R.color.brand_content
                            )
                        ),
                        start,
                        start + item.searchKey.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    return spannableString
                } else {
                    return productName
                }
            }

            is SymbolItemBean -> {
                val product = item.product
                // The match is checked against baseSymbol only, so a key found only in the full
                // name leaves this line uncoloured.
                if (product.baseSymbol.lowercase()
                        .contains(item.searchKey.lowercase(Locale.ROOT))
                ) {
                    val spannableString = SpannableString(product.baseSymbol)
                    val start: Int =
                        product.baseSymbol.lowercase()
                            .indexOf(item.searchKey.lowercase(Locale.ROOT))
                    spannableString.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                context, com.torrovo.ui.R.color.brand_content
                            )
                        ),
                        start,
                        start + item.searchKey.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    return spannableString
                } else {
                    return product.baseSymbol
                }
            }

            else -> return ""
        }
    }
}
