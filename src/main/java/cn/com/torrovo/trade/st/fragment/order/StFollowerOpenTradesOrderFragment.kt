/*
 * Lists the open positions of one followed signal, read from VAUSdkUtils' shared follow-order list
 * at the index passed in through the arguments. The fragment keeps the positions list object of
 * that entry as dataList and shares it with the adapter. A handler loop repaints only the rows
 * flagged isRefresh every 333 ms, while the disconnected-data event swaps in a new positions list
 * or clears it. Tapping a row opens a popup with chart, trade, stop-loss and close actions. The
 * popup callbacks read the row through mPresenter.currentPosition, so it must be set before the
 * popup is shown. The delete action closes the position through the server after a confirmation
 * step chosen by the user's isFastClose setting, and then posts "order_change_socket_st" one
 * second after success so the data is reloaded.
 */
package cn.com.torrovo.trade.st.fragment.order

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.socket.data.WsManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DealLogUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.InviteGiftDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.dialog.ClickTradingDialog
import cn.com.torrovo.common.view.dialog.CloseConfirmedDialog
import cn.com.torrovo.common.view.popup.StOpenTradesPopupWindow
import cn.com.torrovo.home.bean.push.PushBean
import cn.com.torrovo.signals.stSignal.bean.TradeCountData
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.model.StOpenTradesModel
import cn.com.torrovo.trade.presenter.StOpenTradesPresenter
import cn.com.torrovo.trade.st.activity.StCloseOrderActivity
import cn.com.torrovo.trade.st.activity.StSetStopLossTakeProfitActivity
import cn.com.torrovo.trade.st.adapter.StFollowerOpenTradesRecyclerAdapter
import cn.com.torrovo.ui.common.StBaseData
import cn.com.torrovo.ui.common.StFollowOrderBean
import cn.com.torrovo.ui.common.StTradeOrderBean

import com.google.gson.JsonObject

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.android.synthetic.main.fragment_open_trades_order_follower_st.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.StOpenTradesContract

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
class StFollowerOpenTradesOrderFragment : BaseFrameFragment<StOpenTradesPresenter, StOpenTradesModel>() ,StOpenTradesContract.View{

    /**
     * Read from the arguments and passed on unchanged to the popup in setData.
     */
    private var type: Int = 0
    private var adapter:StFollowerOpenTradesRecyclerAdapter? = null
    private val mHandler = MyHandler(this)
    /**
     * Set in onCreate and reassigned in the disconnected-data handler; each reassignment must also
     * go to the adapter through updateDataList.
     */
    private lateinit var dataList:CopyOnWriteArrayList<StTradeOrderBean>

    //点击弹出Popup
    private val mPopupWindow by lazy {
        StOpenTradesPopupWindow(requireContext())
    }

    //跟随订单在列表中的下标
    private var position = -1

    //followOrderBean
    private var followBean: StFollowOrderBean? = null

    /**
     * Set by the delete action and read on the next disconnected-data event, which shows
     * CloseConfirmedDialog once and then resets it.
     */
    private var isCloseOrder = false

    companion object {
        fun newInstance(type: Int, position: Int) =
            StFollowerOpenTradesOrderFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, type)
                    putInt(ARG_PARAM2, position)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_PARAM1)
            position = it.getInt(ARG_PARAM2)
        }
        // getOrNull gives null for an index out of range, and dataList then falls back to a new
        // empty list.
        this.followBean = VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(position)
        // dataList is the same list object as followBean.positions, so the rows come straight from
        // the shared entry.
        this.dataList = followBean?.positions?: CopyOnWriteArrayList<StTradeOrderBean>()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(cn.com.torrovo.R.layout.fragment_open_trades_order_follower_st, container, false)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        //无数据默认UI
        this.ifvNoDataIcon.setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconNoPositions))
        this.tvNoDataTitle.text = getString(R.string.no_open_trades)
        this.tvNoDataNext.visibility = android.view.View.GONE
        //设置不支持加载更多
        this.mRefreshLayout.setEnableLoadMore(false)
        val linearLayoutManager = WrapContentLinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        this.mRecyclerView.layoutManager = linearLayoutManager
        // The adapter gets the dataList reference itself, so a later change to the list shows
        // after a notify call.
        this.adapter = StFollowerOpenTradesRecyclerAdapter(requireContext(), this.dataList)
        this.mRecyclerView.adapter = adapter
        this.mRecyclerView.setEmptyView((this.slNoDataTheme as android.view.View))
        //设置Tab页数量
        EventBus.getDefault().post(
            TradeCountData(dataList.size)
        )
    }

    override fun initData() {
        super.initData()
        // true asks for a full notifyDataSetChanged instead of the flagged-row update.
        this.refreshAdapter(true)
    }

    override fun initListener() {
        super.initListener()
        //无数据默认
        this.tvNoDataNext.setOnClickListener{
            openActivity(NewOrderActivity::class.java)
        }
        //刷新加载监听
        this.mRefreshLayout.setOnRefreshListener {
            VauApplication().tradeRecords()
        }
        this.adapter?.setOnItemClickListener(object :
            StFollowerOpenTradesRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Stored in the presenter because the popup callbacks and stTradePositionClose
                // read the row index from there later.
                mPresenter.currentPosition = position
                // An index out of range gives an empty bean, so the popup still opens.
                val bean:StTradeOrderBean = this@StFollowerOpenTradesOrderFragment.dataList.getOrNull(position) ?: StTradeOrderBean()

                mPopupWindow.setData(bean, ac, type)
                mPopupWindow.showAtLocation(flParent as android.view.View, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                // Dims the window to alpha 0.2 while the popup is open; the dismiss listener below
                // sets it back to 1.
                ScreenUtil.setAlpha(activity, 0.2f)
            }

            override fun onDeleteClick(position: Int) {
                mPresenter.currentPosition = position
                isCloseOrder = true
                checkFastCloseOrder()
            }
        })

        mPopupWindow.setOnDismissListener { ScreenUtil.setAlpha(activity, 1f) }
        mPopupWindow.setOnPopClickListener(object : StOpenTradesPopupWindow.OnPopClickListener {
            override fun onChart() {
                val bundle = Bundle()
                bundle.putString(
                    "product_name_en",
                    this@StFollowerOpenTradesOrderFragment.dataList.getOrNull(mPresenter.currentPosition)?.product ?: "vau"
                )
                openActivity(ProductDetailsActivity::class.java, bundle)
            }

            override fun onTrade() {
                val bundle = Bundle()
                val tradeInfo = this@StFollowerOpenTradesOrderFragment.dataList.getOrNull(mPresenter.currentPosition)
                // trade_type is 0 for a BUY position and 1 for any other direction, including a
                // missing row.
                bundle.putInt("trade_type", if (tradeInfo?.direction == "BUY") 0 else 1)
                bundle.putString("product_name", tradeInfo?.product)
                bundle.putString("product_volume", tradeInfo?.volume)
                openActivity(NewOrderActivity::class.java, bundle)
            }

            override fun onSetStopLoss() {
                val bundle = Bundle()
                val list = VAUSdkUtils.getInstance().stShareOrderList
                bundle.putSerializable("orderData", if(mPresenter.currentPosition in 0..list.lastIndex){
                    list[mPresenter.currentPosition]
                }else{
                    StTradeOrderBean()
                })
                openActivity(StSetStopLossTakeProfitActivity::class.java, bundle)
            }

            override fun onCloseTrade() {
                val bundle = Bundle()
                val list = this@StFollowerOpenTradesOrderFragment.dataList
                // An index out of range sends an empty bean instead of throwing.
                bundle.putSerializable("orderData", if(mPresenter.currentPosition in 0..list.lastIndex){
                    list[mPresenter.currentPosition]
                }else{
                    StTradeOrderBean()
                })
                openActivity(StCloseOrderActivity::class.java, bundle)
            }
        })
    }

    //快捷平仓
    private fun checkFastCloseOrder() {
        val userInfo = DbManager.getInstance().getUserInfo()
        // "2" shows ClickTradingDialog, "0" shows a yes/no dialog, and any other value closes the
        // position at once without asking.
        if (userInfo.isFastClose.equals("2")) {
            //点击弹出快速操作弹出框
            ClickTradingDialog(requireContext()).
            setButtonListener(
                object : ClickTradingDialog.CancelButtonListener() {
                    override fun onConfirmButtonListener() {
                        // Confirming calls userSetItemset(1) on the presenter before the close
                        // request; cancelling still allows a close after a second yes/no dialog.
                        mPresenter.userSetItemset(1)
                        stTradePositionClose()
                    }

                    override fun onCancelButtonListener() {
                            BaseDialog(requireContext()).setMsg(requireContext().resources.getString(R.string.close_trade))
                                .setConfirmStr(requireContext().resources.getString(R.string.yes))
                                .setCancelStr(requireContext().resources.getString(R.string.no)).
                                setButtonListener {
                                    stTradePositionClose()
                                }
                                .show()
                    }
                }).show()
        }else if (userInfo.isFastClose.equals("0")) {
            BaseDialog(requireContext()).setMsg(requireContext().resources.getString(R.string.close_trade))
                .setConfirmStr(requireContext().resources.getString(R.string.yes))
                .setCancelStr(requireContext().resources.getString(R.string.no))
                .setButtonListener {
                    stTradePositionClose()
                }.show()
        }else{
            stTradePositionClose()
        }
    }

    private fun stTradePositionClose(){
        // The loading dialog is hidden on failure and on error; on success it stays up until a
        // later EventBus event hides it.
        showNetDialog()

        // Reads the row at mPresenter.currentPosition; if the row is gone the ids below are sent
        // as empty strings.
        val orderBean:StTradeOrderBean? = this@StFollowerOpenTradesOrderFragment.dataList.getOrNull(this@StFollowerOpenTradesOrderFragment.mPresenter.currentPosition)
        val map = JsonObject()

        // The portfolio id is read again from the shared list at this fragment's index, not taken
        // from followBean.
        map.addProperty("portfolioId", VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(this@StFollowerOpenTradesOrderFragment.position)?.portfolioId?:"")
        map.addProperty("positionId", orderBean?.orderId?:"")
        map.addProperty("volume", orderBean?.volume?:"")

        val time = System.currentTimeMillis()
        DealLogUtil.getInstance()
            .saveStartDealLog("copy trader:${this@StFollowerOpenTradesOrderFragment.followBean?.signalName?:""} close order:#${orderBean?.orderId?:""} volume:${orderBean?.volume?:""}", time)
        // Only positions with status "PENDINGOPEN" get the extra orderState field in the request.
        if(orderBean?.status == "PENDINGOPEN"){
            map.addProperty("orderState", "PendingOpen")
        }

        // The JSON object is sent as the raw request body with the application/json media type.
        val body = map.toString().toRequestBody("application/json".toMediaTypeOrNull())
        HttpUtils.loadData(RetrofitHelper.getStHttpService().stTradePositionClose(body),
            object : BaseObserver<StBaseData>() {
                override fun onNext(t: StBaseData?) {
                    // On "200" the local list is left as it is; the reload comes from the event
                    // posted below.
                    if (t?.code == "200") {
                        //成功
                        DealLogUtil.getInstance()
                            .saveSuccessDealLog("copy trader:${followBean?.signalName?:""} close order:#${orderBean?.orderId?:""}", "close", time)

                        //延迟1s触发刷新
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Waits one second before posting "order_change_socket_st", so the
                            // reload starts after the close has gone through.
                            delay(1000)
                            EventBus.getDefault().post("order_change_socket_st")
                        }

                    } else {
                        //失败
                        hideNetDialog()
                        ToastUtils.showToast(t?.msg)
                        DealLogUtil.getInstance()
                            .saveFailedDealLog("copy trader:${followBean?.signalName?:""} close order:#${orderBean?.orderId?:""}", t?.code?:"", "close", time)
                    }
                }

                override fun onHandleSubscribe(d: Disposable?) {
                    rxManager.add(d)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    hideNetDialog()
                    DealLogUtil.getInstance()
                        .saveFailedDealLog("copy trader:${followBean?.signalName?:""} close order:#${orderBean?.orderId?:""}", "-1", "close", time)
                }

            })
    }

    override fun deletePastOrder(orderId: String) {
    }

    override fun showInviteDialog(pushBean: PushBean) {
        // Closing the invite dialog forces a full list refresh.
        InviteGiftDialog(ac, pushBean, object : InviteGiftDialog.OnCloseListener{
            override fun onClose() {
                refreshAdapter(true)
            }

        }).show()
    }

    override fun showCheckDelayDialog(orderBean: StTradeOrderBean) {
        // The quoted price is the ask for a BUY order and the bid for any other direction.
        BaseDialog(ac).setTitle(String.format(getString(R.string.do_you_wish_order),
            if (orderBean.direction == "BUY"){ orderBean.ask } else{ orderBean.bid }))
            .setMsg(getString(R.string.price_misquote_by_incurred))
            .setButtonListener(object : BaseDialog.CancelButtonListener() {
                override fun onConfirmButtonListener() {
                    // Confirming closes the order again through the presenter with the second
                    // argument 0.
                    mPresenter.tradeOrdersClose(orderBean, 0)
                }

                override fun onCancelButtonListener() {
                    // Declining drops the socket connection and opens it again.
                    WsManager.getInstance().disconnect()
                    WsManager.getInstance().reconnect()
                }

            }).show()
    }

    override fun showHintDataDialog(hintMsg: String) {
        BaseDialog(ac).setMsg(hintMsg)
            .singleButton(true).show()
    }

    override fun refreshAdapter(state: Boolean) {
        if (state) {
            // true repaints the whole list.
            adapter?.notifyDataSetChanged()
        } else {
            // false repaints only the rows flagged isRefresh, passing "vau" as a payload so the
            // adapter can do a partial bind.
            for ((index, bean) in this@StFollowerOpenTradesOrderFragment.dataList.withIndex()) {
                if (bean.isRefresh) {
                    adapter?.notifyItemChanged(index, "vau")
                }
            }
        }

        // An open popup reloads its own data, so the values it shows follow the list.
        if (mPopupWindow.isShowing) {
            mPopupWindow.initData(requireContext())
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        if("refresh_data_goods" == tag){
            // Hides the loading dialog only when the shared goods list has at least one entry.
            if(VAUSdkUtils.getInstance().shareGoodList.size > 0){
                hideNetDialog()
            }
        }else if(Constants.APPLICATION_DISCONNECTED_DATA == tag){
            //关闭弹窗
            hideNetDialog()

            // followBean is set only in onCreate, so this is the account the fragment was created
            // for.
            val followerAccountId = this@StFollowerOpenTradesOrderFragment.followBean?.accountId ?: ""

            //当前按钮对应跟随账号
            if(followerAccountId != VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(this@StFollowerOpenTradesOrderFragment.position)?.accountId){
                // clear() empties the list object that followBean.positions also refers to.
                this@StFollowerOpenTradesOrderFragment.dataList.clear()
                this@StFollowerOpenTradesOrderFragment.adapter?.updateDataList(this@StFollowerOpenTradesOrderFragment.dataList)
                this@StFollowerOpenTradesOrderFragment.refreshAdapter(true)
                return
            }

            // Takes the new positions list object of the entry at this index; the old reference
            // would no longer get updates.
            this@StFollowerOpenTradesOrderFragment.dataList = VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(this@StFollowerOpenTradesOrderFragment.position)?.positions?: CopyOnWriteArrayList<StTradeOrderBean>()

            this@StFollowerOpenTradesOrderFragment.adapter?.updateDataList(this@StFollowerOpenTradesOrderFragment.dataList)

            // Shows the close confirmation only when the delete action started this cycle.
            if(this@StFollowerOpenTradesOrderFragment.isCloseOrder){
                CloseConfirmedDialog(requireContext()).show()
            }

            this@StFollowerOpenTradesOrderFragment.isCloseOrder = false

            this@StFollowerOpenTradesOrderFragment.refreshAdapter(true)

            // Ends the pull-to-refresh started by the refresh listener.
            this@StFollowerOpenTradesOrderFragment.mRefreshLayout.finishRefresh()
            //设置Tab页数量
            EventBus.getDefault().post(
                TradeCountData(this@StFollowerOpenTradesOrderFragment.dataList.size)
            )
        }
    }

    //控制交易页更新交易报价
    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            mHandler.removeCallbacksAndMessages(true)
            // Starts the 333 ms repaint loop when the page becomes visible.
            mHandler.sendEmptyMessage(333)
        } else {
            mHandler.removeCallbacksAndMessages(true)
            // Closes the popup when the page is hidden, so it never stays over another tab.
            mPopupWindow.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the popup on pause as well.
        mPopupWindow.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(true)
    }

    //每333ms循环刷新有变化的条目
    private class MyHandler constructor(fragment: StFollowerOpenTradesOrderFragment) :
        Handler() {
        /**
         * A weak reference, so the pending loop message does not keep the fragment in memory.
         */
        internal var weakReference: WeakReference<StFollowerOpenTradesOrderFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            // Once the fragment has been collected this is null, and no new message is sent, which
            // ends the loop.
            val fragment = weakReference.get()
            if (msg.what == 333) {
                fragment?.refreshAdapter(false)
                // Sends the message again 333 ms later, which keeps the flagged-row repaint going.
                fragment?.mHandler?.sendEmptyMessageDelayed(333, 333)
            }
        }
    }
}
