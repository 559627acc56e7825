/*
 * Shows the fund figures of one account, chosen by accType: "Manual" shows equity, free margin,
 * credit and profit, while "Copy" shows the follow-side equity, margin and profit. Values are read
 * from a shared StShareAccountInfoBean and redrawn in initView, on every SDKIntervalUtils tick,
 * and on two EventBus tags. While Constants.initState is non-zero, every figure shows "..." and
 * ticks are ignored. SDKIntervalUtils registration is added in initParam and when the fragment
 * becomes visible, and removed when it is hidden and in onDestroy. EventBus registration is added
 * in initParam and removed in onDestroy.
 */
package cn.com.torrovo.profile.stProfile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.socket.data.StShareAccountInfoBean
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.addComma
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.page.common.SDKIntervalCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class STAccountFundFragment(
    private val accType: String,
    private val profit: String
) : BaseFragment(),
    SDKIntervalCallback {

    /**
     * Fetched once when the fragment is constructed; every redraw reads fields from this same
     * reference.
     */
    val stShareAccountBean: StShareAccountInfoBean =
        VAUSdkUtils.getInstance().getStShareAccountBean()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        return View.inflate(context, R.layout.fragment_st_account_fund, null);
    }

    override fun initParam() {
        super.initParam()
        // EventBus throws on a duplicate register, so the guard lets initParam run again without
        // failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // Removing before adding keeps this fragment from being registered twice for interval
        // ticks.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.tvSt).text = "Copy Trading"
        requireView().findViewById<TextView>(R.id.tvSt)
            .background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_cff3c70_r4)

        // Any accType other than the two strings leaves the credit row and title as they are in
        // the layout.
        when (accType) {
            "Manual" -> {
                requireView().findViewById<LinearLayout>(R.id.llCredit).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvAccountTitle).text = getString(R.string.manual_trading)
            }

            "Copy" -> {
                // Copy accounts hide the credit row with GONE, and showStAccountInfo never writes
                // tvCreditAmount for them.
                requireView().findViewById<LinearLayout>(R.id.llCredit).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvAccountTitle).text = getString(R.string.copy_trading)
            }
        }
        showStAccountInfo()
    }

    override fun onCallback() {
        // Ticks that arrive during initialisation are skipped, so the placeholders set by
        // showStAccountInfo stay visible.
        if (Constants.initState != 0){
            return
        }
        showStAccountInfo()
    }

    private fun showStAccountInfo() {
        // The placeholders are written by both accType branches, including tvCreditAmount, even
        // when its row is hidden.
        if (Constants.initState != 0){
            requireView().findViewById<TextView>(R.id.tvEquity).text = "..."
            requireView().findViewById<TextView>(R.id.tvFreeMargin).text = "..."
            requireView().findViewById<TextView>(R.id.tvCreditAmount).text = "..."
            requireView().findViewById<TextView>(R.id.tvFloatingProfit).text = "..."
            requireView().findViewById<TextView>(R.id.tvProfit).text = "..."
            requireView().findViewById<TextView>(R.id.tvTotalProfit).text = "..."
            return
        }

        when (accType) {
            "Manual" -> {
                requireView().findViewById<TextView>(R.id.tvEquity).text =
                    numCurrencyFormat(stShareAccountBean.equity)
                requireView().findViewById<TextView>(R.id.tvFreeMargin).text =
                    numCurrencyFormat(stShareAccountBean.freeMargin)
                requireView().findViewById<TextView>(R.id.tvCreditAmount).text =
                    numCurrencyFormat(stShareAccountBean.credit)
                // Only the floating profit passes through addComma, and its result is converted to
                // a string for the TextView.
                requireView().findViewById<TextView>(R.id.tvFloatingProfit).text =
                    addComma(numCurrencyFormat(stShareAccountBean.profit)).toString()
                requireView().findViewById<TextView>(R.id.tvProfit).text =
                    numCurrencyFormat(stShareAccountBean.closeProfit)
                // The total combines the same two values shown in tvFloatingProfit and tvProfit.
                requireView().findViewById<TextView>(R.id.tvTotalProfit).text =
                    numCurrencyFormat(stShareAccountBean.profit + stShareAccountBean.closeProfit)
            }

            "Copy" -> {
                requireView().findViewById<TextView>(R.id.tvEquity).text =
                    numCurrencyFormat(stShareAccountBean.followEquity)
                requireView().findViewById<TextView>(R.id.tvFreeMargin).text =
                    numCurrencyFormat(stShareAccountBean.followFreeMargin)
                requireView().findViewById<TextView>(R.id.tvFloatingProfit).text =
                    addComma(numCurrencyFormat(stShareAccountBean.followFloatingPl)).toString()
                requireView().findViewById<TextView>(R.id.tvProfit).text =
                    numCurrencyFormat(stShareAccountBean.wholeHistoryProfit)
                // The Copy total pairs the follow floating P/L with the whole-history profit,
                // mirroring the Manual total.
                requireView().findViewById<TextView>(R.id.tvTotalProfit).text =
                    numCurrencyFormat(stShareAccountBean.followFloatingPl + stShareAccountBean.wholeHistoryProfit)
            }
        }
    }

    /**
     * On hide, interval ticks stop. On show, the callback is re-registered, but the figures only
     * refresh on the next tick.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) { // Fragment 是否可见
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)
        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
        }
    }

    override fun onDestroy(){
        super.onDestroy()
        SDKIntervalUtils.getInstance().removeCallBack(this)
        // This pairs with the register in initParam. No isRegistered check is made here.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode lets the handler touch views directly. Tags other than the two
     * order-refresh strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            "refresh_order_data", "refresh_order_data_follower" -> {
                showStAccountInfo()
            }
        }
    }
}
