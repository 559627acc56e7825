/*
 * Lists the current copy-trade positions from a list shared through VAUSdkUtils and opens the
 * signal detail screen for a tapped row. Two refresh paths act on that shared list: a periodic
 * SDKIntervalUtils tick redraws only rows flagged with isRefresh, and a
 * "refresh_order_data_follower" EventBus string redraws the whole list. The tick callback is
 * dropped whenever the fragment is hidden and added back when it becomes visible, and both
 * subscriptions end in onDestroy.
 */
package cn.com.torrovo.trade.st.fragment.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivity
import cn.com.torrovo.trade.st.adapter.StCopyPositionsRecyAdapter
import cn.com.torrovo.ui.common.StFollowOrderBean

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.android.synthetic.main.fragment_st_copy_positions.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StCopyPositionsFragment : BaseFragment(), SDKIntervalCallback {

    private var adapter: StCopyPositionsRecyAdapter? = null
    /**
     * The adapter gets this same CopyOnWriteArrayList instance, so changes made to it elsewhere
     * appear once the adapter is notified.
     */
    var stShareFollowOrderList: CopyOnWriteArrayList<StFollowOrderBean> = VAUSdkUtils.getInstance().stShareFollowOrderList

    override fun onCallback() {
        refreshAdapter(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_st_copy_positions, container, false)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        // Removing before adding keeps the fragment from being listed twice if this runs again.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
    }

    override fun initView() {
        super.initView()
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = StCopyPositionsRecyAdapter(requireContext(), stShareFollowOrderList)
        mRecyclerView.adapter = adapter
    }


    override fun initListener() {
        super.initListener()

        adapter?.setOnItemClickListener(object : StCopyPositionsRecyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // getOrNull means an out-of-range position opens the screen with an empty account
                // id instead of throwing.
                val followOrderBean = stShareFollowOrderList.getOrNull(position)
                openActivity(
                    STSignalDetailActivity::class.java,
                    Bundle().apply {
                        putSerializable("ADD_FOLLOW_DATA", SignalDetailData(followOrderBean?.signalAccountId?:"","",""))
                        //3：跟单交易
                        putInt("index", 3)
                    })
            }
        })

    }

    /**
     * With state true, redraws every row and leaves the isRefresh flags as they are. With false,
     * it notifies only flagged rows, passing the "VAU" payload, and clears each flag: if rows 0
     * and 2 are flagged, it sends two item updates, and later ticks send none until those rows are
     * flagged again. Iterating a CopyOnWriteArrayList walks a snapshot, so writes from other
     * threads during the loop do not throw here.
     */
    private fun refreshAdapter(state: Boolean) {
        if (state) {
            adapter?.notifyDataSetChanged()
        } else {
            stShareFollowOrderList.forEachIndexed { index, bean ->
                if (bean.isRefresh) {
                    adapter?.notifyItemChanged(index, "VAU")
                    bean.isRefresh = false
                }
            }
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)
        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        if (tag == "refresh_order_data_follower") {
            refreshAdapter(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }
}
