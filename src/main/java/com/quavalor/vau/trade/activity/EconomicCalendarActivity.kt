/*
 * Shows one economic calendar event. The activity reads the event id, country flag URL and
 * importance from the intent, asks CalendarViewModel for the event detail and its chart series,
 * and renders each as it arrives through two LiveData observers. The importance sets the chart
 * line colour before any data is drawn. A follow/unfollow button flips the view model's isRemind
 * flag, calls the matching remind request and returns dataId and isRemind to the caller as the
 * activity result. Once inflated, a no-data stub offers a retry that re-requests only the chart.
 */
package com.quavalor.vau.trade.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.discover.bean.ChartCalendarObjData
import com.quavalor.vau.business.discover.bean.EconomicCalendarObjBean
import com.quavalor.vau.common.databinding.VsLayoutNoDataBinding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.databinding.ActivityEconomicCalendarBinding
import com.quavalor.vau.trade.viewmodel.CalendarViewModel
import unnamed.AppRouter
import unnamed.AuThemeColors
import unnamed.DensityUtils
import unnamed.ImageLoaderUtils
import unnamed.UserInfoHolder
import unnamed.ifNull
import unnamed.onClick
import unnamed.toFloatOrDefault

class EconomicCalendarActivity : BaseMvvmActivity<ActivityEconomicCalendarBinding, CalendarViewModel>() {
    private var countryImageUrl: String? = null
    private var importance = ""

    override fun createObserver() {
        super.createObserver()

        // Each observer casts the LiveData value to the expected type; a null value is passed on,
        // and both handlers deal with null themselves.
        mViewModel.detailLiveData.observe(this) { onDetailChanged(it as EconomicCalendarObjBean?) }
        mViewModel.chartLiveData.observe(this) { onChartDataChanged(it as List<ChartCalendarObjData>?) }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        mViewModel.dataId = intent.extras?.getString("calendar_id").ifNull()
        countryImageUrl = intent.extras?.getString("country_img").ifNull()
        // importance is kept here for initView, which picks the chart line colour from it.
        importance = intent.extras?.getString("importance").ifNull()
    }

    override fun initView() {
        // Only the exact strings "medium" and "high" pick those colours; any other value,
        // including an empty one, gets the low colour.
        val importanceColor = when (importance) {
            "medium" -> AuThemeColors.importanceMediumColor()
            "high" -> AuThemeColors.importanceHighColor()
            // low
            else -> AuThemeColors.importanceLowColor()
        }

        mBinding.lineChart.setLineBrokenColor(importanceColor)
    }

    override fun initData() {
        super.initData()

        mViewModel.finCalendarDetail()
        mViewModel.finCalendarChartData()

    }

    override fun initListener() {
        super.initListener()
        // The stub's content is bound only when it inflates, so the hint, the 40dp top padding and
        // the retry click are set up once; tapping the view re-requests the chart data, not the
        // detail.
        mBinding.mVsNoData.setOnInflateListener { _, inflated ->
            val noDataChartViewBinding = VsLayoutNoDataBinding.bind(inflated)
            noDataChartViewBinding.mNoDataView.setHintMessage(getString(string.something_went_wrong_try_again))
            noDataChartViewBinding.mNoDataView.setPadding(0, DensityUtils.dp2px(40), 0, 0)
            noDataChartViewBinding.mNoDataView.onClick {
                mViewModel.finCalendarChartData()
            }
        }

        mBinding.tvNext.onClick { onRemindClick(it) }
    }

    override fun onResume() {
        super.onResume()
        // -1 skips this step; any other isRemind value shows the no-data view, hides the chart and
        // reloads the detail.
        if (!(mViewModel.isRemind == -1)) {
            mBinding.apply {
                mVsNoData.visibility = View.VISIBLE
                lineChart.visibility = View.GONE
            }
            mViewModel.finCalendarDetail()
        }
    }

    private fun onRemindClick(view: View) {
        // Logged-out users are sent to the password login route, and nothing is toggled or
        // returned.
        if (!UserInfoHolder.isLogin()) {
            AppRouter.navigate("/account/loginPwd")
            return
        }

        // 0 becomes 1 and sets a reminder, 1 becomes 0 and cancels it; any other value makes no
        // request, but the result below is still set.
        when (mViewModel.isRemind) {
            0 -> {
                mViewModel.isRemind = 1
                mViewModel.setUpRemind(mViewModel.dataId)
            }

            1 -> {
                mViewModel.isRemind = 0
                mViewModel.cancelRemind(mViewModel.dataId)
            }
        }

        // The launching intent itself is modified and returned, so the caller gets dataId and the
        // new flag; for example, a tap while isRemind is 0 returns isRemind 1.
        setResult(Activity.RESULT_OK, intent.apply {
            putExtra("dataId", mViewModel.dataId.ifNull())
            putExtra("isRemind", mViewModel.isRemind)
        })
        updateRemindButton()
    }


    private fun updateRemindButton() {
        // The button shows only for 0 or 1. Its text is "follow" for 0 and "unfollow" for anything
        // else.
        val visible = mViewModel.isRemind == 1 || mViewModel.isRemind == 0
        mBinding.tvNext.visibility = if (visible) View.VISIBLE else View.GONE

        if (mViewModel.isRemind == 0) {
            mBinding.tvNext.text = getString(string.follow)
        } else {
            mBinding.tvNext.text = getString(string.unfollow)
        }
    }


    private fun onDetailChanged(dataBean: EconomicCalendarObjBean?) {
        updateRemindButton()
        // The button is refreshed even for a null bean; only the field binding needs the data.
        dataBean?.apply { bindDetail(dataBean) }
    }

    private fun bindDetail(dataBean: EconomicCalendarObjBean) {
        countryImageUrl.let {
            ImageLoaderUtils.loadImage(this, it, mBinding.ivCountry)
        }

        // The localised importance label is stored on the view model and reused for tvImportance
        // below.
        dataBean.importance.let { im ->
            mViewModel.importance = when (im) {
                "medium" -> getString(string.medium)
                "high" -> getString(string.high)
                else -> getString(string.low)
            }
        }

        mBinding.apply {
            tvTime.text = dataBean.publishTime
            tvEvent.text = dataBean.title
            tvPrev.text = dataBean.previous
            tvFcst.text = dataBean.consensus
            tvAct.text = dataBean.actualVal

            tvImportance.text = mViewModel.importance

            // Same mapping as the label: anything other than "medium" or "high" gets the low icon.
            ivImportance.setImageResource(dataBean.importance.let { im ->
                when (im) {
                    "medium" -> drawable.ic_calendar_pri_medium_fill
                    "high" -> drawable.ic_calendar_pri_high_fill
                    // low
                    else -> drawable.ic_calendar_pri_low_fill
                }
            })
        }
    }



    private fun onChartDataChanged(data: List<ChartCalendarObjData>?) {
        // A null list leaves the current chart or no-data state untouched; an empty list still
        // reaches showChart and makes the chart visible.
        if (data == null) return

        // Two parallel lists are built, so index i in each comes from the same entry; every
        // actualVal is turned into a float through toFloatOrDefault.
        val mChartList = ArrayList<Float>()
        val mTimeList = ArrayList<String?>()
        for (chartData: ChartCalendarObjData in data) {
            mChartList.add(chartData.actualVal.toFloatOrDefault())
            mTimeList.add(chartData.pubTime)
        }
        showChart(mTimeList, mChartList)
    }

    private fun showChart(timeList: ArrayList<String?>, list: ArrayList<Float>) {
        mBinding.mVsNoData.visibility = View.GONE
        mBinding.lineChart.visibility = View.VISIBLE

        // post runs the data binding on a later main-thread pass, after the visibility change
        // above has been processed.
        mBinding.lineChart.post {
            setChartData(timeList, list)
        }

    }

    private fun setChartData(timeList: ArrayList<String?>, chartList: ArrayList<Float>) {
        mBinding.lineChart.setDataView(timeList, chartList)
    }
}
