/*
 * Shows a copy-trading account summary (equity, floating profit and loss, return rate, investment
 * and free margin) above a pager that holds a positions page and a history page. The pager and
 * tabs are built lazily: lazyInitView acts only after both isViewCreated and isUIVisible are true,
 * then clears both flags and fills the figures. After that, the figures are refreshed by
 * SDKIntervalUtils ticks through onCallback and by EventBus string tags. Both sources are
 * registered in initParam and dropped in onDestroy. While Constants.MARKET_MAINTAINING is set, the
 * figures show placeholders and a maintenance message replaces the order tabs.
 */
package cn.com.torrovo.trade.st.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.common.view.timeSelection.utils.TextUtil
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.st.fragment.child.StCopyHistoryFragment
import cn.com.torrovo.trade.st.fragment.child.StCopyPositionsFragment

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.fragment_copy_trading_st.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements SDKIntervalCallback so the shared interval timer can call onCallback on this
 * fragment.
 */
class StCopyTradingFragment : BaseFragment(), SDKIntervalCallback {

    /**
     * One half of the lazy-build gate, set in onCreateView; isUIVisible is the other half, set
     * when the fragment becomes visible, and lazyInitView resets both once it builds.
     */
    private var isViewCreated = false
    private var isUIVisible = false

    /**
     * Page order matters: index 0 is positions and index 1 is history, and titleList must follow
     * the same order because tab i is labelled with title i.
     */
    private val fragmentList = arrayListOf<Fragment>(
        StCopyPositionsFragment(),
        StCopyHistoryFragment()
    )

    private val titleList = arrayListOf<String>()

    /**
     * Stays false until the tabs have custom views, so the selection listeners skip styling for
     * any selection events fired while setupWithViewPager is still running.
     */
    private var tableLayoutInitFinish = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets the view-created half of the gate; lazyInitView does nothing until
        // onVisibleToUserChanged also sets isUIVisible.
        isViewCreated = true
        lazyInitView()
        return View.inflate(context, R.layout.fragment_copy_trading_st, null)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        // Removing before adding keeps this fragment in the timer list only once, even though
        // onVisibleToUserChanged also adds it.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)

        titleList.add(
            getString(R.string.positions)
        )

        titleList.add(
            getString(R.string.history)
        )

        // Column headers are translated text with a unit suffix appended after it.
        tvHistoryMonth.text = getString(R.string.st_profile_profit) + "($)"
        tvHistoryCus.text = getString(R.string.profit) + "(%)"
    }

    override fun initView() {
        super.initView()
        context?.let { Glide.with(it).load(R.drawable.loading).into(ivLoading) }
        // Falls back to "USD" when the stored copy-trading account has no currency type.
        tvCurrency.text = DbManager.getInstance().stAccountInfo.currencyType ?: "USD"
    }

    private fun lazyInitView() {
        if (isViewCreated && isUIVisible) {
            isViewCreated = false
            isUIVisible = false

            // An offscreen limit equal to the page count keeps both child pages alive, so
            // switching tabs does not recreate them.
            mViewPager.adapter = BasePagerAdapter(childFragmentManager, fragmentList)
            mViewPager.offscreenPageLimit = fragmentList.size
            titleList.forEach {
                mTabLayout.addTab(mTabLayout.newTab().setText(it))
            }
            mTabLayout.setupWithViewPager(mViewPager)

            // The first tab gets the selected look, an 18sp title and a visible indicator. The
            // loop below gives every other tab the same layout with only its title set, so with
            // positions and history, only positions starts highlighted.
            mTabLayout.getTabAt(0)?.setCustomView(R.layout.product_table_layout)
            val view = mTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(
                R.id.tv_tab_title
            )
            val viewActive =
                mTabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_active)

            view?.text = titleList.getOrNull(0) ?: "VAU"
            view?.textSize = 18F
            viewActive?.visibility = View.VISIBLE

            titleList.forEachIndexed { index, it ->
                if (index == 0) return@forEachIndexed
                mTabLayout.getTabAt(index)?.setCustomView(R.layout.product_table_layout)
                val view = mTabLayout.getTabAt(index)?.customView?.findViewById<TextView>(
                    R.id.tv_tab_title
                )
                view?.text = it
            }

            // From here on the listeners restyle tabs: the selected tab gets 18sp and a visible
            // indicator, and the unselected one gets 13sp and an invisible indicator.
            tableLayoutInitFinish = true

            // Fills the header as soon as the pager is first built, instead of waiting for the
            // next timer tick.
            showAccountInfo()
        }
    }

    override fun initListener() {
        super.initListener()
        ctlScrollTop.setOnClickListener(this)
        // The check box expands or collapses the extra account rows in ctlHide and swaps its own
        // label to match.
        accountCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ctlHide.visibility = View.VISIBLE
                accountCheckBox.text = getString(R.string.view_less)
            } else {
                ctlHide.visibility = View.GONE
                accountCheckBox.text = getString(R.string.view_more)
            }
        }

        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!tableLayoutInitFinish) return
                val position = tab.position
                val view = mTabLayout.getTabAt(position)?.customView?.findViewById<TextView>(
                    R.id.tv_tab_title
                )
                val viewActive = mTabLayout.getTabAt(position)?.customView?.findViewById<ImageView>(
                    R.id.iv_active
                )
                view?.textSize = 18F
                viewActive?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (!tableLayoutInitFinish) return
                val position = tab.position
                val view = mTabLayout.getTabAt(position)?.customView?.findViewById<TextView>(
                    R.id.tv_tab_title
                )
                val viewActive = mTabLayout.getTabAt(position)?.customView?.findViewById<ImageView>(
                    R.id.iv_active
                )
                view?.textSize = 13F
                viewActive?.visibility = View.INVISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * When the user is not logged in, every click goes to the login screen; otherwise the clicked
     * view's id picks the screen to open.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (!DbManager.getInstance().isLogin()) {
            openActivity(LoginActivity::class.java)
            return
        }
        when (v?.id) {
            R.id.ctlScrollTop -> openActivity(AccountManagerActivity::class.java)
            R.id.ivMsg -> openActivity(MsgActivity::class.java)
            R.id.ivCustomer -> openActivity(CustomServiceKt::class.java)
            R.id.starAdd -> openActivity(NewOrderActivity::class.java)
        }
    }


    private fun showAccountInfo() {
        // In maintenance, each figure shows a placeholder, the order tabs are hidden and the
        // maintenance panel is shown instead.
        if (Constants.MARKET_MAINTAINING) {
            tvEquity.text = "..."
            tvFloatingPnL.text = "..."
            tvCurrency.text = ""
            tvRate.text = "..."
            tvFreeMargin.text = "..."
            tvInvestment.text = "..."
            llOrderTab.visibility = View.GONE
            market_maintenance.visibility = View.VISIBLE
            // With an empty MAINTENANCE_MSG the text is content_1, a newline, then content_2; with
            // a message M it is content_1, newline, M, newline, content_2.
            val marginMsg =
                if (!TextUtil.isEmpty(Constants.MAINTENANCE_MSG)) "\n${Constants.MAINTENANCE_MSG}\n" else "\n"
            val mmg =
                "${requireContext().resources?.getText(R.string.maintenance_dialog_content_1)}${marginMsg}${
                    requireContext().resources?.getText(R.string.maintenance_dialog_content_2)
                }"
            market_maintenance.findViewById<TextView>(R.id.tvDialogShowMessage)?.text = mmg
        } else {
            // The colour is reset to white before the initState check, so a colour left from an
            // earlier rise or fall does not linger when the figures are skipped.
            tvFloatingPnL.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            // Figures are filled only when Constants.initState is 0; any other value leaves the
            // previous text in place.
            if (Constants.initState != 0) return
            val currencyType = DbManager.getInstance().userInfo.currencyType
            val account = VAUSdkUtils.getInstance().getStShareAccountBean()
            tvEquity.text = account.followEquity.numCurrencyFormat()
            tvFloatingPnL.text = account.followFloatingPl.numCurrencyFormat()
            // followReturnRate is scaled by 100 before formatting; for example, 0.125 becomes 12.5
            // and is shown with a percent sign.
            tvRate.text = "${(account.followReturnRate * 100).numCurrencyFormat()}%"
            tvInvestment.text = "${account.followBalance.numCurrencyFormat()} ${currencyType}"
            // Free margin is equity minus margin used; for example, equity 1000 and margin used
            // 250 show as 750 followed by the user's currency type.
            tvFreeMargin.text =
                "${
                    (account.followEquity - account.followMarginUsed).numCurrencyFormat()
                } $currencyType"
            // The sign of the floating result picks both the colour and the arrow icon. Only an
            // exact 0.0 hides the arrow and keeps the text white.
            if (account.followFloatingPl > 0) {
                //升
                ifvFloatingPnL.visibility = View.VISIBLE
                tvFloatingPnL.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c00c79c
                    )
                )
                ifvFloatingPnL.setImageResource(R.mipmap.floating_pnl_up)
            } else if (account.followFloatingPl == 0.0) {
                //不升不降
                ifvFloatingPnL.visibility = View.GONE
                tvFloatingPnL.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                //降
                ifvFloatingPnL.visibility = View.VISIBLE
                tvFloatingPnL.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.ce35728
                    )
                )
                ifvFloatingPnL.setImageResource(R.mipmap.floating_pnl_down)
            }
        }
    }

    override fun onCallback() {
        // Timer ticks are ignored until initState reaches 0, the same condition showAccountInfo
        // checks for the figures.
        if (Constants.initState != 0) return
        showAccountInfo()
    }

    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // On becoming visible, the fragment re-registers for ticks, sets its half of the
        // lazy-build gate, shows the loading image while initState is nonzero, and tries the
        // build. On hiding, it stops ticks and hides the loading image.
        if (isVisibleToUser) {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)
            isUIVisible = true
            if (Constants.initState != 0) {
                if (ivLoading.visibility != View.VISIBLE) {
                    ivLoading.visibility = View.VISIBLE
                }
            }
            lazyInitView()
        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            if (ivLoading.visibility == View.VISIBLE) {
                ivLoading.visibility = View.GONE
            }
        }
    }

    /**
     * Delivered on the main thread, so every branch can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        when (tag) {
            "switch_account", "logout_account" -> {
                showAccountInfo()
            }

            "main_show_trade_position" -> {
                // These tags select a pager page by index, matching the order of fragmentList.
                mViewPager.currentItem = 0
            }

            "main_show_trade_pending" -> {
                mViewPager.currentItem = 1
            }

            "main_show_trade_history" -> {
                mViewPager.currentItem = 2
            }

            "order_change_socket" -> {
                // An order change over the socket shows the loading image, but only for a
                // logged-in user.
                if (ivLoading.visibility != View.VISIBLE && DbManager.getInstance().isLogin()) {
                    ivLoading.visibility = View.VISIBLE
                }
            }

            // A disconnection hides the loading image, whatever state it was in.
            Constants.APPLICATION_DISCONNECTED_DATA -> {
                ivLoading.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the EventBus and timer registrations made in initParam, so no callbacks reach a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }

}
