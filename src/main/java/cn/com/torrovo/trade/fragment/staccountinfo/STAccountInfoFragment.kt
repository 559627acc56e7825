/*
 * Shows equity, floating profit or loss and a margin-level or rate figure for one of three views,
 * "Manual", "Copy" or "Total", chosen by the string given to newInstance. Figures come from the
 * shared account bean in VAUSdkUtils and are drawn by showStAccountInfo. That method runs once in
 * initView, on each SDKIntervalUtils tick and on two EventBus order-refresh tags. The interval
 * callback is added in initParam and when the page becomes visible, and removed when hidden or
 * destroyed. EventBus is registered in initParam and unregistered in onDestroy.
 */
package cn.com.torrovo.trade.fragment.staccountinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.addComma
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity

import kotlinx.android.synthetic.main.fragment_st_account_info.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bundle key under which newInstance stores accType and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

class STAccountInfoFragment: BaseFragment(), SDKIntervalCallback {

    private var stToken: String = ""
    private var stAccId: String = ""

    /**
     * Expected to be "Manual", "Copy" or "Total". Any other value leaves the labels unchanged and
     * is coloured by the follow-order branch of showStAccountInfo.
     */
    private var accType: String = ""
    /**
     * The reference is read once, when the fragment instance is constructed.
     */
    val stShareAccountBean = VAUSdkUtils.getInstance().stShareAccountBean

    companion object {
        fun newInstance(accType: String) =
            STAccountInfoFragment().apply {
                // 设置Fragment的参数Bundle
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, accType)
                }
            }
    }

    /**
     * Redraws on an interval tick only while initState is 0. In any other state the views keep the
     * text they last showed.
     */
    override fun onCallback() {
        if (Constants.initState!=0){
            return
        }
        showStAccountInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing argument becomes an empty string, which matches none of the three known
            // types.
            accType = it.getString(ARG_PARAM1).orEmpty()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val stAccountInfo =  DbManager.getInstance().stAccountInfo
        // Token and account id are copied only when user info reports an ST login; otherwise they
        // stay empty.
        if (DbManager.getInstance().userInfo.isStLogin) {
            stToken = stAccountInfo.stToken ?: ""
            stAccId = stAccountInfo.accountId ?: ""
        }

        return View.inflate(context, R.layout.fragment_st_account_info, null)
    }

    override fun initParam() {
        super.initParam()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Removing before adding means a repeated initParam call does not add the same callback a
        // second time.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
    }

    override fun initView() {
        super.initView()
        tvSt.text = "Copy Trading"
        tvSt.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_cff3c70_r4)
        if (accType == "Manual") {
            tvAccountManagement.text = getString(R.string.manual_trading)
        } else if (accType == "Copy") {
            tvAccountManagement.text = getString(R.string.copy_trading)
        } else if (accType == "Total") {
            tvAccountManagement.text = getString(R.string.copy_trading_account)
        }

        showStAccountInfo()
    }

    private fun showStAccountInfo() {

        // While initializing or during market maintenance, every value shows a placeholder, the
        // icon is hidden and the colour is reset. This way no stale figure is left on screen.
        if (Constants.initState != 0 || Constants.MARKET_MAINTAINING) {
            tvEquity.text = "..."
            tvCurrency.text = ""
            tvFloatingPnLValue.text = "..."
            tvMarginLevelValue.text = "..."

            ivFloatingPnL.visibility = View.GONE
            tvFloatingPnLValue.setTextColor(AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain))

        } else {
            tvCurrency.text = "USD"
            if (accType == "Manual") {
                tvEquity.text = numCurrencyFormat(stShareAccountBean.equity)
                tvFloatingPnLValue.text = "${numCurrencyFormat(stShareAccountBean.profit).addComma()} USD"
                // A margin level of exactly 0.0 is shown as "---" instead of a percentage.
                tvMarginLevelValue.text = if (stShareAccountBean.marginLevel == 0.0){
                    "---"
                }else {
                    "${DataUtil.format(stShareAccountBean.marginLevel, 2, false).addComma()}%"
                }
            } else if (accType == "Copy") {
                tvEquity.text = numCurrencyFormat(stShareAccountBean.followEquity)
                tvFloatingPnLValue.text = "${numCurrencyFormat(stShareAccountBean.followFloatingPl).addComma()} USD"
                tvMarginLevelTitle.text = getString(R.string.rate)
                // The return rate is multiplied by 100 before formatting, so 0.05 is displayed as
                // 5 followed by "%".
                tvMarginLevelValue.text = "${numCurrencyFormat(stShareAccountBean.followReturnRate * 100)}%"
            } else if (accType == "Total") {
                // Total reuses the two side fields for manual and copy equity and shows their sum
                // as the main figure, e.g. 1000 + 250 gives 1250. The early return skips the
                // colour and icon logic, so those keep their previous state.
                tvAccountManagement.text = getString(R.string.copy_trading_account)
                tvFloatingPnLTitle.text = getString(R.string.manual_trading)
                tvMarginLevelTitle.text = getString(R.string.copy_trading)
                tvFloatingPnLValue.text = numCurrencyFormat(stShareAccountBean.equity)
                tvMarginLevelValue.text = numCurrencyFormat(stShareAccountBean.followEquity)
                tvEquity.text = numCurrencyFormat(stShareAccountBean.equity + stShareAccountBean.followEquity)
                return
            }

            // Colouring depends on whether the matching order list has entries. Manual uses its
            // own order list and profit; every other type uses the follow order list and follow
            // floating P/L.
            val hasOrders: Boolean
            val pl: Double
            if (accType == "Manual") {
                hasOrders = VAUSdkUtils.getInstance().stShareOrderList.isNotEmpty()
                pl = stShareAccountBean.profit
            } else {
                hasOrders = VAUSdkUtils.getInstance().stShareFollowOrderList.isNotEmpty()
                pl = stShareAccountBean.followFloatingPl
            }

            // With open orders, a negative, positive or zero P/L each gets its own text colour.
            // Negative and positive values also get a down or up icon.
            if (hasOrders) {
                if (pl < 0.0) {
                    tvFloatingPnLValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.ce35728))
                } else if (pl > 0.0) {
                    tvFloatingPnLValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.c00c79c))
                } else {
                    tvFloatingPnLValue.setTextColor(AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain))
                }

                // An icon of 0 marks the zero case, which hides the image view instead of setting
                // a resource.
                val icon = if (pl < 0) {
                    ivFloatingPnL.visibility = View.VISIBLE
                    R.mipmap.floating_pnl_down
                } else if (pl > 0) {
                    ivFloatingPnL.visibility = View.VISIBLE
                    R.mipmap.floating_pnl_up
                } else {
                    0
                }

                if (icon == 0) {
                    ivFloatingPnL.visibility = View.GONE
                } else {
                    ivFloatingPnL.setImageResource(icon)
                }
            } else {
                // With no open orders, the value is drawn in the neutral text colour with no icon,
                // whatever the P/L figure.
                tvFloatingPnLValue.setTextColor(AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain))
                ivFloatingPnL.visibility = View.GONE
            }
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Ties interval updates to page visibility, so hidden pages stop redrawing on each tick.
        if (isVisibleToUser) {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)
        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both the interval callback and the EventBus subscription are released here, matching
        // what initParam added.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        // 注销 EventBus
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        super.initListener()
        ifvSwitchAccount.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ifvSwitchAccount -> {
                val bundle = Bundle().apply {
                    // The value 2 is passed to AccountManagerActivity under "is_from".
                    putInt("is_from", 2)
                }
                openActivity(AccountManagerActivity::class.java, bundle)
            }
        }
    }

    /**
     * Runs on the main thread because it writes to views. Both order-refresh tags trigger the same
     * redraw.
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
