/*
 * Shows a copy-trading signal provider's detail page and routes the viewer's favourite, copy,
 * fund-management and pause or resume actions. The overridden view callbacks update the screen. I1
 * with false runs refreshPopupsAndButtons and bindSignalDetails, which fills the header, creates
 * the fragments it needs and finally runs setupTabs once. pageIndex comes from the intent's index
 * extra in v4 and is raised to 7 for followed signals. It decides which tabs exist and which
 * fragment opens first. Before most management actions, shareSignalData is re-matched by signal id
 * from ShareDataManager's list, and its following status drives the pause and resume labels.
 */
package cn.com.torrovo.signals.stSignal.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.view.dialog.GenericDialog
import cn.com.torrovo.common.view.popup.SharePopup
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.model.CategoryObj
import cn.com.torrovo.signals.stSignal.model.MonthlyReturnRate
import cn.com.torrovo.signals.stSignal.model.STSignalFollowItemBean
import cn.com.torrovo.signals.stSignal.model.StSignalSourceDetailModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalSourceDetailPresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.trade.st.activity.StRemoveFollowActivity
import cn.com.torrovo.trade.st.activity.StStopLossTakeProfitFollowActivity
import cn.com.torrovo.ui.common.CopySignalData
import cn.com.torrovo.ui.common.StFollowHistoryOrderData
import cn.com.torrovo.ui.common.StFollowOrderBean
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountManager
import unnamed.AccountSwitchPopup
import unnamed.ActivityStSignalSourceDetailBinding
import unnamed.Analytics
import unnamed.AttrResourceUtil
import unnamed.ColorCompat
import unnamed.EventDispatcher
import unnamed.EventTagProvider
import unnamed.FastClickChecker
import unnamed.FontLoader
import unnamed.IntroductionPopup
import unnamed.PopupFactory
import unnamed.ShareDataManager
import unnamed.SignalSourceDetailView
import unnamed.SignalSourceHistoryFragment
import unnamed.StCopyOrderFragment
import unnamed.StOverviewFragment
import unnamed.SubscribeEvent
import unnamed.TagAdapter
import unnamed.ToastUtil
import unnamed.Tooltip
import unnamed.WindowUtils

class StSignalSourceDetailActivity : BaseFrameActivity<StSignalSourceDetailPresenter, StSignalSourceDetailModel>(),
    SignalSourceDetailView, AdapterView.OnItemSelectedListener {

    /**
     * Created on first use by loadFollowingSignalAndPopupTitles or showSettingsPopup. Its items
     * are the five titles kept in the presenter's pop title list, so their order must match the
     * position branches in showSettingsPopup.
     */
    private val settingsPopup : AccountSwitchPopup by lazy {
        AccountSwitchPopup(this)
    }
    /**
     * bindSignalDetails calls refreshFollowButton, which assigns this field, before it touches the
     * fragment.
     */
    private lateinit var stOverviewFragment: StOverviewFragment
    /**
     * Created only inside bindSignalDetails while needsTabSetup is true and the signal is followed
     * or pageIndex is 3, and not 5. I1 checks isInitialized before using it.
     */
    private lateinit var stCopyOrderFragment: StCopyOrderFragment
    /**
     * Created only when pageIndex is 5 during the first bindSignalDetails, from the
     * DATA_BEAN_FOLLOWER_HISTORY intent extra.
     */
    private lateinit var signalSourceHistoryFragment: SignalSourceHistoryFragment
    /**
     * Fragment currently in R.id.container. switchFragment compares against it, and
     * bindSignalDetails resets it to the overview fragment.
     */
    private var currentFragment: Fragment? = null
    private var followFlage : Boolean = true
    /**
     * Set by the to_over_view and to_trading_analysis events before a tab is selected. While it is
     * true, tab selection skips stOverviewFragment.g5, and the tab-selected callback clears it at
     * its end.
     */
    private var fromTabEvent = false
    /**
     * Entry mode from the intent's index extra. 1 opens trading analysis; 3, 5 and 7 add a third
     * tab, backed by the history fragment for 5 and the copy-order fragment for 3 and 7; 6 and
     * other values open the overview. I1 turns any value other than 3 or 5 into 7 once the signal
     * is followed.
     */
    private var pageIndex = 0
    /**
     * Together with categoryObj, this is held for the share popup and for showLoginHintIfNeeded,
     * which only acts once both are set.
     */
    private var monthlyReturnRate: MonthlyReturnRate?=null
    private var dimAlpha = 0.0
    private var categoryObj: CategoryObj?=null
    /**
     * Guards one-time work: fragment creation in bindSignalDetails and the whole of setupTabs. It
     * is cleared at the end of setupTabs.
     */
    private var needsTabSetup = true
    /**
     * Inflated lazily. onCreate touches it first through setContentView(binding.root).
     */
    private val binding: ActivityStSignalSourceDetailBinding by lazy {
        ActivityStSignalSourceDetailBinding.c(layoutInflater)
    }
    /**
     * Its dismiss listener is attached in refreshPopupsAndButtons, so that listener only applies
     * after I1 has run with false.
     */
    private val introPopup: IntroductionPopup by lazy {
        IntroductionPopup(mContext)
    }
    /**
     * Either setter may arrive first, and only the one that finds both values non-null can make
     * binding.m.e visible. It does so only when AccountManager.d().g().D() and
     * AccountManager.d().j() are not both true, and it never hides the view again.
     */
    fun showLoginHintIfNeeded() {
        if (monthlyReturnRate != null && categoryObj != null) {
            if (!(AccountManager.d().g().D() && AccountManager.d().j())) {
                binding.m.e.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Runs after a favourite is added or removed. isFollow picks the toast text, a
     * community_refresh event is posted, the icon is redrawn from the current data, and a detail
     * reload with true is requested.
     */
    override fun B(isFollow: Boolean) {
        val tips = if (isFollow) {
            getString(R.string.added_to_favourite)
        } else {
            getString(R.string.removed)
        }
        ToastUtil.a(tips)
        EventDispatcher.c().l("community_refresh")
        refreshWatchIcon()
        mPresenter.stSignalGetSignalDetails(true)
    }

    /**
     * A followed signal switches pageIndex to 7 unless the screen was opened in mode 3 or 5, so
     * setupTabs adds the orders tab and selectInitialFragment opens tab 0. With isPause true, only
     * the copy-order fragment is told, and only if it exists. With false, the buttons, icons and
     * header are re-bound.
     */
    override fun I1(isPause : Boolean) {
        if (mPresenter.getNetSignalData()?.getFollowed() == true) {
            if (pageIndex != 5 && pageIndex != 3) {
                pageIndex = 7
            }
        }
        if (isPause) {
            if (::stCopyOrderFragment.isInitialized) {
                stCopyOrderFragment.v4()
            }
        }else{
            refreshPopupsAndButtons()
            bindSignalDetails()
        }
    }

    /**
     * Posts EventTagProvider.a() to the dispatcher and hides the follow panel. The message depends
     * on how many positions the stored follow record still has. A null record or 0 positions gives
     * the plain success text, while 2 open positions, for example, give the closed-positions
     * notice. The dialog's i lambda finishes the activity.
     */
    override fun f2() {
        EventDispatcher.c().l(EventTagProvider.a())
        binding.f.visibility = View.GONE
        val tips =
            if ((mPresenter.shareSignalData?.getPositions()?.size ?: 0) == 0) {
                getString(R.string.success)
            } else {
                getString(R.string.the_following_position_closed_please_check_later)
            }
        val closedPopup = GenericDialog.Builder()
        closedPopup
            .w(true)
            .i{finish()}   .n(R.drawable.successful_pause_small)
        closedPopup.z(tips)
            .e(true)
            .B(this)
    }
    /**
     * Posts show_detail_reconnect before calling H3.
     */
    override fun O() {
        EventDispatcher.c().l("show_detail_reconnect")
        H3()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
    /**
     * Reload used when the add-funds and remove-funds screens return, with request codes 18 and
     * 19.
     */
    fun refreshSignalDetails() {
        mPresenter.stSignalGetSignalDetails(true)
    }

    /**
     * Stores the value and re-checks the login hint; showLoginHintIfNeeded only acts once both
     * this and the monthly return rate are set.
     */
    fun setCategoryObj(categoryObj: CategoryObj){
        this.categoryObj = categoryObj
        showLoginHintIfNeeded()
    }

    fun setMonthlyReturnRate(followerDataObj: MonthlyReturnRate){
        this.monthlyReturnRate = followerDataObj
        showLoginHintIfNeeded()
    }

    /**
     * Worked cases: pageIndex 1 selects tab 1 and shows the overview fragment in mode 1, and
     * pageIndex 7 selects tab 0 with mode 0. pageIndex 2 asks for tab 2; the ?. call skips
     * selection if t(2) yields null, while the overview still shows in mode 0.
     */
    fun selectInitialFragment() {
        // Portfolio and history pages open on the third tab, the followed pages on the first one
        val initialTab = when (pageIndex) {
            3, 5 -> 2
            6, 7 -> 0
            else -> pageIndex
        }
        binding.n.t(initialTab)?.h()
        // Fragment choice is separate from the tab index. Modes 3 and 5 need fragments created by
        // bindSignalDetails, which calls setupTabs and therefore this method only after creating
        // them.
        when (pageIndex) {
            1 -> {
                switchFragment(stOverviewFragment)
                if (!fromTabEvent) {
                    stOverviewFragment.g5(1)
                }
            }
            3 -> switchFragment(stCopyOrderFragment)
            5 -> switchFragment(signalSourceHistoryFragment)
            else -> {
                switchFragment(stOverviewFragment)
                if (!fromTabEvent) {
                    stOverviewFragment.g5(0)
                }
            }
        }
    }

    /**
     * The signal account is read only when AccountManager.d().g().E() is true; otherwise an empty
     * string is sent. Status ACTIVE_FOLLOWING pauses, and every other status, including a missing
     * follow record, resumes.
     */
    fun toggleFollowing() {
        val signalAccount = if (AccountManager.d().g().E()) {
            AccountManager.d().e().a() ?: ""
        } else {
            ""
        }
        val portfolioId = mPresenter.shareSignalData?.getPortfolioId() ?: ""
        if ("ACTIVE_FOLLOWING" == mPresenter.shareSignalData?.getFollowingStatus()) {
            mPresenter.pauseFollowing(signalAccount, portfolioId)
        } else {
            mPresenter.resumeFollowing(signalAccount, portfolioId)
        }
    }

    /**
     * The question matches toggleFollowing's choice: an active follow asks to pause, anything else
     * asks to resume. Only the yes button runs the toggle.
     */
    fun showPauseResumeConfirm() {
        val isActive = "ACTIVE_FOLLOWING" == mPresenter.shareSignalData?.getFollowingStatus()
        val confirmDialog = GenericDialog.Builder()
        confirmDialog
            .j(getString(if (isActive) R.string.pause_copy else R.string.resume_copy))
            .u(getString(R.string.yes))
            .v {
                toggleFollowing()
            }
            .p(getString(R.string.no))
            .B(this)
    }

    /**
     * Re-matches the stored follow record by signal id, which gives null when the list has no
     * entry. The five titles are rebuilt in the order that showSettingsPopup's positions 0 to 4
     * expect, and Z3 rewrites index 3, so inserting or reordering titles shifts those branches.
     * The dismiss listener passes 1.0f to WindowUtils.j, pairing with the 0.2f passed when the
     * popup is shown.
     */
    fun loadFollowingSignalAndPopupTitles() {
        val matchingSignal = ShareDataManager.a().l().find {
            mPresenter.paramIntentData?.getSignalId() == it.getSignalAccountId()
        }
        mPresenter.setShareSignalData(matchingSignal)

        settingsPopup.setOnDismissListener { WindowUtils.j(this, 1.0f) }

        mPresenter.getPopTitles().clear()
        mPresenter.getPopTitles().add(getString(R.string.add_funds))
        mPresenter.getPopTitles().add(getString(R.string.remove_funds))
        mPresenter.getPopTitles().add(getString(R.string.set_copy_sl_tp))
        mPresenter.getPopTitles().add(
            getString(
                if ("ACTIVE_FOLLOWING" == mPresenter.shareSignalData?.getFollowingStatus()) {
                    R.string.pause_copy
                } else {
                    R.string.resume_copy
                }
            )
        )
        mPresenter.getPopTitles().add(getString(R.string.stop_copying))
    }

    /**
     * Flips the local status without a reload: ACTIVE_FOLLOWING becomes PAUSED_FOLLOWING, title 3
     * becomes resume_copy and the stop icon is used. The title list must hold at least four
     * entries, as built by loadFollowingSignalAndPopupTitles, or set(3) throws
     * IndexOutOfBoundsException. A null follow record counts as not active, so the label becomes
     * pause_copy.
     */
    override fun Z3(baseData: BaseData) {
        val isCurrentlyActive = "ACTIVE_FOLLOWING" == mPresenter.shareSignalData?.getFollowingStatus()
        mPresenter.shareSignalData?.setFollowingStatus(
            if (isCurrentlyActive) "PAUSED_FOLLOWING" else "ACTIVE_FOLLOWING"
        )
        val newLabel = getString(
            if (isCurrentlyActive) R.string.resume_copy else R.string.pause_copy
        )
        mPresenter.getPopTitles().set(3, newLabel)
        val successDialog = GenericDialog.Builder()
        successDialog.w(true)   .n(
                if (isCurrentlyActive) {
                    R.drawable.successful_stop_small
                } else {
                    AttrResourceUtil.a().b(mContext, R.attr.icon2FASuccessful)
                }
            )
        successDialog.z(getString(R.string.success))
            .e(true)
            .B(this)
    }

    /**
     * Runs once per activity. bindSignalDetails calls it after creating the fragments that
     * selectInitialFragment may switch to. Tabs are added in a fixed order, so index 0 is
     * overview, 1 is trading analysis, and 2 exists only when a third tab is added.
     */
    fun setupTabs() {
        if (!needsTabSetup) return

        val overviewTab = binding.n.u()
        overviewTab.j(R.layout.item_deposit_tab)
        overviewTab.b()?.findViewById<TextView>(R.id.tvTab)?.setText(getString(R.string.overview))
        // For pageIndex 6, 3 and 7, the overview tab starts in the selected colour.
        if (pageIndex == 6 || pageIndex == 3 || pageIndex == 7) {
            overviewTab.b()?.findViewById<TextView>(R.id.tvTab)
                ?.setTextColor(AttrResourceUtil.a().a(mContext, R.attr.color_c034854_cdeffffff))
        }
        binding.n.b(overviewTab)

        val analysisTab = binding.n.u()
        analysisTab.j(R.layout.item_deposit_tab)
        analysisTab.b()?.findViewById<TextView>(R.id.tvTab)?.setText(getString(R.string.trading_analysis))
        binding.n.b(analysisTab)

        val portfolioTab = binding.n.u()
        portfolioTab.j(R.layout.item_deposit_tab)
        portfolioTab.b()?.findViewById<TextView>(R.id.tvTab)?.setText(getString(R.string.portfolio))

        val ordersTab = binding.n.u()
        ordersTab.j(R.layout.item_deposit_tab)
        ordersTab.b()?.findViewById<TextView>(R.id.tvTab)?.setText(getString(R.string.orders))

        val singleOrderTab = binding.n.u()
        singleOrderTab.j(R.layout.item_deposit_tab)
        singleOrderTab.b()?.findViewById<TextView>(R.id.tvTab)?.setText(getString(R.string.order))

        // At most one third tab is added: orders for pageIndex 3, 5 or 7, otherwise the
        // single-order tab for a followed signal. An unfollowed signal in any other mode gets just
        // two tabs.
        if (pageIndex == 3 || pageIndex == 5 || pageIndex == 7) {
            binding.n.b(ordersTab)
        } else if (mPresenter.getNetSignalData()?.getFollowed() == true) {
            binding.n.b(singleOrderTab)
        }

        binding.n.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun a(tab: TabLayout.Tab?) {}

            // Gives the selected tab's label the selected colour, background and semibold font,
            // then shows the fragment for its index.
            override fun b(tab: TabLayout.Tab) {
                // With pageIndex 3, index 3 is styled as index 2; every other index is styled as
                // itself.
                val position = if (pageIndex == 3 && tab.d() == 3) 2 else tab.d()
                val positionTab = binding.n.t(position)
                val tabView = positionTab?.b()
                val tabTextView = if (positionTab != null && tabView != null) {
                    tabView.findViewById<TextView>(R.id.tvTab)
                } else {
                    null
                }
                tabTextView?.let { textView ->
                    textView.setTextColor(AttrResourceUtil.a().a(mContext, R.attr.color_c034854_cdeffffff))
                    textView.setBackgroundResource(R.drawable.draw_shape_c19034854_c19ffffff_r6)
                    textView.setTypeface(FontLoader.g(mContext, R.font.gilroy_semi_bold))
                }

                // Index 2 is backed by the history fragment for pageIndex 5 and by the copy-order
                // fragment for 3 and 7. I1 only sets 7 for followed signals, and bindSignalDetails
                // creates the copy-order fragment for those.
                when (tab.d()) {
                    0 -> {
                        switchFragment(stOverviewFragment)
                        if (!fromTabEvent) {
                            stOverviewFragment.g5(0)
                        }
                    }
                    1 -> {
                        switchFragment(stOverviewFragment)
                        if (!fromTabEvent) {
                            stOverviewFragment.g5(1)
                        }
                    }
                    2 -> {
                        when (pageIndex) {
                            5 -> switchFragment(signalSourceHistoryFragment)
                            3, 7 -> switchFragment(stCopyOrderFragment)
                        }
                    }
                    3 -> switchFragment(stCopyOrderFragment)
                }
                // Cleared here, so a flag set by an event is consumed by the next tab selection
                // that reaches this callback.
                fromTabEvent = false
            }

            // Restores the unselected colour, drops the background and uses the medium font,
            // undoing the selected-tab styling.
            override fun c(tab: TabLayout.Tab) {
                val positionTab = binding.n.t(tab.d())
                val tabView = positionTab?.b()
                val tabTextView = if (positionTab != null && tabView != null) {
                    tabView.findViewById<TextView>(R.id.tvTab)
                } else {
                    null
                }
                tabTextView?.let { textView ->
                    textView.setTextColor(AttrResourceUtil.a().a(mContext, R.attr.color_ca63d3d3d_c99ffffff))
                    textView.background = null
                    textView.setTypeface(FontLoader.g(mContext, R.font.gilroy_medium))
                }
            }
        })

        // Gravity and mode are set after the tabs exist, then the initial tab and fragment are
        // chosen. needsTabSetup is cleared last, so this block cannot run twice.
        binding.n.setTabGravity(0)
        binding.n.setTabMode(0)
        selectInitialFragment()
        needsTabSetup = false
    }

    /**
     * Adds the signal to favourites behind the gate the action handlers share. With
     * AccountManager.d().j() and g().E() both false, the user goes to login. openAccountType 0, 1
     * or 2 shows a dialog whose OK re-queries the account type, and 3 or 4 with g().E() true calls
     * addWatchFans. With g().E() false, a dialog opens AccountManagerActivity with is_from 2.
     * Other types with g().E() true end with no action.
     */
    fun onFollowButtonClick() {
        if (!AccountManager.d().j() && !AccountManager.d().g().E()) {
            x4(LoginActivity::class.java)
            return
        }
        if (mPresenter.openAccountType == 0 ||
            mPresenter.openAccountType == 1 ||
            mPresenter.openAccountType == 2) {
            GenericDialog.Builder()
                .j(getString(R.string.you_can_follow_only_after_opening))
                .u(getString(R.string.ok))
                .v {
                    queryAccountType()
                }
                .p(getString(R.string.cancel))
                .B(this)
            return
        }
        if ((mPresenter.openAccountType == 4 || mPresenter.openAccountType == 3) &&
            AccountManager.d().g().E()) {
            mPresenter.addWatchFans()
            return
        }
        if (!AccountManager.d().g().E()) {
            val switchDialog = GenericDialog.Builder()
            switchDialog
                .j(getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .u(getString(R.string.confirm))
                .v {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    y4(AccountManagerActivity::class.java, bundle)
                }
                .B(this)
        }
    }

    /**
     * Add-funds flow for an already followed signal. After the shared gate, the follow record is
     * looked up by portfolio id against netSignalData's follow portfolio id. StAddFollowActivity
     * starts with request code 18 only if a matching signal account id exists, and
     * onActivityResult reloads details for that code.
     */
    fun onAddFollowClick() {
        if (!AccountManager.d().j() && !AccountManager.d().g().E()) {
            x4(LoginActivity::class.java)
            return
        }
        if (mPresenter.openAccountType == 0 ||
            mPresenter.openAccountType == 1 ||
            mPresenter.openAccountType == 2) {
            GenericDialog.Builder()
                .j(getString(R.string.you_can_copy_only_after_opening_a_copy_trading_account))
                .u(getString(R.string.ok))
                .v {
                    queryAccountType()
                }
                .p(getString(R.string.cancel))
                .B(this)
            return
        }
        if (mPresenter.openAccountType == 4 ||
            mPresenter.openAccountType == 3) {
            if (AccountManager.d().g().E()) {
                val matchingSignal = ShareDataManager.a().l().find {
                    it.getPortfolioId() == mPresenter.netSignalData?.getFollowPortFolioId()
                }
                val signalAccountId = matchingSignal?.getSignalAccountId()
                if (signalAccountId != null) {
                    val bundle = Bundle()
                    bundle.putString("signal_id", signalAccountId)
                    z4(StAddFollowActivity::class.java, bundle, 18)
                }
                return
            }
        }
        if (!AccountManager.d().g().E()) {
            val switchDialog = GenericDialog.Builder()
            switchDialog
                .j(getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .u(getString(R.string.confirm))
                .v {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    y4(AccountManagerActivity::class.java, bundle)
                }
                .B(this)
        }
    }

    /**
     * Unlike the other handlers, login is required whenever AccountManager.d().j() is false, and a
     * false g().E() gives a toast instead of a dialog.
     */
    fun openFollowersList() {
        if (!AccountManager.d().j()) {
            x4(LoginActivity::class.java)
            return
        }
        if (!AccountManager.d().g().E()) {
            ToastUtil.a(getString(R.string.please_switch_to_your_copy_trading_to_proceed))
            return
        }
        val bundle = Bundle()
        bundle.putString("TITLE", getString(R.string.followers))
        // STSignalFollowItemBean is built positionally. Missing ids become empty strings, followed
        // defaults to false and the account level defaults to 0.
        bundle.putSerializable(
            "FOLLOW_INFO", STSignalFollowItemBean(
                AccountManager.d().g().z() ?: "",
                mPresenter.paramIntentData?.getSignalId() ?: "",
                "",
                mPresenter.netSignalData?.getFollowPortFolioId() ?: "",
                "",
                mPresenter.netSignalData?.getFollowed() ?: false,
                mPresenter.netSignalData?.getAccountLevel() ?: 0,
                false, ""
            )
        )
        bundle.putSerializable("SIGNAL_INFO", mPresenter.netSignalData)
        z4(StSignalWatchFansActivity::class.java, bundle, 1003)
    }

    /**
     * Starts copying a signal that is not yet followed. It passes name, id and picture from
     * netSignalData, the account level defaulting to 0, and the literal 100.0 into CopySignalData,
     * plus isFromDetail and the original intent data. The copy screen is started without a request
     * code, so no result comes back here.
     */
    fun onCopyButtonClick() {
        val netSignalData = mPresenter.getNetSignalData()
        if (!AccountManager.d().j() && !AccountManager.d().g().E()) {
            x4(LoginActivity::class.java)
            return
        }
        if (mPresenter.openAccountType == 0 ||
            mPresenter.openAccountType == 1 ||
            mPresenter.openAccountType == 2) {
            GenericDialog.Builder()
                .j(getString(R.string.you_can_copy_only_after_opening_a_copy_trading_account))
                .u(getString(R.string.ok))
                .v {
                    queryAccountType()
                }
                .p(getString(R.string.cancel))
                .B(this)
            return
        }
        if (mPresenter.openAccountType == 4 ||
            mPresenter.openAccountType == 3) {
            if (AccountManager.d().g().E()) {
                val signalName = netSignalData?.getName()
                val signalId = netSignalData?.getSignalId()
                val profilePictureUrl = netSignalData?.getProfilePictureUrl()
                val accountLevel = mPresenter.netSignalData?.getAccountLevel() ?: 0
                val copySignalData = CopySignalData(signalName, signalId, 100.0, profilePictureUrl, accountLevel)
                val bundle = Bundle()
                val intent = Intent()
                bundle.putSerializable("COPY_SIGNAL", copySignalData)
                bundle.putBoolean("isFromDetail", true)
                bundle.putSerializable("mData", mPresenter.paramIntentData)
                intent.putExtras(bundle)
                intent.setClass(this, StCopyFollowActivity::class.java)
                startActivity(intent)
                return
            }
        }
        if (!AccountManager.d().g().E()) {
            val switchDialog = GenericDialog.Builder()
            switchDialog
                .j(getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .u(getString(R.string.confirm))
                .v {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    y4(AccountManagerActivity::class.java, bundle)
                }
                .B(this)
        }
    }

    /**
     * Passes false to the presenter's account type query. The OK button of each open-account
     * dialog on this screen ends here.
     */
    fun queryAccountType() {
        mPresenter.queryStAccountType(false)
    }

    /**
     * Removes the signal from favourites behind the same gate as onFollowButtonClick. clFavourite
     * routes here only when netSignalData reports watched.
     */
    fun onWatchToggleClick() {
        if (!AccountManager.d().j() && !AccountManager.d().g().E()) {
            x4(LoginActivity::class.java)
            return
        }
        if (mPresenter.openAccountType == 0 ||
            mPresenter.openAccountType == 1 ||
            mPresenter.openAccountType == 2) {
            GenericDialog.Builder()
                .j(getString(R.string.you_can_copy_only_after_opening_a_copy_trading_account))
                .u(getString(R.string.ok))
                .v {
                    queryAccountType()
                }
                .p(getString(R.string.cancel))
                .B(this)
            return
        }
        if ((mPresenter.openAccountType == 4 || mPresenter.openAccountType == 3) &&
            AccountManager.d().g().E()) {
            mPresenter.removeWatchFans()
            return
        }
        if (!AccountManager.d().g().E()) {
            val switchDialog = GenericDialog.Builder()
            switchDialog
                .j(getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                .u(getString(R.string.confirm))
                .v {
                    val bundle = Bundle()
                    bundle.putInt("is_from", 2)
                    y4(AccountManagerActivity::class.java, bundle)
                }
                .B(this)
        }
    }

    /**
     * Codes 18 and 19 reload details whatever the result code. Codes 1001 and 1002 only act on
     * RESULT_OK, forwarding the MSG extra to this screen's caller and closing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 18 || requestCode == 19) {
            refreshSignalDetails()
        } else if ((requestCode == 1001 || requestCode == 1002) && resultCode == RESULT_OK) {
            val resultIntent = Intent()
            resultIntent.putExtra("MSG", data?.getStringExtra("MSG"))
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Single click handler for the views registered in u4, dispatched by view id.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivLeft -> {
                setResult(RESULT_CANCELED)
                finish()
            }
            R.id.ivShare -> {
                // Sharing requires AccountManager.d().j(), and FastClickChecker.a() returning
                // false drops the tap.
                if (!AccountManager.d().j()) {
                    x4(LoginActivity::class.java)
                    return
                }
                if (!FastClickChecker.a()) return
                val sharePopUps = PopupFactory.Builder(this).k(true).i(false)
                // The share popup receives the current detail data plus categoryObj and
                // monthlyReturnRate, either of which may still be null.
                val sharePopup = sharePopUps.a(
                    SharePopup(
                        this,
                        4098,
                        shareSignalData = mPresenter.netSignalData,
                        categoryObj = categoryObj,
                        monthlyReturnRate = monthlyReturnRate
                    )
                )
                (sharePopup as SharePopup).N()
                val bundle = Bundle()
                bundle.putString("Position", "SP_discover")
                Analytics.a().g("general_share_button_click", bundle)
            }
            R.id.ivLocationQuestion -> {
                Tooltip.Builder(this)
                    .G(binding.k)
                    .I(AttrResourceUtil.a().a(this, R.attr.color_c034854_c404348))
                    .H(AttrResourceUtil.a().a(this, R.attr.color_c034854_c404348))
                    .K(R.layout.tooltip_custom, R.id.tv_text)
                    .N(getString(R.string.the_three_most_frequently_traded_categories_of_this_trader))
                    .M(0f)
                    .L(80)
                    .O(true)
                    .J()
                    .Q()
            }
            // Watched signals go to removal and others to adding, so this one view toggles the
            // favourite.
            R.id.clFavourite -> {
                val watched = mPresenter.netSignalData?.getWatched() ?: false
                if (watched) {
                    onWatchToggleClick()
                } else {
                    onFollowButtonClick()
                }
            }

            // The follow record is re-matched first so the PENDING_CLOSE check sees the current
            // list entry.
            R.id.tvManageOrder -> {
                val shareSignalData = ShareDataManager.a().l().find {
                    mPresenter.paramIntentData?.getSignalId() == it.getSignalAccountId()
                }
                mPresenter.setShareSignalData(shareSignalData)
                if ("PENDING_CLOSE" == mPresenter.shareSignalData?.getFollowingStatus()) {
                    ToastUtil.a(getString(R.string.you_have_already_hence_the_action))
                    return
                }
                showSettingsPopup()
            }
            R.id.copyBtn, R.id.tvBottomBtn -> {
                if (!FastClickChecker.a()) return
                // Only the bottom button checks AccountManager.d().g().s() first; values 1 and 2
                // stop here with the open-account dialog.
                if (view.id == R.id.tvBottomBtn) {
                    val accountType = AccountManager.d().g().s()
                    if (accountType == 1 || accountType == 2) {
                        GenericDialog.Builder()
                            .j(getString(R.string.you_can_copy_only_after_opening_a_copy_trading_account))
                            .u(getString(R.string.ok))
                            .v {
                                queryAccountType()
                            }
                            .p(getString(R.string.cancel))
                            .B(this)
                        return
                    }
                }
                val shareSignalData = ShareDataManager.a().l().find {
                    mPresenter.paramIntentData?.getSignalId() == it.getSignalAccountId()
                }
                mPresenter.setShareSignalData(shareSignalData)
                if ("PENDING_CLOSE" == mPresenter.shareSignalData?.getFollowingStatus()) {
                    ToastUtil.a(getString(R.string.you_have_already_hence_the_action))
                    return
                }
                // Followed signals go to add funds, others to the copy flow.
                val isFollowed = mPresenter.netSignalData?.getFollowed() ?: false
                if (isFollowed) {
                    onAddFollowClick()
                } else {
                    onCopyButtonClick()
                }
            }
            R.id.tvViewMore -> {
                // The title is the about text plus a trailing space. The popup opens at the bottom
                // of binding.o, and 0.2f is passed to WindowUtils.j.
                val title = getString(R.string.about) + " "
                val introduction = mPresenter.netSignalData?.getIntroduction().toString()
                introPopup.g(title, introduction)
                introPopup.showAtLocation(binding.o, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                WindowUtils.j(this, 0.2f)
            }
            R.id.tvFollowers, R.id.tvFavourites -> {
                openFollowersList()
            }
            R.id.btnFaq -> {
                // The FAQ opens the customer service screen only when AccountManager.d().j() is
                // true.
                if (!AccountManager.d().j()) {
                    x4(LoginActivity::class.java)
                    return
                }
                x4(CustomServiceActivity::class.java)
            }
        }
    }

    /**
     * u2 runs before the first detail request, which passes no argument, unlike the reloads
     * elsewhere that pass true.
     */
    override fun t4() {
        super.t4()
        u2()
        mPresenter.stSignalGetSignalDetails()
    }

    /**
     * Every view here reports to onClick; a view not registered here never reaches its branch in
     * onClick.
     */
    override fun u4() {
        super.u4()
        binding.m.c.setOnClickListener(this)
        binding.m.e.setOnClickListener(this)
        binding.i.setOnClickListener(this)
        binding.u.setOnClickListener(this)
        binding.q.setOnClickListener(this)
        binding.t.setOnClickListener(this)
        binding.s.setOnClickListener(this)
        binding.l.d.setOnClickListener(this)
        binding.l.f.setOnClickListener(this)
        binding.v.setOnClickListener(this)
        binding.l.b.setOnClickListener(this)
        binding.k.setOnClickListener(this)
        binding.B.setOnClickListener(this)
    }

    /**
     * setContentView forces the lazy binding to inflate.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Counterpart of the EventDispatcher.c().q(this) call in v4.
        EventDispatcher.c().t(this)
    }

    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(tag: String) {
        // Unknown tags fall through the when and are ignored.
        when (tag) {
            "application_end" -> {
                // Unlike the other lookups, a missing entry is replaced with an empty
                // StFollowOrderBean rather than null before H3 runs.
                val shareSignalData = ShareDataManager.a().l().find {
                    mPresenter.paramIntentData?.getSignalId() == it.getSignalAccountId()
                }
                mPresenter.setShareSignalData(shareSignalData ?: StFollowOrderBean())
                H3()
            }
            "refresh_fans_list" -> {
                mPresenter.stSignalGetSignalDetails(true)
            }

            "to_over_view" -> {
                // The flag makes the tab callback and selectInitialFragment skip g5 for this
                // event-driven switch.
                fromTabEvent = true
                binding.n.t(0)?.h()
            }
            "to_trading_analysis" -> {
                fromTabEvent = true
                binding.n.t(1)?.h()
            }
            "top_card_gone" -> {
                binding.b.visibility = View.GONE
                binding.c.visibility = View.GONE
            }
            "top_card_show" -> {
                // The introduction card comes back only if the intro text is non-empty, matching
                // bindSignalDetails, which hides the card for an empty introduction.
                val introductionLength = binding.r.text.length
                if (introductionLength > 0) {
                    binding.c.visibility = View.VISIBLE
                }
                binding.b.visibility = View.VISIBLE
            }
            "data_success_followers_order_st" -> {
                // The position count updates only while the follow panel is visible. When no
                // matching record exists, the count shows as empty text rather than 0.
                if(binding.f.visibility!=View.VISIBLE){
                    return
                }
                val followOrder = ShareDataManager.a().l().find {
                    it.getSignalAccountId() == mPresenter.paramIntentData?.getSignalId()
                }
                val size = followOrder?.getPositions()?.size ?: ""
                binding.y.text = "$size"
            }
        }
    }

    /**
     * Fills the page from netSignalData. refreshFollowButton must run first because it creates
     * stOverviewFragment, which is used below. A followed signal or pageIndex 3 shows the follow
     * panel with its position count and hides the bottom bar, except in mode 5; the other branch
     * does the reverse. setupTabs runs last, after the needed fragments exist.
     */
    fun bindSignalDetails() {
        refreshFollowButton()
        refreshWatchIcon()
        binding.A.text = mPresenter.netSignalData?.getLocation()
        if (TextUtils.isEmpty(mPresenter.netSignalData?.getIntroduction())) {
            binding.c.visibility = View.GONE
        } else {
            binding.c.visibility = View.VISIBLE
            binding.r.text = mPresenter.netSignalData?.getIntroduction()

            // Two-line preview: longer text is clamped to two lines and the view-more link is
            // shown.
            if (binding.r.lineCount > 2) {
                binding.B.visibility = View.VISIBLE
                binding.r.maxLines = 2
            } else {
                binding.B.visibility = View.GONE
            }
        }
        // Products are split on commas, so "A,B,C" gives three tags. The list is only used when
        // the source string is non-empty.
        val topThreeStrings = mPresenter.netSignalData?.getTopThreeFrequentTradeProducts().toString().split(",")
        if (this.mPresenter.netSignalData?.getTopThreeFrequentTradeProducts() == null || this.mPresenter.netSignalData?.getTopThreeFrequentTradeProducts()!!.length <= 0) {
            this.binding.k.visibility = View.GONE
        } else {
            this.binding.k.visibility = View.VISIBLE
            val lables = java.util.ArrayList(topThreeStrings)
            val flexboxLayoutManager = FlexboxLayoutManager(this)
            flexboxLayoutManager.Q2(0)
            binding.p.layoutManager = flexboxLayoutManager
            val tagAdapter = TagAdapter(this, lables)
            binding.p.adapter = tagAdapter
        }
        Glide.with(this).load(mPresenter.netSignalData?.getProfilePictureUrl()).placeholder(R.mipmap.ic_launcher).into(binding.j)
        binding.w.text = mPresenter.netSignalData?.getName()

        // The fans count falls back to an empty string.
        binding.t.text = mPresenter.netSignalData?.getFans().orEmpty()
        binding.u.text = (mPresenter.netSignalData?.getCopiers()).toString()
        // The overview fragment is added to the container only if it is not already added.
        // currentFragment is reset to it so switchFragment compares against the right fragment.
        stOverviewFragment.l5(mPresenter.netSignalData)
        currentFragment = stOverviewFragment
        if (!stOverviewFragment.isAdded) {
            supportFragmentManager.l().b(R.id.container, stOverviewFragment).j()
        }
        if ((mPresenter.netSignalData?.getFollowed() == true || pageIndex == 3) && pageIndex != 5) {
            loadFollowingSignalAndPopupTitles()
            followFlage = true
            // Fragments are created only before the first setupTabs; later binds reuse them.
            if (needsTabSetup) {
                stCopyOrderFragment = StCopyOrderFragment.a(
                    mPresenter.paramIntentData?.getSignalId() ?: "",
                    mPresenter.netSignalData
                )
            }
            val matchingSignal = ShareDataManager.a().l().find {
                mPresenter.paramIntentData?.getSignalId() == it.getSignalAccountId()
            }
            mPresenter.setShareSignalData(matchingSignal)
            // The count defaults to 0 when no record or position list exists.
            binding.y.text = "${mPresenter.getShareSignalData()?.getPositions()?.size ?: 0}"
            binding.f.visibility = View.VISIBLE
            binding.l.root.visibility = View.GONE
        } else {
            if (needsTabSetup && pageIndex == 5) {
                val historyData = intent?.getSerializableExtra("DATA_BEAN_FOLLOWER_HISTORY") as StFollowHistoryOrderData.Data
                signalSourceHistoryFragment = SignalSourceHistoryFragment.a(
                    historyData.getAccountId() ?: "",
                    historyData.getPortfolioId() ?: "",
                    1
                )
            }
            followFlage = false
            binding.l.root.visibility = View.VISIBLE
            binding.f.visibility = View.GONE
        }
        setupTabs()
    }

    fun setDimAlpha(alpha: Double) {
        dimAlpha = alpha
    }

    /**
     * Reads entry data. ADD_FOLLOW_DATA replaces the presenter's intent data only when present,
     * pageIndex defaults to 0, and the follow record is matched by signal id. It also makes the
     * EventDispatcher.c().q(this) call that onDestroy counters.
     */
    override fun v4() {
        super.v4()
        EventDispatcher.c().q(this)
        if (intent.getSerializableExtra("ADD_FOLLOW_DATA") != null) {
            mPresenter.paramIntentData = intent.getSerializableExtra("ADD_FOLLOW_DATA") as SignalDetailData
        }
        pageIndex = intent.getIntExtra("index", 0)
        val matchingSignal = ShareDataManager.a().l().find {
            it.getSignalAccountId() == mPresenter.paramIntentData?.getSignalId()
        }
        mPresenter.setShareSignalData(matchingSignal)
    }

    override fun w4() {
        super.w4()
        // INVISIBLE keeps the view's layout space, unlike GONE.
        binding.m.f.visibility = View.INVISIBLE
    }

    /**
     * Positions follow the title order from loadFollowingSignalAndPopupTitles. 0 is add funds,
     * with request 18 and only with a non-null intent signal id. 1 is remove funds with request
     * 19, and 2 is stop-loss and take-profit without a result. 3 is the pause or resume
     * confirmation, and 4 is the stop-copying confirmation that calls stAccountRemoveFollower.
     */
    fun showSettingsPopup() {
        settingsPopup.p(mPresenter.getPopTitles(), getString(R.string.settings), 1)
            .q(object : AccountSwitchPopup.OnItemClickListener {
            override fun a(position: Int) {
                when (position) {
                    0 -> {
                        mPresenter.paramIntentData?.getSignalId()?.let { signalId ->
                            z4(StAddFollowActivity::class.java, Bundle().apply {
                                putString("signal_id", signalId)
                            }, 18)
                        }
                    }
                    1 -> {
                        val signalId = mPresenter.netSignalData?.getSignalId() ?: ""
                        z4(StRemoveFollowActivity::class.java, Bundle().apply {
                            putString("signal_id", signalId)
                        }, 19)
                    }
                    2 -> {
                        val signalId = mPresenter.netSignalData?.getSignalId() ?: ""
                        y4(StStopLossTakeProfitFollowActivity::class.java, Bundle().apply { putString("signal_id", signalId) })
                    }
                    3 -> {
                        showPauseResumeConfirm()
                    }
                    4 -> {
                        GenericDialog.Builder()
                            .j(
                                "${getString(R.string.st_hint_message_stop_copying)} \n\n ${
                                    getString(
                                        R.string.do_you_wish_to_confirm_this_action
                                    )
                                }"
                            )
                            .u(getString(R.string.confirm))
                            .v {
                                mPresenter.stAccountRemoveFollower()
                            }
                            .p(getString(R.string.cancel))
                            .B(this@StSignalSourceDetailActivity)
                    }
                }
            }
        }).showAtLocation(binding.l.root, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // This 0.2f pairs with the 1.0f passed by the popup's dismiss listener.
        WindowUtils.j(this, 0.2f)
    }

    /**
     * Does nothing when the target is already current. Otherwise one transaction from
     * supportFragmentManager.l() passes the current fragment to p and the target to b with the
     * container id if not yet added, or to y if added. currentFragment must be non-null here, and
     * bindSignalDetails sets it before setupTabs can switch.
     */
    fun switchFragment(targetFragment: Fragment) {
        if (currentFragment != targetFragment) {
            val transaction = supportFragmentManager.l()
            if (!targetFragment.isAdded) {
                transaction.p(currentFragment!!).b(R.id.container, targetFragment).j()
            } else {
                transaction.p(currentFragment!!).y(targetFragment).j()
            }
            currentFragment = targetFragment
        }
    }

    /**
     * Labels read add for a followed signal and copy otherwise. A new overview fragment is created
     * on each call. Its flag is true only when the signal is followed and its status is not
     * PENDING_CLOSE, so followed with PENDING_CLOSE gives false.
     */
    fun refreshFollowButton() {
        val netSignalData = mPresenter.netSignalData
        val isFollowed = netSignalData?.getFollowed() == true
        if (isFollowed) {
            binding.z.text = mContext.getString(R.string.add)
            binding.l.f.text = getString(R.string.add)
        } else {
            binding.z.text = mContext.getString(R.string.copy)
            binding.l.f.text = getString(R.string.copy)
        }
    val isClose = isFollowed && mPresenter.netSignalData?.getStatus() == "PENDING_CLOSE"
        stOverviewFragment = StOverviewFragment.a(mPresenter.paramIntentData?.getSignalId() ?: "", isFollowed && !isClose)
    }

    /**
     * Runs from I1 when isPause is false. The intro popup's dismiss listener passes 1.0f to
     * WindowUtils.j, pairing with the 0.2f passed when it opens.
     */
    fun refreshPopupsAndButtons() {
        refreshFollowButton()
        refreshWatchIcon()
        introPopup.setOnDismissListener { WindowUtils.j(this, 1.0f) }
    }

    /**
     * Watched true picks the collect icon and its matching text colour; false or missing data
     * picks the unset pair.
     */
    fun refreshWatchIcon() {
        if (mPresenter.netSignalData?.getWatched() == true) {
            binding.l.e.setImageResource(R.drawable.bitmap_collect_ce35728)
            binding.l.g.setTextColor(ColorCompat.getColor(this, R.color.ce35728))
        } else {
            binding.l.e.setImageResource(R.drawable.bitmap_collect_un_cc6c6c6)
            binding.l.g.setTextColor(ColorCompat.getColor(this, R.color.cc6c6c6))
        }
    }
}
