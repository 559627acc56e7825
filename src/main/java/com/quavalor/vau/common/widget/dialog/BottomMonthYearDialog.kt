/*
 * Shows a bottom sheet with two pickers that choose a month and a year. It reports the choice as a
 * shortened year and a two-digit month. Each list depends on the other picker's value: yearData
 * drops the current year when the selected month is earlier than the current month, and monthData
 * uses a different range for the current year than for other years. init fills both lists, and
 * setContentView hands them to the pickers and selects the first entries before attaching the
 * listeners. Those listeners rebuild the other list whenever a pick crosses that boundary.
 */
package com.quavalor.vau.common.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.widget.timeSelection.PickerViewNew
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogBottomMonthYearBinding
import cn.com.torrovo.common.base.rx.BaseObserver
import unnamed.DateUtils
import unnamed.RangeSource
import unnamed.SubscriptionHandle
import kotlin.Function3
import unnamed.parseIntOrDefault

/**
 * - 功能描述：选择 年/月 的底部弹框
 *
 */
@SuppressLint("ViewConstructor")
class BottomMonthYearDialog(
    context: Context,
    private val resultCallback: Function3<BottomMonthYearDialog, String?, String?, Unit>? = null,
    onCreateListener: ((BottomMonthYearDialog) -> Unit)? = null,
    onDismissListener: (() -> Unit)? = null
) : BottomDialog<DialogBottomMonthYearBinding>(
    context,
    DialogBottomMonthYearBinding::inflate,
    null,
    onCreateListener = onCreateListener,
    onDismissListener = onDismissListener
) {

    /**
     * These lists are rebuilt in place by monthData and yearData and passed to the pickers again
     * after each rebuild. Month entries are zero-padded to match the "MM" text, so indexOf can
     * find selectedMonth in them.
     */
    val monthList = mutableListOf<String>()
    val yearList = mutableListOf<String>()

    /**
     * Looked up lazily, so the lookup happens on first use in setContentView, once the content
     * binding exists.
     */
    private val pvMonthPicker by lazy { mContentBinding.root.findViewById<PickerViewNew>(R.id.pvMonth) }

    private val pvYearPicker by lazy { mContentBinding.root.findViewById<PickerViewNew>(R.id.pvYear) }


    /** 当前选中的 年份 */
    private var selectedYear = DateUtils.formatCurrentTime("yyyy")

    /** 当前选中的 月份 */
    private var selectedMonth = DateUtils.formatCurrentTime("MM")

    /**
     * Order matters: yearData reads selectedMonth, which is still the current month here, so the
     * current year is kept. monthData then sees the current year in selectedYear.
     */
    init {
        yearData()
        monthData()
    }

    /**
     * 初始化点击监听事件
     *
     */
    private fun initListener() {
        // Years are rebuilt only when the pick moves across the current month. E.g. in May, going
        // from 06 to 03 gives 06>=05 true but 03>=05 false, so the current year must now be
        // dropped.
        pvMonthPicker.setOnSelectListener { text, position ->
            val isStartSelected = selectedMonth.parseIntOrDefault() >= DateUtils.formatCurrentTime("MM").parseIntOrDefault()
            val isEndSelected = text.parseIntOrDefault() >= DateUtils.formatCurrentTime("MM").parseIntOrDefault()
            selectedMonth = text
            if (isStartSelected != isEndSelected) {
                yearData()
                pvYearPicker.setData(yearList)
                // If the previously chosen year is no longer in the new list, fall back to the
                // first entry and keep selectedYear in step with the picker.
                val selectedIndex = yearList.indexOf(selectedYear)
                if (selectedIndex == -1) {
                    selectedYear = yearList.getOrNull(0) ?: ""
                    pvYearPicker.setSelected(0)
                } else {
                    pvYearPicker.setSelected(selectedIndex)
                }
            }
        }
        pvYearPicker.setOnSelectListener { text, position ->
            val isStartSelected = selectedYear.parseIntOrDefault() == DateUtils.formatCurrentTime("yyyy").parseIntOrDefault()
            val isEndSelected = text.parseIntOrDefault() == DateUtils.formatCurrentTime("yyyy").parseIntOrDefault()
            selectedYear = text
            if (isStartSelected != isEndSelected) {
                monthData()
                pvMonthPicker.setData(monthList)
                // E.g. in May with 03 selected, switching to the current year can leave 03 out of
                // the list, so both the picker and selectedMonth fall back to the first entry.
                val selectedIndex = monthList.indexOf(selectedMonth)
                if (selectedIndex == -1) {
                    selectedMonth = monthList.getOrNull(0) ?: ""
                    pvMonthPicker.setSelected(0)
                } else {
                    pvMonthPicker.setSelected(selectedIndex)
                }
            }
        }

        // 点击完成按钮
        mContentBinding.btFinish.setOnClickListener {
            // The year is passed from its third character on, so a four-digit year arrives as two
            // digits. The month is passed as its two-digit text.
            resultCallback?.invoke(this, selectedYear?.substring(2), selectedMonth)
            dismiss()
        }

    }

    /**
     * 获取月份数据
     *
     */
    fun monthData() {
        // Cleared first, so each call replaces the list instead of appending to it.
        monthList.clear()
        val isSelectedYear = selectedYear.parseIntOrDefault() == DateUtils.formatCurrentTime("yyyy").parseIntOrDefault()
        if (isSelectedYear) {
            val start = DateUtils.formatCurrentTime("MM").parseIntOrDefault()
            // Both arguments come from the current month; e.g. in May this calls range(5, 8).
            val end = 13 - DateUtils.formatCurrentTime("MM").parseIntOrDefault()
            RangeSource.range(start, end).subscribe(object : BaseObserver<Int>() {
                override fun onSubscribe(handle: SubscriptionHandle) {

                }

                override fun onNext(next: Int) {
                    // Single digits are padded, e.g. 3 becomes "03", so entries compare equal to
                    // the "MM" text kept in selectedMonth.
                    monthList.add(if (next < 10) "0$next" else "$next")
                }

                override fun onComplete() {
                    super.onComplete()
                    disposable.dispose()
                }
            })
        } else {
            RangeSource.range(1, 12).subscribe(object : BaseObserver<Int>() {
                override fun onSubscribe(handle: SubscriptionHandle) {

                }

                override fun onNext(next: Int) {
                    monthList.add(if (next < 10) "0$next" else "$next")
                }

                override fun onComplete() {
                    super.onComplete()
                    disposable.dispose()
                }
            })
        }
    }

    /**
     * This runs after init has filled both lists. In the default state the first entries are the
     * current year and the first month entry for it.
     */
    override fun setContentView() {
        super.setContentView()
        pvMonthPicker.setData(monthList)
        pvYearPicker.setData(yearList)

        selectedMonth = monthList.getOrNull(0) ?: ""
        selectedYear = yearList.getOrNull(0) ?: ""

        pvMonthPicker.setSelected(0)
        pvYearPicker.setSelected(0)

        // Listeners are attached only after both pickers have their data and an initial selection.
        initListener()
    }

    /**
     * 获取年份
     *
     */
    fun yearData() {
        yearList.clear()
        val selectedTime = DateUtils.formatCurrentTime("yyyy").parseIntOrDefault()

        // True when the selected month comes earlier in the calendar than the current month, in
        // which case the current year is skipped.
        val isNeedExceptCurrYear = selectedMonth.parseIntOrDefault() < DateUtils.formatCurrentTime("MM").parseIntOrDefault()

        // Skipping the current year moves both arguments up by one: with current year Y, the call
        // becomes range(Y + 1, 11) instead of range(Y, 10).
        val start = if (isNeedExceptCurrYear) selectedTime + 1 else selectedTime
        val end = 10 + if (isNeedExceptCurrYear) 1 else 0

        RangeSource.range(start, end).subscribe(object : BaseObserver<Int>() {
            override fun onSubscribe(handle: SubscriptionHandle) {

            }

            override fun onNext(next: Int) {
                yearList.add("$next")
            }

            override fun onComplete() {
                super.onComplete()
                disposable.dispose()
            }
        })
    }
}
