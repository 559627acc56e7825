/*
 * Binds a list row with layout item_demo_open_new for any BaseData item and sends clicks on its
 * tvNewAccount view to the listener.
 */
package cn.com.torrovo.page.user.demoAccountSyn

import androidx.constraintlayout.widget.ConstraintLayout

import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData

import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class DemoOpenNewManager(var mListener: CommonOnItemClickListener) :
    MultiItemView<BaseData>() {
    override fun getLayoutId(): Int {
        return R.layout.item_demo_open_new
    }

    override fun onBindViewHolder(holder: ViewHolder, data: BaseData, position: Int) {
        holder.itemView.findViewById<ConstraintLayout>(R.id.tvNewAccount).setOnClickListener {
            // Passes only the position, so dealType takes its default of 1.
            mListener.onItemClick(position)
        }
    }
}
