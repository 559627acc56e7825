/*
 * Builds a full-width calendar popup for three months: two months back, the previous month, and
 * the current month up to today. Each day is flagged by whether DbManager returns any deal logs
 * for it. initDateData fills dataList with one CalendarPopData per month, each holding a
 * seven-letter weekday header followed by padding cells and day cells, and PopCalendarRcyAdapter
 * renders that list. Selection lives in DateEntity.type: today starts selected, a tap moves the
 * selection, and Confirm reports the chosen dd/MM/yyyy string through OnPopClickListener only when
 * it differs from the last reported one.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.CalendarUtil
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil
import cn.com.torrovo.ui.common.CalendarPopData
import cn.com.torrovo.ui.common.DateEntity
import cn.com.torrovo.ui.common.LikeDate
import cn.com.torrovo.util.fill0
import cn.com.torrovo.util.getScreenWidth

import java.util.Calendar
import java.util.Date

/**
 * The popup is not focusable and its width comes from getScreenWidth rather than MATCH_PARENT.
 */
class CalendarPopWindow(val context: Context) :
    PopupWindow() {

    /**
     * Holds the months oldest first and is handed to the adapter by reference, so changing an
     * entry's type shows up after notifyDataSetChanged.
     */
    private val dataList by lazy { arrayListOf<CalendarPopData>() }
    private var popView: View? = null
    private var adapter: PopCalendarRcyAdapter? = null
    private var mOnPopClickListener: OnPopClickListener? = null
    /**
     * Holds the last confirmed date in dd/MM/yyyy form and becomes today's date once initDateData
     * runs, so confirming without moving the selection fires no callback.
     */
    private var selectDateStr:String ?= ""

    /**
     * initParam fills dataList before initView hands it to the adapter, and initListener must come
     * after initView because it attaches to that adapter.
     */
    init {
        popView = LayoutInflater.from(context).inflate(R.layout.pop_calendar_deal_log, null)
        initParam()
        initView()
        initListener()
    }

    private fun initParam() {
        contentView = popView
        width = getScreenWidth()
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isClippingEnabled = false
        isFocusable = false
        animationStyle = R.style.popupAnimStyleRight
        initDateData()
    }

    /**
     * Cell types used here: -1 is a padding day from a neighbouring month, 0 a day with no deal
     * logs, 1 a day with logs and 2 the selected day; cells built from a single string are weekday
     * labels or blanks. Each real day costs one database query.
     */
    private fun initDateData() {
        dataList.clear()

        //获取今天日期
        val todayDate = DateUtil.longTimeToString(System.currentTimeMillis(), "dd/MM/yyyy")
        //处理-2月数据
        val dataMonthBefore2: LikeDate = CalendarUtil.instance.getMonthDiffBefore(todayDate, -2)
        val totalDayMonth2 =
            CalendarUtil.instance.getMonthLastDay(dataMonthBefore2.year, dataMonthBefore2.mon)
        val dateList2 = getWeekList()
        val over7Month2 = CalendarUtil.instance
            .getDayOfWeek(dataMonthBefore2.likeDate, "dd/MM/yyyy")
        // getDayOfWeek is treated as 1 for the first (M) header column through 7 for the last, so
        // a first shown day on column 3 adds two blank cells to align it.
        if (over7Month2 != 1) {
            for (a in 1 until over7Month2) {
                dateList2.add(DateEntity(""))
            }
        }
        // This month starts from the day carried in dataMonthBefore2, not from the 1st, and runs
        // to the month's last day.
        for (i in dataMonthBefore2.day..totalDayMonth2) {
            //build 年月日
            val builder =
                StringBuilder().append(i.fill0()).append("/").append(dataMonthBefore2.mon.fill0())
                    .append("/").append(dataMonthBefore2.year)
            dateList2.add(
                DateEntity(
                    if (DbManager.getInstance().getDealLogList(builder.toString()).size > 0) 1 else 0,
                    "$i",
                    builder.toString()
                )
            )
        }

        val currentLastMonthDayOfWeek =

            CalendarUtil.instance.getDayOfWeek(
                StringBuilder().append(totalDayMonth2).append("/")
                    .append(dataMonthBefore2.mon.fill0())
                    .append("/").append(dataMonthBefore2.year).toString(),
                "dd/MM/yyyy"
            )

        // Trailing padding completes the last week row with the next month's days numbered from 1;
        // if the last day falls on column 5, cells "1" and "2" are added.
        if (currentLastMonthDayOfWeek != 7) {
            var inc = 1
            for (a in currentLastMonthDayOfWeek + 1 until 8) {
                dateList2.add(DateEntity(-1, "${inc++}"))
            }
        }
        dataList.add(
            CalendarPopData(
                CalendarUtil.instance.getFormatYearMon(dataMonthBefore2),
                dateList2
            )
        )

        //处理-1月数据
        val dataMonthBefore1: LikeDate = CalendarUtil.instance.getMonthDiffBefore(todayDate, -1)
        val totalDayMonth1 =
            CalendarUtil.instance.getMonthLastDay(dataMonthBefore1.year, dataMonthBefore1.mon)
        val dateList1 = getWeekList()
        val over7Month1 = CalendarUtil.instance
            .getDayOfWeek(
                "01/${dataMonthBefore1.mon.fill0()}/${dataMonthBefore1.year}",
                "dd/MM/yyyy"
            )
        //补全上个月所有日期
        if (over7Month1 != 1) {
            // Leading padding uses the end of the month two back. With a 30-day month and the 1st
            // on column 3, dayIncrease starts at 28 and the pre-increment yields cells 29 and 30.
            var dayIncrease = totalDayMonth2 - over7Month1 + 1
            for (a in 1 until over7Month1) {
                dateList1.add(DateEntity(-1, "${++dayIncrease}"))
            }
        }
        for (i in 1..totalDayMonth1) {
            //build 年月日
            val builder =
                StringBuilder().append(i.fill0()).append("/").append(dataMonthBefore1.mon.fill0())
                    .append("/").append(dataMonthBefore1.year)
            dateList1.add(
                DateEntity(
                    if (DbManager.getInstance().getDealLogList(builder.toString()).size > 0) 1 else 0,
                    "$i",
                    builder.toString()
                )
            )

        }
        val currentLastMonthDayOfWeek1 =

            CalendarUtil.instance.getDayOfWeek(
                StringBuilder().append(totalDayMonth1).append("/")
                    .append(dataMonthBefore1.mon.fill0())
                    .append("/").append(dataMonthBefore1.year).toString(),
                "dd/MM/yyyy"
            )

        if (currentLastMonthDayOfWeek1 != 7) {
            var inc = 1
            for (a in currentLastMonthDayOfWeek1 + 1 until 8) {
                dateList1.add(DateEntity(-1, "${inc++}"))
            }
        }
        dataList.add(
            CalendarPopData(
                CalendarUtil.instance.getFormatYearMon(dataMonthBefore1),
                dateList1
            )
        )

        //处理当前月数据
        val monthFullDate: LikeDate = CalendarUtil.instance.getCurrentMonthFirstDay()
        val currentFirstMonthDayOfWeek =
            CalendarUtil.instance.getCurrentMonthFirstDayOfWeek()
        val dateList = getWeekList()

        //补全上个月的日期
        if (currentFirstMonthDayOfWeek != 1) {
            // Same leading padding as above, taken from the end of the previous month's
            // totalDayMonth1.
            var dayIncrease = totalDayMonth1 - currentFirstMonthDayOfWeek + 1
            for (a in 1 until currentFirstMonthDayOfWeek) {
                dateList.add(DateEntity(-1, "${++dayIncrease}"))
            }
        }
        // Only days up to today are listed, so the current month gets no trailing padding.
        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        for (i in 1..day) {
            val builder =
                StringBuilder().append(i.fill0()).append("/").append(monthFullDate.mon.fill0())
                    .append("/").append(monthFullDate.year)
            dateList.add(
                DateEntity(
                    if (DbManager.getInstance().getDealLogList(builder.toString()).size > 0) 1 else 0,
                    "$i",
                    builder.toString()
                )
            )
        }
        // The loop always adds at least day 1, so last() is today's cell, which becomes the
        // initial selection.
        dateList.last().type = 2
        selectDateStr = dateList.last().likeDate
        dataList.add(
            CalendarPopData(
                CalendarUtil.instance.getFormatYearMon(monthFullDate),
                dateList
            )
        )
    }

    /**
     * Putting these seven cells at the start of each month's list keeps every later entry in
     * seven-column rows.
     */
    private fun getWeekList(): ArrayList<DateEntity> {
        val weekList = arrayListOf<DateEntity>()
        weekList.add(DateEntity("M"))
        weekList.add(DateEntity("T"))
        weekList.add(DateEntity("W"))
        weekList.add(DateEntity("T"))
        weekList.add(DateEntity("F"))
        weekList.add(DateEntity("S"))
        weekList.add(DateEntity("S"))
        return weekList
    }

    private fun initView() {
        popView?.findViewById<View>(R.id.mStatusBarView)
            ?.layoutParams =
            ConstraintLayout.LayoutParams(-1, ScreenUtil.getStatusHeight(context))

        popView?.findViewById<TextView>(R.id.tvTitle)?.text = context.resources.getString(R.string.journal)
        popView?.findViewById<TextView>(R.id.tvSelectDate)
            ?.text = DateUtils.getDateFormatEN(Date(System.currentTimeMillis()))
        popView?.findViewById<TextView>(R.id.tvSelectDate)?.text =
            DateUtils.getDateFormatEN(Date(System.currentTimeMillis()))

        val linearLayoutManager = LinearLayoutManager(context)
        // stackFromEnd together with the scroll to the item count keeps the current month, the
        // last entry, in view when the popup opens.
        linearLayoutManager.stackFromEnd = true
        popView?.findViewById<RecyclerView>(R.id.rcvCalendar)?.layoutManager =
            linearLayoutManager
        adapter = PopCalendarRcyAdapter(context, dataList)
        popView?.findViewById<RecyclerView>(R.id.rcvCalendar)?.adapter = adapter
        popView?.findViewById<RecyclerView>(R.id.rcvCalendar)
            ?.apply {
                scrollToPosition(adapter?.itemCount ?: 0)
            }
    }

    private fun initListener() {
        popView?.findViewById<ImageView>(R.id.ivLeft)
            ?.setOnClickListener {
                dismiss()
            }
        // position indexes the month in dataList, and itemPosition indexes the cell inside its
        // dateList, header cells included.
        adapter?.setOnItemClickListener(object : PopCalendarRcyAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, itemPosition: Int) {
                // Clears the previous selection by setting the first type-2 cell found to 1. The
                // labeled break then leaves both loops.
                loop@for (i in dataList) {
                    for (j in i.dateList) {
                        if (j.type == 2) {
                            j.type = 1
                            break@loop
                        }
                    }
                }
                // getOrNull returns null for out-of-range indices instead of throwing.
                val dateEntity = dataList.getOrNull(position)?.dateList?.getOrNull(itemPosition)
                dateEntity?.type = 2
                val splitDate = dateEntity?.likeDate?.split("/")
                // likeDate in dd/MM/yyyy is split and reordered into yyyy-MM-dd with a fixed time
                // so that dateStrToLong can parse it, and the result is formatted for the header
                // text.
                popView?.findViewById<TextView>(R.id.tvSelectDate)?.text =
                    DateUtils.getDateFormatEN(Date(DateUtil.dateStrToLong("${splitDate?.getOrNull(2)}-${splitDate?.getOrNull(1)}-${splitDate?.getOrNull(0)} 01:02:03").toLong()))
                adapter?.notifyDataSetChanged()
            }

        })
        // Finds the selected cell; if its date changed since the last confirm, it is stored and
        // reported. The popup closes either way, but with no selected cell nothing happens and it
        // stays open.
        popView?.findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            loop@for (i in dataList) {
                for (j in i.dateList) {
                    if (j.type == 2) {
                        if (j.likeDate != selectDateStr) {
                            selectDateStr = j.likeDate
                            mOnPopClickListener?.onConfirm(j.likeDate)
                        }
                        dismiss()
                        break@loop
                    }
                }
            }
        }
    }


    interface OnPopClickListener {
        fun onConfirm(dateStr: String)
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) {
        this.mOnPopClickListener = mOnPopClickListener
    }


}
