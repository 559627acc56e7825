/*
 * Shows the logged-in account's summary (equity, floating P&L, margin level, margin, free margin,
 * balance, credit) above a ViewPager of three order pages: positions, pending and history. The
 * summary comes from VAUSdkUtils' share account bean and is redrawn on each SDKIntervalUtils tick
 * while the fragment is registered, and also when EventBus delivers an account switch or logout
 * tag. Other EventBus tags move the ViewPager to a page or toggle the loading spinner. The pager
 * and tabs are built once, lazily, after both view creation and first visibility have been
 * reported. Updates are skipped while Constants.initState is non-zero.
 */
package cn.com.torrovo.trade.st.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.addComma
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.common.view.timeSelection.utils.TextUtil
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.st.fragment.order.StHistoryOrderFragment
import cn.com.torrovo.trade.st.fragment.order.StOpenTradesOrderFragment
import cn.com.torrovo.trade.st.fragment.order.StPendingOrderFragment

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.fragment_self_trading_st.*
import kotlinx.android.synthetic.main.product_table_layout.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StSelfTradingFragment : BaseFragment(), SDKIntervalCallback {
    /**
     * Set when the fragment becomes visible to the user; lazyInitView needs this and isViewCreated
     * both true, and clears both once it has run.
     */
    private var isUIVisible: Boolean = false
    private var isViewCreated: Boolean = false
    /**
     * Page order here must match titleList and the indices 0, 1 and 2 that onEventBus assigns to
     * mViewPager.currentItem.
     */
    private val fragmentList: ArrayList<Fragment> = arrayListOf(
        StOpenTradesOrderFragment.newInstance(0, 0),
        StPendingOrderFragment.newInstance(),
        StHistoryOrderFragment.newInstance(),
    )
    /**
     * Filled in initParam; empty until then, which is why lazyInitView falls back to "VAU" for the
     * first tab's title.
     */
    private val titleList: ArrayList<String> = arrayListOf()
    /**
     * Stays false until every tab has its custom view, so the tab listeners do not style tabs
     * early.
     */
    private var tableLayoutInitFinish: Boolean = false

    /**
     * Called on each SDKIntervalUtils tick; this only refreshes the account figures, never the
     * tabs.
     */
    override fun onCallback() {
        if (Constants.initState != 0) return
        showNormalAccountInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Marks the view as created before attempting lazy setup; if the fragment is not yet
        // visible, setup waits for onVisibleToUserChanged.
        isViewCreated = true
        lazyInitView()
        return View.inflate(context, R.layout.fragment_self_trading_st, null)
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        // Removing before adding keeps this fragment registered only once, even if it was already
        // added.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
        titleList.add(getString(R.string.positions))
        titleList.add(getString(R.string.pending_orders))
        titleList.add(getString(R.string.history))
    }

    override fun initView() {
        super.initView()
        context?.let {
            Glide.with(it)
                .load(R.drawable.loading)
                .into(ivLoading)
        }
    }

    /**
     * Runs only when both flags are set, and resets them at once, so the pager and tabs are built
     * at most once per view creation.
     */
    private fun lazyInitView(){
        if (isViewCreated && isUIVisible){
            isViewCreated = false
            isUIVisible = false
            mViewPager.adapter = BasePagerAdapter(childFragmentManager, fragmentList)
            // A limit equal to the page count keeps all three order fragments alive while the user
            // switches tabs.
            mViewPager.offscreenPageLimit = fragmentList.size
            for (title in titleList) {
                mTabLayout.addTab(mTabLayout.newTab().setText(title))
            }
            mTabLayout.setupWithViewPager(mViewPager)
            // The first tab starts selected, so it gets the selected look by hand: 18sp title and
            // a visible iv_active indicator.
            mTabLayout.getTabAt(0)?.setCustomView(R.layout.product_table_layout)
            val tvTabTitle: TextView? = mTabLayout.getTabAt(0)?.customView?.tv_tab_title
            val ivActive: ImageView? = mTabLayout.getTabAt(0)?.customView?.iv_active
            tvTabTitle?.text = titleList.getOrNull(0) ?: "VAU"
            tvTabTitle?.textSize = 18f
            ivActive?.visibility = View.VISIBLE
            //设置标题
            var i = 0
            // Index 0 is skipped because it was styled above; the other tabs get the same custom
            // layout with their title but no size change or indicator.
            for (title in titleList) {
                if (i != 0){
                    mTabLayout.getTabAt(i)?.setCustomView(R.layout.product_table_layout)
                    val tvTabTitle: TextView? =
                        mTabLayout.getTabAt(i)?.customView?.tv_tab_title
                    tvTabTitle?.text = title
                }
                i++
            }
            // From here on, onTabSelected and onTabUnselected may resize titles and toggle
            // indicators.
            tableLayoutInitFinish = true

            showAccountInfo()
        }
    }

    override fun initListener() {
        super.initListener()
        ctlScrollTop.setOnClickListener(this)
        // Checking the box shows the extra account rows in ctlHide and relabels it "view less";
        // unchecking hides them again.
        accountCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                ctlHide.visibility = View.VISIBLE
                accountCheckBox.text = getString(R.string.view_less)
            } else {
                ctlHide.visibility = View.GONE
                accountCheckBox.text = getString(R.string.view_more)
            }
        }



        mTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The selected tab gets an 18sp title and a visible indicator, matching the first
                // tab's style set in lazyInitView.
                if (tableLayoutInitFinish){
                    val index = tab.position
                    val tvTabTitle: TextView? =
                        mTabLayout.getTabAt(index)?.customView?.tv_tab_title
                    val ivActive: ImageView? = mTabLayout.getTabAt(index)?.customView?.iv_active
                    tvTabTitle?.textSize = 18f
                    ivActive?.visibility = View.VISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // The tab losing selection shrinks to 13sp and hides its indicator (INVISIBLE
                // rather than GONE, so its space stays).
                if (tableLayoutInitFinish){
                    val index = tab.position
                    val tvTabTitle: TextView? =
                        mTabLayout.getTabAt(index)?.customView?.tv_tab_title
                    val ivActive: ImageView? = mTabLayout.getTabAt(index)?.customView?.iv_active
                    tvTabTitle?.textSize = 13f
                    ivActive?.visibility = View.INVISIBLE
                }
            }
        })
    }


    override fun onClick(view: View?) {
        super.onClick(view)
        // Every click routed here needs a login first; a logged-out user goes to LoginActivity
        // whichever view was tapped.
        if (!DbManager.getInstance().isLogin()) {
            openActivity(LoginActivity::class.java)
            return
        }
        when (view?.id) {
            R.id.ivSupport -> {
                openActivity(CustomServiceKt::class.java)
            }
            R.id.ivMsg -> {
                openActivity(MsgActivity::class.java)
            }
            R.id.ivAddAccount -> {
                openActivity(AccountManagerActivity ::class.java)
            }
            R.id.tvCopyList -> {
                openActivity(NewOrderActivity::class.java)
            }
            else -> {}
        }
    }


    private fun showAccountInfo(){
        if (!DbManager.getInstance().isLogin()) return
        // Resets the P&L colour to white first; showNormalAccountInfo then recolours it only when
        // open orders exist and the market is not under maintenance.
        tvFloatingPnL.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        showNormalAccountInfo()
    }

    private fun showNormalAccountInfo(){
        // Skipped while initialisation is still running (initState non-zero); the loading spinner
        // covers that state instead.
        if (Constants.initState != 0) return
        val bean = VAUSdkUtils.getInstance().getStShareAccountBean()
        // During maintenance every figure is replaced by "...", the order tabs are hidden and the
        // maintenance panel is shown in their place.
        if (Constants.MARKET_MAINTAINING) {
            tvEquity.text = "..."
            tvFloatingPnL.text = "..."
            tvMarginLevel.text = "..."
            tvCurrency.text = ""

            tvMargin.text = "..."
            tvFreeMargin.text = "..."
            tvBalance.text = "..."
            tvCredit.text = "..."

            llOrderTab.visibility = View.GONE
            market_maintenance.visibility = View.VISIBLE
            // With a maintenance message M the panel reads content_1 + "\n" + M + "\n" +
            // content_2; without one it reads content_1 + "\n" + content_2.
            val msg = if (!TextUtil.isEmpty(Constants.MAINTENANCE_MSG)) {
                "\n" + Constants.MAINTENANCE_MSG + "\n"
            } else "\n"
            val content =
                "${requireContext().resources?.getText(R.string.maintenance_dialog_content_1)}${msg}${
                    requireContext().resources.getText(
                        R.string.maintenance_dialog_content_2
                    )
                }"
            market_maintenance.findViewById<TextView>(R.id.maintenance_dialog_content).text = content
        } else {
            tvEquity.text = bean.equity.numCurrencyFormat()
            tvCurrency.text = "USD"
            tvFloatingPnL.text = bean.profit.numCurrencyFormat().addComma()

            val marginLevel = bean.marginLevel

            // A margin level of exactly 0.0 shows as "---"; any other value is formatted to two
            // decimals and followed by "%".
            tvMarginLevel.text = if (marginLevel == 0.0) "---" else DataUtil.format(
                marginLevel,
                2,
                false
            ).addComma() + "%"

            tvCredit.text = "${bean.credit.numCurrencyFormat()} USD"
            tvBalance.text = "${bean.balance.numCurrencyFormat()} USD"


            tvMargin.text = "${bean.margin.numCurrencyFormat()} USD"
            tvFreeMargin.text = "${bean.freeMargin.numCurrencyFormat()} USD"

            // The P&L arrow and colour only appear when the shared order list has at least one
            // order.
            if (VAUSdkUtils.getInstance().stShareOrderList.size > 0){
                ifvFloatingPnL.visibility = View.VISIBLE
                // Only a profit strictly above zero counts as up; zero and losses both take the
                // down icon and the ce35728 colour.
                if (bean.profit > 0) {
                    tvFloatingPnL.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.c00c79c
                        )
                    )
                    ifvFloatingPnL.setImageResource(R.mipmap.floating_pnl_up)
                } else {
                    tvFloatingPnL.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ce35728
                        )
                    )
                    ifvFloatingPnL.setImageResource(R.mipmap.floating_pnl_down)
                }
            }else{
                // With no orders the arrow is hidden and the P&L text goes back to white, whatever
                // the profit value.
                ifvFloatingPnL.visibility = View.GONE
                tvFloatingPnL.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        }
    }



    /**
     * Receives plain string tags on the main thread; the receiver is registered in initParam and
     * unregistered in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag:String){
        if (tag=="switch_account" || tag=="logout_account"){
            // On switch_account and logout_account the summary is redrawn; showAccountInfo returns
            // early when nobody is logged in.
            showAccountInfo()
        }else if (tag=="main_show_trade_position"){
            mViewPager.currentItem = 0
        }else if (tag=="main_show_trade_pending_fragment"){
            mViewPager.currentItem = 1
        }else if (tag=="main_show_trade_history"){
            mViewPager.currentItem = 2
        }else if (tag == "order_change_socket") {
            // An order change over the socket shows the spinner, but only for a logged-in user.
            if (ivLoading.visibility != View.VISIBLE && DbManager.getInstance().isLogin()){
                ivLoading.visibility = View.VISIBLE
            }
        }else if (tag == Constants.APPLICATION_DISCONNECTED_DATA) {
            // The disconnected-data tag always hides the spinner, even if the socket event above
            // showed it.
            ivLoading.visibility = View.GONE
        }
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        // On becoming visible the fragment re-registers for ticks, shows the spinner if
        // initialisation has not finished, and tries the lazy setup.
        if (isVisibleToUser){
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)
            isUIVisible = true
            if (Constants.initState != 0 && ivLoading.visibility != View.VISIBLE){
                ivLoading.visibility = View.VISIBLE
            }
            lazyInitView()
        } else {
            // While hidden the fragment stops receiving ticks and drops the spinner, so the
            // summary is not refreshed off screen.
            SDKIntervalUtils.getInstance().removeCallBack(this)
            if (ivLoading.visibility == View.VISIBLE){
                ivLoading.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registrations made in initParam and onVisibleToUserChanged, so neither
        // EventBus nor SDKIntervalUtils keeps calling a destroyed fragment.
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }
}
