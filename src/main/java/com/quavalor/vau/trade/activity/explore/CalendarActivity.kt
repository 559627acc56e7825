/*
 * Shows an economic calendar list for a chosen date, importance and area code, with per-event
 * reminders and a detail screen. CalendarViewModel holds the query fields and publishes list
 * states, which the observer turns into adapter contents and a header date. The list lives in a
 * ViewStub. The first read of refreshLayout inflates it, and onViewInflated then wires the
 * RecyclerView and the refresh listener. The date picker, the horizontal calendar and the advanced
 * filter each change a view model field and call autoRefresh, which fires onRefresh and
 * queryCalendarList. Reminder flags are flipped locally, sent to the view model, and synced back
 * from the detail screen through onActivityResult.
 */
package com.quavalor.vau.trade.activity.explore

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.activity.EconomicCalendarActivity
import com.quavalor.vau.trade.databinding.ActivityCalendarBinding
import com.quavalor.vau.trade.dialog.CalendarDatePickerDialog
import com.quavalor.vau.trade.dialog.CalendarFilterDialog
import com.quavalor.vau.trade.viewmodel.CalendarViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.AppRouter
import unnamed.BaseListAdapter
import unnamed.CalendarDay
import unnamed.CalendarListAdapter
import unnamed.DateTimeUtils
import unnamed.DensityUtils
import unnamed.ImageUtils
import unnamed.OnCalendarDaySelectedListener
import unnamed.OnDatePickedListener
import unnamed.RefreshLayoutApi
import unnamed.SpacingItemDecoration
import unnamed.UserInfoHolder
import unnamed.ViewState
import unnamed.clickWithDebounce
import unnamed.setOnItemClickWithDebounce
import unnamed.toNonNullInt
import unnamed.toNonNullString

/**
 * 经济日历界面
 * 功能：
 * 1. 展示经济日历列表，支持按日期、国家和重要性筛选
 * 2. 支持添加/取消日历提醒
 * 3. 点击事件可跳转到详情页
 * 4. 数据加载支持刷新
 * 5. 高级筛选支持多维度数据过滤
 */
class CalendarActivity : BaseMvvmBindingActivity<ActivityCalendarBinding>() {

    companion object {
        /** 请求码，用于标识从详情页返回的结果 */
        const val REQUEST_CODE_CALENDAR = 100
    }

    // === 页面状态管理 ===
    /** 下拉刷新控件 */
    private val refreshLayout by lazy { createRefreshLayout() }

    // === 界面组件 ===
    /** 事件数据列表适配器，处理列表项的显示 */
    private val adapter by lazy { createAdapter() }
    /** 列表头部，显示当前查询日期 */
    private val headerView by lazy { createHeaderView() }

    // === 对话框 ===
    /** 高级筛选对话框 */
    private val filterDialog by lazy { createFilterDialog()}
    /** 日期选择对话框 */
    private val datePickerDialog by lazy { createDatePickerDialog() }

    // === 数据管理 ===
    /** 视图模型，处理业务逻辑与数据交互 */
    private val viewModel by viewModels<CalendarViewModel>()
    /**
     * Today's date in the same dd/MM/yyyy form as the header, so the observer can compare the two
     * strings directly.
     */
    val nowDate = DateTimeUtils.format(System.currentTimeMillis(), "dd/MM/yyyy")

    /** RecyclerView 实例，用于快速访问列表 */
    private var recyclerView: RecyclerView? = null

    /** 当前日历实例 */
    private var calendar: Calendar? = null

    /**
     * When the list is empty, the adapter shows a NoDataView with the no-calendar hint instead of
     * rows.
     */
    private fun createAdapter(): CalendarListAdapter {
        return CalendarListAdapter().apply {
            setEmptyView(NoDataView(this@CalendarActivity).apply {
                setHintMessage(getString(LanguageR.string.no_calendar))
            })
        }
    }

    /**
     * A picked date is tracked and stored as the query date. autoRefresh then reloads the list,
     * and the horizontal calendar is moved to the same date so both selectors agree.
     */
    private fun createDatePickerDialog(): CalendarDatePickerDialog {
        return CalendarDatePickerDialog.DatePickerBuilder(this,object :
            OnDatePickedListener {
            override fun onDateSelected(date: String?) {
                Analytics.track("Calendar_DataFilter_Result", org.json.JSONObject().put("date_return",date))
                viewModel.setQueryDate(date)
                refreshLayout.autoRefresh()
                mBinding.scrollCalendar.setDate(date)
            }

        }).build()
    }

    /**
     * Success replaces the whole list and ends the refresh. Error ends both refresh and load-more
     * as failed. Any other state leaves the list as it is. Every emission, whatever its state,
     * hides the skeleton and rewrites the header from the current query date.
     */
    override fun createObserver() {
        super.createObserver()
        viewModel.uiListLiveData.observe(this) { ul ->
            if (ul is ViewState.Success) {
                adapter.setList(ul.data)
                refreshLayout.finishRefresh()
                refreshLayout.resetNoMoreData()
            }
            if (ul is ViewState.Error) {
                refreshLayout.finishRefresh(false)
                refreshLayout.finishLoadMore(false)
            }

            mBinding.mSkeletonView.hideSkeleton()
            // The query date is read as yyyy-MM-dd and shown as dd/MM/yyyy. If conversion returns
            // null, the header is blank. If the result equals nowDate, the localized "today" word
            // is appended in parentheses.
            var showDate = DateTimeUtils.convertFormat(viewModel.queryDate,"yyyy-MM-dd","dd/MM/yyyy")?: ""
            if (nowDate == showDate){
                showDate = "$showDate (${getString(LanguageR.string.today)})"
            }
            headerView.text = showDate
        }
    }

    override fun initData() {
        super.initData()
        // 初始化日历实例
        calendar = Calendar.getInstance()
        // The first load calls the view model directly, without autoRefresh, so it runs even
        // before the refresh layout exists.
        viewModel.queryCalendarList()
    }

    private fun createFilterDialog() = CalendarFilterDialog.FilterBuilder(this).build()

    override fun initListener() {
        super.initListener()

        // 设置高级筛选对话框的结果监听器
        // 当用户应用筛选条件时，更新查询参数并刷新列表
        filterDialog.setOnFilterResultListener(object :
            CalendarFilterDialog.FilterResultListener {
            // A null filter choice is stored as "all" and is sent to analytics as "all" too.
            override fun onFilterResult(important: String?, country: String?) {
                viewModel.importance = important ?: "all"
                viewModel.areaCode = country ?: "all"
                val obj = JSONObject()
                obj.put("importance",viewModel.importance)
                obj.put("country",viewModel.areaCode)
                Analytics.track("Calendar_AdvancedFilter_Result", obj)
                refreshLayout.autoRefresh()
            }
        })


        mBinding.ivFilter.clickWithDebounce {
            onAdvancedFilterClick(it)
        }

        mBinding.ivCalendar.clickWithDebounce {
            onCalendarClick(it)
        }

        // 在横向日历中选择日期后，按该日期刷新列表
        mBinding.scrollCalendar.setListener(object: OnCalendarDaySelectedListener{
            override fun onDayClick(day: CalendarDay) {
                // The query date is joined from the day's fields with hyphens exactly as they are,
                // with no padding added here. The list then reloads through autoRefresh.
                viewModel.queryDate = "${day.year}-${day.month}-${day.day}"
                refreshLayout.autoRefresh()
            }

        })
        // 点击列表项后跳转到经济日历详情页面
        adapter.setOnItemClickWithDebounce { baseAdapter, view, position ->
            onItemClick(baseAdapter, view, position)
        }

        // 监听每一项中的子控件（如提醒按钮）的点击事件
        adapter.setOnItemChildClickListener { baseAdapter, view, position ->
            onRemindClick(baseAdapter, view, position)
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {

        // The skeleton stays visible until the observer's first emission hides it.
        mBinding.mSkeletonView.showSkeleton()
        // 配置数据填充出来的具体实现
        // 当视图被填充时，初始化各种 UI 组件
        mBinding.mRefreshLayoutVs.setOnInflateListener { stub, inflated ->
            onViewInflated(stub, inflated)
        }
        ImageUtils.loadImage(this,ResourcesR.drawable.ic_calendar_line,mBinding.ivCalendar)

        ImageUtils.loadImage(this,ResourcesR.drawable.ic_filter_line,mBinding.ivFilter)

        // Window insets are turned into root padding by applyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view, insets ->
            applyWindowInsets(view, insets)
        }

    }

    /**
     * Making the stub visible inflates it, which fires the inflate listener set in initView. That
     * listener must be registered before this lazy value is first read, or the list is never
     * wired.
     */
    private fun createRefreshLayout(): SmartRefreshLayout {
        mBinding.mRefreshLayoutVs.visibility = View.VISIBLE
        return mBinding.root.findViewById(R.id.mRefreshLayout)
    }
    private fun createHeaderView(): TextView {
        // The header is inflated with no parent and cast to TextView, so the layout's root must be
        // a TextView.
        return layoutInflater.inflate(R.layout.header_economic_calendar, null) as TextView
    }

    /**
     * Runs once, when the stub inflates. It attaches the date header and adapter, adds spacing and
     * disables load-more, so pull-down refresh is the only way to reload.
     */
    private fun onViewInflated(stub: ViewStub, inflated: View?) {
        recyclerView = refreshLayout.findViewById<RecyclerView>(R.id.mRecyclerView)


        adapter.addHeaderView(headerView)
        // 绑定适配器到列表视图
        recyclerView?.adapter = adapter
        // 32 dp is converted to pixels before being used as the spacing between items.
        recyclerView?.addItemDecoration(SpacingItemDecoration(DensityUtils.dp2px(32)))
        recyclerView?.setHasFixedSize(true)


        // 禁用加载更多功能（设置整个刷新布局）
        refreshLayout.setEnableLoadMore(false)

        // 设置刷新监听器，下拉时重新查询数据
        refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
    }

    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Top and bottom padding come from the system-bar insets' b and d values, and horizontal
        // padding is cleared. The insets are returned as given.
        view.setPadding(0, systemBars.b, 0, systemBars.d)
        return insets
    }

    /**
     * Both a manual pull-down and autoRefresh land here, and the query uses whatever date,
     * importance and area code the view model currently holds.
     */
    private fun onRefresh(it: RefreshLayoutApi) {
        viewModel.queryCalendarList()
    }

    /**
     * Opens the detail screen for a result, so onActivityResult can copy a changed reminder flag
     * back into this row. If the item is missing, the extras are null. The click is tracked with
     * the item's position.
     */
    private fun onItemClick(baseAdapter: BaseListAdapter<*, *>, view: View, i: Int) {
            val data = adapter.getItemOrNull(i)
            val intent = Intent(this@CalendarActivity, EconomicCalendarActivity::class.java)
            intent.putExtra("calendar_id", data?.dataId)
            intent.putExtra("country_img", data?.countryImg)
            intent.putExtra("importance", data?.importance)
            startActivityForResult(intent, REQUEST_CODE_CALENDAR)
            trackDiscoverClick(data?.dataId.toNonNullString().toString(), i, "")
    }
    /**
     * The zero-based list position is sent as a one-based rank, so the first row (position 0)
     * reports mkt_rank 1. The module and name fields are sent as empty strings.
     */
    fun trackDiscoverClick(
        mktId: String?,
        mktPos: Int,
        targetUrl: String?
    ) {
        val data = JSONObject().apply {
            put("belong_tab_name", "")
            put("module_id", "")
            put("module_name", "")
            put("module_rank", "")
            put("mkt_id", mktId)
            put("mkt_name", "")
            put("mkt_rank", mktPos+1)
            put("target_url", targetUrl)
        }

        Analytics.track("App_DiscoverPage_Click", data)
    }

    /**
     * Only taps on the ivState view count. A logged-out user is routed to the login page and
     * nothing changes.
     */
    private fun onRemindClick(baseAdapter: BaseListAdapter<*, *>, view: View, i: Int) {
        if (view.id == R.id.ivState) {
            if (!UserInfoHolder.isLoggedIn()){
                AppRouter.navigate("/account/loginPwd")
                return
            }
            val data =
                adapter.getItemOrNull(i)
            val isRemind = data?.isRemind.toNonNullInt()

            // Only flags 0 and 1 are toggled. Any other value leaves the row and the server
            // untouched.
            if (isRemind.let { it >= 0 && it < 2 }) {
                // The flag goes 0 to 1 with setUpRemind, or 1 to 0 with cancelRemind. The row is
                // flipped locally before the view model call, and the whole list is then redrawn.
                if (data?.isRemind == 0) {
                    adapter.data.getOrNull(i)?.also {
                        it.isRemind = 1
                    }
                    viewModel.setUpRemind(data.dataId)
                } else {
                    adapter.data.getOrNull(i)?.also {
                        it.isRemind = 0
                    }
                    viewModel.cancelRemind(data?.dataId)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only an OK result with data is handled. A missing isRemind extra defaults to 0, which turns
     * the reminder off on the matching row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CALENDAR) {

            if (resultCode == RESULT_OK && data != null) {
                val dataId = data.getStringExtra("dataId")
                val isRemind = data.getIntExtra("isRemind", 0)
                var pos = -1;
                // The labelled run block lets return@loop stop forEachIndexed at the first row
                // whose dataId matches. If nothing matches, pos stays -1, getOrNull returns null,
                // and only the redraw happens.
                run loop@{
                    adapter.data.forEachIndexed { index, it ->
                        if (it.dataId == dataId){
                            pos = index;
                            return@loop
                        }
                    }
                }

                adapter.data.getOrNull(pos)?.also {
                    it.isRemind = isRemind
                }
                adapter.notifyDataSetChanged()
                return
            }

        }
    }

    /**
     * The loading dialog is hidden on both success and failure. The filter dialog opens only when
     * the response reports success and both data and data.obj are non-null. Otherwise the tap ends
     * silently.
     */
    private fun showAdvancedFilter() {
        Analytics.track("Calendar_AdvancedFilter_Click")
        showLoadDialog()
        lifecycleScope.launch {
            runCatching { ApiClient.apiService().queryFilterCountries() }.onSuccess {
                hideLoadDialog()
                if (!it.isSuccess())
                    return@launch
                it.data?.let { data ->
                    data.obj?.let {
                        filterDialog.setData(it)
                        filterDialog.show()
                    }

                }
            }.onFailure {
                hideLoadDialog()
            }

        }
    }

    private fun showDataFilter() {
        Analytics.track("Calendar_DataFilter_Click")
        // The picker opens preset to the current query date.
        datePickerDialog.showDialog(viewModel.queryDate)
    }

    private fun onAdvancedFilterClick(view: View) {
        showAdvancedFilter()
    }

    private fun onCalendarClick(it: View) {
        showDataFilter()
    }

}
