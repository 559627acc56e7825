/*
 * Shows the presenter's pending orders in a list, with an empty-state view, pull-to-refresh, and
 * dialogs for chart, modify and delete. The first time the fragment becomes visible it asks the
 * presenter to load orders. After that, reloads come from pull-to-refresh or from EventBus string
 * tags, which are handled only while a user is logged in. While the fragment is visible it is
 * registered with SDKIntervalUtils, and each tick copies the latest ask and bid from VAUSdkUtils
 * onto every order and redraws the rows. Row taps store the position in the presenter first,
 * because the dialog actions read the selected order back from there.
 */
package cn.com.torrovo.trade.fragment.order

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareOrderBean
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.dialog.CloseConfirmedDialog
import cn.com.torrovo.common.view.dialog.PendingOrderListDialog
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.trade.activity.ModifyOrderActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.adapter.PendingOrderAdapter
import cn.com.torrovo.trade.presenter.PendingOrderListContract
import cn.com.torrovo.trade.presenter.PendingOrderListPresenter
import com.quavalor.vau.user.security.AccountErrorDialogActivity

import kotlinx.android.synthetic.main.fragment_pending_order.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.PendingOrderListModel

class PendingOrderFragment : BaseFrameFragment<PendingOrderListPresenter, PendingOrderListModel>(), PendingOrderListContract.View, SDKIntervalCallback {
    /**
     * Created in initView. refreshAdapter calls it through ?., so a refresh that runs before the
     * view exists updates the order prices but notifies nothing.
     */
    var mAdapter: PendingOrderAdapter? = null

    companion object {
        fun newInstance(): PendingOrderFragment {
            val fragment = PendingOrderFragment()
            return fragment
        }
    }

    /**
     * Makes sure only the first visible event triggers getPendingOrder(true). Later reloads come
     * from pull-to-refresh, EventBus tags or the interval ticks.
     */
    private var isDataLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so tag events reach onRefresh even while
        // the fragment is hidden.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        ifvNoDataIcon.setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconNoPendingOrders))
        tvNoDataTitle.setText(getString(R.string.no_pending_orders))
        tvNoDataNext.setText(getString(R.string.new_order))

        mRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mAdapter = PendingOrderAdapter(requireActivity(), mPresenter.getOrderList(), object : PendingOrderAdapter.onItemClickListener {
            override fun onItemClick(pPosition: Int) {
                // Must happen before the dialog opens, because onChart, onChange and
                // deletePendingOrder all read the selected order through getCurrentPosition rather
                // than through pPosition.
                mPresenter.setCurrentPosition(pPosition)
                showPendingMenuDialog(pPosition)
            }

            override fun onDeleteClick(pPosition: Int) {
                mPresenter.setCurrentPosition(pPosition)
                showDeleteDialog()
            }
        })
        mRecyclerView.adapter = mAdapter
        // slNoDataTheme holds the no-data icon and titles set above, and its tvNoDataNext button
        // opens the new-order page.
        mRecyclerView.setEmptyView(slNoDataTheme)
        mRefreshLayout.setEnableLoadMore(false)//是否启用上拉加载功能
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.getId()) {
            R.id.tvNoDataNext -> {//跳转下单页
                openActivity(NewOrderActivity::class.java)
            }
        }
    }

    /**
     * Interval tick. It is skipped while the presenter reports a load in progress. Otherwise it
     * refreshes prices and notifies each row separately instead of resetting the whole list.
     */
    override fun onCallback() {
        if (!mPresenter.isDataLoading) {
            refreshAdapter(false)
        }
    }

    override fun initListener() {
        super.initListener()
        tvNoDataNext.setOnClickListener(this)
        // 下拉刷新动作
        mRefreshLayout.setOnRefreshListener { refreshLayout ->
            //进行业务相关网络请求
            mPresenter.getPendingOrder(false)
        }
    }

    /**
     * The dialog receives the order by direct index. Its callbacks, however, look the order up
     * again through getOrNull on the current position, falling back to the symbol "vau" or to an
     * empty ShareOrderBean when the position no longer matches a list entry.
     */
    override fun showPendingMenuDialog(position: Int) {
        var pendingMenuDialog = PendingOrderListDialog(
            ac, object : PendingOrderListDialog.OnDialogClickLitener {
                override fun onChart() {
                    val bundle = Bundle()
                    bundle.putString(
                        "product_name_en",
                        mPresenter.getOrderList().getOrNull(mPresenter.getCurrentPosition())?.symbol
                            ?: "vau"
                    )
                    bundle.putString("type_from", "pending_order")
                    openActivity(ProductDetailsActivity::class.java, bundle)
                }

                override fun onDelete() {
                    showDeleteDialog()
                }

                override fun onChange() {
                    val bundle = Bundle()
                    bundle.putSerializable(
                        "orderData", mPresenter.getOrderList().getOrNull(
                            mPresenter.getCurrentPosition()
                        ) ?: ShareOrderBean()
                    )
                    openActivity(ModifyOrderActivity::class.java, bundle)
                }
            },
            mPresenter.getOrderList()[position]
        )
        pendingMenuDialog.show()
    }
    /**
     * For each order, the first SDK symbol with the same symbol name supplies ask, bid and their
     * types. Orders with no matching symbol keep their old prices. With isFreshAll true the whole
     * adapter is reset; otherwise each row gets a "vau" payload notification.
     */
    override fun refreshAdapter(isFreshAll: Boolean) {
        for (orderBean in mPresenter.getOrderList()) {
            // Scans the full symbol list once per order, so the cost grows with orders times
            // symbols.
            var fristSymbolData =
                VAUSdkUtils.getInstance().getSymbolList().filter { it.symbol == orderBean.symbol }
                    .firstOrNull()

            if (fristSymbolData != null) {
                orderBean.ask = fristSymbolData.ask
                orderBean.bid = fristSymbolData.bid
                orderBean.bidType = fristSymbolData.bidType
                orderBean.askType = fristSymbolData.askType
            }
        }
        if (isFreshAll){
            mAdapter?.notifyDataSetChanged()
        }else{
            // With 3 orders this notifies rows 0, 1 and 2. With 0 orders the range 0..-1 is empty
            // and nothing is notified.
            for (i in 0 .. mPresenter.getOrderList().size -1) {
                mAdapter?.notifyItemChanged(i, "vau")
            }
        }


    }
    override fun showDeleteDialog() {
        var orderBaseDialog = BaseDialog(ac).apply {
            setMsg(ac.getString(R.string.delete_order) + "?")
                .setConfirmStr(ac.getString(R.string.yes))
                .setCancelStr(ac.getString(R.string.no))
                .setButtonListener {
                    // Deletes the order at the position stored by the row or menu click that
                    // opened this dialog.
                    mPresenter.deletePendingOrder()
                }
        }
        orderBaseDialog.show()
    }

    override fun showDeleteSuccessDialog() {
        var closeConfirmedDialog = CloseConfirmedDialog(requireContext()).apply {
            setDialogType(1)
                .setDialogTitle(ac.getString(R.string.delete_confirm))
        }
        closeConfirmedDialog.show()
    }


    /**
     * Runs on the main thread. The three list tags reload with false, the tag "true" reloads with
     * true (the same argument as the first load), and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        if (!DbManager.getInstance().isLogin()) {
            return
        }

        when (tag) {
            "pending_order_change","refresh_order_data", "switch_account" -> { //订单列表,下单成功刷新
                mPresenter.getPendingOrder(false)
            }

            "true" -> { //下单成功刷新
                mPresenter.getPendingOrder(true)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun finishRefresh() {
        // Ends the pull-to-refresh animation after the delay set in Constants.finishRefreshTime
        // rather than immediately.
        mRefreshLayout.finishRefresh(Constants.finishRefreshTime);//延时结束刷新
    }

    override fun showGuiDangDialog() {
        val bundle = Bundle()
        bundle.putInt("type_account_error", 2)
        openActivity(AccountErrorDialogActivity::class.java, bundle)
    }

    /**
     * Removing the callback before adding it leaves a single registration even when this fires
     * repeatedly. Hiding the fragment removes it, so prices stop updating while the fragment is
     * off screen.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            if (!isDataLoad) {
                mPresenter.getPendingOrder(true)
                isDataLoad = true
            }
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)

        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
        }
    }

    //绑定布局
    override fun getContentView(): Int {
        return R.layout.fragment_pending_order
    }
}
