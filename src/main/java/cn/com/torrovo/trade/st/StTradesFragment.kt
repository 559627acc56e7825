/*
 * Shows the copy-trading trades screen: a header with the account's equity and floating profit,
 * and a tab strip with a pager holding a watchlist page plus one page per product category.
 * Category tabs are built from the shared product list in initTabLayout and rebuilt by tableUpdate
 * when the presenter or an EventBus tag reports a change. Account figures are redrawn by
 * showAccountInfo on each interval callback, on several EventBus tags and once both the view
 * exists and the fragment is visible. The fragment registers for EventBus and the interval
 * callback in initParam, drops the interval callback while hidden, and unregisters both in
 * onDestroy.
 */
package cn.com.torrovo.trade.st

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.socket.data.ShareGoodData
import cn.com.torrovo.common.socket.data.StShareAccountInfoBean
import cn.com.torrovo.common.utils.addComma
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.SystemUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil
import cn.com.torrovo.common.view.timeSelection.utils.TextUtil
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.page.deposit.DepositActivity
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.StSignalsFragment
import com.quavalor.vau.trade.activity.SearchProductActivity
import cn.com.torrovo.trade.fragment.deal.StDealItemFragment
import cn.com.torrovo.trade.fragment.deal.StDealItemOptionalFragment
import cn.com.torrovo.trade.model.StTradesModel
import cn.com.torrovo.trade.presenter.StTradesPresenter

import com.google.android.material.appbar.AppBarLayout

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.android.synthetic.main.fragment_st_trades.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.StTradesContract

class StTradesFragment : BaseFrameFragment<StTradesPresenter, StTradesModel>(), StTradesContract.View, SDKIntervalCallback {

    /**
     * Rebuilt on every initTabLayout call, so it always wraps the current fragmentList.
     */
    private lateinit var basePagerAdapter: BasePagerAdapter
    /**
     * Set when the fragment becomes visible; lazyInitView needs this and isViewCreated both true,
     * then clears both.
     */
    private var isUIVisible: Boolean = false
    private var isViewCreated: Boolean = false
    private var fragmentList = ArrayList<Fragment>()
    /**
     * Last AppBarLayout offset seen, so repeated callbacks with an unchanged offset are skipped.
     */
    private var oldVerticalOffset = 0
    private var tabSelectedIndex = 0
    /**
     * False while tabs are being built or rebuilt; the tab listener ignores select and unselect
     * events until it turns true, so setup-time selections don't restyle titles.
     */
    private var tableLayoutInitFinish : Boolean = false
    /**
     * Starts true, so the first "refresh_data_goods" event rebuilds the tabs; account-switch style
     * events set it true again for one more rebuild.
     */
    private var userGroupChange = true

    /**
     * Fetched from VAUSdkUtils on first access and kept; later reads of this property don't fetch
     * it again.
     */
    val stShareAccountBean : StShareAccountInfoBean by lazy {
        VAUSdkUtils.getInstance().stShareAccountBean
    }

    val currency: String by lazy {
        // Read once on first access; falls back to "USD" when the stored account has no currency
        // type.
        DbManager.getInstance().stAccountInfo.currencyType ?: "USD"
    }

    override fun onCallback() {
        // Called by SDKIntervalUtils while registered, so the header figures are redrawn on each
        // interval tick.
        showAccountInfo()
    }

    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        // Any earlier registration is removed before adding, so calling this again does not add
        // the fragment to the callback list a second time.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
    }

    override fun initData() {
        super.initData()
        //有登录才请求st account home
        if (DbManager.getInstance().isLogin()) {
            // The account home request is only sent for a logged-in user; logged-out users get no
            // presenter call here.
            mPresenter.accountHome()
        }
    }

    override fun initView() {
        super.initView()
        //设置沉浸式状态栏
        val mStatusBarParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ScreenUtil.getStatusHeight(context)
        )
        // The spacer view takes the exact status bar height so content starts below a transparent
        // status bar.
        mStatusBarView.layoutParams = mStatusBarParams
        mStatusBarView.setBackgroundColor(Color.TRANSPARENT)
        tvRose?.text =
            "%" + getString(R.string.change)
        // The message icon starts in the state saved under "red_point_state", defaulting to no red
        // point; EventBus tags "show_red_point" and "hidder_red_point" change it later.
        iv_message.setImageResource(
            if (SPUtil.getData(
                    context,
                    "red_point_state",
                    false
                ) as Boolean
            ) R.mipmap.message_active_on_white else R.mipmap.message_white_ffffff
        )
        initTabLayout()
        tvErrorDesc1.text =
            getString(R.string.whoops) + "..."
    }

    private fun initTabLayout() {
        // Each entry is one product category; its position here becomes tab index + 1, since tab 0
        // is the watchlist.
        val shareGoodList: CopyOnWriteArrayList<ShareGoodData> = VAUSdkUtils.getInstance().shareGoodList

        // 进入"自选"产品
        if (fragmentList.size == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.watchlist)))
            fragmentList.add(StDealItemOptionalFragment()) // 默认添加"自选"Fragment
        }
        // Category tabs are only added when at most the watchlist page exists, so a second call
        // without clearing does not duplicate them.
        if (fragmentList.size <= 1) {
            for ((index, shareData) in shareGoodList.withIndex()) {
                // Known category names, matched case-insensitively, map to localized strings;
                // "etf" and "ndfs" use fixed upper-case text and any other name is shown as
                // received.
                mTabLayout.addTab(
                    mTabLayout.newTab().setText(
                        when (shareData.typeName?.lowercase()) {
                            "metals" -> getString(R.string.metals)
                            "forex" -> getString(R.string.forex)
                            "commodities" -> getString(R.string.commodities)
                            "indices" -> getString(R.string.indices)
                            "bond" -> getString(R.string.bond)
                            "etf" -> "ETF"
                            "ndfs" -> "NDFS"
                            "crypto" -> getString(R.string.crypto)
                            "share cfds" -> getString(R.string.share_cfds)
                            else -> shareData.typeName
                        }
                    )
                )
                // The index passed is the category's position in shareGoodList, which is how each
                // page finds its data.
                fragmentList.add(StDealItemFragment.newInstance(index)) // 添加其他 Fragment
            }
        }

        basePagerAdapter = BasePagerAdapter(childFragmentManager,fragmentList)
        fold_content_layout.adapter = basePagerAdapter
        // Keeps every page alive offscreen; with 4 categories the limit is 5, so no page is
        // destroyed when switching tabs.
        fold_content_layout.offscreenPageLimit = fragmentList.size
        mTabLayout.setupWithViewPager(fold_content_layout)
            //左标题
        mTabLayout.getTabAt(0)?.setCustomView(R.layout.product_table_layout)
        mTabLayout.getTabAt(0)?.text = getString(R.string.watchlist)
        // Tab 0 is tagged "Def"; category tabs are tagged with their raw typeName below.
        mTabLayout.getTabAt(0)?.tag = "Def"
        val customView0 = mTabLayout.getTabAt(0)?.customView
        val tab_title0 = customView0?.findViewById<TextView>(R.id.tv_tab_title)
        val itemActive0 = mTabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_active)
        tab_title0?.text = getString(R.string.watchlist)
        tab_title0?.textSize = 18F
        itemActive0?.visibility = View.VISIBLE
        for((index, shareData) in shareGoodList.withIndex()) {
            val type = shareData.typeName
            // Tab positions are shifted by one because position 0 holds the watchlist.
            val i = (index + 1)
            //循环赋值标题
            mTabLayout.getTabAt(i)?.setCustomView(R.layout.product_table_layout)
            val customView = mTabLayout.getTabAt(i)?.customView
            val tab_title = customView?.findViewById<TextView>(R.id.tv_tab_title)
            tab_title?.text = when (type?.lowercase()) {
                "metals" -> getString(R.string.metals)
                "forex" -> getString(R.string.forex)
                "commodities" -> getString(R.string.commodities)
                "indices" -> getString(R.string.indices)
                "bond" -> getString(R.string.bond)
                "etf" -> "ETF"
                "ndfs" -> "NDFS"
                "crypto" -> getString(R.string.crypto)
                "share cfds" -> getString(R.string.share_cfds)
                else -> type
            }
            // The service day is recomputed for each category; it only matters for the crypto
            // check below.
            val weekDay = getServiceWeek()
            var allSymbolMarketClose = false
            // The match on "Crypto" is case-sensitive, unlike the title mapping above; only that
            // exact name on weekday 5 or 6 gets the open-label check.
            if(((weekDay == 5) || (weekDay == 6)) && type == "Crypto"){
                // indexOfFirst gives -1 when every symbol has marketClose not false, so all are
                // treated as closed; a null symbolList gives null, which leaves the label shown.
                val openIndex = shareGoodList.getOrNull(index)?.symbolList?.indexOfFirst { it.marketClose == false }
                allSymbolMarketClose = (openIndex == -1)
                val tvTabOpen = mTabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tvTabOpen)
                tvTabOpen?.visibility = if(allSymbolMarketClose) View.GONE else View.VISIBLE
            }
            mTabLayout.getTabAt(i)?.tag = type
        }
        // Only now are tab select and unselect events acted on.
        tableLayoutInitFinish = true
    }

    private fun lazyInitView() {
        // Runs showAccountInfo once per pair of flags: both are cleared, so it runs again only
        // after the view is created and the fragment becomes visible again.
        if (isViewCreated && isUIVisible) {
            // 执行ui的初始化
            isViewCreated = false
            isUIVisible = false
            showAccountInfo()
        }
    }

    override fun initListener() {
        super.initListener()
        ivCopyTradingQuestion.setOnClickListener(this)
        ivManualTradingQuestion.setOnClickListener(this)
        ivProductSearch.setOnClickListener(this)
        iv_customer_service.setOnClickListener(this)
        iv_message.setOnClickListener(this)
        tvRefresh.setOnClickListener(this)
        tvCopyNow.setOnClickListener(this)
        tvDeposit.setOnClickListener(this)

        // Selected tabs get an 18sp title and the active marker; unselected ones drop to 13sp with
        // the marker gone; tabSelectedIndex keeps the latest selection.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                if(tableLayoutInitFinish){
                    //设置标题
                    val position = tab.position
                    val tvTitle = mTabLayout.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                    val itemActive = mTabLayout.getTabAt(position)?.customView?.findViewById<ImageView>(R.id.iv_active)
                    tvTitle?.textSize = 18F
                    itemActive?.visibility = View.VISIBLE
                    tabSelectedIndex = position
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

                if(tableLayoutInitFinish){
                    //设置标题
                    val position = tab.position
                    val tvTitle = mTabLayout.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                    val itemActive = mTabLayout.getTabAt(position)?.customView?.findViewById<ImageView>(R.id.iv_active)
                    tvTitle?.textSize = 13F
                    itemActive?.visibility = View.GONE
                }

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Offsets are zero or negative as the bar collapses, so a more negative value means
        // further collapsed.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (oldVerticalOffset == verticalOffset) {
                return@OnOffsetChangedListener
            }
            oldVerticalOffset = verticalOffset
            if (DbManager.getInstance().isLogin()) {
                // Threshold at 75% of the collapsible height, negated; e.g. app bar 400px and
                // toolbar 100px give f = -225, so offset -300 hides both views as INVISIBLE, while
                // -100 sets toolbar GONE and topInfo VISIBLE.
                var f =
                    (appBarLayout.height - toolbar.height) * 0.75 * -1
                toolbar.visibility = if (verticalOffset <= f) View.INVISIBLE else View.GONE
                topInfo.visibility = if (verticalOffset <= f) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivCopyTradingQuestion -> {
                // Both question icons show a bottom-anchored tooltip with the same colours and
                // layout; only the anchor and text differ.
                SimpleTooltip.Builder(requireContext())
                    .anchorView(ivCopyTradingQuestion)
                    .backgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.c034854
                        )
                    )
                    .arrowColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.c034854
                        )
                    )
                    .contentView(R.layout.tooltip_custom, R.id.tv_text)
                    .text(getString(R.string.the_market_value_it_copy_others))
                    .gravity(Gravity.BOTTOM)
                    .transparentOverlay(true)
                    .build()
                    .show()
            }
            R.id.ivManualTradingQuestion -> {
                SimpleTooltip.Builder(requireContext())
                    .anchorView(ivManualTradingQuestion)
                    .backgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.c034854
                        )
                    )
                    .arrowColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.c034854
                        )
                    )
                    .contentView(R.layout.tooltip_custom, R.id.tv_text)
                    .text(getString(R.string.the_money_that_the_trade))
                    .gravity(Gravity.BOTTOM)
                    .transparentOverlay(true)
                    .build()
                    .show()
            }
            2131364119 -> {
                openActivity(LoginActivity::class.java)
            }
            2131362852 -> {
                openActivity(AccountManagerActivity::class.java)
            }
            R.id.ivProductSearch -> {
                // Search and messages need a logged-in user; otherwise the login screen opens
                // instead.
                if (DbManager.getInstance().isLogin()) {
                    openActivity(SearchProductActivity::class.java)
                } else {
                    openActivity(LoginActivity::class.java)
                }

            }
            R.id.iv_customer_service -> {
                openActivity(CustomServiceKt::class.java)
            }
            R.id.iv_message -> {
                if (DbManager.getInstance().isLogin()) {
                    openActivity(MsgActivity::class.java)
                } else {
                    openActivity(LoginActivity::class.java)
                }
            }
            //刷新行情
            R.id.tvRefresh -> {
               VauApplication().initProductList()
            }
            R.id.tvCopyNow -> {
                // The tap is logged before switching to the main activity's fragment at index 2;
                // if that fragment is StSignalsFragment its first tab is selected, and outside
                // MainActivity nothing happens.
                LogEventUtil.getInstance().setLogEvent("copy_trading_copy_now_button_click")
                (activity as? MainActivity)?.apply {
                    val frag = setSelectedFragment(2)
                    if (frag is StSignalsFragment) {
                        frag.selectTab(0)
                    }
                }
            }
            R.id.tvDeposit -> {
                LogEventUtil.getInstance().setLogEvent("copy_trading_deposit_button_click")
                openActivity(DepositActivity::class.java)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAccountInfo() {
        // During market maintenance the maintenance panel is shown and every figure is masked with
        // "..." before returning.
        if(Constants.MARKET_MAINTAINING) {
            showMaintenance()
            tvTotalEquity.text = "..."
            tvCopyTradingEquity.text = "..."
            tvManualTradingEquity.text = "..."
            tvCopyTradingFloatingPnL.text = "..."
            tvManualTradingFloatingPnL.text = "..."
            ivCopyTradingFloatingPnL.visibility = View.GONE
            ivManualTradingFloatingPnL.visibility = View.GONE
            tvCurrency.text = ""
            return
        }
        // Any initState other than 0 also masks the figures, without the maintenance panel and
        // leaving both floating PnL texts unchanged.
        if(Constants.initState != 0){
            tvTotalEquity.text = "..."
            tvCopyTradingEquity.text = "..."
            tvManualTradingEquity.text = "..."
            ivCopyTradingFloatingPnL.visibility = View.GONE
            ivManualTradingFloatingPnL.visibility = View.GONE
            tvCurrency.text = ""
            return
        }
        // Board shown and both empty states hidden first; the checks at the end may reverse this.
        group_amount_board.visibility = View.VISIBLE
        clAssetsEmpty.visibility = View.GONE
        clFollowEquityEmpty.visibility = View.GONE
        // 跟单
        val followEquity = stShareAccountBean.followEquity
        // 手动
        val equity = stShareAccountBean.equity
        //总资产
        tvTotalEquity.text = numCurrencyFormat(followEquity + equity).toString()
        tvCurrency.text = currency
        // The total uses the stored currency text, while both sub-amounts are prefixed with a
        // fixed "$".
        tvCopyTradingEquity.text = "$" + numCurrencyFormat(followEquity).toString()
        // A "+" is added for zero and positive values only; negative values get no prefix, the
        // ce35728 colour and the down icon, others the c00c79c colour and the up icon.
        tvCopyTradingFloatingPnL.text = (if (stShareAccountBean.followFloatingPl < 0) "" else "+") + addComma(numCurrencyFormat(stShareAccountBean.followFloatingPl)).toString()
        if (stShareAccountBean.followFloatingPl < 0) {
            tvCopyTradingFloatingPnL.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ce35728
                )
            )
            ivCopyTradingFloatingPnL.setImageResource(R.mipmap.floating_pnl_down)
        } else {
            tvCopyTradingFloatingPnL.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c00c79c
                )
            )
            ivCopyTradingFloatingPnL.setImageResource(R.mipmap.floating_pnl_up)
        }
        tvManualTradingEquity.text = "$" + numCurrencyFormat(
            equity
        ).toString()
        // Manual trading uses the same sign rule as copy trading, based on the profit field.
        tvManualTradingFloatingPnL.text = (if (stShareAccountBean.profit < 0) "" else "+") + addComma(numCurrencyFormat(stShareAccountBean.profit)).toString()
        if (stShareAccountBean.profit < 0) {
            tvManualTradingFloatingPnL.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.ce35728
                )
            )
            ivManualTradingFloatingPnL.setImageResource(R.mipmap.floating_pnl_down)
        } else {
            tvManualTradingFloatingPnL.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c00c79c
                )
            )
            ivManualTradingFloatingPnL.setImageResource(R.mipmap.floating_pnl_up)
        }
        // Both equities at exactly 0.0 replace the whole board with the assets empty state; copy
        // equity alone at 0.0 hides all four PnL views and shows the copy empty state.
        if(followEquity == 0.0 && equity == 0.0) {
            group_amount_board.visibility = View.GONE
            clAssetsEmpty.visibility = View.VISIBLE
        } else if(followEquity == 0.0) {
            //如果跟单为0，手动不为0，隐藏浮动盈亏，跟单单独展示空状态
            tvCopyTradingFloatingPnL.visibility = View.GONE
            ivCopyTradingFloatingPnL.visibility = View.GONE
            tvManualTradingFloatingPnL.visibility = View.GONE
            ivManualTradingFloatingPnL.visibility = View.GONE
            clFollowEquityEmpty.visibility = View.VISIBLE
        }
    }

    /**
     * tab 内容变化
     */
    override fun tableUpdate() {
        // The synthetic view is null before the layout exists, in which case no rebuild happens.
        if (fold_content_layout != null) {
            fragmentList.clear()
            mTabLayout.removeAllTabs()
            // Cleared before rebuilding so tab events fired by removeAllTabs and setup are
            // ignored.
            tableLayoutInitFinish = false
            initTabLayout()
        }
    }

    private fun getServiceWeek(): Int {
        val serviceTime =
            if (VAUSdkUtils.socketDataSt == "0" || StringToNumberUtil.StringToLong(VAUSdkUtils.socketDataSt) == "0".toLong()) {
                System.currentTimeMillis().toString()
            } else if (DbManager.getInstance().userInfo.isStLogin) {
                // For an ST login three zeros are appended, multiplying the value by 1000; e.g.
                // "1700" becomes "1700000".
                VAUSdkUtils.socketDataSt + "000"
            } else {
                VAUSdkUtils.socketDataSt
            }
        var serviceTimeNew = StringToNumberUtil.StringToLong(serviceTime)
        // Subtracts the device's raw zone offset minus Constants.season, in hours; e.g. offset 8
        // and season 2 remove 6 × 3,600,000 = 21,600,000 ms before the weekday is taken.
        serviceTimeNew -=
            (SystemUtil.getTimeZoneRawOffsetToHour() - Constants.season) * 60 * 60 * 1000L
        return DateUtil.getWeek(serviceTimeNew)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Marks the view as created before inflation; lazyInitView only proceeds if visibility was
        // already reported.
        isViewCreated = true
        lazyInitView()
        return View.inflate(context, R.layout.fragment_st_trades, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // "data_goods_error" shows the empty panel; "refresh_data_goods" hides it and rebuilds
        // tabs only while userGroupChange is set, clearing it so later refreshes skip the rebuild.
        if (tag == "data_goods_error") {
            rl_empty.visibility = View.VISIBLE
        } else if (tag == "refresh_data_goods") {
            rl_empty.visibility = View.GONE
            if(userGroupChange){
                userGroupChange = false
                tableUpdate()
            }
        } else if (tag == "switch_account" || tag == "logout_account" || tag == Constants.USER_GROUP_CHANGE || tag == Constants.SINGLE_SIGN_ON_LOGIN) {
            // Account, logout, group or single-sign-on changes re-arm the next tab rebuild and
            // redraw the header.
            userGroupChange = true
            showAccountInfo()
        } else if (tag == "gold_change") {
            showAccountInfo()
        } else if (tag == "refresh_order_data"
            || tag == "refresh_order_data_follower"
        ) {
            // Order refresh tags only make the pager visible again.
            if(fold_content_layout.visibility != View.VISIBLE){
                fold_content_layout.visibility = View.VISIBLE
            }
        } else if (tag == Constants.APPLICATION_INIT_DATA) {
            // Pager is hidden, keeping its layout space, while application data is initialising.
            fold_content_layout.visibility = View.INVISIBLE
        } else if (tag == Constants.APPLICATION_DISCONNECTED_DATA) {
            // 0 is View.VISIBLE, so this shows the pager only when it is hidden.
            if (fold_content_layout.visibility != 0) {
                fold_content_layout.visibility = View.VISIBLE
            }
            showAccountInfo()
        } else if (tag == "show_red_point") {
            iv_message.setImageResource(R.mipmap.message_active_on_white)
        } else if (tag == "hidder_red_point") {
            iv_message.setImageResource(R.mipmap.message_white_ffffff)
        }
    }

    private fun showMaintenance() {
        fragment_deal.visibility = View.GONE
        market_maintenance.visibility = View.VISIBLE

        // The server message, when present, sits between the two fixed texts on its own line; with
        // no message the two texts are separated by a single line break.
        val msg = if (!TextUtil.isEmpty(Constants.MAINTENANCE_MSG)) "\n" + Constants.MAINTENANCE_MSG + "\n" else "\n"
        val desc = "${resources?.getText(R.string.maintenance_dialog_content_1)}$msg${resources.getText(
            R.string.maintenance_dialog_content_2)}"
        market_maintenance.findViewById<TextView>(R.id.mTvDesc).text = desc
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            // The interval callback is only registered while visible, so hidden fragments get no
            // ticks.
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)
            isUIVisible = true
            // initState 1 or 2 hides the pager; any other value shows it.
            if (Constants.initState == 1 || Constants.initState == 2){
                if(fold_content_layout.visibility == 0){
                    fold_content_layout.visibility = View.INVISIBLE
                }
            }
            else{
                if(fold_content_layout.visibility != 0){
                    fold_content_layout.visibility = View.VISIBLE
                }
            }
            lazyInitView()
        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            if(fold_content_layout.visibility != 0){
                fold_content_layout.visibility = View.VISIBLE
            }
            // Re-enables toasts when the fragment is hidden.
            ToastUtils.setShowToast(true)
        }
        fold_content_layout.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registrations made in initParam.
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)

    }
}
