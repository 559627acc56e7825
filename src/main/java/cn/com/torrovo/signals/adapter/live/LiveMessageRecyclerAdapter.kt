/*
 * Renders each AWSMessageData chat message as one line of HTML-styled text. A messageType of 0 is
 * a plain message: senders named Assistant or Vantage appear under the fixed label Vantage, and
 * anyone else appears under their own name in a colored prefix. Any other messageType appears as a
 * Vantage reply that names replyUserName from the message attributes.
 */
package cn.com.torrovo.signals.adapter.live

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.signals.bean.live.AWSMessageData

class LiveMessageRecyclerAdapter(var mContext: Context, var dataList: List<AWSMessageData>) : RecyclerView.Adapter<LiveMessageRecyclerAdapter.ViewHolder>() {
    private var monItemClickListener: onItemClickListener? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_live_message, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataList.getOrNull(position)?: return
        when(bean.messageType){
            0 -> {
                // A null sender, attributes or user name falls through to the else branch, which
                // prints an empty name before the colon.
                if (bean.sender?.attributes?.userName == "Assistant" || bean.sender?.attributes?.userName == "Vantage") {
                    holder.itemView.findViewById<TextView>(R.id.tvContent)!!.text =
                        Html.fromHtml("Vantage : " + bean.content)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvContent)!!.text =
                        Html.fromHtml("<font color='#ff8e5c'>" + (bean.sender?.attributes?.userName?:"") + " : </font>" + bean.content)
                }
            }
            else -> {
                // The reply word comes from a string resource, so it follows the app's current
                // locale, while the name and content are spliced into the HTML as they are.
                holder.itemView.findViewById<TextView>(R.id.tvContent)!!.text =
                    Html.fromHtml("Vantage " + mContext.getString(R.string.reply) + "  <font color='#ff8e5c'>@" + (bean.attributes?.replyUserName?:"") + " : </font>" + bean.content)
            }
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
