/*
 * Binds economic-calendar rows: each item's country image, title, previous, forecast, actual value
 * and time go into their views. Its importance string picks a label and a priority icon, and its
 * isRemind value picks one of three reminder icons for ivState. The payload overload of convert
 * runs the base payload bind and then resets only the reminder icon, so a partial update after
 * isRemind changes does not rebind the whole row. The three reminder drawables are loaded once and
 * shared by every row.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.quavalor.vau.business.discover.bean.CalendarObjFinindex
import com.quavalor.vau.home.R
import com.quavalor.vau.resources.R.drawable

class EconomyCalendarAdapter :
    BaseQuickAdapter<CalendarObjFinindex, BaseViewHolder>(R.layout.reach_item_economy_calendar) {
    init {
        // Registering ivState makes taps on the reminder icon arrive as child clicks carrying the
        // row position.
        addChildClickViewIds(R.id.ivState)
    }

    /**
     * Loaded on first use and then reused, so every row and every getter returns the same Drawable
     * instance.
     */
    private val inactiveDrawable by lazy { ContextCompat.getDrawable(context, drawable.ic_calendar_sub_inactive) }
    private val activeDrawable by lazy { ContextCompat.getDrawable(context, drawable.ic_calendar_sub_active) }
    private val outDrawable by lazy { ContextCompat.getDrawable(context, drawable.ic_calendar_sub_out) }

    override fun convert(
        helper: BaseViewHolder,
        item: CalendarObjFinindex
    ) {
        val ivCountry = helper.getView<ShapeableImageView>(R.id.ivCountry)
        ImageLoader2.loadImage(ivCountry, item.countryImg, ivCountry)
        helper.setText(R.id.tvTitle, item.title.ifNull())
            .setText(R.id.tvPrev, item.previous.ifNull())
            .setText(R.id.tvFcst, item.consensus.ifNull())
            .setText(R.id.tvAct, item.actualVal.ifNull())
            .setText(R.id.tvTime, item.timeShow.ifNull())

        var importance = ""
        var resId = drawable.ic_calendar_pri_low_fill
        when (item.importance) {
            "medium" -> {
                importance = context.getString(com.quavalor.vau.language.R.string.medium)
                resId = drawable.ic_calendar_pri_medium_fill
            }
            "high" -> {
                importance = context.getString(com.quavalor.vau.language.R.string.high)
                resId = drawable.ic_calendar_pri_high_fill
            }
            else -> {
                importance = context.getString(com.quavalor.vau.language.R.string.low)
            }
        }
        helper.setImageResource(R.id.ivImportance, resId)
            .setText(R.id.tvImportance, importance)

        // 0 maps to inactive and 1 to active; any other value, such as 2, shows the out icon.
        val icon = when (item.isRemind) {
            0 -> {
                getInactiveIcon()
            }
            1 -> {
                getActiveIcon()
            }
            else  -> {
                getOutIcon()
            }
        }
        helper.setImageDrawable(R.id.ivState, icon)
    }

    override fun convert(
        helper: BaseViewHolder,
        item: CalendarObjFinindex,
        payloads: MutableList<Any>
    ) {
        super.convert(helper, item, payloads)
        val icon = when (item.isRemind) {
            0 -> {
                getInactiveIcon()
            }
            1 -> {
                getActiveIcon()
            }
            else  -> {
                getOutIcon()
            }
        }

        helper.setImageDrawable(R.id.ivState, icon)
    }

    /**
     * Public so callers can reach the same cached drawables used for binding.
     */
    fun getActiveIcon(): Drawable? = activeDrawable
    fun getInactiveIcon(): Drawable? = inactiveDrawable
    fun getOutIcon(): Drawable? = outDrawable
}
