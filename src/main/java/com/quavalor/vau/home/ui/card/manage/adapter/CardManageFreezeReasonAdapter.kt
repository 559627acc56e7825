/*
 * Renders a list of freeze reasons, each a pair of display title and reason code, and marks one
 * selected row with a different stroked background. convert picks the background by comparing the
 * row's position with selectPosition, picks an icon from the code and sets the title.
 * notifyItemSelectedChanged moves the selection and rebinds only the old and new rows.
 */
package com.quavalor.vau.home.ui.card.manage.adapter

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.home.R
import com.quavalor.vau.resources.R.drawable
import unnamed.BaseListAdapter
import unnamed.setBackground

class CardManageFreezeReasonAdapter(
    var selectPosition: Int
) : BaseListAdapter<Pair<String, String>>(R.layout.item_card_manage_freeze_reason) {

    private val selectBg: Drawable? by lazy {
        ContextCompat.getDrawable(context, drawable.shape_stroke_content_primary_r16)
    }
    private val unSelectBg: Drawable? by lazy {
        ContextCompat.getDrawable(context, drawable.shape_stroke_border_secondary_r16)
    }

    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        // A row is highlighted only when its current adapter position equals selectPosition; e.g.
        // with selectPosition 1 the second row gets the selected border and every other row the
        // unselected one.
        if (selectPosition == holder.bindingAdapterPosition) {
            holder.setBackground(R.id.llFreezeReasonContainer, selectBg)
        } else {
            holder.setBackground(R.id.llFreezeReasonContainer, unSelectBg)
        }
        // For any code other than 101, 102 or 103 the icon view is not touched.
        when (item.second) {
            "101" -> {
                holder.setImageResource(R.id.ivReasonIcon, drawable.ic_card_manage_unused)
            }

            "102" -> {
                holder.setImageResource(R.id.ivReasonIcon, drawable.ic_card_manage_lost)
            }

            "103" -> {
                holder.setImageResource(R.id.ivReasonIcon, drawable.ic_card_manage_stolen)
            }
        }
        holder.setText(R.id.tvReasonTitle, item.first)
    }

    fun notifyItemSelectedChanged(oldPosition: Int, currentPosition: Int) {
        // The selection is stored before the notify calls so both rebinds read the new value; e.g.
        // moving from 0 to 2 redraws row 0 unselected and row 2 selected.
        selectPosition = currentPosition
        notifyItemChanged(oldPosition)
        notifyItemChanged(currentPosition)

    }
}
