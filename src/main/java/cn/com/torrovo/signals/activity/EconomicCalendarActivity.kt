/*
 * Shows one economic calendar entry, identified by the "calendar_id" extra, with its detail
 * fields, an importance badge and a chart of actual values over publish times. Detail and chart
 * data are requested from the view model and arrive through detailLiveData and chartLiveData. The
 * follow button flips the view model's remind state between 0 and 1, calls the matching follow or
 * cancel method, broadcasts the new state on EventBus and redraws itself. A remind value other
 * than 0 or 1 hides the button.
 */
package cn.com.torrovo.signals.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.home.bean.calendar.ChartCalendarObjData
import cn.com.torrovo.home.bean.calendar.EconomicCalendarObjBean
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.viewModel.EconomyCalendarViewModel
import cn.com.torrovo.databinding.ActivityEconomicCalendarBinding
import org.greenrobot.eventbus.EventBus
import unnamed.IncludeNoDataBinding
import unnamed.UserManager
import unnamed.clickNoRepeat
import cn.com.torrovo.util.dp2px
import unnamed.ifNull
import unnamed.toFloatCatching

class EconomicCalendarActivity : BaseMvvmActivity<ActivityEconomicCalendarBinding, EconomyCalendarViewModel>() {

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // This id is what follow, cancel and the posted event all use.
        viewModel.setDataId(intent.extras?.getString("calendar_id").ifNull())
    }


    override fun initFinished() {
        super.initFinished()

        // Runs once, when the stub is first inflated. Its retry re-requests only chart data, not
        // detail.
        binding.noDataStub.setOnInflateListener { _, inflated ->
            IncludeNoDataBinding.bind(inflated).noDataView.apply {
                setHintMessage(getString(R.string.something_went_wrong_try_again))
                setPadding(0, 40.dp2px().toInt(), 0, 0)
                clickNoRepeat {
                    viewModel.finCalendarChartData()
                }
            }
        }

        binding.followButton.clickNoRepeat {
            // Logged-out users are sent to login, and the remind state stays untouched.
            if (!UserManager.isLogin()) {
                navigateTo(LoginActivity::class.java)
                return@clickNoRepeat
            }
            // The local state flips before the request, so the text and event show the new value
            // without waiting for a reply. A value other than 0 or 1 matches neither branch, but
            // the event is still posted.
            when (viewModel.isRemind()) {
                0 -> {
                    viewModel.setRemind(1)
                    viewModel.setUpRemind(viewModel.getDataId())
                }
                1 -> {
                    viewModel.setRemind(0)

                    // cancel followed data
                    viewModel.cancelRemind(viewModel.getDataId())
                }
            }
            // Carries the state after the toggle; for example, following from 0 sends isRemind 1.
            EventBus.getDefault().post(
                DataEvent(
                    "change_economic_calendar_state",
                    mapOf("dataId" to viewModel.getDataId().ifNull(), "isRemind" to viewModel.isRemind())
                )
            )

            refreshRemindButton()
        }
    }

    override fun initObservers() {
        super.initObservers()

        viewModel.detailLiveData.j(this) { dataBean: EconomicCalendarObjBean? ->
            refreshRemindButton()
            dataBean?.let {
                bindDetail(it)
            }
        }

        viewModel.chartLiveData.j(this) { chartInfo: List<ChartCalendarObjData>? ->
            chartInfo?.let {
                val chartValueList = arrayListOf<Float>()
                val timeList = arrayListOf<String>()
                // Fills two lists in step, so value i is plotted at time i.
                it.forEach { data ->
                    chartValueList.add(data.actualVal.toFloatCatching())
                    timeList.add(data.pubTime)
                }
                showChart(timeList, chartValueList)
            }
        }
    }


    override fun initListeners() {
        super.initListeners()


        viewModel.finCalendarDetail()
        viewModel.finCalendarChartData()
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // When remind is not -1, the chart is hidden behind the stub and only detail reloads. The
        // chart returns only if chartLiveData emits again and reaches showChart.
        if (viewModel.isRemind() != -1) {
            binding.noDataStub.visibility = View.VISIBLE
            binding.chart.visibility = View.GONE

            viewModel.finCalendarDetail()
        }
    }

    /**
     * 显示图表
     */
    fun showChart(timeList: ArrayList<String>, chartDataList: ArrayList<Float>) {
        binding.noDataStub.visibility = View.GONE
        binding.chart.visibility = View.VISIBLE
        // Deferred to the view's message queue so the data is applied after the visibility change
        // above.
        binding.chart.post {
            binding.chart.setChartData(timeList, chartDataList)
        }
    }


    fun refreshRemindButton() {
        // For example, -1 hides the button. Both text branches set RESULT_OK, so the calling
        // screen gets OK after any refresh.
        val isRemind = viewModel.isRemind() == 1 || viewModel.isRemind() == 0
        binding.followButton.visibility = if (isRemind) View.VISIBLE else View.GONE
        if (viewModel.isRemind() == 0) {
            binding.followButton.text = getString(R.string.follow)
            setResult(Activity.RESULT_OK)
        } else {
            binding.followButton.text = getString(R.string.unfollow)
            setResult(Activity.RESULT_OK)
        }
    }

    fun bindDetail(dataBean: EconomicCalendarObjBean) {

        // "medium" and "high" get their own labels; any other value, null included, falls to low.
        // The label is stored in the view model and read back for the importance text below.
        viewModel.setImportance(
            when (dataBean.importance) {
                "medium" -> {
                    getString(R.string.medium)
                }
                "high" -> {
                    getString(R.string.high)
                }
                else -> {
                    getString(R.string.low)
                }
            }
        )
        binding.apply {
            publishTime.text = dataBean.publishTime
            country.text = dataBean.country
            title.text = dataBean.title
            previous.text = dataBean.previous
            consensus.text = dataBean.consensus
            actualValue.text = dataBean.actualVal
            importance.text = viewModel.getImportance()
            // Same three-way match picks the badge: medium and high use text color cffffff on
            // their own solid shapes, while any other value uses ce35728 text on
            // shape_c1fe35728_r100.
            when (dataBean.importance) {
                "medium" -> {
                    importance.setTextColor(ContextCompat.getColor(VauApplication.context, R.color.cffffff))
                    importance.background =
                        ContextCompat.getDrawable(VauApplication.context, R.drawable.shape_cff8e5c_r100)
                }
                "high" -> {
                    importance.setTextColor(ContextCompat.getColor(VauApplication.context, R.color.cffffff))
                    importance.background =
                        ContextCompat.getDrawable(VauApplication.context, R.drawable.shape_ce35728_r100)
                }
                else -> {
                    importance.setTextColor(ContextCompat.getColor(VauApplication.context, R.color.ce35728))
                    importance.background =
                        ContextCompat.getDrawable(VauApplication.context, R.drawable.shape_c1fe35728_r100)
                }
            }
        }
    }
}
