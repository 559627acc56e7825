/*
 * Binds promo events into banner pages. onCreateHolder inflates one page binding per holder, and
 * onBindView passes each event to bindEvent. bindEvent loads the image with shared placeholder
 * options, sets the title and a time-range line, then picks a status badge. Every field is read
 * null-safely, so a null event still binds without throwing.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.discover.bean.PromoEventData
import com.quavalor.vau.common.R
import com.quavalor.vau.home.databinding.ReachItemHeaderBannerPromoBinding
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.ui.component.AuBadge
import com.youth.banner.adapter.BannerAdapter

class PromoBannerAdapter(
    private val events: List<PromoEventData>
) : BannerAdapter<PromoEventData, PromoBannerAdapter.PromoBannerViewHolder>(events) {
    /**
     * A single options object is shared by all pages; the same placeholder shape is shown while
     * loading and on load failure.
     */
    private val placeholderOptions = ImageOptions()
        .placeholder(R.drawable.shape_placeholder)
        .error(R.drawable.shape_placeholder)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): PromoBannerViewHolder =
        PromoBannerViewHolder(
            ReachItemHeaderBannerPromoBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )

    override fun onBindView(
        holder: PromoBannerViewHolder?,
        data: PromoEventData?,
        position: Int,
        size: Int
    ) {
        // A null holder skips binding entirely, while a null event is forwarded and handled field
        // by field.
        holder?.bindEvent(data, position)
    }

    inner class PromoBannerViewHolder(
        private val binding: ReachItemHeaderBannerPromoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindEvent(bean: PromoEventData?, position: Int) {
            val context = binding.root.context
            ImageLoadUtils.loadImage(context, bean?.imgUrl, binding.ivBannerImg, placeholderOptions)
            binding.tvBannerEventTitle.setText(bean?.appJumpDefModel?.title)
            // Long-term events ("1") show the ongoing-promotions text only while FeatureFlags7 is
            // enabled and an empty line otherwise. All other events show start and end joined by "
            // - ".
            val timeRange = if ("1" == bean?.longTerm) {
                if (FeatureFlags7.instance.isEnabled()) {
                    context.getString(LanguageR.string.ongoing_promotions)
                } else {
                    ""
                }
            } else {
                ifNull(bean?.startTime) + " - " + ifNull(bean?.endTime)
            }
            binding.tvBannerEventTime.setText(timeRange)

            // Status 0 means the event is running; otherwise a jump status of "1" marks it as upcoming
            when {
                // eventsStatus is tested first, so a running event shows the brand badge even when
                // its jump status is "1". If neither case matches, the badge keeps whatever text
                // and style it already had.
                bean?.eventsStatus == 0 -> {
                    binding.abBannerEventState.setText(context.getString(LanguageR.string.in_progress))
                    binding.abBannerEventState.setStyle(AuBadge.BadgeStyle.BRAND)
                }

                "1" == bean?.appJumpDefModel?.status -> {
                    binding.abBannerEventState.setText(context.getString(LanguageR.string.coming_soon))
                    binding.abBannerEventState.setStyle(AuBadge.BadgeStyle.INFO)
                }
            }
        }
    }
}
