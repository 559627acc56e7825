/*
 * Lists FAQ questions with numbered titles, and shows or hides each answer with a fade that
 * depends on the item's expanded flag. Taps are reported by position to the registered listener.
 * The adapter never changes expanded itself, so whoever handles the tap has to flip the flag and
 * rebind the item to animate it.
 */
package cn.com.torrovo.page.msg.activity.customerService.help

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import com.quavalor.vau.business.bean.CSQuestsObj

class CustomServiceFAQAdapter(
    var context: Context,
    var dataList: ArrayList<CSQuestsObj>
) :
    RecyclerView.Adapter<CustomServiceFAQAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_adapter_cs_answer, parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing; a null item is treated as
        // collapsed.
        val itemData = dataList.getOrNull(position)
        if (itemData?.expanded == true) {
            holder.itemView.findViewById<TextView>(R.id.tvContent).let {
                it.visibility = View.VISIBLE
                // Resetting alpha to 0 makes the answer fade in from invisible on every bind while
                // it is expanded.
                it.alpha = 0f
                it.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setListener(null)
            }
        } else {
            // Collapsing fades over 300 ms and only then sets GONE, so the answer keeps its space
            // until the fade ends.
            holder.itemView.findViewById<TextView>(R.id.tvContent).animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        holder.itemView.findViewById<TextView>(R.id.tvContent).visibility = View.GONE
                    }
                })
        }

        holder.itemView.setOnClickListener {
            // Reports the position captured at bind time.
            monItemClickListener?.onItemClick(position)
        }
        // Numbering starts at 1, so position 0 shows as "1. " followed by the question.
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text =
            "${position + 1}. ${itemData?.quest}"
        holder.itemView.findViewById<TextView>(R.id.tvContent).text = itemData?.answer
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 marks a present item and 1 a missing one; onCreateViewHolder inflates the same
        // layout for both.
        return if (dataList.getOrNull(position) != null) 0 else 1
    }

    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private var monItemClickListener: onItemClickListener? = null

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: onItemClickListener) {
        this.monItemClickListener = onItemClickListener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
