/*
 * Binds the list footer that holds the agreement link, whose text is rendered from an HTML string
 * resource and whose tap reports the row position. The link is shown only when supervisionType is
 * "1". The default "2" hides it, and a changed value takes effect at the next bind.
 */
package cn.com.torrovo.page.user.openAccountSecond

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.page.user.demoAccountSyn.CommonOnItemClickListener
import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class OpenTipBottomManager(
    val mContext: Context,
    val listener: CommonOnItemClickListener
) : MultiItemView<BaseData>() {
    override fun getLayoutId(): Int = R.layout.item_tip_bottom

    var supervisionType: String = "2"

    override fun onBindViewHolder(holder: ViewHolder, data: BaseData, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvAgreementClick).visibility = if (supervisionType == "1") {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.itemView.findViewById<TextView>(R.id.tvAgreementClick).text = Html.fromHtml(mContext.getString(R.string.vantage_global_prime_policy))
        holder.itemView.findViewById<TextView>(R.id.tvAgreementClick).setOnClickListener {
            listener.onItemClick(position)
        }
    }
}
