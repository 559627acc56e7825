/*
 * Bottom dialog with a month wheel and a year wheel. The option lists depend on each other,
 * relative to a reference month and year from DateFormatHelper. onCreateContent loads both wheels
 * and selects their first entries. A selection on one wheel may rebuild the other wheel's list
 * through loadMonths or loadYears. That wheel keeps its selection when it is still offered and
 * otherwise falls back to its first entry. Confirm passes the year text from its third character
 * on, plus the month string, to confirmListener, then calls o().
 */
package cn.com.torrovo.widget.dialog

import android.annotation.SuppressLint
import android.view.View

import cn.com.torrovo.widget.dialog.base.BottomDialog

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import unnamed.ApiObserver
import unnamed.DateFormatHelper
import io.reactivex.disposables.Disposable
import com.quavalor.vau.common.databinding.DialogBottomMonthYearBinding
import unnamed.IntRangeObservable
import unnamed.toIntCatching

/**
 * 年月份底部弹窗
 */
@SuppressLint("ViewConstructor")
class BottomMonthYearDialog protected constructor() : BottomDialog<DialogBottomMonthYearBinding>(
    null, null, null, null, null, 0, 0, 0, 0, 0
) {
    private lateinit var months: MutableList<String>
    private lateinit var years: MutableList<String>
    /**
     * Both hold the strings shown on the wheels, and they are empty when the matching list was
     * empty at setup.
     */
    var selectedMonth: String? = null
    var selectedYear: String? = null
    var confirmListener: ((BottomMonthYearDialog, String?, String?) -> Unit)? = null

    companion object {
        private fun onMonthSelected(d: BottomMonthYearDialog, data: String, i: Int) {
            val lastSelectedMonth = d.selectedMonth.toIntCatching()
            val compareTo = DateFormatHelper.format("MM").toIntCatching()
            val currentSelectedMonth = data.toIntCatching()
            // Despite their names, both flags test whether a month is at or after the reference
            // month. The year list is rebuilt only when the old and new months fall on different
            // sides of it.
            val isCurrentEqualsToDefaultMonth = lastSelectedMonth >= compareTo
            val isSelectedEqualsToCurrentMonth = currentSelectedMonth >= compareTo
            // Stored before loadYears runs, because loadYears reads selectedMonth to choose its
            // starting year.
            d.selectedMonth = data
            if (isCurrentEqualsToDefaultMonth != isSelectedEqualsToCurrentMonth) {
                d.loadYears()
                d.mContentBinding.yearWheel.setData(d.years)
                var index = d.years.indexOf(d.selectedYear)
                // If the previously chosen year is not in the rebuilt list, the first year becomes
                // the selection.
                if (index == -1) {
                    d.selectedYear = d.years.getOrNull(0).orEmpty()
                    index = 0
                }
                d.mContentBinding.yearWheel.setSelected(index)
            }
        }

        fun onConfirmClick(dialog: BottomMonthYearDialog, view: View?) {
            // A four-character year string arrives as its last two characters; the month is passed
            // unchanged.
            dialog.confirmListener?.invoke(
                dialog,
                dialog.selectedYear?.substring(2),
                dialog.selectedMonth
            )
            dialog.o()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun onYearSelected(d: BottomMonthYearDialog, data: String, i: Int) {
            val lastSelectedYear = d.selectedYear.toIntCatching()
            val compareTo = DateFormatHelper.format("yyyy").toIntCatching()
            val currentSelectedYear = data.toIntCatching()
            // Here the test is equality with the reference year, so the month list is rebuilt only
            // when the selection moves onto or off that year.
            val isCurrentEqualsToDefaultYear = lastSelectedYear == compareTo
            val isSelectedEqualsToCurrentYear = currentSelectedYear == compareTo
            // Set first, because loadMonths reads selectedYear.
            d.selectedYear = data
            if (isCurrentEqualsToDefaultYear != isSelectedEqualsToCurrentYear) {
                d.loadMonths()
                d.mContentBinding.monthWheel.setData(d.months)
                var index = d.months.indexOf(d.selectedMonth)
                if (index == -1) {
                    d.selectedMonth = d.months.getOrNull(0).orEmpty()
                    index = 0
                }
                d.mContentBinding.monthWheel.setSelected(index)
            }
        }
    }

    private fun bindListeners() {
        mContentBinding.apply {
            monthWheel.setOnSelectListener { d, i -> onMonthSelected(this@BottomMonthYearDialog, d, i) }
            yearWheel.setOnSelectListener { d, i -> onYearSelected(this@BottomMonthYearDialog, d, i) }
            confirmButton.setOnClickListener { v -> onConfirmClick(this@BottomMonthYearDialog, v) }
        }
    }

    override fun onCreateContent() {
        super.onCreateContent()
        mContentBinding.monthWheel.setData(months)
        mContentBinding.yearWheel.setData(years)
        // orEmpty gives an empty string when a list has no entries.
        selectedMonth = months.getOrNull(0).orEmpty()
        selectedYear = years.getOrNull(0).orEmpty()
        mContentBinding.monthWheel.setSelected(0)
        mContentBinding.yearWheel.setSelected(0)
        // Listeners are attached only after the initial data and selection are in place.
        bindListeners()
    }

    fun loadMonths() {
        months.clear()
        // Only the reference year limits which months are listed.
        val yearShouldCheck =
            selectedYear.toIntCatching() == DateFormatHelper.format("yyyy").toIntCatching()
        // For the reference year, the arguments are the reference month and 13 minus it, for
        // example 5 and 8 for month 5. Any other year passes 1 and 12.
        IntRangeObservable.range(
            if (yearShouldCheck) DateFormatHelper.format("MM").toIntCatching() else 1,
            if (yearShouldCheck) 13 - DateFormatHelper.format("MM").toIntCatching() else 12
        ).subscribe(object : ApiObserver<Int>() {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(month: Int) {
                // Pads single digits, so 3 becomes "03" while 11 stays "11".
                months.add(if (month < 10) "0" + month else month.toString())
            }

            override fun onComplete() {
                super.onComplete()
                // The observer disposes its own subscription once the range completes.
                disposable().dispose()
            }
        })
    }

    fun loadYears() {
        years.clear()
        val defaultYear = DateFormatHelper.format("yyyy").toIntCatching()
        // When the selected month is at or after the reference month, the range starts at the
        // reference year with 10 as the second argument. Otherwise it starts at the following year
        // with 11.
        val monthShouldCheck =
            selectedMonth.toIntCatching() >= DateFormatHelper.format("MM").toIntCatching()
        IntRangeObservable.range(
            if (monthShouldCheck) defaultYear else defaultYear + 1,
            if (monthShouldCheck) 10 else 11
        ).subscribe(object : ApiObserver<Int>() {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(year: Int) {
                years.add(year.toString())
            }

            override fun onComplete() {
                super.onComplete()
                disposable().dispose()
            }
        })
    }
}
