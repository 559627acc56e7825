/*
 * Shows the user's system messages in a list with pull-to-refresh and load-more. Every query goes
 * through the presenter with the login token read from the local database. The presenter answers
 * through refreshSystemMsg or loadMoreSystemMsg, which both change mList in place, so the adapter
 * must be notified after each change. Load-more asks for the next page using the creation time of
 * the last item held.
 */
package cn.com.torrovo.page.msg.fragment.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.page.msg.adapter.SystemMsgAdapter
import cn.com.torrovo.page.msg.bean.system.SystemMsgObj

import kotlinx.android.synthetic.main.fragment_system_msg.*

class SystemMsgFragment : BaseFrameFragment<SystemMsgPresenter, SystemMsgModel>(),
    SystemMsgContract.View{
    private var systemMsgAdapter : SystemMsgAdapter? = null
    // The adapter is given this same list, so it is edited in place and never reassigned.
    private val mList:MutableList<SystemMsgObj> = mutableListOf()
    // A page smaller than this means the server has no more data.
    private val pageSize = 10

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_system_msg, container, false)
    }

    // Read from DbManager on first access, then cached for the fragment's lifetime.
    val userInfo: UserInfoDetail by lazy { DbManager.getInstance().userInfo }

    override fun initData() {
        super.initData()
        // State 0 makes refreshSystemMsg create the layout manager and the adapter.
        mPresenter.querySystemMsg(userInfo.loginToken,null,0)
    }

    override fun initListener() {
        super.initListener()
        mRefreshLayout.setOnRefreshListener {
            mPresenter.querySystemMsg(userInfo.loginToken,null,1)
        }

        mRefreshLayout.setOnLoadMoreListener {
            // An empty list gives an empty string here, and that string is still passed on.
            val lastCreateTime = mList.getOrNull(mList.size-1)?.createTime?:""
            // The pattern goes to DateUtils with the last createTime, and its result becomes the
            // page cursor.
            val t = DateUtils.getTimeStr(lastCreateTime, "dd/MM/yyyy HH:mm:ss")
            mPresenter.querySystemMsg(userInfo.loginToken, t, 2)

        }
    }

    override fun refreshSystemMsg(list: List<SystemMsgObj>, state:Int) {
        // Both branches replace the contents rather than append to them.
        mList.clear()
        // Only the first load builds the adapter and click listener; a pull-to-refresh reuses them
        // and must stop the refresh animation.
        if (state == 0) {
            mList.addAll(list)
            mRecyclerView.layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            systemMsgAdapter = SystemMsgAdapter(activity,mList)
            mRecyclerView.adapter = systemMsgAdapter
            adapterListener()
            mRefreshLayout.visibility = View.VISIBLE
            llEmpty.visibility = View.GONE
        }else{
            mList.addAll(list)
            systemMsgAdapter?.notifyDataSetChanged()
            mRefreshLayout.visibility = View.VISIBLE
            llEmpty?.visibility = View.GONE
            mRefreshLayout?.finishRefresh(Constants.finishRefreshTime)
        }
    }

    override fun loadMoreSystemMsg(list: List<SystemMsgObj>) {
        mList.addAll(list)
        systemMsgAdapter?.notifyDataSetChanged()
        // For example, with pageSize 10, a page of 10 keeps load-more enabled, while a page of 7
        // ends it.
        if(list.size >= pageSize){
            mRefreshLayout?.finishLoadMore(Constants.finishRefreshTime)
        }else{
            mRefreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    private fun adapterListener(){
        // An index outside mList gives a null jumpValue.
        systemMsgAdapter?.setOnItemClickListener { _ , i ->
            VAUStartUtils.openActivity(context, mList.getOrNull(i)?.jumpValue)
        }
    }

}
