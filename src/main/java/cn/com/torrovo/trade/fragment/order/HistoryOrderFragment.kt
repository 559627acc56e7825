/*
 * Shows the account's trading history as a list under a header of totals (closed PnL, credit,
 * withdrawal, deposit), filtered by week, month or a custom date range. The fragment keeps no
 * history data of its own: the filter popup sets the presenter's currentType and starts a load
 * through selectDate or getHistory. The contract callback showHistoryData then reads the cached
 * result that matches that type back from the presenter. Loads also start when the fragment
 * becomes visible, on pull-to-refresh, and on EventBus string tags, and each of these first clears
 * the presenter's data unless it comes from visibility.
 */
package cn.com.torrovo.trade.fragment.order

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.addComma
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.popup.BaseListBottomPopupWindow
import cn.com.torrovo.common.view.popup.CalendarHistoryPopWindow
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.adapter.HistoryListAdapter
import cn.com.torrovo.trade.model.OrderHistoryModel
import cn.com.torrovo.trade.presenter.OrderHistoryPresenter

import kotlinx.android.synthetic.main.fragment_history_order.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.OrderHistoryContract

/**
 * Acts as the View side of OrderHistoryContract, so the presenter reports results through
 * showHistoryData and finishRefresh.
 */
class HistoryOrderFragment : BaseFrameFragment<OrderHistoryPresenter, OrderHistoryModel>(),
    OrderHistoryContract.View {

    companion object {
        fun newInstance() = HistoryOrderFragment()
    }

    /**
     * Inflated in initView and added as the list header; initListener and showHistoryData reach it
     * through safe calls and do nothing while it is null.
     */
    var headerView: View? = null
    var historyListAdapter: HistoryListAdapter? = null
    /**
     * Index into typeList of the current filter: 0 is weekly, 1 is monthly and 2 is customize. It
     * starts at 0 and also sets the checked row when the popup opens.
     */
    private var selectIndex = 0
    override fun initView() {
        super.initView()
        ifvNoDataIcon.setImageResource(
            AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconNoHistory)
        )
        tvNoDataTitle.text = getString(R.string.no_history)
        tvNoDataNext.text = getString(R.string.new_order)
        headerView = View.inflate(context, R.layout.header_recycler_order_history, null)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        historyListAdapter = HistoryListAdapter(ac)
        mRecyclerView.addHeaderView(headerView)
        mRecyclerView.adapter = historyListAdapter
        mRefreshLayout.setEnableLoadMore(false)
    }

    /**
     * The order of these entries matters, because onClick turns popup positions into presenter
     * types by index.
     */
    private val typeList: ArrayList<String> by lazy {
        arrayListOf<String>().apply {
            add(getString(R.string.weekly))
            add(getString(R.string.monthly))
            add(getString(R.string.customize))
        }
    }

    private val switchAccountPopupWindow: BaseListBottomPopupWindow by lazy {
        BaseListBottomPopupWindow(requireContext())
    }
    private val calendarPopWindow: CalendarHistoryPopWindow by lazy {
        CalendarHistoryPopWindow(requireContext())
    }

    override fun initListener() {
        super.initListener()
        headerView?.let {
            it.findViewById<TextView>(R.id.tvHistoryWeek)?.setOnClickListener(this)
        }
        tvNoDataNext.setOnClickListener(this)
        // The filter popup dims the activity to 0.2 when it opens, so closing it restores full
        // opacity.
        switchAccountPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(requireActivity(), 1f)
        }
        calendarPopWindow.setOnPopClickListener(object : CalendarHistoryPopWindow.OnPopClickListener {
            override fun onConfirm(dateStartStr: String, dateEndStr: String) {
                // If either date is empty, the custom range is dropped and the view is redrawn
                // with no custom data, and no request is sent.
                if (dateStartStr.isEmpty() || dateEndStr.isEmpty()) {
                    mPresenter.setCustomedListData(null)
                    showHistoryData()
                } else {
                    // dd/MM/yyyy -> yyyy-MM-dd
                    var split =  dateStartStr.split("/")
                    var split1 = dateEndStr.split("/")
                    // Each date is split into [dd, MM, yyyy] and rebuilt as yyyy-MM-dd. The start
                    // gets 00:00:00 and the end gets 23:59:59, so the range covers the whole end
                    // day.
                    mPresenter.setCusStartTime(split[2]+"-"+split[1]+"-"+split[0]+" 00:00:00")
                    mPresenter.setCusEndTime(split1[2]+"-"+split1[1]+"-"+split1[0]+" 23:59:59")
                    mPresenter.getHistory(mPresenter.cusStartTime ?: "", mPresenter.cusEndTime ?: "", true)
                }
            }
        })
        // Closing the calendar resets its selection and clears the custom list, so the view then
        // shows custom data only if a later load fills it again.
        calendarPopWindow.setOnDismissListener {
            calendarPopWindow.resetViewAndData()
            mPresenter.setCustomedListData(null)
            showHistoryData()
        }
        // Pull-to-refresh clears cached data first. Custom mode reloads the saved range and the
        // other modes reload through selectDate, both passing false where the filter and
        // visibility paths pass true.
        mRefreshLayout.setOnRefreshListener {
            mPresenter.clearData()
            if (mPresenter.currentType == 2) {
                mPresenter.getHistory(mPresenter.cusStartTime?:"", mPresenter.cusEndTime?:"", false)
            }else{
                mPresenter.selectDate(false)
            }
        }
    }




    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.tvHistoryWeek -> {
                switchAccountPopupWindow.setData(typeList, selectIndex, getString(R.string.filters))
                    .setOnPopClickListener(object : BaseListBottomPopupWindow.OnPopClickListener {
                        override fun onItemClick(position: Int) {
                            // Picking weekly or monthly again does nothing. Picking customize
                            // always goes on, so the calendar can be reopened to choose a new
                            // range.
                            if (position != 2) {
                                if (position == selectIndex) return
                            }
                            selectIndex = position
                            requireView().findViewById<TextView>(R.id.tvHistoryWeek).text =
                                typeList.getOrNull(position) ?: ""
                            when (position) {
                                0, 1 -> {
                                    // Popup positions and presenter types do not match: position 0
                                    // (weekly) sets type 1 and position 1 (monthly) sets type 0.
                                    // These agree with the branches in showHistoryData.
                                    mPresenter.setCurrentType(if (position == 0) 1 else 0)
                                    mPresenter.selectDate(true)
                                }

                                else -> {
                                    // Custom mode sends no request here. Loading waits for the
                                    // calendar's onConfirm.
                                    mPresenter.setCurrentType(2)
                                    calendarPopWindow.showAtLocation(
                                        clParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                                        0, 0
                                    )
                                }
                            }
                        }
                    })
                    .showAtLocation(clParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                ScreenUtil.setAlpha(requireActivity(), 0.2f)
            }

            R.id.tvNoDataNext -> {
                openActivity(NewOrderActivity::class.java)
            }
        }
    }

    /**
     * Each time the page becomes visible, the current filter is reloaded with true.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            mPresenter.selectDate(true)
        }
    }

    /**
     * Picks the cached list for currentType: 0 is month, 1 is week and 2 is custom. The adapter
     * gets a copy of that list. dataList is reset to null first, so a type outside 0 to 2 or a
     * missing cache leaves it null.
     */
    override fun showHistoryData() {
        mPresenter.setDataList(null)
        when (mPresenter.currentType) {
            0 -> {
                mPresenter.setDataList(mPresenter.monthListData)
                historyListAdapter?.setData(ArrayList(mPresenter.monthListData?.list ?: arrayListOf()))
            }

            1 -> {
                mPresenter.setDataList(mPresenter.weekListData)
                historyListAdapter?.setData(ArrayList(mPresenter.weekListData?.list ?: arrayListOf()))
            }

            2 -> {
                mPresenter.setDataList(mPresenter.customedListData)
                historyListAdapter?.setData(ArrayList(mPresenter.customedListData?.list ?: arrayListOf()))
            }
        }
        // With no data, the header totals, empty state and loading dialog are left as they were.
        if (mPresenter.dataList == null){
            return
        }
        var closedPnl = mPresenter.dataList?.closedPnl.toString()
        var credit = mPresenter.dataList?.credit.toString()
        var withdraw = mPresenter.dataList?.withdraw.toString()
        var deposit = mPresenter.dataList?.deposit.toString()
        headerView?.findViewById<TextView>(R.id.tvClosedPnl)?.text = closedPnl.numCurrencyFormat().addComma()
        headerView?.findViewById<TextView>(R.id.tvCredit)?.text = credit.numCurrencyFormat().addComma()
        headerView?.findViewById<TextView>(R.id.tvWithdrawal)?.text = withdraw.numCurrencyFormat().addComma()
        headerView?.findViewById<TextView>(R.id.tvDeposit)?.text = deposit.numCurrencyFormat().addComma()


        // The loading dialog is dismissed on the main thread after a 300 ms delay, not at once.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(300)
            hideNetDialog()
        }
        // Only a present but empty list counts as empty. A null list keeps the header group
        // visible and hides the no-data view.
        val isEmpty = mPresenter.dataList?.list?.isEmpty() == true
        if (isEmpty) {
            slNoDataTheme.visibility = View.VISIBLE
            headerView?.findViewById<Group>(R.id.orderInfoGroup)?.visibility = View.GONE
        } else {
            slNoDataTheme.visibility = View.GONE
            headerView?.findViewById<Group>(R.id.orderInfoGroup)?.visibility = View.VISIBLE
        }

        historyListAdapter?.notifyDataSetChanged()
    }


    /**
     * 必须添加注解才能生效，threadMode = ThreadMode.MAIN表示在主线程中运行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        // Events that arrive while logged out are ignored.
        if (!DbManager.getInstance().isLogin()) return
        //刷新
        if (tag == "refresh_order_data" || tag == "switch_account"
            || tag == "order_change_socket" || TextUtils.equals(tag, "true")
        ) {
            mPresenter.clearData()
            if (mPresenter.currentType == 2) {
                // Custom mode with no saved start time falls back to selectDate, since there is no
                // range to request.
                if (mPresenter.cusStartTime.isNullOrEmpty()) {
                    mPresenter.selectDate(TextUtils.equals(tag, "true"))
                }else{
                    mPresenter.getHistory(mPresenter.cusStartTime ?: "", mPresenter.cusEndTime
                        ?: "", TextUtils.equals(tag, "true"))
                }
            }else{
                mPresenter.selectDate(TextUtils.equals(tag, "true"))
            }
        }
    }

    /**
     * Ends the pull-to-refresh animation after Constants.finishRefreshTime.
     */
    override fun finishRefresh() {
        mRefreshLayout.finishRefresh(Constants.finishRefreshTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onRefresh gets events for the
        // fragment's whole lifetime and not only while it is visible.
        EventBus.getDefault().register(this);//订阅
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);//进行取消订阅
    }
    override fun getContentView(): Int {
        return R.layout.fragment_history_order
    }
}
