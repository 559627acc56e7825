/*
 * Shows the closed-trade history of the current account in a list, topped by a header with the
 * filter label and totals for closed P&L, credit, withdrawal and deposit. The presenter holds the
 * shared state: the filter type, the custom start and end times, and the loaded data. The fragment
 * writes to that state and calls stTradeListDealHistory or selectDate, and the presenter answers
 * through showHistoryData, which redraws the list, the header and the empty view. A bottom list
 * popup picks weekly, monthly or a custom range. A custom range opens a calendar popup whose
 * confirmed dates become timestamps before the request. String EventBus events reload the data.
 */
package cn.com.torrovo.trade.st.fragment.order

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.utils.addComma
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.view.popup.BaseListBottomPopupWindow
import cn.com.torrovo.common.view.popup.CalendarHistoryPopWindow
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.adapter.StHistoryListAdapter
import cn.com.torrovo.trade.presenter.StOrderHistoryPresenter
import cn.com.torrovo.ui.common.StTradeHistoryOrderByCollectData

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.StOrderHistoryContract
import unnamed.StOrderHistoryModel

class StHistoryOrderFragment : BaseFrameFragment<StOrderHistoryPresenter, StOrderHistoryModel>(),
    StOrderHistoryContract.View {

    companion object {
        fun newInstance() =
            StHistoryOrderFragment().apply {}
    }

    /**
     * Inflated in initView and added as the recycler header. It must exist before initListener,
     * because the filter click and every header update reach it through a null-safe call.
     */
    var headerView: View? = null
    private var historyListAdapter: StHistoryListAdapter? = null

    override fun getContentView(): Int {
        return R.layout.fragment_history_order_st
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDestroy, so onRefresh receives String events for the
        // whole fragment lifetime, not only while the fragment is visible.
        EventBus.getDefault().register(this);
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon).setImageResource(
            AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconNoHistory)
        )
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text =
            getString(R.string.no_history)
        requireView().findViewById<TextView>(R.id.tvNoDataNext).text =
            getString(R.string.new_order)

        // Inflated with no parent because MyRecyclerView.addHeaderView attaches it below.
        headerView =
            View.inflate(context, R.layout.header_recycler_order_history, null)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        historyListAdapter = StHistoryListAdapter(ac)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter =
            historyListAdapter
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)
            .addHeaderView(headerView)
        // Only pull-to-refresh is offered, and each request replaces the whole data set.
        requireView().findViewById<SmartRefreshLayout>(cn.com.torrovo.R.id.mRefreshLayout)
            .setEnableLoadMore(false)
    }

    override fun initData() {
        super.initData()

        // First load, using whatever filter type the presenter currently holds.
        mPresenter.selectDate(true)
    }


    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvNoDataNext).setOnClickListener(this@StHistoryOrderFragment)

        headerView?.findViewById<TextView>(R.id.tvHistoryWeek)
            ?.setOnClickListener(this@StHistoryOrderFragment)

        // onClick dims the activity to 0.2 alpha when the filter popup opens, and this restores
        // full alpha however the popup is closed.
        switchAccountPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(requireActivity(), 1f)
        }

        calendarPopWindow.setOnPopClickListener(object : CalendarHistoryPopWindow.OnPopClickListener {
            override fun onConfirm(dateStartStr: String, dateEndStr: String) {
                // If either bound is blank, no request is made. The data is cleared and the empty
                // state is drawn.
                if(TextUtils.isEmpty(dateStartStr) || TextUtils.isEmpty(dateEndStr)){
                    mPresenter.setDataList(null)
                    showHistoryData()
                }else{
                    // dd/MM/yyyy -> yyyy-MM-dd HH:mm:ss, then to a timestamp
                    val cusStartTimeArr = dateStartStr.split("/")
                    val cusEndTimeArr = dateEndStr.split("/")
                    // The parts are indexed 2, 1, 0, so "a/b/c" becomes "c-b-a 00:00:00". The end
                    // bound uses 23:59:59, so the whole last day is included.
                    mPresenter.setCusStartTime("${cusStartTimeArr.getOrNull(2)}-${cusStartTimeArr.getOrNull(1)}-${cusStartTimeArr.getOrNull(0)} 00:00:00")
                    mPresenter.setCusEndTime("${cusEndTimeArr.getOrNull(2)}-${cusEndTimeArr.getOrNull(1)}-${cusEndTimeArr.getOrNull(0)} 23:59:59")
                    // Overwrites the formatted strings with DateUtils.getTime results as text. The
                    // setters above must run first because these lines read the values back
                    // through the getters.
                    mPresenter.setCusStartTime(DateUtils.getTime(mPresenter.getCusStartTime()).toString())
                    mPresenter.setCusEndTime(DateUtils.getTime(mPresenter.getCusEndTime()).toString())
                    mPresenter.stTradeListDealHistory(true)
                }

            }
        })

        // Resets the calendar and clears the shown data whenever the calendar popup closes.
        calendarPopWindow.setOnDismissListener {
            calendarPopWindow.resetViewAndData()
            mPresenter.setDataList(null)
            showHistoryData()
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnRefreshListener {
                // Type 2 (customize) keeps the user's chosen end time. Weekly and monthly push the
                // end to now + 86,400,000 ms (24·60·60·1000), one day ahead, so trades up to the
                // moment of refresh fall inside the range.
                if (mPresenter.getCurrentType() != 2) {
                    mPresenter.setCusEndTime((System.currentTimeMillis() + 24 * 60 * 60 * 1000).toString())
                }
                mPresenter.stTradeListDealHistory(false)
            }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.tvNoDataNext -> {
                openActivity(NewOrderActivity::class.java)
            }

            R.id.tvHistoryWeek -> {
                // Passes the labels, the current type as the selected index, and the popup title.
                switchAccountPopupWindow
                    .setData(typeList, mPresenter.getCurrentType(), getString(R.string.filters))
                    .setOnPopClickListener(object : BaseListBottomPopupWindow.OnPopClickListener {

                        override fun onItemClick(position: Int) {
                            // The position indexes typeList, so 0 is weekly, 1 is monthly and 2 is
                            // customize. That is why 2 is tested throughout this class.
                            mPresenter.setCurrentType(position)

                            headerView?.findViewById<TextView>(R.id.tvHistoryWeek)
                                ?.setText(typeList.getOrNull(position) ?: "")
                            // Weekly and monthly reload at once. Customize loads nothing until the
                            // calendar's onConfirm supplies a range.
                            if(position != 2){
                                mPresenter.selectDate(true)
                            }else{
                                calendarPopWindow.showAtLocation(
                                    requireView()
                                        .findViewById<ConstraintLayout>(R.id.clParent),
                                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                    0,
                                    0
                                )
                            }
                        }

                    })
                switchAccountPopupWindow.showAtLocation(
                    requireView()
                        .findViewById<ConstraintLayout>(R.id.clParent),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
                ScreenUtil.setAlpha(requireActivity(), 0.2f)
            }
        }
    }

    /**
     * The order of these labels defines the type codes held by the presenter.
     */
    private val typeList: ArrayList<String> by lazy {
        arrayListOf<String>().apply {
            add(getString(R.string.weekly))
            add(getString(R.string.monthly))
            add(getString(R.string.customize))
        }
    }
    /**
     * Lazy because construction needs a Context, which is only available once the fragment is
     * attached. The first access is in initListener.
     */
    private val switchAccountPopupWindow: BaseListBottomPopupWindow by lazy {
        BaseListBottomPopupWindow(requireContext())
    }

    private val calendarPopWindow: CalendarHistoryPopWindow by lazy {
        CalendarHistoryPopWindow(requireContext())
    }

    /**
     * Each time the page becomes visible it reloads and posts "gold_change". onRefresh here has no
     * branch for that tag, so the post only matters to other subscribers.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            mPresenter.selectDate(true)
            EventBus.getDefault().post("gold_change")
        }
    }

    override fun showHistoryData() {
        // Builds a new list from the presenter's deals. A null data object gives an empty list.
        historyListAdapter?.setData(arrayListOf<StTradeHistoryOrderByCollectData.DataObj.Data>().apply {
            addAll(mPresenter.getDataList()?.getListOfPortfolioDeals() ?: arrayListOf())
        })
        // The totals are converted to text before formatting, then comma-grouped for the header.
        val closedPnl = mPresenter.getDataList()?.getClosedPnl().toString()
        val credit = mPresenter.getDataList()?.getCredit().toString()
        val withdraw = mPresenter.getDataList()?.getWithdraw().toString()
        val deposit = mPresenter.getDataList()?.getDeposit().toString()
        headerView?.findViewById<TextView>(R.id.tvClosedPnl)
            ?.setText(numCurrencyFormat(closedPnl).addComma())
        headerView?.findViewById<TextView>(R.id.tvCredit)
            ?.setText(numCurrencyFormat(credit).addComma())
        headerView?.findViewById<TextView>(R.id.tvWithdrawal)
            ?.setText(numCurrencyFormat(withdraw).addComma())
        headerView?.findViewById<TextView>(R.id.tvDeposit)
            ?.setText(numCurrencyFormat(deposit).addComma())
        // Waits 300 ms on the main thread before hiding the loading dialog and stopping the
        // refresh animation.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            hideNetDialog()

            requireView().findViewById<SmartRefreshLayout>(cn.com.torrovo.R.id.mRefreshLayout)
                .finishRefresh()
        }

        val listOfPortfolioDeals =
            mPresenter.getDataList()?.getListOfPortfolioDeals()
        // A null list counts as size 0. The empty view is then shown and the header totals group
        // is hidden. Otherwise it is the reverse.
        if (listOfPortfolioDeals?.size ?: 0 == 0) {
            requireView().findViewById<NestedScrollView>(R.id.slNoDataTheme)
                .visibility = View.VISIBLE
            headerView?.findViewById<Group>(R.id.orderInfoGroup)
                ?.visibility = View.GONE
        } else {
            requireView().findViewById<NestedScrollView>(R.id.slNoDataTheme)
                .visibility = View.GONE
            headerView?.findViewById<Group>(R.id.orderInfoGroup)
                ?.visibility = View.VISIBLE
        }
        // Needed after setData so the recycler rebinds every row.
        historyListAdapter?.notifyDataSetChanged()
    }

    /**
     * 有订单数据变化刷新（当前订单和委托单）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        // When no user is logged in, every event is ignored.
        if (!DbManager.getInstance().isLogin()) {
            return
        }
        // All three tags take the same path: move the end time forward for non-custom types, then
        // reload.
        when (tag) {
            "order_change_socket" -> {
                if (mPresenter.getCurrentType() != 2) {
                    mPresenter.setCusEndTime((System.currentTimeMillis() + 24 * 60 * 60 * 1000).toString())
                }
                mPresenter.stTradeListDealHistory(TextUtils.equals(tag, "true"))
            }

            "switch_account" -> {
                if (mPresenter.getCurrentType() != 2) {
                    mPresenter.setCusEndTime((System.currentTimeMillis() + 24 * 60 * 60 * 1000).toString())
                }
                mPresenter.stTradeListDealHistory(TextUtils.equals(tag, "true"))
            }

            "refresh_order_data" -> {
                if (mPresenter.getCurrentType() != 2) {
                    mPresenter.setCusEndTime((System.currentTimeMillis() + 24 * 60 * 60 * 1000).toString())
                }
                mPresenter.stTradeListDealHistory(TextUtils.equals(tag, "true"))
            }
        }
    }

    override fun finishRefresh() {
        // Called by the presenter. It stops the pull-to-refresh animation after
        // Constants.finishRefreshTime.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .finishRefresh(Constants.finishRefreshTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }
}
