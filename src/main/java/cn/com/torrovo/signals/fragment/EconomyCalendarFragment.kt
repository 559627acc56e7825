/*
 * Shows an economic calendar list in a two-column grid whose adapter position 0 is a header row
 * that opens a date picker, while later positions map to calendarList at position minus one. The
 * presenter fetches entries and calls back refreshCalendar to replace the list, or
 * refreshCalendarState after a remind toggle; tempPosition carries which entry was toggled between
 * the click and that callback. A picked date, a filter event from EventBus, pull-to-refresh and a
 * matching string event each set presenter query fields where needed and re-query. EventBus
 * registration in initParam is undone in onDestroy.
 */
package cn.com.torrovo.signals.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.DateUtils
import com.quavalor.vau.base.ui.widget.ScrollGridLayoutManager
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.signals.activity.EconomicCalendarActivity
import cn.com.torrovo.signals.activity.FiltersActivity
import cn.com.torrovo.home.adapter.CalendarAdapter
import cn.com.torrovo.home.bean.calendar.CalendarObjFinindex
import cn.com.torrovo.home.event.CalendarFiltersEvent
import cn.com.torrovo.home.model.CalendarModel
import cn.com.torrovo.home.presenter.CalendarContract
import cn.com.torrovo.home.presenter.CalendarPresenter
import cn.com.torrovo.page.user.login.LoginActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus

class EconomyCalendarFragment : BaseFrameFragment<CalendarPresenter, CalendarModel>(), CalendarContract.View {


    var calendarAdapter: CalendarAdapter? = null

    private var headerView: View? = null
    /**
     * Index into calendarList (adapter position minus one) of the entry whose remind flag was last
     * toggled; refreshCalendarState applies its result to whatever index is stored here when the
     * callback arrives.
     */
    private var tempPosition = 0
    /**
     * Both filter values start as "all" and are sent to FiltersActivity until a
     * CalendarFiltersEvent replaces them.
     */
    private var selectedCountry: String = "all"
    private var selectedPriority: String = "all"

    /**
     * Handed to the adapter at construction and afterwards only cleared and refilled in place,
     * never reassigned.
     */
    private val calendarList = arrayListOf<CalendarObjFinindex>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

    override fun initView() {
        super.initView()
        headerView = View.inflate(context, R.layout.header_recycler_calendar, null)
        calendarAdapter = CalendarAdapter(context, calendarList, true)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)?.layoutManager =
            ScrollGridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        requireView().findViewById<MyRecyclerView>(R.id.mRecyclerView)?.adapter = calendarAdapter
    }

    override fun initData() {
        super.initData()
        // Today's date is put into the header before the first query, so the picker later opens on
        // it.
        val dateStr = DateUtils.getDateFormatEN(Date(System.currentTimeMillis()))
        val weekDayStr = DateUtils.getWeekDayFormatEN(Date(System.currentTimeMillis()))
        val calendar = Calendar.getInstance()
        setDateText(dateStr, weekDayStr, calendar)

        mPresenter.queryCalendarList()
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            mPresenter.queryCalendarList()
        }
        // There is no paging, so load-more just marks the list as complete and ends the animation
        // after 300 ms.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.setNoMoreData(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishLoadMore(300)
        }
        requireView().findViewById<TextView>(R.id.tvFilter).setOnClickListener(this)

        calendarAdapter?.setOnItemClickListener(object : CalendarAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                if (position == 0) {
                    showSelectDateDialog()
                } else {
                    val bundle = Bundle()
                    // Position 3 reads calendarList[2]; an out-of-range position gives null and
                    // the string "null" is sent as the id.
                    bundle.putString("calendar_id", "${calendarList.getOrNull(position - 1)?.dataId}")
                    openActivity(EconomicCalendarActivity::class.java, bundle)
                }
            }

            override fun onFollowClick(position: Int) {
                if (!DbManager.getInstance().isLogin) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                // Tapping the header gives -1, and getOrNull(-1) is null, so neither remind branch
                // runs; an index past the end returns before any lookup.
                tempPosition = position - 1
                if (tempPosition >= calendarList.size) {
                    return
                }
                // A remind value of 0 sets a reminder and 1 cancels it; any other value does
                // nothing, and a missing dataId is sent as 0.
                if (calendarList.getOrNull(tempPosition)?.isRemind() == 0) {
                    //设置提醒
                    mPresenter.setUpRemind(
                        DbManager.getInstance().userInfo.loginToken, calendarList.getOrNull(tempPosition)?.dataId ?: 0
                    )

                } else if (calendarList.getOrNull(tempPosition)?.isRemind() == 1) {
                    // 取消提醒
                    mPresenter.cancelRemind(
                        DbManager.getInstance().userInfo.loginToken, calendarList.getOrNull(tempPosition)?.dataId ?: 0
                    )
                }
            }
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvFilter -> {
                val bundle = Bundle()
                bundle.putString("SELECTED_COUNTRY", selectedCountry)
                bundle.putString("SELECTED_PRIORITY", selectedPriority)
                openActivity(FiltersActivity::class.java, bundle)
            }
        }
    }

    /**
     * A null result leaves the list empty; the refresh spinner is stopped in either case.
     */
    override fun refreshCalendar(finIndexs: MutableList<CalendarObjFinindex>?) {
        calendarList.clear()
        finIndexs?.let { calendarList.addAll(it) }
        calendarAdapter?.notifyDataSetChanged()
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)?.finishRefresh()
    }

    override fun refreshCalendarState(state: Int) {
        // An index no longer in the list, for example after a refresh shrank it, is silently
        // ignored.
        calendarList.getOrNull(tempPosition)?.setRemind(state)
        calendarAdapter?.notifyDataSetChanged()
    }

    private fun showSelectDateDialog() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The picker opens on the date currently shown in the header, not on today.
        val dateNow = getDateText()
        val year = dateNow.get(Calendar.YEAR)
        val month = dateNow.get(Calendar.MONTH)
        val day = dateNow.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(
            requireContext(), R.style.VFXDateDialogTheme, { _, year, month, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                val format = SimpleDateFormat("dd/MM/yyyy")
                val strTime = format.format(Date(calendar.timeInMillis))
                // The chosen date goes through an intermediate dd/MM/yyyy string and leaves as a
                // yyyy-MM-dd string for the presenter's query.
                mPresenter.queryDate = DateUtils.getStrTime(DateUtils.getTimeStr(strTime, "dd/MM/yyyy"), "yyyy-MM-dd")
                val dateStr = DateUtils.getDateFormatEN(Date(calendar.timeInMillis))
                val weekDayStr = DateUtils.getWeekDayFormatEN(Date(calendar.timeInMillis))
                setDateText(dateStr, weekDayStr, calendar)
                mPresenter.queryCalendarList()
            }, year, month, day
        ).show()
    }

    private fun setDateText(date: String, weekDay: String, calendar: Calendar) {
        calendarAdapter?.setDateText(date, weekDay, calendar)
        calendarAdapter?.notifyDataSetChanged()
    }

    private fun getDateText(): Calendar {
        // Throws if called before initView has created the adapter.
        return calendarAdapter!!.dateText
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRefresh(calendarFiltersEvent: CalendarFiltersEvent) {
        // startIndex becomes the importance filter as text and a null countryCodeStr becomes
        // "null"; the same values are kept so the filter screen reopens with them.
        mPresenter.importance = "${calendarFiltersEvent.startIndex}"
        mPresenter.areaCode = "${calendarFiltersEvent.countryCodeStr}"
        selectedPriority ="${calendarFiltersEvent.startIndex}"
        selectedCountry ="${calendarFiltersEvent.countryCodeStr}"
        mPresenter.queryCalendarList()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // Only this exact tag triggers a re-query; every other string posted on the bus is
        // ignored.
        if (tag == "calendar_change_home") {
            mPresenter.queryCalendarList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initParam, so the fragment stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

}
