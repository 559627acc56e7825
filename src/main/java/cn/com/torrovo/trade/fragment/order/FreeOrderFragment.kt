/*
 * Lists the account's open stock holdings, reprices each one on every quote tick, and lets the
 * user close a holding. stockListDetail fetches the holdings into dataList. The adapter holds that
 * same list, so the code always edits it in place and then notifies the adapter. onCallback runs
 * on each interval tick while the fragment is visible and recomputes every entry's profit against
 * the SDK symbol list. After a successful close the fragment posts "order_change_socket" on
 * EventBus, a tag that onMsgEvent also answers by refetching; account switch or logout empties the
 * list.
 */
package cn.com.torrovo.trade.fragment.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.dialog.CloseConfirmedDialog
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.ui.base.BaseNFragment
import cn.com.torrovo.ui.deal.StockListData
import cn.com.torrovo.ui.deal.adapter.CloseOrderFreeStockRcyAdapter

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus

class FreeOrderFragment : BaseNFragment(), SDKIntervalCallback {

    companion object {
        fun newInstance() = FreeOrderFragment().apply {

        }
    }

    override fun onCallback() {
        //行情回调
        if (dataList.size <= 0) {
            return
        }
        val symbolList = VAUSdkUtils.getInstance().symbolList
        // Each holding is compared with every SDK symbol by exact symbol string, so the cost is
        // holdings times symbols per tick; a holding whose symbol is not in the SDK list keeps its
        // previous profit.
        for (stock in dataList) {
            val stockName = stock.symbol
            symbolList.forEach {
                if (stockName == it.symbol) {
                    // Profit is computed from a throwaway order bean that carries only the
                    // holding's symbol and volume, with openPrice and cmd fixed at "0", paired
                    // with the matching SDK symbol entry.
                    stock.profit =
                        VAUSdkUtils.getInstance().getProfitLoss(ShareOrderBean().apply {
                            symbol = stock.symbol
                            openPrice = "0"
                            cmd = "0"
                            volume = stock.volume
                        }, it).toDouble()
                }
            }
        }
        // Ticks use the per-row payload path rather than a full rebind.
        refreshAdapter(false)
    }

    /**
     * This exact instance is passed to the adapter in setupViews, so it must be cleared and
     * refilled, never reassigned, or the adapter would keep showing the old list.
     */
    var dataList = arrayListOf<StockListData.Obj>()
    /**
     * Assigned in setupViews; initListener, onCallback and the network callbacks all dereference
     * it, so setupViews has to have run first.
     */
    private lateinit var adapter: CloseOrderFreeStockRcyAdapter

    /**
     * true rebinds everything; false notifies each row with the "vau" payload, e.g. three holdings
     * give notifyItemChanged for positions 0, 1 and 2.
     */
    private fun refreshAdapter(refreshState: Boolean) {
        if (refreshState) {
            adapter.notifyDataSetChanged()
        } else {
            val itemCount = dataList.size
            for (i in 0 until itemCount) {
                adapter.notifyItemChanged(i, "vau")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_free_order, container, false)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        // register for periodic quote callbacks
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
    }

    override fun setupViews() {
        super.setupViews()
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), cn.com.torrovo.R.attr.iconNoPositions))
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text = getString(R.string.no_positions)
        requireView().findViewById<TextView>(R.id.tvNoDataNext).text = getString(R.string.new_order)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = WrapContentLinearLayoutManager(this@FreeOrderFragment.context).apply {
                orientation = RecyclerView.VERTICAL
            }
            val adapter = CloseOrderFreeStockRcyAdapter(requireContext(), dataList)
            this@FreeOrderFragment.adapter = adapter
            this.adapter = adapter
            // The no-positions panel configured above serves as the list's empty view.
            setEmptyView(requireView().findViewById<NestedScrollView>(R.id.slNoDataTheme))
        }
    }

    override fun loadDataOnce() {
        super.loadDataOnce()
        // The first load is not pull-triggered, so there is no refresh spinner to finish.
        stockListDetail(false)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvNoDataNext).setOnClickListener {
            openActivity(NewOrderActivity::class.java)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            stockListDetail(true)
        }
        adapter.setOnItemClickListener(object :
            CloseOrderFreeStockRcyAdapter.OnItemClickListener {
            override fun onCloseOrderClick(position: Int) {
                closeStock(position)
            }
        })
    }

    /**
     * Quote ticks are received only while the fragment is visible; hiding it stops repricing until
     * it is shown again.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)
        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both registrations made in initParam are undone here.
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }

    /**
     * Sends the stored user's login and serverID, with a missing value sent as an empty string.
     * finishRefresh is true only for pull-to-refresh, the one case with a spinner to stop.
     */
    private fun stockListDetail(finishRefresh: Boolean) {
        val user = DbManager.getInstance().userInfo
        val stockListDetailPrepayment = hashMapOf(
            "login" to (user.accountCd ?: ""),
            "serverID" to (user.serverId ?: "")
        )
        HttpUtils.loadData(RetrofitHelper.getHttpService().stockListDetail(stockListDetailPrepayment), object :
            BaseObserver<StockListData>() {
            override fun onHandleSubscribe(d: Disposable) {}
            override fun onNext(dataBean: StockListData?) {
                loadFinished()
                // Only result code "V00000" counts as success; any other code shows the server's
                // msgInfo as a toast and leaves the list unchanged.
                if ("V00000" == dataBean?.resultCode) {
                    dataList.clear()
                    // A response without data empties the list instead of failing.
                    dataList.addAll(dataBean?.data?.obj ?: arrayListOf())
                    adapter.notifyDataSetChanged()
                    // Fills in profits straight away rather than showing stale or empty values
                    // until the next tick.
                    onCallback()
                    if (finishRefresh) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(
                            Constants.finishRefreshTime
                        )
                    }
                } else {
                    ToastUtils.showToast(dataBean?.msgInfo)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                loadFinished()
            }
        })
    }

    private fun closeStock(closeStockPosition: Int) {
        startLoading()
        val user = DbManager.getInstance().userInfo
        // An out-of-range position sends "-1" as both order and symbol.
        val ticket = dataList?.getOrNull(closeStockPosition)?.order ?: "-1"
        val closeMap = hashMapOf(
            "login" to (user.accountCd ?: ""),
            "serverID" to (user.serverId ?: ""),
            "token" to (user.loginToken ?: ""),
            "order" to ticket,
            "symbol" to (dataList?.getOrNull(closeStockPosition)?.name ?: "-1"),
        )
        HttpUtils.loadData(RetrofitHelper.getHttpService().closeStock(closeMap), object : BaseObserver<BaseData>() {
            override fun onHandleSubscribe(d: Disposable) {}
            override fun onNext(dataBean: BaseData?) {
                loadFinished()
                if ("V00000" == dataBean?.resultCode) {
                    //平仓完成
                    dataList.removeAll {
                        it.order == ticket
                    }
                    adapter.notifyDataSetChanged()
                    CloseConfirmedDialog(requireContext()).show()
                    // Tells other listeners that positions changed; this fragment's own onMsgEvent
                    // also treats this tag as a reason to refetch.
                    EventBus.getDefault().post("order_change_socket")
                } else {
                    val msg = dataBean?.msgInfo ?: ""
                    ToastUtils.showToast(msg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                loadFinished()
            }
        })
    }

    override fun onMsgEvent(msgTag: String) {
        super.onMsgEvent(msgTag)
        // Any order-change tag triggers a silent reload; switch_account and logout_account only
        // clear the list, with no reload.
        when (msgTag) {
            "order_change_socket",
            "pending_order_change",
            "order_change_socket_free" -> {
                stockListDetail(false)
            }

            "switch_account",
            "logout_account" -> {
                dataList.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }
}
