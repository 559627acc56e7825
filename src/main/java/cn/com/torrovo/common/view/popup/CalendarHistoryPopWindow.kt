package cn.com.torrovo.common.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.CalendarUtil
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil
import cn.com.torrovo.ui.common.CalendarPopData
import cn.com.torrovo.ui.common.DateEntity
import cn.com.torrovo.ui.common.LikeDate
import cn.com.torrovo.util.fill0
import cn.com.torrovo.util.getScreenWidth

import java.util.Calendar
import java.util.Date

/**
 * Inflating with a null root is intentional here: the popup's content has no parent view group, so
 * the lint warning is silenced for the whole class.
 */
@SuppressLint("InflateParams")
class CalendarHistoryPopWindow(val context: Context) : PopupWindow() {

    /**
     * Inflated once in init and reused for every findViewById lookup; each view update below goes
     * through it.
     */
    private var popView: View? = null
    /**
     * Created in initView on dataList, so every change to a cell's type becomes visible only after
     * a notifyDataSetChanged call on it.
     */
    private var adapter: PopHistoryOrderCalendarRcyAdapter? = null
    /**
     * The selection is two coordinates per endpoint: the month index in dataList and the cell
     * index inside that month's dateList. A value of -1 means that endpoint is not chosen.
     */
    private var startPosition = 0
    private var startItemPosition = 0
    private var endPosition = 0
    private var endItemPosition = 0
    /**
     * Holds one CalendarPopData per displayed month, oldest first and the current month last. Its
     * order is the adapter position the click listener reports.
     */
    private val dataList by lazy {
        ArrayList<CalendarPopData>()
    }

    private var mOnPopClickListener: OnPopClickListener? = null

    init {
        popView = LayoutInflater.from(context).inflate(R.layout.pop_calendar_order_history, null)
        initParam()
        initView()
        initListener()

        // These run after initListener, but the listener only reads them on a click, which cannot
        // happen during construction, so the popup always starts with nothing selected.
        startPosition = -1
        startItemPosition = -1
        endPosition = -1
        endItemPosition = -1
    }

    private fun initParam() {
        contentView = popView
        // The popup takes the full screen width and the parent's height. Focusable lets it take
        // key events such as back, which dismisses a PopupWindow.
        width = getScreenWidth()
        height = LayoutParams.MATCH_PARENT
        isFocusable = true
        animationStyle = R.style.popupAnimStyleBottom
        // The data is filled here, before initView hands dataList to the adapter, so the first
        // layout already has every month.
        initDateData()
    }

    private fun initDateData() {
        dataList.clear()

        val dateToday = DateUtil.longTimeToString(System.currentTimeMillis(), "dd/MM/yyyy")
        // The upper bound of the range query is the end of today.
        val dateStrEnd = "$dateToday 24:00:00"

        // The LikeDate returned for offset -12 marks the oldest edge of the history. Its day,
        // month and year also build the query's lower bound on the next lines.
        val twoMonthsAgoDate = CalendarUtil.getInstance().getMonthDiffBefore(dateToday, -12)
        val dStr = String.format("%02d", twoMonthsAgoDate.day)
        val mStr = String.format("%02d", twoMonthsAgoDate.mon)
        val dateStr = "$dStr/$mStr/${twoMonthsAgoDate.year} 00:00:00"

        val tMonthLastDay = CalendarUtil.getInstance()
            .getMonthLastDay(twoMonthsAgoDate.year, twoMonthsAgoDate.mon)

        // This has to run after dateStr is built because it increments the bean's day field. Its
        // partial month is added before the loop, so it becomes the first entry of dataList.
        initTwoMonthsAgoDate(twoMonthsAgoDate, tMonthLastDay)

        // One range query serves the eleven full months below. Only the first ten characters of
        // each record's date are kept and compared with the dd/MM/yyyy strings built for each day.
        val dealLogList = DbManager.getInstance().getDealLogListByStartAndEndDate(dateStr, dateStrEnd)
        val dateList = dealLogList.map {
            it.date.substring(0,10)
        }.distinct().filter {
            it.isNotEmpty()
        }
        var lastMonthLastDay = CalendarUtil.getInstance()
            .getMonthLastDay(twoMonthsAgoDate.year, twoMonthsAgoDate.mon)

        // This covers offsets -11 to -1, the eleven full months between the oldest partial month
        // and the current one. The month for offset -1 also supplies lastMonthLastDay for the
        // current month's padding.
        for (i in (-11..-1)) {
            val likeDate = CalendarUtil.getInstance().getMonthDiffBefore(dateToday, i)
            val monthLastDay =
                CalendarUtil.getInstance().getMonthLastDay(likeDate.year, likeDate.mon)

            if (i == -1) {
                lastMonthLastDay = CalendarUtil.getInstance().getMonthLastDay(likeDate.year, likeDate.mon)
            }

            //creat week date
            val weeksData: ArrayList<DateEntity> = getWeekList()
            val fromDateStr = "01/" + likeDate.mon.fill0() + "/" + likeDate.year
            val firstDayOfWeek = CalendarUtil.getInstance().getDayOfWeek(fromDateStr, "dd/MM/yyyy")
            if (firstDayOfWeek != Calendar.SUNDAY) {
                // This pads the first week with firstDayOfWeek - 1 type -1 cells labelled with
                // increasing numbers. For example, a month starting on Calendar.TUESDAY (3) with
                // tMonthLastDay 31 gets two cells, "30" and "31".
                var lDay = tMonthLastDay - firstDayOfWeek + 1 + 1
                for (n in 1..firstDayOfWeek - 1) {
                    weeksData.add(DateEntity(-1, lDay.toString()))
                    lDay++
                }
            }

            //> 1 && <=lastDay
            for (k in 1..monthLastDay) {
                val nDateStr = "${k.fill0()}" + "/" + "${likeDate.mon.fill0()}" + "/" + "${likeDate.year}"
                // Type 0 is a day with no record and type 1 is a day found in dateList. The
                // selection code later uses 2 for an endpoint and 3 for a day inside the range.
                var dataType = 0
                dateList.forEach {
                    if (nDateStr == it) {
                        dataType = 1
                    }
                }

                weeksData.add(DateEntity(dataType, "$k", nDateStr))
            }

            val lastDateStr = "${monthLastDay}/" + likeDate.mon.fill0() + "/" + likeDate.year
            val lastDayOfWeek = CalendarUtil.getInstance().getDayOfWeek(lastDateStr, "dd/MM/yyyy")
            // This fills the last week up to Calendar.SATURDAY (7) with cells numbered from 1. For
            // example, a month ending on THURSDAY (5) gets "1" and "2".
            if (lastDayOfWeek != Calendar.SATURDAY) {
                var fDay = 1
                for (n in lastDayOfWeek + 1..Calendar.SATURDAY) {
                    weeksData.add(DateEntity(-1, fDay.toString()))
                    fDay++
                }
            }

            dataList.add(
                CalendarPopData(
                    CalendarUtil.getInstance().getFormatYearMon(likeDate),
                    weeksData
                )
            )
        }

        // The current month is built apart from the loop because it stops at today. It has leading
        // padding but no trailing padding.
        val todayNum = CalendarUtil.getInstance().getCurrentMonthFirstDay() //当前月份
        val currentMonthFirstWeek = CalendarUtil.getInstance().getCurrentMonthFirstDayOfWeek() //当前月份第一天星期
        val weeksData: ArrayList<DateEntity> = getWeekList()
        if (currentMonthFirstWeek != Calendar.SUNDAY) {
            // This uses the same padding arithmetic as the loop, but is based on the previous
            // month's last day captured at offset -1.
            var lDay = lastMonthLastDay-currentMonthFirstWeek+1 + 1
            for (n in 1..currentMonthFirstWeek - 1) {
                weeksData.add(DateEntity(-1, lDay.toString()))
                lDay++
            }
        }

        val day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        for (k in 1..day) {
            val nDateStr = "${k.fill0()}" + "/" + "${todayNum.mon.fill0()}" + "/" + "${todayNum.year}"

            var type = 0
            // This runs one database query per elapsed day of the current month instead of using
            // the range result.
            val dealLogList = DbManager.getInstance().getDealLogList(nDateStr)
            if (dealLogList.size > 0) {
                type = 1
            }
            weeksData.add(DateEntity(type, "$k", nDateStr))
        }
        dataList.add(
            CalendarPopData(
                CalendarUtil.getInstance().getFormatYearMon(todayNum),
                weeksData
            )
        )
    }

    /**
     * This adds the remainder of the oldest month, from the day after the returned date up to that
     * month's last day. Nothing is added when that date is already the month's last day.
     */
    private fun initTwoMonthsAgoDate(twoDateBean: LikeDate, tLastDay: Int) {
        val twoDay = twoDateBean.day

        // 最后一天不需要重新天数
        if (twoDay == tLastDay) {
            return
        }

        // This changes the caller's object; the caller reads only year and mon from it afterwards.
        twoDateBean.day = twoDateBean.day + 1

        //creat week date
        val weeksData: ArrayList<DateEntity> = getWeekList()
        val firstDayOfWeek = CalendarUtil.getInstance().getDayOfWeek(twoDateBean.likeDate, "dd/MM/yyyy") + 1
        if (firstDayOfWeek != Calendar.SUNDAY) {
            for (i in 1..firstDayOfWeek - 1) {
                // The leading cells here are built with the text-only constructor, the same way as
                // the weekday headers, rather than as type -1 cells.
                weeksData.add(DateEntity(""))
            }
        }

        // Each day in this partial month gets its own query, exactly like the current month.
        for (k in twoDateBean.day..tLastDay) {
            val nDateStr = "${k.fill0()}" + "/" + "${twoDateBean.mon.fill0()}" + "/" + "${twoDateBean.year}"
            var dataType = 0
            val dealLogList = DbManager.getInstance().getDealLogList(nDateStr)
            if (dealLogList.size > 0) {
                dataType = 1
            }
            weeksData.add(DateEntity(dataType, "$k", nDateStr))
        }
        val lastDayOfWeek = CalendarUtil.getInstance().getDayOfWeek(
            tLastDay.toString() + "/" + twoDateBean.mon.fill0() + "/" + twoDateBean.year,
            "dd/MM/yyyy"
        )
        if (lastDayOfWeek != Calendar.SATURDAY) {
            var fDay = 1
            for (n in lastDayOfWeek + 1..Calendar.SATURDAY) {
                weeksData.add(DateEntity(-1, fDay.toString()))
                fDay++
            }
        }
        dataList.add(CalendarPopData(CalendarUtil.getInstance().getFormatYearMon(twoDateBean), weeksData))
    }

    /**
     * Each month's dateList starts with these seven header cells. Because of them, the
     * itemPosition values used by the selection code count the headers and padding, not just day
     * numbers.
     */
    private fun getWeekList(): ArrayList<DateEntity> {
        val weeksData: ArrayList<DateEntity> = ArrayList<DateEntity>()
        weeksData.add(DateEntity("MON"))
        weeksData.add(DateEntity("TUE"))
        weeksData.add(DateEntity("WED"))
        weeksData.add(DateEntity("THU"))
        weeksData.add(DateEntity("FRI"))
        weeksData.add(DateEntity("SAT"))
        weeksData.add(DateEntity("SUN"))
        return weeksData
    }

    private fun initView() {
        popView?.findViewById<TextView>(R.id.tvTitle)?.text =
            context?.resources?.getString(R.string.select_date)
        popView?.findViewById<TextView>(R.id.tvSelectDate)?.text =
            DateUtils.getDateFormatEN(Date(System.currentTimeMillis()))

        val mLayoutManager = LinearLayoutManager(context)
        // Stacking from the end anchors the list at its bottom, where the newest month sits.
        mLayoutManager.setStackFromEnd(true);
        popView?.findViewById<RecyclerView>(R.id.rcvCalendar)?.layoutManager = mLayoutManager
        adapter = PopHistoryOrderCalendarRcyAdapter(context, dataList)
        popView?.findViewById<RecyclerView>(R.id.rcvCalendar)?.adapter = adapter

        // This asks for the position at the end of the list, so the current month, added last, is
        // in view when the popup opens.
        popView?.findViewById<RecyclerView>(R.id.rcvCalendar)?.scrollToPosition(adapter?.itemCount ?: 0)
    }

    private fun initListener() {
        popView?.findViewById<ImageView>(R.id.ivLeft)?.setOnClickListener {
            dismiss()
        }
        // The click handler is a small state machine: no start selected, start only, or both
        // selected. Earlier positions compare by month index first and then by cell index.
        adapter?.setOnItemClickListener(object : PopHistoryOrderCalendarRcyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemPosition: Int) {
                when {
                    // no select
                    startPosition == -1 -> {
                        // The first tap always becomes the start date.
                        setStartDataPosition(position, itemPosition)
                    }

                    // select one
                    startPosition != -1 && endPosition == -1 -> {
                        // With only a start chosen, tapping the same cell does nothing. A tap
                        // earlier than the start clears the marks and moves the start there, and a
                        // later tap becomes the end date.
                        when {
                            position == startPosition -> {
                                when {
                                    // 一样
                                    itemPosition == startItemPosition -> {
                                        return
                                    }
                                    // 比上一个小
                                    itemPosition < startItemPosition -> {
                                        clearDataListType()
                                        setStartDataPosition(position, itemPosition)
                                        return
                                    }

                                    // 比上一个大
                                    itemPosition > startItemPosition -> {
                                        setEndDataPosition(position, itemPosition)
                                        return
                                    }
                                }
                            }
                            // 比上一个小
                            position < startPosition -> {
                                clearDataListType()
                                setStartDataPosition(position, itemPosition)
                                return
                            }
                            // 比上一个大
                            position > startPosition -> {
                                setEndDataPosition(position, itemPosition)
                                return
                            }
                        }

                        //如果前面两个条件都不满足一定大于或等于
                        if (position < startPosition) {
                            startPosition = position
                            startItemPosition = itemPosition
                            clearDataListType()
                            dataList?.getOrNull(position)?.dateList?.getOrNull(itemPosition)
                                ?.let {
                                    it.type = 2
                                }
                            adapter?.notifyDataSetChanged()
                            return
                        }
                        setEndDataPosition(position, itemPosition)
                    }
                    // reset
                    else -> {
                        // With both ends already chosen, any tap starts a new range. The old marks
                        // are cleared first so only the new start shows as type 2.
                        startPosition = position
                        startItemPosition = itemPosition
                        endPosition = -1
                        endItemPosition = -1
                        clearDataListType()
                        setStartDataPosition(position, itemPosition)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        })
        // The confirm view is shown only after an end is set. Missing cells fall back to empty
        // strings, and the popup closes after the callback.
        popView?.findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            mOnPopClickListener?.let {
                it.onConfirm(
                    dataList?.getOrNull(startPosition)?.dateList?.getOrNull(startItemPosition)?.likeDate
                        ?: "",
                    dataList?.getOrNull(endPosition)?.dateList?.getOrNull(endItemPosition)?.likeDate
                        ?: ""
                )
            }
            dismiss()
        }
    }

    /**
     * This marks the tapped cell as type 2 and hides confirm until an end exists. It highlights
     * the start label and resets the end label to the prompt text.
     */
    private fun setStartDataPosition(position: Int, itemPosition: Int) {
        startPosition = position
        startItemPosition = itemPosition
        dataList?.getOrNull(position)?.dateList?.getOrNull(itemPosition)?.let {
            it.type = 2
        }
        popView?.findViewById<TextView>(R.id.tvConfirm)?.visibility = View.GONE
        popView?.findViewById<TextView>(R.id.tvStartDate)?.setTextColor(
            AttrResourceUtil.getInstance().getColor(
                context,
                R.attr.colorCodeCheckText
            )
        )
        popView?.findViewById<TextView>(R.id.tvEndDate)?.setTextColor(
            AttrResourceUtil.getInstance().getColor(
                context,
                R.attr.colorBottomTextMain
            )
        )
        // The label shows the text before the first "/" of the cell's likeDate, followed by the
        // month's yearMonth. For example, "05/03/…" shows as "05" plus that month title.
        val split = dataList?.getOrNull(position)?.dateList?.getOrNull(itemPosition)?.let {
            it.likeDate?.split("/")
        }
        popView?.findViewById<TextView>(R.id.tvStartDate)
            ?.let {
                it.text =
                    (split?.get(0) ?: "") + " " + (dataList?.getOrNull(position)?.yearMonth ?: "")
            }
        popView?.findViewById<TextView>(R.id.tvEndDate)?.let {
            it.text = context.getString(R.string.select_date)
        }
        popView?.findViewById<TextView>(R.id.tvStartDate)
            ?.setTextAppearance(R.style.bold_semi_font)
        popView?.findViewById<TextView>(R.id.tvEndDate)
            ?.setTextAppearance(R.style.medium_font)
        adapter?.notifyDataSetChanged()
    }

    /**
     * This marks the end cell, then paints type 3 on every cell strictly between the start and end
     * coordinates. Only cells still at type 0 are changed, so days with records keep type 1.
     */
    private fun setEndDataPosition(position: Int, itemPosition: Int) {
        endPosition = position
        endItemPosition = itemPosition
        dataList?.getOrNull(position)?.dateList?.getOrNull(itemPosition)
            ?.let {
                it.type = 2
            }
        dataList.forEachIndexed { index, it ->
            if (index in (startPosition..endPosition)) {
                it.dateList.forEachIndexed { itemIndex, item ->
                    //同一个月
                    if (startPosition == endPosition) {
                        // When both ends are in the same month, only the cells between them are
                        // filled. For example, start 10 and end 15 turn cells 11 to 14 into type
                        // 3.
                        if (itemIndex in (startItemPosition + 1 until endItemPosition)) {
                            if (item.type == 0) {
                                item.type = 3
                            }
                        }
                    } else {
                        // Across months, the start month fills after the start cell, the end month
                        // fills before the end cell, and any month in between fills completely.
                        when (index) {
                            startPosition -> {
                                //开始月份：开始日期之后的日期
                                if (itemIndex > startItemPosition) {
                                    if (item.type == 0) {
                                        item.type = 3
                                    }
                                }
                            }
                            endPosition -> {
                                //结束月份：结束日期之前的日期
                                if (itemIndex < endItemPosition) {
                                    if (item.type == 0) {
                                        item.type = 3
                                    }
                                }
                            }
                            else -> {
                                if (item.type == 0) {
                                    item.type = 3
                                }
                            }
                        }
                    }
                }
            }
        }

        // The range is complete here, so confirm becomes available and the end label takes the
        // highlighted colour and bold style.
        popView?.findViewById<TextView>(R.id.tvConfirm)?.visibility = View.VISIBLE
        popView?.findViewById<TextView>(R.id.tvEndDate)?.setTextColor(
            AttrResourceUtil.getInstance().getColor(
                context,
                R.attr.colorCodeCheckText
            )
        )
        val split = dataList?.getOrNull(position)?.dateList?.getOrNull(itemPosition)?.let {
            it.likeDate?.split("/")
        }
        popView?.findViewById<TextView>(R.id.tvEndDate)
            ?.let {
                it.text =
                    (split?.get(0) ?: "") + " " + (dataList?.getOrNull(position)?.yearMonth ?: "")
            }
        popView?.findViewById<TextView>(R.id.tvEndDate)
            ?.setTextAppearance(R.style.bold_semi_font)
        adapter?.notifyDataSetChanged()
    }

    /**
     * This reverts only the selection types 2 and 3 to 0. Types -1 and 1 are left as they are.
     */
    private fun clearDataListType() {
        dataList.forEach {
            it?.dateList?.forEach {
                if (it.type == 2 || it.type == 3) {
                    it.type = 0
                }
            }
        }
    }

    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) {
        this.mOnPopClickListener = mOnPopClickListener
    }

    /**
     * This returns the popup to its empty selection state and resets both labels and the confirm
     * view. The month grid built at construction is kept and is not rebuilt.
     */
    fun resetViewAndData() {
        startPosition = -1
        startItemPosition = -1
        endPosition = -1
        endItemPosition = -1
        clearDataListType()

        popView?.findViewById<TextView>(R.id.tvEndDate)
            ?.setTextAppearance(R.style.medium_font)
        popView?.findViewById<TextView>(R.id.tvStartDate)
            ?.setTextAppearance(R.style.medium_font)
        popView?.findViewById<TextView>(R.id.tvStartDate)
            ?.let {
                it.text = context.getString(R.string.select_date)
            }
        popView?.findViewById<TextView>(R.id.tvEndDate)
            ?.let {
                it.text = context.getString(R.string.select_date)
            }
        popView?.findViewById<TextView>(R.id.tvConfirm)?.visibility = View.GONE
        adapter?.notifyDataSetChanged()
    }

    /**
     * Receives the likeDate strings of the start and end cells when confirm is tapped.
     */
    interface OnPopClickListener {
        fun onConfirm(dateStartStr: String, dateEndStr: String)
    }
}
