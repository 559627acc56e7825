/*
 * Shows answer strings as rows and stores the tapped answer in the shared answerMap under
 * answerKey. The map, not the adapter, holds the selection, and each row's tick is computed from
 * it at bind time.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.user.R.id
import com.quavalor.vau.user.R.layout

class AnswerAdapter(
    val answerMap: HashMap<Int, String>,
    val answerKey: Int,
    val onSelected: (() -> Unit)?
) : BaseItemAdapter<String>(layout.item_asic_answer) {

    init {
        setOnItemClickListener { _, _, position ->
            answerMap[answerKey] = getItem(position)
            onSelected?.invoke()
            // Rebinds every row so the previously ticked answer loses its tick. The callback has
            // already run by this point.
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(id.tvAnswer, item)
        // The match is by string equality, so duplicate answer strings would all show as ticked.
        val select = item == answerMap[answerKey]
        holder.setImageResource(
            id.ivAnswer,
            if (select) drawable.icon2_cb_tick_circle_c15b374 else drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14
        )
    }
}
