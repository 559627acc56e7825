/*
 * List adapter for a popup of string options that marks the item equal to the stored selection
 * with its own text color, a check icon and a background.
 */
package unnamed

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.R

class  PopupItemAdapter :
    BaseItemAdapter(R.layout.item_open_lv1_popup) {
    private var selectedValue: String = ""
    /**
     * Items must be Strings, since any other type throws at the cast.
     */
    override fun convert(holder: BaseViewHolder, data: Any) {
        bindItem(holder, data as String)
    }

    fun bindItem(holder: BaseViewHolder, data: String) {
        val selected = data == selectedValue
        holder.setText(R.id.tvContent, data)
            .setTextColor(
                R.id.tvContent, ColorResolver.resolveColor(
                    getApplicationContext(),
                    if (selected) R.attr.color_c1e1e1e_cebffffff else R.attr.color_ca61e1e1e_c99ffffff
                )
            )
            .setVisible(R.id.ivSelected, selected)
        val bgColor =
            if (selected) ContextCompat.getColor(getApplicationContext(), R.color.c0e00c79c)
            else ColorResolver.resolveColor(getApplicationContext(), R.attr.color_c0a1e1e1e_c262930)
        holder.itemView.setBackgroundColor(bgColor)
    }

    /**
     * The value is only stored, so rows already bound keep their old look until they are bound
     * again.
     */
    fun setSelected(value: String) {
        selectedValue = value
    }

}
