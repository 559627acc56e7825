/*
 * Binds each promotion event row in a home list: it loads the event image with a placeholder,
 * fills the title and date text, and styles a status badge from the event's status code. convert
 * hands every item to bindPromoEvent.
 */
package unnamed

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.discover.bean.PromoEventData
import com.quavalor.vau.home.R
import com.torrovo.ui.component.AuBadge

class PromoEventAdapter: BaseItemAdapter<PromoEventData>(com.quavalor.vau.home.R.layout.reach_item_recycler_home) {
    override fun convert(holder: BaseViewHolder, item: PromoEventData) {
        bindPromoEvent(holder, item)
    }

    private fun bindPromoEvent(holder: BaseViewHolder, data: PromoEventData) {
        // The ImageView is looked up as nullable, so a layout without mImageView passes null to
        // the loader.
        ImageLoader2.loadImage(
            context,
            data.imgUrl,
            holder.getViewOrNull<ImageView>(R.id.mImageView),
            pdh().V(com.quavalor.vau.common.R.drawable.shape_placeholder).i(com.quavalor.vau.common.R.drawable.shape_placeholder)
        )
        // The title is null whenever appJumpDefModel is absent.
        holder.setText(R.id.tvEventTitle, data.appJumpDefModel?.title)
            .setText(
                R.id.tvEventTime,
                if ("1" == data.longTerm) {
                    if (FlavorFeaturePlugin.isEnabled()) {
                        context.getString(com.quavalor.vau.language.R.string.ongoing_promotions)
                    } else {
                        ""
                    }
                } else {
                    // Both ends go through formatDate, are joined with " - ", and the result is
                    // passed to formatRange with that same separator.
                    val timeStr = "${data.startTime.formatDate()} - ${data.endTime.formatDate()}"
                    timeStr.formatRange(" - ")
                }
            )

        val abEventState = holder.getView<AuBadge>(R.id.abEventState)
        // Code 0 shows in-progress with BRAND style, 1 shows coming-soon with INFO, and 2 shows
        // expired with DISABLED; any other value, including an unknown code, shows ended with
        // DISABLED.
        when (data.eventsStatus) {
            0 -> {
                abEventState.setStyle(AuBadge.BadgeStyle.BRAND)
                abEventState.setText(context.getString(com.quavalor.vau.language.R.string.in_progress))

            }

            1 -> {
                abEventState.setStyle(AuBadge.BadgeStyle.INFO)
                abEventState.setText(context.getString(com.quavalor.vau.language.R.string.coming_soon))
            }

            2 -> {
                abEventState.setStyle(AuBadge.BadgeStyle.DISABLED)
                abEventState.setText(context.getString(com.quavalor.vau.language.R.string.expired))
            }

            else -> {
                abEventState.setStyle(AuBadge.BadgeStyle.DISABLED)
                abEventState.setText(context.getString(com.quavalor.vau.language.R.string.ended))
            }
        }
    }
}
