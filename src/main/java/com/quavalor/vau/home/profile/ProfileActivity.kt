/*
 * Drives the profile screen: it seeds the view model with the session's login flag, builds the
 * view, wires clicks, then observes ProfileViewModel's LiveData and its event flow before calling
 * queryAllData. Login state picks the account section or the login section, and the VIP display
 * type picks one of two groups of entries: the VIP badge, card, rewards hub and my rewards, or the
 * membership level icon, mission center and rewards icons. refreshVipSection recomputes that
 * choice whenever user data, VIP info or display type changes. VipTagHelper holds the VIP info
 * shared between methods: refreshVipSection stores it, showVipState and the open* handlers read
 * it, and login or default-action events clear it. Events from FlowCache re-bind parts of the
 * page, and onResume re-requests VIP info and display type on every resume.
 */
package com.quavalor.vau.home.profile

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.torbedex.config.R
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.AuditStatusData
import com.quavalor.vau.business.profile.bean.VipDisplayTypeBean
import com.quavalor.vau.common.account.data.AccountHomeData
import com.quavalor.vau.common.account.data.SecurityStatusData
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.home.databinding.ActivityProfileBinding
import com.quavalor.vau.home.page.coupon.CouponManagerActivity
import com.quavalor.vau.home.page.security.SecurityActivity
import com.quavalor.vau.home.profile.activity.pricealert.activity.PriceAlertsManageActivity
import com.quavalor.vau.home.profile.view.ProfileVipCenterView
import com.quavalor.vau.home.profile.viewmodel.ProfileViewModel
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.ui.component.AuBadge
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.AvatarChangedEvent
import unnamed.DefaultAction
import unnamed.FlowCache
import unnamed.ImageLoader2
import unnamed.ImageOptions
import unnamed.ImageTintUtils
import unnamed.LoginStateEvent
import unnamed.NicknameChangedEvent
import unnamed.PassThroughResultContract
import unnamed.ProfileVerifyStatus
import unnamed.ReviewUtil
import unnamed.RouterLauncher
import unnamed.SecurityStatusEvent
import unnamed.SensorsTracker
import unnamed.TextHelper
import unnamed.ThemeColors3
import unnamed.UserSession
import unnamed.VerificationBadgeHelper
import unnamed.VipStatusEvent
import unnamed.VipTagHelper
import unnamed.ViewUtils
import unnamed.bindLifecycle
import unnamed.nullToEmpty
import unnamed.parseIntOrDefault
import unnamed.stringOrDefault

// 个人中心页面
class ProfileActivity : BaseMvvmActivity<ActivityProfileBinding, ProfileViewModel>() {

    /**
     * Null until the VIP center stub is inflated and its listener assigns it, so showVipState
     * reaches vipInfoChanged through a safe call.
     */
    var vipCenterView: ProfileVipCenterView? = null

    // 安全状态回调
    val securityLauncher = registerForActivityResult(
        PassThroughResultContract()
    ) { result ->
        if (result.resultCode == 4) {
            // 安全设置返回，刷新安全状态
            mViewModel.twoFactorStatusApi()
        }
    }

    override fun initData() {
        mViewModel.setLoginStatus(UserSession.isLogin)
        ReviewUtil.checkTradeClose()
    }

    override fun initView() {
        // The finish marker passed here is also started from the event collector after DataEvents
        // are handled.
        SensorsTracker.trackWithProperties("App_ProfilePage_View")
        PerfTraceUtil.traceFirstFrame(
            mBinding.root,
            PerfTraceUtil.StartTrace.Perf_v6_Profile_Create_First,
            PerfTraceUtil.StartTrace.Perf_v6_Profile_First_Finish
        )

        // Chooses the logged-in or logged-out layout from mViewModel.isLogin() and attaches the
        // listeners for that layout.
        updateAccountSection()
    }

    override fun initViewStub() {
        // The inflated view is cast with as?, so if it is not a ProfileVipCenterView the field
        // becomes null and no jump listener is set.
        mBinding.mVsVipCenter.setOnInflateListener { _, inflated ->
            val view = inflated as? ProfileVipCenterView
            view?.setOnJumpVipCenterListener { openCenter() }
            vipCenterView = view
        }
    }

    override fun traceLoadTime(): Boolean = true

    override fun initListener() {
        mBinding.mHeaderBar.setLeadingIconClickListener { finish() }

        // Index 0 opens the help center and 1 opens settings; any other index is ignored.
        mBinding.mHeaderBar.setOnTrailingElementClickListener { index ->
            when (index) {
                0 -> {
                    trackButtonClick("Function Button", "Help Center")
                    RouterLauncher.postOpen("/account/help_center")
                }

                1 -> {
                    RouterLauncher.postOpen("/home/settings")
                    trackButtonClick("Function Button", "Settings")
                }
            }
        }

        // The badge, the VIP center text, the rewards hub and my rewards all route through open*
        // handlers, which return when displayVip() is false and send logged-out users to login or
        // sign-up.
        ViewUtils.setDebouncedClickListener(mBinding.llBadgeVip) { openCenter() }

        ViewUtils.setDebouncedClickListener(mBinding.tvVipCenter) { openCenter() }

        ViewUtils.setDebouncedClickListener(mBinding.clRewardsHub) { openRewardCenter() }

        ViewUtils.setDebouncedClickListener(mBinding.clMyRewards) { openMyRewards() }

        // Quick actions
        mBinding.ivCoupons.setOnClickListener { openCoupons() }
        // Coupons and price alerts use plain click listeners instead of the debounced helper, and
        // both redirect logged-out users to login or sign-up.
        mBinding.ivPriceAlerts.setOnClickListener { openPriceAlerts() }
        // Opens the page only when displayVantageRewards() is true and the stored URL is
        // non-blank; otherwise the tap does nothing. Unlike openVantageRewards there is no login
        // check, and the page-view event is tagged Position "Profile_badge".
        ViewUtils.setDebouncedClickListener(mBinding.ivMembershipLevel) {
            if (mViewModel.displayVantageRewards()) {
                mViewModel.userDataLiveData.value?.vantageRewardUrl?.let { url ->
                    if (url.isNotBlank()) {
                        NewHtmlActivity.openPage(this, url)
                        AnalyticsTracker.trackMap(
                            event = "promo_vantage_rewards_page_view",
                            properties = mapOf("Position" to "Profile_badge")
                        )
                        trackButtonClick(
                            "User Information",
                            "Vantage Rewards"
                        )
                    }
                }
            }
        }
        // Both pass a localized title; the target methods check displayVantageRewards() first and
        // login second.
        mBinding.ivMissionCenter.setOnClickListener { openMissionCenter(getString(LanguageR.string.mission_centre)) }
        mBinding.ivRewards.setOnClickListener { openVantageRewards(getString(R.string.vantage_rewards)) }
    }

    /**
     * Observers, the event collector and the app-event bindings are all attached before
     * queryAllData runs at the end.
     */
    override fun createObserver() {
        super.createObserver()

        // Observe home data
        mViewModel.userDataLiveData.observe(this) { home ->
            mBinding.mRefreshLayout.finishRefresh()
            // Binding user data is followed by refreshVipSection, because its VANTAGE_REWARDS
            // branch reads userDataLiveData and returns early while that value is null.
            bindHomeData(home)
            bindTransferEntry(home)
            refreshVipSection()
        }

        // Observe security status
        mViewModel.twoFactorStatusLiveData.observe(this) { status ->
            status?.let { updateSecurityStatus(it) }
        }

        // Observe VIP info for refresh
        mViewModel.vipInfoLiveData.observe(this) {
            // VIP info and display type each re-run refreshVipSection, which reads both current
            // values, so the last one to arrive decides the final state.
            refreshVipSection()
        }

        // Observe display type
        mViewModel.vipDisplayTypLiveData.observe(this) {
            refreshVipSection()
        }

        // Launched in lifecycleScope without a repeatOnLifecycle wrapper, so collection continues
        // until the activity is destroyed, including while it is stopped.
        lifecycleScope.launch {
            mViewModel.eventFlow.collect { state ->
                when (state) {
                    is DataEvent -> {
                        when (state.tag) {
                            "AUDIT_STATUS" -> {
                                val data = state.data
                                // Any payload that is not AuditStatusData.Obj becomes ("-1",
                                // "-1"). That matches neither "1" nor "2", so updateVerifiedStatus
                                // shows "Get Verified". return@collect also skips the perf trace
                                // start below for this event.
                                if (data !is AuditStatusData.Obj) {
                                    // data 不是 AuditStatusData.Obj 时，使用默认值
                                    updateVerifiedStatus("-1", "-1")
                                    return@collect
                                } else {
                                    // Example: ("1", "2") gives Verified, ("1", "0") gives
                                    // Semi-Verified, and ("0", "0") gives Get Verified.
                                    updateVerifiedStatus(
                                        data.accountAuditStatus.stringOrDefault("-1"),
                                        data.poiAuditStatus.stringOrDefault("-1")
                                    )
                                }
                            }

                            "TAG_KYC_AUDIT_STATUS" -> {
                                // The payload's string form is parsed to an int and stored in
                                // ProfileVerifyStatus, where refreshUserInfo reads it back for KYC
                                // accounts. A value of -1 leaves the badge unchanged.
                                val verifyData = state.data.toString()
                                val status = verifyData.parseIntOrDefault()
                                ProfileVerifyStatus.setVerifyStatus(status)
                                updateVerifiedBadge(verifyData.parseIntOrDefault())
                            }

                            "OPEN_ASIC_ADDRESS" -> {
                                // Opens the route with its index extra set to 1.
                                RouterLauncher.postOpenWithBundle(
                                    "/account/openAccoAsicFifth",
                                    bundleOf("key_asic_open_fifth_into_index" to 1)
                                )
                            }

                        }
                        // Runs after every DataEvent tag, including unknown ones, but not on the
                        // non-Obj audit path, which returns before this line.
                        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Profile_First_Finish)
                    }

                    is Boolean -> {
                        //刷新
                        if (!state) {
                            // A false value ends the pull-to-refresh as failed; a true value is
                            // ignored, and success is finished by the user data observer.
                            mBinding.mRefreshLayout.finishRefresh(false)
                        }
                    }
                }
            }
        }
        observeAppEvent()
        // 触发数据加载
        mViewModel.queryAllData()
    }

    // ==================== Update UI Methods ====================

    fun updateAccountSection() {
        // Each call re-registers the listeners for the chosen layout. Both observeAppEvent
        // handlers and initView call this.
        if (mViewModel.isLogin()) {
            mBinding.clAccount.visibility = View.VISIBLE
            mBinding.clLogin.visibility = View.GONE
            setupAccountListeners()
        } else {
            mBinding.clLogin.visibility = View.VISIBLE
            mBinding.clAccount.visibility = View.GONE
            setupLoginListeners()
        }
    }

    fun setupAccountListeners() {
        // refreshUserInfo runs before bindUserInfo, and bindUserInfo then sets tvUid visibility
        // from whether the uid is blank. For a live virtual account with a non-blank uid, the
        // hidden UID is therefore shown again.
        refreshUserInfo()
        bindUserInfo()
        updateAsicVisibility()

        ViewUtils.setDebouncedClickListener(mBinding.clAccount) { openPersonalDetails() }

        // Copies the view model's uid and shows the localized "copied" text; the tap is tracked
        // separately.
        mBinding.tvUid.setOnClickListener {
            TextHelper.copyToClipboard(
                mViewModel.uid,
                getString(LanguageR.string.uid_copied),
                false
            )
            SensorsTracker.trackWithProperties("ProfilePage_UIDCopy_Click")
        }

        // Only KYC accounts are routed to verification, but the click is tracked for every
        // account.
        ViewUtils.setDebouncedClickListener(mBinding.tvVerified) {
            if (mViewModel.isKycAccount()) {
                RouterLauncher.postOpen("/account/kyc_auth")
            }
            trackButtonClick(
                "User Information",
                "Verify"
            )
        }

        ViewUtils.setDebouncedClickListener(mBinding.ivReferrals) { openReferFriend() }

        // The security row is made visible only here, when the logged-in listeners are set up.
        mBinding.clSecurity.visibility = View.VISIBLE
        ViewUtils.setDebouncedClickListener(mBinding.clSecurity) { openSecurity() }

        // Pull-to-refresh reloads everything. The spinner stops when user data arrives, or as
        // failed when the event flow emits false.
        mBinding.mRefreshLayout.setOnRefreshListener {
            refreshUserInfo()
            mViewModel.queryAllData()
        }
    }

    fun setupLoginListeners() {
        // Login and sign-up taps send the same tracking event name.
        ViewUtils.setDebouncedClickListener(mBinding.tvLogin) {
            RouterLauncher.postOpen("/account/login_pwd")
            SensorsTracker.trackWithProperties("NLIProfilePage_SignUpLogIn_Click")
        }

        ViewUtils.setDebouncedClickListener(mBinding.tvSignUp) {
            RouterLauncher.postOpen("/account/sign_up")
            SensorsTracker.trackWithProperties("NLIProfilePage_SignUpLogIn_Click")
        }
    }

    /**
     * Takes a nullable home: a null value hides the IB entry, loads an empty avatar path (falling
     * back to the launcher icon) and clears the nickname.
     */
    fun bindHomeData(home: AccountHomeData.MyHome?) {
        // Only an explicit true shows the IB entry and marks the user as IB in the view model;
        // null or false hides it.
        if (home?.isIB == true) {
            mViewModel.setUserIsIB()
            mBinding.ivIB.visibility = View.VISIBLE
            ViewUtils.setDebouncedClickListener(mBinding.ivIB) {
                NewHtmlActivity.openPage(
                    this, "", "IB", null, false, true
                )
                trackButtonClick("Function Button", "IB")
            }
        } else {
            mBinding.ivIB.visibility = View.GONE
        }
        // The UID label comes from mViewModel.uid, not from home, so it shows "UID: <uid>" only
        // when that value is non-blank.
        if (mViewModel.uid.isNotBlank()) {
            mBinding.tvUid.isVisible = true
            mBinding.tvUid.text = "UID: ${mViewModel.uid}"
        } else {
            mBinding.tvUid.isVisible = false
        }

        ImageLoader2.loadImageWithOptions(
            this, home?.pic.nullToEmpty(), mBinding.ivAvatar,
            ImageOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
        )

        mBinding.tvNickname.text = home?.userNickName ?: ""
    }

    fun bindUserInfo() {
        ImageLoader2.loadImageWithOptions(
            this, mViewModel.userPic(), mBinding.ivAvatar,
            ImageOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
        )

        mBinding.tvNickname.text = mViewModel.userNickName()
        if (mViewModel.uid.isNotBlank()) {
            mBinding.tvUid.isVisible = true
            mBinding.tvUid.text = "UID: ${mViewModel.uid}"
        } else {
            mBinding.tvUid.isVisible = false
        }
    }

    /**
     * The warning shows unless passkey, two-factor and the local lock are all on. For example,
     * passkey true, two-factor true and local lock false still shows it. This method only ever
     * turns the icon on.
     */
    private fun updateSecurityStatus(status: SecurityStatusData.Obj) {
        val showWarning = !(status.passKeyStatus == true &&
                status.twoFactorUser == true &&
                mViewModel.isSetLocalLock())

        if (showWarning) {
            mBinding.ivSecurity.isVisible = true
        }
    }

    /**
     * updateAsicVisibility runs first so an Asic account keeps tvVerified and profileContainer1
     * hidden.
     */
    fun bindTransferEntry(home: AccountHomeData.MyHome) {
        updateAsicVisibility()
        // Referrals visibility is updated only when rewards are not hidden; a null
        // isShowReferFriend hides the entry.
        if (!mViewModel.isHideRewards()) {
            mBinding.ivReferrals.isVisible = home.isShowReferFriend == true
        }
        // The transfer entry appears only when the home data has a non-blank transferUrl and the
        // account passes isV1V2Supervise().
        if (home.transferUrl.isNullOrBlank().not() && mViewModel.isV1V2Supervise()) {
            mBinding.ivTransferIB.isVisible = true
            mBinding.ivTransferIB.setOnClickListener {
                // The click re-reads the current LiveData value rather than the bound home, so the
                // latest URL is opened, and a blank one makes the tap do nothing.
                if (!mViewModel.userDataLiveData.value?.transferUrl.isNullOrBlank()) {
                    NewHtmlActivity.openPage(
                        this,
                        mViewModel.userDataLiveData.value?.transferUrl.nullToEmpty()
                    )
                    trackButtonClick(
                        "Function Button",
                        "Transfer"
                    )
                }
            }
        }

    }

    /**
     * For KYC accounts this reapplies the status cached by the TAG_KYC_AUDIT_STATUS event. The
     * first branch hides the UID and leaves the nickname unchanged; the other two show the UID and
     * set the nickname.
     */
    fun refreshUserInfo() {
        if (mViewModel.isKycAccount()) updateVerifiedBadge(ProfileVerifyStatus.getVerifyStatus())

        if (mViewModel.isLiveVirtualAccount()) {
            // Live virtual: only show nickname
            mBinding.tvUid.isVisible = false
        } else if (mViewModel.isCopyTrading()) {
            // Copy trading: show nickname
            mBinding.tvUid.isVisible = true
            mBinding.tvNickname.text = mViewModel.userNickName()
        } else {
            mBinding.tvUid.isVisible = true
            mBinding.tvNickname.text = mViewModel.userNickName()
        }

    }

    /**
     * The badge is made visible before updateAsicVisibility, so Asic accounts end up with it
     * hidden. The label returned by applyVerificationBadge is stored in the view model and later
     * sent as IS_VERIFIED to personal details.
     */
    fun updateVerifiedStatus(accountAuditStatus: String, poiAuditStatus: String) {
        mBinding.tvVerified.isVisible = true
        updateAsicVisibility()
        when {
            accountAuditStatus == "1" && poiAuditStatus == "2" -> {
                mViewModel.setVerifiedStatus(
                    VerificationBadgeHelper.applyVerificationBadge(
                        mBinding.tvVerified,
                        "Verified"
                    )
                )
            }

            // Both statuses must differ ("1" and "2" respectively) for "Get Verified"; exactly one
            // matching gives Semi-Verified.
            accountAuditStatus != "1" && poiAuditStatus != "2" -> {
                mViewModel.setVerifiedStatus(
                    VerificationBadgeHelper.applyVerificationBadge(
                        mBinding.tvVerified,
                        "Get Verified"
                    )
                )
            }

            else -> {
                mViewModel.setVerifiedStatus(
                    VerificationBadgeHelper.applyVerificationBadge(
                        mBinding.tvVerified,
                        "Semi-Verified"
                    )
                )
            }
        }
    }

    /**
     * 刷新 VIP 相关区域的可见性和内容
     * 根据 VIP 显示类型和用户信息决定对应区域的显示状态
     */
    fun refreshVipSection() {
        // A null display type, while the type LiveData has no value, falls into the else branch
        // and hides both groups.
        val displayType = mViewModel.vipDisplayTypLiveData.value?.type
        when (displayType) {
            VipDisplayTypeBean.DisplayType.VIP -> {
                // 隐藏旧会员区域，显示 VIP 区域
                hideMembershipViews()
                // Logged out: shows the VIP entry points through showNonVipState and skips stored
                // VIP info.
                if (!mViewModel.isLogin()) {
                    showNonVipState()
                    return
                }
                val vipInfo = mViewModel.vipInfoLiveData.value
                // With no VIP info yet, the VIP views are left as they were; the vipInfo observer
                // re-runs this once the value arrives.
                vipInfo?.let {
                    VipTagHelper.setVipInfo(it)
                    showVipState()
                }
            }

            VipDisplayTypeBean.DisplayType.VANTAGE_REWARDS -> {
                VipTagHelper.clearVipInfo()
                hideVipViews()
                // Logged out: the mission and rewards icons show, but the membership level icon
                // stays hidden from hideMembershipViews.
                if (!mViewModel.isLogin()) {
                    mBinding.ivMissionCenter.isVisible = true
                    mBinding.ivRewards.isVisible = true
                    return
                }
                // Returns until user data has loaded; the user data observer calls this again
                // afterwards.
                val userData = mViewModel.userDataLiveData.value ?: return
                // 显示旧会员区域，隐藏 VIP 区域
                // 会员等级图标
                mBinding.ivMembershipLevel.isVisible = !userData.mpProfilePic.isNullOrEmpty()
                ImageLoader2.loadImage(this, userData.mpProfilePic, mBinding.ivMembershipLevel)
                // 任务中心和会员中心可见
                mBinding.ivMissionCenter.isVisible = true
                mBinding.ivRewards.isVisible = true
            }

            else -> {
                // 异常状态：区域不展示
                VipTagHelper.clearVipInfo()
                hideMembershipViews()
                hideVipViews()
            }
        }
    }

    /**
     * 未登录：显示 VIP 中心入口
     */
    fun showNonVipState() {
        // When displayVip() is false nothing changes here, so views keep whatever the caller left.
        if (!mViewModel.displayVip()) return
        mBinding.llBadgeVip.isVisible = false
        mBinding.mVsVipCenter.isVisible = false
        mBinding.tvVipCenter.isVisible = true

        mBinding.clRewardsHub.isVisible = true
        mBinding.clMyRewards.isVisible = false
    }


    /**
     * 已认证 VIP：显示 VIP 等级徽章、悬浮标签
     */
    fun showVipState() {
        // The floating VIP tag is attached before the login check, so it is attached even when the
        // method falls back to showNonVipState.
        if (!mViewModel.displayVip()) return

        // 显示悬浮 VIP 标签
        VipTagHelper.attachToTitle(mBinding.mHeaderBar)
        // The login check is repeated because VipStatusEvent calls this method directly, bypassing
        // refreshVipSection.
        if (!mViewModel.isLogin()) {
            showNonVipState()
            return
        }
        // Reads the info stored by refreshVipSection. After a login or default-action event has
        // cleared it, the value is null and every VIP view is hidden.
        val vipInfo = VipTagHelper.getVipInfo()
        if (vipInfo == null || !vipInfo.isVip) {
            mBinding.llBadgeVip.isVisible = false
            mBinding.mVsVipCenter.isVisible = false
            mBinding.tvVipCenter.isVisible = false
            mBinding.clRewardsHub.isVisible = false
            mBinding.clMyRewards.isVisible = false
            return
        }

        // 显示 VIP 徽章
        mBinding.llBadgeVip.isVisible = true
        mBinding.tvBadgeVip.text = vipInfo.currentVipShowName()
        // The badge icon tint and text colour both use vipBadgeColor, and the background comes
        // from vipBadgeBg.
        ImageTintUtils.applyTint(
            mBinding.ivBadgeVip,
            ColorStateList.valueOf(vipInfo.vipBadgeColor)
        )
        mBinding.tvBadgeVip.setTextColor(vipInfo.vipBadgeColor)
        mBinding.llBadgeVip.setBackgroundResource(vipInfo.vipBadgeBg)

        // 显示 VIP 卡片
        mBinding.mVsVipCenter.isVisible = true
        // The card is made visible before it is notified; if the stub has not been inflated yet,
        // vipCenterView is null and the call is skipped.
        vipCenterView?.vipInfoChanged()
        mBinding.tvVipCenter.isVisible = false

        mBinding.clRewardsHub.isVisible = true
        // Both "new" badges follow the same showNewTag flag; null counts as false.
        mBinding.auBadgeRewardsHub.isVisible = vipInfo.showNewTag == true

        mBinding.clMyRewards.isVisible = true
        mBinding.auBadgeMyRewards.isVisible = vipInfo.showNewTag == true
    }

    /**
     * Hides every view of the VIP group; refreshVipSection uses it when the membership group or no
     * group is shown.
     */
    fun hideVipViews() {
        mBinding.llBadgeVip.isVisible = false
        mBinding.mVsVipCenter.isVisible = false
        mBinding.tvVipCenter.isVisible = false
        mBinding.clRewardsHub.isVisible = false
        mBinding.clMyRewards.isVisible = false
    }

    /**
     * Hides the membership group: level icon, mission center and rewards.
     */
    fun hideMembershipViews() {
        mBinding.ivMembershipLevel.isVisible = false
        mBinding.ivMissionCenter.isVisible = false
        mBinding.ivRewards.isVisible = false
    }

    /**
     * Hides the VIP badge and level icon until refreshVipSection shows them again from fresh data.
     */
    fun refreshLoggedInUser() {
        refreshUserInfo()
        bindUserInfo()
        mBinding.llBadgeVip.isVisible = false
        mBinding.ivMembershipLevel.isVisible = false
        updateAsicVisibility()
    }

    /**
     * Only hides; it never shows these views. It runs after each spot that makes tvVerified
     * visible, so for Asic accounts the hide wins.
     */
    fun updateAsicVisibility() {
        if (mViewModel.isAsic()) {
            mBinding.tvVerified.isVisible = false
            mBinding.profileContainer1.isVisible = false
        }
    }

    fun updateVerifiedBadge(verifyStatus: Int) {
        // -1 leaves the badge untouched. For example, 1 gives partially verified with a warning
        // style and background, 2 gives verified with a success style, and any other value, such
        // as 0, gives unverified with a brand style and no icon.
        if (verifyStatus == -1) return

        mBinding.tvVerified.isVisible = true
        updateAsicVisibility()


        when (verifyStatus) {
            1 -> {
                mBinding.tvVerified.text = getString(LanguageR.string.partially_verified)
                mViewModel.setVerifiedStatus(getString(LanguageR.string.partially_verified))
                mBinding.tvVerified.setStyle(AuBadge.BadgeStyle.WARNING)
                mBinding.tvVerified.setBadgeBackgroundColor(ThemeColors3.warningBgColor())
                mBinding.tvVerified.showIcon()
            }

            2 -> {
                mBinding.tvVerified.text = getString(LanguageR.string.old_verified)
                mViewModel.setVerifiedStatus(getString(LanguageR.string.old_verified))
                mBinding.tvVerified.setStyle(AuBadge.BadgeStyle.SUCCESS)
                mBinding.tvVerified.showIcon()
            }

            else -> {
                mBinding.tvVerified.text = getString(LanguageR.string.unverified)
                mViewModel.setVerifiedStatus(getString(LanguageR.string.unverified))
                mBinding.tvVerified.setStyle(AuBadge.BadgeStyle.BRAND)
                mBinding.tvVerified.hideIcon()
            }
        }
    }

    // ==================== Click Handlers ====================

    fun goToLoginOrSignUp() {
        // Goes by isLoggedIn(), which is separate from the isLogin() used by callers: true opens
        // password login, false opens sign-up.
        if (mViewModel.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
        } else {
            RouterLauncher.postOpen("/account/sign_up")
        }
    }

    // VIP 中心独立跳转
    fun openCenter() {
        // The link comes from VipTagHelper's stored info; with none stored, an empty URL is passed
        // to NewHtmlActivity.
        if (!mViewModel.displayVip()) {
            return
        }
        if (!mViewModel.isLogin()) {
            goToLoginOrSignUp()
            return
        }
        val vipInfo = VipTagHelper.getVipInfo()
        NewHtmlActivity.openPage(
            this,
            vipInfo?.centerLink.nullToEmpty()
        )
    }

    // 奖励中心跳转
    fun openRewardCenter() {
        // Same gates as openCenter, using the reward center link.
        if (!mViewModel.displayVip()) {
            return
        }
        if (!mViewModel.isLogin()) {
            goToLoginOrSignUp()
            return
        }
        val vipInfo = VipTagHelper.getVipInfo()
        NewHtmlActivity.openPage(
            this,
            vipInfo?.rewardCenterLink.nullToEmpty()
        )
    }

    // 我的奖励跳转
    fun openMyRewards() {
        // Same gates as openCenter, using the my-rewards link.
        if (!mViewModel.displayVip()) {
            return
        }
        if (!mViewModel.isLogin()) {
            goToLoginOrSignUp()
            return
        }
        val vipInfo = VipTagHelper.getVipInfo()
        NewHtmlActivity.openPage(
            this,
            vipInfo?.myRewardLink.nullToEmpty()
        )
    }

    fun openCoupons() {
        if (!mViewModel.isLogin()) {
            goToLoginOrSignUp()

            return
        }
        // Opened through the base activity's openActivity helper; the tap is tracked only after
        // the login check passes.
        openActivity(CouponManagerActivity::class.java)
        trackButtonClick("Function Button", "Coupons")
    }

    fun openPriceAlerts() {
        if (!mViewModel.isLogin()) {
            goToLoginOrSignUp()
            return
        }
        PriceAlertsManageActivity.startActivity(this)
        trackButtonClick("Function Button", "Price Alerts")
    }

    fun openSecurity() {
        val intent = Intent(this, SecurityActivity::class.java)
        // The two-factor status is attached only once it has loaded. A result code of 4 from this
        // launch makes the launcher re-query the status.
        if (mViewModel.twoFactorStatusLiveData.value != null) {
            intent.putExtra("TwoFactorStatus", mViewModel.twoFactorStatusLiveData.value)
        }
        securityLauncher.launch(intent)
        trackButtonClick("Function Button", "Security")
    }

    fun openPersonalDetails() {
        val bundle = Bundle()
        // Passes the label last stored by updateVerifiedStatus or updateVerifiedBadge, converted
        // to a string.
        bundle.putString("IS_VERIFIED", mViewModel.getVerifiedStatus().toString())
        RouterLauncher.postOpenWithBundle(
            "/home/personal_details",
            bundle
        )
        trackButtonClick("User Information", "List")
    }

    fun openReferFriend() {
        // A null or empty referral URL returns before any page opens or tracking happens.
        if (mViewModel.userDataLiveData.value?.referFriendUrl.isNullOrEmpty()) {
            return
        }
        NewHtmlActivity.openPage(
            this,
            mViewModel.userDataLiveData.value?.referFriendUrl.nullToEmpty()
        )
        // The referral page-view event always reports Position "Profile" and Eligibility "-".
        AnalyticsTracker.trackBundle(
            "promo_referral_bonus_page_view",
            Bundle().apply {
                putString("Position", "Profile")
                putString("Eligibility", "-")
            }
        )
        trackButtonClick("Function Button", "Referrals")
    }

    fun openMissionCenter(title: String) {
        // The mission center URL is not checked for blank here; an empty value is passed through
        // as-is.
        if (!mViewModel.displayVantageRewards()) {
            return
        }
        if (!mViewModel.isLogin()) {
            goToLoginOrSignUp()
            return
        }
        val userData = mViewModel.userDataLiveData.value
        NewHtmlActivity.openPage(
            context = this,
            url = userData?.missionCenterUrl.nullToEmpty(),
            title = title
        )
        AnalyticsTracker.trackMap(
            event = "promo_vantage_rewards_mission_center_page_view",
            properties = mapOf("Position" to "Profile")
        )
        trackButtonClick("Function Button", "Mission Center")


    }

    fun openVantageRewards(title: String) {
        // Same gates as openMissionCenter; the page-view event is tagged Position "Profile",
        // unlike the badge tap's "Profile_badge".
        if (!mViewModel.displayVantageRewards()) {
            return
        }
        if (!mViewModel.isLogin()) {
            goToLoginOrSignUp()
            return
        }
        val userData = mViewModel.userDataLiveData.value
        NewHtmlActivity.openPage(
            context = this,
            url = userData?.vantageRewardUrl.nullToEmpty(),
            title = title
        )
        AnalyticsTracker.trackMap(
            event = "promo_vantage_rewards_page_view",
            properties = mapOf("Position" to "Profile")
        )
        trackButtonClick("Function Button", "Vantage Rewards")

    }

    /**
     * Every profile click is sent as one event name, with location and button name as JSON
     * properties.
     */
    fun trackButtonClick(buttonLocation: String, buttonName: String) {
        val jsonObject = JSONObject()
        jsonObject.put("button_location", buttonLocation)
        jsonObject.put("button_name", buttonName)
        SensorsTracker.trackWithProperties("App_ProfilePage_Click", jsonObject)
    }

    fun observeAppEvent() {
        // setupLoginListeners runs whichever branch updateAccountSection took. Clearing VIP info
        // means VIP handlers find no stored links until refreshVipSection stores new info.
        FlowCache.asReadOnlyFlow(LoginStateEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            updateAccountSection()
            setupLoginListeners()
            VipTagHelper.clearVipInfo()
        }

        // A full reload: the layout and user info are re-bound, then data, VIP info and display
        // type are requested again after the stored VIP info is cleared.
        FlowCache.asReadOnlyFlow(DefaultAction::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            updateAccountSection()
            refreshLoggedInUser()
            mViewModel.queryAllData()
            VipTagHelper.clearVipInfo()
            mViewModel.getUserVipInfo()
            mViewModel.getVipDisplayType()
        }

        // Only the nickname text is updated, from the view model's current value.
        FlowCache.asReadOnlyFlow(NicknameChangedEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            mBinding.tvNickname.text = mViewModel.userNickName()
        }

        // Reloads the avatar from the view model, with the launcher icon as the placeholder and
        // error image.
        FlowCache.asReadOnlyFlow(AvatarChangedEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            ImageLoader2.loadImageWithOptions(
                this, mViewModel.userPic(), mBinding.ivAvatar,
                ImageOptions().placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
            )
        }
        // The security status is re-queried, and its observer may then turn the warning icon on.
        FlowCache.asReadOnlyFlow(SecurityStatusEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) {
            mViewModel.twoFactorStatusApi()
        }
        // Re-renders the VIP state from the info already stored in VipTagHelper, without fetching.
        FlowCache.asReadOnlyFlow(VipStatusEvent::class).bindLifecycle(this, Lifecycle.State.CREATED, null) { showVipState() }
    }

    override fun onResume() {
        // Runs on every resume, including the first, so VIP info and display type are requested
        // alongside the queryAllData call in createObserver.
        super.onResume()
        // 每次页面可见时刷新
        mViewModel.getUserVipInfo()
        mViewModel.getVipDisplayType()
    }
}
