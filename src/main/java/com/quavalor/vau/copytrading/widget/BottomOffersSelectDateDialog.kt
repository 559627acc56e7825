/*
 * Shows a bottom-sheet date picker that only accepts days from tomorrow onward and hands the
 * chosen day back as a dd/MM/yyyy string. setContentView starts the picker on tomorrow and stores
 * the same day in selectedDate. The picker listener, the reset button and the confirm button all
 * read or write that one field. A caller registers onConfirmListener before confirm is tapped;
 * confirm passes selectedDate to it and then dismisses the dialog.
 */
package com.quavalor.vau.copytrading.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.copytrading.databinding.DialogBottomOffersSelectDateBinding
import com.quavalor.vau.language.R
import java.util.Calendar
import java.util.Date
import unnamed.DateUtils
import unnamed.SingleButtonDialog
import unnamed.nullToDefault
import unnamed.setDebouncedClickListener

@SuppressLint("ViewConstructor")
class BottomOffersSelectDateDialog(context: Context, val title: String) :
    BottomDialog<DialogBottomOffersSelectDateBinding>(
        context, DialogBottomOffersSelectDateBinding::inflate, title = title
    )  {

    /**
     * Holds the day that confirm delivers, always written in dd/MM/yyyy form once setContentView
     * has run.
     */
    private var selectedDate: String = ""

    // 监听回调
    private var confirmListener: (date: String) -> Unit = {
        // 默认实现
    }

    fun onConfirmListener(listener: (date: String) -> Unit) {
        confirmListener = listener
    }

    /**
     * Returns the current moment plus one calendar day with the time of day kept, so callers that
     * compare days must strip the time themselves.
     */
    private fun getTomorrowDate(): Date {
        val tomorrow = Calendar.getInstance()
        tomorrow.add(Calendar.DAY_OF_YEAR, 1)
        return tomorrow.time
    }

    /**
     * Compares whole days only, because both values are cut to midnight in the default time zone
     * before before() runs; e.g. today 23:59 against tomorrow 00:01 gives true, while tomorrow
     * 18:00 against tomorrow 09:00 gives false. A null date1 counts as earlier, so a string that
     * fails to parse falls back to tomorrow.
     */
    private fun isDateBefore(date1: Date?, date2: Date): Boolean {
        if (date1 == null) return true
        val cal1 = Calendar.getInstance()
        cal1.time = date1
        val cal2 = Calendar.getInstance()
        cal2.time = date2
        // 使用 Calendar 重置时间部分，只比较日期
        cal1.set(Calendar.HOUR_OF_DAY, 0)
        cal1.set(Calendar.MINUTE, 0)
        cal1.set(Calendar.SECOND, 0)
        cal1.set(Calendar.MILLISECOND, 0)
        cal2.set(Calendar.HOUR_OF_DAY, 0)
        cal2.set(Calendar.MINUTE, 0)
        cal2.set(Calendar.SECOND, 0)
        cal2.set(Calendar.MILLISECOND, 0)
        return cal1.before(cal2)
    }

    override fun setContentView() {
        // The picker takes yyyy-MM-dd while selectedDate keeps dd/MM/yyyy. tomorrowDate is
        // computed once here and reused by the reset paths, so it stays fixed while the dialog is
        // open.
        val tomorrowDate = DateUtils.formatDate(getTomorrowDate(), "yyyy-MM-dd").nullToDefault()
        mContentBinding.timeSelectionYmd.setCurrentDateStr(tomorrowDate)
        selectedDate = DateUtils.formatDate(getTomorrowDate(), "dd/MM/yyyy").nullToDefault()
        mContentBinding.timeSelectionYmd.setOnDateSelectedListener { year, month, dayOfMonth ->
            // 将月份和日期转换为两位数格式
            val formattedMonth = if (month < 10) "0$month" else "$month"
            val formattedDay = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"

            // 构造日期字符串
            val selectedDateStr = "$year-$formattedMonth-$formattedDay"

            // 解析选定日期
            val selectedDate = DateUtils.parseDate(selectedDateStr, "yyyy-MM-dd")

            // 检查选定日期是否早于明天的日期
            val tomorrow = getTomorrowDate()
            // Today or any earlier day snaps the picker back to tomorrow and stores tomorrow. A
            // later day is stored from the padded parts in dd/MM/yyyy order.
            if (isDateBefore(selectedDate, tomorrow)) {
                // 如果选定日期早于明天，重置为明天
                mContentBinding.timeSelectionYmd.setCurrentDateStr(tomorrowDate)
                this.selectedDate = DateUtils.formatDate(getTomorrowDate(), "dd/MM/yyyy").nullToDefault()
            } else {
                // 否则，正常格式化并保存
                this.selectedDate = "$formattedDay/$formattedMonth/$year"
            }
        }
        // Puts the picker and selectedDate back on tomorrow together, so the two stay in step.
        mContentBinding.btnReset.setDebouncedClickListener {
            mContentBinding.timeSelectionYmd.setCurrentDateStr(tomorrowDate)
            selectedDate = DateUtils.formatDate(getTomorrowDate(), "dd/MM/yyyy").nullToDefault()
        }

        mContentBinding.btnConfirm.setDebouncedClickListener {
            // 监听回调
            confirmListener(selectedDate)
            dismissDialog()
        }

    }

    /**
     * Supplies this dialog to SingleButtonDialog's build flow with a localized title. build()
     * narrows the result so callers can reach onConfirmListener directly.
     */
    class BottomOffersSelectDateDialogBuilder(activity: Activity) : SingleButtonDialog(activity) {
        override fun createDialog(context: Context): BottomDialog<*> {
            return BottomOffersSelectDateDialog(context, context.getString(R.string.select_date))
        }

        override fun build(): BottomOffersSelectDateDialog {
            return super.build() as BottomOffersSelectDateDialog
        }

    }

    companion object
}
