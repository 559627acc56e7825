/*
 * Binds an opportunity row: symbol logo, base symbol, an optional intraday description and a
 * signed, color-coded expected move percentage. convert casts each item to OpportunityItemBean and
 * hands it to bindOpportunityItem. Colors and the logo placeholder are resolved lazily and reused
 * across rows.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.OpportunityItemBean
import com.quavalor.vau.home.R
import com.torrovo.ui.component.AuFontTextView
import java.math.RoundingMode
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR

class OpportunityItemProvider : BaseItemAdapter(R.layout.reach_ai_news_item_panel_opportunity) {

    companion object {
        private fun resolveUpColor(): Int = ThemeColors.updownUpContentPrimaryColor()

        private fun resolveDownColor(): Int = ThemeColors.updownDownContentPrimaryColor()

        private fun resolveNeutralColor(): Int = ThemeColors.updownStaticContentPrimaryColor()

        private fun resolveLogoPlaceholderAttr(adapter: OpportunityItemProvider): Int {
            return ColorResolver.resolveAttrResId(adapter.context, CommonR.attr.imgMarketLogo)
        }
    }

    /**
     * Resolved on first use and then cached for this provider's lifetime, so a later theme change
     * is not picked up by this instance.
     */
    private val upColor by lazy { resolveUpColor() }
    private val downColor by lazy { resolveDownColor() }
    private val neutralColor by lazy { resolveNeutralColor() }
    private val logoPlaceholder by lazy { resolveLogoPlaceholderAttr(this) }


    override fun convert(holder: BaseViewHolder, item: Any) {
        val bean = item as OpportunityItemBean
        bindOpportunityItem(holder, bean)
    }

    fun bindOpportunityItem(holder: BaseViewHolder, bean: OpportunityItemBean) {
        // Logo
        val ivLogo = holder.getView<AppCompatImageView>(R.id.ivSymbolLogo)
        val logoUrl = bean.imgUrl.ifNull()
        // The URL is kept in the view's tag so that a recycled view already showing this logo
        // skips reloading. A missing drawable forces a reload even when the tag matches.
        if (ivLogo.tag != logoUrl || ivLogo.drawable == null) {
            ImageLoader2.load(
                context,
                logoUrl,
                ivLogo,
                logoPlaceholder
            )
            ivLogo.tag = logoUrl
        }

        // Symbol
        holder.setText(R.id.tvSymbol, bean.baseSymbol)

        // Description
        val tvDescription = holder.getView<AuFontTextView>(R.id.tvDescription)
        val content = bean.content
        if (content.isNullOrBlank()) {
            tvDescription.visibility = View.GONE
        } else {
            tvDescription.visibility = View.VISIBLE
            // The localized intraday label and a full-width colon are prefixed to the trimmed text
            // that kt8.a returns for the content and 63.
            tvDescription.text =
                context.getString(LanguageR.string.intraday) + "：" + kt8.a(content, 63).toString().trim()
        }

        // Move percentage
        val movePercent = bean.expectedMovePercent
        // Blank values, or values that DecimalMath.compare rates equal to "0", show a neutral
        // 0.00% and return early, skipping the direction check.
        if (movePercent.isNullOrBlank() || DecimalMath.compare(movePercent, "0") == 0) {
            holder.setText(R.id.tvMovePercent, "0.00%".toDisplayText())
                .setTextColor(R.id.tvMovePercent, neutralColor)
            return
        }

        val formattedPercent = movePercent.formatDecimal(2, RoundingMode.HALF_UP)
        // Direction "1" adds a plus sign and uses the up color. "-1" and any other value show the
        // number as formatted, in the down or neutral color. For example, "3.456" with "1" becomes
        // "+3.46%".
        when (bean.direction) {
            "1" -> {
                holder.setText(R.id.tvMovePercent, "+$formattedPercent%".toDisplayText())
                    .setTextColor(R.id.tvMovePercent, upColor)
            }
            "-1" -> {
                holder.setText(R.id.tvMovePercent, "$formattedPercent%".toDisplayText())
                    .setTextColor(R.id.tvMovePercent, downColor)
            }
            else -> {
                holder.setText(R.id.tvMovePercent, "$formattedPercent%".toDisplayText())
                    .setTextColor(R.id.tvMovePercent, neutralColor)
            }
        }
    }
}
