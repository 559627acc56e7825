/*
 * Requests projection data for one signal and draws it as a smoothed trend chart, or shows a
 * no-data block when there are no time points. initData asks the presenter for the projection of
 * signalId. The presenter replies through the public updateProjectionChartUI, which stores the
 * result in projectData before the private overload reads it. That overload sets the title for the
 * "random" signal, feeds the chart, switches between chart and no-data views and closes the
 * loading dialog.
 */
package cn.com.torrovo.signals.stSignal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.view.WeeklyTrendBesselChart
import cn.com.torrovo.databinding.FragmentStSignalProjectionBinding
import cn.com.torrovo.signals.stSignal.model.ProjectionObj
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalProjectionPresenter

class STSignalProjectionFragment(
    private val signalId: String,
) :
    BaseFrameFragment<StSignalProjectionPresenter, StSignalModel>(), StSignalContract.ProjectionView {

    private var _binding: ViewBinding? = null
    private val binding get() = _binding!!

    val fragment: STSignalProjectionFragment? = null
    /**
     * Nullable because findViewById may return null; every use goes through a safe call.
     */
    private var tvProjectionChart: TextView? = null
    private var chartProjection: WeeklyTrendBesselChart? = null
    private var chartProjectionContainer: LinearLayout? = null
    private lateinit var slNoDataTheme: NestedScrollView
    /**
     * Assigned only in updateProjectionChartUI(it); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var projectData: ProjectionObj

    private fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return FragmentStSignalProjectionBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = inflateViewBinding(inflater, container)
        chartProjection = binding.root.findViewById(R.id.chartProjection)
        chartProjectionContainer = binding.root.findViewById(R.id.chartProjectionContainer)
        tvProjectionChart = binding.root.findViewById(R.id.tvProjectionChart)
        slNoDataTheme = binding.root.findViewById(R.id.slNoDataTheme)

        return binding.root
    }


    override fun initView() {
        super.initView()
        initNoData()
    }

    private fun updateProjectionChartUI() {
        // Only the signal id "random" gets its title rebuilt, by formatting the signal nickname
        // into the performance_chart_simulation string; other ids keep the layout text.
        if (signalId == ("random")) {
            tvProjectionChart?.apply {
                val tvProjectionChartTitle = resources.getString(R.string.performance_chart_simulation)
                text = String.format(tvProjectionChartTitle, projectData.signalNickname)
            }
        }
        var maxValue = 1
        for (i in 0 until (projectData.timePointList?.size ?: 0)) {
            if (projectData.timePointList!![i].value!! > maxValue) {
                maxValue = projectData.timePointList!![i].value!!.toInt()
            }
        }
        // The chart is fed even when there are no points; the check below then hides it.
        drawBesselChart()
        if (projectData.timePointList.isNullOrEmpty()) {
            slNoDataTheme.visibility = View.VISIBLE
            chartProjectionContainer?.visibility = View.GONE
        } else {
            slNoDataTheme.visibility = View.GONE
            chartProjectionContainer?.visibility = View.VISIBLE
        }
        // Closes the loading dialog once the response is drawn; errorReturn only shows a toast and
        // does not call this.
        hideNetDialog()
    }



    private fun drawBesselChart() {
        val values = ArrayList<Float>()
        projectData.timePointList?.forEach {
            // Points with a null value are skipped, so the chart may get fewer entries than
            // timePointList has: values 3, null, 5 give [3.0, 5.0].
            it.value?.let { it1 -> values.add(it1.toFloat()) }
        }
        chartProjection?.setDisplayFull(true)
        chartProjection?.setData(values, true)
    }


    override fun initData() {
        super.initData()
        // The only request this fragment makes; the answer arrives in updateProjectionChartUI(it)
        // or errorReturn.
        mPresenter.chartProjection(signalId)
    }

    override fun updateProjectionChartUI(it: ProjectionObj) {
        projectData = it
        updateProjectionChartUI()
    }

    override fun errorReturn(responseMsg: String) {
        ToastUtils.showToast(responseMsg)
    }

    /**
     * Same no-data styling as the invested list: themed icon and title colour, with the secondary
     * line hidden.
     */
    private fun initNoData() {
        requireView().findViewById<ImageFilterView>(R.id.ifvNoDataIcon)
            .setImageResource(
                AttrResourceUtil.getInstance()
                    .getDrawable(requireContext(), R.attr.iconNoRecordsFound)
            )
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).text =
            getString(R.string.no_records_found)
        requireView().findViewById<TextView>(R.id.tvNoDataTitle).setTextColor(
            AttrResourceUtil.getInstance()
                .getColor(requireContext(), R.attr.colorIsTaxUnClick)
        )
        requireView().findViewById<TextView>(R.id.tvNoDataNext).visibility = View.GONE

    }

}
