/*
 * Binds a social-trading account row. It shows a profit and margin-level header, a date line, a
 * toggleable detail section, and a two-page ViewPager of STAccountListFragment ("Self" and
 * "Follow") with a page indicator. The fragment list is a field of this item view and is filled
 * only on the first bind. Every row bound by this instance therefore shares the same two
 * fragments, which carry the first bound stAccInfo. Changing page swaps the header between the
 * account's own figures (page 0) and its follow figures (page 1).
 */
package cn.com.torrovo.page.user.accountManager

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import cn.com.torrovo.R
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.view.CustomViewPagerOnPageChangeListener
import com.quavalor.vau.base.ui.widget.BannerIndicatorView
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil
import cn.com.torrovo.page.user.stLogin.fragment.STAccountListFragment
import cn.com.torrovo.ui.common.StAccMarginData

import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class STAccountManager(activity: AccountManagerActivity) : MultiItemView<StAccMarginData.Data>() {

    var activity: AccountManagerActivity

    /**
     * This list is shared by all bindings of this item view. It is filled once and never cleared,
     * so it holds exactly two fragments after the first bind.
     */
    private var stAccountFragmentList = ArrayList<Fragment>()
    var currentAccountCd: String? = null

    init {
        this.activity = activity
        currentAccountCd = DbManager.getInstance().userInfo.accountCd
    }

    override fun getLayoutId(): Int {
        return R.layout.item_st_acount_list
    }

    override fun onBindViewHolder(holder: ViewHolder, stAccInfo: StAccMarginData.Data, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvDetailTitle1).text = activity.resources.getString(R.string.profit)
        // If profit is null, the text is set to null and the view shows nothing.
        holder.itemView.findViewById<TextView>(R.id.tvDetailValue1).text = stAccInfo.profit?.let {
            DataUtil.format(
                it, 2, false)
        }
        holder.itemView.findViewById<TextView>(R.id.tvDetailTitle2).text = activity.resources.getString(R.string.margin_level)
        // A margin level of exactly 0 shows "--". Any other value is formatted to two places by
        // DataUtil.format and followed by "%".
        holder.itemView.findViewById<TextView>(R.id.tvDetailValue2).text = if (stAccInfo.marginLevel?.toDouble() == 0.0) {
            "--"
        } else {
            "${
                stAccInfo.marginLevel?.let {
                    DataUtil.format(
                        it, 2, false)
                }
            }%"
        }

        // The creation timestamp is turned into a string and formatted as day/month/year.
        val createTime = DateUtil.longTimeToString("${stAccInfo.createTime}", "dd/MM/yyyy")
        holder.itemView.findViewById<TextView>(R.id.tvLastLogin).text = activity.getString(R.string.last_login) + "\n" + createTime
        // The indicator always has two dots, one for each fragment page.
        holder.itemView.findViewById<BannerIndicatorView>(R.id.mTopIndicator).initIndicatorCount(2)

        // This guard runs only while the list has fewer than two fragments. Later binds with
        // different stAccInfo reuse the fragments, whose arguments still hold the first account's
        // data.
        if (stAccountFragmentList.size < 2) {

            val myAccountFragment = STAccountListFragment()
            myAccountFragment.let { tempFragment ->
                val bundle = Bundle()
                bundle.putString("accType", "Self")
                bundle.putParcelable("stAccInfo", stAccInfo)
                tempFragment.arguments = bundle
            }
            stAccountFragmentList.add(myAccountFragment)

            val followAccountFragment = STAccountListFragment()
            followAccountFragment.let { tempFragment ->
                val bundle = Bundle()
                bundle.putString("accType", "Follow")
                bundle.putParcelable("stAccInfo", stAccInfo)
                tempFragment.arguments = bundle
            }
            stAccountFragmentList.add(followAccountFragment)
        }

        // The adapter is attached only once per ViewPager. A recycled row keeps its existing
        // adapter and the shared fragment list.
        if (holder.itemView.findViewById<CustomGestureViewPager>(R.id.stAccountViewPager).adapter == null) {
            holder.itemView.findViewById<CustomGestureViewPager>(R.id.stAccountViewPager).adapter = BasePagerAdapter(activity.supportFragmentManager, stAccountFragmentList)
        }

        // The bound position is handed to the host activity to select this social-trading account.
        holder.itemView.findViewById<ConstraintLayout>(R.id.llSTAccountInfo).setOnClickListener {
            activity.selectSocialTradingAccount(position)
        }

        holder.itemView.findViewById<CheckBox>(R.id.accountCheckBox).setOnClickListener {
            // The toggle checks the current visibility of ctlSTHide, not the checkbox's checked
            // state, and switches the label between view_more and view_less to match.
            if (holder.itemView.findViewById<ConstraintLayout>(R.id.ctlSTHide).visibility == View.VISIBLE) {//如果当前是展开状态
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlSTHide).visibility = View.GONE//就隐藏不显示
                holder.itemView.findViewById<CheckBox>(R.id.accountCheckBox).text = activity.resources.getString(R.string.view_more)
            } else {//如果当前是隐藏状态
                holder.itemView.findViewById<ConstraintLayout>(R.id.ctlSTHide).visibility = View.VISIBLE//就显示出来
                holder.itemView.findViewById<CheckBox>(R.id.accountCheckBox).text = activity.resources.getString(R.string.view_less)
            }
        }

        // The listener is set again on every bind, so page changes use the stAccInfo of the latest
        // bind. Its position parameter is the page index, not the row position.
        holder.itemView.findViewById<CustomGestureViewPager>(R.id.stAccountViewPager).setOnPageChangeListener(object : CustomViewPagerOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 restores the same profit and margin-level text as the initial bind,
                // including "--" for a zero margin level.
                if (position == 0) {
                    holder.itemView.findViewById<TextView>(R.id.tvDetailTitle1).text =
                        activity.resources.getString(R.string.profit)
                    holder.itemView.findViewById<TextView>(R.id.tvDetailValue1).text = DataUtil.format(stAccInfo.profit, 2, false)

                    holder.itemView.findViewById<TextView>(R.id.tvDetailTitle2).text =
                        activity.resources.getString(R.string.margin_level)
                    holder.itemView.findViewById<TextView>(R.id.tvDetailValue2).text = if (stAccInfo.marginLevel?.toDouble() == 0.0) {
                        "--"
                    } else {
                        "${DataUtil.format(stAccInfo.marginLevel, 2, false)}%"
                    }
                } else {
                    // Page 1 shows followFloatingPl under a fixed title and returnRate, with "%",
                    // under the win_rate label.
                    holder.itemView.findViewById<TextView>(R.id.tvDetailTitle1).text =
                        "跟单收益"
                    holder.itemView.findViewById<TextView>(R.id.tvDetailValue1).text = DataUtil.format(stAccInfo.followFloatingPl, 2, false)

                    holder.itemView.findViewById<TextView>(R.id.tvDetailTitle2).text =
                        activity.resources.getString(R.string.win_rate)
                    holder.itemView.findViewById<TextView>(R.id.tvDetailValue2).text = "${DataUtil.format(stAccInfo.returnRate, 2, false)}%"
                }

                // The indicator follows the selected page.
                holder.itemView.findViewById<BannerIndicatorView>(R.id.mTopIndicator).changeIndicator(position)
            }

        })
    }
}
