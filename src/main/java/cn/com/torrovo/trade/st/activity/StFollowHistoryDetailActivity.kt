/*
 * Shows one past copy-trading follow record passed in through the intent, along with its deal
 * history. initParam reads the serialized record into dataBean. initView fills the header from it
 * and scans the shared follow list to choose between a copy and an add action. initData requests
 * the history and hands the rows to the list adapter. initView and the request both read dataBean,
 * so initParam must run before them.
 */
package cn.com.torrovo.trade.st.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import cn.com.torrovo.trade.adapter.StHistoryFollowListAdapter
import cn.com.torrovo.ui.common.CopySignalData
import cn.com.torrovo.ui.common.StFollowHistoryOrderData
import cn.com.torrovo.ui.common.StTradeHistoryOrderData

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

import io.reactivex.disposables.Disposable

import java.util.HashMap

class StFollowHistoryDetailActivity : BaseActivity() {

    /**
     * Stays null when the intent lacks the extra; the request then sends empty account and
     * portfolio ids.
     */
    private var dataBean: StFollowHistoryOrderData.Data? = null

    private var historyListAdapter: StHistoryFollowListAdapter? = null

    /**
     * Holds the rows of the last successful history response, cleared and refilled on each
     * success.
     */
    var dataList = arrayListOf<StTradeHistoryOrderData.Data>()

    /**
     * Index into the shared follow list of the first follow on the same signal account, or -1 when
     * there is none; onClick branches on it.
     */
    var copyPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_st_follow_trading_detail)
    }

    override fun initParam() {
        super.initParam()

        // The key is checked first because casting a missing extra to the non-null Data type would
        // throw.
        val isData = intent?.extras?.containsKey("DATA_BEAN_FOLLOWER_HISTORY") ?: false
        if (isData) {
            dataBean = intent?.getSerializableExtra("DATA_BEAN_FOLLOWER_HISTORY") as StFollowHistoryOrderData.Data
        }

    }

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.trades)

        findViewById<ImageView>(R.id.ivSetting).visibility = View.GONE

        // Default button state is copy; the scan below relabels it to add for a matching follow
        // that is not pending close.
        findViewById<TextView>(R.id.btnAdd).text = getString(R.string.copy)
        findViewById<ImageView>(R.id.ivAdd).setImageResource(R.mipmap.icon_copy_trades)

        // The labeled run stops the scan at the first match, and copyPosition is recorded even
        // when that follow is pending close.
        run stFindData@{
            VAUSdkUtils.getInstance().stShareFollowOrderList.forEachIndexed { index, it ->
                if (it.signalAccountId == dataBean?.signalAccountId) {
                    if (it.followingStatus != "PENDING_CLOSE") {
                        findViewById<ImageView>(R.id.ivAdd).setImageResource(R.mipmap.icon_copy_trades)
                        findViewById<TextView>(R.id.btnAdd).text = getString(R.string.add)
                    }
                    copyPosition = index
                    return@stFindData
                }
            }
        }

        Glide.with(context)
            .load(dataBean?.profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(findViewById<ShapeableImageView>(R.id.ivAvatar))
        findViewById<TextView>(R.id.tvNickname).setText(dataBean?.signalName ?: "")
        findViewById<TextView>(R.id.tvInvestedValue).text = "$${dataBean?.balance}"
        findViewById<TextView>(R.id.tvEquityValue).text = "$${dataBean?.equity}"
        findViewById<TextView>(R.id.tvFreeMarginValue).text = "$${dataBean?.equity}"

        // Ratio of history profit to total amount, for example 25 / 500 = 0.05, shown below as 5
        // percent; a zero total yields 0 instead of dividing by zero.
        val percent: Double = if (dataBean == null || dataBean?.totalAmount == 0.0) {
            0.0
        } else {
            (dataBean?.totalHistoryProfit ?: 0.0) / (dataBean?.totalAmount ?: 1.0)
        }

        // Only the string "3" shows the icon; any other value, including null, hides it.
        if (dataBean?.signalFaceStatus == "3") {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.GONE
        }

        findViewById<TextView>(R.id.tvProfitValue).text = "$${dataBean?.totalHistoryProfit} (${numCurrencyFormat(percent * 100)}%)"
        // Negative profit takes the first color, while zero, positive or missing profit takes the
        // second.
        findViewById<TextView>(R.id.tvProfitValue).setTextColor(ContextCompat.getColor(this@StFollowHistoryDetailActivity.context, if ((dataBean?.totalHistoryProfit ?: 0.0) < 0) R.color.ce35728 else R.color.c00c79c))

        findViewById<MyRecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this@StFollowHistoryDetailActivity.context, RecyclerView.VERTICAL, false)
        historyListAdapter = StHistoryFollowListAdapter(context)
        findViewById<MyRecyclerView>(R.id.mRecyclerView).adapter = historyListAdapter
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llAdd).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.ivLeft -> {
                finish()
            }

            R.id.llAdd -> {
                // With no existing follow, opens the copy screen with a CopySignalData built from
                // this record, using 0.0 when leverage is missing.
                if (copyPosition == -1) {
                    val bundle = Bundle()
                    val copy = CopySignalData(
                        dataBean?.signalName,
                        dataBean?.signalAccountId,
                        dataBean?.leverage ?: 0.0,
                        dataBean?.profilePictureUrl,
                        1,
                        dataBean?.signalFaceStatus.toString()
                    )
                    bundle.putSerializable("COPY_SIGNAL", copy)
                    openActivity(StCopyFollowActivity::class.java, bundle)
                } else {
                    // Re-reads the shared list at click time so a status change since initView is
                    // caught; if the index is now out of range, bean is null and the add screen
                    // still opens.
                    val bean = VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(copyPosition)
                    if (bean?.followingStatus == "PENDING_CLOSE") {
                        ToastUtils.showToast(getString(R.string.being_stopped_copying_cannot_copy_now))
                        return
                    }

                    val bundle = Bundle()
                    // Only the index is passed, so the add screen must resolve it against the same
                    // shared list.
                    bundle.putInt("COPY_POSITION_POSITION", copyPosition)
                    openActivity(StAddFollowActivity::class.java, bundle)
                }
            }
        }
    }

    override fun initData() {
        super.initData()

        stTradeListDealHistory()
    }

    /**
     * 交易历史
     */
    private fun stTradeListDealHistory() {
        // The dialog is hidden in both onNext and onError.
        showNetDialog()

        val map: HashMap<String, String> = HashMap()
        map["accountId"] = dataBean?.accountId ?: ""
        map["portfolioId"] = dataBean?.portfolioId ?: ""
        map["tradeType"] = "display_all"
        HttpUtils.loadData(RetrofitHelper.getStHttpService().stTradeListDealHistory(map), object : BaseObserver<StTradeHistoryOrderData>() {
            override fun onNext(orderBean: StTradeHistoryOrderData?) {
                hideNetDialog()

                // Any code other than "200" shows the server message and leaves the current rows
                // in place.
                if (orderBean?.code != "200") {
                    ToastUtils.showToast(orderBean?.msg)
                    return
                }

                dataList.clear()
                // Null data becomes an empty list, which clears the adapter.
                dataList.addAll(orderBean?.data ?: arrayListOf())
                historyListAdapter?.setData(dataList)
            }

            override fun onHandleSubscribe(d: Disposable) {
                // The subscription is handed to the activity's rxManager.
                rxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideNetDialog()
            }
        })
    }

}
