/*
 * Shows one economic calendar event. The event id, country image URL and importance come from
 * intent extras, the view model loads the event detail and a chart series, and the observers fill
 * the text fields and the line chart. The follow button toggles a reminder state held by the view
 * model, where 0 shows "follow", 1 shows "unfollow" and any other value hides the button. Each
 * toggle writes dataId and the new state into the result intent. On resume, a non -1 state hides
 * the chart and reloads the detail.
 */
package com.quavalor.vau.home.reach.activity

import android.os.Bundle
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.discover.bean.ChartCalendarObjData
import com.quavalor.vau.business.discover.bean.EconomicCalendarObjBean
import com.quavalor.vau.common.databinding.VsLayoutNoDataBinding
import com.quavalor.vau.home.databinding.ReachActivityEconomicCalendarBinding
import com.quavalor.vau.home.reach.viewmodel.CalendarViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import unnamed.DensityUtils2
import unnamed.ImageLoader2
import unnamed.RouterLauncher
import unnamed.ThemeColors3
import unnamed.UserSession
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault
import unnamed.toFloatOrDefault

class EconomicCalendarActivity : BaseMvvmActivity<ReachActivityEconomicCalendarBinding, CalendarViewModel>() {
    private var countryImageUrl: String? = null
    /**
     * Raw importance value: "medium", "high" or anything else. initView uses it to pick the chart
     * line colour.
     */
    private var importance = ""
   override fun createObserver() {
        super.createObserver()
        mViewModel.detailLiveData.observe(this) { data ->
            updateFollowButton()
            data?.let(::bindCalendarDetail)
        }
        mViewModel.chartLiveData.observe(this) { data ->
            val chartData: List<ChartCalendarObjData> = data ?: return@observe
            val values = ArrayList<Float>()
            val xAxis = ArrayList<String?>()
            for (chart in chartData) {
                // An unparsable actual value falls back to toFloatOrDefault's default, and the
                // matching pubTime becomes the x label at the same index.
                values.add(chart.actualVal.toFloatOrDefault())
                xAxis.add(chart.pubTime)
            }
          showChart(xAxis, values)
        }
    }

   override fun initData() {
      super.initData()
      mViewModel.finCalendarDetail()
      mViewModel.finCalendarChartData()
    }
   override fun initListener() {
        super.initListener()
        // The no-data view is set up once when it inflates, and tapping it reloads only the chart
        // data.
        mBinding.mVsNoData.setOnInflateListener { _, view ->
            val html = VsLayoutNoDataBinding.bind(view)
            html.mNoDataView.setHintMessage(getString(R.string.something_went_wrong_please_try_again))
            html.mNoDataView.setPadding(0, DensityUtils2.dp(40), 0, 0)
            html.mNoDataView.setDebouncedClickListener { mViewModel.finCalendarChartData() }
        }
        mBinding.tvNext.setDebouncedClickListener {
            // A logged-out user is sent to the login page and the reminder state stays unchanged.
            if (!UserSession.isLoggedIn()) {
                RouterLauncher.postOpen("/account/login_pwd")
                return@setDebouncedClickListener
            }
            // A state other than 0 or 1 is left as it is, but the result below is still set.
            when (mViewModel.isRemind()) {
                0 -> {
                    mViewModel.setRemind(1)
                    mViewModel.setUpRemind(mViewModel.dataId)
                }
                1 -> {
                    mViewModel.setRemind(0)
                    mViewModel.cancelRemind(mViewModel.dataId)
                }
            }
            // The launching intent is reused as the result data.
            setResult(RESULT_OK, intent.also {
                it.putExtra("dataId", mViewModel.dataId.stringOrDefault())
                it.putExtra("isRemind", mViewModel.isRemind())
            })
            updateFollowButton()
        }
    }

   override fun initParam(savedInstanceState: Bundle?) {
      super.initParam(savedInstanceState)
      mViewModel.dataId = intent.extras?.getString("calendar_id").stringOrDefault()
      countryImageUrl = intent.extras?.getString("country_img").stringOrDefault()
      importance = intent.extras?.getString("importance").stringOrDefault()
    }

   override fun initView() {
        val color = when(importance) {
            "medium" -> ThemeColors3.mediumImportanceColor()
            "high" -> ThemeColors3.brandBorderColor()
            else -> ThemeColors3.contentTertiaryColor()
        }

        with(mBinding.lineChart) {
            // 更新单个颜色
            setLineBrokenColor(color)
        }
    }

   private fun showChart(time: ArrayList<String?>, data: ArrayList<Float>) {
      mBinding.mVsNoData.setVisibility(View.GONE)
      mBinding.lineChart.setVisibility(View.VISIBLE)
      // Posted so the data is applied on a later pass of the UI thread, after the visibility
      // change.
      mBinding.lineChart.post { mBinding.lineChart.setDataView(time, data) }
    }

   private fun updateFollowButton() {
        // Only states 0 and 1 keep the button visible. The text is set either way, and every state
        // except 0 gets "unfollow".
        mBinding.tvNext.visibility = if (mViewModel.isRemind() == 1 || mViewModel.isRemind() == 0) View.VISIBLE else View.GONE
        if (mViewModel.isRemind() == 0) {
            mBinding.tvNext.text = getString(R.string.follow)
        } else {
            mBinding.tvNext.text = getString(R.string.unfollow)
        }
    }

   private fun bindCalendarDetail(data: EconomicCalendarObjBean) {
        ImageLoader2.load(this@EconomicCalendarActivity, countryImageUrl, mBinding.ivCountry)
        // The localized label is kept in the view model as well as shown in tvImportance.
        mViewModel.importance = when (data.importance) {
            "medium" -> getString(R.string.medium)
            "high" -> getString(R.string.high)
            else -> getString(R.string.low)
        }
        with(mBinding) {
            tvTime.text = data.publishTime
            tvEvent.text = data.title
            tvPrev.text = data.previous
            tvFcst.text = data.consensus
            tvAct.text = data.actualVal
            tvImportance.text = mViewModel.importance
            ivImportance.setImageResource(
                when (data.importance) {
                    "medium" -> ResourcesR.drawable.ic_calendar_pri_medium_fill
                    "high" -> ResourcesR.drawable.ic_calendar_pri_high_fill
                    else -> ResourcesR.drawable.ic_calendar_pri_low_fill
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the detail is reloaded here. The chart comes back once chartLiveData emits again,
        // for example after the no-data view is tapped.
        if (mViewModel.isRemind() != -1) {
            mBinding.mVsNoData.setVisibility(View.VISIBLE)
            mBinding.lineChart.setVisibility(View.GONE)
            mViewModel.finCalendarDetail()
        }
    }
}
