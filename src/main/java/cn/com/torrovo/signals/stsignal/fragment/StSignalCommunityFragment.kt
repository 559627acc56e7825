/*
 * Shows a paged list of signals with four filter columns (time period, return, risk band, winning
 * rate), leaderboard presets and add or remove watch buttons, and leaves the network work to
 * StSignalCommunityPresenter. initView builds the filter table in data and an adapter over
 * mPresenter.dataList. The adapter callbacks set in initListener change the selected indices or
 * preset values and then call requestData, which asks the presenter to refresh or load another
 * page. The presenter answers through the View callbacks such as refreshRv, refreshFinish and
 * addWatchFansSucceed. EventBus events pick a preset or force a reload; the fragment registers in
 * initParam and unregisters in onDestroy.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.popup.StSignalBottomPopupWindow
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.activity.STSignalDetailActivity
import cn.com.torrovo.signals.stSignal.activity.STSignalFilterActivity
import cn.com.torrovo.signals.stSignal.activity.STSignalSearchActivity
import cn.com.torrovo.signals.stSignal.adapter.STSignalCommunityRecyclerAdapter
import cn.com.torrovo.signals.stSignal.bean.CommunityFilterBean
import cn.com.torrovo.signals.stSignal.bean.DiscoveryBottomData
import cn.com.torrovo.signals.stSignal.bean.SelectDataBean
import cn.com.torrovo.signals.stSignal.model.STSignalScreenItemBean
import cn.com.torrovo.signals.stSignal.model.SignalScreenData
import cn.com.torrovo.signals.stSignal.model.SignalScreenDescList
import cn.com.torrovo.signals.stSignal.model.StSignalCommunityModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalCommunityContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalCommunityPresenter

import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StSignalCommunityFragment : BaseFrameFragment<StSignalCommunityPresenter, StSignalCommunityModel>(),
    StSignalCommunityContract.View {
    /**
     * Assigned in initView; initNoDataView and initListener both use it, so they must run after
     * initView.
     */
    lateinit var mAdapter: STSignalCommunityRecyclerAdapter
    /**
     * Built on the first filter tap. The dismiss listener set in initView undoes the 0.2 dimming
     * applied when the popup opens.
     */
    private val selectionPopWindow by lazy { StSignalBottomPopupWindow(requireContext()) }
    /**
     * Filter table built in initView with four columns in the order time period, return, risk
     * band, winning rate. requestData and the popup read these columns by position 0 to 3.
     */
    @JvmField
    var data: STSignalScreenItemBean = STSignalScreenItemBean()
    /**
     * Four preset chips; getBottomData checks one and unchecks the rest, and go_to_community
     * unchecks all, so at most one is checked.
     */
    private var selectDataList: ArrayList<SelectDataBean> = arrayListOf()
    /**
     * Selected entry per filter column. The defaults 0, 3, 2, 2 pick the first time period and the
     * All entry of the other three columns, so the first load filters only by period.
     */
    var selectTimePeriodIndex = 0
    var selectReturnRateIndex = 3
    var selectRiskBandIndex = 2
    var selectWinningRateIndex = 2
    /**
     * Values sent to the presenter. requestData rebuilds them from the indices unless isTopSelect
     * is true; in that case the values written by setSelectItem are kept.
     */
    private var timePeriod = 1
    private var returnRate = ""
    private var riskband = ""
    private var winningRate = ""
    /**
     * Read once in initData from the stored user info; both watch handlers branch on it.
     */
    private var openAccountType = 0
    /**
     * Adapter position of the last watch button tap; getFanSuccess updates that row when the
     * presenter reports success.
     */
    private var clickPosition = 0
    /**
     * Set true by a leaderboard tap so requestData keeps the preset values; a filter popup choice
     * sets it back to false.
     */
    var isTopSelect = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = View.inflate(context, R.layout.fragment_st_signal_new, null)

    override fun initData() {
        super.initData()
        // Read before the first request so the watch handlers have an account type; this class
        // does not read it again.
        openAccountType = DbManager.getInstance().getUserInfo().getOpenAccountType()
        // First load. With isTopSelect false, requestData derives the filter values from the
        // default indices.
        requestData(true)
    }

    override fun initParam() {
        super.initParam()
        // Paired with unregister in onDestroy; without this call getBottomData and onEventBus
        // receive nothing.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        selectionPopWindow.setOnDismissListener {
            ScreenUtil.setAlpha(requireActivity(), 1.0f)
        }
        // Order matters: getBottomData passes the same position to this list and to setSelectItem,
        // so entries 0 to 3 must line up with presets 0 to 3.
        selectDataList.add(SelectDataBean(getString(R.string.high_win_rate), false))
        selectDataList.add(SelectDataBean(getString(R.string.highest_annual_return), false))
        selectDataList.add(SelectDataBean(getString(R.string.star_of_the_month), false))
        selectDataList.add(SelectDataBean(getString(R.string.low_risk_and_stable_return), false))
        // Each SignalScreenDescList has a label and two strings; requestData reads amtTo and the
        // time-period log reads amtFrom. The last three columns end with an All entry whose
        // strings are empty, so choosing it sends an empty filter.
        var listData = ArrayList<SignalScreenData>()
        listData.add(
            SignalScreenData(getString(R.string.time_period), arrayListOf(
                SignalScreenDescList(String.format(getString(R.string.last_x_months), "1"), "1 month", "1"),
                SignalScreenDescList(String.format(getString(R.string.last_x_months), "3"), "3 month", "3"),
                SignalScreenDescList(String.format(getString(R.string.last_x_months), "6"), "6 month", "6"),
                SignalScreenDescList(String.format(getString(R.string.last_x_months), "12"), "Last 1 year", "12")))
        )
        // Four entries, so All is index 3, which is the default selectReturnRateIndex.
        listData.add(
            SignalScreenData(getString(R.string.signal_filter_detail_return), arrayListOf(
                SignalScreenDescList(">50%", ">50", ">50"),
                SignalScreenDescList("10%-50%", "10-50", "10-50"),
                SignalScreenDescList("0%-10%", "0-10", "0-10"),
                SignalScreenDescList(getString(R.string.all), "", ""))
            )
        )
        // Only three entries, so All is index 2 here, while in the return column it is index 3.
        listData.add(
            SignalScreenData(getString(R.string.risk_band), arrayListOf(
                SignalScreenDescList("<=2", "<=2", "<=2"),
                SignalScreenDescList("<=6", "<=6", "<=6"),
                SignalScreenDescList(getString(R.string.all), "", ""))
            )
        )
        // Three entries with All at index 2, which matches the default selectWinningRateIndex.
        listData.add(
            SignalScreenData(
                getString(R.string.winning) + "%",
                arrayListOf(
                    SignalScreenDescList(">70%", ">70", ">70"),
                    SignalScreenDescList(">50%", ">50", ">50"),
                    SignalScreenDescList(getString(R.string.all), "", ""))
            )
        )
        // The adapter and the popup both read this table, so it must be set before the adapter is
        // created.
        data.setData(listData)
        // The adapter shares the presenter's list, so presenter changes appear once
        // notifyDataSetChanged runs in refreshRv.
        mAdapter =
            STSignalCommunityRecyclerAdapter(requireContext(), mPresenter.dataList, data)
        requireView().findViewById<MyRecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<MyRecyclerView>(R.id.recyclerview).isNestedScrollingEnabled = false
        requireView().findViewById<MyRecyclerView>(R.id.recyclerview).adapter = mAdapter
        // Runs after the adapter is attached, so the row inserted at index 0 is in the list that
        // is shown.
        initNoDataView()
        // Pull to refresh reloads the first page with the current filters, and load more asks for
        // the next page with the same filters.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnRefreshListener {
                requestData(true)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .setOnLoadMoreListener {
                requestData(false)
            }
    }

    /**
     * Shows the progress dialog and puts a row at index 0 of the presenter's list. The row holds
     * zero and empty values and ends with 1.
     */
    private fun initNoDataView() {
        showNetDialog()
        // 列表顶部插入占位项
        mPresenter.dataList.add(
            0,
            CommunityFilterBean(
                0.0,
                0,
                "",
                0.0,
                0.0,
                0.0,
                "",
                false,
                "",
                0,
                0.0,
                0.0,
                "",
                0.0,
                0.0,
                "",
                0,
                "",
                "",
                "",
                1
            )
        )
        mAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        super.initListener()
        // Opens the detail screen for the tapped signal with request code 1003. It passes the
        // signal id and the stored account id, or an empty string if that id is null, under
        // ADD_FOLLOW_DATA.
        mAdapter.setOnItemClickListener(object : STSignalCommunityRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(data: CommunityFilterBean) {
                val bundle =
                    Bundle().apply {
                        putSerializable(
                            "ADD_FOLLOW_DATA",
                            SignalDetailData(data.signalId, DbManager.getInstance().getStAccountInfo().getAccountId() ?: "", "")
                        )
                        putInt("from", 2)
                        putInt("index", 6)
                    }
                LogEventUtil.getInstance().setLogEvent("community_social_trader_profile_view", Bundle().apply {
                    putString("social_trader_name", data.signalName)
                })
                openActivity(
                    STSignalDetailActivity::class.java,
                    bundle,
                    1003
                )
            }

        })
        // position is the filter column, 0 to 3; the popup opens with that column's current entry
        // selected.
        mAdapter.setSelectClickListener(object : STSignalCommunityRecyclerAdapter.OnSelectClickListener {
            override fun onSelectClick(position: Int){
                // A column outside 0 to 3 falls back to entry 0.
                val indexInUse = when (position) {
                    0 -> selectTimePeriodIndex
                    1 -> selectReturnRateIndex
                    2 -> selectRiskBandIndex
                    3 -> selectWinningRateIndex
                    else -> 0
                }

                // data.getData() is set in initView, so the !! holds once initView has run.
                selectionPopWindow.setBaseListData(data.getData()!!, position, indexInUse)
                    .setOnPopClickListener(object : StSignalBottomPopupWindow.OnPopClickListener {
                        // itemPosition is the entry chosen in the popup for column position.
                        override fun onItemClick(itemPosition: Int) {
                            when (position) {
                                0 -> {
                                    selectTimePeriodIndex = itemPosition
                                    LogEventUtil.getInstance()
                                        .setLogEvent("social_trader_filter_time_period", Bundle().apply {
                                            // Logs the amtFrom string of the chosen time-period
                                            // entry.
                                            putString("time_period", data.getData()?.get(0)?.getDesc()!![itemPosition].amtFrom)
                                        })
                                }

                                1 -> {
                                    selectReturnRateIndex = itemPosition
                                    LogEventUtil.getInstance().setLogEvent("social_trader_filter_return")
                                }

                                2 -> {
                                    selectRiskBandIndex = itemPosition
                                    LogEventUtil.getInstance().setLogEvent("social_trader_filter_risk_band")
                                }

                                3 -> {
                                    selectWinningRateIndex = itemPosition
                                    LogEventUtil.getInstance().setLogEvent("social_trader_filter_winning_percentage")
                                }
                            }
                            // All four indices are passed, so the adapter gets the whole filter
                            // state and not only the changed column.
                            mAdapter.updateData(selectTimePeriodIndex, selectReturnRateIndex, selectRiskBandIndex, selectWinningRateIndex, itemPosition)
                            // Cleared before requestData so the request uses the indices just
                            // chosen and not values left over from a leaderboard preset.
                            isTopSelect = false
                            requestData(true)
                        }
                    })
                    .setCancelText(getString(R.string.ok))
                    .showAtLocation(
                        requireView().findViewById(R.id.mainView),
                        Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                        0,
                        0
                    )
                // Dims the screen while the popup is open; the dismiss listener set in initView
                // restores alpha 1.0.
                ScreenUtil.setAlpha(requireActivity(), 0.2f)
            }

        })
        mAdapter.setOnGoToSearchActivityClickListener(object :
            STSignalCommunityRecyclerAdapter.OnGoToSearchActivityClickListener {
            override fun onToSearchClick() {
                openActivity(STSignalSearchActivity::class.java, null)
            }

        })
        mAdapter.setOnToFilterClickListener(object : STSignalCommunityRecyclerAdapter.OnToFiltersClickListener {
            override fun onToFiltersClick() {
                openActivity(STSignalFilterActivity::class.java)
            }

        })
        mAdapter.setOnToFilterClickListener(object : STSignalCommunityRecyclerAdapter.OnToFiltersClickListener{
            override fun onToFiltersClick() {
                openActivity(STSignalFilterActivity::class.java)
            }

        })
        // Both risk band question icons show the same tooltip text, anchored to the tapped icon.
        mAdapter.setRiskBandQuestionClickListener(object :STSignalCommunityRecyclerAdapter.OnRiskBandQuestionClickListener{
            override fun onClick(imageView: ImageView) {
                // 显示提示
                showQuestionTips(imageView, resources.getString(R.string.risk_band_question))
            }

        })
        mAdapter.setRiskBandBottomQuestionClickListener(object :STSignalCommunityRecyclerAdapter.OnRiskBandBottomQuestionClickListener{
            override fun onClick(imageView: ImageView) {
                // 显示提示
                showQuestionTips(imageView, resources.getString(R.string.risk_band_question))
            }

        })
        mAdapter.setOnLearnMoreClickListener(object : STSignalCommunityRecyclerAdapter.OnLearnMoreClickListener{
            override fun onLearnMoreClick() {
                openActivity(HtmlActivity::class.java, Bundle().also {
                    it.putInt("tradeType", 22)
                })
            }

        })
        // Each watch button stores the tapped position first, because getFanSuccess later uses it
        // to update that row.
        mAdapter.setAddWatchFansClickListener(object :
            STSignalCommunityRecyclerAdapter.AddWatchFansClickListener {
            override fun onClick(mCommunityFilter: CommunityFilterBean, position: Int) {
                clickPosition = position
                onAddWatchFansBtnClicked(mCommunityFilter)
            }

        })

        mAdapter.setRemoveWatchFansClickListener(object :
            STSignalCommunityRecyclerAdapter.RemoveWatchFansClickListener {
            override fun onClick(mCommunityFilter: CommunityFilterBean, position: Int) {
                clickPosition = position
                onRemoveWatchFansBtnClicked(mCommunityFilter)
            }

        })

        mAdapter.setTopItemClickListener(object :
            STSignalCommunityRecyclerAdapter.OnTopItemClickListener {
            override fun onItemClick(position: Int, isCheck: Boolean) {
                // Set before setSelectItem so requestData sends the preset values as written.
                // Unchecking a preset passes -1, which falls back to the full list.
                isTopSelect = true
                if (isCheck) {
                    setSelectItem(position)
                } else {
                    setSelectItem(-1)
                }
                LogEventUtil.getInstance()
                    .setLogEvent("community_trader_leaderboard_click", Bundle().apply {
                        putString("preset filter", position.toString())
                    })
            }

        })
    }

    /**
     * 设置榜单选中的item
     */
    fun setSelectItem(position: Int) {
        // Each preset writes both the raw values and the matching indices. Preset 0 sets
        // timePeriod 3 with time index 1 and winningRate >70 with index 0. The indices agree with
        // the table, so the request is the same whether or not isTopSelect is set.
        when (position) {
            0 -> {
                // 3个月收益率>50% && 胜率>70%
                timePeriod = 3
                returnRate = ">50"
                riskband = ""
                winningRate = ">70"
                selectTimePeriodIndex = 1
                selectReturnRateIndex = 0
                selectRiskBandIndex = 2
                selectWinningRateIndex = 0
                // requestData runs inside each branch, before the adapter update after the when.
                requestData(true)
            }

            1 -> {
                // 过去12个月收益率>50%
                timePeriod = 12
                returnRate = ">50"
                riskband = ""
                winningRate = ""
                selectTimePeriodIndex = 3
                selectReturnRateIndex = 0
                selectRiskBandIndex = 2
                selectWinningRateIndex = 2
                requestData(true)
            }

            2 -> {
                // 1个月内收益率>50%
                timePeriod = 1
                returnRate = ">50"
                riskband = ""
                winningRate = ""
                selectTimePeriodIndex = 0
                selectReturnRateIndex = 0
                selectRiskBandIndex = 2
                selectWinningRateIndex = 2
                requestData(true)
            }

            3 -> {
                // 3个月内收益率>50% && 风险等级<=6
                timePeriod = 3
                returnRate = ">50"
                riskband = "<=6"
                winningRate = ""
                selectTimePeriodIndex = 1
                selectReturnRateIndex = 0
                selectRiskBandIndex = 1
                selectWinningRateIndex = 2
                requestData(true)
            }

            else -> {
                // 全部列表
                timePeriod = 1
                // Any position outside 0 to 3, such as -1, resets to the defaults: one month and
                // All in the other three columns.
                returnRate = ""
                riskband = ""
                winningRate = ""
                selectTimePeriodIndex = 0
                selectReturnRateIndex = 3
                selectRiskBandIndex = 2
                selectWinningRateIndex = 2
                requestData(true)
            }
        }
        // Passes 0 as the last argument, while the popup path passes the chosen itemPosition.
        mAdapter.updateData(
            selectTimePeriodIndex,
            selectReturnRateIndex,
            selectRiskBandIndex,
            selectWinningRateIndex,
            0
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBottomData(data: DiscoveryBottomData) {
        // data.position must be 0 to 3, the indices of the four entries added in initView.
        selectDataList[data.position].setCheck(true)
        // filterIndexed is used only for its side effect of unchecking every other entry; the list
        // it returns is discarded.
        selectDataList.filterIndexed { index, selectDataBean ->
            if (index != data.position) {
                selectDataBean.setCheck(false)
            }
            true
        }
        mAdapter.setSelectListData(selectDataList, data.position)
        // Applies the matching preset without changing isTopSelect. Because the preset's indices
        // match its raw values, the request is correct either way.
        setSelectItem(data.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // go_to_community unchecks every chip and resets to the full list. community_refresh
        // reloads with the current filters. Any other string is ignored.
        if (tag == "go_to_community") {
            selectDataList.forEach {
                it.setCheck(false)
            }
            mAdapter.setSelectListData(selectDataList, 0)
            setSelectItem(-1)
        } else if (tag == "community_refresh") {
            requestData(true)
        }
    }

    /**
     * Without either login, the login screen opens. Account types 0 to 2 query the trading account
     * type first. Type 3, or type 4 with isStLogin(), adds the signal. Otherwise, if isStLogin()
     * is false, a dialog offers account switching; any remaining case does nothing.
     */
    fun onAddWatchFansBtnClicked(data: CommunityFilterBean) {
        if (!DbManager.getInstance().isLogin() && !DbManager.getInstance().getUserInfo().isStLogin()
        ) {
            openActivity(LoginActivity::class.java)
        } else if (openAccountType == 0 ||
            openAccountType == 1 ||
            openAccountType == 2
        ) {
            queryMT4AccountType()
        } else if (openAccountType == 4 &&
            DbManager.getInstance().getUserInfo().isStLogin()
        ) {
            var signalId = data.signalId
            mPresenter.addWatchFans(signalId)
        } else if (openAccountType == 3) {
            var signalId = data.signalId
            mPresenter.addWatchFans(signalId)
        } else if (!DbManager.getInstance().getUserInfo().isStLogin()
        ) {
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    openActivity(AccountManagerActivity::class.java, Bundle().also {
                        it.putInt("is_from", 2)
                    })
                }
                .show()
        }
    }

    /**
     * Branches the same way as onAddWatchFansBtnClicked but ends in removeWatchFans.
     */
    fun onRemoveWatchFansBtnClicked(data: CommunityFilterBean) {
        if (!DbManager.getInstance().isLogin() && !DbManager.getInstance().getUserInfo().isStLogin()
        ) {
            openActivity(LoginActivity::class.java)
        } else if (openAccountType == 0 ||
            openAccountType == 1 ||
            openAccountType == 2
        ) {
            queryMT4AccountType()
        } else if (openAccountType == 4 &&
            DbManager.getInstance().getUserInfo().isStLogin()
        ) {
            val signalId = data.signalId
            mPresenter.removeWatchFans(signalId)
        } else if (openAccountType == 3) {
            val signalId = data.signalId
            mPresenter.removeWatchFans(signalId)
        } else if (!DbManager.getInstance().getUserInfo().isStLogin()) {
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .setConfirmStr(resources.getString(R.string.confirm))
                .setButtonListener {
                    openActivity(AccountManagerActivity::class.java, Bundle().also {
                        it.putInt("is_from", 2)
                    })
                }
                .show()
        }
    }

    /**
     * The tooltip is anchored below the tapped icon, uses the custom tooltip layout and has a
     * transparent overlay.
     */
    private fun showQuestionTips(imageView: ImageView, content: String) {
        val tooltip = SimpleTooltip.Builder(requireContext())
            .anchorView(imageView)
            .backgroundColor(
                ContextCompat.getColor(requireContext(), R.color.c034854)
            )
            .arrowColor(
                ContextCompat.getColor(
                    requireContext(), R.color.c034854
                )
            )
            .contentView(R.layout.tooltip_custom, R.id.tv_text)
            .text(content)
            .gravity(Gravity.BOTTOM)
            .transparentOverlay(true).build()
        tooltip.show()
    }

    private fun queryMT4AccountType() {
        // The presenter is called only when ClickUtil.isFastClick() returns true; otherwise the
        // tap is dropped.
        if (!ClickUtil.isFastClick()) return

        mPresenter.queryMT4AccountType()
    }

    /**
     * Example: with isTopSelect false, indices 1, 0, 1, 2 give timePeriod 3, returnRate >50,
     * riskband <=6 and an empty winningRate.
     */
    fun requestData(isRefresh: Boolean) {
        if (!isTopSelect) {
            // toInt() needs an integer string here; setSelectItem pairs time index 1 with 3 and
            // index 3 with 12.
            timePeriod = data.getData()!![0].getDesc()[selectTimePeriodIndex].amtTo!!.toInt()
            returnRate = data.getData()!![1].getDesc()[selectReturnRateIndex].amtTo!!
            riskband = data.getData()!![2].getDesc()[selectRiskBandIndex].amtTo!!
            winningRate = data.getData()!![3].getDesc()[selectWinningRateIndex].amtTo!!
        }
        // An empty account id is sent when isStLogin() is false or when the stored id is null.
        val accountId =
            if (!DbManager.getInstance().getUserInfo().isStLogin()) {
                ""
            } else {
                DbManager.getInstance().getStAccountInfo().getAccountId()
            }
        // Only a refresh shows the progress dialog; refreshRv or getError hide it again.
        if (isRefresh) {
            mPresenter.refreshList(accountId ?: "", "", timePeriod, returnRate, riskband, winningRate)
            showNetDialog()
        } else {
            mPresenter.loadMoreList(accountId ?: "", "", timePeriod, returnRate, riskband, winningRate)
        }
    }

    /**
     * true marks the row at clickPosition as watched and shows the added message; false clears the
     * flag and shows the removed message.
     */
    private fun getFanSuccess(watchOrFans: Boolean) {
        var text = ""
        text = if (watchOrFans) {
            getString(R.string.added_to_favourite)
        } else {
            getString(R.string.removed)
        }
        (mAdapter.dataList[clickPosition] as CommunityFilterBean).watched = watchOrFans
        mAdapter.notifyDataSetChanged()
        ToastUtils.showToast(text)
    }

    /**
     * Called after the presenter has updated dataList, which the adapter shares.
     */
    override fun refreshRv() {
        mAdapter.notifyDataSetChanged()
        hideNetDialog()
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever one started the request.
     */
    override fun refreshFinish() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
    }

    /**
     * Like refreshFinish, but it also marks the list as fully loaded, so load more stops asking
     * for pages.
     */
    override fun refreshNoMoreData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
            .finishLoadMoreWithNoMoreData()
    }

    override fun addWatchFansSucceed() {
        getFanSuccess(true)
    }

    override fun removeWatchFansSucceed() {
        getFanSuccess(false)
    }

    /**
     * applyTpe 2 shows a dialog whose confirm button opens HtmlActivity with tradeType 17; any
     * other applyTpe opens the account guide with the returned obj.
     */
    override fun resMT4AccountSucceed(resMT4AccountTypeModel: MT4AccountTypeBean) {
        if (resMT4AccountTypeModel.getData()?.getObj() != null &&
            resMT4AccountTypeModel.getData()?.getObj()?.getApplyTpe() == 2
        ) {
            BaseDialog(requireContext())
                .setMsg(resources.getString(R.string.you_need_to_do_to_open))
                .setConfirmStr(resources.getString(R.string.yes_register))
                .setCancelStr(resources.getString(R.string.no))
                .setButtonListener {
                    openActivity(HtmlActivity::class.java, Bundle().also {
                        it.putInt("tradeType", 17)
                    })
                }
                .show()
        } else {
            VAUStartUtils.openAccountGuide(
                requireActivity(),
                resMT4AccountTypeModel.getData()?.getObj()!!,
                0
            )
        }
    }

    override fun resMT4AccountFailed(resMT4AccountTypeModel: MT4AccountTypeBean) {
        ToastUtils.showToast(resMT4AccountTypeModel.getMsgInfo())
    }

    /**
     * Also hides the progress dialog, so a failed refresh does not leave it on screen.
     */
    override fun getError(msg: String) {
        ToastUtils.showToast(msg)
        hideNetDialog()
    }

    /**
     * Removes the subscriber registered in initParam, so events stop after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
