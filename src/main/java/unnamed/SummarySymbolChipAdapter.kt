/*
 * Binds symbol chips showing a logo, a name and a coloured change percentage. A full bind loads
 * the logo, keyed by URL, and sets the name and change. Payload updates refresh only the change
 * text. Theme colours and the placeholder are resolved lazily once per adapter.
 */
package unnamed

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.SummarySymbolChipBean
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.home.R
import com.torrovo.ui.component.AuFontTextView

class SummarySymbolChipAdapter : BaseItemAdapter(R.layout.reach_ai_news_item_summary_symbol) {
    companion object {
        /**
         * Resolves the placeholder as a colour int from a theme attribute, using this adapter's
         * context.
         */
        private fun SummarySymbolChipAdapter.resolveLogoPlaceholder(): Int {
            return ColorResolver.resolve(context, CommonR.attr.imgMarketLogo)
        }
    }
    /**
     * Each value is resolved on first use and reused for every later bind.
     */
    private val riseColorRes by lazy { fetchRiseColorValue() }
    private val fallColorRes by lazy { fetchFallColorValue() }
    private val neutralColorRes by lazy { fetchNeutralColorValue() }
    private val logoPlaceholderRes by lazy { resolveLogoPlaceholder() }

    private fun logoPlaceholderColor(): Int {
        return logoPlaceholderRes
    }

    private fun fallColor(): Int {
        return fallColorRes
    }

    private fun riseColor(): Int {
        return riseColorRes
    }

    private fun neutralColor(): Int {
        return neutralColorRes
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        bindItem(holder, item as SummarySymbolChipBean)
    }

    override fun convertWithPayloads(holder: BaseViewHolder, item: Any, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder, item as SummarySymbolChipBean, payloads)
    }

    fun bindItem(holder: BaseViewHolder, bean: SummarySymbolChipBean) {
        val logoView = holder.getView<AppCompatImageView>(R.id.ivSymbolLogo)
        val logoUrl = bean.productData?.imgUrl.stringOrDefault()
        // The view tag holds the last URL requested, so rebinding the same URL with a drawable
        // already shown skips the load.
        if (logoView.tag != logoUrl || logoView.drawable == null) {
            context.load(logoUrl, logoView, logoPlaceholderColor())
            logoView.tag = logoUrl
        }

        holder.setText(R.id.tvSymbolName, bean.symbolName)
        bindChangeText(holder, bean.productData)
    }

    fun bindItemWithPayloads(
        holder: BaseViewHolder,
        bean: SummarySymbolChipBean,
        payloads: MutableList<Any>,
    ) {
        // With no payloads this is a full bind. Any payload, whatever its content, refreshes only
        // the change text and leaves the logo and name untouched.
        if (payloads.isEmpty()) {
            bindItem(holder, bean)
            return
        }

        bindChangeText(holder, bean.productData)
    }

    private fun bindChangeText(holder: BaseViewHolder, data: ShareProductData?) {
        val changeView = holder.getView<AuFontTextView>(R.id.tvChange)
        // Blank, null or "--" text shows "--" in neutral. With real text, Rise and Fall keep it in
        // their colours, for example "+1.25%" with Fall appears in the fall colour. Any other
        // trend replaces the text with "0.00%" in neutral.
        val (text, color) = data?.roseUI?.takeIf { it.isNotBlank() && it != "--" }
            ?.let {
                when (data.roseType) {
                    PriceTrend.Rise -> Pair(it, riseColor())
                    PriceTrend.Fall -> Pair(it, fallColor())
                    else -> Pair("0.00%", neutralColor())
                }
            }
            ?: Pair("--", neutralColor())
        // The text is wrapped in Unicode first-strong-isolate and pop-directional-isolate marks so
        // it keeps its own direction inside right-to-left layouts.
        changeView.setTextIfChanged("\u2068$text\u2069")
        changeView.setTextColorIfChanged(color)
    }

    private fun fetchFallColorValue(): Int {
        return ThemeColors3.instance.updownDownContentPrimaryColor()
    }

    private fun fetchRiseColorValue(): Int {
        return ThemeColors3.instance.updownUpContentPrimaryColor()
    }

    private fun fetchNeutralColorValue(): Int {
        return ThemeColors3.instance.updownStaticContentPrimaryColor()
    }
}
