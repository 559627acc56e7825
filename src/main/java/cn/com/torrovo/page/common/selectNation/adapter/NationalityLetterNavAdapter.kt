/*
 * Draws a vertical letter index with one row per entry of listData. Each row shows its lettername
 * after a leading space, and row 0 is left blank. Every row gets the same height, derived from the
 * screen size rather than from the number of entries. showSelectedName records the letter to
 * highlight and redraws, and a tap on a row reports its position to OnLetterClickListener.
 */
package cn.com.torrovo.page.common.selectNation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.page.common.selectNation.bean.SelectNationalityObj
import android.view.View

class NationalityLetterNavAdapter(val context: Context, val listData: List<SelectNationalityObj>, val listener: OnLetterClickListener): RecyclerView.Adapter<NationalityLetterNavAdapter.ViewHolder>() {


    /**
     * The letter to highlight, without the leading space. It is set only through showSelectedName.
     */
    var selectedName:String = "";

    class ViewHolder(view: View): RecyclerView.ViewHolder(view){

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val params = holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).layoutParams;
        // spread the 27 letters over the usable screen height
        params.height = (ScreenUtil.getScreenHeight(context) - ScreenUtil.dip2px(context, 100.0f) - ScreenUtil.getStatusHeight(context)) / 27;
        holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).setLayoutParams(params);

        if(position == 0) {
            // Only the other rows clear their compound drawables, so row 0 keeps whatever the
            // layout gives it.
            holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).setText("");
        }else{

            // The leading space has to match the " " + selectedName comparison below.
            holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).setText(" " + (listData.getOrNull(position)?.lettername ?: ""));
            holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }

        // 选中变色
        if(holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).text == " " + selectedName){
            holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).setTextColor(context.resources.getColor(R.color.ce35728));
        }else{
            holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).setTextColor(context.resources.getColor(R.color.gray_c3c3c3));
        }


        holder.itemView.findViewById<TextView>(R.id.tvNavLetterRoot).setOnClickListener {
            // Reports the adapter position; the listener maps it back to a section.
            listener.onClick(position);
        }
    }

    /**
     * Redraws every row, so the previously highlighted letter is repainted grey as well.
     */
    fun showSelectedName(name: String) {
        this.selectedName = name;
        notifyDataSetChanged();
    }

    override fun getItemCount(): Int {
        return listData.size;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nav_letter, parent, false));

    }

    interface OnLetterClickListener {
        fun onClick(position: Int)
    }
}
