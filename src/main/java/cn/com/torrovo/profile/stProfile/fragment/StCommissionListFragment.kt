/*
 * Shows commission records for one requestType using the presenter and contract pattern. The
 * fragment asks StCommissionPresenter for data, and the presenter answers through
 * refreshStCommission, which refills mList and switches between the list and an empty layout. The
 * first load sends empty dates, while a pull-to-refresh reads the date range from the fragment
 * arguments. refreshCommissionPage posts "commission_ib_change" over EventBus, which this fragment
 * and every other registered subscriber of that tag answer by querying again.
 */
package cn.com.torrovo.profile.stProfile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.profile.stProfile.adapter.StCommissionAdapter
import cn.com.torrovo.profile.stProfile.model.CommissionListData
import cn.com.torrovo.profile.stProfile.model.StCommissionModel
import cn.com.torrovo.profile.stProfile.presenter.StCommissionContract
import cn.com.torrovo.profile.stProfile.presenter.StCommissionPresenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.Calendar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StCommissionListFragment(private val requestType: String) :
    BaseFrameFragment<StCommissionPresenter, StCommissionModel>(),
    StCommissionContract.View {

    private var stCommissionAdapter: StCommissionAdapter? = null
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place and
     * never reassigned.
     */
    private val mList = ArrayList<CommissionListData>()
    /**
     * Both dates stay empty until a pull-to-refresh reads the arguments. EventBus reloads reuse
     * whatever range was last read.
     */
    private var queryFrom: String? = ""
    private var queryTo: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_st_commission, container, false)
    }

    override fun initParam() {
        super.initParam()

        // Registration has no isRegistered guard here. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<TextView>(R.id.tvSecondColTitle).text = getString(R.string.assets)

        val manager = LinearLayoutManager(activity)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerViewCommission).layoutManager = manager
        stCommissionAdapter = StCommissionAdapter(activity, mList, requestType)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerViewCommission).adapter = stCommissionAdapter
    }

    override fun initData() {
        super.initData()
        // The first load asks for the given requestType with an empty date range.
        mPresenter!!.queryStCommission(requestType, "", "")
    }

    override fun initListener() {
        super.initListener()

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Incomplete)!!.apply {
            setOnRefreshListener {
                // The arguments are read again on every refresh, so a range placed in them after
                // the fragment was created is picked up. With no arguments, the previous range is
                // kept.
                arguments?.let { bundle ->
                    queryFrom = bundle.getString("queryFrom")
                    queryTo = bundle.getString("queryTo")
                }
                mPresenter!!.queryStCommission(requestType, queryFrom!!, queryTo!!)
            }
        }
    }

    override fun loadMoreStCommission(list: List<CommissionListData>) {
    }

    override fun refreshStCommission(list: List<CommissionListData>) {
        // Clearing before the empty check means an empty reply also drops the old rows. In that
        // branch the list is hidden instead of the adapter being notified.
        mList.clear()
        if (list.isNotEmpty()) {
            mList.addAll(filterDate(list))
            stCommissionAdapter?.notifyDataSetChanged()
            showListTitle(true)
            requireView().findViewById<MyRecyclerView>(R.id.mRecyclerViewCommission)!!.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_Empty_Incomplete)!!.visibility = View.GONE
        } else {
            showListTitle(false)
            requireView().findViewById<MyRecyclerView>(R.id.mRecyclerViewCommission)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_Empty_Incomplete)!!.visibility = View.VISIBLE
        }
        // The refresh animation is ended on both branches.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Incomplete)
            ?.finishRefresh(Constants.finishRefreshTime)
    }

    private fun showListTitle(show: Boolean) {
        if (show) {
            requireView().findViewById<LinearLayout>(R.id.commissionHeaderTitle).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.commissionHeaderTitle).visibility = View.GONE
        }
    }

    /**
     * Sets type to true on the matching items in place and returns the same list. Example: with
     * current year Y and items whose years are Y, Y, Y-1, Y-3, the first Y item and the Y-1 item
     * are marked and year goes to Y-2, so the Y-3 item is never marked.
     */
    private fun filterDate(list: List<CommissionListData>): List<CommissionListData> {
        // Marks the first entry of the current year, then of each earlier year in turn
        val cal: Calendar = Calendar.getInstance()
        var year = cal.get(Calendar.YEAR)
        for (currentAction in list) {
            val currentYear = currentAction.commissionYear
            // Items with a null year or any year other than the one awaited are left unchanged.
            // Only one item per year can match, because year moves back after each match.
            if (currentYear == null || currentYear != year) {
                continue
            }
            currentAction.type = true
            year--
        }
        return list
    }

    override fun refreshCommissionPage() {
        // This post also reaches any other subscriber registered for "commission_ib_change",
        // including the fund history fragment.
        EventBus.getDefault().post("commission_ib_change")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // Reloads with the last date range read, or empty strings if no refresh has read one yet.
        if (tag == "commission_ib_change") {
            mPresenter!!.queryStCommission(requestType, queryFrom!!, queryTo!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

}
