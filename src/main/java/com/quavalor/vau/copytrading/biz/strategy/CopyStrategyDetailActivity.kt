/*
 * Shows one copy-trading strategy's detail screen: a header filled first from intent extras and
 * then from the detail response, a pager whose extra tabs are appended when the view model says
 * which apply, and a bottom bar for favouriting, sharing and copying. initParam copies extras into
 * the view model, initData fires the requests, and createObserver routes the results into
 * bindStrategyData, updateFansCount, updatePublicAgentTabs and onSubmitStateChanged. Most click
 * handlers read the view model's mResponseDataKmp, so before the detail arrives they do little.
 * The copy button goes through checkAndOpenFollow, which picks one destination and logs each
 * outcome.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbedex.config.R as BrandR
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.business.trade.bean.StrategyFavoriteData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.biz.signal.CopyStrategyDetailPublicAgentFragment
import com.quavalor.vau.copytrading.biz.signal.KMPCopySignalDetailActivity
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyDetailsViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyStrategyDetailBinding
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StStrategyFansCountBean
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountLinkDialogs
import unnamed.AccountStateProvider
import unnamed.ActivityTracker
import unnamed.AgentConfig
import unnamed.AnalyticsTracker
import unnamed.AppEventBus
import unnamed.ButtonStyles
import unnamed.ColorResolver
import unnamed.CopyEventLogger
import unnamed.ExpandStatus
import unnamed.FlowCache
import unnamed.ImageLoader2
import unnamed.NetworkStatus
import unnamed.Resource
import unnamed.RouterLauncher
import unnamed.ServerUrlConfig
import unnamed.ServiceLocator
import unnamed.SignalEvent
import unnamed.StEntranceEvent
import unnamed.StrategyFavoriteBus
import unnamed.TabStyle
import unnamed.ToastHelper2
import unnamed.UserSession
import unnamed.addFragment
import unnamed.adjustScroll
import unnamed.bindLifecycle
import unnamed.bindViewPager
import unnamed.emptyBundle
import unnamed.formatCount
import unnamed.formatIntList
import unnamed.formatIntWithLimit
import unnamed.formatPercent
import unnamed.formatRatio
import unnamed.iconTint
import unnamed.initFragments
import unnamed.multiply
import unnamed.observeInViewAndCollectOnUiThread
import unnamed.onClick
import unnamed.orDefaultInt
import unnamed.orDefaultText
import unnamed.riskBandImgSource
import unnamed.setIconResource
import unnamed.setTertiaryMode
import unnamed.showToast
import unnamed.textColors
import unnamed.toScaledString

@SuppressLint("SetTextI18n")
class CopyStrategyDetailActivity :
    BaseMvvmActivity<ActivityCopyStrategyDetailBinding, StStrategyDetailsViewModel>() {

    /**
     * Set only when the promoter tab is built in updatePublicAgentTabs; stays null when that tab
     * is not shown.
     */
    private var publicAgentFragment:CopyStrategyDetailPublicAgentFragment? = null
    /**
     * Kept so that tab switches away from the overview can call hideLoadDialog on it.
     */
    private var overviewFragment: StStrategyDetailsOverviewFragment? = null
    /**
     * Start of a detail refresh triggered from checkAndOpenFollow. reportDetailLoadTime reads and
     * clears it, so it is null for the first load from initData and that load is never timed.
     */
    private var requestStartTime: Long? = null

    /**
     * Evaluated once, on first read in initView, from whatever ActivityTracker reports as top at
     * that moment; later changes of the top screen are not reflected. When true, the provider
     * label loses its icon and its click is ignored.
     */
    val isSignalDetailOnTop: Boolean by lazy {
        ActivityTracker.instance().topActivity() is KMPCopySignalDetailActivity
    }

    /**
     * One builder is kept and reconfigured for every risk or copiers sheet, so each show
     * overwrites the previous title and content.
     */
    val contentDialog: BottomContentDialog.Builder by lazy {
        BottomContentDialog.Builder(this)
    }
    /**
     * Reused in the same way as contentDialog, for the introduction sheet.
     */
    val infoListDialog: BottomInfoListDialog.BottomInfoListBuilder by lazy {
        BottomInfoListDialog.BottomInfoListBuilder(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved fragment state is dropped so the pages are rebuilt from scratch
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
    }

    /**
     * Both requests start together with no timing mark; their results arrive through the flows
     * observed in createObserver.
     */
    override fun initData() {
        mViewModel.stStrategyDetailTopApi()
        mViewModel.stStrategyFansCountApi()
    }

    /**
     * Text extras missing from the intent become empty strings, except strategyId and
     * publicAgentRelationId, which stay null; copiers defaults to 0 and both flags to false.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.apply {
            strategyId = intent.getStringExtra("strategyId")
            publicAgentRelationId = intent.getStringExtra("publicAgentRelationId")
            pushId = intent.getStringExtra("pushId") ?: ""
            offerId = intent.getStringExtra("offerId") ?: ""
            offerCode = intent.getStringExtra("offerCode") ?: ""
            offerChainCode = intent.getStringExtra("offerChainCode") ?: ""
            strategyAvatar = intent.getStringExtra("avatar") ?: ""
            strategyName = intent.getStringExtra("nickname") ?: ""
            followerStatus = intent.getBooleanExtra("followerStatus", false)
            returnRate = intent.getStringExtra("returnRate") ?: ""
            copiers = intent.getIntExtra("copiers", 0)
            riskBandLevel = intent.getStringExtra("riskBandLevel") ?: ""
            profitShareRatio = intent.getStringExtra("profitShareRatio") ?: ""
            isFormOrder = intent.getBooleanExtra("isFormOrder", false)
            visitSource = intent.getStringExtra("visitSource") ?: ""
            sszPromoCode = intent.getStringExtra("sszPromoCode") ?: ""
            sszPromoName = intent.getStringExtra("sszPromoName") ?: ""
        }

        // The header is painted from these extras at once, so it is not blank while the detail
        // request is in flight.
        initParamsAssetInfo()
    }

    /**
     * bindStrategyData later overwrites these views with server values when the response carries
     * them.
     */
    fun initParamsAssetInfo() {
        ImageLoader2.loadImage(this, mViewModel.strategyAvatar, mBinding.ivAvatar.iv, BrandR.mipmap.ic_launcher)

        mBinding.tvNick.text = mViewModel.strategyName
        // Only followerStatus is known here. pendingApplyApproval takes its default false, and
        // canFollow is still null because no detail response exists yet.
        refreshNextButtonStatus(followerStatus = mViewModel.followerStatus)

        val returnRate = mViewModel.returnRate.orEmpty().formatRatio()
        // An empty returnRate leaves the ROI text and colour as the layout defines them, instead
        // of showing a formatted zero.
        if (!mViewModel.returnRate.isNullOrEmpty()) {
            mBinding.tvRoi.text = returnRate.formatPercent("%")
            mBinding.tvRoi.setTextColor(returnRate.textColors())
        }

        // The count here is formatted without the max-copiers limit that bindStrategyData applies
        // once the response arrives.
        mBinding.tvCopiers.text = mViewModel.copiers.toString().formatIntList()
        mBinding.tvRisk.text = mViewModel.riskBandLevel.toString()
        // The risk icon is set only for a non-empty level; the text above is set either way.
        if (!mViewModel.riskBandLevel.isNullOrEmpty()) {
            mBinding.ivRisk.setImageResource(mViewModel.riskBandLevel.riskBandImgSource())
        }
        // A missing ratio goes through orDefaultText before formatting with zero decimals, and
        // then gets a literal percent sign appended.
        val profitSharingRatio = mViewModel.profitShareRatio.orDefaultText().formatRatio(0)
        mBinding.tvProfitSharing.text = "$profitSharingRatio%"
    }

    override fun initView() {
        setupViewPager()
        // The share icon (trailing index 1) starts hidden and is shown by bindStrategyData unless
        // the response disables sharing.
        mBinding.mHeaderBar.setTrailingIconVisible(index = 1, visible = false)

        if (isSignalDetailOnTop) {
            mBinding.tvProvider.setIconResource(0)
        }
    }

    override fun initListener() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        // Index 0 opens the help centre route and index 1 shares; other indices are ignored.
        mBinding.mHeaderBar.setOnTrailingElementClickListener { index ->
            when (index) {
                0 -> RouterLauncher.postOpen("/account/help_center")
                1 -> shareStrategy()
            }
        }
        // Needs the detail response: without a provider user id the click does nothing.
        mBinding.tvProvider.onClick timeOut@{
            if (isSignalDetailOnTop) {
                return@timeOut
            }
            mViewModel.mResponseDataKmp?.summaryData?.stUserId?.let { stUserId ->
                val nickname = mViewModel.mResponseDataKmp?.nickname
                AppEventBus.post(
                    SignalEvent.ProviderClick(
                        stUserId,
                        if (AccountStateProvider.current().isPublicTrade || AccountStateProvider.current().isLogin) {
                            UserSession.currentUser().userToken()
                        } else "",
                        AccountStateProvider.current().isPublicTrade
                    )
                )
                // The signal screen receives this strategy's ids together with the provider id.
                RouterLauncher.postOpenWithBundle(
                    "/copytrade/signal_details",
                    Bundle().apply {
                        putString("signalId", stUserId)
                        putString("nickname", nickname)
                        putString("strategyId", mViewModel.strategyId)
                        putString("publicAgentRelationId", mViewModel.publicAgentRelationId)
                    }
                )
                mViewModel.sensorsTrackKmp(
                    mViewModel.mResponseDataKmp,
                    true,
                    "Signal Provider"
                )
                mViewModel.appEventsTrackPageView(stUserId)
            }
        }

        // Expanding the intro opens the full comments in a list sheet; collapsing does nothing
        // here.
        mBinding.tvIntro.setExpandOrContractClickListener({
            if (it== ExpandStatus.STATUS_EXPAND){
                mViewModel.mResponseDataKmp?.comments?.let { it1 ->
                    showIntroDialog(getString(R.string.old_introduction),it1)

                }
            }

        },false)

        mBinding.tvRiskKey.onClick {
            showRiskDialog(
                    getString(R.string.risk_band),
                    getString(R.string.the_risk_band_the_including_volatility_leverage_and_high_risk)
            )
        }
        mBinding.tvProfitSharingKey.onClick {
            // The page path is appended directly to ServerUrlConfig.h5Url, so that base must end
            // with a slash.
            val url = "${ServerUrlConfig.h5Url}h5/feature/socialTrading/profitSharingCalculation"
            NewHtmlActivity.openActivity(
                this,
                url,
                getString(R.string.old_more_2)
            )
        }

        // The copiers explanation reuses showRiskDialog as a generic title-and-content sheet.
        mBinding.tvCopiersKey.onClick {

            showRiskDialog (
                getString(R.string.copiers),
                getString(R.string.active_copy_traders_copy_traders))

        }
        // Login is checked before connectivity, so a logged-out user who is offline is sent to
        // login rather than shown the network toast.
        mBinding.flCollect.onClick {
            if (!UserSession.isLoggedIn()) {
                RouterLauncher.postOpen("/account/login_pwd")
                return@onClick
            }
            if(!NetworkStatus.isConnected()){
                ToastHelper2.showMessage(getString(R.string.network_disconnected_please_try_again_later))
                return@onClick
            }
            // The result comes back through followStrategyStatusLiveData to onFavoriteChanged, not
            // from this call.
            onFavoriteClick()
        }
        mBinding.tvNext.onClick {
                // Without a detail response nothing opens, yet the copy-click event below is still
                // tracked.
                mViewModel.mResponseDataKmp?.let { data ->
                    checkAndOpenFollow(
                        pendingApplyApproval = data.pendingApplyApproval,
                        isFollowing = data.followerStatus,
                        isOffline = data.offLine,
                        avatar = data.avatar,
                        strategyName = data.strategyName,
                        strategyNo = data.strategyNo,
                        offerId = data.offerId
                        ) {
                        // This tracking runs only on the branch that opens the submit screen,
                        // because checkAndOpenFollow calls it there alone.
                        mViewModel.sensorsTrackKmp(
                            data,
                            true,
                            "Copy"
                        )
                    }
            }
            mViewModel.appEventsTrackCopyClick()
        }
    }

    override fun createObserver(){
        mViewModel.apply {
            // Lets the view model trigger the same share flow as the header icon.
            shareClick={
                shareStrategy()
            }
            accountTypeLiveData.observe(this@CopyStrategyDetailActivity){
                // applyTpe 2 sends the user to open a same-type account with copy trading
                // preselected. Any other non-null value is handed to the AccountLinkDialogs
                // service, if one is registered.
                if (it != null && it.applyTpe == 2) {
                    val bundle = emptyBundle()
                    bundle.putBoolean("isSelectedCopyTrading", true)
                    RouterLauncher.postOpenWithBundle(
                        "/account/open_same_asic",
                        bundle
                    )
                } else {
                    // A null value ends the observer here, so neither branch runs.
                    it ?:(return@observe)
                    ServiceLocator.getService(AccountLinkDialogs::class.java)?.handleAccountType(
                        this@CopyStrategyDetailActivity,
                        it
                    )
                }
            }
            // Load time is reported for both outcomes; with no timer set, reportDetailLoadTime
            // returns at once.
            strategyDetailTopKmpUi.observeInViewAndCollectOnUiThread(this@CopyStrategyDetailActivity,
                success = { responseData ->
                    responseData?.let { bindStrategyData(it) }
                    reportDetailLoadTime(success = true)
                },
                error = {
                    reportDetailLoadTime(success = false, errorCode = it)
                }
            )
            // The three collectors restart each time the screen reaches STARTED and are cancelled
            // when it stops. Values emitted while stopped are seen only through whatever the flows
            // replay.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch {
                        // Only successful results with data update the fans row; loading and error
                        // states leave it unchanged.
                        strategyFansCountKmpUi.collectLatest { resource ->
                            if (resource is Resource.Success) {
                                val data = resource.data ?: return@collectLatest
                                updateFansCount(data)
                            }
                        }
                        // collectLatest returns only if the flow completes, so this line is
                        // reached only in that case.
                        throw IllegalStateException("SharedFlow never completes, this call should never return.")
                    }
                    launch {
                        // true appends the copiers and watchers tabs, and false may append the
                        // promoter tab; see updatePublicAgentTabs.
                        strategyDetailTabAddedKmpEvent.collectLatest { isAgent ->
                            updatePublicAgentTabs(isAgent)
                        }
                        throw IllegalStateException("SharedFlow never completes, this call should never return.")
                    }
                    launch {
                        agentRefreshNextButtonKmpState.collectLatest {
                            onSubmitStateChanged(it)
                        }
                        throw IllegalStateException("SharedFlow never completes, this call should never return.")
                    }
                }
            }
            // Each emission from the favourite toggle produces the toast and tracking in
            // onFavoriteChanged.
            followStrategyStatusLiveData.observe(this@CopyStrategyDetailActivity) {
                onFavoriteChanged(it)
            }
            // On each entrance event the screen closes when the stored entrance flag reads false.
            bindLifecycle(FlowCache.asReadOnlyFlow(StEntranceEvent::class), this@CopyStrategyDetailActivity, Lifecycle.State.CREATED, null){
                if(SpManager.getShowStEntrance(false) == false){
                    finish()
                }
            }
        }


    }

    /**
     * A watched value of true tints the count with the favourite attribute; false or null uses the
     * disabled one.
     */
    fun updateFansCount(bean: StStrategyFansCountBean) {
        mBinding.tvCollectCount.text = bean.totalCount.formatCount()
        mBinding.tvCollectCount.iconTint(
            ColorResolver.resolveAttribute(
                this,
                if (bean.watched == true) {
                    com.quavalor.vau.common.R.attr.icFavorite
                } else {
                    com.quavalor.vau.common.R.attr.icFavoriteDisabled
                }
            )
        )
    }

    /**
     * Only starts the toggle and tracks the tap; the UI updates when followStrategyStatusLiveData
     * emits.
     */
    fun onFavoriteClick() {
        mViewModel.initStrategyFollow()
        mViewModel.appEventsTrackFavouriteClick()
    }

    /**
     * The whole text goes into a single list item with an empty second field.
     */
    fun showIntroDialog(title:String,list:String){
        infoListDialog.setTitle6(title)
            .setDataList2(listOf(HintLocalData(list, "")))
            .build()
            .showDialog()
    }
    fun showRiskDialog(title:String,list:String){
        contentDialog.setTitleText(title)
            .setContent6(list)
            .create()
            .showDialog()

    }

    /**
     * Every emission shows a toast and sends a Like or Unlike event, so repeated emissions of the
     * same value repeat both.
     */
    fun onFavoriteChanged(isFavorite: Boolean) {
        getString(if (isFavorite) R.string.added_to_favorites else R.string.removed_from_favorites)
            .showToast(com.quavalor.vau.resources.R.drawable.ic_inset_success)
        mViewModel.sensorsTrackKmp(
            mViewModel.mResponseDataKmp,
            true,
            if (isFavorite) "Like" else "Unlike"
        )
    }

    /**
     * The three nullable flags count only when exactly true. Checks run in a fixed order and the
     * first match wins: pending review, already following, offline, read-only account outside the
     * supervised tier, and finally the submit screen. For example, pendingApplyApproval true
     * together with isFollowing true opens the pending-review position, not the open one.
     */
    fun checkAndOpenFollow(
        pendingApplyApproval: Boolean,
        isFollowing: Boolean?,
        isOffline: Boolean?,
        avatar: String?,
        strategyName: String?,
        strategyNo: String?,
        offerId: String?,
        openFollowAction: () -> Unit
    ) {
        // A logged-out tap is logged but not stopped here; what happens next is left to
        // btnActionClick.
        if (!UserSession.isLoggedIn()) {
            traceOrderSubmitClick("NOT_LOGIN_BREAK", strategyName)
        }
        // 点击下一步 和 detailTop校验
        AccountStateProvider.current().btnActionClick(this) { needRefresh ->
            if (needRefresh == true) {
                requestStartTime = SystemClock.elapsedRealtime()
                mViewModel.stStrategyDetailTopApi()
                return@btnActionClick
            }
            when {
                pendingApplyApproval -> {
                    openOrderPosition(EnumStrategyFollowState.PENDING_REVIEW)
                    traceOrderSubmitClick("NAVIGATE_STRATEGY_PENDING", strategyName)
                }

                isFollowing == true -> {
                    openOrderPosition(EnumStrategyFollowState.OPEN)
                    traceOrderSubmitClick("NAVIGATE_STRATEGY_ALREADY_FOLLOW", strategyName)
                }

                isOffline == true -> {
                    getString(R.string.this_strategy_has_signal_provider).showToast()
                    traceOrderSubmitClick("STRATEGY_STRATEGY_OFFLINE", strategyName)
                }
                // Read-only accounts get a dialog unless the stored supervised-tier flag is set,
                // in which case they fall through to the submit screen.
                UserSession.isReadOnlyAccount() && !SpManager.isSupervisedTier() -> {
                    showTradeNowDialog()
                    traceOrderSubmitClick("READONLY_ACCOUNT_BREAK", strategyName)
                }

                else -> {
                    // The submit screen gets the strategy fields from the arguments, and the
                    // offer, promo and source context from the view model.
                    RouterLauncher.postOpenWithBundle(
                        "/copytrade/strategy_submit",
                        Bundle().apply {
                            putString("avatar", avatar)
                            putString("nickname", strategyName)
                            putString("strategyId", mViewModel.strategyId)
                            putString("offerId", offerId)
                            putString("offerCode", mViewModel.offerCode)
                            putString("offerChainCode", mViewModel.offerChainCode)
                            putString("publicAgentRelationId", mViewModel.publicAgentRelationId)
                            putString("visitSource", mViewModel.visitSource)
                            putString("sszPromoCode", mViewModel.sszPromoCode)
                            putString("sszPromoName", mViewModel.sszPromoName)
                            putString("strategyNo", strategyNo)
                        }
                    )
                    // Runs after the navigation request and only on this branch.
                    openFollowAction()
                    traceOrderSubmitClick("NAVIGATE_STRATEGY_SUBMIT", strategyName)
                }
            }
        }
    }


    /**
     * For from-order entries (isFormOrder), pending disables the button with the pending label and
     * followed disables it with the copied label; pending wins if both are true. In every other
     * case setTertiaryMode receives canFollow == false, so a null canFollow counts as not false.
     * Outside from-order mode it also receives whether the user follows or is pending.
     */
    fun refreshNextButtonStatus(pendingApplyApproval: Boolean? = false, followerStatus: Boolean? = false) {
        // Null until the detail response arrives, so the first call from initParamsAssetInfo
        // passes false as the first flag.
        val canFollow = mViewModel.mResponseDataKmp ?.canFollow
        if (mViewModel.isFormOrder) {
            when {
                pendingApplyApproval == true -> {
                    mBinding.tvNext.setButtonText(getString(R.string.pending))
                    mBinding.tvNext.setEnabled(false)
                }
                followerStatus == true -> {
                    mBinding.tvNext.setButtonText(getString(R.string.copied2))
                    mBinding.tvNext.setEnabled(false)
                }
                else -> {
                    mBinding.tvNext.setTertiaryMode(
                        canFollow == false, style = ButtonStyles.defaultStyle())
                }
            }
        } else {
            mBinding.tvNext.setTertiaryMode(
                canFollow == false,
                followerStatus == true || pendingApplyApproval == true,
                style = ButtonStyles.defaultStyle()
            )
        }
    }

    fun bindStrategyData(data: StrategyData) {
        // A null or false sharingDisabled both show the share icon.
        mBinding.mHeaderBar.setTrailingIconVisible(index = 1, visible = data.sharingDisabled != true)
        ImageLoader2.loadImage(this, data.avatar, mBinding.ivAvatar.iv, BrandR.mipmap.ic_launcher)
        mBinding.tvNick.text = data.strategyName
        mBinding.tvProviderDesc.text = "${getString(R.string.provider)}:"
        mBinding.tvProvider.text = data.nickname
        mBinding.tvStrategyIdDesc.text = "${getString(R.string.strategy_id)}:"
        mBinding.tvStrategyId.text = data.strategyNo.orDefaultText()
        // Blank comments hide the intro view entirely rather than showing an empty block.
        if(!data.comments.isNullOrBlank()){
            mBinding.tvIntro.visibility = View.VISIBLE
            mBinding.tvIntro.setContent(data.comments)
        }else{
            mBinding.tvIntro.visibility = View.GONE
        }

        // With no summary, the header keeps the values taken from the intent.
        data.summaryData?.let {
            // A missing return rate is shown as zero here, unlike the intent path, which leaves
            // the view untouched.
            val returnRate = (it.returnRate ?: "0").formatRatio()
            mBinding.tvRoi.text = returnRate.formatPercent("%")
            mBinding.tvRoi.setTextColor(returnRate.textColors())
            // Copiers are formatted against maxCopiers, with orDefaultInt covering a missing
            // limit.
            mBinding.tvCopiers.text = it.copiers.toString().formatIntWithLimit(data.maxCopiers.orDefaultInt())
            mBinding.tvRisk.text = it.riskLevel.toString()
            mBinding.ivRisk.setImageResource(it.riskLevel.riskBandImgSource())
            val profitSharingRatio = it.profitShareRatio.orDefaultText().formatRatio(0)
            mBinding.tvProfitSharing.text = "$profitSharingRatio%"

        }

        // Logged-out users always see an enabled copy button; the login gate comes later, in
        // checkAndOpenFollow and btnActionClick.
        if (UserSession.isLoggedIn()) {
            refreshNextButtonStatus(pendingApplyApproval = data.pendingApplyApproval, followerStatus = data.followerStatus)
        } else {

            mBinding.tvNext.setButtonText(getString(R.string.old_copy))
            mBinding.tvNext.setEnabled(true)
        }
        // Called on every successful detail response, including reloads started from
        // checkAndOpenFollow.
        mViewModel.startPageViewTrackKmp(data)
    }

    /**
     * Needs the detail response; without it nothing opens and nothing is tracked. The ids come
     * from summaryData, while offerId and the sharing flag come from the top level.
     */
    fun openOrderPosition(eventState: EnumStrategyFollowState) {
        mViewModel.mResponseDataKmp?.let { data ->
            RouterLauncher.postOpenWithBundle(
                "/copytrade/strategy_order_position",
                Bundle().apply {
                    putSerializable("type", eventState)
                    putString("strategyId", data.summaryData?.strategyId)
                    putString("portfolioId", data.summaryData?.portfolioId)
                    putString("followRequestId", data.summaryData?.followRequestId)
                    putString("avatar",data.summaryData?.avatar)
                    putString("nickname",data.summaryData?.nickname)
                    putString("offerId", data.offerId)
                    // accessMode "2" is the only value that marks sharing as disabled on the next
                    // screen.
                    putBoolean("sharingDisabled",data.accessMode=="2")
                }
            )
            mViewModel.sensorsTrackKmp(
                data,
                true,
                "Manage"
            )
        }
    }

    /**
     * The page-view report is skipped during a configuration change, since the screen is recreated
     * rather than left. It is requested from both onStop and onDestroy.
     */
    override fun onDestroy() {
        if (!isChangingConfigurations) mViewModel.reportPageViewTrackIfNeeded()
        super.onDestroy()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Removing the saved view hierarchy makes views start from their initial state after
        // recreation, matching the fragment state dropped in onCreate.
        savedInstanceState.remove("android:viewHierarchyState")
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onStop() {
        if (!isChangingConfigurations) mViewModel.reportPageViewTrackIfNeeded()
        super.onStop()
    }

    override fun traceLoadTime(): Boolean = true

    /**
     * The submit button is hidden first and shown again only for -1 (submit) or 1 (settlement
     * details); null or any other value leaves it hidden. The change is posted, so it runs on the
     * view's message queue rather than immediately.
     */
    fun onSubmitStateChanged(state: Int?) {
        mBinding.tvSubmit.post {
            mBinding.tvSubmit.visibility = View.GONE
            if (state == -1) {
                mBinding.tvSubmit.setButtonText(getString(R.string.old_submit))
                mBinding.tvSubmit.visibility = View.VISIBLE
            } else if (state == 1) {
                mBinding.tvSubmit.setButtonText(getString(R.string.settlement_details))
                mBinding.tvSubmit.visibility = View.VISIBLE
            }
        }
        // Favourite events from other screens are applied through updateFollowInfo while this
        // screen is at least CREATED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                StrategyFavoriteBus.favoriteFlow().collect { event ->
                    updateFollowInfo(event)
                }
            }
        }
    }

    /**
     * Events for other strategies are ignored. The event is compared with the first replayed
     * fans-count result, and when both watched and totalCount already match nothing is redrawn.
     * This path does not update the view model's cache, so later events are still compared with
     * the last server result.
     */
    private fun updateFollowInfo(event: StrategyFavoriteData) {
        if (event.strategyId != mViewModel.strategyId) return
        // A non-success or empty replay gives null, and the check below then returns early only
        // for an event whose isFavorite and fansNumber are both null.
        val oldData = mViewModel.strategyFansCountKmpUi.replayCache.firstOrNull()?.let {
            if (it is Resource.Success) {
                it.data
            } else null
        }
        if (oldData?.watched == event.isFavorite
            && oldData?.totalCount == event.fansNumber) {
            return
        }
        mBinding.tvCollectCount.text = event.fansNumber.formatCount()
        mBinding.tvCollectCount.iconTint(
            ColorResolver.resolveAttribute(
                this,
                if (event.isFavorite == true) {
                    com.quavalor.vau.common.R.attr.icFavorite
                } else {
                    com.quavalor.vau.common.R.attr.icFavoriteDisabled
                }
            )
        )
    }

    fun updatePublicAgentTabs(show: Boolean) {
        // Nothing is added for logged-out users.
        if (!UserSession.isLoggedIn()) return
        if (show) {
            // The copiers and watchers tabs are appended after overview and portfolio, in that
            // order.
            mBinding.mViewPager2.addFragment(
                StStrategyDetailsCopiersFragment.newInstance(mViewModel.strategyId),
                getString(R.string.copiers),
            )
            mBinding.mViewPager2.addFragment(
                StStrategyDetailsWatchersFragment.newInstance(mViewModel.strategyId),
                getString(R.string.watchers),
            )
        } else {
           // The promoter tab needs both the agent feature flag and allowPublicAgent true in the
           // response; otherwise any promoter badge is cleared and no tab is added.
           if (!AgentConfig.enabledState().value || mViewModel.mResponseDataKmp?.allowPublicAgent != true) {
               mBinding.mAuTabLayout.clearBadgeLabel()
               return
           }

            publicAgentFragment=CopyStrategyDetailPublicAgentFragment.newInstance(
                    mViewModel.mResponseDataKmp?.strategyId,
                    mViewModel.mResponseDataKmp?.offLine,
                    mViewModel.mResponseDataKmp?.publicAgentLinked,
                    mViewModel.mResponseDataKmp?.signalPublicAgentPercentage
                )

        publicAgentFragment?.let {
            mBinding.mViewPager2.addFragment(
                it,
                getString(R.string.strategy_promoter)
            )
        }
            // The badge uses the same percentage that was passed to the promoter fragment.
            bindPromoterBadge(mViewModel.mResponseDataKmp?.signalPublicAgentPercentage)

        }
    }

    /**
     * Null or blank input clears the badge. A value that already contains % is shown as given, so
     * "12%" stays "12%". Any other value is passed through multiply with "100", converted to a
     * double and scaled with zero decimals before % is appended. The badge attaches to the tab
     * titled with the promoter string.
     */
    fun bindPromoterBadge(value: String?) {
        val title = getString(R.string.strategy_promoter)
        val badge = value
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?.let { rawValue ->
                if ("%" in rawValue) {
                    rawValue
                } else {
                    "${rawValue.multiply("100").toDoubleOrNull().toScaledString(0)}%"
                }
            }
            .orEmpty()

        if (badge.isBlank()) {
            mBinding.mAuTabLayout.clearBadgeLabel()
            return
        }

        mBinding.mAuTabLayout.bindBadgeLabel(
            text = title,
            badge = badge,
        )
    }

    /**
     * Runs at most once per timed refresh: a null start time returns at once, and the start is
     * cleared before logging. For example, a start at 5,000 ms and a reply at 5,420 ms logs a cost
     * of 420 ms as LOGIN_TOP_SUCCESS, or as API_FAILURE with the error code on failure.
     */
    fun reportDetailLoadTime(
        success: Boolean,
        errorCode: String? = null
    ) {
        val startTime = requestStartTime ?: return
        requestStartTime = null
        val cost = SystemClock.elapsedRealtime() - startTime
        val source = mViewModel.strategyName
        if (success) {
            traceOrderSubmitClick(
                "LOGIN_TOP_SUCCESS", source, cost
            )
        } else {
            traceOrderSubmitClick(
                "API_FAILURE", source, cost, "failed_detail_refresh", errorCode
            )
        }
    }

    /**
     * requestId is filled only when failedProcess is given, which on this screen happens only for
     * a failed detail refresh. A null strategyId is sent as an empty string.
     */
    fun traceOrderSubmitClick(
        btnClick: String,
        source: String?,
        timeConsuming: Long? = null,
        failedProcess: String? = null,
        failedReason:String?=null
    ) {
        CopyEventLogger.logSubmitClick(
            pageCode = "copy/strategy/detail",
            strategyId = mViewModel.strategyId ?: "",
            btnClick = btnClick,
            source = source,
            requestId = if (failedProcess != null) "strategy/sp/detail/top" else null,
            timeConsuming = timeConsuming,
            failedProcess = failedProcess,
            failedReason=failedReason
        )
    }

    /**
     * Starts with the overview and portfolio pages only; further tabs are appended later by
     * updatePublicAgentTabs. User swiping is turned off.
     */
    private fun setupViewPager() {
        val listFragments = ArrayList<Fragment>()
        val titleList = ArrayList<String>()

        overviewFragment = StStrategyDetailsOverviewFragment.newInstance(
            mViewModel.strategyId,
            mViewModel.offerId,
            mViewModel.offerCode
        )
        overviewFragment?.let {
            listFragments.add(it)
            titleList.add(getString(R.string.overview))
        }

        listFragments.add(StStrategyDetailsPortfolioKmpFragment.newInstance(mViewModel.strategyId))
        titleList.add(getString(R.string.portfolio))

        mBinding.mViewPager2.apply {
            isUserInputEnabled = false
            initFragments(
                listFragments,
                titleList,
                supportFragmentManager,
                this@CopyStrategyDetailActivity
            ){ position ->
                when (titleList.getOrNull(position)) {
                    getString(R.string.old_overview) -> {
                        mViewModel.sensorsTrackTabClickKmp(
                            data = mViewModel.mResponseDataKmp,
                            clickName = "Overview"
                        )
                        mBinding.clBottom.visibility = View.VISIBLE
                        mBinding.tvSubmit.visibility = View.GONE
                    }
                    getString(R.string.portfolio) -> {
                        mViewModel.sensorsTrackTabClickKmp(
                            data = mViewModel.mResponseDataKmp,
                            clickName = "Portfolio"
                        )
                        mBinding.clBottom.visibility = View.VISIBLE
                        mBinding.tvSubmit.visibility = View.GONE
                        overviewFragment?.hideLoadDialog()
                    }
                    getString(R.string.agent_link) -> {
                        mViewModel.sensorsTrackTabClickKmp(
                            data = mViewModel.mResponseDataKmp,
                            clickName = "Agent Link"
                        )
                        // INVISIBLE keeps the bottom bar's space. The submit button follows the
                        // last state from onSubmitStateChanged and is shown only for -1 or 1; a
                        // null state leaves it as it was.
                        mBinding.clBottom.visibility = View.INVISIBLE
                        mViewModel.agentRefreshNextButtonKmpState.value?.let { refreshState ->
                             mBinding.tvSubmit.isVisible = refreshState == -1 || refreshState == 1
                        }
                        overviewFragment?.hideLoadDialog()
                    }
                    getString(R.string.strategy_promoter) -> {
                        mViewModel.sensorsTrackTabClickKmp(
                            data = mViewModel.mResponseDataKmp,
                            clickName = "Public Agent"
                        )
                        mBinding.clBottom.visibility = View.VISIBLE
                        mBinding.tvSubmit.visibility = View.GONE
                        overviewFragment?.hideLoadDialog()
                    }

                    else -> overviewFragment?.hideLoadDialog()
                }
            }
        }
        mBinding.mAuTabLayout.bindViewPager(
            mBinding.mViewPager2,
            titleList,
            TabStyle.SECONDARY
        )
        // The tab layout takes the platform's scaled touch slop for this context.
        mBinding.mAuTabLayout._touchSlop = ViewConfiguration.get(mBinding.root.context).scaledTouchSlop
        mBinding.mViewPager2.adjustScroll()
    }

    /**
     * Shown from checkAndOpenFollow for read-only accounts; its single button has no action set
     * here.
     */
    fun showTradeNowDialog() {
        BottomActionDialog.Builder(this)
            .setContent3(getString(R.string.your_account_is_trade_now))
            .setSingleButton2(true)
            .setSingleButtonText(getString(R.string.confirm))
            .build().showDialog()
    }

    /**
     * Requires login and a strategy that is not offline. With no detail response yet, data is
     * null, so sharing proceeds with null fields and a strategyId that falls back to an empty
     * string.
     */
    private fun shareStrategy() {
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        val data = mViewModel.mResponseDataKmp
        if (data?.offLine == true) {
            getString(R.string.this_strategy_has_signal_provider).showToast()
            return
        }
        ShareManager.shareStrategy(
            this,
            mViewModel.strategyId ?: "",
            data?.avatar,
            data?.strategyName,
            data?.strategyNo,
            data?.publicAgentLinked==true
        )
        // Tracked only after the share call, so blocked attempts are not counted.
        AnalyticsTracker.trackEvent("ct_strategy_details_share_btn_click")
    }
}
