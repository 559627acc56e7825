/*
 * Shows an account's follower and managed-fund performance for a window of 7 or 30 days. initData
 * picks the 7-day window and calls queryPerformanceData, which posts the account id, day count and
 * month as JSON. A response with code "200" goes to updateData, which fills the summary text views
 * and feeds two STBesselChart views. Tapping the day-type label opens a popup list, and choosing a
 * different entry stores it in selectedItem and runs the query again. selectedItem is lateinit and
 * first set in initData, so the popup depends on initData having run.
 */
package cn.com.torrovo.profile.stProfile.activity

import android.icu.math.BigDecimal
import android.icu.text.DecimalFormat
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.view.STBesselChart
import cn.com.torrovo.profile.stProfile.model.PerformanceChartBean
import cn.com.torrovo.trade.adapter.PopListViewAdapter
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class StProfileAchievementsActivity : BaseActivity() {
    /**
     * Values and time labels for each chart are kept in parallel lists, but a null value or null
     * time is skipped on its own, so the two lists of a chart can end up with different lengths.
     */
    private lateinit var mFollowerChartPoint: ArrayList<Float>
    private lateinit var mFollowerChartTime: ArrayList<String>
    private lateinit var mFundChartPoint: ArrayList<Float>
    private lateinit var mFundChartTime: ArrayList<String>
    /**
     * Holds the label text of the current window, such as "7 " plus the localized days string;
     * both the popup adapter and the click listener compare entries against it by string equality.
     */
    private lateinit var selectedItem: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_st_profile_achievements)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.achievements)
    }

    override fun initData() {
        super.initData()
        // This label is built by the same concatenation as the popup entries, so it must match
        // them character for character for the equality checks in showChartSwitchPop to work.
        selectedItem = "7 " + getString(R.string.days)
        findViewById<TextView>(R.id.tv_chart_day_type).text = "7 " + getString(R.string.days)
        queryPerformanceData(7, 0)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_chart_day_type).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.copiersContainer).setOnClickListener(this)
    }

    /**
     * dayType goes into the "days" field and month into "month"; both callers pass 0 for month.
     * When the stored account has no accountId, an empty string is sent in its place.
     */
    private fun queryPerformanceData(dayType: Int, month: Int) {
        showNetDialog()
        val jsonObject = JsonObject()
        val accountId = DbManager.getInstance().stAccountInfo.accountId
        jsonObject.addProperty("accountId", accountId ?: "")
        jsonObject.addProperty("days", dayType)
        jsonObject.addProperty("month", month)
        val jsonString = jsonObject.toString()
        val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
        HttpUtils.loadData(RetrofitHelper.getStHttpService().performanceChart(requestBody),object : BaseObserver<PerformanceChartBean>() {
                override fun onHandleSubscribe(d: Disposable) {
                }

                // The loading dialog is hidden before the result is checked, so it closes on both
                // success and failure.
                override fun onNext(dataBean: PerformanceChartBean?) {
                    hideNetDialog()
                    // Only a non-null bean with code "200" updates the screen; otherwise the toast
                    // shows the bean's msg, which is null when the bean itself is null.
                    if (dataBean!=null && dataBean.code == "200") {
                        updateData(dataBean)
                    } else {
                        ToastUtils.showToast(dataBean?.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    // The base observer's error handling runs first; the dialog is then hidden so
                    // a failed request does not leave it on screen.
                    super.onError(e)
                    hideNetDialog()
                }
            })
    }

    /**
     * The four chart lists are replaced with new ones on each call, so switching between 7 and 30
     * days does not append points to the previous result.
     */
    public fun updateData(dataBean: PerformanceChartBean) {
        mFollowerChartPoint = ArrayList()
        mFollowerChartTime = ArrayList()
        mFundChartPoint = ArrayList()
        mFundChartTime = ArrayList()

        val mFollowerChart = dataBean.data?.followerChart
        val mFundChart = dataBean.data?.fundChart

        // Kotlin's toString on a null receiver yields the text "null", so a missing followerChart
        // shows "null" in these fields rather than an empty view.
        this.findViewById<TextView>(R.id.tvLatestFollowerCount).text = mFollowerChart?.latestFollowerCount.toString()
        this.findViewById<TextView>(R.id.tvFollowIncreaseTitle).text = getString(R.string.increase) + ":"
        this.findViewById<TextView>(R.id.tvFollowDecreaseTitle).text = getString(R.string.decrease) + ":"
        this.findViewById<TextView>(R.id.tvFollowIncreaseValue).text = mFollowerChart?.followerAdd.toString()
        this.findViewById<TextView>(R.id.tvFollowDecreaseValue).text = mFollowerChart?.followerReduce.toString()
        this.findViewById<TextView>(R.id.tvFollowerAddNet).text = mFollowerChart?.followerAddNet.toString()
        val mFollowerAddNetPer = mFollowerChart?.followerAddNetPer
        // followerAddNetPer is a fraction in a string: null, empty, "-1.0" and "-" all show "-",
        // and anything else is multiplied by 100, so "0.125" becomes 12.5 before DataUtil.format
        // is applied and "%" is appended.
        if (mFollowerAddNetPer.isNullOrEmpty()) {
            this.findViewById<TextView>(R.id.tvFollowerAddPer).text = "-"
        } else {
            if (mFollowerAddNetPer == "-1.0" || mFollowerAddNetPer == "-") {
                this.findViewById<TextView>(R.id.tvFollowerAddPer).text = "-"
            } else {
                this.findViewById<TextView>(R.id.tvFollowerAddPer).text =
                    DataUtil.format(mFollowerAddNetPer!!.toDouble() * 100, 2, false) + "%"
            }
        }
        // The sign of the net change picks the colour for both the net and percent views and
        // replaces the text set earlier: a negative value keeps its minus sign, a positive one
        // gets a "+" prefix so 5 shows "+5", and zero shows "0".
        val mFollowerAddNet = mFollowerChart?.followerAddNet!!
        if (mFollowerAddNet < 0) {
            //增长率为-
            this.findViewById<TextView>(R.id.tvFollowerAddNet).setTextColor(
                ContextCompat.getColor(this, R.color.ce35728))
            this.findViewById<TextView>(R.id.tvFollowerAddPer).setTextColor(
                ContextCompat.getColor(this, R.color.ce35728))
            this.findViewById<TextView>(R.id.tvFollowerAddNet).text = mFollowerAddNet.toString()
        } else if (mFollowerAddNet > 0) {
            //增长率为+
            this.findViewById<TextView>(R.id.tvFollowerAddNet).setTextColor(
                ContextCompat.getColor(this, R.color.c00c79c))
            this.findViewById<TextView>(R.id.tvFollowerAddPer).setTextColor(
                ContextCompat.getColor(this, R.color.c00c79c))
            this.findViewById<TextView>(R.id.tvFollowerAddNet).text = "+$mFollowerAddNet"
        } else {
            this.findViewById<TextView>(R.id.tvFollowerAddNet).setTextColor(
                ContextCompat.getColor(this, R.color.c00c79c))
            this.findViewById<TextView>(R.id.tvFollowerAddPer).setTextColor(
                ContextCompat.getColor(this, R.color.c00c79c))
            this.findViewById<TextView>(R.id.tvFollowerAddNet).text = "0"
        }
        val mFollowerTimePoints = mFollowerChart?.timePoints
        // Points are copied in response order; each non-null value and each non-null time is added
        // independently.
        if (mFollowerTimePoints != null) {
            for (point in mFollowerTimePoints) {
                val value = point.value
                if (value != null) {
                    mFollowerChartPoint.add(value)
                }
                val time = point.time
                if (time != null) {
                    mFollowerChartTime.add(time)
                }
            }
        }
        val mFollowBesselChart = this.findViewById<STBesselChart>(R.id.mStFollowBesselChart)
        mFollowBesselChart.setData(mFollowerChartPoint, mFollowerChartTime, true)

        // latestManagedFund is formatted with DataUtil.format only when present; when it is absent
        // the let yields null and the TextView is given null.
        this.findViewById<TextView>(R.id.tvLatestManagedFund).text =
            mFundChart?.latestManagedFund?.let { DataUtil.format(it, 2, false) }

        this.findViewById<TextView>(R.id.tvFundIncreaseTitle).text = getString(R.string.increase) + ":"
        this.findViewById<TextView>(R.id.tvFundDecreaseTitle).text = getString(R.string.decrease) + ":"
        this.findViewById<TextView>(R.id.tvFundIncreaseValue).text = mFundChart?.fundAdd.toString()
        this.findViewById<TextView>(R.id.tvFundDecreaseValue).text = mFundChart?.fundReduce.toString()

        // Uses the same rule as the follower percentage: null, empty, "-1.0" or "-" shows "-",
        // otherwise the fraction is scaled by 100, so "-0.04" becomes -4.0 before formatting.
        val mFundAddNetPer = mFundChart?.fundAddNetPer
        if (mFundAddNetPer.isNullOrEmpty()) {
            this.findViewById<TextView>(R.id.tvFundAddPer).text = "-"
        } else {
            if (mFundAddNetPer == "-1.0" || mFundAddNetPer == "-") {
                this.findViewById<TextView>(R.id.tvFundAddPer).text = "-"
            } else {
                this.findViewById<TextView>(R.id.tvFundAddPer).text =
                    DataUtil.format(mFundAddNetPer.toDouble() * 100, 2, false) + "%"
            }
        }
        // A missing fundAddNet counts as 0.0. Because it is a Double, a positive 12.5 shows
        // "+12.5" and the zero branch shows "0.0", unlike the follower zero branch, which writes
        // "0".
        val mFundAddNet = mFundChart?.fundAddNet ?: 0.0
        if (mFundAddNet < 0) {
            //增长率为-
            this.findViewById<TextView>(R.id.tvFundAddNet).setTextColor(
                ContextCompat.getColor(this, R.color.ce35728))
            this.findViewById<TextView>(R.id.tvFundAddPer).setTextColor(
                ContextCompat.getColor(this, R.color.ce35728))
            this.findViewById<TextView>(R.id.tvFundAddNet).text = mFundAddNet.toString()
        } else if (mFundAddNet > 0) {
            //增长率为+
            this.findViewById<TextView>(R.id.tvFundAddNet).setTextColor(
                ContextCompat.getColor(this, R.color.c00c79c))
            this.findViewById<TextView>(R.id.tvFundAddPer).setTextColor(
                ContextCompat.getColor(this, R.color.c00c79c))
            this.findViewById<TextView>(R.id.tvFundAddNet).text = "+$mFundAddNet"
        } else {
            this.findViewById<TextView>(R.id.tvFundAddNet).setTextColor(
                ContextCompat.getColor(this, R.color.c00c79c))
            this.findViewById<TextView>(R.id.tvFundAddPer).setTextColor(
                ContextCompat.getColor(this, R.color.c00c79c))
            this.findViewById<TextView>(R.id.tvFundAddNet).text = mFundAddNet.toString()
        }

        val mFundTimePoints = mFundChart?.timePoints
        if (mFundTimePoints != null) {
            for (point in mFundTimePoints) {
                val value = point.value
                if (value != null) {
                    mFundChartPoint.add(value)
                }
                val time = point.time
                if (time != null) {
                    mFundChartTime.add(time)
                }
            }
        }

        val mStFundBesselChart = this.findViewById<STBesselChart>(R.id.mStFundBesselChart)
        mStFundBesselChart.setData(mFundChartPoint, mFundChartTime, true)

        // averageFund arrives as a string: "NaN" is shown unchanged, any other value is parsed as
        // a BigDecimal and formatted to two decimals with the account's currencyType appended, so
        // "1234.5" with currency USD gives "1234.50 USD". A null value shows the fixed "0.00 USD".
        // A non-numeric string other than "NaN" makes the BigDecimal constructor throw.
        val averageFund = dataBean.data?.averageFund
        if (averageFund !=null){
            if (averageFund == "NaN"){
                this.findViewById<TextView>(R.id.tvAvgCopyAmount).text = averageFund.toString()
            }else{
                val decimalFormat = DecimalFormat("0.00") // 保留两位小数
                val formattedString = decimalFormat.format(BigDecimal(averageFund))
                this.findViewById<TextView>(R.id.tvAvgCopyAmount).text = formattedString + " " + DbManager.getInstance().stAccountInfo.currencyType
            }

        }else{
            this.findViewById<TextView>(R.id.tvAvgCopyAmount).text = "0.00" + " " + "USD"
        }

        // A missing average follow period is shown as "0" followed by the localized days word.
        val averageFollowDays = dataBean.data?.averageFollowDays
        if (averageFollowDays !=null){
            this.findViewById<TextView>(R.id.tvAvgCopyTime).text = averageFollowDays.toString() + " " + getString(R.string.days)
        }else{
            this.findViewById<TextView>(R.id.tvAvgCopyTime).text = "0" + " " + getString(R.string.days)
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Only the back icon and the day-type label are matched here: the icon closes the screen
        // and the label opens the window picker.
        when (view.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.tv_chart_day_type -> {
                showChartSwitchPop()
            }
        }
    }

    /**
     * Opens StProfileAchievementsCopierActivity with an int extra "fromType" set to 0.
     */
    private fun navigateToCopiersActivity() {
        val bundle = Bundle().apply {
            putInt("fromType", 0) // Add the integer parameter
        }
        openActivity(StProfileAchievementsCopierActivity::class.java, bundle)
    }

    /**
     * A new popup and view are inflated on each tap, anchored 10 pixels below the day-type label
     * and sized to its content.
     */
    private fun showChartSwitchPop() {
        val window: PopupWindow
        val inflate = View.inflate(this, R.layout.popup_switch_chart, null)
        //popupWindow 设置长宽
        window =
            PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.isTouchable = true // 设置PopupWindow可触摸
        window.isFocusable = true // 设置PopupWindow可获得焦点
        window.setBackgroundDrawable(null)
        window.showAsDropDown(findViewById<TextView>(R.id.tv_chart_day_type), 0, 10)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = DbManager.getInstance().stAccountInfo.createdTime.toLong()
        val list = ArrayList<String>()
        list.add("7 " + getString(R.string.days))
        list.add("30 " + getString(R.string.days))

        val listView = inflate.findViewById<ListView>(R.id.listview)
        // selectedItem is passed to the adapter so the list can reflect the currently chosen
        // window.
        val adapter = PopListViewAdapter(this.context, list, selectedItem)
        listView.setAdapter(adapter)
        // Tapping an entry closes the popup and copies its text to the label; a new request is
        // sent only when the entry differs from selectedItem, so tapping the current window does
        // not reload the charts.
        listView.setOnItemClickListener { parent, view, position, id ->
            if (window.isShowing) {
                window.dismiss()
            }

            val selectedValue =
                list[position]
            findViewById<TextView>(R.id.tv_chart_day_type).setText(selectedValue)
            if (selectedValue != selectedItem) {
                selectedItem = selectedValue
                // The chosen string is mapped back to a day count by comparing it with freshly
                // built labels: the "7 days" entry requests 7 and the "30 days" entry requests 30.
                if (selectedValue == "7 " + getString(R.string.days)) {
                    queryPerformanceData(7, 0)
                } else if (selectedValue == "30 " + getString(R.string.days)) {
                    queryPerformanceData(30, 0)
                }
            } else {
                window.dismiss()
            }
        }
    }

    /**
     * Numbers 1 to 12 map to the localized month names from January to December; any other number
     * falls to the else branch.
     */
    private fun getMonthDate(month: Int): String {
        return when (month) {
            1 -> resources.getString(R.string.month_january)
            2 -> resources.getString(R.string.month_february)
            3 -> resources.getString(R.string.month_march)
            4 -> resources.getString(R.string.month_april)
            5 -> resources.getString(R.string.month_may)
            6 -> resources.getString(R.string.month_june)
            7 -> resources.getString(R.string.month_july)
            8 -> resources.getString(R.string.month_august)
            9 -> resources.getString(R.string.month_september)
            10 -> resources.getString(R.string.month_october)
            11 -> resources.getString(R.string.month_november)
            12 -> resources.getString(R.string.month_december)
            else -> {
                resources.getString(0)
            }
        }
    }
}
