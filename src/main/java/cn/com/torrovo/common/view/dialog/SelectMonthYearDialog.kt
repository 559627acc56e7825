/*
 * Bottom sheet with two pickers for choosing a month and year no earlier than the current month,
 * returned as a two-digit year and a zero-padded month. selectMonth and selectYear hold the
 * current choice and drive yearData and monthData, which rebuild the option lists. Each picker's
 * listener rebuilds the other picker's list only when its own choice crosses the current month or
 * the current year. Finish passes the choice to the listener set through setOnSelectListener; if
 * none is set, finishing only dismisses.
 */
package cn.com.torrovo.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import cn.com.torrovo.R
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.utils.StringToNumberUtil
import com.quavalor.vau.base.ui.widget.timeSelection.PickerView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Description: 选择年月弹框
 *
 */
class SelectMonthYearDialog(context: Context) : Dialog(context, R.style.commonDialog) {
    /**
     * Current choices as picker strings, the month as two digits; initView starts both at the
     * current month and year.
     */
    private var selectMonth: String? = null
    private var selectYear: String? = null
    /**
     * Backing lists handed to the pickers; monthData and yearData clear and refill them in place.
     */
    private var monthData = mutableListOf<String>()
    private var yearData = mutableListOf<String>()
    private var listener: OnSelectListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_month_year)
        initView()

        initListener()
    }

    /**
     * At open the month equals the current month, so yearData lists the current year and the next
     * nine, and monthData lists the current month through 12; index 0 of each list is therefore
     * the current month and year.
     */
    private fun initView() {
        val layoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.BOTTOM
        window!!.attributes = layoutParams
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        selectYear = DateUtils.getNowTime("yyyy")
        selectMonth = DateUtils.getNowTime("MM")
        yearData()
        monthData()
        findViewById<PickerView>(R.id.pvMonth).setData(monthData)
        findViewById<PickerView>(R.id.pvYear).setData(yearData)
        selectMonth = monthData.getOrNull(0) ?: ""
        selectYear = yearData.getOrNull(0) ?: ""
        findViewById<PickerView>(R.id.pvMonth).setSelected(0)
        findViewById<PickerView>(R.id.pvYear).setSelected(0)

    }

    /**
     * 设置监听
     */
    private fun initListener() {
        // isBefore and isAfter tell whether the old and new month are at or after the current
        // month. With current month 05, moving from 06 to 03 flips the flag, so the years are
        // rebuilt to start at next year, because that month in the current year is already past.
        // The year choice is kept if it is still listed; otherwise the first year is chosen.
        findViewById<PickerView>(R.id.pvMonth).setOnSelectListener { text, index ->
            val isBefore = StringToNumberUtil.StringToInt(selectMonth) >=
                    StringToNumberUtil.StringToInt(DateUtils.getNowTime("MM"))
            val isAfter = StringToNumberUtil.StringToInt(text) >=
                    StringToNumberUtil.StringToInt(DateUtils.getNowTime("MM"))
            selectMonth = text
            // the year range only changes when the month crosses the current month
            if (isBefore != isAfter) {
                yearData()
                findViewById<PickerView>(R.id.pvYear).setData(yearData)
                val yearIndex = yearData.indexOf(selectYear)
                if (yearIndex == -1) {
                    selectYear = yearData.getOrNull(0) ?: ""
                    findViewById<PickerView>(R.id.pvYear).setSelected(0)
                } else {
                    findViewById<PickerView>(R.id.pvYear).setSelected(yearIndex)
                }
            }
        }

        // isBefore.not() == isAfter is true exactly when the old and new year differ in being the
        // current year. Months are therefore rebuilt only on entering or leaving the current year,
        // and the month choice is kept if it is still listed.
        findViewById<PickerView>(R.id.pvYear).setOnSelectListener { text, index ->
            val isBefore = StringToNumberUtil.StringToInt(selectYear) ==
                    StringToNumberUtil.StringToInt(DateUtils.getNowTime("yyyy"))
            val isAfter = StringToNumberUtil.StringToInt(text) ==
                    StringToNumberUtil.StringToInt(DateUtils.getNowTime("yyyy"))
            selectYear = text
            if (isBefore.not() == isAfter) {
                monthData()
                findViewById<PickerView>(R.id.pvMonth).setData(monthData)
                val monthIndex = monthData.indexOf(selectMonth)
                if (monthIndex == -1) {
                    selectMonth = monthData.getOrNull(0) ?: ""
                    findViewById<PickerView>(R.id.pvMonth).setSelected(0)
                } else {
                    findViewById<PickerView>(R.id.pvMonth).setSelected(monthIndex)
                }
            }
        }

        // 完成
        findViewById<TextView>(R.id.tvFinish).setOnClickListener {
            // substring(2) drops the first two characters, so a four-digit year is passed as its
            // last two digits.
            listener?.onSelect(selectYear?.substring(2), selectMonth)
            dismiss()
        }
    }

    /**
     * 年数据
     */
    fun yearData() {
        yearData.clear()
        val nowYear = StringToNumberUtil.StringToInt(DateUtils.getNowTime("yyyy"))
        val isBefore = StringToNumberUtil.StringToInt(selectMonth) >=
                StringToNumberUtil.StringToInt(DateUtils.getNowTime("MM"))
        // When the chosen month is already past in the current year, the current year is left out:
        // years start at next year, with 11 entries instead of 10.
        val start = if (isBefore) nowYear else nowYear + 1
        val count = if (isBefore) 10 else 11
        // Observable.range emits synchronously on the calling thread here, so yearData is filled
        // before this method returns.
        Observable.range(start, count)
            .subscribe(object : BaseObserver<Int>() {
                override fun onHandleSubscribe(d: Disposable) {
                }

                override fun onNext(i: Int) {
                    yearData.add(i.toString())
                }

                override fun onComplete() {
                    super.onComplete()
                    disposable.dispose()
                }
            })

    }

    /**
     * 月数据
     */
    fun monthData() {
        monthData.clear()
        val nowYear = StringToNumberUtil.StringToInt(DateUtils.getNowTime("yyyy"))
        val isEquals = StringToNumberUtil.StringToInt(selectYear) == nowYear
        // For the current year the months run from the current month to 12; current month 05 gives
        // start 5 and count 8, which is 05 through 12. Any other year gives all 12 months.
        val start =
            if (isEquals) StringToNumberUtil.StringToInt(DateUtils.getNowTime("MM")) else 1
        val count =
            if (isEquals) 13 - StringToNumberUtil.StringToInt(DateUtils.getNowTime("MM")) else 12
        Observable.range(start, count)
            .subscribe(object : BaseObserver<Int>() {
                override fun onHandleSubscribe(d: Disposable) {
                }

                override fun onNext(i: Int) {
                    // Months below 10 get a leading zero to match the MM format used for
                    // selectMonth.
                    monthData.add(if (i < 10) "0$i" else i.toString())
                }

                override fun onComplete() {
                    super.onComplete()
                    disposable.dispose()
                }
            })
    }

    /**
     * 设置监听
     */
    fun setOnSelectListener(listener: OnSelectListener): SelectMonthYearDialog {
        this.listener = listener
        return this
    }

    interface OnSelectListener {
        fun onSelect(selectYear: String?, selectMonth: String?)
    }
}
