/*
 * Binds menu entries to rows of a list menu dialog. Each row shows a String entry or a
 * BaseListBean's text, closes the dialog when tapped and reports its position. With isShow set,
 * the last row is highlighted red, and styleType picks the dark or light look for the other rows.
 */
package cn.com.torrovo.page.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.view.dialog.CommonListMenuDialog

class CommonListMenuAdapter(
    val context: Context,
    val list: List<Any>,
    val listener: OnSelectListener,
    val isShow: Boolean,
    val dialog: CommonListMenuDialog,
    var styleType:Int = 1
) : RecyclerView.Adapter<CommonListMenuAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_common_list_menu, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any entry that is not a String is cast to BaseListBean, so the list may hold only these
        // two kinds.
        when(list.getOrNull(position)){
            is String -> holder.itemView.findViewById<TextView>(R.id.tvCommonListMenu).setText(list.getOrNull(position) as String)
            else -> holder.itemView.findViewById<TextView>(R.id.tvCommonListMenu).setText((list.getOrNull(position)as BaseListBean).getShowItemValue())
        }

        holder.itemView.findViewById<TextView>(R.id.tvCommonListMenu).setOnClickListener {
            // Dismissal is requested before onSelect runs, so the handler acts after the dialog
            // has been told to close.
            dialog.dismiss()
            listener.onSelect(position)
        }
        holder.itemView.findViewById<TextView>(R.id.tvCommonListMenu)
            .setBackgroundResource(if (isShow && position == list.size -1) R.drawable.shape_rede91d2c_r20 else if (styleType == 0) R.drawable.shape_gray1d252d_r20 else R.drawable.shape_white_r20)
        holder.itemView.findViewById<TextView>(R.id.tvCommonListMenu)
            .setTextColor(ContextCompat.getColor(context, if (isShow && position == list.size -1 || styleType == 0) R.color.white else R.color.black_10171f))
    }


    interface OnSelectListener {
        fun onSelect(position: Int)
    }
}
