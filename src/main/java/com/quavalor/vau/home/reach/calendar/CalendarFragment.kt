/*
 * Shows an economic calendar list for one query date, with a horizontal date strip, a date picker
 * dialog, an importance and area filter dialog, pull-to-refresh and a remind toggle on each row.
 * Each date or filter change writes fields on CalendarViewModel and calls queryCalendarList.
 * Results come back through uiListLiveData to onUiStateChanged, which fills the adapter, switches
 * the empty or error view and updates the header date text. Views found in initView are held in
 * nullable fields that onDestroyView clears, so handlers check them for null first. Remind changes
 * made on the detail screen return through remindLauncher and are copied into the matching row.
 */
package com.quavalor.vau.home.reach.calendar

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.discover.bean.FiltersCountryObj
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.HeaderEconomicCalendarBinding
import com.quavalor.vau.home.databinding.ReachFragmentCalendarBinding
import com.quavalor.vau.home.reach.activity.EconomicCalendarActivity
import com.quavalor.vau.home.reach.dialog.CalendarDatePickerDialog
import com.quavalor.vau.home.reach.dialog.CalendarFilterDialog
import com.quavalor.vau.home.reach.viewmodel.CalendarViewModel
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import unnamed.CalendarDate
import unnamed.CalendarListener
import unnamed.DateSelectedCallback
import unnamed.DateUtils
import unnamed.Dimens
import unnamed.EconomyCalendarAdapter
import unnamed.EmptyStateHelper
import unnamed.ExploreInsets
import unnamed.ListUiState
import unnamed.PassThroughResultContract
import unnamed.RefreshEvent
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.VerticalSpacingDecoration
import unnamed.clickWithDebounce
import unnamed.intOrDefault
import unnamed.isLoggedIn
import unnamed.itemClickWithDebounce
import unnamed.loadDrawable
import unnamed.textOrDefault

class CalendarFragment : BaseMvvmBindingFragment<ReachFragmentCalendarBinding>() {

    private var dateTextView: TextView? = null
    private var calendarAdapter: EconomyCalendarAdapter? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Computed once when the fragment is constructed, so the today label in onUiStateChanged
     * compares against the day of construction in dd/MM/yyyy form.
     */
    private val todayString = DateUtils.formatSafe(System.currentTimeMillis(), "dd/MM/yyyy")
    private val viewModel by viewModels<CalendarViewModel>()
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val remindLauncher = registerForActivityResult(PassThroughResultContract()) { handleRemindResult(it.resultCode, it.data) }
    /**
     * Lazy because requireActivity needs an attached fragment, so the dialog is built on the first
     * showDataFilter call and then reused.
     */
    private val datePickerDialog by lazy {
        CalendarDatePickerDialog.Factory(requireActivity(), object : DateSelectedCallback {
            override fun onDateSelected(date: String) {
                SensorsTracker.trackWithProperties("Calendar_DataFilter_Result", JSONObject().apply {
                    put("date_return", date)
                })
                viewModel.queryDate = date
                recyclerView?.scrollToPosition(0)
                refreshList()
                // Keeps the horizontal date strip in step with the date picked in the dialog.
                binding.scrollCalendar.setDate(date)
            }
        }).createDialog()
    }
    /**
     * Built once and reused, so data set by onAreasLoaded or showAdvancedFilter and the listener
     * set in onViewReady all apply to the same instance.
     */
    private val filterDialog by lazy {
        CalendarFilterDialog.Factory(requireActivity()).createDialog()
    }

    override fun initData() {
        super.initData()
        // LiveData keeps its last value, so a result posted before onInitDataFinished attaches the
        // observers is still delivered to them.
        viewModel.queryCalendarList()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        viewModel.uiListLiveData.observe(viewLifecycleOwner, ::onUiStateChanged)
        viewModel.calendarAreasLiveData.observe(viewLifecycleOwner, ::onAreasLoaded)
    }

    override fun initView() {
        observeLoading(viewModel)
        binding.mSkeletonView.showSkeleton()
        binding.mRefreshLayoutVs.isVisible = true
        // checkNotNull fails fast if either id is missing from the tree after the refresh
        // container is made visible above.
        val container = checkNotNull(binding.root.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout))
        val list = checkNotNull(container.findViewById<RecyclerView>(R.id.mRecyclerView))
        val headBinding = HeaderEconomicCalendarBinding.inflate(layoutInflater)
        val headView = headBinding.root
        val adapter = createAdapter()
        refreshLayout = container
        recyclerView = list
        dateTextView = headBinding.tvDate
        calendarAdapter = adapter
        // The header holds tvDate, which onUiStateChanged rewrites after every list state.
        adapter.addHeaderView(headView)
        list.adapter = adapter
        list.addItemDecoration(VerticalSpacingDecoration(Dimens.defaultSpacing()))
        ExploreInsets.applyInsets(this, binding.root, list)
        list.setHasFixedSize(true)
        // Only pull-to-refresh reloads; each query returns the whole list for the current date and
        // filters.
        container.setEnableLoadMore(false)
        container.setOnRefreshListener(::onRefreshRequested)
        EmptyStateHelper.bindRetry(this, binding.mEmptyView, ::onEmptyRetry)
        loadDrawable(requireContext(), ResourcesR.drawable.ic_calendar_line, binding.ivCalendar)
        loadDrawable(requireContext(), ResourcesR.drawable.ic_filter_line, binding.ivFilter)
    }

    override fun onViewReady() {
        super.onViewReady()
        val adapter = calendarAdapter ?: return
        val container = refreshLayout ?: return

        // Null results mean no filter and are stored as "all". When the empty view is showing, the
        // list is reloaded with the skeleton. Otherwise autoRefresh plays the refresh animation,
        // and its listener calls queryCalendarList.
        filterDialog.setOnFilterResultListener(object : CalendarFilterDialog.FilterResultListener {
            override fun onFilterResult(importance: String?, area: String?) {
                viewModel.importance = importance ?: "all"
                viewModel.areaCode = area ?: "all"
                SensorsTracker.trackWithProperties("Calendar_AdvancedFilter_Result", JSONObject().apply {
                    put("importance", viewModel.importance)
                    put("country", viewModel.areaCode)
                })
                if (binding.mEmptyView.isVisible) {
                    refreshList(true)
                } else {
                    container.autoRefresh()
                }
            }
        })

        binding.ivFilter.clickWithDebounce { onFilterIconClick() }
        binding.ivCalendar.clickWithDebounce { onCalendarIconClick() }

        binding.scrollCalendar.setListener(object : CalendarListener {
            override fun onDateChanged(date: CalendarDate) {
                // Query date is kept as year-month-day
                viewModel.queryDate = "${date.year}-${date.month}-${date.day}"
                recyclerView?.scrollToPosition(0)
                refreshList()
            }
        })

        // Opens the detail screen with the row's id, country image and importance. Its result
        // returns through remindLauncher to handleRemindResult.
        adapter.itemClickWithDebounce { _, _, position ->
            val data = adapter.getItemOrNull(position)
            remindLauncher.launch(Intent(requireContext(), EconomicCalendarActivity::class.java).apply {
                putExtra("calendar_id", data?.dataId)
                putExtra("country_img", data?.countryImg)
                putExtra("importance", data?.importance)
            })
            trackItemClick(data?.dataId.textOrDefault().toString(), position, "")
        }
        // Only the ivState icon acts, and a logged-out user is sent to the login route instead.
        // The row is changed locally before the view model call: 0 becomes 1 with setUpRemind,
        // anything else in range becomes 0 with cancelRemind. Values outside 0..1 leave the row
        // unchanged.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivState) {
                if (!isLoggedIn()) {
                    RouterLauncher.postOpen("/account/login_pwd")
                    return@setOnItemChildClickListener
                }
                val data = adapter.getItemOrNull(position)
                if (data?.isRemind().intOrDefault() in 0..1) {
                    if (data != null && data.isRemind() == 0) {
                        adapter.data.getOrNull(position)?.setRemind(1)
                        viewModel.setUpRemind(data.dataId)
                    } else {
                        adapter.data.getOrNull(position)?.setRemind(0)
                        viewModel.cancelRemind(data?.dataId)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onFilterIconClick() {
        showAdvancedFilter()
    }

    private fun onCalendarIconClick() {
        showDataFilter()
    }

    /**
     * The event is not read; a pull always reloads with the current date, importance and area.
     */
    private fun onRefreshRequested(refreshLayout: RefreshEvent) {
        viewModel.queryCalendarList()
    }

    private fun onEmptyRetry() {
        refreshList(true)
    }

    private fun onUiStateChanged(state: ListUiState<*>) {
        val adapter = calendarAdapter ?: return
        val container = refreshLayout ?: return
        // A success replaces the whole list, ends the refresh animation and shows the empty view
        // only when the list is null or empty.
        if (state is ListUiState.SuccessState<*>) {
            adapter.setList(state.list)
            container.finishRefresh()
            container.resetNoMoreData()
            container.isVisible = true
            if (state.list.isNullOrEmpty()) {
                EmptyStateHelper.showEmpty(binding.mEmptyView)
            } else {
                EmptyStateHelper.hide(binding.mEmptyView)
            }
        }
        // On error the adapter keeps its previous rows while the error view is shown and the
        // refresh is marked as failed.
        if (state is ListUiState.ErrorState<*>) {
            container.finishRefresh(false)
            container.finishLoadMore(false)
            EmptyStateHelper.showError(binding.mEmptyView)
        }
        // Runs for every state. For example, a queryDate that converts to today's dd/MM/yyyy
        // string gets the localized today word added in parentheses, and a failed conversion
        // leaves the header blank.
        binding.mSkeletonView.hideSkeleton()
        var date = DateUtils.convertDate(viewModel.queryDate, "yyyy-MM-dd", "dd/MM/yyyy") ?: ""
        if (date == todayString) {
            date = "$date (${getString(LanguageR.string.today)})"
        }
        dateTextView?.text = date
    }

    /**
     * Every emission of the areas LiveData opens the dialog, which is how the fetch path in
     * showAdvancedFilter ends in a shown dialog.
     */
    private fun onAreasLoaded(areas: MutableList<FiltersCountryObj>) {
        filterDialog.setData(areas)
        filterDialog.show()
    }

    private fun trackItemClick(dataId: String, position: Int, targetUrl: String) {
        SensorsTracker.trackWithProperties("App_DiscoverPage_Click", JSONObject().apply {
            put("belong_tab_name", "")
            put("module_id", "")
            put("module_name", "")
            put("module_rank", "")
            put("mkt_id", dataId)
            put("mkt_name", "")
            // Position is zero-based, so the first row is reported as rank 1.
            put("mkt_rank", position + 1)
            put("target_url", targetUrl)
        })
    }

    private fun showDataFilter() {
        SensorsTracker.trackWithProperties("Calendar_DataFilter_Click")
        datePickerDialog.showDialog(viewModel.queryDate)
    }

    private fun showAdvancedFilter() {
        // Cached areas open the dialog at once. Otherwise finCalendarAreas fetches them and
        // onAreasLoaded opens the dialog when they arrive. The click is tracked on both paths.
        viewModel.calendarAreasLiveData.value?.let {
            filterDialog.setData(it)
            filterDialog.show()
        } ?: viewModel.finCalendarAreas()
        SensorsTracker.trackWithProperties("Calendar_AdvancedFilter_Click")
    }

    /**
     * With the skeleton the list is reloaded from a blank state, as after an empty or error view.
     * Without it only the empty view is hidden, so the current rows stay visible while loading.
     */
    fun refreshList(isShowSkeleton: Boolean = false) {
        if (isShowSkeleton) {
            binding.mSkeletonView.showSkeleton()
        } else {
            EmptyStateHelper.hide(binding.mEmptyView)
        }
        refreshLayout?.isVisible = true
        viewModel.queryCalendarList()
    }

    // Applies the remind state changed on the detail page to the matching list item
    private fun handleRemindResult(resultCode: Int, data: Intent?) {
        // Acts only on RESULT_OK with a string dataId extra. A missing isRemind extra counts as 0.
        if (resultCode == Activity.RESULT_OK && calendarAdapter != null && data != null) {
            val dataId = data.getStringExtra("dataId")
            if (dataId != null) {
                val isRemind = data.getIntExtra("isRemind", 0)
                val adapter = calendarAdapter!!
                // indexOfFirst gives -1 when no row matches, and getOrNull(-1) returns null, so no
                // row changes but the list is still redrawn.
                val index = adapter.data.indexOfFirst { it.dataId == dataId }
                adapter.data.getOrNull(index)?.setRemind(isRemind)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun createAdapter(): EconomyCalendarAdapter =
        EconomyCalendarAdapter()

    override fun onDestroyView() {
        // The adapter is detached and the view fields are cleared while the view is gone, so later
        // callbacks that check these fields return early.
        recyclerView?.adapter = null
        calendarAdapter = null
        dateTextView = null
        recyclerView = null
        refreshLayout = null
        super.onDestroyView()
    }
}
