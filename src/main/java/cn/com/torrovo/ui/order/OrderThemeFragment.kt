/*
 * Shows the trading account's order screen: a header with account figures, and a tab pager of
 * order lists whose layout depends on a server call. The view is built lazily, only after both
 * onCreateView and the first visible callback have happened. stockListDetail then asks the server
 * for the account's stock list: an empty reply gives three pages (open, pending, history), and a
 * non-empty one adds a fourth, free-order page in second place. The header is refreshed by the
 * periodic SDK callback, by EventBus string tags and by account switches. The tag handlers turn
 * pages by index, so they depend on whether that extra page is present.
 */
package cn.com.torrovo.ui.order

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
import androidx.viewpager2.widget.ViewPager2
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.adapter.BasePager2Adapter
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.addComma
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.timeSelection.utils.TextUtil
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.trade.activity.NewOrderActivity
import cn.com.torrovo.trade.fragment.order.FreeOrderFragment
import cn.com.torrovo.trade.fragment.order.HistoryOrderFragment
import cn.com.torrovo.trade.fragment.order.OpenTradesOrderFragment
import cn.com.torrovo.trade.fragment.order.PendingOrderFragment
import cn.com.torrovo.ui.deal.StockListData
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers as an SDK interval callback in initParam and again each time it becomes visible, and
 * as an EventBus subscriber; both are removed in onDestroy.
 */
class OrderThemeFragment : BaseFragment(), SDKIntervalCallback {
    /**
     * isUIVisible and isViewCreated work as a pair of gates: lazyInitView runs its body only when
     * both are true, then clears both.
     */
    private var isUIVisible = false
    private var isViewCreated = false
    /**
     * False while the tabs are being rebuilt, so that the tab listener does not style tabs that
     * have no custom view yet.
     */
    private var tableLayoutInitFinish = false
    /**
     * fragmentList and titleList are filled in the same order and hold 3 or 4 entries once built.
     * Their size is the only record of whether the free-order page exists.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    /**
     * Both are read from the user database with null turned into ""; they are refreshed when the
     * account is switched or the user logs out.
     */
    var mt4State = ""
    var currencyType = ""

    /**
     * Periodic SDK tick. Maintenance takes priority over everything else; otherwise the figures
     * are redrawn only when initState is 0.
     */
    override fun onCallback() {
        if (Constants.MARKET_MAINTAINING) {
            showMaintenance()
            return
        }
        if (Constants.initState != 0) return
        // Figures are redrawn on each tick only for mt4State "2" or "3"; for any other state,
        // including "", the header is left as it is.
        if ("2" == mt4State || "3" == mt4State) {
            showNormalAccountInfo()
        }
    }

    /**
     * The layout is inflated with a null parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isViewCreated = true
        // isUIVisible is normally still false at this point, so this call usually does nothing,
        // and the real setup happens from onVisibleToUserChanged.
        lazyInitView()
        return View.inflate(context, R.layout.fragment_order_theme, null)
    }

    /**
     * EventBus registration made here must stay paired with the unregister in onDestroy.
     */
    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        // The callback is removed before it is added, the same pairing used in
        // onVisibleToUserChanged.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)

        val userInfo = DbManager.getInstance().getUserInfo()
        mt4State = userInfo.mt4State ?: ""
        currencyType = userInfo.currencyType ?: ""
    }

    /**
     * The message icon is chosen from the stored "red_point_state" flag, which defaults to false,
     * and is kept in step later by the red-point tags.
     */
    override fun initView() {
        super.initView()
        requireView().findViewById<ImageFilterView>(R.id.ivLeft).visibility = View.GONE
        val ivEnd = requireView().findViewById<ImageFilterView>(R.id.ivEnd)
        ivEnd.setImageResource(
            if (SPUtil.getData(context, "red_point_state", false) as Boolean)
                AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEndActive)
            else
                AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEnd)
        )
        val loading = requireView().findViewById<ImageFilterView>(R.id.ivLoading)
        Glide.with(requireContext()).load(R.drawable.loading).into(loading)
    }

    /**
     * One-shot setup. It sets the status-bar spacer to the status-bar height and the title, then
     * loads the stock list with the network dialog shown.
     */
    private fun lazyInitView() {
        if (isViewCreated && isUIVisible) {
            // Both flags are cleared, so this setup runs again only if both are set once more.
            isViewCreated = false
            isUIVisible = false
            requireView().findViewById<View>(R.id.mStatusBarView).layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight(context)
            )
            requireView().findViewById<TextView>(R.id.tvLeft).text = getString(R.string.orders)

            stockListDetail(true)
        }
    }

    /**
     * Adds pages to the lists without clearing them, so callers must clear fragmentList, titleList
     * and the tabs first when rebuilding. With showFreeOrder the order is open 0, free 1, pending
     * 2, history 3; without it, open 0, pending 1, history 2.
     */
    private fun initChildView(showFreeOrder: Boolean) {
        fragmentList.add(OpenTradesOrderFragment.newInstance())
        if (showFreeOrder) {
            fragmentList.add(FreeOrderFragment.newInstance())
        }
        fragmentList.add(PendingOrderFragment.newInstance())
        fragmentList.add(HistoryOrderFragment.newInstance())

        titleList.add(getString(R.string.open_trades))
        if (showFreeOrder) {
            titleList.add(getString(R.string.free_order))
        }
        titleList.add(getString(R.string.pending_orders))
        titleList.add(getString(R.string.history))

        requireView().findViewById<ViewPager2>(R.id.mViewPager).adapter = BasePager2Adapter(this, fragmentList)
        // Setting the limit to the page count keeps every order page alive off screen.
        requireView().findViewById<ViewPager2>(R.id.mViewPager).offscreenPageLimit = fragmentList.size
        //设置缓存页数为页卡总数
        for (s in titleList) {
            requireView().findViewById<TabLayout>(R.id.mTabLayout).addTab(requireView().findViewById<TabLayout>(R.id.mTabLayout).newTab().setText(s))
        }
        // attach builds the tabs from the adapter's pages, and the empty configure lambda sets no
        // text on them. The visible titles come from the custom views set below.
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.mTabLayout), requireView().findViewById<ViewPager2>(R.id.mViewPager)) { _, _ -> }.attach()
        //自定义tablayout
        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.setCustomView(R.layout.product_table_layout)
        val view0TabTitle = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
        val view0IvActive = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_active)
        // Tab 0 starts in the selected style: an 18sp title and a visible active icon. "VAU" is
        // used only if titleList has no entry 0.
        view0TabTitle?.text = titleList.getOrElse(0, {"VAU"})
        view0TabTitle?.textSize = 18f
        view0IvActive?.visibility = View.VISIBLE
        // Each other tab gets the same custom layout with only its title set, so it keeps the
        // layout's own text size and icon visibility.
        for ((index, value) in titleList.withIndex()) {
            if (index == 0) continue
            requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.setCustomView(R.layout.product_table_layout)

            val viewTabTitle = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
            viewTabTitle?.text = value
        }
        // Tab styling is turned on only now that every tab has its custom view. The header is then
        // filled in.
        tableLayoutInitFinish = true
        showAccountInfo()
    }

    /**
     * The four clickable views send their clicks to onClick.
     */
    override fun initListener() {
        super.initListener()
        requireView().findViewById<TextView>(R.id.tvNewOrder).setOnClickListener(this)
        requireView().findViewById<ImageFilterView>(R.id.ivRight).setOnClickListener(this)
        requireView().findViewById<ImageFilterView>(R.id.ivEnd).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ctlScrollTop).setOnClickListener(this)

        // The built-in indicator is hidden; the iv_active icon in each custom tab view marks the
        // selected tab instead.
        requireView().findViewById<TabLayout>(R.id.mTabLayout).setSelectedTabIndicatorHeight(0)

        // The checkbox shows or hides the extra account rows and switches its own label between
        // view less and view more.
        requireView().findViewById<CheckBox>(R.id.accountCheckBox).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<ConstraintLayout>(R.id.ctlHide).visibility = View.VISIBLE
                requireView().findViewById<CheckBox>(R.id.accountCheckBox).text = getString(R.string.view_less)
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.ctlHide).visibility = View.GONE
                requireView().findViewById<CheckBox>(R.id.accountCheckBox).text = getString(R.string.view_more)
            }
        }

        // Selected and unselected styling mirror each other, 18sp with the icon visible against
        // 13sp with the icon hidden. Without the tableLayoutInitFinish guard, these calls would
        // run during removeAllTabs and addTab while a rebuild is under way.
        requireView().findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tableLayoutInitFinish) {
                    //选中的tab放大标题并显示指示图标
                    val tabTitleSelected = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                    val ivActiveSelected = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)?.customView?.findViewById<ImageView>(R.id.iv_active)
                    tabTitleSelected?.textSize = 18f
                    ivActiveSelected?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tableLayoutInitFinish) {
                    //未选中的tab缩小标题并隐藏指示图标
                    val tabTitleUnSelected = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                    val ivActiveUnSelected = requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)?.customView?.findViewById<ImageView>(R.id.iv_active)
                    // INVISIBLE rather than GONE keeps the icon's space, so the tab does not
                    // change size when selection moves.
                    tabTitleUnSelected?.textSize = 13f
                    ivActiveUnSelected?.visibility = View.INVISIBLE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
    }

    /**
     * Login is checked before the view id. A user who is not logged in is sent to the login screen
     * whichever control was tapped.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        if (!DbManager.getInstance().isLogin()) {
            openActivity(LoginActivity::class.java)
            return//直接返回
        }
        when (v?.id) {
            R.id.tvNewOrder -> {
                openActivity(NewOrderActivity::class.java)
            }
            R.id.ivRight -> {
                openActivity(CustomServiceKt::class.java)
            }
            R.id.ivEnd -> {
                openActivity(MsgActivity::class.java)
            }
            R.id.ctlScrollTop -> {
                openActivity(AccountManagerActivity::class.java)
            }
        }
    }

    /**
     * Reads mt4State from the database rather than from the field. "3" shows the demo badge and
     * any other value shows the live badge.
     */
    private fun showAccountInfo() {
        val userInfo = DbManager.getInstance().getUserInfo()
        requireView().findViewById<TextView>(R.id.tvAccount).text = userInfo.accountCd
        if ("3" == userInfo.mt4State) {
            requireView().findViewById<TextView>(R.id.tvDemo).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvLive).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvDemo).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvLive).visibility = View.VISIBLE
        }
        // Profit-and-loss text is reset to white before showNormalAccountInfo picks a colour, so a
        // maintenance redraw does not keep an old up or down colour.
        requireContext().let { context ->
            requireView().findViewById<TextView>(R.id.tvFloatingPnL)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        // During maintenance every figure becomes "..." and the new-order button is hidden. The
        // figures are filled in again only through showNormalAccountInfo.
        if (Constants.MARKET_MAINTAINING) {
            requireView().findViewById<TextView>(R.id.tvEquity).text = "..."
            requireView().findViewById<TextView>(R.id.tvFloatingPnL).text = "..."
            requireView().findViewById<TextView>(R.id.tvBalance).text = "..."
            requireView().findViewById<TextView>(R.id.tvCredit).text = "..."
            requireView().findViewById<TextView>(R.id.tvFreeMargin).text = "..."
            requireView().findViewById<TextView>(R.id.tvMarginLevel).text = "..."
            requireView().findViewById<TextView>(R.id.tvMargin).text = "..."
            requireView().findViewById<TextView>(R.id.tvNewOrder).visibility = View.GONE
        } else {
            showNormalAccountInfo()
        }
    }

    /**
     * Copies the figures from the shared account object into the header. Equity and profit get a
     * comma-grouped currency format, with the currency code in its own view beside equity. Credit,
     * balance, margin and free margin show as "amount code". A margin level of exactly 0.0 shows
     * "---"; any other value is formatted to 2 decimals with "%" added.
     */
    private fun showNormalAccountInfo() {
        // Nothing is drawn until initState is 0, so the figures keep their previous text until
        // then.
        if (Constants.initState != 0) return
        val shareAccountBean = VAUSdkUtils.getInstance().shareAccountBean()
        //净值
        val equity = shareAccountBean.equity
        //净值
        requireView().findViewById<TextView>(R.id.tvEquity).text = equity.numCurrencyFormat().addComma()
        //净值左边的币种，比如: USD 0.0
        requireView().findViewById<TextView>(R.id.tvCurrency).text = currencyType
        //获取浮动盈亏
        val profit = shareAccountBean.profit
        //浮动盈亏
        requireView().findViewById<TextView>(R.id.tvFloatingPnL).text = profit.numCurrencyFormat().addComma()
        //保证金等级
        val margin_level = shareAccountBean.marginLevel
        //保证金等级
        requireView().findViewById<TextView>(R.id.tvMarginLevel).text =
            if (margin_level == 0.0) "---" else DataUtil.format(margin_level, 2, false).addComma(2) + "%"
        //信用额度
        val credit = shareAccountBean.credit
        //信用额度右边的币种。比如：USD 0.0
        requireView().findViewById<TextView>(R.id.tvCredit).text = "${credit.numCurrencyFormat()} $currencyType"
        //余额
        val balance = shareAccountBean.balance
        //余额右边的币种。比如：USD 0.0
        requireView().findViewById<TextView>(R.id.tvBalance).text = "${balance.numCurrencyFormat()} $currencyType"
        //保证金
        val margin = shareAccountBean.margin
        //保证金右边的币种。比如：USD 0.0
        requireView().findViewById<TextView>(R.id.tvMargin).text = "${margin.numCurrencyFormat()} $currencyType"
        //可用保证金
        val freeMargin = shareAccountBean.freeMargin
        //可用保证金右边的币种。比如：USD 0.0
        requireView().findViewById<TextView>(R.id.tvFreeMargin).text = "${freeMargin.numCurrencyFormat()} $currencyType"

        // The profit-and-loss arrow appears only when the account has at least one order; a null
        // order list counts as zero.
        if ((shareAccountBean.orders?.size ?: 0) > 0) {
            requireView().findViewById<ImageFilterView>(R.id.ifvFloatingPnL).visibility = View.VISIBLE
            val upDown = shareAccountBean.profit
            // Only a profit above 0.0 uses the up colour and icon. A profit of exactly 0.0 falls
            // into the down branch.
            if (upDown > 0.0) {
                requireContext().let { context ->
                    requireView().findViewById<TextView>(R.id.tvFloatingPnL)
                        .setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
                }
                requireView().findViewById<ImageFilterView>(R.id.ifvFloatingPnL).setImageResource(R.mipmap.floating_pnl_up)
            } else {
                requireContext().let { context ->
                    requireView().findViewById<TextView>(R.id.tvFloatingPnL)
                        .setTextColor(ContextCompat.getColor(context, R.color.ce35728))
                }
                requireView().findViewById<ImageFilterView>(R.id.ifvFloatingPnL)
                    .setImageResource(R.mipmap.floating_pnl_down)
            }
        } else {
            // With no orders, the arrow is hidden and the text goes back to white, whatever the
            // profit value.
            requireView().findViewById<ImageFilterView>(R.id.ifvFloatingPnL).visibility = View.GONE
            requireContext().let { context ->
                requireView().findViewById<TextView>(R.id.tvFloatingPnL)
                    .setTextColor(ContextCompat.getColor(context, R.color.white))
            }
        }
    }

    /**
     * EventBus tags arrive on the main thread. Page tags assume the two layouts from
     * initChildView; any size other than 3 is treated as the four-page layout. For example,
     * "main_show_trade_pending" goes to page 2 when there are 4 pages and to page 1 when there are
     * 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // Switching account or logging out clears the pages and tabs first. The empty fragmentList
        // then makes stockListDetail's reply build the pages from scratch for the new account.
        if (tag == "switch_account" || tag == "logout_account") {
            fragmentList.clear()
            titleList.clear()
            requireView().findViewById<TabLayout>(R.id.mTabLayout).removeAllTabs()

            // The fields are reloaded before the request, so the interval callback checks the new
            // account's state.
            mt4State = DbManager.getInstance().getUserInfo().mt4State ?: ""
            currencyType = DbManager.getInstance().getUserInfo().currencyType ?: ""

            stockListDetail(false)
            showAccountInfo()
        } else if (tag == "show_red_point") {
            requireView().findViewById<ImageFilterView>(R.id.ivEnd).setImageResource(
                AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEndActive)
            )
        } else if (tag == "hidder_red_point") {
            requireView().findViewById<ImageFilterView>(R.id.ivEnd).setImageResource(
                AttrResourceUtil.getInstance().getDrawable(requireContext(), R.attr.iconTitleEnd)
            )
        } else if (tag == "main_show_trade_position") {
            requireView().findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(0)
        } else if (tag == "main_show_trade_pending") {
            requireView().findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(
                if (fragmentList.size != 3) 2 else 1
            )
        } else if (tag == "main_show_trade_history") {
            requireView().findViewById<ViewPager2>(R.id.mViewPager).setCurrentItem(
                if (fragmentList.size != 3) 3 else 2
            )
        } else if (tag == "order_change_socket") {
            // The loading image is shown only for a logged-in user, and only if it is not already
            // visible.
            if (requireView().findViewById<ImageFilterView>(R.id.ivLoading).visibility != View.VISIBLE && DbManager.getInstance().isLogin()) {
                requireView().findViewById<ImageFilterView>(R.id.ivLoading).visibility = View.VISIBLE
            }
        } else if (tag == "order_change_socket_free") {
            // When the pager has 3 pages, it is cleared so the reply rebuilds it. With 4 pages the
            // lists are kept, and the reply's comparison decides whether to rebuild.
            if (fragmentList.size == 3) {
                fragmentList.clear()
                titleList.clear()
                requireView().findViewById<TabLayout>(R.id.mTabLayout).removeAllTabs()
            }
            stockListDetail(false)
        } else if (Constants.APPLICATION_DISCONNECTED_DATA == tag) {
            // The disconnected-data tag only hides the loading image.
            requireView().findViewById<ImageFilterView>(R.id.ivLoading).visibility = View.GONE
        }
    }

    /**
     * Hides the order tabs, the loading image and the new-order button, and shows the maintenance
     * panel. Its text is content_1, a line break, the maintenance message and another line break,
     * then content_2; when TextUtil.isEmpty reports the message empty, a single line break stands
     * in for all three.
     */
    private fun showMaintenance() {
        requireView().findViewById<TextView>(R.id.tvNewOrder).visibility = View.GONE
        requireView().findViewById<ImageFilterView>(R.id.ivLoading).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llOrderTab).visibility = View.GONE
        requireView().findViewById<View>(R.id.market_maintenance).visibility = View.VISIBLE
        val maintenanceStr =
            if (!TextUtil.isEmpty(Constants.MAINTENANCE_MSG)) "\n" + Constants.MAINTENANCE_MSG + "\n" else "\n"
        val string = StringBuilder()
            .append(requireContext().resources?.getText(R.string.maintenance_dialog_content_1))
            .append(maintenanceStr)
            .append(requireContext().resources.getText(R.string.maintenance_dialog_content_2))
            .toString()
        requireView().findViewById<View>(R.id.market_maintenance).findViewById<TextView>(R.id.tvMaintenanceContent).text = string
    }

    /****************************    stockListData   ******************************/
    private fun stockListDetail(isShowNetDialog: Boolean) {
        // Fetches the stock list for the current account and decides the pager layout from it. Tab
        // styling is switched off here and is switched back on only when initChildView runs.
        tableLayoutInitFinish = false

        if (isShowNetDialog) {
            showNetDialog()
        }

        // A null account code or server id is sent as an empty string.
        val userInfo: UserInfoDetail = DbManager.getInstance().getUserInfo()
        val map = HashMap<String, String>()
        map["login"] = userInfo.accountCd ?: ""
        map["serverID"] = userInfo.serverId ?: ""
        //获取数据
        HttpUtils.loadData(
            RetrofitHelper.getHttpService().stockListDetail(map),
            object : BaseObserver<StockListData>() {
                override fun onNext(dataBean: StockListData?) {
                    hideNetDialog()
                    // A null body, any resultCode other than "V00000", or a null or empty obj list
                    // all count as an empty reply.
                    val isEmptyStockList = dataBean == null || "V00000" != dataBean.resultCode
                            || dataBean.data?.obj.isNullOrEmpty()
                    if (isEmptyStockList) {
                        // An empty reply builds the three-page layout only when no pages exist.
                        // Pages already in place are left as they are.
                        if (fragmentList.size == 0) {
                            initChildView(false)
                        }
                        return
                    }

                    // At this point obj is known to be non-empty, so a first build always includes
                    // the free-order page.
                    if (fragmentList.isNullOrEmpty()) {
                        initChildView(dataBean?.data?.obj.isNullOrEmpty().not())
                        return
                    }

                    // With pages already present, the pager is rebuilt only when the current page
                    // count does not match the reply. For example, 3 pages and a non-empty reply
                    // become 4 pages, while 4 pages and a non-empty reply are left untouched.
                    if (fragmentList.size != 4 && dataBean?.data?.obj.isNullOrEmpty().not() ||
                        fragmentList.size == 4 && dataBean?.data?.obj.isNullOrEmpty()
                    ) {
                        fragmentList.clear()
                        titleList.clear()
                        requireView().findViewById<TabLayout>(R.id.mTabLayout).removeAllTabs()
                        initChildView(true)
                    }
                }

                // The subscription is handed to rxManager.
                override fun onHandleSubscribe(di: Disposable?) {
                    rxManager.add(di)
                }

                // On failure the dialog is hidden. The three-page layout is built only if no pages
                // exist, so a failed refresh keeps the current tabs.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    hideNetDialog()
                    if (fragmentList.size == 0) {
                        initChildView(false)
                    }
                }
            })
    }

    /**
     * On becoming visible, the fragment re-registers the interval callback, opens the lazyInitView
     * gate and shows the loading image while initState is non-zero. When hidden, it stops ticks
     * and hides the loading image.
     */
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)
            isUIVisible = true
            if (Constants.initState != 0 && requireView().findViewById<ImageFilterView>(R.id.ivLoading).visibility != View.VISIBLE) {
                requireView().findViewById<ImageFilterView>(R.id.ivLoading).visibility = View.VISIBLE
            }
            lazyInitView()
        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            if (requireView().findViewById<ImageFilterView>(R.id.ivLoading).visibility == View.VISIBLE) {
                requireView().findViewById<ImageFilterView>(R.id.ivLoading).visibility = View.GONE
            }
            // Hiding the fragment calls ToastUtils.setShowToast(true).
            ToastUtils.setShowToast(true)
        }
    }

    /**
     * Undoes both registrations, the EventBus one from initParam and the interval callback, so
     * neither keeps calling a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }
}
