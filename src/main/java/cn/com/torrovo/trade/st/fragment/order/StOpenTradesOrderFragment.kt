/*
 * Lists open positions from a process-wide shared CopyOnWriteArrayList. Type 0 uses the account's
 * own list, and other types use the positions of the followed entry at the given index. The
 * adapter holds the same list instance, so changes written elsewhere show up once it is notified.
 * While the page is visible, a handler ticks every 333 ms and redraws only the rows flagged as
 * changed. EventBus strings force a full redraw. Tapping a row opens an action popup for chart,
 * close, stop-loss or new trade. The delete action closes the position over HTTP, after a
 * confirmation step chosen by the user's isFastClose setting. The row index is kept in
 * mPresenter.currentPosition between these steps.
 */
package cn.com.torrovo.trade.st.fragment.order

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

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
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.InviteGiftDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.dialog.ClickTradingDialog
import cn.com.torrovo.common.view.dialog.CloseConfirmedDialog
import cn.com.torrovo.common.view.popup.StOpenTradesPopupWindow
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.home.bean.push.PushBean
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.adapter.StOpenTradesRecyclerAdapter
import cn.com.torrovo.trade.model.StOpenTradesModel
import cn.com.torrovo.trade.presenter.StOpenTradesPresenter
import cn.com.torrovo.trade.st.activity.StCloseOrderActivity
import cn.com.torrovo.trade.st.activity.StSetStopLossTakeProfitActivity
import cn.com.torrovo.ui.common.StBaseData
import cn.com.torrovo.ui.common.StTradeOrderBean

import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.StOpenTradesContract

/**
 * These hold the same strings as the literal keys written in newInstance and read in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class StOpenTradesOrderFragment: BaseFrameFragment<StOpenTradesPresenter,StOpenTradesModel>(),
    StOpenTradesContract.View {
    /**
     * 0 selects VAUSdkUtils.stShareOrderList. Any other value selects an entry of
     * stShareFollowOrderList.
     */
    private var type: Int = 0
    /**
     * Index into stShareFollowOrderList, used only when type is not 0.
     */
    private var position: Int = -1
    /**
     * Holds a reference to the shared list, so removals made here change the list that other code
     * reads.
     */
    var shareOrderList: CopyOnWriteArrayList<StTradeOrderBean>? = null
    /**
     * Product of the row picked for deletion. It is empty when that row has no product.
     */
    var removeProdName: String = ""
    /**
     * Drives the 333 ms redraw loop started in onVisibleToUserChanged.
     */
    private val mHandler = MyHandler(this)

    private var adapter: StOpenTradesRecyclerAdapter?= null
    private val mPopupWindow: StOpenTradesPopupWindow by lazy {
        StOpenTradesPopupWindow(requireContext())
    }

    companion object {
        /**
         * Packs type and position into the arguments so they survive fragment recreation.
         */
        fun newInstance(type: Int, position: Int): StOpenTradesOrderFragment {
            val fragment = StOpenTradesOrderFragment()
            val args = Bundle()
            args.putInt("param1", type)
            args.putInt("param2", position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, type stays 0 and position stays -1.
        arguments?.let {
            type = it.getInt("param1")
            position = it.getInt("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_open_trades_order, container, false)
    }

    override fun initParam() {
        super.initParam()
        // Registered here and unregistered in onDestroy, so onEventBus gets String events during
        // the whole lifetime.
        EventBus.getDefault().register(this)
        shareOrderList = if (type == 0){
            VAUSdkUtils.getInstance().stShareOrderList
        }else{
            // An out-of-range index, such as the default -1, gives a new empty list that is not
            // linked to any shared data.
            VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(position)?.positions ?: CopyOnWriteArrayList()
        }
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconNoPositions))
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text = getString(R.string.no_positions)
        requireView().findViewById<TextView>(R.id.tvNoDataNext).text = getString(R.string.new_order)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).apply {
            layoutManager = WrapContentLinearLayoutManager(this@StOpenTradesOrderFragment.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // The adapter receives the same list instance, not a copy, so in-place updates appear
            // after a notify.
            this@StOpenTradesOrderFragment.adapter = StOpenTradesRecyclerAdapter(requireContext(), shareOrderList ?: CopyOnWriteArrayList())
            adapter = this@StOpenTradesOrderFragment.adapter
        }
        //设置空数据页面
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).setEmptyView(requireView().findViewById<NestedScrollView>(R.id.slNoDataTheme))

    }

    override fun initData() {
        super.initData()
        // Draws the whole list once when data is first set up.
        refreshAdapter(true)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvNoDataNext).setOnClickListener {
            openActivity(NewOrderActivity::class.java)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // The refresh animation is stopped in onEventBus when "refresh_order_data" arrives,
            // not in this listener.
            Constants.refreshOrder = true
            VauApplication().tradeRecords()
        }
        adapter?.setOnItemClickListener(object : StOpenTradesRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                // The presenter keeps the index. The popup callbacks and stTradePositionClose read
                // it later, so it must be set before any of them run.
                mPresenter.currentPosition = position
                // An out-of-range index gives an empty StTradeOrderBean, so the popup always has
                // data to show.
                val tradeOrder = shareOrderList?.getOrNull(position) ?: StTradeOrderBean()
                mPopupWindow.setData(tradeOrder, getAc(), type)
                mPopupWindow.showAtLocation(requireView().findViewById<ConstraintLayout>(R.id.flParent), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                ScreenUtil.setAlpha(activity,0.2f)
            }

            override fun onDeleteClick(position: Int) {
                mPresenter.currentPosition = position
                val tradeOrder = shareOrderList?.let { it.getOrNull(position) ?: StTradeOrderBean() }
                removeProdName = tradeOrder?.product ?: ""
                checkFastCloseOrder()
            }

        })

        mPopupWindow.setOnDismissListener { ScreenUtil.setAlpha(activity,1.0f) }

        mPopupWindow.setOnPopClickListener(object : StOpenTradesPopupWindow.OnPopClickListener{
            override fun onChart() {
                val bundle = Bundle()
                // If there is no product, "vau" is sent as the product name.
                val productName = shareOrderList?.getOrNull(mPresenter.currentPosition)?.product ?: "vau"
                bundle.putString("product_name_en", productName)
                openActivity(ProductDetailsActivity::class.java, bundle)
            }

            override fun onCloseTrade() {
                val bundle = Bundle()
                bundle.putInt("index_order", mPresenter.currentPosition)
                val tradeOrder = shareOrderList?.let { it.getOrNull(mPresenter.currentPosition) ?: StTradeOrderBean() }
                bundle.putSerializable("orderData", tradeOrder)
                openActivity(StCloseOrderActivity::class.java, bundle)
            }

            override fun onSetStopLoss() {
                val bundle = Bundle()
                val tradeOrder = VAUSdkUtils.getInstance().stShareOrderList.getOrNull(mPresenter.currentPosition) ?: StTradeOrderBean()
                bundle.putSerializable("orderData", tradeOrder)
                openActivity(StSetStopLossTakeProfitActivity::class.java, bundle)
            }

            override fun onTrade() {
                val bundle = Bundle()
                // The order direction string is converted to an int and passed as trade_type to
                // the new-order screen.
                val tradeType = StringToNumberUtil.StringToInt(shareOrderList?.getOrNull(mPresenter.currentPosition)?.direction)
                bundle.putInt("trade_type", tradeType)
                val productName = shareOrderList?.getOrNull(mPresenter.currentPosition)?.product
                bundle.putString("product_name", productName)
                val productVolume = shareOrderList?.getOrNull(mPresenter.currentPosition)?.volume
                bundle.putString("product_volume", productVolume)
                openActivity(NewOrderActivity::class.java, bundle)
            }

        })
    }

    private fun checkFastCloseOrder(){
        // "0" asks yes/no before closing. "2" shows ClickTradingDialog: confirming calls
        // userSetItemset(1) and closes, while cancelling falls back to the yes/no dialog. Any
        // other value closes at once.
        when(DbManager.getInstance().userInfo.isFastClose){
            "0" -> {
                BaseDialog(requireContext())
                    .setMsg(requireContext().resources.getString(R.string.close_trade))
                    .setConfirmStr(requireContext().resources.getString(R.string.yes))
                    .setCancelStr(requireContext().resources.getString(R.string.no))
                    .setButtonListener {
                        stTradePositionClose()
                    }.show()
            }
            "2" -> {
                ClickTradingDialog(requireContext())
                    .setButtonListener(object : ClickTradingDialog.CancelButtonListener(){
                        override fun onConfirmButtonListener() {
                            mPresenter.userSetItemset(1)
                            stTradePositionClose()
                        }

                        override fun onCancelButtonListener() {
                            BaseDialog(context!!)
                                .setMsg(context!!.resources.getString(R.string.close_trade))
                                .setConfirmStr(context!!.resources.getString(R.string.yes))
                                .setCancelStr(context!!.resources.getString(R.string.no))
                                .setButtonListener {
                                    stTradePositionClose()
                                }.show()
                        }
                    }).show()
            }
            else -> {
                stTradePositionClose()
            }
        }
    }

    private fun stTradePositionClose() {
        showNetDialog()
        // The order is read by index before the request, and its orderId is used again after the
        // reply.
        val tradeOrder = shareOrderList?.getOrNull(mPresenter.currentPosition)
        val jsonObject = JsonObject()
        // The JSON body carries the master portfolio id, the position id and the volume, with
        // empty strings when no order is found.
        jsonObject.addProperty("portfolioId", DbManager.getInstance().stAccountInfo.masterPortfolioId)
        jsonObject.addProperty("positionId", tradeOrder?.orderId ?: "")
        jsonObject.addProperty("volume", tradeOrder?.volume ?: "")
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        HttpUtils.loadData(RetrofitHelper.getStHttpService().stTradePositionClose(requestBody), object :
            BaseObserver<StBaseData>() {
            override fun onNext(baseData: StBaseData?) {
                hideNetDialog()
                // Only code "200" counts as success. Any other code shows the server message as a
                // toast.
                if (baseData?.code == "200"){
                    // For type 1, the row is removed by index and redrawn first. deletePastOrder
                    // then removes every entry with the same orderId.
                    if (type == 1){
                        showNetDialog()
                        shareOrderList?.removeAt(mPresenter.currentPosition)
                        refreshAdapter(true)
                    }
                    deletePastOrder(tradeOrder?.orderId ?: "")
                }else{
                    ToastUtils.showToast(baseData?.msg)
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                // The subscription goes to rxManager so it is kept with the fragment's other
                // requests.
                rxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideNetDialog()
            }
        })
    }

    /**
     * Shows the close confirmation and drops every entry with this orderId from the shared list,
     * so duplicates are removed as well.
     */
    override fun deletePastOrder(orderId: String) {
        CloseConfirmedDialog(requireContext()).show()
        shareOrderList?.removeAll { it.orderId == orderId }
        refreshAdapter(true)
    }

    override fun showInviteDialog(pushBean: PushBean) {
        InviteGiftDialog(getAc(), pushBean, object : InviteGiftDialog.OnCloseListener{
            override fun onClose() {
                refreshAdapter(true)
            }
        }).show()
    }

    override fun showCheckDelayDialog(orderBean: StTradeOrderBean) {
        BaseDialog(getAc())
            .setTitle(String.format(resources.getString(R.string.do_you_wish_order), if (orderBean.direction == "BUY") orderBean.ask else orderBean.bid))
            .setMsg(resources.getString(R.string.price_misquote_by_incurred))
            .setButtonListener(object : BaseDialog.CancelButtonListener() {
                override fun onCancelButtonListener() {
                    // Cancelling reconnects the socket so fresh quotes arrive. Confirming closes
                    // through the presenter with 0.
                    WsManager.getInstance().disconnect()
                    WsManager.getInstance().reconnect()
                }
                override fun onConfirmButtonListener() {
                    mPresenter.tradeOrdersClose(orderBean, 0)
                }

            }).show()
    }

    override fun showHintDataDialog(hintMsg: String) {
        BaseDialog(getAc())
            .setMsg(hintMsg)
            .singleButton(true)
            .show()
    }

    /**
     * true rebinds every row. false notifies only rows flagged isRefresh, with payload "vau" so
     * the adapter can do a partial bind. It then clears each flag so the next tick skips that row
     * until it changes again.
     */
    override fun refreshAdapter(state: Boolean) {
         if (state){
             adapter?.notifyDataSetChanged()
         }else{
             shareOrderList?.forEachIndexed { index, stTradeOrderBean ->
                 if (stTradeOrderBean.isRefresh){
                     adapter?.notifyItemChanged(index,"vau")
                     stTradeOrderBean.isRefresh = false
                 }
             }
         }
        // An open popup reloads its data so it matches the redrawn rows.
        if (mPopupWindow.isShowing){
            mPopupWindow.initData(requireContext())
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when(tag){
            "refresh_data_goods" -> {
                // The loading dialog is hidden only once the goods list has at least one entry.
                if (VAUSdkUtils.getInstance().shareGoodList.size > 0) {
                    hideNetDialog()
                }
            }
            "refresh_order_data" ->{//刷新持仓页面
                // Closes the popup, because the position it showed may no longer be at the stored
                // index, then redraws and ends the refresh.
                mPopupWindow.dismiss()
                refreshAdapter(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
                hideNetDialog()
            }
            // A disconnect and a shared-data update are handled the same way: hide the loading
            // dialog and redraw fully.
            Constants.APPLICATION_DISCONNECTED_DATA ,
            "refresh_order_data_share" -> {
                hideNetDialog()
                refreshAdapter(true)
            }
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser){
            // Becoming visible starts the 333 ms loop at once. Becoming hidden stops it and closes
            // the popup.
            mHandler.removeCallbacksAndMessages(true)
            mHandler.sendEmptyMessage(333)
        }else{
            mHandler.removeCallbacksAndMessages(true)
            mPopupWindow.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // The popup is closed whenever the fragment pauses, even while it stays visible.
        mPopupWindow.dismiss()
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(true)
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built the fragment. It holds the fragment only weakly, so pending messages do not keep
     * it alive.
     */
    private class MyHandler(fragment: StOpenTradesOrderFragment) : Handler() {
        internal var weakReference: WeakReference<StOpenTradesOrderFragment>

        init {
            weakReference = WeakReference(fragment)
        }
        override fun handleMessage(msg: Message) {
            val fragment = weakReference.get()
            when (msg.what) {
                333 -> {
                    //持仓数据更新
                    fragment?.refreshAdapter(false)
                    // Schedules the next tick 333 ms later. Once the fragment is collected, the
                    // reference is null and the chain stops.
                    fragment?.mHandler?.sendEmptyMessageDelayed(333, 333)
                }
            }
        }
    }
}
