/*
 * Shows a paged, pull-to-refresh list of IB-level clients, and requests each page through the
 * presenter's queryIBLevelUsers. initParam reads the user record and the source mode from the
 * arguments. initData sends the first query, and the refresh, load-more and account-switch
 * listeners send later ones. Results come back through refreshIBLevelClients and
 * loadMoreIBLevelClients. mList is the one list the adapter reads, so results are written into it
 * in place and the adapter is then notified. pageNo and switchIbAccount carry the paging position
 * and the chosen account between calls.
 */
package cn.com.torrovo.profile.fragment.iBLevelClients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail
import cn.com.torrovo.common.utils.LogUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.profile.adapter.IBLevelClientsAdapter
import cn.com.torrovo.profile.bean.iBLevel.IBLevelObj
import cn.com.torrovo.ui.mine.IbToFragmentListener
import cn.com.torrovo.util.MMKVUtil

import com.scwang.smartrefresh.layout.SmartRefreshLayout

class IBLevelClientsFragmentKt: BaseFrameFragment<IBLevelClientsPresenter, IBLevelClientsModel>(), IBLevelClientsContract.View,
    IbToFragmentListener {
    /**
     * Passed to the adapter by reference in initData, so it is changed in place rather than
     * reassigned; otherwise new rows would not show.
     */
    var mList: ArrayList<IBLevelObj> = ArrayList()
    private var ibLevelClientsAdapter: IBLevelClientsAdapter? = null
    /**
     * "my" queries the user's own accounts with an empty email. Any other value queries
     * mt4AccountId with the given email, both taken from the arguments.
     */
    var sourceType = "my"
    var email = ""
    var mt4AccountId = ""
    /**
     * Page index that starts at 1: reset to 1 on pull-to-refresh and raised by one on each
     * load-more.
     */
    var pageNo = 1
    var pageSize = 20
    var userInfo : UserInfoDetail? = null
    /**
     * Account chosen in onTypeClick. In "my" mode, refresh and load-more read it instead of the
     * stored ib_commission_account value that initData uses.
     */
    var switchIbAccount = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_iblevel_clients, container, false)
    }

    override fun initParam() {
        super.initParam()
        userInfo = DbManager.getInstance().userInfo
        sourceType = arguments?.getString("sourceType") ?: "my"
        email = arguments?.getString("email") ?: ""
        mt4AccountId = arguments?.getString("mt4AccountId") ?: ""
    }

    override fun initData() {
        super.initData()

        ibLevelClientsAdapter = IBLevelClientsAdapter(activity, mList)

        // In "my" mode the account comes from the MMKV key ib_commission_account. The final 0 is
        // the code that refreshIBLevelClients treats as the first load.
        val my = "my" == sourceType
        mPresenter.queryIBLevelUsers(
            userInfo?.loginToken ?: "",
            1,
            StringToNumberUtil.StringToInt(if (my) MMKVUtil.getInstance().getString("ib_commission_account") else mt4AccountId),
            pageNo,
            pageSize,
            if (my) "" else email,
            0)
    }

    override fun initListener() {
        super.initListener()

        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).setOnRefreshListener {
            val my = "my" == sourceType
            pageNo = 1
            mPresenter.queryIBLevelUsers(
                userInfo?.loginToken ?: "",
                1,
                (if (my) StringToNumberUtil.StringToInt(switchIbAccount) else Integer.valueOf(mt4AccountId)).toInt(),
                pageNo,
                pageSize,
                if (my) "" else email,
                1)
        }

        view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).setOnLoadMoreListener {
            val my = "my" == sourceType
            // Raised before the request is sent, so after the initial page 1 the first load-more
            // asks for page 2 and the second asks for page 3.
            pageNo++
            mPresenter.queryIBLevelUsers(
                userInfo?.loginToken ?: "",
                1,
                (if (my) StringToNumberUtil.StringToInt(switchIbAccount) else Integer.valueOf(mt4AccountId)).toInt(),
                pageNo,
                pageSize,
                if (my) "" else email,
                2)
        }

    }

    override fun loadMoreIBLevelClients(list: List<IBLevelObj>?) {
        if (list?.size != 0) {
            mList.addAll(list!!)
            ibLevelClientsAdapter?.notifyDataSetChanged()
            // A full page (for example 20 rows with pageSize 20) means more rows may exist. A
            // short page, such as 7 rows, ends paging.
            if (list.size >= pageSize) {
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).finishLoadMore(Constants.finishRefreshTime)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).finishLoadMoreWithNoMoreData()
            }
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).finishLoadMoreWithNoMoreData()
            //没有更多数据了
        }
    }

    override fun refreshIBLevelClients(list: List<IBLevelObj>?, state: Int) {
        // Cleared first, so every branch, including the empty ones, replaces the earlier rows
        // rather than adding to them.
        mList.clear()
        if (state == 0) {
            if (list?.size == 0) {
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).finishLoadMoreWithNoMoreData()
                //没有更多数据了
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_Empty_Clients).visibility = View.VISIBLE
            } else {
                mList.addAll(list!!)
                // Only state 0 attaches a layout manager and the adapter. Attaching the adapter
                // makes the RecyclerView read the filled mList, so no notify call is needed here.
                val linearLayoutManager = LinearLayoutManager(activity)
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
                view!!.findViewById<RecyclerView>(R.id.mRecyclerView_Clients).setLayoutManager(linearLayoutManager)
                view!!.findViewById<RecyclerView>(R.id.mRecyclerView_Clients).setAdapter(ibLevelClientsAdapter)
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_Empty_Clients).visibility = View.GONE
            }
        } else {
            if (list?.size == 0) {
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_Empty_Clients).visibility = View.VISIBLE
            } else {
                mList.addAll(list!!)
                ibLevelClientsAdapter!!.notifyDataSetChanged()
                view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).visibility = View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_Empty_Clients).visibility = View.GONE
            }
            // Ends the pull-to-refresh animation whether the returned list was empty or not.
            view!!.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Clients).finishRefresh(Constants.finishRefreshTime)
        }
    }

    override fun onTypeClick(message: String?) {
        // Stored so that later refresh and load-more calls keep using this account. The query
        // reuses the current pageNo and sends state 0.
        switchIbAccount = message ?: ""
        LogUtil.i("onTypeClick ----  -- ${StringToNumberUtil.StringToInt(message)}")
        mPresenter.queryIBLevelUsers(
            DbManager.getInstance().userInfo?.loginToken ?: "",
            1,
            StringToNumberUtil.StringToInt(message),
            pageNo,
            pageSize,
            if ("my" == sourceType) "" else email,
            0)
    }
}
