/*
 * Binds one AI news analysis row in a list: a date-and-label line, the title, a product logo, the
 * product name, a coloured change figure and a trend arrow, coloured from the current theme. Each
 * item is cast to AiNewsAnalysisItemBean. convert hands it to bindItem for a full bind.
 * convertPayloads goes through bindPayloads, which rebinds fully only when no payload is given and
 * otherwise refreshes just the change figure through bindChange. The logo view's tag holds the
 * last requested image URL, so rebinding the same row can skip reloading.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.AiNewsAnalysisItemBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.home.R
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.torrovo.ui.component.AuFontTextView

/**
* ClassName: 	BaseAiNewsItemBinder
*
*  Description: ai news item 绑定的逻辑，按照应用主题刷新ui
*/
class BaseAiNewsItemBinder() : BaseItemAdapter(R.layout.reach_ai_news_item_analysis) {

    companion object

    /**
     * Each theme colour is resolved on first access and then reused for every later bind by this
     * adapter instance.
     */
    private val riseColor: Int by lazy { ThemeColors3.updownUpContentPrimaryColor() }
    private val fallColor: Int by lazy { ThemeColors3.updownDownContentPrimaryColor() }
    private val neutralColor: Int by lazy { ThemeColors3.updownStaticContentPrimaryColor() }
    private val riseTintColor: Int by lazy { ThemeColors3.updownUpBorderPrimaryColor() }
    private val fallTintColor: Int by lazy { ThemeColors3.updownDownBorderPrimaryColor() }
    private val logoPlaceholderColor: Int by lazy { ColorResolver.resolve(context, attr.imgMarketLogo) }



    override fun convert(helper: BaseViewHolder, item: Any) {
        // Any item that is not an AiNewsAnalysisItemBean makes this cast throw ClassCastException.
        bindItem(helper, item as AiNewsAnalysisItemBean)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: Any, payloads: List<Any>) {
        bindPayloads(helper, item as AiNewsAnalysisItemBean, payloads)
    }

    fun bindItem(helper: BaseViewHolder, item: AiNewsAnalysisItemBean) {
        // 时间与标签
        val isToday = "Today".equals(item.date, true)
        val isYesterday = "Yesterday".equals(item.date, true)
        val dateStr = when {
            isToday -> context.getString(string.today)
            isYesterday -> context.getString(string.yesterday)
            else -> item.date
        }
        val label = when {
            "finnews".equals(item.type, true) -> context.getString(string.technical_view)
            "news".equals(item.type, true) -> context.getString(string.newsletter)
            else -> ""
        }
        // Example: date Yesterday, time 09:30 and type news give the localized yesterday text,
        // then 09:30 ·, then the newsletter string. An unknown type leaves the line ending in the
        // separator and a space.
        val timeAndLabel = "$dateStr" + " ${item.time} · $label"
        helper.setText(R.id.tvTime, timeAndLabel)

        // 标题
        helper.setText(R.id.tvTitle, item.title)

        // Logo：地址未变且已有图片时不重复加载
        val ivLogo = helper.getView<AppCompatImageView>(R.id.ivSymbolLogo)
        val url = item.productData?.imgUrl.ifNull()
        // Loading is skipped when the tag already holds this URL and the view still has a
        // drawable, so a recycled row showing the same product makes no new request.
        if (ivLogo.tag != url || ivLogo.drawable == null) {
            ImageLoader2.load(
                context,
                url,
                ivLogo,
                logoPlaceholderColor,
            )
            ivLogo.tag = url
        }

        // 品种名称
        helper.setText(R.id.tvSymbolName, item.product)

        // 涨跌
        bindChange(helper, item.productData)

        // 箭头 / 方向
        val ivArrow = helper.getView<AppCompatImageView>(R.id.ivArrow)
        val tvUpDown = helper.getView<AuFontTextView>(R.id.tvUpDown)
        // Trend 1 shows an up arrow and -1 a down arrow, each with its own text and tint colour;
        // any other value hides both the arrow and the up-down text.
        when (item.trend) {
            1 -> {
                ivArrow.visibility = View.VISIBLE
                tvUpDown.visibility = View.VISIBLE
                helper.setTextColor(R.id.tvUpDown, riseColor)
                ivArrow.setImageResource(drawable.ic_arrow_up_line_sa_market)
                ImageTintUtils.setTint(ivArrow, ColorStateList.valueOf(riseTintColor))
            }

            -1 -> {
                ivArrow.visibility = View.VISIBLE
                tvUpDown.visibility = View.VISIBLE
                helper.setTextColor(R.id.tvUpDown, fallColor)
                ivArrow.setImageResource(drawable.ic_arrow_down_line_sa_market)
                ImageTintUtils.setTint(ivArrow, ColorStateList.valueOf(fallTintColor))
            }

            else -> {
                ivArrow.visibility = View.GONE
                tvUpDown.visibility = View.GONE
            }
        }
    }

    fun bindPayloads(helper: BaseViewHolder, item: AiNewsAnalysisItemBean, payloads: List<Any>) {
        // An empty payload list means a full rebind; any non-empty payload, whatever it contains,
        // refreshes only the change figure.
        if (payloads.isEmpty()) {
            bindItem(helper, item); return
        }
        bindChange(helper, item.productData)
    }

    /** 仅更新涨跌幅文本与颜色 */
    fun bindChange(helper: BaseViewHolder, data: ShareProductData?) {
        val tv = helper.getView<AuFontTextView>(R.id.tvChange)
        val up = data?.roseUI
        // Example: roseUI +1.25% with roseType Rise shows +1.25% in the rise colour. A null, blank
        // or -- value shows -- in the neutral colour. A non-blank value whose type is neither Rise
        // nor Fall is replaced by 0.00%.
        val (text, color) = when {
            up.isNullOrBlank() || up == "--" -> "--" to neutralColor
            data?.roseType == PriceTrend.Rise -> up to riseColor
            data?.roseType == PriceTrend.Fall -> up to fallColor
            else -> "0.00%" to neutralColor
        }

        // The text is wrapped in Unicode first-strong-isolate and pop-directional-isolate marks,
        // so its sign and percent keep their order inside right-to-left layouts.
        ViewUtils.setBidiText(tv, "\u2068$text\u2069")
        ViewUtils.setTextColorIfChanged(tv, color)
    }

}
