/*
 * Shows a paged list of IB level rebate entries, either for the user's own IB account ("my") or
 * for another account given by email and MT4 id ("ta"). initView binds the adapter to mList, and
 * initData asks the presenter for the first page. The refresh and load-more listeners and
 * onTypeClick then request further pages with a loadType. The presenter answers through
 * refreshIBLevelRebates or loadMoreIBLevelRebates, which fill mList and switch between the list
 * and the empty view. The adapter must exist before initListener runs, because that method
 * dereferences it with !!.
 */
package cn.com.torrovo.profile.fragment.iBLevelRebates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.profile.activity.iBLevel.IBLevelActivity
import cn.com.torrovo.profile.adapter.IBLevelRebatesAdapter
import cn.com.torrovo.profile.bean.iBLevel.IBLevelObj
import cn.com.torrovo.ui.mine.IbToFragmentListener
import cn.com.torrovo.util.MMKVUtil
import kotlinx.android.synthetic.main.fragment_iblevel_rebates.*

class IBLevelRebatesFragment : BaseFrameFragment<IBLevelRebatesPresenter, IBLevelRebatesModel>(), IBLevelRebatesContract.View,IbToFragmentListener{
    var userInfo : UserInfoDetail? = null
    var mList = ArrayList<IBLevelObj>()
    private var ibLevelRebatesAdapter: IBLevelRebatesAdapter? = null
    // "my" queries the own IB account, "ta" queries another account given by email/mt4AccountId
    var sourceType = "my"
    var email=""//ta
    var taMt4AccountId=""//ta

    // Paging cursor: pull-to-refresh resets it to 1 and load-more adds 1, while onTypeClick reuses
    // whatever value it currently holds.
    var pageNo = 1
    var pageSize = 20

    // account chosen through onTypeClick
    var switchIbAccount = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_iblevel_rebates, container, false)

    override fun initParam() {
        super.initParam()
        userInfo = DbManager.getInstance().userInfo
        // With no arguments the fragment falls back to "my" mode with empty email and account id.
        sourceType = arguments?.getString("sourceType")?:"my"
        email = arguments?.getString("email")?:""
        taMt4AccountId = arguments?.getString("mt4AccountId")?:""
    }

    override fun initData() {
        super.initData()
        val isMy = "my" == sourceType
        // The first load takes the own account from the MMKV key "ib_commission_account" and sends
        // an empty ta. In "ta" mode it sends taMt4AccountId and the email instead.
        mPresenter.queryIBLevelUsers(userInfo?.loginToken?:"",typeOrder = 3,
            mt4Account = StringToNumberUtil.StringToInt(if (isMy)   MMKVUtil.getInstance().getString("ib_commission_account") else taMt4AccountId),
            pageNo = pageNo,pageSize=pageSize, ta = if (isMy)  "" else email, loadType = 0)
    }

    override fun initListener() {
        super.initListener()
        mRefreshLayout_Rebates.setOnRefreshListener {
            val isMy = "my" == sourceType
            pageNo = 1
            // Refresh and load-more in "my" mode use switchIbAccount, not the MMKV value, so they
            // follow the last account picked in onTypeClick.
            mPresenter.queryIBLevelUsers(userInfo?.loginToken?:"",typeOrder = 3,
                mt4Account =if (isMy)  StringToNumberUtil.StringToInt(switchIbAccount) else Integer.valueOf(taMt4AccountId)  ,
                pageNo =pageNo,pageSize=pageSize,ta = if (isMy)  "" else email, loadType = 1)
        }
        mRefreshLayout_Rebates.setOnLoadMoreListener {
            val isMy = "my" == sourceType
            pageNo += 1
            mPresenter.queryIBLevelUsers(userInfo?.loginToken?:"",typeOrder = 3,
                mt4Account =if (isMy)  StringToNumberUtil.StringToInt(switchIbAccount) else Integer.valueOf(taMt4AccountId)  ,
                pageNo =pageNo,pageSize=pageSize,ta = if (isMy)  "" else email, loadType = 2)
        }
        // Tapping a row opens IBLevelActivity in "ta" mode for that row's account. A missing user
        // or mt4Users falls back to an empty name or email.
        ibLevelRebatesAdapter!!.setOnItemClickListener { view, position ->
            val bundle = Bundle()
            bundle.putString("sourceType", "ta")
            bundle.putString("name", mList.getOrNull(position)?.user?.real_name ?: "")
            bundle.putString("email", mList.getOrNull(position)?.mt4Users?.email ?: "")
            bundle.putString("mt4AccountId", mList[position].mt4Users.login)
            openActivity(IBLevelActivity::class.java,bundle)
        }
    }

    override fun initView() {
        super.initView()
        val manager = LinearLayoutManager(activity)
        manager.orientation = RecyclerView.VERTICAL
        mRecyclerView_Rebates.setLayoutManager(manager);
        ibLevelRebatesAdapter = IBLevelRebatesAdapter(activity,mList)
        mRecyclerView_Rebates.setAdapter(ibLevelRebatesAdapter)
    }

    override fun loadMoreIBLevelRebates(list: MutableList<IBLevelObj>?) {
        // An empty page hides the list, shows the empty view and turns off further load-more.
        if (list?.size == 0){
            mRefreshLayout_Rebates.visibility = View.GONE
            ll_Empty_Rebates.visibility = View.VISIBLE

            mRefreshLayout_Rebates.finishLoadMoreWithNoMoreData()
        }else{
            mList.addAll(list!!)
            ibLevelRebatesAdapter?.notifyDataSetChanged()
            // A full page (for example 20 of pageSize 20) may have more after it, so load-more
            // stays enabled. A short page (for example 7) ends paging.
            if (list.size >= pageSize) {
                mRefreshLayout_Rebates.finishLoadMore(Constants.finishRefreshTime)
            }else{
                mRefreshLayout_Rebates.finishLoadMoreWithNoMoreData()
            }
            mRefreshLayout_Rebates.visibility = View.VISIBLE
            ll_Empty_Rebates.visibility = View.GONE
        }
    }

    // state 0 is the initial load; any other state is a pull-to-refresh. mList is cleared first,
    // so the new page replaces the old rows rather than adding to them.
    override fun refreshIBLevelRebates(list: MutableList<IBLevelObj>?, state: Int) {
        mList.clear()
        if (state == 0) {
            if (list?.size == 0){
                // On the initial load an empty result also disables load-more.
                mRefreshLayout_Rebates.finishLoadMoreWithNoMoreData()
            }else{
                mList.addAll(list!!)
                ibLevelRebatesAdapter?.notifyDataSetChanged()
            }
        } else {
            if (list?.size != 0){
                mList.addAll(list!!)
                ibLevelRebatesAdapter?.notifyDataSetChanged()
            }
            // Only the pull-to-refresh path ends the refresh animation, after
            // Constants.finishRefreshTime.
            mRefreshLayout_Rebates.finishRefresh(Constants.finishRefreshTime)
        }
        // In both modes the list or the empty view is shown depending on whether this page had
        // rows.
        if (list!!.size != 0){
            mRefreshLayout_Rebates.visibility = View.VISIBLE
            ll_Empty_Rebates.visibility = View.GONE
        }else{
            mRefreshLayout_Rebates.visibility = View.GONE
            ll_Empty_Rebates.visibility = View.VISIBLE
        }
    }

    override fun onTypeClick(message: String?) {
        // Stores the picked account so later refreshes reuse it. A null message is stored as an
        // empty string, and the query uses loadType 0, which the presenter routes like the initial
        // load.
        switchIbAccount = message?:""
        mPresenter.queryIBLevelUsers(userInfo?.loginToken?:"",typeOrder = 3,
            mt4Account = StringToNumberUtil.StringToInt(message),
            pageNo =pageNo,pageSize=pageSize,ta = if ("my" == sourceType)  "" else email, loadType = 0)
    }
}
