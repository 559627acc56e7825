/*
 * Row view whose whole item acts as an add-demo-account button. A click is forwarded to the
 * activity's onAddDemoAccount, and the bound BaseData item is not read.
 */
package cn.com.torrovo.page.user.accountManager

import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.greendao.dbUtils.DbManager

import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class AddDemoAccountManager(activity: AccountManagerActivity) :
    MultiItemView<BaseData>() {

    var activity: AccountManagerActivity

    /**
     * Read once from the stored user info when this row view is constructed; nothing shown here
     * updates it later.
     */
    var currentAccountCd: String? = null

    init {
        this.activity = activity
        //获取当前账户的accountCd
        currentAccountCd = DbManager.getInstance().userInfo.accountCd
    }

    override fun getLayoutId(): Int {
        return R.layout.item_add_demo_acount
    }


    override fun onBindViewHolder(holder: ViewHolder, ibInfoBean: BaseData, position: Int) {

        //addDemoAccount
        holder.itemView.setOnClickListener {
            activity.onAddDemoAccount()
        }

    }

}
