/*
 * Renders live chat messages as HTML-styled text in a RecyclerView. A message of type 0 is shown
 * as "sender : content", with the sender name in orange unless the sender is the assistant or the
 * brand name. Any other type is shown as a reply line that names the brand and the replied-to
 * user. The brand name is loaded from resources once, on first use.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.business.live.AWSMessageData

/**
 * Reassigning messages does not notify the adapter; callers must trigger the refresh.
 */
class ReachMessageAdapter(var context: Context, var messages: List<AWSMessageData>) :
    RecyclerView.Adapter<ReachMessageAdapter.MessageViewHolder>() {

    override fun getItemCount(): Int {
        return messages.size
    }

    class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentView: TextView = itemView.findViewById(com.quavalor.vau.common.R.id.tvContent)
    }

    override fun onBindViewHolder(viewHolder: MessageViewHolder, position: Int) {
        // A position outside the list leaves the holder's previous text in place.
        val message = messages.getOrNull(position) ?: return
        // MESSAGE
        if (message.messageType == 0) {
            // A null sender or user name counts as an empty string, so it matches neither name and
            // goes to the orange, encoded branch.
            viewHolder.contentView.text = if (
                message.sender?.attributes?.userName ?: "" == "Assistant"
                || message.sender?.attributes?.userName ?: "" == brandAppName
            ) {
                Html.fromHtml(
                    "${brandAppName} : ${message.content}"
                )
            } else {
                Html.fromHtml(
                    "<font color='#ff8e5c'>${TextUtils.htmlEncode(message.sender?.attributes?.userName ?: "")} : </font>${TextUtils.htmlEncode(message.content ?: "")}"
                )
            }
        } else {
            // The reply label comes from string resources and the replied-to name falls back to an
            // empty string when missing.
            viewHolder.contentView.text = Html.fromHtml(
                brandAppName + " " + context.getString(com.quavalor.vau.language.R.string.reply)
                        + "  " + "<font color='#ff8e5c'>" + "@" + TextUtils.htmlEncode(message.attributes?.replyUserName
                    ?: "") + " : " + "</font>" + message.content
            )
        }
    }

    /**
     * Lazy so the resource lookup happens only once, on the first bind that needs it.
     */
    private val brandAppName: String by lazy {
        context.getString(com.torbedex.config.R.string.brand_app_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(
            LayoutInflater.from(context)
                .inflate(com.quavalor.vau.home.R.layout.reach_item_recycler_live_message, null)
        )
    }

}
