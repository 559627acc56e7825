/*
 * Shows the account's past copy-trade records in a list and opens the signal detail screen when a
 * row is tapped. A request for the current account's follower history refills a list that the
 * adapter also holds, then notifies the adapter. Each request writes a start entry to the deal log
 * and then a success or failure entry. The same reload runs whenever a
 * "refresh_order_data_follower" string arrives on the EventBus, which the fragment joins in
 * onCreate and leaves in onDestroy.
 */
package cn.com.torrovo.trade.st.fragment.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.DealLogUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivity
import cn.com.torrovo.trade.st.adapter.StCopyHistoryRecyAdapter
import cn.com.torrovo.ui.common.StFollowHistoryOrderData

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_st_copy_history.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StCopyHistoryFragment() : BaseFragment() {

    /**
     * Assigned in initView; it must be set before initListener runs or a response reaches onNext,
     * or reading it throws.
     */
    lateinit var adapter: StCopyHistoryRecyAdapter

    /**
     * The adapter is built on this same instance, so the request refills it in place and the
     * adapter sees the new rows once notified.
     */
    var dataList = ArrayList<StFollowHistoryOrderData.Data>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_st_copy_history, container, false)
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemClickListener(object : StCopyHistoryRecyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                openActivity(
                    STSignalDetailActivity::class.java,
                    Bundle().apply {
                        // The account id is read with getOrNull and falls back to an empty string;
                        // the row itself is sent under its own key along with the history flag.
                        putSerializable("ADD_FOLLOW_DATA", SignalDetailData(dataList.getOrNull(position)?.signalAccountId?:"","",""))
                        putSerializable("DATA_BEAN_FOLLOWER_HISTORY", dataList[position])
                        putBoolean("isHistory", true)
                        //5：跟单历史
                        putInt("index", 5)
                    })
            }
        })
    }

    override fun initView() {
        super.initView()
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter = StCopyHistoryRecyAdapter(requireContext(), dataList)
        mRecyclerView.adapter = adapter
    }

    override fun initData() {
        super.initData()
        stAccountListFollowerHistory()
    }

    private fun stAccountListFollowerHistory() {
        // The same timestamp goes to the start entry and to whichever success or failure entry
        // ends this call.
        val currentTime = System.currentTimeMillis()
        val apiName = "check history copy trader"
        DealLogUtil.getInstance().saveStartDealLog(apiName, currentTime)
        HttpUtils.loadData(RetrofitHelper.getStHttpService().stAccountListFollowerHistory(DbManager.getInstance().getStAccountInfo().accountId), object : BaseObserver<StFollowHistoryOrderData>() {
            override fun onNext(dataBean: StFollowHistoryOrderData?) {
                if (dataBean?.code == "200") {
                    dataList.clear()
                    // A null data field counts as an empty list, so the screen clears; the rows
                    // are also appended to the shared history list in VAUSdkUtils, which is not
                    // cleared here.
                    dataList.addAll(dataBean.data ?: arrayListOf())
                    VAUSdkUtils.getInstance().stShareHistoryFollowOrderList.addAll(dataList)

                    //拼接所有信号名称
                    var keyName = ""
                    // Joins names with a comma before every name but the first: names A, B, C give
                    // "A,B,C", logged as "copy:A,B,C"; an empty list logs "copy:".
                    for ((index, data) in dataList.withIndex()) {
                        keyName += (if (index == 0) "" else ",") + data.signalName
                    }
                    DealLogUtil.getInstance().saveSuccessDealLog("copy:$keyName", apiName, currentTime)
                    adapter.notifyDataSetChanged()
                } else {
                    // Any other code shows the server message and logs that code, or an empty
                    // string when the response itself is null.
                    ToastUtils.showToast(dataBean?.msg)
                    DealLogUtil.getInstance().saveFailedDealLog(dataBean?.code ?: "", apiName, currentTime)
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                rxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                DealLogUtil.getInstance().saveFailedDealLog("-1", apiName, currentTime)
            }
        })
    }
    /**
     * Receives every String posted on the default bus, on the main thread; strings other than the
     * follower refresh tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag : String) {
        if (tag == "refresh_order_data_follower") {
            stAccountListFollowerHistory()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
