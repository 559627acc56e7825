/*
 * Binds a section-title row in a multi-type list: it shows the employment heading when type is 0
 * and the trading knowledge and experience heading for any other value, and it never reads the
 * bound data item.
 */
package cn.com.torrovo.page.user.openAccountSecond

import android.content.Context
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData

import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class OpenTittleTopManager(val mContext: Context,var type:Int = 0) :
    MultiItemView<BaseData>(){
    override fun getLayoutId(): Int {
        return R.layout.item_open_tittle_top
    }

    override fun onBindViewHolder(holder: ViewHolder, data: BaseData, position: Int) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.tvPendingDesc).setText(if (type==0) mContext.getString(R.string.employment) else mContext.getString(R.string.trading_knowledge_and_experience))
        }
    }
}
