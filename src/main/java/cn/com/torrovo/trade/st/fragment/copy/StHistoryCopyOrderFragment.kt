/*
 * Shows a copy trader's trade history as one list: balance-change rows first, then closed-order
 * rows, with a "no history" view when both are empty. The account id, portfolio id and signal name
 * come in through the arguments bundle and are read once in onCreate. initData asks the server for
 * the history, refills the two backing lists in place and notifies the adapters. Each request is
 * also written to the deal log as start, success or failure, sharing one start time. The same
 * request runs again on pull-to-refresh and when the app posts the disconnected-data event on
 * EventBus.
 */
package cn.com.torrovo.trade.st.fragment.copy

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DealLogUtil
import cn.com.torrovo.common.utils.ToastUtils
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.trade.adapter.StHistoryAmountRecyclerAdapter
import cn.com.torrovo.trade.adapter.StHistoryOrderRecyclerAdapter
import cn.com.torrovo.ui.common.AmountOptHistory
import cn.com.torrovo.ui.common.OrderHistory
import cn.com.torrovo.ui.common.StTradeHistoryData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle keys written by newInstance and read back in onCreate; both sides must use the same
 * constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val ARG_PARAM3 = "param3"


/**
 * A simple [Fragment] subclass.
 * Use the [StHistoryCopyOrderFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class StHistoryCopyOrderFragment : BaseFragment() {

    /**
     * Joins amountAdapter and orderAdapter so both lists scroll in one RecyclerView, with the
     * amount rows first.
     */
    private var mAdapter: ConcatAdapter? = null
    private var amountAdapter: StHistoryAmountRecyclerAdapter? = null
    private var orderAdapter: StHistoryOrderRecyclerAdapter? = null

    /**
     * These lists are handed to the adapters by reference, so initData refills them in place with
     * clear and addAll instead of replacing them.
     */
    private val orderDataList = ArrayList<OrderHistory>()
    private val amountDataList = ArrayList<AmountOptHistory>()
    /**
     * Empty string when the argument is missing, so the request and the log text never get null.
     */
    private var accountId = "";
    private var portfolioId = "";
    private var signalName = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            accountId = it.getString(ARG_PARAM1)?:""
            portfolioId = it.getString(ARG_PARAM2)?:""
            signalName = it.getString(ARG_PARAM3)?:""
        }
    }


    override fun getContentView(): Int {
        return R.layout.fragment_history_order
    }

    override fun initParam() {
        super.initParam()
        // Registers for the disconnected-data event; unregistered in onDestroy, so each register
        // has one matching unregister.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon).setImageResource(
            AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconNoHistory)
        )
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text =
            getString(R.string.no_history)
        requireView().findViewById<TextView>(R.id.tvNoDataNext).visibility = View.GONE
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)
            .setLayoutManager(LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false))
        amountAdapter = StHistoryAmountRecyclerAdapter(requireContext(), amountDataList)
        orderAdapter = StHistoryOrderRecyclerAdapter(requireContext(), orderDataList)
        // Both adapters are built just above, so the non-null assertions hold here.
        mAdapter = ConcatAdapter(amountAdapter!!,orderAdapter!!)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        // The RecyclerView shows slNoDataTheme in its place when the joined list has no rows.
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)
            .setEmptyView(requireView().findViewById<ConstraintLayout>(R.id.slNoDataTheme))
        // Only pull-to-refresh is enabled, because the whole history comes back in one response.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setEnableLoadMore(false)
    }

    override fun initData() {
        super.initData()
        // One start time is shared by the start entry and the later success or failure entry, so
        // they can be paired in the deal log.
        val startTimeMillis = System.currentTimeMillis()
        DealLogUtil.getInstance().saveStartDealLog("copy trader:" + signalName,"check history order", startTimeMillis)
        HttpUtils.loadData(
            RetrofitHelper.getStHttpService().stTradeListTradeHistory(accountId, portfolioId),
            object : BaseObserver<StTradeHistoryData>(){
                override fun onHandleSubscribe(d: Disposable) {
                    // Hands the subscription to rxManager, so the request is tracked along with
                    // the fragment's other subscriptions.
                    rxManager.add(d)
                }
                override fun onNext(dataBean: StTradeHistoryData?) {
                    // Ends the refresh animation whatever code the server returns.
                    requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                        ?.finishRefresh(Constants.finishRefreshTime)
                    // Only code "200" replaces the data; on any other code the old rows stay on
                    // screen.
                    if ("200" == dataBean?.code) {
                        amountDataList.clear()
                        orderDataList.clear()
                        // A missing data block or a missing list turns into an empty list, which
                        // clears that part of the screen.
                        amountDataList.addAll(dataBean?.data?.amountOptHistories?:ArrayList<AmountOptHistory>())
                        orderDataList.addAll(dataBean?.data?.orderHistories?:ArrayList<OrderHistory>())
                        var orderIds = ""
                        // Builds a comma-separated id string for the log; for orders 11 and 12 the
                        // result is the prefix character, then 11, a comma, the prefix character,
                        // then 12, and with no orders it stays empty.
                        orderDataList.forEachIndexed { index, it ->
                            orderIds += (if (index == 0) "" else ",") + '\u0023'+it.orderId
                        }
                        DealLogUtil.getInstance().saveSuccessDealLog("copy trader:" + signalName + ' ' + "order:" + orderIds,"check history order", startTimeMillis)
                        amountAdapter?.notifyDataSetChanged()
                        orderAdapter?.notifyDataSetChanged()
                        // The concat adapter is notified as well as both child adapters, so the
                        // row offsets of the order part are worked out again.
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        // A missing code is logged as an empty string, and the server message is
                        // then shown as a toast.
                        DealLogUtil.getInstance().saveFailedDealLog("copy trader:" + signalName,dataBean?.code ?: "", "check history order",startTimeMillis)
                        ToastUtils.showToast(dataBean?.msg)
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
                        .finishRefresh(Constants.finishRefreshTime)
                    // Network and parse errors are logged with the code "-1", which keeps them
                    // apart from server codes.
                    DealLogUtil.getInstance().saveFailedDealLog("copy trader:" + signalName,"-1",  "check history order",startTimeMillis)
                }
            }
        )
    }


    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvNoDataNext).setOnClickListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // Pull-to-refresh runs the same request again with the same ids.
            initData()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            Constants.APPLICATION_DISCONNECTED_DATA -> {
                // Reloads the history when the app posts the disconnected-data tag.
                initData()
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param accountId Account id.
         * @param portfolioId Portfolio id.
         * @param signalName Signal name.
         * @return A new instance of fragment StHistoryCopyOrderFragment.
         */
        fun newInstance(accountId: String, portfolioId: String, signalName: String) =
            StHistoryCopyOrderFragment().apply {
                // The three values go into the arguments bundle, so onCreate can read them back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, accountId)
                    putString(ARG_PARAM2, portfolioId)
                    putString(ARG_PARAM3, signalName)
                }
            }
    }
}
