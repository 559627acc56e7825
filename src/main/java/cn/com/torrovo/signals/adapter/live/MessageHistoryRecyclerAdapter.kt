/*
 * Renders stored ChartMessage history with the same row layout and HTML formats as the live
 * message list, one styled line per message. The format is chosen by replyUserName rather than by
 * a type field. A message without a reply target appears as from Vantage when userName is
 * Assistant or Vantage, and under the sender's name otherwise. A message with a reply target
 * appears as a Vantage reply that names that user.
 */
package cn.com.torrovo.signals.adapter.live

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.signals.bean.live.ChartMessage

class MessageHistoryRecyclerAdapter(var mContext: Context, var dataList:List<ChartMessage>) : RecyclerView.Adapter<MessageHistoryRecyclerAdapter.ViewHolder>() {
    private var monItemClickListener: onItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_live_message, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataList.getOrNull(position)?:return
        // TextUtils.isEmpty treats both null and an empty string as no reply target, so either one
        // selects the plain-message branch.
        if (TextUtils.isEmpty(bean.replyUserName)) {
            if (bean.userName == "Assistant" || bean.userName == "Vantage") {
                holder.itemView.findViewById<TextView>(R.id.tvContent)!!.text =
                    Html.fromHtml("Vantage : " + bean.chatContent)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvContent)!!.text =
                    Html.fromHtml("<font color='#ff8e5c'>" + bean.userName + " : </font>" + bean.chatContent)
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvContent)!!.text =
                Html.fromHtml(
                    "Vantage " + mContext.getString(R.string.reply) + "  <font color='#ff8e5c'>@" + bean.replyUserName + " : </font>" + bean.chatContent
                )
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    interface onItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: onItemClickListener) {
        monItemClickListener = onItemClickListener
    }
}
