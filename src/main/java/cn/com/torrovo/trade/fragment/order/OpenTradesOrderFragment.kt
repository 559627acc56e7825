/*
 * Shows the open positions from the VAUSdkUtils order list in a recycler view. A row tap opens a
 * popup of actions that start other activities, passing the chosen order in a Bundle. The
 * presenter's currentPosition and currentOrderId carry the selected row from the tap through the
 * popup or the close dialogs to presenter callbacks such as deletePastOrder. EventBus string tags
 * trigger full rebinds after order data changes. While the fragment is visible, a handler loop
 * repeats every 333 ms and rebinds only the rows flagged isRefresh.
 */
package cn.com.torrovo.trade.fragment.order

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
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.socket.data.WsManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.InviteGiftDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.dialog.ClickTradingDialog
import cn.com.torrovo.common.view.dialog.CloseConfirmedDialog
import cn.com.torrovo.common.view.popup.OpenTradesPopupWindow
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.home.bean.push.PushBean
import cn.com.torrovo.trade.activity.CloseOrderActivity
import cn.com.torrovo.trade.activity.MarketDepthActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.activity.SetStopLossTakeProfitActivity
import cn.com.torrovo.trade.adapter.OpenTradesRecyclerAdapter
import cn.com.torrovo.trade.model.OpenTradesModel
import cn.com.torrovo.trade.presenter.OpenTradesPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.OpenTradesContract

/**
 * Implements the View side of OpenTradesContract, so the presenter calls back into
 * deletePastOrder, showInviteDialog, showCheckDelayDialog, showHintDataDialog and refreshAdapter.
 */
class OpenTradesOrderFragment : BaseFrameFragment<OpenTradesPresenter, OpenTradesModel>(),
    OpenTradesContract.View {

    companion object {
        fun newInstance() = OpenTradesOrderFragment()
    }

    private var adapter: OpenTradesRecyclerAdapter? = null
    /**
     * Read once when the fragment is constructed; the adapter is built on this reference and
     * deletePastOrder removes entries from it.
     */
    var shareOrderList = VAUSdkUtils.getInstance().shareOrderList
    /**
     * Holds the symbol of the row whose delete button was tapped, or empty when that row no longer
     * exists.
     */
    var removeProdName = ""
    /**
     * Lazy because requireContext throws before the fragment is attached, so the popup can only be
     * built on first use after attach.
     */
    private val mPopupWindow by lazy {
        OpenTradesPopupWindow(requireContext())
    }
    /**
     * Drives the repeating partial refresh; see MyHandler.
     */
    private val  mHandler = MyHandler(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_open_trades_order, container, false)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()

        // Fills the shared no-data panel with the no-positions icon and texts; its button leads to
        // NewOrderActivity.
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon).setImageResource(
            AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconNoPositions))
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text = getString(R.string.no_positions)
        requireView().findViewById<TextView>(R.id.tvNoDataNext).text = getString(R.string.new_order)

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).layoutManager =
            WrapContentLinearLayoutManager(context).also {
                it.orientation = RecyclerView.VERTICAL
            }
        adapter = OpenTradesRecyclerAdapter(
            requireContext(),
            shareOrderList
        )
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter = adapter
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).setEmptyView(
            requireView().findViewById<NestedScrollView>(R.id.slNoDataTheme))
    }

    override fun initData() {
        super.initData()
        // First full bind, run after initView has attached the adapter.
        refreshAdapter(true)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvNoDataNext).setOnClickListener {
            openActivity(NewOrderActivity::class.java)
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // Sets the global refreshOrder flag before requesting trade records; the spinner is
            // stopped when the "refresh_order_data" event arrives.
            Constants.refreshOrder = true
            VauApplication().tradeRecords()
        }

        adapter?.setOnItemClickListener(object : OpenTradesRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Stored on the presenter so the popup actions later read the same row that was
                // tapped.
                mPresenter.currentPosition = position
                // getOrElse falls back to an empty ShareOrderBean if the list has shrunk since the
                // row was bound.
                mPopupWindow.setData(shareOrderList.getOrElse(position) { ShareOrderBean() }, requireContext())
                mPopupWindow.showAtLocation(
                    requireView().findViewById<ConstraintLayout>(R.id.flParent),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
                // Dims the window to 0.2 alpha while the popup shows; the dismiss listener
                // restores 1.0.
                ScreenUtil.setAlpha(activity, 0.2f)
            }

            override fun onDeleteClick(position: Int) {
                val shareOrder = shareOrderList.getOrNull(position)
                // Uses "0" as the order id when the row is gone, so deletePastOrder would then
                // remove only entries whose order is "0".
                mPresenter.currentOrderId = shareOrder?.order ?: "0"
                mPresenter.currentPosition = position
                removeProdName = shareOrder?.symbol ?: ""

                checkFastCloseOrder()
            }
        })

        mPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(activity, 1.0f)
        }

        mPopupWindow.setOnPopClickListener(object : OpenTradesPopupWindow.OnPopClickListener {
            override fun onChart() {
                val bundle = Bundle()
                // Falls back to the symbol "vau" when no order exists at the stored position.
                bundle.putString("product_name_en",shareOrderList.getOrNull(mPresenter.currentPosition)?.symbol ?: "vau")
                openActivity(ProductDetailsActivity::class.java,bundle)
            }

            override fun onTrade() {
                val intent = Bundle()
                intent.putInt(
                    "trade_type",
                    StringToNumberUtil.StringToInt(shareOrderList.getOrNull(mPresenter.currentPosition)?.cmd)
                )
                intent.putString("product_name", shareOrderList.getOrNull(mPresenter.currentPosition)?.symbol ?: "")
                intent.putString("product_volume", shareOrderList.getOrNull(mPresenter.currentPosition)?.volume ?: "")
                openActivity(NewOrderActivity::class.java, intent)
            }

            override fun onCloseTrade() {
                // 点击的哪一条持仓单
                val bundle = Bundle()
                bundle.putInt("index_order", mPresenter.currentPosition)
                // Reads the list from VAUSdkUtils at click time instead of the shareOrderList
                // field captured at construction.
                bundle.putSerializable(
                    "orderData",
                    VAUSdkUtils.getInstance().shareOrderList.getOrElse(mPresenter.currentPosition){ShareOrderBean()}
                )
                openActivity(CloseOrderActivity::class.java, bundle)
            }

            override fun onSetStopLoss() {
                val bundle = Bundle()
                bundle.putSerializable(
                    "orderData",
                    VAUSdkUtils.getInstance().shareOrderList.getOrElse(mPresenter.currentPosition) { ShareOrderBean() }
                )
                openActivity(SetStopLossTakeProfitActivity::class.java, bundle)
            }

            override fun onMarketDepth() {
                Bundle().apply {
                    putString(
                        "product_name_en",
                        shareOrderList.getOrNull(mPresenter.currentPosition)?.symbol ?: "vau"
                    )
                    openActivity(MarketDepthActivity::class.java, this)
                }
            }
        })
    }

    /**
     * Chooses a close flow from userInfo.isFastClose. "2" shows ClickTradingDialog: confirming
     * also calls userSetItemset(1), and cancelling falls back to a yes/no prompt. "0" shows only
     * the yes/no prompt. Any other value closes at once with no dialog. Every confirming path
     * calls tradeOrdersClose with the row at currentPosition, or with an empty bean if that row is
     * gone, and a second argument of 1.
     */
    private fun checkFastCloseOrder() {
        val isFastClose = DbManager.getInstance().userInfo.isFastClose
        if (isFastClose == "2") {//快速平仓
            ClickTradingDialog(requireContext()).setButtonListener(object : ClickTradingDialog.CancelButtonListener {
                override fun onConfirmButtonListener() {
                    mPresenter.userSetItemset(1)
                    mPresenter.tradeOrdersClose(
                        shareOrderList.getOrNull(mPresenter.currentPosition) ?: ShareOrderBean(),
                        1
                    )
                }

                override fun onCancelButtonListener() {
                    BaseDialog(requireContext()).setMsg(requireContext().getString(R.string.close_trade))
                        .setConfirmStr(requireContext().getString(R.string.yes))
                        .setCancelStr(requireContext().getString(R.string.no)).setButtonListener {
                        mPresenter.tradeOrdersClose(
                            shareOrderList.getOrNull(mPresenter.currentPosition) ?: ShareOrderBean(),
                            1
                        )
                        }.show()
                }
            }).show()
        } else if (isFastClose == "0") {
            BaseDialog(requireContext()).setMsg(requireContext().resources.getString(R.string.close_trade))
                .setConfirmStr(requireContext().resources.getString(R.string.yes))
                .setCancelStr(requireContext().resources.getString(R.string.no)).setButtonListener {
                mPresenter.tradeOrdersClose(
                    shareOrderList.getOrNull(mPresenter.currentPosition) ?: ShareOrderBean(),
                    1
                )
                }.show()
        } else {
            mPresenter.tradeOrdersClose(
                shareOrderList.getOrNull(mPresenter.currentPosition) ?: ShareOrderBean(),
                1
            )
        }
    }

    /**
     * Removes every entry whose order equals currentOrderId, so duplicates with the same id also
     * go, then rebinds the whole list.
     */
    override fun deletePastOrder() {
        CloseConfirmedDialog(requireContext()).show()
        //删除已经平仓的订单
        shareOrderList.removeAll { it.order == mPresenter.currentOrderId }
        refreshAdapter(true)
    }

    override fun showInviteDialog(pushBean: PushBean) {
        InviteGiftDialog(getAc(), pushBean,object : InviteGiftDialog.OnCloseListener {
            override fun onClose() {
                refreshAdapter(true)
            }

        }).show()
    }

    /**
     * The title shows the ask price for cmd "0" and the bid price otherwise. Cancelling drops and
     * reopens the websocket connection. Confirming sends the same order again with a second
     * argument of 0, where the delete flows pass 1.
     */
    override fun showCheckDelayDialog(orderBean: ShareOrderBean) {
        BaseDialog(getAc()).setTitle(
            String.format(
                getString(R.string.do_you_wish_order),
                if (orderBean.cmd == "0") orderBean.ask else orderBean.bid
            )
        ).setMsg(getString(R.string.price_misquote_by_incurred))
            .setButtonListener(object : BaseDialog.CancelButtonListener {
                override fun onCancelButtonListener() {
                    WsManager.getInstance().disconnect()
                    WsManager.getInstance().reconnect()
                }

                override fun onConfirmButtonListener() {
                    //再次请求这一单
                    mPresenter.tradeOrdersClose(
                        orderBean,
                        0
                    )
                }
            }).show()
    }

    override fun showHintDataDialog(hintMsg: String) {
        BaseDialog(getAc()).setMsg(hintMsg).singleButton(true)
            .show()
    }

    /**
     * When state is true, the whole adapter is rebound. When it is false, only flagged rows are
     * rebound with the payload "vau", and each flag is cleared so the next tick skips that row
     * until it is flagged again. For example, if rows 1 and 3 are flagged, only
     * notifyItemChanged(1) and notifyItemChanged(3) are called. In both cases a showing popup is
     * reinitialised with the current values.
     */
    override fun refreshAdapter(state: Boolean) {
        //state:    true-全部更新    false-只刷新isRefresh为true的条目
        if (state) {
            adapter?.notifyDataSetChanged()
        } else {
            for(i in 0 until shareOrderList.size){
                val orderBean = shareOrderList.getOrNull(i)
                if (orderBean?.isRefresh == true){
                    adapter?.notifyItemChanged(i,"vau")
                    orderBean.isRefresh = false
                }
            }
        }
        if (mPopupWindow.isShowing) {
            mPopupWindow.initData(requireContext())
        }
    }

    /**
     * Delivered on the main thread, so the view work in each branch runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            "refresh_order_data_share" -> {
                refreshAdapter(true)
            }

            "refresh_order_data" -> {
                // Ends the pull-to-refresh spinner started by the listener in initListener.
                requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()

                hideNetDialog()
                // Closes any open popup so it cannot keep pointing at a row that moved or vanished
                // after the reload.
                mPopupWindow.dismiss()
                refreshAdapter(true)//刷新所有数据
            }

            "refresh_data_goods" -> {
                // Hides the loading dialog only once the goods list has at least one entry.
                if (VAUSdkUtils.getInstance().shareGoodList.size > 0) {
                    hideNetDialog()
                }
            }

        }
    }

    /**
     * Becoming visible sends message 333 at once, which starts the repeating partial refresh.
     * Becoming hidden dismisses the popup.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if(isVisibleToUser){
            mHandler.removeCallbacksAndMessages(true)
            mHandler.sendEmptyMessage(333)
        }else {
            mHandler.removeCallbacksAndMessages(true)
            mPopupWindow.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the popup and its window dimming from staying up while the fragment is paused.
        mPopupWindow.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in initParam.
        EventBus.getDefault().unregister(this)
        mHandler.removeCallbacksAndMessages(true)
    }

    /**
     * Holds the fragment only weakly, so a pending delayed message does not keep a destroyed
     * fragment reachable. Once the fragment is collected, get() returns null, nothing is
     * refreshed, and the message is not posted again.
     */
    private class MyHandler(fragment: OpenTradesOrderFragment) : Handler() {
        var weakReference: WeakReference<OpenTradesOrderFragment>

        init {
            weakReference = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            val fragment = weakReference.get()
            if(msg.what == 333){
                fragment?.refreshAdapter(false)
                // Posts itself again 333 ms later, so the loop keeps running until the fragment
                // can no longer be reached.
                fragment?.mHandler?.sendEmptyMessageDelayed(333,333L)
            }
        }
    }

}
