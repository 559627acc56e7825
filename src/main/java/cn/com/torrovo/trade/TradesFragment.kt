/*
 * Drives the trading tab screen: a collapsing header card that reflects login state,
 * account-opening progress and account figures, above a tab strip whose pages are a watchlist plus
 * one page per product category from VAUSdkUtils. Outside input arrives three ways: through the
 * TradesContract.View methods (showOpenGuide, showMaintenanceDialog, skipOpenAccountActivity,
 * tableUpdate), through EventBus string tags that trigger rebuilds and placeholder resets, and
 * through SDKIntervalUtils calling onCallback to redraw equity, PnL and margin figures. Setup is
 * spread over the base class hooks initParam, initView, initData and initListener. lazyInitView
 * waits until the view exists and the fragment is visible before filling the account header. The
 * EventBus and interval registrations are taken down in onDestroy, and the interval callback is
 * also dropped whenever the fragment is hidden.
 */
package cn.com.torrovo.trade

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cc.ibooker.ztextviewlib.MarqueeTextView

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.SystemUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.VAUStartUtils
import cn.com.torrovo.common.utils.language.LanguageUtil
import cn.com.torrovo.common.view.VerticalTextView
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil
import cn.com.torrovo.common.view.timeSelection.utils.TextUtil
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.page.deposit.DepositActivity
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.msg.activity.msg.MsgActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.accountManager.bean.AccountOpeningGuideObj
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.page.user.openAccountFirst.OpenAccountFirstActivity
import cn.com.torrovo.page.user.register.RegisterFirstActivity
import cn.com.torrovo.signals.bean.live.MaintenanceDetails
import com.quavalor.vau.trade.activity.SearchProductActivity
import cn.com.torrovo.trade.fragment.deal.DealItemFragment
import cn.com.torrovo.trade.fragment.deal.DealItemOptionalFragment
import cn.com.torrovo.trade.model.TradesModel
import cn.com.torrovo.trade.presenter.TradesPresenter
import cn.com.torrovo.common.view.ScrollTextView
import cn.com.torrovo.ui.home.LinkSkipState

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.TradesContract

/**
 * Keeps little state of its own beyond view flags; every figure it shows is read at call time from
 * DbManager, VAUSdkUtils and Constants, so any of the show methods can be called again to redraw
 * from the current state.
 */
class TradesFragment : BaseFrameFragment<TradesPresenter, TradesModel>(), TradesContract.View ,
    SDKIntervalCallback {


    /**
     * Set in onCreateView; together with isUIVisible it gates lazyInitView, which clears both once
     * its block has run.
     */
    private var isViewCreated = false
    /**
     * Set when the fragment becomes visible to the user; lazyInitView proceeds only when this and
     * isViewCreated are both true.
     */
    private var isUIVisible = false

    /**
     * Rebuilt on every initTabLayout call over the same fragmentList, and the pager is handed the
     * new instance each time.
     */
    private lateinit var basePagerAdapter: BasePagerAdapter
    /**
     * Page fragments in tab order: index 0 is the watchlist page, index i+1 the DealItemFragment
     * for category i of getShareGoodList(). Its size tells initTabLayout whether tabs still need
     * creating, so tableUpdate must clear it before a rebuild.
     */
    private val fragmentList = mutableListOf<Fragment>()

    /**
     * Last app bar offset handled; an identical offset returns early from the offset listener,
     * which skips the relayout of the background image.
     */
    private var oldVerticalOffset = 0
    /**
     * Position of the tab last selected after tab setup has finished.
     */
    private var tabSelectedIndex = 0
    /**
     * False while tabs are being built or rebuilt; the tab listener ignores select and unselect
     * events until initTabLayout sets it at its end, as tabs added during setup may not yet carry
     * the custom title view.
     */
    private var tableLayoutInitFinish = false
    /**
     * Starts true so the first refresh_data_goods event rebuilds tabs and account header; it is
     * cleared there and set again by switch, logout, user group change and single sign on events,
     * so each such event causes one rebuild on the next product refresh.
     */
    private var userGroupChange = true

    /**
     * Called by SDKIntervalUtils while this fragment is registered; it redraws only the figures
     * part of the header and only for a user whose mt4State is "2" or "3", so any other state, or
     * no stored user info where both comparisons see null, leaves the header untouched.
     */
    override fun onCallback() {
        if(DbManager.getInstance().getUserInfo()?.mt4State == "2" || DbManager.getInstance().getUserInfo()?.mt4State == "3"){
            showNormalAccountInfo()
        }
    }

    /**
     * Marks the view as created and tries lazyInitView before the layout is inflated; the call
     * does nothing here unless the visibility flag was already set, and otherwise the work happens
     * later from onVisibleToUserChanged.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isViewCreated = true
        lazyInitView()
        return View.inflate(context, R.layout.fragment_trades, null)
    }

    override fun initParam() {
        super.initParam()
        // Paired with unregister in onDestroy; onEventBus receives the string tags posted on the
        // default bus.
        EventBus.getDefault().register(this)
        // Removing before adding means a repeat call of this method does not leave this fragment
        // registered twice, provided removal drops an earlier entry.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)
    }

    override fun initData() {
        super.initData()
        // Guide and maintenance requests go to the presenter only for a logged-in user; the top
        // card is set up either way, and showAccountInfo hides it again once a user is known.
        if (DbManager.getInstance().isLogin()) {
            mPresenter.accountOpeningGuide()
            mPresenter.checkMaintenanceV2()
        }
        initTopCard()
    }

    override fun initView() {
        super.initView()
        // The message icon starts in its active image when the red_point_state preference is true;
        // the show_red_point and hidder_red_point events change it later.
        getView()?.findViewById<ImageView>(R.id.iv_message)?.setImageResource(
            if (SPUtil.getData(context, "red_point_state", false) as Boolean) R.mipmap.message_active_on_white else R.mipmap.message_white_ffffff
        )
        getView()?.findViewById<VerticalTextView>(R.id.tvOrderType)?.text = String.format(getString(R.string.in_x_mins), "5")
        getView()?.findViewById<TextView>(R.id.tvRose)?.text = "%" + getString(R.string.change)
        // initTabLayout works through requireView, so it has to run after the layout exists, as it
        // does here.
        initTabLayout()

        getView()?.findViewById<TextView>(R.id.tvErrorDesc1)?.text = "${getString(R.string.whoops)}..."
        getView()?.findViewById<TextView>(R.id.tvDesc1)?.text = "${getString(R.string.whoops)}..."
        getView()?.findViewById<TextView>(R.id.tvLinkTip)?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

    }

    /**
     * Builds tabs and pages from the category list, binds them to the pager and gives every tab
     * the product_table_layout custom view. On an empty list it adds the watchlist tab and page,
     * then one tab and DealItemFragment per category; with three categories the list ends with
     * four fragments and tab i+1 holds category i. The second loop relies on that one-place offset
     * when it looks tabs up by index+1.
     */
    private fun initTabLayout() {
        val mTabLayout = requireView().findViewById<TabLayout>(R.id.mTabLayout)
        // Category list read once and used by both loops, so both see the same categories in the
        // same order.
        val copyOnWriteArrayList = VAUSdkUtils.getInstance().getShareGoodList()
        if(fragmentList.size == 0) {
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.watchlist)))
            fragmentList.add(DealItemOptionalFragment())
        }
        // True right after the watchlist entry is added; when pages beyond it already exist no
        // tabs are added, which is why tableUpdate empties the list first.
        if (fragmentList.size <= 1) {
            for ((index,item) in copyOnWriteArrayList.withIndex()) {
                val categoriesName=item.component1()
                val tab = mTabLayout.newTab()
                // Names are matched in lower case with Locale.ROOT so the device locale cannot
                // change the comparison: "Forex" and "FOREX" both map to the forex string, ETF and
                // NDFS get fixed upper-case text, and any other name, or null, is shown as it
                // came.
                when(categoriesName?.lowercase(Locale.ROOT)){
                    "forex" -> {
                        tab.text = getString(R.string.forex)
                    }
                    "indices" -> {
                        tab.text = getString(R.string.indices)
                    }
                    "metals" -> {
                        tab.text = getString(R.string.metals)
                    }
                    "crypto" -> {
                        tab.text = getString(R.string.crypto)
                    }
                    "commodities" -> {
                        tab.text = getString(R.string.commodities)
                    }
                    "share cfds" -> {
                        tab.text = getString(R.string.share_cfds)
                    }
                    "etf" -> {
                        tab.text = "ETF"
                    }
                    "ndfs" -> {
                        tab.text = "NDFS"
                    }
                    "bond" -> {
                        tab.text = getString(R.string.bond)
                    }
                    else -> {
                        tab.text = categoriesName
                    }
                }
                mTabLayout.addTab(tab)

                // newInstance receives the category index, which equals this tab's position minus
                // one.
                val dealItemFragment =
                    DealItemFragment.newInstance(index)
                fragmentList.add(dealItemFragment)

            }
        }
        // A new adapter is created on each call, wrapping the same fragmentList that was just
        // filled.
        basePagerAdapter = BasePagerAdapter(childFragmentManager,fragmentList)
        val foldContentLayout = requireView().findViewById<CustomGestureViewPager>(R.id.fold_content_layout)
        foldContentLayout.adapter = basePagerAdapter
        // With the limit equal to the page count, every category page stays inside the pager's
        // offscreen window instead of being dropped when the user moves away from it.
        foldContentLayout.offscreenPageLimit = fragmentList.size
        mTabLayout.setupWithViewPager(foldContentLayout)
        // The watchlist tab starts in the selected style, an 18sp title with its indicator
        // visible, matching what onTabSelected applies, and is tagged "Def".
        mTabLayout.getTabAt(0)?.setCustomView(R.layout.product_table_layout)
        mTabLayout.getTabAt(0)?.text = getString(R.string.watchlist)
        mTabLayout.getTabAt(0)?.tag = "Def"
        mTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text =
            getString(R.string.watchlist)
        mTabLayout.getTabAt(0)?.customView?.findViewById<TextView>(R.id.tv_tab_title)?.textSize =
            18f
        mTabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_active)?.visibility =
            View.VISIBLE
        for ((index,item) in copyOnWriteArrayList.withIndex()) {
            val categoriesName=item.component1()
            // Each category tab gets the same custom view, and the name mapping is applied again
            // to that view's own title text view.
            mTabLayout.getTabAt(index+1)?.setCustomView(R.layout.product_table_layout)
            mTabLayout.getTabAt(index+1)?.customView?.findViewById<TextView>(R.id.tv_tab_title)?.let {
                when(categoriesName?.lowercase(Locale.ROOT)){
                    "forex" -> {
                        it.text = getString(R.string.forex)
                    }
                    "indices" -> {
                        it.text = getString(R.string.indices)
                    }
                    "metals" -> {
                        it.text = getString(R.string.metals)
                    }
                    "crypto" -> {
                        it.text = getString(R.string.crypto)
                    }
                    "commodities" -> {
                        it.text = getString(R.string.commodities)
                    }
                    "share cfds" -> {
                        it.text = getString(R.string.share_cfds)
                    }
                    "etf" -> {
                        it.text = "ETF"
                    }
                    "ndfs" -> {
                        it.text = "NDFS"
                    }
                    "bond" -> {
                        it.text = getString(R.string.bond)
                    }
                    else -> {
                        it.text = categoriesName
                    }
                }

            }
            // On weekends, mark the crypto tab when any of its symbols is still open
            if ((getServiceWeek() == 5 || getServiceWeek() == 6) && categoriesName == "Crypto") {
                // getOrNull(index) is the current category; openIndex is -1 when every symbol has
                // marketClose set, which hides the open marker, while any open symbol or a null
                // symbol list leaves the marker visible. On other days or for other categories the
                // marker keeps its layout visibility.
                val openIndex = copyOnWriteArrayList.getOrNull(index)?.symbolList?.indexOfFirst { !it.marketClose }
                mTabLayout.getTabAt(index+1)?.customView?.findViewById<TextView>(R.id.tvTabOpen)?.visibility = if(openIndex != null && openIndex == -1) View.GONE else View.VISIBLE
            }
            // The raw category name, not the localised title, is stored as the tab tag.
            mTabLayout.getTabAt(index+1)?.tag = categoriesName
        }

        // From here on the tab listener restyles tabs as they are selected and unselected.
        tableLayoutInitFinish = true
    }

    private fun lazyInitView() {
        // Runs once, only when the view has been created and the fragment is visible
        if (isViewCreated && isUIVisible) {
            // Clearing both flags means a later visibility change alone cannot rerun this block;
            // it runs again only after onCreateView sets isViewCreated anew and the fragment
            // becomes visible.
            isViewCreated = false
            isUIVisible = false
            // The status bar spacer gets the status bar height and a transparent background, so
            // header content starts below the system bar.
            val layoutParams =
                RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtil.getStatusHeight(context))
            getView()?.findViewById<View>(R.id.mStatusBarView)?.layoutParams = layoutParams
            getView()?.findViewById<View>(R.id.mStatusBarView)?.setBackgroundColor(Color.TRANSPARENT)
            showAccountInfo()
        }
    }


    /**
     * Fills the logged-in header card from the account opening guide. Types 1, 3 and 4, and type 2
     * at step "0", show logCardTrade with a button label, a title and scrolling lines in
     * vrAccountStatus; any other type, a null guide included, shows loginLiveAccount instead. A
     * logged-out user is sent to showAccountInfo. Each branch stops and clears the scroller before
     * refilling it, so lines from an earlier guide are not mixed with the new ones.
     */
    override fun showOpenGuide(accountGuideData: AccountOpeningGuideObj?) {
        if(DbManager.getInstance().isLogin()){
            when(accountGuideData?.type){
                1 -> {
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.stopScroll()
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.clearList()
                    getView()?.findViewById<View>(R.id.loginLiveAccount)?.visibility = View.GONE
                    getView()?.findViewById<View>(R.id.logCardTrade)?.visibility = View.VISIBLE
                    getView()?.findViewById<AppCompatTextView>(R.id.ivAccountRight)?.text =
                        getString(R.string.tv_continue)
                    getView()?.findViewById<TextView>(R.id.titleTop)?.text =
                        getString(R.string.you_almost_there)
                    val list = mutableListOf<String>()
                    var length = 30
                    val str = getString(R.string.few_more_steps_to_go_live)
                    // Shorter lines for languages other than Chinese and English
                    if(LanguageUtil.getSetLanguageLocale(activity) != Locale.CHINA && LanguageUtil.getSetLanguageLocale(activity) != Locale.ENGLISH){
                        length = 24
                    }
                    // Cuts the text into chunks of length characters for the vertical scroller:
                    // with length 30, a 70-character text gives 0-30, 30-60 and 60-70, a
                    // 50-character text gives 0-30 and 30-50; beyond two chunks, everything left
                    // goes into the third.
                    if (str.length > length) {
                        list.add(str.substring(0, length))
                        if (str.length > length * 2) {
                            list.add(str.substring(length, length * 2))
                            list.add(str.substring(length * 2, str.length))
                        } else {
                            list.add(str.substring(length, str.length))
                        }
                    } else {
                        list.add(str)
                    }
                    var str1 = ""
                    // Outside Locale.CHINA the minute and second parts are joined by " & "; in
                    // Chinese they are written back to back.
                    val isNotChinese = LanguageUtil.getSetLanguageLocale(activity) != Locale.CHINA
                    // Step and regulator choose the remaining-time line: steps "1-1" and "2"/"2-1"
                    // give a minutes-and-seconds text when regulator is 1, step "1-2" gives it
                    // when regulator is not 1, "2-2" and "4" always do, "3" gives two minutes, and
                    // any other step, null included, one minute. For example step "4" yields
                    // estimated_left filled with "1", min, the joiner, "30" and secs.
                    when(accountGuideData?.step){
                        "1-1" -> {
                            if(accountGuideData?.regulator == 1){
                                str1 = "${"3"}${getString(R.string.min)}${if(isNotChinese) " & " else ""}${"30"}${getString(R.string.secs)}"
                                str1 = resources.getString(R.string.estimated_left,"$str1")
                            }else
                                str1 = resources.getString(R.string.estimated_x_minutes_left,"4")
                        }
                        "1-2" -> {
                            str1 = if(accountGuideData?.regulator == 1)
                                resources.getString(R.string.estimated_x_minutes_left,"3")
                            else {
                                str1 = "${"3"}${getString(R.string.min)}${if(isNotChinese) " & " else ""}${"30"}${resources.getString(R.string.secs)}"
                                resources.getString(R.string.estimated_left,str1)
                            }

                        }
                        "2", "2-1" -> {
                            // For regulator 1 the bare minutes-and-seconds text is built first and
                            // wrapped in estimated_left just below; other regulators get the full
                            // estimated_x_minutes_left line at once.
                            str1 = if(accountGuideData?.regulator == 1){
                                "${"2"}${getString(R.string.min)}${if(isNotChinese) " & " else ""}${"30"}${resources.getString(R.string.secs)}"
                            }
                            else
                                resources.getString(R.string.estimated_x_minutes_left,"3")
                            if(accountGuideData?.regulator == 1){
                                str1 = resources.getString(R.string.estimated_left,"$str1")
                            }
                        }
                        "2-2" -> {
                            str1 = "${"2"}${getString(R.string.min)}${if(isNotChinese) " & " else ""}${"30"}${resources.getString(R.string.secs)}"
                            str1 = resources.getString(R.string.estimated_left,"$str1")
                        }
                        "3" -> {
                            str1 = resources.getString(R.string.estimated_x_minutes_left,"2")
                        }
                        "4" -> {
                            str1 = "${"1"}${getString(R.string.min)}${if(isNotChinese) " & " else ""}${"30"}${resources.getString(R.string.secs)}"
                            str1 = resources.getString(R.string.estimated_left,"$str1")
                        }
                        else -> {
                            str1 = resources.getString(R.string.estimated_x_minutes_left,"1")
                        }
                    }

                    val local = LanguageUtil.getSetLanguageLocale(activity)
                    // The time line is split once at limit, 20 for vi-VN and ms-MY and 26
                    // otherwise, so a 30-character line in English becomes 26 and 4 characters;
                    // these lines follow the text chunks in the scroller.
                    val limit = if(local == Locale("vi", "VN") || local == Locale("ms","MY")) 20 else 26
                    if(str1.length > limit){
                        list.add(str1.substring(0,limit))
                        list.add(str1.substring(limit,str1.length))
                    }else{
                        list.add(str1)
                    }
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.setList(list)
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.startScroll()
                }
                3 -> {
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.stopScroll()
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.clearList()
                    getView()?.findViewById<View>(R.id.loginLiveAccount)?.visibility = View.GONE
                    getView()?.findViewById<View>(R.id.logCardTrade)?.visibility = View.VISIBLE
                    getView()?.findViewById<AppCompatTextView>(R.id.ivAccountRight)?.text =
                        getString(R.string.re_submit)
                    getView()?.findViewById<TextView>(R.id.titleTop)?.text =
                        getString(R.string.incomplete_application)
                    val list = mutableListOf<String>()
                    val str = getString(R.string.update_your_information)
                    // Fixed split at 24 characters into at most two lines; however long the rest
                    // is, it stays whole in the second line.
                    if (str.length > 24) {
                        list.add(str.substring(0, 24))
                        list.add(str.substring(24, str.length))
                    } else {
                        list.add(str)
                    }
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.setList(list)
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.startScroll()

                }
                4 -> {
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.stopScroll()
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.clearList()
                    getView()?.findViewById<View>(R.id.loginLiveAccount)?.visibility = View.GONE
                    getView()?.findViewById<View>(R.id.logCardTrade)?.visibility = View.VISIBLE
                    getView()?.findViewById<AppCompatTextView>(R.id.ivAccountRight)?.text =
                        getString(R.string.upload)
                    getView()?.findViewById<TextView>(R.id.titleTop)?.text =
                        getString(R.string.unsuccessful_application)
                    val list = mutableListOf<String>()
                    val str = getString(R.string.re_upload_documents)
                    if (str.length > 24) {
                        list.add(str.substring(0, 24))
                        list.add(str.substring(24, str.length))
                    } else {
                        list.add(str)
                    }
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.setList(list)
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.startScroll()
                }
                else -> {
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.stopScroll()
                    getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.clearList()
                    // Type 2 at step "0" is the only case in this branch that keeps the guide
                    // card; it adds the one-click text, split after 31 characters when longer than
                    // 30, followed by two fixed lines.
                    if(accountGuideData?.type == 2 && accountGuideData?.step == "0"){
                        getView()?.findViewById<View>(R.id.loginLiveAccount)?.visibility = View.GONE
                        getView()?.findViewById<View>(R.id.logCardTrade)?.visibility = View.VISIBLE
                        getView()?.findViewById<AppCompatTextView>(R.id.ivAccountRight)?.text =
                            getString(R.string.go_live)
                        getView()?.findViewById<TextView>(R.id.titleTop)?.text =
                            getString(R.string.start_trading_live)

                        val list = mutableListOf<String>()
                        val str = getString(R.string.one_click_trading)
                        if (str.length > 30) {
                            list.add(str.substring(0, 31))
                            list.add(str.substring(31, str.length))
                        } else {
                            list.add(str)
                        }
                        list.add(getString(R.string.global_market_access))
                        // The spreads line is shown with a leading hyphen.
                        list.add("-"+getString(R.string.spreads_from2))
                        getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.setList(list)
                        getView()?.findViewById<ScrollTextView>(R.id.vrAccountStatus)?.startScroll()
                    }else{
                        // Without an active guide, the live-account strip takes the guide card's
                        // place.
                        getView()?.findViewById<View>(R.id.loginLiveAccount)?.visibility = View.VISIBLE
                        getView()?.findViewById<View>(R.id.logCardTrade)?.visibility = View.GONE
                    }
                }
            }

        }else{
            // Logged out: the header falls back to the not-logged-in card.
            showAccountInfo()
        }
    }

    override fun initListener() {
        super.initListener()
        // Every view listed here shares this fragment's onClick, where the handler tells them
        // apart by id.
        requireView().findViewById<ImageView>(R.id.ivProductSearch)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.ivSubmit)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvGoLiveBtn)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivSwitchAccount)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_customer_service)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_message)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvRefresh)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvOrderRefresh)?.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.ctlNoMarket)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvFirstButton)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvLinkTip)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvLinkTittle)?.setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.ivAccountRight)?.setOnClickListener(this)

        // A selected tab gets an 18sp title and a visible indicator, an unselected one 13sp and a
        // hidden indicator; both are skipped until tab setup has finished.
        requireView().findViewById<TabLayout>(R.id.mTabLayout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if(tableLayoutInitFinish){
                    val position = tab.position
                    val textView =
                        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(position)?.customView?.findViewById<TextView>(
                            R.id.tv_tab_title
                        )
                    val mImageView =
                        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(position)?.customView?.findViewById<ImageView>(
                            R.id.iv_active
                        )
                    textView?.textSize = 18f
                    mImageView?.visibility =View.VISIBLE
                    tabSelectedIndex = position
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if(tableLayoutInitFinish) {
                    val position = tab.position
                    val textView =
                        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(position)?.customView?.findViewById<TextView>(
                            R.id.tv_tab_title
                        )
                    val mImageView =
                        requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(position)?.customView?.findViewById<ImageView>(
                            R.id.iv_active
                        )
                    textView?.textSize = 13f
                    mImageView?.visibility = View.GONE

                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // On each new offset the background image height is 108dp plus tempY, which runs from 1 at
        // rest down to 0: with a 300px bar the third is 100, so offset -50 gives 0.5 and offset
        // -150 gives -0.5, clamped to 0; both thirds use integer division. Past maxLimitY, 75% of
        // the collapsible range (bar height minus toolbar height) negated, toolbar and account
        // info row are INVISIBLE; above it the toolbar is GONE and account info VISIBLE. A 400px
        // bar with a 56px toolbar gives a limit of -258.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (oldVerticalOffset == verticalOffset) return@OnOffsetChangedListener
            oldVerticalOffset = verticalOffset
            var tempY: Float = (appBarLayout.height / 3 + verticalOffset).toFloat() / (appBarLayout.height / 3)
            if (tempY < 0) {
                tempY = 0f
            }
            getView()?.findViewById<ImageView>(R.id.iv_bg)?.layoutParams?.height =
                (ScreenUtil.dip2px(context, 108f) + tempY).toInt()
            getView()?.findViewById<ImageView>(R.id.iv_bg)?.requestLayout()
            val maxLimitY =
                (appBarLayout.height - requireView().findViewById<Toolbar>(R.id.toolbar).height) *
                        0.75 * -1
            getView()?.findViewById<Toolbar>(R.id.toolbar)?.visibility =
                if (verticalOffset <= maxLimitY) View.INVISIBLE else View.GONE
            getView()?.findViewById<ConstraintLayout>(R.id.ll_account_info)?.visibility =
                if (verticalOffset <= maxLimitY) View.INVISIBLE else View.VISIBLE


        })
    }

    /**
     * Routes taps by view id. Search and message send a logged-out user to LoginActivity instead.
     * The two refresh buttons act only when Constants.initState is -1 or 0, reloading trade
     * records or the product list. Both live buttons query the MT4 account state with
     * LinkSkipState.DEFAULT, the state that skipOpenAccountActivity checks first.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivAccountRight -> {
                LogEventUtil.getInstance().setLogEvent("top_live")
                mPresenter.queryMT4AccountState(LinkSkipState.DEFAULT)
            }
            R.id.tvGoLiveBtn -> {
                mPresenter.queryMT4AccountState(LinkSkipState.DEFAULT)
            }
            R.id.ivProductSearch ->{
                if (!DbManager.getInstance().isLogin()){
                    openActivity(LoginActivity::class.java)
                }else {
                    openActivity(SearchProductActivity::class.java)
                }
            }
            R.id.tvOrderRefresh -> {
                if (Constants.initState == -1 || Constants.initState == 0) {
                    VauApplication().tradeRecords()
                }
            }
            R.id.tvRefresh -> {
                if (Constants.initState == -1 || Constants.initState == 0) {
                    VauApplication().initProductList()
                }
            }
            R.id.ivSwitchAccount -> {
                openActivity(AccountManagerActivity::class.java)
            }
            R.id.tvLinkTip, R.id.ivSubmit -> {
                LogEventUtil.getInstance().setLogEvent("top_login")
                openActivity(LoginPwdActivity::class.java)
            }
            R.id.tvLinkTittle -> {
                openActivity(LoginPwdActivity::class.java)
            }
            R.id.tvLoginHere -> {
                openActivity(LoginActivity::class.java)
            }
            R.id.tvFirstButton -> {
                // LOGOUT_GUIDE_CLEAR is posted on the bus before the registration screen opens.
                EventBus.getDefault().post(Constants.LOGOUT_GUIDE_CLEAR)
                LogEventUtil.getInstance().setLogEvent("top_signup")

                openActivity(RegisterFirstActivity::class.java)
            }

            R.id.iv_message -> {
                if (!DbManager.getInstance().isLogin()){
                    openActivity(LoginActivity::class.java)
                    // Leaves onClick so MsgActivity is not opened on top of the login screen.
                    return
                }
                openActivity(MsgActivity::class.java)
            }

            R.id.iv_customer_service -> {
                openActivity(CustomServiceKt::class.java)
            }
        }
    }


    /**
     * Fills the logged-out card. With exit_status saved as true it shows the log-in-again block
     * and three fixed lines in vrHome; otherwise the first-login block with the demo text in
     * tvLoginDetail. notLogCard is made visible in both cases, and showAccountInfo hides it again
     * for a logged-in user.
     */
    private fun initTopCard() {
        requireView().findViewById<View>(R.id.notLogCard)?.visibility = View.VISIBLE
        if (SPUtil.getData(context,"exit_status",false) as Boolean){
            requireView().findViewById<ConstraintLayout>(R.id.clLoginAgain)?.visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.clLoginFirst)?.visibility = View.GONE

            requireView().findViewById<ScrollTextView>(R.id.vrHome)?.stopScroll()
            requireView().findViewById<ScrollTextView>(R.id.vrHome)?.clearList()
            val list = mutableListOf<String>()
            list.add(getString(R.string.more_than_assets))
            list.add(getString(R.string.customer_support))
            list.add(getString(R.string.all_in_one_trading))
            requireView().findViewById<ScrollTextView>(R.id.vrHome)?.setList(list)
            requireView().findViewById<ScrollTextView>(R.id.vrHome)?.startScroll()


        }else {
            requireView().findViewById<ConstraintLayout>(R.id.clLoginAgain)?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clLoginFirst)?.visibility = View.VISIBLE
            requireView().findViewById<ScrollTextView>(R.id.tvLoginDetail)?.stopScroll()
            requireView().findViewById<ScrollTextView>(R.id.tvLoginDetail)?.clearList()
            val list = mutableListOf<String>()
            val str = getString(R.string.practice_trading_with_on_demo_account)
            val local = LanguageUtil.getSystemLanguage(activity)
            // zh and ja text is cut at 24 characters, other languages at 30, into at most two
            // lines: a 45-character English text splits into 30 and 15.
            val index = if(local == "zh" || local == "ja") 24 else 30
            if (str.length > index) {
                list.add(str.substring(0, index))
                list.add(str.substring(index, str.length))
            } else {
                list.add(str)
            }
            requireView().findViewById<ScrollTextView>(R.id.tvLoginDetail)?.setList(list)
            requireView().findViewById<ScrollTextView>(R.id.tvLoginDetail)?.startScroll()
        }
    }

    /**
     * Picks the header for the current login state. Logged out, the guide and live cards are
     * hidden, the spacer is shown and the top card refilled. Logged in, the account number and
     * type badge go to both the plain and the 2-suffixed views, followed either by maintenance
     * placeholders or by the scroll flags and showNormalAccountInfo.
     */
    private fun showAccountInfo() {
        if (!DbManager.getInstance().isLogin()) {
            requireView().findViewById<ConstraintLayout>(R.id.ll_open_live_guide)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.logCardTrade)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.loginLiveAccount)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.black_space_view)?.visibility = View.VISIBLE
            initTopCard()
            return
        }

        val userInfoDetail = DbManager.getInstance().userInfo
        requireView().findViewById<ConstraintLayout>(R.id.ll_open_live_guide)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.black_space_view)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvAccountNum)?.text = userInfoDetail.accountCd ?: ""

        requireView().findViewById<TextView>(R.id.tvAccountNum2)?.text = userInfoDetail.accountCd ?: ""
        requireView().findViewById<View>(R.id.notLogCard)?.visibility = View.GONE

        // loginLiveAccount is made visible only while the guide card is GONE; otherwise its
        // visibility is left as it was.
        if (requireView().findViewById<View>(R.id.logCardTrade).visibility == View.GONE) {
            requireView().findViewById<View>(R.id.loginLiveAccount)?.visibility = View.VISIBLE
        }
        // mt4State "3" gets the demo badge; every other value, null included, gets the live badge.
        if(userInfoDetail.mt4State == "3"){
            requireView().findViewById<TextView>(R.id.tvAccountType)?.background = ContextCompat.getDrawable(requireContext(),R.drawable.shape_ce35728_r4)
            requireView().findViewById<TextView>(R.id.tvAccountType2)?.background = ContextCompat.getDrawable(requireContext(),R.drawable.shape_ce35728_r4)
            requireView().findViewById<TextView>(R.id.tvAccountType)?.text = getString(R.string.demo)
            requireView().findViewById<TextView>(R.id.tvAccountType2)?.text = getString(R.string.demo)
        }else{
            requireView().findViewById<TextView>(R.id.tvAccountType)?.background = ContextCompat.getDrawable(requireContext(),R.drawable.shape_c00c79c_r4)
            requireView().findViewById<TextView>(R.id.tvAccountType)?.text = getString(R.string.live)
            requireView().findViewById<TextView>(R.id.tvAccountType2)?.background = ContextCompat.getDrawable(requireContext(),R.drawable.shape_c00c79c_r4)
            requireView().findViewById<TextView>(R.id.tvAccountType2)?.text = getString(R.string.live)
        }
        // During maintenance only placeholders are written and search is hidden; returning here
        // also skips the scroll flag change and the figure update below.
        if (Constants.MARKET_MAINTAINING) {
            requireView().findViewById<TextView>(R.id.tvEquity)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvEquity2)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvFloatingPnL)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvFloatingPnL2)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvMarginLevel)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvMarginLevel2)?.text ="..."
            requireView().findViewById<ImageView>(R.id.ivProductSearch)?.visibility = View.GONE
            return
        } else {
            // Let the header scroll away and stay collapsed until the top is reached
            val params =
                requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).layoutParams as AppBarLayout.LayoutParams
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout).layoutParams =
                params
        }

        showNormalAccountInfo()
    }

    /**
     * Writes equity, currency, floating PnL and margin level to both copies of each view, and is
     * the part that onCallback reruns. Maintenance shows the maintenance panel with placeholders,
     * an initState other than 0 shows placeholders with neutral colour, and only initState 0 reads
     * figures from shareAccountBean.
     */
    private fun showNormalAccountInfo() {
        if (Constants.MARKET_MAINTAINING) {
            showMaintenance()
            requireView().findViewById<TextView>(R.id.tvEquity)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvEquity2)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvCurrency)?.text =""
            requireView().findViewById<TextView>(R.id.tvCurrency2)?.text =""
            requireView().findViewById<TextView>(R.id.tvFloatingPnL)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvFloatingPnL2)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvMarginLevel)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvMarginLevel2)?.text ="..."
            requireView().findViewById<ImageView>(R.id.ivFloatingPnL)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivFloatingPnL2)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvFloatingPnL)?.setTextColor(
                AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain)
            )
            requireView().findViewById<TextView>(R.id.tvFloatingPnL2)?.setTextColor(
                AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain)
            )

            requireView().findViewById<ImageView>(R.id.ivProductSearch)?.visibility = View.GONE
            return
        }
        // Any initState but 0 blanks every figure, hides the arrows and stops before
        // shareAccountBean is read.
        if (Constants.initState != 0) {
            requireView().findViewById<TextView>(R.id.tvEquity)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvEquity2)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvCurrency)?.text =""
            requireView().findViewById<TextView>(R.id.tvCurrency2)?.text =""
            requireView().findViewById<TextView>(R.id.tvFloatingPnL)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvFloatingPnL2)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvMarginLevel)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvMarginLevel2)?.text ="..."
            requireView().findViewById<ImageView>(R.id.ivFloatingPnL)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivFloatingPnL2)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvFloatingPnL)?.setTextColor(
                AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain)
            )
            requireView().findViewById<TextView>(R.id.tvFloatingPnL2)?.setTextColor(
                AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain)
            )
            return
        }
        // Figures come from the shared account bean; profit and orders are read from it again
        // further down.
        val accountBean = VAUSdkUtils.getInstance().shareAccountBean()

        if (Constants.initState == 0) {
            // Currency text comes from the stored user info, an empty string when it is null.
            val currencyType =
                DbManager.getInstance().userInfo.currencyType ?: ""
            requireView().findViewById<TextView>(R.id.tvEquity)?.text = numCurrencyFormat(accountBean.equity)
            requireView().findViewById<TextView>(R.id.tvEquity2)?.text = numCurrencyFormat(accountBean.equity)
            requireView().findViewById<TextView>(R.id.tvCurrency)?.text =
                currencyType
            requireView().findViewById<TextView>(R.id.tvCurrency2)?.text =
                currencyType
        } else {
            requireView().findViewById<TextView>(R.id.tvEquity)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvEquity2)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvCurrency)?.text =""
            requireView().findViewById<TextView>(R.id.tvCurrency2)?.text =""
        }
        requireView().findViewById<TextView>(R.id.tvFloatingPnL)?.text = numCurrencyFormat(accountBean.profit)
        requireView().findViewById<TextView>(R.id.tvFloatingPnL2)?.text = numCurrencyFormat(accountBean.profit)
        val doubleMarginLever = accountBean.marginLevel
        // A margin level of exactly 0.0 counts as no value: the first view shows "..." and the
        // second "---"; any other value goes through DataUtil.format with 2 as its precision
        // argument and gets a "%" suffix.
        requireView().findViewById<TextView>(R.id.tvMarginLevel)?.text =
            if (doubleMarginLever != 0.0)(DataUtil.format(doubleMarginLever, 2, false) + "%") else "..."
        requireView().findViewById<TextView>(R.id.tvMarginLevel2)?.text =
            if (doubleMarginLever != 0.0)(DataUtil.format(doubleMarginLever, 2, false) + "%") else "---"
        // Colour and arrow of the floating PnL only when there are open orders
        val shareOrderBeanList =
            VAUSdkUtils.getInstance().shareAccountBean().orders
        // A null order list counts as zero orders, so the neutral branch below applies.
        if ((shareOrderBeanList?.size ?: 0) > 0) {
            val profitColor: Int
            val sharAcoutBean =  VAUSdkUtils.getInstance().shareAccountBean()
            // Sign of profit picks the colour: below zero ce35728, above zero c00c79c, exactly
            // zero the theme's colorTextMain.
            profitColor =
                if (sharAcoutBean.profit < 0) {
                    ContextCompat.getColor(requireContext(), R.color.ce35728)
                } else if (sharAcoutBean.profit > 0) {
                    ContextCompat.getColor(requireContext(), R.color.c00c79c)
                } else {
                    AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain)
                }
            requireView().findViewById<TextView>(R.id.tvFloatingPnL)?.setTextColor(profitColor)
            requireView().findViewById<TextView>(R.id.tvFloatingPnL2)?.setTextColor(profitColor)

            // The arrow id uses 0 to mean none: a loss shows floating_pnl_down, a gain
            // floating_pnl_up, and zero profit hides both arrows below.
            val drawableId =
                if (sharAcoutBean.profit  < 0) {
                    requireView().findViewById<ImageView>(R.id.ivFloatingPnL)?.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFloatingPnL2)?.visibility = View.VISIBLE
                     R.mipmap.floating_pnl_down
                } else if (sharAcoutBean.profit  > 0) {
                    requireView().findViewById<ImageView>(R.id.ivFloatingPnL)?.visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.ivFloatingPnL2)?.visibility = View.VISIBLE
                     R.mipmap.floating_pnl_up
                } else {
                     0
                }
            if (drawableId == 0) {
                requireView().findViewById<ImageView>(R.id.ivFloatingPnL)?.visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivFloatingPnL2)?.visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.ivFloatingPnL)?.setImageResource(drawableId)
                requireView().findViewById<ImageView>(R.id.ivFloatingPnL2)?.setImageResource(drawableId)
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvFloatingPnL)?.setTextColor(
                AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain)
            )
            requireView().findViewById<TextView>(R.id.tvFloatingPnL2)?.setTextColor(
                AttrResourceUtil.getInstance().getColor(requireContext(), R.attr.colorTextMain)
            )
            requireView().findViewById<ImageView>(R.id.ivFloatingPnL)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivFloatingPnL2)?.visibility = View.GONE
        }
    }


    /**
     * Rebuilds tabs and pages from the current category list: emptying fragmentList and the tabs
     * sends initTabLayout through its empty-list path, and resetting the flag keeps the tab
     * listener quiet while tabs are recreated. onEventBus calls it on the first product refresh
     * after an account change.
     */
    override fun tableUpdate() {
        if (requireView().findViewById<CustomGestureViewPager>(R.id.fold_content_layout) != null) {
            fragmentList.clear()
            requireView().findViewById<TabLayout>(R.id.mTabLayout).removeAllTabs()
            tableLayoutInitFinish = false
            initTabLayout()

        }
    }

    /**
     * Shows the bottom marquee bar with the maintenance message when the message is non-empty, and
     * hides the bar when it is null or empty.
     */
    override fun showMaintenanceDialog(maintenanceDetails: MaintenanceDetails?) {
        if(!TextUtils.isEmpty(maintenanceDetails?.maintenanceMessage)){
            requireView().findViewById<View>(R.id.clBottom)?.visibility = View.VISIBLE
            requireView().findViewById<MarqueeTextView>(R.id.tvBottomContent)?.setText(""+maintenanceDetails?.maintenanceMessage)
        }else{
            requireView().findViewById<View>(R.id.clBottom)?.visibility = View.GONE
        }
    }

    /**
     * Picks the next screen from the MT4 account answer. For DEFAULT, applyTpe 2 opens the account
     * manager and anything else the account opening guide. For other link states, status 5 opens a
     * deposit marked type_from demo only for GOLDEN and does nothing otherwise, 3 opens the first
     * open-account screen, 2 shows a toast, and anything else the guide. A null objData reaches
     * the guide as a new MT4AccountTypeObj.
     */
    override fun skipOpenAccountActivity(
        linkSkipState: LinkSkipState,
        objData: MT4AccountTypeObj?,
    ) {
       if(linkSkipState == LinkSkipState.DEFAULT){
           if(objData?.applyTpe == 2){
               openActivity(AccountManagerActivity::class.java)
               return
           }
           VAUStartUtils.openAccountGuide(VauApplication.context, objData?:MT4AccountTypeObj())
       }else{
           when(objData?.status){
               5 -> {
                   if(linkSkipState == LinkSkipState.GOLDEN){
                       val bundle = Bundle()
                       bundle.putString("type_from", "demo")
                       openActivity(DepositActivity::class.java,bundle)
                   }
               }
               3 ->{
                   openActivity(OpenAccountFirstActivity::class.java)
               }
               2 -> {
                   ToastUtils.showToast(getString(R.string.you_have_an_existing_processed))
               }
               else -> {
                   VAUStartUtils.openAccountGuide(VauApplication.context, objData?:MT4AccountTypeObj())
               }
           }
       }
    }

    /* Day of the week in server time */
    private fun getServiceWeek(): Int {
        // socketDataSt of "0" falls back to the device clock.
        val socketDataSt = VAUSdkUtils.socketDataSt
        var timeMillis = StringToNumberUtil.StringToLong(
            if (socketDataSt == "0") {
                System.currentTimeMillis().toString()
            } else {
                // For an isStLogin user "000" is appended, turning a text in seconds into
                // milliseconds, so "123" becomes 123000; otherwise the text is used as it is.
                if (DbManager.getInstance().userInfo.isStLogin){
                    socketDataSt + "000"
                } else {
                    socketDataSt
                }
            }
        )
        // The hour offset is the device's raw time zone offset minus Constants.season, and that
        // many hours are subtracted: a raw offset of 8 with season 3 removes 5 hours, 18,000,000
        // ms, before DateUtil.getWeek reads the day.
        val timeZoneRawOffset = SystemUtil.getTimeZoneRawOffsetToHour() - Constants.season
        timeMillis -= (timeZoneRawOffset * 60 * 60 * 1000L)
        return DateUtil.getWeek(timeMillis)
    }

    /**
     * Handles string tags on the main thread. Product data errors and successes toggle the empty
     * and no-market panels; account switch, logout, user group change and single sign on blank the
     * figures and arm userGroupChange; guide-related tags ask the presenter for the opening guide
     * again; the order error shows the retry panel; the red point tags swap the message icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {

        if (tag == "data_goods_error") {
            requireView().findViewById<RelativeLayout>(R.id.rl_empty)?.visibility = View.VISIBLE
        } else if (tag == "refresh_data_goods") {
            // The no-market panel follows whether the symbol list is empty at the time of the
            // event.
            requireView().findViewById<ConstraintLayout>(R.id.ctlNoMarket)?.visibility =
                if (VAUSdkUtils.getInstance().symbolList.size == 0) View.VISIBLE else View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_empty)?.visibility = View.GONE

            // Only the first refresh after an account change rebuilds tabs and header; later
            // refreshes only update the panels.
            if (userGroupChange) {
                userGroupChange=false
                tableUpdate()
                showAccountInfo()
            }

        } else if (tag == "switch_account" || tag == "logout_account" || tag == Constants.USER_GROUP_CHANGE || tag == Constants.SINGLE_SIGN_ON_LOGIN) {
            // Of these four tags, only switch_account also asks for the opening guide again.
            if(tag == "switch_account"){
                mPresenter.accountOpeningGuide()
            }
            userGroupChange = true
            // Both top card blocks are hidden and the figures blanked; with userGroupChange now
            // true, the next refresh_data_goods event redraws the header.
            requireView().findViewById<ConstraintLayout>(R.id.clLoginAgain)?.visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clLoginFirst)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvEquity)?.text = "..."
            requireView().findViewById<TextView>(R.id.tvEquity2)?.text = "..."
            requireView().findViewById<TextView>(R.id.tvFloatingPnL)?.text = "..."
            requireView().findViewById<TextView>(R.id.tvFloatingPnL2)?.text = "..."
            requireView().findViewById<TextView>(R.id.tvMarginLevel)?.text ="..."
            requireView().findViewById<TextView>(R.id.tvMarginLevel2)?.text ="..."
        } else if (tag == "refresh_open_account_guide") {
            mPresenter.accountOpeningGuide()
        } else if(tag == "refresh_acount_manager" || tag == "upload_photo_succeed"){
            mPresenter.accountOpeningGuide()
        }else if (tag == "refresh_order_data_error") {
            requireView().findViewById<ConstraintLayout>(R.id.cl_info_retry)?.visibility = View.VISIBLE
        } else if (tag == "refresh_personal_info_data") {
            showAccountInfo()
        }else if (tag == "show_red_point") {
            requireView().findViewById<ImageView>(R.id.iv_message)?.setImageResource(R.mipmap.message_active_on_white)
        }else if(tag == "hidder_red_point")
            requireView().findViewById<ImageView>(R.id.iv_message)?.setImageResource(R.mipmap.message_white_ffffff)

    }

    /**
     * Swaps the deal area for the maintenance panel and fills its text.
     */
    private fun showMaintenance() {
        requireView().findViewById<View>(R.id.fragment_deal)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.market_maintenance)?.visibility = View.VISIBLE


        // A non-empty Constants.MAINTENANCE_MSG is wrapped in line breaks between the two content
        // strings; an empty one leaves a single line break between them.
        val maintenanceMessage = if (!TextUtil.isEmpty(Constants.MAINTENANCE_MSG)) {
            "\n" + Constants.MAINTENANCE_MSG + "\n"
        } else {
            "\n"
        }

        val content = StringBuilder().append(requireContext().resources?.getText(R.string.maintenance_dialog_content_1)).append(maintenanceMessage).append(requireContext().resources.getText(R.string.maintenance_dialog_content_2)).toString()
        requireView().findViewById<View>(R.id.market_maintenance)?.findViewById<TextView>(R.id.tv_maintenance)
            ?.text = content
    }

    /**
     * When visible, the interval callback is registered again and lazyInitView may run its
     * one-time block. When hidden, the callback is removed, so onCallback stops redrawing the
     * header, and ToastUtils.setShowToast(true) is called.
     */
    override fun onVisibleToUserChanged(
        isVisibleToUser: Boolean,
        invokeInResumeOrPause: Boolean,
    ) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)
        if (isVisibleToUser) {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            SDKIntervalUtils.getInstance().addCallBack(this)
            isUIVisible = true
            lazyInitView()
        } else {
            SDKIntervalUtils.getInstance().removeCallBack(this)
            ToastUtils.setShowToast(true)
        }
    }
    override fun onPause() {
        super.onPause()
    }

    /**
     * Undoes both registrations made in initParam, so no bus tag or interval call reaches the
     * fragment after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        SDKIntervalUtils.getInstance().removeCallBack(this)
    }




}
