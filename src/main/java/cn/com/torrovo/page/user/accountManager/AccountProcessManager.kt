/*
 * Row view that claims only AcountTradeBean items whose accountDealType is "0" and inflates
 * item_account_process for them, binding no per-row data.
 */
package cn.com.torrovo.page.user.accountManager

import cn.com.torrovo.R
import cn.com.torrovo.page.user.accountManager.bean.AcountTradeBean

import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class AccountProcessManager(activity: AccountManagerActivity) :
    MultiItemView<AcountTradeBean>() {

    var activity: AccountManagerActivity

    init {
        this.activity = activity
    }

    /**
     * The comparison is against the string "0", so a null item or a null accountDealType is never
     * claimed.
     */
    override fun isForViewType(item: AcountTradeBean?, postion: Int): Boolean {
        return item?.accountDealType == "0"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_account_process
    }


    override fun onBindViewHolder(holder: ViewHolder, data: AcountTradeBean, position: Int) {
    }

}
