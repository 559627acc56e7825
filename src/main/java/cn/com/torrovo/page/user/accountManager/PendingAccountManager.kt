/*
 * A list row for trade accounts whose accountDealType is "4". It binds no data fields; tapping it
 * opens OpenAccountFirstActivity through the base activity's openActivity, with
 * "souce_open_acount" set to 0.
 */
package cn.com.torrovo.page.user.accountManager

import android.os.Bundle

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.page.user.accountManager.bean.AcountTradeBean
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountFirstActivity

import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class PendingAccountManager (val mContext: BaseActivity) : MultiItemView<AcountTradeBean>() {

    /**
     * A null item or any other deal type returns false, so other item views in the adapter must
     * claim those rows.
     */
    override fun isForViewType(item: AcountTradeBean?, postion: Int): Boolean {
        return if (item?.accountDealType == "4") true else false
    }

    override fun getLayoutId(): Int {
        return R.layout.item_pending_acount_list
    }

    override fun onBindViewHolder(holder: ViewHolder, data: AcountTradeBean, position: Int) {
        // data and position are unused, so every pending row opens the same screen with the same
        // bundle.
        holder.itemView.setOnClickListener {
            val accOpenBundle = Bundle()
            accOpenBundle.putInt("souce_open_acount", 0)//0 等待开户
            mContext.openActivity(OpenAccountFirstActivity::class.java, accOpenBundle)
        }
    }
}
