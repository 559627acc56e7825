/*
 * Shows the pending orders held in the presenter's orderList and keeps their quoted prices
 * current. The adapter is built over that list. Taps store the row index in
 * mPresenter.currentPosition, and the chart, delete and modify actions read the order back through
 * that field. The list loads the first time the fragment becomes visible, on pull-to-refresh, and
 * on certain EventBus string tags. While visible, the fragment is an SDKIntervalUtils callback
 * whose ticks copy ask/bid from the VAUSdkUtils symbol list into the orders. Deleting posts a JSON
 * cancel request and reloads the list when the reply code is "200".
 */
package cn.com.torrovo.trade.st.fragment.order

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.dialog.CloseConfirmedDialog
import cn.com.torrovo.common.view.dialog.StPendingOrderListDialog
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.adapter.StPendingOrderAdapter
import cn.com.torrovo.trade.presenter.StPendingOrderListContract
import cn.com.torrovo.trade.presenter.StPendingOrderListPresenter
import cn.com.torrovo.trade.st.activity.StModifyOrderActivity
import cn.com.torrovo.ui.common.StBaseData
import com.quavalor.vau.user.security.AccountErrorDialogActivity
import com.google.gson.JsonObject
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.StPendingOrderListModel

class StPendingOrderFragment : BaseFrameFragment<StPendingOrderListPresenter, StPendingOrderListModel>(),
    StPendingOrderListContract.View, SDKIntervalCallback {
    /**
     * Created in initView, so it is null before then, which is why showPendingOrder calls it with
     * ?. and does nothing if it is missing. Changes to the presenter's list only show on screen
     * after a notify call on this adapter.
     */
    var mAdapter: StPendingOrderAdapter? = null
    /**
     * Set after the first visible load, so later visibility changes only add or remove the
     * interval callback and never reload the list again.
     */
    private var isDataLoad = false

    companion object {
        fun newInstance(): StPendingOrderFragment {
            val openFragmentFragment = StPendingOrderFragment()
            return openFragmentFragment
        }
    }

    override fun getContentView(): Int {
        return R.layout.fragment_pending_order
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onRefresh receives tags for the whole
        // life of the fragment, including while it is hidden.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon).setImageResource(AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconNoPendingOrders))
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text = getString(R.string.no_pending_orders)
        requireView().findViewById<TextView>(R.id.tvNoDataNext).text = getString(R.string.new_order)

        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Both callbacks store the index in mPresenter.currentPosition before acting, because the
        // dialog actions, the cancel request and goChangeOrder read the order through that field,
        // not through the position argument.
        mAdapter = StPendingOrderAdapter(requireActivity(), mPresenter.orderList, object : StPendingOrderAdapter.onItemClickListener {
            override fun onItemClick(position: Int) {
                mPresenter.currentPosition = position
                showPendingMenuDialog(position)
            }

            override fun onDeleteClick(position: Int) {
                mPresenter.currentPosition = position
                showDeleteDialog()
            }
        })
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).setEmptyView(requireView().findViewById<NestedScrollView>(R.id.slNoDataTheme))
        // Load-more is off; the list is only ever reloaded as a whole.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setEnableLoadMore(false)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.tvNoDataNext -> {
                openActivity(NewOrderActivity::class.java)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvNoDataNext).setOnClickListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            // Pull-to-refresh passes false; the first visible load and the "true" event tag are
            // the only callers that pass true.
            mPresenter.stTradeListOrder(false)
        }
    }

    /**
     * 点击订单显示弹窗
     */
    override fun showPendingMenuDialog(position: Int) {
        val dialogClickLitener = object : StPendingOrderListDialog.OnDialogClickLitener {
            override fun onChart() {
                val bundle = Bundle()
                // getOrNull handles a currentPosition that no longer fits a reloaded list; with no
                // order or no product, "vau" is sent as the product name.
                bundle.putString("product_name_en", mPresenter.orderList.getOrNull(mPresenter.currentPosition)?.product ?: "vau")
                openActivity(ProductDetailsActivity::class.java, bundle)
            }

            override fun onDelete() {
                showDeleteDialog()
            }

            override fun onChange() {
                goChangeOrder()
            }

        }
        // Null when position is out of range, and the dialog then receives null.
        val pendingPositionBean = mPresenter.orderList.getOrNull(position)
        StPendingOrderListDialog(ac, dialogClickLitener, pendingPositionBean).show()
    }

    /**
     * 刷新所有订单信息
     */
    override fun showPendingOrder(isFreshAll: Boolean) {
        // A full refresh copies all four price fields for each order whose product matches a
        // symbol and redraws the whole list. Orders with no matching symbol keep their old prices.
        if (isFreshAll) {
            mPresenter.orderList.forEachIndexed { index, data ->
                val symbolInfo = VAUSdkUtils.getInstance().symbolList.find { TextUtils.equals(it.symbol, data.product) }
                symbolInfo?.let {
                    data.ask = it.ask
                    data.bid = it.bid
                    data.bidType = it.bidType
                    data.askType = it.askType
                }
            }
            mAdapter?.notifyDataSetChanged()
        } else {
            mPresenter.orderList.forEachIndexed { index, data ->
                val symbolInfo = VAUSdkUtils.getInstance().symbolList.find { TextUtils.equals(it.symbol, data.product) }
                symbolInfo?.let {
                    // Underscores are removed first, so "BUY_STOP" becomes "BUY STOP" and follows
                    // the ask branch. Every other direction, including a null one, falls into the
                    // bid branch.
                    when (data.direction?.replace("_", "")) {
                        "BUY LIMIT", "BUY STOP" -> {
                            if (data.ask != it.ask) {
                                data.ask = it.ask
                                data.askType = it.askType
                                // Only rows whose relevant price actually changed are notified,
                                // with the payload "vau"; if the price is unchanged, a tick
                                // redraws nothing.
                                mAdapter?.notifyItemChanged(index, "vau")
                            }
                        }

                        else -> {
                            if (data.bid != it.bid) {
                                data.bid = it.bid
                                data.bidType = it.bidType
                                mAdapter?.notifyItemChanged(index, "vau")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示删除订单弹窗
     */
    override fun showDeleteDialog() {
        // Confirming cancels the order at mPresenter.currentPosition, so that field must still
        // point at the chosen row when the user confirms.
        BaseDialog(ac).setMsg(getString(R.string.delete_order) + "?").setConfirmStr(getString(R.string.yes)).setCancelStr(getString(R.string.no))
            .setButtonListener { stTradePositionCancel() }.show()
    }

    private fun stTradePositionCancel() {
        // On success this dialog is not hidden here; only the failure branch and onError call
        // hideNetDialog.
        showNetDialog()
        val jsonObject = JsonObject()
        jsonObject.addProperty("portfolioId", DbManager.getInstance().stAccountInfo.masterPortfolioId.orEmpty())
        // If the order is missing or has no id, an empty orderId is sent; the request is not
        // skipped.
        jsonObject.addProperty("orderId", mPresenter.orderList.getOrNull(mPresenter.currentPosition)?.orderId.orEmpty())
        val stringJson = jsonObject.toString()
        val body = stringJson.toRequestBody("application/json".toMediaTypeOrNull())
        val observable = RetrofitHelper.getStHttpService().stTradePositionCancel(body)
        HttpUtils.loadData(observable, object : BaseObserver<StBaseData>() {
            override fun onNext(data: StBaseData?) {
                // The code is compared as the string "200". Any other code, or a null reply, hides
                // the loading dialog and toasts the message, which may be null.
                if (data?.code == "200") {
                    showDeleteSuccessDialog()
                    mPresenter.stTradeListOrder(false)
                } else {
                    hideNetDialog()
                    ToastUtils.showToast(data?.msg)
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                // The subscription is handed to rxManager together with the fragment's other
                // requests.
                rxManager.add(d)
            }

            override fun onError(ex: Throwable) {
                super.onError(ex)
                hideNetDialog()
            }
        })
    }

    /**
     * 跳转修改订单界面
     */
    override fun goChangeOrder() {
        val bundle = Bundle()
        // Can put null into the bundle when currentPosition is out of range for the current list.
        bundle.putSerializable("orderData", mPresenter.orderList.getOrNull(mPresenter.currentPosition))
        openActivity(StModifyOrderActivity::class.java, bundle)
    }

    /**
     * 删除成功弹窗
     */
    override fun showDeleteSuccessDialog() {
        CloseConfirmedDialog(requireContext()).setDialogType(1).setDialogTitle(ac.getString(R.string.delete_confirm)).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        // Tags are ignored entirely while DbManager reports no login.
        if (!DbManager.getInstance().isLogin) return
        //刷新数据
        if (tag == "pending_order_change"
            || tag == "refresh_order_data"
            || tag == "switch_account"
            || TextUtils.equals(tag, "true")) {
            // Only the "true" tag loads with true; the three named tags all load with false, the
            // same as pull-to-refresh.
            mPresenter.stTradeListOrder(TextUtils.equals(tag, "true"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun finishRefresh() {
        // Ends the pull-to-refresh animation after Constants.finishRefreshTime.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(Constants.finishRefreshTime)
    }

    override fun showGuiDangDialog() {
        val bundle = Bundle()
        bundle.putInt("type_account_error", 2)
        openActivity(AccountErrorDialogActivity::class.java, bundle)
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            if (!isDataLoad) {
                mPresenter.stTradeListOrder(true)
                isDataLoad = true
            }
            // Ticks arrive only while the fragment is visible; hiding it removes the callback, so
            // prices stop updating until it is shown again.
            SDKIntervalUtils.getInstance().addCallBack(this)
        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
        }
    }

    override fun onCallback() {
        // Ticks are skipped while the presenter's isdataLoading is set. Otherwise, each tick runs
        // the partial update, which notifies only rows whose relevant price changed.
        if (!mPresenter.isdataLoading) {
            showPendingOrder(false)
        }
    }

}
