/*
 * Shows the detail page for one copy-trading signal. The signal id comes from the launching
 * intent; the presenter fetches the signal, and on success the page fills the header, tags and
 * either the bottom copy bar or the settings bar, then builds the tab bar and swaps fragments
 * inside one container. The integer extra "index" decides which tabs exist and which one opens
 * first, and it becomes 7 once the signal turns out to be followed. Account state is read from
 * DbManager, and the user's follow orders come from the list held by VAUSdkUtils, located by
 * copyPosition. EventBus string tags and a periodic SDK callback push later refreshes into the
 * same views; the EventBus registration made in initParam and the callback added in initSettings
 * are both removed in onDestroy.
 */
package cn.com.torrovo.signals.stSignal.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.SDKIntervalUtils
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.dialog.SuccessfulDialog
import cn.com.torrovo.common.view.popup.BaseListBottomPopupWindow
import cn.com.torrovo.common.view.popup.StSignalDetailPopupWindow
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.page.common.SDKIntervalCallback
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceKt
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.profile.SignalSourceHistoryFragment
import cn.com.torrovo.profile.bean.Data
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.adapter.STDataTagAdapter
import cn.com.torrovo.signals.stSignal.bean.TradeCountData
import cn.com.torrovo.signals.stSignal.fragment.STSignalDataFragment
import cn.com.torrovo.signals.stSignal.fragment.STSignalInvestedFragment
import cn.com.torrovo.signals.stSignal.fragment.StCopyOrderFragment
import cn.com.torrovo.signals.stSignal.model.STSignalFollowItemBean
import cn.com.torrovo.signals.stSignal.model.SignalFollowInfoData
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalDetailPresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.trade.st.activity.StRemoveFollowActivity
import cn.com.torrovo.trade.st.activity.StStopLossTakeProfitFollowActivity
import cn.com.torrovo.ui.common.CopySignalData
import cn.com.torrovo.ui.common.StBaseData
import cn.com.torrovo.ui.common.StFollowHistoryOrderData
import cn.com.torrovo.ui.common.StFollowOrderBean
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's detail view, as a spinner listener whose callbacks do nothing, and as
 * a target of the periodic SDK interval callback.
 */
class STSignalDetailActivity : BaseFrameActivity<StSignalDetailPresenter, StSignalModel>(),
    StSignalContract.DetailView,
    AdapterView.OnItemSelectedListener, SDKIntervalCallback {
    /**
     * Read from the user record in onCreate; together with login it decides whether the st token
     * and account id are loaded.
     */
    private var hasStAccount: Boolean = false
    /**
     * Taken from the "index" intent extra and used across the page to pick tabs and fragments: 1
     * opens trading analysis, 2 and 6 add the portfolio tab, 3, 5 and 7 add the orders tab, and 5
     * also shows the signal source history. getSignalSuccess rewrites it to 7 for a followed
     * signal unless it is 3 or 5.
     */
    private var index = 0
    /**
     * Set to true when an event selects a tab, so that the tab listener does not call
     * scrollToTrade for that one selection; onTabSelected sets it back to false.
     */
    private var isEvent = false

    // 跟单来源
    private var signalFollowInfoData: SignalFollowInfoData? = null
    /**
     * Assigned only when index is 5 on the first updateView; it is read only on index 5 paths, the
     * third tab and getPositionChangeIndex.
     */
    private lateinit var signalSourceHistoryFragment: SignalSourceHistoryFragment

    /**
     * Loaded from the user record in onCreate. Types 0, 1 and 2 lead to an account type query,
     * while 3, or 4 with an st login, allow the copy-trading actions.
     */
    private var openAccountType = 0
    private var mData: SignalDetailData? = null
    /**
     * Current favourite state of the signal; it is null until signal info arrives, and every check
     * treats null the same as not favourited.
     */
    private var watchOrFans: Boolean? = null
    /**
     * Stays empty unless the user is logged in, has an st account and has open type 3 or 4;
     * getFollowInfo passes it with stAccId.
     */
    private var stToken = ""
    private var stAccId = ""
    /**
     * True until initTabLayoutNew has run once. It keeps later refreshes from recreating the tabs
     * and the one-time fragments.
     */
    private var isFirst = true
    /**
     * Read lazily from the "from" extra; updateViewForNonSt maps 1 to "Discover", 2 to "Community"
     * and anything else to "Trades instruments" as the analytics page name.
     */
    private val from: Int by lazy {
        intent.getIntExtra("from", 0)
    }
    private var fromType = ""

    private lateinit var stOverviewFragment: STSignalDataFragment // 交易数据
    private lateinit var stSignalInvestedFragment: STSignalInvestedFragment // 投资组合
    private lateinit var stCopyOrderFragment: StCopyOrderFragment // 持仓记录
    /**
     * Index into stShareFollowOrderList of this signal's follow order, found in initSettings.
     * While it is -1, the first three settings items do nothing and the opening count shows 0.
     */
    var copyPosition = -1
    /**
     * Found once in initParam by matching signalAccountId with the signal id; its balance and
     * profit feed initEquityInfo, and when it is null they count as 0.
     */
    private var signalSource: StFollowOrderBean? = null // 跟单的数据
    /**
     * Assets allocated to this signal, taken from signal info; initEquityInfo uses it as the
     * baseline for profit and return.
     */
    private var property: Double? = null // 跟单资金
    /**
     * Assigned in initSettings on the followed path and again on APPLICATION_DISCONNECTED_DATA.
     * The pause, resume and stop actions read it, so they rely on initSettings having run first.
     */
    private lateinit var dataBean: StFollowOrderBean
    private var tempPhotoPath: String? = null
    private var signalInfo: Data? = null // 信号详情

    /**
     * Holds the tab position after the index 3 remapping in onTabSelected.
     */
    private var tabSelectedIndex = 0
    /**
     * Set by the REQUEST_ST_COPY_TRADING_ORDERS event so that the next getSignalSuccess only
     * refreshes the asset amount instead of rebuilding the page; it is cleared there.
     */
    private var isFromAddOrRemove = false

    //初始化BasePopupWindow
    private val mDetailBottom: StSignalDetailPopupWindow by lazy {
        StSignalDetailPopupWindow(context)
    }
    private val settingPopupWindow: BaseListBottomPopupWindow by lazy {
        BaseListBottomPopupWindow(this@STSignalDetailActivity)
    }
    /**
     * Holds the five settings menu labels built by initSettings. Their order must match the
     * positions handled in showPopUpMenuDialog, and pauseCopy rewrites entry 3 between pause and
     * resume.
     */
    private var popTitles = ArrayList<String>()
    /**
     * Falls back to USD here and in initParam when the st account has no currency; it prefixes
     * every amount shown.
     */
    private var currencyType = "USD"

    /**
     * Set to false on the not-followed path of updateView and to true on the followed path.
     */
    private var positionOrFollow = true

    /**
     * Reads the signal passed as "ADD_FOLLOW_DATA" and the account state, then starts the signal
     * request. getSignalInfo force-unwraps mData's signalId, so the launching intent has to carry
     * this extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_st_signal_detail)
        if (null != intent.getSerializableExtra("ADD_FOLLOW_DATA")) {
            mData = intent.getSerializableExtra("ADD_FOLLOW_DATA") as SignalDetailData
        }

        openAccountType = DbManager.getInstance().getUserInfo().openAccountType
        hasStAccount = DbManager.getInstance().getUserInfo().hasStAccount ?: false
        //判断是否登录
        if (hasStAccount && DbManager.getInstance().isLogin()) {
            if (openAccountType == 3 || openAccountType == 4) {
                val temp2 = DbManager.getInstance().getStAccountInfo().stToken
                stToken = temp2 ?: ""
                val temp3 = DbManager.getInstance().getStAccountInfo().accountId
                stAccId = temp3 ?: ""
            }
        }

        // Read before the request so that getSignalSuccess can still adjust it before the tabs are
        // built.
        index = intent.getIntExtra("index", 0)
        // The loading dialog is hidden again by getSignalSuccess or getError.
        showNetDialog()
        getSignalInfo()
    }

    /**
     * Runs on each tick of the interval callback registered in initSettings; it redraws the equity
     * figures only when the page shows a copy order (index 3 or 7).
     */
    override fun onCallback() {
        if (index == 3 || index == 7) {
            initEquityInfo()
        }
    }

    /**
     * Registers for EventBus events, which onDestroy undoes, and resolves the currency and this
     * signal's follow order.
     */
    override fun initParam() {
        super.initParam()
        EventBus.getDefault().register(this)
        currencyType = DbManager.getInstance().getStAccountInfo().currencyType ?: "USD"
        // Takes the first follow order whose signalAccountId equals the signal id; it stays null
        // when the list holds no such entry.
        signalSource =
            VAUSdkUtils.getInstance().stShareFollowOrderList.find { it.signalAccountId == mData?.signalId }
    }

    /**
     * Routes every clickable header, button and link to onClick.
     */
    override fun initListener() {
        super.initListener()
        findViewById<View>(R.id.layoutCommonTitle).findViewById<ImageFilterView>(R.id.ivLeft)
            .setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.copyBtn).setOnClickListener(this)
        findViewById<TextView>(R.id.tvFollowing).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCopies).setOnClickListener(this)
        findViewById<TextView>(R.id.tvFollowers).setOnClickListener(this)
        findViewById<TextView>(R.id.tvFavourites).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.btnOpenSocialTrading).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.clFavourite).setOnClickListener(this)
        findViewById<TextView>(R.id.tvBottomBtn).setOnClickListener(this)
        findViewById<TextView>(R.id.ivSetting).setOnClickListener(this)
        findViewById<TextView>(R.id.tvFAQ).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivLocationQuestion).setOnClickListener(this)
        findViewById<TextView>(R.id.tvViewMore).setOnClickListener(this)
    }

    /**
     * Dispatches taps by view id. Copy actions, favourites and the follower lists each go through
     * the login and account type checks in their helpers.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ivSetting -> {
                showPopUpMenuDialog()
            }

            R.id.ivLeft -> {
                setResult(RESULT_CANCELED)
                finish()
            }

            // Asks the presenter for the account type with false; queryMT4AccountType makes the
            // same call with true.
            R.id.btnOpenSocialTrading -> {
                mPresenter.queryStAccountType(false)
            }

            // Both counters open the same followers screen.
            R.id.tvFollowers, R.id.tvFavourites -> {
                onBtnFansClicked()
            }

            // Toggles the favourite; a null state counts as not favourited, so the tap adds it.
            R.id.clFavourite -> {
                if (watchOrFans == true) {
                    removeWatchFans()
                } else {
                    addWatchFans()
                }
            }

            // Continues only when ClickUtil.isFastClick returns true; otherwise the tap is
            // dropped.
            R.id.tvBottomBtn -> {
                if (!ClickUtil.isFastClick()) {
                    return
                }
                // Copying is blocked while any follow order for this signal is in PENDING_CLOSE.
                var isDisableTap =
                    VAUSdkUtils.getInstance().stShareFollowOrderList.any { it.signalAccountId == mData?.signalId && it.followingStatus == "PENDING_CLOSE" }
                if (isDisableTap) {
                    ToastUtils.showToast(resources.getString(R.string.being_stopped_copying_cannot_copy_now))
                    return
                }
                // A followed signal goes to top up and an unfollowed one to start copying. Both
                // cases log the same event name and differ in the "event name" value; the position
                // is "Bottom task bar".
                if (signalInfo?.followed == true) {// 已经跟单 添加跟单
                    onBtnDepositClicked()

                    var bundle = Bundle()
                    bundle.putString("event name", "Top up")
                    bundle.putString("page name", fromType)
                    bundle.putString("position", "Bottom task bar")
                    bundle.putString("social_trader_name", signalInfo?.name.toString())
                    LogEventUtil.getInstance().setLogEvent("social_trading_copy_click", bundle)
                } else {// 没有跟单 开始跟单
                    onBtnFollowClicked()

                    var bundle = Bundle()
                    bundle.putString("event name", "Copy")
                    bundle.putString("page name", fromType)
                    bundle.putString("position", "Bottom task bar")
                    bundle.putString("social_trader_name", signalInfo?.name.toString())
                    LogEventUtil.getInstance().setLogEvent("social_trading_copy_click", bundle)
                }
            }

            // Same flow as tvBottomBtn, but it logs the position as "Profile banner".
            R.id.copyBtn -> {
                if (!ClickUtil.isFastClick()) {
                    return
                }
                var isDisableTap =
                    VAUSdkUtils.getInstance().stShareFollowOrderList.any { it.signalAccountId == mData?.signalId && it.followingStatus == "PENDING_CLOSE" }
                if (isDisableTap) {
                    ToastUtils.showToast(resources.getString(R.string.being_stopped_copying_cannot_copy_now))
                    return
                }
                if (signalInfo?.followed == true) {// 已经跟单 添加跟单
                    onBtnDepositClicked()

                    var bundle = Bundle()
                    bundle.putString("event name", "Top up")
                    bundle.putString("page name", fromType)
                    bundle.putString("position", "Profile banner")
                    bundle.putString("social_trader_name", signalInfo?.name.toString())
                    LogEventUtil.getInstance().setLogEvent("social_trading_copy_click", bundle)
                } else {// 没有跟单 开始跟单
                    onBtnFollowClicked()

                    var bundle = Bundle()
                    bundle.putString("event name", "Copy")
                    bundle.putString("page name", fromType)
                    bundle.putString("position", "Profile banner")
                    bundle.putString("social_trader_name", signalInfo?.name.toString())
                    LogEventUtil.getInstance().setLogEvent("social_trading_copy_click", bundle)
                }
            }

            // Logged-in users reach customer service; others are sent to login.
            R.id.tvFAQ -> {
                if (DbManager.getInstance().isLogin()) {
                    openActivity(CustomServiceKt::class.java)
                } else {
                    openActivity(LoginActivity::class.java)
                }
            }

            // Shows a tooltip below the question icon that explains the traded category tags.
            R.id.ivLocationQuestion -> {
                var strTip =
                    resources.getString(R.string.the_three_most_frequently_traded_categories_of_this_trader)
                SimpleTooltip.Builder(this)
                    .anchorView(findViewById<ImageView>(R.id.ivLocationQuestion))
                    .backgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.c034854
                        )
                    )
                    .arrowColor(ContextCompat.getColor(this, R.color.c034854))
                    .contentView(R.layout.tooltip_custom, R.id.tv_text)
                    .text(strTip)
                    .padding(0f)
                    .gravity(Gravity.BOTTOM)
                    .transparentOverlay(true).build().show()
            }

            // Shows the full introduction in a bottom popup and dims the screen to 0.2; the
            // dismiss listener set in updateViewForNonSt restores full alpha.
            R.id.tvViewMore -> {
                // View More
                mDetailBottom.setData(
                    getString(R.string.about) + " ",
                    signalInfo?.introduction.toString(),
                )
                mDetailBottom.showAtLocation(
                    findViewById<ConstraintLayout>(R.id.stDetail),
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                    0,
                    0
                )
                ScreenUtil.setAlpha(this, 0.2f)
            }
        }
    }

    /**
     * Computes allocated = balance + profit of signalSource, P/L = allocated - property and return
     * = P/L / property. Example: balance 1000, profit 50 and property 1000 give allocated 1050,
     * P/L 50 and a return of 0.05, shown as 5 percent before formatting.
     */
    private fun initEquityInfo() {
        val allocated = (signalSource?.balance ?: 0.0) + (signalSource?.profit ?: 0.0)
        val totalPL: Double = allocated - (property ?: 0.0)
        val totalPlRate: Double = totalPL / (property ?: 0.0)
        findViewById<TextView>(R.id.tvCurrentValueCount).text =
            currencyType + " " + allocated.numCurrencyFormat()
        findViewById<TextView>(R.id.tvCurrentValueOrangeCount).text =
            "(" + (allocated - (property ?: 0.0)).numCurrencyFormat() + ")"
        findViewById<TextView>(R.id.tvDetailReturnCount).text =
            (totalPlRate * 100).numCurrencyFormat() + "%"
        // Shows the trade count from signal info; if signal info has not arrived, toString on the
        // null gives "null".
        findViewById<TextView>(R.id.tvTradesFollowedCount).text = signalInfo?.tradesFollowed.toString()
    }

    /**
     * Fires the request; the reply comes back through getSignalSuccess or getError. It throws if
     * mData or its signalId is null.
     */
    fun getSignalInfo() {
        mPresenter.getSignalNew(mData?.signalId!!)
    }

    /**
     * Stores the signal. It either does a partial refresh after an add or remove, or a full
     * refresh that rebuilds the header, fragments and tabs.
     */
    override fun getSignalSuccess(data: Data) {
        signalInfo = data
        if (signalInfo?.followed == true) {
            // Index 3 or 5 keeps the requested tab. Any other followed case becomes 7, so the
            // orders tab is added and the overview is selected first.
            if (index == 5 || index == 3) {
                // 指定标签页（例如：跟单标签），不做操作，不强制跳转到持仓
            } else {
                index = 7
            }
        }
        // 如果是跟单或者取消跟单后重新请求的接口，只刷新部分数据，不能刷局整个界面
        if (isFromAddOrRemove) {
            // Partial path: only the allocated amount changes after funds are added or removed, so
            // the tabs and fragments are left as they are.
            property = signalInfo?.assestAllocatedForSignal
            findViewById<TextView>(R.id.tvAssetsCount).text = currencyType + " " + property
            isFromAddOrRemove = false
        } else {// 正常的刷新
            // updateViewForNonSt has to run first because it creates stOverviewFragment, which
            // updateView fills and adds.
            updateViewForNonSt()
            updateView()
        }
        hideNetDialog()
    }

    /**
     * Shows the message and closes the loading dialog; the page keeps whatever it showed before.
     */
    override fun getError(msg: String?) {
        ToastUtils.showToast(msg)
        hideNetDialog()
    }

    /**
     * Keeps the follow info, relabels both copy buttons to add, and redraws the equity figures.
     */
    override fun getFollowInfoSuccess(followInfoData: SignalFollowInfoData) {
        signalFollowInfoData = followInfoData
        findViewById<AppCompatTextView>(R.id.tvSignalCopy).text = getString(R.string.add)
        findViewById<TextView>(R.id.tvBottomBtn).text = getString(R.string.add)

        initEquityInfo()
        hideNetDialog()
    }

    /**
     * bool is the new favourite state. This shows a toast, updates the icon and reloads signal
     * info, plus follow info when followed. It also posts REQUEST_ST_COPY_TRADING_ORDERS, which
     * this activity receives as well, so a partial signal refresh follows.
     */
    override fun getFanSuccess(bool: Boolean) {
        val msg =
            if (bool) getString(R.string.added_to_favourite) else getString(R.string.removed)
        ToastUtils.showToast(msg)
        // 刷新社区组件 & 详情
        EventBus.getDefault().post("community_refresh")
        watchOrFans = bool
        updateWatchFans()
        getSignalInfo()
        if (signalInfo?.followed == true) {
            getFollowInfo()
        }
        hideNetDialog()

        EventBus.getDefault().post(Constants.REQUEST_ST_COPY_TRADING_ORDERS)
    }

    /**
     * Uses the token and account id loaded in onCreate; the reply arrives in getFollowInfoSuccess.
     */
    private fun getFollowInfo() {
        mPresenter.getFollowedInfo(mData?.signalId.toString(), stAccId, stToken)
    }

    /**
     * Only broadcasts CHANGE_PB_STATE; the flag does not change anything here.
     */
    override fun beFollower(bool: Boolean) {
        EventBus.getDefault().post(Constants.CHANGE_PB_STATE)
    }

    /**
     * Broadcasts SHOW_DETAIL_RECONNECT so the listening pages can offer a reconnect, and closes
     * the loading dialog.
     */
    override fun reconnect() {
        EventBus.getDefault().post(Constants.SHOW_DETAIL_RECONNECT)
        hideNetDialog()
    }

    /**
     * Called after a pause or resume succeeds. It flips dataBean between ACTIVE_FOLLOWING and
     * PAUSED_FOLLOWING and swaps menu item 3 to the opposite action. popTitles[3] needs the five
     * entries added by initSettings.
     */
    override fun pauseCopy(baseData: StBaseData) {
        val follow = dataBean.followingStatus == "ACTIVE_FOLLOWING"
        if (follow) {
            dataBean.followingStatus = "PAUSED_FOLLOWING"
        } else {
            dataBean.followingStatus = "ACTIVE_FOLLOWING"
        }
        popTitles[3] =
            if (follow) getString(R.string.resume_copy) else getString(R.string.pause_copy)
        val dialog = SuccessfulDialog(
            context
        )
        // The stop image is set only when the copy was just paused; a resume shows the dialog's
        // default image.
        if (follow) {
            dialog.setImageResource(R.mipmap.successful_stop_small)
        }
        dialog.show()
    }

    /**
     * Called after stop copying succeeds. It asks listeners to reload follow orders and closes
     * this page when the success dialog is dismissed.
     */
    override fun removeFollower() {
        EventBus.getDefault().post(Constants.REQUEST_ST_COPY_TRADING_ORDERS)
        SuccessfulDialog(context)
            .setImageResource(R.mipmap.successful_pause_small)
            .setButtonListener(object : SuccessfulDialog.DeleteButtonListener {
                override fun onDismiss() {
                    finish()
                }
            }).show()
    }

    fun queryMT4AccountType() {
        mPresenter.queryStAccountType(true)
    }

    /**
     * Runs on every full refresh. It resets the header text, reads the favourite state, creates a
     * new overview fragment, sets the face badge and the bottom hint, and derives fromType. It
     * force-unwraps signalInfo, the signal id and signalCreateTime.
     */
    private fun updateViewForNonSt() {
        updateAddCopy()
        updateWatchFans()
        val title = findViewById<View>(R.id.layoutCommonTitle)
        title.findViewById<TextView>(R.id.tvLeft).text = ""
        watchOrFans = signalInfo!!.watched
        stOverviewFragment = STSignalDataFragment(
            mData?.signalId!!,
            signalInfo?.signalCreateTime!!
        )
        // Only faceStatus "3" shows the badge; the face_succeed and face_failed events can change
        // it later.
        if (mData?.faceStatus == "3") {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.GONE
        }

        // If the localized hint contains "0%", the text around it is kept and "0%" is wrapped in a
        // red font tag rendered through Html.fromHtml; otherwise the plain string is shown.
        var stringInfo = resources.getString(R.string.copy_at_x_cancel_any_time)
        if (stringInfo.contains("0%")) {
            val arrStr = stringInfo.substring(0, stringInfo.indexOf("0%"))
            val arrStr1 = stringInfo.substring(stringInfo.indexOf("0%") + 2, stringInfo.length - 1)
            findViewById<TextView>(R.id.tvBottomLeft).text = Html.fromHtml(
                arrStr + "<font color='#f44040'>0%</font>" + arrStr1
            )
        } else {
            findViewById<TextView>(R.id.tvBottomLeft).text = stringInfo
        }

        // Restores full brightness whenever the introduction popup closes.
        mDetailBottom.setOnDismissListener {
            ScreenUtil.setAlpha(this, 1f)
        }
        fromType = when (from) {
            1 -> {
                "Discover"
            }

            2 -> {
                "Community"
            }

            else -> {
                "Trades instruments"
            }
        }
    }

    /**
     * Fills the profile: rank, assets, location, introduction, traded-category tags, avatar and
     * counters. It then chooses between the copy bar and the followed settings, and builds the
     * tabs on the first run.
     */
    private fun updateView() {
        updateAddCopy()
        updateWatchFans()
        // Account levels 1 to 5 map to rank images; any other value leaves the image as it was.
        when (signalInfo?.accountLevel) {
            1 -> {
                findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_first)
            }

            2 -> {
                findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_second)
            }

            3 -> {
                findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_three)
            }

            4 -> {
                findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_four)
            }

            5 -> {
                findViewById<ImageView>(R.id.ivRank).setImageResource(R.mipmap.st_level_five)
            }

            else -> {

            }
        }

        property = signalInfo?.assestAllocatedForSignal
        // property is a Double joined directly, so 1000 shows as "USD 1000.0", and a null shows
        // "null".
        findViewById<TextView>(R.id.tvAssetsCount).text = currencyType + " " + property
        findViewById<TextView>(R.id.tvSingapore).text = signalInfo?.location
        if (TextUtils.isEmpty(signalInfo?.introduction)) {
            findViewById<ConstraintLayout>(R.id.clPersonalDetail).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.clPersonalDetail).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDetail).text = signalInfo?.introduction
            // When the introduction takes more than two lines, it is clamped to two and View More
            // appears, which opens the full text.
            if (findViewById<TextView>(R.id.tvDetail)?.lineCount!! > 2) {
                findViewById<TextView>(R.id.tvViewMore).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvDetail).maxLines = 2
            } else {
                findViewById<TextView>(R.id.tvViewMore).visibility = View.GONE
            }
        }

        findViewById<TextView>(R.id.tvAboutMiddleTitle).text = getString(R.string.about) + " " + signalInfo?.name
        // The categories come as a comma-separated string, so "Forex,Gold,Indices" makes three
        // tags. The list is used only when the raw string is non-empty; otherwise the help icon is
        // hidden.
        var arrTraded =
            signalInfo?.topThreeFrequentTradeProducts.toString().split(",")
        if ((signalInfo?.topThreeFrequentTradeProducts?.length ?: 0) > 0) {
            findViewById<ImageView>(R.id.ivLocationQuestion).visibility = View.VISIBLE
            val arrInfo = ArrayList<String>()
            for (i in 0 until arrTraded.size) {
                arrInfo.add(arrTraded[i])
            }
            val layoutManagerTags = FlexboxLayoutManager(this)
            layoutManagerTags.flexDirection = FlexDirection.ROW
            findViewById<RecyclerView>(R.id.rvTag).layoutManager = layoutManagerTags
            var dataTagAdapter = STDataTagAdapter(this, arrInfo)
            findViewById<RecyclerView>(R.id.rvTag).adapter = dataTagAdapter
        } else {
            findViewById<ImageView>(R.id.ivLocationQuestion).visibility = View.GONE
        }


        // Loads the avatar with the launcher icon as the placeholder and keeps the url in
        // tempPhotoPath.
        Glide.with(this)
            .load(signalInfo?.profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(findViewById<ImageView>(R.id.ivAvatar))
        tempPhotoPath = signalInfo?.profilePictureUrl
        findViewById<TextView>(R.id.tvNickname).text = signalInfo?.name
        findViewById<TextView>(R.id.tvDesc).text = signalInfo?.risk.toString()
        findViewById<TextView>(R.id.tvFollowers).text = signalInfo?.fans.toString()
        findViewById<TextView>(R.id.tvFollowing).text = signalInfo?.copiers.toString()
        stOverviewFragment.showInfo(signalInfo)
        watchOrFans = signalInfo?.watched
        stSignalInvestedFragment =
            STSignalInvestedFragment(signalInfo?.masterPortFolioId)
        // Makes the overview the current fragment before any switch, since switchFragment
        // force-unwraps mFragment to hide it.
        mFragment = stOverviewFragment
        // Adds the overview to the container only once; later switches hide and show it.
        if (!stOverviewFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, stOverviewFragment)
                .commit()
        }

        updateWatchFans()

        // Shows the copy bar when the signal is not followed and index is not 3, or always when
        // index is 5. For example, a followed signal opened with index 5 still gets the copy bar
        // and the history fragment.
        if ((signalInfo?.followed != true && index != 3) || index == 5) { // 没有跟单
            if (isFirst) {
                stSignalInvestedFragment =
                    STSignalInvestedFragment(signalInfo?.masterPortFolioId)
                if (index == 5) {
                    // Index 5 expects a DATA_BEAN_FOLLOWER_HISTORY extra; its account and
                    // portfolio ids, or empty strings, create the history fragment.
                    val data =
                        intent?.getSerializableExtra("DATA_BEAN_FOLLOWER_HISTORY") as StFollowHistoryOrderData.Data
                    signalSourceHistoryFragment = SignalSourceHistoryFragment.newInstance(
                        data.accountId ?: "",
                        data.portfolioId ?: "", 1
                    )
                }
            }
            positionOrFollow = false;
            findViewById<View>(R.id.clBottom).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clTopSetting).visibility = View.GONE
        } else {
            // Followed path: initSettings finds copyPosition and dataBean before the follow info
            // request and the orders fragment use them.
            initSettings()

            getFollowInfo()
            // open trade and close trade
            positionOrFollow = true;
            if (isFirst) {
                // Created once, with the copyPosition found just before.
                stCopyOrderFragment = StCopyOrderFragment.newInstance(copyPosition)
            }
            // The open position count comes from the matched follow order, or 0 when there is
            // none; TradeCountData events update it later.
            val positions =
                VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(copyPosition)?.positions
                    ?: CopyOnWriteArrayList()
            findViewById<TextView>(R.id.tvOpeningCount).text = positions.size.toString()
            findViewById<View>(R.id.clBottom).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.clTopSetting).visibility = View.VISIBLE
        }

        // Returns at once after the first build, so refreshes never add duplicate tabs.
        initTabLayoutNew()
    }

    /**
     * Shows the followed block only for an st login, locates this signal's follow order, registers
     * the interval callback and rebuilds the settings labels.
     */
    private fun initSettings() {
        if (DbManager.getInstance().getUserInfo().isStLogin) {
            findViewById<View>(R.id.llFollowedContainer).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.llFollowedContainer).visibility = View.GONE
        }
        // An entry matches if its portfolioId equals followPortFolioId, or failing that its
        // signalAccountId equals the signal id. Later matches overwrite earlier ones. Example:
        // entries 0 with portfolio p1 and 1 with portfolio p2, both for this signal, with
        // followPortFolioId p1, leave copyPosition at 1.
        VAUSdkUtils.getInstance().stShareFollowOrderList.forEachIndexed { index, bean ->
            if (bean.portfolioId != signalInfo?.followPortFolioId) {
                if (bean.signalAccountId == signalInfo!!.signalId) {
                    copyPosition = index
                }
            } else {
                copyPosition = index
            }
        }
        // With no match this falls back to an empty StFollowOrderBean, so the menu shows resume
        // and stop does nothing without a portfolioId.
        dataBean =
            VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(copyPosition)
                ?: StFollowOrderBean()

        // Removed before it is added again because this runs on every full refresh of a followed
        // signal.
        SDKIntervalUtils.getInstance().removeCallBack(this)
        SDKIntervalUtils.getInstance().addCallBack(this)

        settingPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(this, 1f)
        }

        // Positions 0 to 4 map to add funds, remove funds, SL/TP, pause or resume, and stop;
        // showPopUpMenuDialog relies on this order.
        popTitles.clear()
        popTitles.add(getString(R.string.add_funds))
        popTitles.add(getString(R.string.remove_funds))
        popTitles.add(getString(R.string.set_copy_sl_tp))
        popTitles.add(
            if (dataBean.followingStatus == "ACTIVE_FOLLOWING") getString(R.string.pause_copy) else getString(
                R.string.resume_copy
            )
        )
        popTitles.add(getString(R.string.stop_copying))
    }

    /**
     * Both copy buttons read add for a followed signal and copy otherwise.
     */
    private fun updateAddCopy() {
        if (signalInfo?.followed == true) {
            findViewById<AppCompatTextView>(R.id.tvSignalCopy).text = this.getString(R.string.add)
            findViewById<TextView>(R.id.tvBottomBtn).text = getString(R.string.add)
        } else {
            findViewById<AppCompatTextView>(R.id.tvSignalCopy).text = this.getString(R.string.copy)
            findViewById<TextView>(R.id.tvBottomBtn).text = getString(R.string.copy)
        }
    }

    /**
     * A favourited state shows the filled icon with the highlight colour; false or null shows the
     * outline icon in grey.
     */
    private fun updateWatchFans() {
        if (watchOrFans == true) {
            findViewById<ImageView>(R.id.ivFavourite).setImageResource(
                AttrResourceUtil.getInstance().getDrawable(this, R.attr.iconCompleteLikePerson)
            )
            findViewById<TextView>(R.id.tvFavourite).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.ce35728
                )
            )
        } else {
            findViewById<ImageView>(R.id.ivFavourite).setImageResource(
                AttrResourceUtil.getInstance().getDrawable(this, R.attr.iconLikePerson)
            )
            findViewById<TextView>(R.id.tvFavourite).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.cc6c6c6
                )
            )
        }
    }

    /**
     * Always adds Overview and Trading analysis. Index 2 or 6 adds Portfolio, index 3, 5 or 7 adds
     * Orders, and any other index adds both Portfolio and Order, giving four tabs. Index 3, 6 or 7
     * styles Overview as active in advance.
     */
    private fun initTabLayoutNew() {
        if (!isFirst) {
            return
        }
        var tab = findViewById<TabLayout>(R.id.mTabLayout).newTab()
        tab.setCustomView(R.layout.product_table_layout)
        tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text =
            getString(R.string.overview)
        // 持仓记录&指定标签页（例如：跟单标签），默认选中 (未选中 tv_tab_title字体变小)
        if (index == 6 || index == 3 || index == 7) {
            tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.textSize = 18f
            tab.customView?.findViewById<ImageView>(R.id.iv_active)?.visibility = View.VISIBLE
        }
        findViewById<TabLayout>(R.id.mTabLayout)?.addTab(tab)
        tab = findViewById<TabLayout>(R.id.mTabLayout).newTab()
        tab.setCustomView(R.layout.product_table_layout)
        tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text =
            getString(R.string.trading_analysis)
        findViewById<TabLayout>(R.id.mTabLayout)?.addTab(tab)
        var tGroup = findViewById<TabLayout>(R.id.mTabLayout).newTab()
        tGroup.setCustomView(R.layout.product_table_layout)
        tGroup.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text =
            getString(R.string.portfolio)
        val tOrders = findViewById<TabLayout>(R.id.mTabLayout).newTab()
        tOrders.setCustomView(R.layout.product_table_layout)
        tOrders.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text =
            getString(R.string.orders)
        var tSignal = findViewById<TabLayout>(R.id.mTabLayout).newTab()
        tSignal.setCustomView(R.layout.product_table_layout)
        tSignal.customView?.findViewById<TextView>(R.id.tv_tab_title)?.text =
            getString(R.string.order)

        when (index) {
            2 -> findViewById<TabLayout>(R.id.mTabLayout).addTab(tGroup)
            3 -> findViewById<TabLayout>(R.id.mTabLayout).addTab(tOrders)
            5 -> findViewById<TabLayout>(R.id.mTabLayout).addTab(tOrders)
            7 -> findViewById<TabLayout>(R.id.mTabLayout).addTab(tOrders)
            6 -> findViewById<TabLayout>(R.id.mTabLayout).addTab(tGroup)

            else -> {
                findViewById<TabLayout>(R.id.mTabLayout).addTab(tGroup)
                findViewById<TabLayout>(R.id.mTabLayout).addTab(tSignal)
            }
        }

        findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // With index 3, position 3 is treated as 2 for styling and for tabSelectedIndex;
                // the fragment choice below still uses the raw position.
                var position = if (index == 3 && tab.position == 3) 2 else tab.position
                findViewById<TabLayout>(R.id.mTabLayout).getTabAt(position)?.customView?.findViewById<TextView>(R.id.tv_tab_title)?.textSize =
                    18f
                findViewById<TabLayout>(R.id.mTabLayout).getTabAt(position)?.customView?.findViewById<ImageView>(R.id.iv_active)?.visibility =
                    View.VISIBLE
                tabSelectedIndex = position
                // Positions 0 and 1 both show the overview fragment and scroll it to section 0 or
                // 1, unless an event chose the tab.
                when (tab.position) {
                    0 -> { // 概览
                        switchFragment(stOverviewFragment)
                        if (!isEvent) {
                            stOverviewFragment.scrollToTrade(0)
                        }
                    }

                    1 -> { // 数据
                        switchFragment(stOverviewFragment)
                        if (!isEvent) {
                            stOverviewFragment.scrollToTrade(1)
                        }
                    }

                    // The third tab shows copy orders for index 3 or 7, source history for 5, and
                    // the portfolio otherwise.
                    2 -> {
                        // 跟单页面：
                        //   follow：显示所跟随的账户投资组合  copy: 显示持仓记录(与持仓列表一致)
                        var page: BaseFragment
                        when (index) {
                            3, 7 -> {
                                page = stCopyOrderFragment
                            }

                            5 -> {
                                page = signalSourceHistoryFragment
                            }

                            else -> {
                                page = stSignalInvestedFragment
                            }
                        }
                        switchFragment(page)
                    }

                    // Only the four-tab layout has a position 3; its Order tab shows the copy
                    // orders fragment.
                    3 -> { // 持仓
                        switchFragment(stCopyOrderFragment)
                    }
                }

                // Clears the event flag so the next manual tap scrolls normally.
                isEvent = false
            }

            // Returns the tab to 13sp and hides its indicator; selection sets 18sp and shows it.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)?.customView!!.findViewById<TextView>(
                    R.id.tv_tab_title
                ).textSize = 13f
                findViewById<TabLayout>(R.id.mTabLayout).getTabAt(tab.position)?.customView!!.findViewById<ImageView>(
                    R.id.iv_active
                ).visibility = View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        findViewById<TabLayout>(R.id.mTabLayout).tabGravity = 0
        findViewById<TabLayout>(R.id.mTabLayout).tabMode = 0

        // The first selection runs after the listener is attached, so it goes through
        // onTabSelected as well.
        getPositionChangeIndex()

        isFirst = false
    }

    /**
     * Spinner selections are ignored.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Contract callbacks that this page does not act on.
     */
    override fun finishPage(pic: String) {
    }

    override fun finishNamePage(name: String) {
    }

    /**
     * Fills the settings popup from popTitles and anchors it at the bottom with the screen dimmed.
     * Items 0 to 2 open their screens with COPY_POSITION_POSITION only when copyPosition is known;
     * item 3 asks for confirmation; item 4 stops copying only when dataBean has a portfolioId.
     */
    private fun showPopUpMenuDialog() {
        settingPopupWindow
            .setData(popTitles, getString(R.string.settings), 1)
            .setOnPopClickListener(object : BaseListBottomPopupWindow.OnPopClickListener {
                override fun onItemClick(position: Int) {
                    when (position) {
                        0 -> {
                            if (copyPosition != -1) {
                                var bundle = Bundle()
                                bundle.putInt("COPY_POSITION_POSITION", copyPosition)
                                openActivity(StAddFollowActivity::class.java, bundle)
                            }
                        }

                        1 -> {
                            if (copyPosition != -1) {
                                var bundle = Bundle()
                                bundle.putInt("COPY_POSITION_POSITION", copyPosition)
                                openActivity(StRemoveFollowActivity::class.java, bundle)
                            }
                        }

                        2 -> {
                            if (copyPosition != -1) {
                                var bundle = Bundle()
                                bundle.putInt("COPY_POSITION_POSITION", copyPosition)
                                openActivity(StStopLossTakeProfitFollowActivity::class.java, bundle)
                            }
                        }

                        3 -> {
                            showPauseCopyDialog()
                        }

                        4 -> {
                            dataBean.portfolioId?.let { mPresenter.removeFollower(it) }
                        }
                    }
                }
            })
            .showAtLocation(findViewById<View>(R.id.clBottom), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        ScreenUtil.setAlpha(this, 0.2f);
    }

    /**
     * The prompt names the action from dataBean's current state; confirming hands over to
     * initPauseCopy.
     */
    private fun showPauseCopyDialog() {
        val follow = dataBean.followingStatus == "ACTIVE_FOLLOWING"
        BaseDialog(context)
            .setMsg(getString(if (follow) R.string.pause_copy else R.string.resume_copy))
            .setConfirmStr(getString(R.string.yes))
            .setCancelStr(getString(R.string.no))
            .setButtonListener {
                initPauseCopy()
            }
            .show()
    }

    /**
     * The account id is empty without an st login; the accountId!! can throw only if the stored
     * account has no id. The presenter's reply comes back through pauseCopy.
     */
    private fun initPauseCopy() {
        val follow = dataBean.followingStatus == "ACTIVE_FOLLOWING"
        var accountId =
            if (!DbManager.getInstance().getUserInfo().isStLogin) "" else DbManager.getInstance()
                .getStAccountInfo().accountId
        if (follow) {
            mPresenter.pauseFollowing(accountId!!, dataBean.portfolioId ?: "")
        } else {
            mPresenter.resumeFollowing(accountId!!, dataBean.portfolioId ?: "")
        }
    }

    /**
     * Updates the open position count that updateView first set from the follow order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTradeCount(tradeCount: TradeCountData) {
        findViewById<TextView>(R.id.tvOpeningCount).text = tradeCount.count.toString()
    }

    /**
     * Reacts to string tags posted on the bus; most only toggle sections or refresh parts of the
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        if (tag == "refresh_order_data_follower") {
            // nothing to refresh for this tag
        } else if (tag == "face_succeed" || tag == "face_succeed_refresh") {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.VISIBLE
        } else if (tag == "face_failed") {
            findViewById<ImageView>(R.id.ivFaceStatus).visibility = View.GONE
        } else if (tag == Constants.APPLICATION_DISCONNECTED_DATA) {
            dataBean =
                VAUSdkUtils.getInstance().stShareFollowOrderList.getOrNull(copyPosition)
                    ?: StFollowOrderBean()
            initEquityInfo()
            hideNetDialog()
        } else if (tag == Constants.REFRESH_FANS_LIST) {
            getSignalInfo()
        } else if (tag == "to_over_view") {
            // The flag stops the tab listener from calling scrollToTrade for this selection.
            isEvent = true
            findViewById<TabLayout>(R.id.mTabLayout).getTabAt(0)?.select()
        } else if (tag == "to_trading_analysis") {
            isEvent = true
            findViewById<TabLayout>(R.id.mTabLayout).getTabAt(1)?.select()
        } else if (tag == Constants.TOP_CARD_SHOW) {
            if (signalInfo?.followed == true || index == 3) {
                if (index == 5) {
                    findViewById<ConstraintLayout>(R.id.clLocation).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.clPersonalDetail).visibility =
                        View.VISIBLE
                } else {
                    findViewById<ConstraintLayout>(R.id.clPersonalDetail).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.clLocation).visibility = View.VISIBLE
                    findViewById<View>(R.id.llFollowedContainer).visibility = View.VISIBLE
                }
            } else {
                findViewById<ConstraintLayout>(R.id.clPersonalDetail).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clLocation).visibility = View.VISIBLE
            }
        } else if (tag == Constants.TOP_CARD_GONE) {
            if (signalInfo?.followed == true || index == 3) {
                if (index == 5) {
                    findViewById<ConstraintLayout>(R.id.clLocation).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clPersonalDetail).visibility =
                        View.GONE
                } else {
                    findViewById<ConstraintLayout>(R.id.clPersonalDetail).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clLocation).visibility = View.GONE
                    findViewById<View>(R.id.llFollowedContainer).visibility = View.GONE
                }
            } else {
                findViewById<ConstraintLayout>(R.id.clPersonalDetail).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.clLocation).visibility = View.GONE
            }
        } else if (tag == Constants.REQUEST_ST_COPY_TRADING_ORDERS) {
            // add & remove => request detail info
            isFromAddOrRemove = true
            // Partial refresh after funds are added or removed; getSignalSuccess only updates the
            // asset amount.
            mPresenter.getSignalNew(mData?.signalId!!)
        }
    }

    /**
     * Without any login this goes to login. Types 0 to 2 query the account type, type 3 or an
     * st-logged type 4 removes the favourite, and a type 4 without an st login is asked to switch
     * to a copy-trading account. Any other combination does nothing.
     */
    private fun removeWatchFans() {
        if (!DbManager.getInstance().isLogin() && !DbManager.getInstance().getUserInfo().isStLogin) {
            openActivity(LoginActivity::class.java)
        } else {
            if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
                queryMT4AccountType()
            } else if ((openAccountType == 4 && DbManager.getInstance().getUserInfo().isStLogin) || openAccountType == 3) {
                mPresenter.removeWatchFans(mData?.signalId!!)
            } else if (!DbManager.getInstance().getUserInfo().isStLogin) {
                BaseDialog(this)
                    .setMsg(getResources().getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                    .setConfirmStr(resources.getString(R.string.confirm))
                    .setButtonListener {
                        var bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        openActivity(AccountManagerActivity::class.java, bundle)
                    }
                    .show()
            }
        }
    }

    /**
     * Same checks as removeWatchFans, but it adds the favourite.
     */
    private fun addWatchFans() {
        if (!DbManager.getInstance().isLogin() && !DbManager.getInstance().getUserInfo().isStLogin) {
            openActivity(LoginActivity::class.java)
        } else {
            if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
                queryMT4AccountType()
            } else if ((openAccountType == 4 && DbManager.getInstance().getUserInfo().isStLogin) || openAccountType == 3) {
                mPresenter.addWatchFans(mData?.signalId!!)
            } else if (!DbManager.getInstance().getUserInfo().isStLogin) {
                BaseDialog(this)
                    .setMsg(getResources().getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                    .setConfirmStr(resources.getString(R.string.confirm))
                    .setButtonListener {
                        var bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        openActivity(AccountManagerActivity::class.java, bundle)
                    }
                    .show()
            }
        }
    }

    /**
     * Finds the follow order by followPortFolioId, keeping the last match, then runs the same
     * login and type checks. Add funds opens only when an order was found.
     */
    private fun onBtnDepositClicked() {
        var followIndex = -1
        if (!TextUtils.isEmpty(signalInfo?.followPortFolioId)) {
            VAUSdkUtils.getInstance().stShareFollowOrderList.forEachIndexed { _index, bean ->
                if (bean.portfolioId == signalInfo?.followPortFolioId) {
                    followIndex = _index
                }
            }
        }
        if (!DbManager.getInstance().isLogin() && !DbManager.getInstance().getUserInfo().isStLogin) {
            openActivity(LoginActivity::class.java)
        } else {
            if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
                queryMT4AccountType()
            } else if ((openAccountType == 4 && DbManager.getInstance().getUserInfo().isStLogin) || openAccountType == 3) {
                if (followIndex != -1) {
                    var bundle = Bundle()
                    bundle.putInt("COPY_POSITION_POSITION", followIndex)
                    openActivity(StAddFollowActivity::class.java, bundle)
                }
            } else if (!DbManager.getInstance().getUserInfo().isStLogin) {
                BaseDialog(this)
                    .setMsg(getResources().getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                    .setConfirmStr(resources.getString(R.string.confirm))
                    .setButtonListener {
                        var bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        openActivity(AccountManagerActivity::class.java, bundle)
                    }
                    .show()
            }
        }
    }

    private fun onBtnFollowClicked() {
        val acInfo = signalInfo
        if (!DbManager.getInstance().isLogin() && !DbManager.getInstance().getUserInfo().isStLogin) {
            openActivity(LoginActivity::class.java)
        } else {
            if (openAccountType == 0 || openAccountType == 1 || openAccountType == 2) {
                queryMT4AccountType()
            } else if ((openAccountType == 4 && DbManager.getInstance().getUserInfo().isStLogin) || openAccountType == 3) {
                // A star signal account cannot copy, so this stops with a toast; the flag is
                // force-unwrapped.
                if (DbManager.getInstance().getStAccountInfo().isStarSignal!!) {
                    ToastUtils.showToast(resources.getString(R.string.star_signal_cannot_copy_note))
                    return
                }
                val intent = Intent()
                val bundle = Bundle()
                // Packs the signal's name, id, avatar, level and face status for the copy screen,
                // together with the original mData.
                val data = CopySignalData(
                    acInfo?.name, acInfo?.signalId, 100.0, acInfo?.profilePictureUrl,
                    signalInfo?.accountLevel!!, signalInfo?.signalFaceStatus.toString()
                )
                bundle.putSerializable("COPY_SIGNAL", data)
                bundle.putBoolean("isFromDetail", true)
                bundle.putSerializable("mData", mData)
                intent.putExtras(bundle)
                intent.setClass(this, StCopyFollowActivity::class.java)
                startActivity(intent)
            } else if (!DbManager.getInstance().getUserInfo().isStLogin) {
                BaseDialog(this)
                    .setMsg(getResources().getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                    .setConfirmStr(resources.getString(R.string.confirm))
                    .setButtonListener {
                        var bundle = Bundle()
                        bundle.putInt("is_from", 2)
                        openActivity(AccountManagerActivity::class.java, bundle)
                    }
                    .show()
            }
        }
    }

    /**
     * Opens the followers screen with request code 1003. It passes a follow item built from the
     * user's nickname and this signal, plus the signal info.
     */
    private fun onBtnFansClicked() {
        if (!DbManager.getInstance().isLogin() && !DbManager.getInstance().getUserInfo().isStLogin) {
            openActivity(LoginActivity::class.java)
        } else {
            var bundle = Bundle()
            bundle.putString("TITLE",getString(R.string.followers))
            bundle.putSerializable(
                "FOLLOW_INFO",
                STSignalFollowItemBean(
                    DbManager.getInstance().getUserInfo().userNick ?: "",
                    mData!!.signalId,
                    "",
                    signalInfo?.followPortFolioId ?: "",
                    "",
                    signalInfo?.followed ?: false,
                    signalInfo?.accountLevel ?: 0,
                    false,
                    "",
                    ""
                )
            )
            bundle.putSerializable("SIGNAL_INFO", signalInfo)
            openActivity(STSignalWatchFansActivity::class.java, bundle, 1003)
        }
    }

    /**
     * Only codes 1001 and 1002 with RESULT_OK forward the "MSG" extra to the caller and close this
     * page; other results, including 1003, are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 1001 || requestCode == 1002) && resultCode == RESULT_OK) {
            var intent = Intent()
            intent.putExtra("MSG", data?.getStringExtra("MSG"))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 获取跳转的位置
     */
    private fun getPositionChangeIndex() {
        val selectedTabIndex: Int
        when (index) {
            5 -> {
                // 信息来源（直接跳转到跟单Tab）
                selectedTabIndex = 2
            }

            3 -> {
                // 跟单（持仓记录）
                selectedTabIndex = 2
            }

            6, 7 -> {
                // 持仓记录(Overview)
                selectedTabIndex = 0
            }

            else -> {
                // the tab at the same position as index
                selectedTabIndex = index
            }
        }
        // Selecting already switches through the listener; the switch below becomes a no-op when
        // that fragment is already current.
        findViewById<TabLayout>(R.id.mTabLayout).getTabAt(selectedTabIndex)?.select()
        when (index) {
            1 -> { // Trading analysis
                switchFragment(stOverviewFragment)
                if (!isEvent) {
                    stOverviewFragment.scrollToTrade(1)
                }
            }

            2 -> {
                // portfolio
                switchFragment(stSignalInvestedFragment)
            }

            3 -> { // 持仓
                switchFragment(stCopyOrderFragment)
            }

            5 -> {
                switchFragment(signalSourceHistoryFragment)
            }

            else -> { // Overview
                switchFragment(stOverviewFragment)
                if (!isEvent) {
                    stOverviewFragment.scrollToTrade(0)
                }
            }
        }
    }

    private var mFragment: Fragment? = null
    /**
     * Hides the current fragment and adds or shows the target in the same container, so each
     * fragment is added only once. Switching to the current fragment does nothing, and mFragment
     * must be set first.
     */
    private fun switchFragment(to: Fragment) {
        if (mFragment !== to) {
            if (!to.isAdded) { // 先判断是否被add过
                supportFragmentManager.beginTransaction()
                    .hide(mFragment!!).add(R.id.container, to).commit() // 隐藏当前的fragment，add下一个到Activity中
            } else {
                supportFragmentManager.beginTransaction()
                    .hide(mFragment!!).show(to).commit() // 隐藏当前的fragment，显示下一个
            }
            mFragment = to
        }
    }

    /**
     * Undoes the interval callback and the EventBus registration so no more updates reach the
     * destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        SDKIntervalUtils.getInstance().removeCallBack(this)
        EventBus.getDefault().unregister(this)
    }

}
