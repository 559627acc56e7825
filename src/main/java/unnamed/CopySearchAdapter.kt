/*
 * Binds search results into one row layout, either as users (nickname, copier count, round avatar)
 * or as strategies (signal name, 30-day return coloured by percentColor, rounded-corner picture).
 * convert hands each row to onBindViewHolder, which fills the texts, picks the button label and
 * loads the image. When enabled, it then has highlightText colour the first case-insensitive match
 * of keyword inside the name. keyword is a public var and nothing here rebinds on change, so a new
 * keyword shows only on rows bound afterwards.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.copytrading.R
import com.torrovo.kmp.network.ktor.model.copy.SearchStrategyBean
import com.torrovo.ui.component.AuAvatar
import com.torrovo.ui.component.AuButton

import java.util.Locale

class CopySearchAdapter(
    private val usersMode: Boolean = false,
    private val highlightKeyword: Boolean = true,
    var keyword: String? = null
) : BaseQuickAdapter<SearchStrategyBean, BaseViewHolder>(R.layout.item_copy_searching) {

    init {
        // Registers the button for the adapter's child-click callback, so the host can tell a
        // button tap from a row tap.
        addChildClickViewIds(R.id.auButton)
    }

    override fun convert(holder: BaseViewHolder, item: SearchStrategyBean) {
        onBindViewHolder(holder, item)
    }

    fun onBindViewHolder(viewHolder: BaseViewHolder, data: SearchStrategyBean) {
        val ivIcon = viewHolder.getViewOrNull<AuAvatar>(R.id.ivIcon)
        // The users icon is shown only in users mode and hidden otherwise.
        viewHolder.setGone(R.id.ivUsers, !usersMode)

        val iconUrl: String?
        val ivImage: ImageView?
        if (usersMode) {
            viewHolder.setText(R.id.tvName, data.nickname)
                .setText(R.id.tvType, "")
                .setText(R.id.tvTypeNum, MoneyFormatUtils.formatWithoutDecimals(data.copiers))
                .setTextColor(
                    R.id.tvTypeNum,
                    ColorResolver.resolveColor(context, com.torrovo.ui.R.attr.contentTertiary)
                )
            iconUrl = data.avatar
            ivImage = ivIcon?.iv
            // Posted so the radius is read from the avatar's laid-out width; a 48 px wide avatar
            // gets radius 24, which makes a full circle.
            ivIcon?.post { roundAvatar(ivIcon) }
        } else {
            viewHolder.setText(R.id.tvName, data.signalName)
                .setText(R.id.tvType, context.getString(com.quavalor.vau.language.R.string._30d_return))
                .setText(
                    R.id.tvTypeNum,
                    MoneyFormatUtils.formatSignedPercent(data.oneMonthReturnRate?.roundRate(), "%")
                )
                .setTextColor(R.id.tvTypeNum, TextHelper.percentColor(data.oneMonthReturnRate))

            iconUrl = data.profilePictureUrl
            ivImage = ivIcon?.iv
            ivIcon?.setCornerRadius(Dimens.containerSpacing.cornerRadius())
        }
        viewHolder.getViewOrNull<AuButton>(R.id.auButton)?.apply {
            // Null flags count as false; in users mode the label is always view, whatever the
            // flags say.
            if ((data.pendingApplyApproval == true || data.isFollowed == true) && !usersMode) {
                setButtonText(context.getString(com.quavalor.vau.language.R.string.manage))
            } else {
                setButtonText(context.getString(com.quavalor.vau.language.R.string.view))
            }
        }
        // The launcher icon is passed in both fallback slots of the loader.
        ImageLoader2.load(
            context,
            iconUrl,
            ivImage,
            com.torbedex.config.R.mipmap.ic_launcher,
            com.torbedex.config.R.mipmap.ic_launcher
        )
        // 高亮显示关键字
        if (highlightKeyword && keyword != null) {
            // tvName already holds the name set for this row above, so the highlight is laid over
            // the current text, not a stale one.
            val tvName = viewHolder.getViewOrNull<AppCompatTextView>(
                R.id.tvName
            )
            if (tvName != null) {
                highlightText(tvName, keyword!!, ThemeColors3.instance.highlightColor())
            }
        }
    }

    /**
     * Lowercases both strings with Locale.ROOT, searches for the keyword and colours only the
     * first hit. For example, 'Alpha Fund' with keyword 'fund' gives start 6 and a span from 6 to
     * 10. When there is no hit, the view keeps its text untouched.
     */
    fun highlightText(textView: TextView, keyword: String, color: Int) {
        val text = textView.text.toString()
        val lowerCaseText = text.lowercase(Locale.ROOT)
        val lowerCaseKeyword = keyword.lowercase(Locale.ROOT)
        val startIndex = lowerCaseText.indexOf(lowerCaseKeyword)

        val spannable = SpannableString(text)

        if (startIndex != -1) {
            spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
                .forEach { spannable.removeSpan(it) }

            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                startIndex + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannable
        }
    }

    companion object {
        /**
         * Using half the width as the radius turns a square avatar into a circle.
         */
        private fun roundAvatar(avatar: AuAvatar) {
            avatar.setCornerRadius(avatar.width / 2f)
        }
    }
}
