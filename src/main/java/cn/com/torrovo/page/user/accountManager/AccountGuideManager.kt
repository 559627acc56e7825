/*
 * Renders one row of the account-opening guide list from an AccountOpeningGuideObj. The row's type
 * picks the title, content and button texts, and only type 1 also shows a progress image chosen
 * from its step. Texts and the themed image come from the owning AccountManagerActivity. The
 * button in every row calls back into that activity to query the account type again.
 */
package cn.com.torrovo.page.user.accountManager

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.page.user.accountManager.bean.AccountOpeningGuideObj

import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

/**
 * Row view for the multi-type adapter that handles AccountOpeningGuideObj items; it keeps the
 * activity so it can resolve strings and theme attributes and forward clicks.
 */
class AccountGuideManager(activity: AccountManagerActivity) :
    MultiItemView<AccountOpeningGuideObj>() {

    var activity: AccountManagerActivity

    /**
     * Read once from the stored user info when the row view is built, so it reflects the account
     * logged in at that moment and is not refreshed on later binds.
     */
    var currentAccountCd: String? = null

    init {
        this.activity = activity
        //获取当前账户的accountCd
        currentAccountCd = DbManager.getInstance().userInfo.accountCd
    }

    override fun getLayoutId(): Int {
        return R.layout.item_account_guide
    }


    override fun onBindViewHolder(
        holder: ViewHolder,
        data: AccountOpeningGuideObj,
        position: Int
    ) {
        // Four branches by type: 1 shows the progress image with "continue" texts, 3 and 4 hide it
        // and offer a profile change, and any other value hides it with invalid-ID texts and sets
        // no button text.
        if (data.type == 1) {
            holder.itemView.findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility =
                View.VISIBLE
            // Stays at drawProgress90 for any step not listed, for example "5". Step "1-2" gives
            // drawProgress70 when regulator is 1 and drawProgress60 otherwise, and "2" and "2-2"
            // both give drawProgress80.
            var imageId = R.attr.drawProgress90
            when (data.step) {
                "1-1" -> {
                    imageId = R.attr.drawProgress50
                }
                "1-2" -> {
                    if (data.regulator == 1) {
                        imageId = R.attr.drawProgress70
                    } else {
                        imageId = R.attr.drawProgress60
                    }
                }
                "2-1" -> {
                    imageId = R.attr.drawProgress70
                }
                "2-2" -> {
                    imageId = R.attr.drawProgress80
                }
                "2" -> {
                    imageId = R.attr.drawProgress80
                }
                "3" -> {
                    imageId = R.attr.drawProgress85
                }
                "4" -> {
                    imageId = R.attr.drawProgress90
                }
            }
            // Resolves the chosen theme attribute against the activity's theme; the result goes to
            // setImageResource, so it is a drawable resource id.
            val drawable = AttrResourceUtil.getInstance().getDrawable(activity, imageId)
            holder.itemView.findViewById<ImageFilterView>(R.id.pbOpenAccount).setImageResource(drawable)

            holder.itemView.findViewById<TextView>(R.id.tvOpenAccountGuideTitle).also {
                it.text = activity.getString(R.string.complete_your_account)
            }
            holder.itemView.findViewById<TextView>(R.id.tvOpenAccountGuideContent).also {
                it.text = activity.getString(R.string.you_are_almost_to_trade)
            }
            holder.itemView.findViewById<TextView>(R.id.tvGuideOperation).also {
                it.text = activity.getString(R.string.tv_continue)
            }
        } else if (data.type == 3) {
            holder.itemView.findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE

            holder.itemView.findViewById<TextView>(R.id.tvOpenAccountGuideTitle).also {
                it.text = activity.getString(R.string.finalise_account_details)
            }
            holder.itemView.findViewById<TextView>(R.id.tvOpenAccountGuideContent).also {
                it.text = activity.getString(R.string.finalise_account_details_enjoy)
            }
            holder.itemView.findViewById<TextView>(R.id.tvGuideOperation).also {
                it.text = activity.getString(R.string.modify_profile)
            }
        } else if (data.type == 4) {
            holder.itemView.findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE

            holder.itemView.findViewById<TextView>(R.id.tvOpenAccountGuideTitle).also {
                it.text = activity.getString(R.string.incorrect_id)
            }
            holder.itemView.findViewById<TextView>(R.id.tvOpenAccountGuideContent).also {
                it.text = activity.getString(R.string.you_are_almost_to_trade)
            }
            holder.itemView.findViewById<TextView>(R.id.tvGuideOperation).also {
                it.text = activity.getString(R.string.modify_profile)
            }
        } else{
            holder.itemView.findViewById<ImageFilterView>(R.id.pbOpenAccount).visibility = View.GONE

            holder.itemView.findViewById<TextView>(R.id.tvOpenAccountGuideTitle).also {
                it.text = activity.getString(R.string.incorrect_id)
            }
            holder.itemView.findViewById<TextView>(R.id.tvOpenAccountGuideContent).also {
                it.text = activity.getString(R.string.invalid_id)
            }
        }

        // Set after the branches, so the button in every row, whatever its type, triggers the same
        // account-type query with false.
        holder.itemView.findViewById<TextView>(R.id.tvGuideOperation)
            .setOnClickListener {
                //查询账户信息
                activity.queryMT4AccountType(false)
            }

    }

}
