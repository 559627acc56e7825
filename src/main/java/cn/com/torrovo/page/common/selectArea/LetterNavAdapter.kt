/*
 * Shows the side index of headings as a RecyclerView with one row per entry of listData, each row
 * sized so that 27 rows fill the screen height minus the status bar and a 100dp margin. The row
 * whose text matches the name given to showSelectedName is drawn in a highlight color, and a tap
 * reports the row's position to OnLetterClickListener.
 */
package cn.com.torrovo.page.common.selectArea

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObj

class LetterNavAdapter(
    val context: Context,
    val listData: MutableList<SelectCountryNumberObj>,
    val listener: OnLetterClickListener
) : RecyclerView.Adapter<LetterNavAdapter.ViewHolder>() {

    var selectedName: String = ""

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_nav_letter, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //动态修改高度
        val layoutParams = holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).layoutParams
        // Integer division: with ScreenUtil returning 2400 for screen height, 300 for 100dp and
        // 100 for the status bar, each row is (2400 - 300 - 100) / 27 = 74 px.
        layoutParams.height = (ScreenUtil.getScreenHeight(context) - ScreenUtil.dip2px(
            context,
            100f
        ) - ScreenUtil.getStatusHeight(context)) / 27
        holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).layoutParams = layoutParams

        // Row 0 is left blank and keeps any drawables from its layout; the other rows clear their
        // drawables and take a leading space before the heading.
        if (position == 0) {
            holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).text = ""
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).text =
                " ${listData.getOrNull(position)?.lettername ?: ""}"
            holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot)
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).run {
            // The comparison adds the same leading space that bind added to the text, so row 0,
            // whose text is empty, is never highlighted.
            if (this.text == " $selectedName") {
                setTextColor(this@LetterNavAdapter.context.resources.getColor(R.color.ce35728))
            } else {
                setTextColor(
                    AttrResourceUtil.getInstance().getColor(this@LetterNavAdapter.context, R.attr.colorBottomTextMain)
                )
            }
        }

        // The position captured at bind is reported, so the caller can map it back to the same
        // index in listData.
        holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).setOnClickListener {
            listener.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * Rebinds every row so the old highlight is cleared and the new one is drawn.
     */
    fun showSelectedName(name: String) {
        selectedName = name
        notifyDataSetChanged()
    }

    interface OnLetterClickListener {
        fun onClick(position: Int)
    }

}
