/*
 * Displays one copied strategy order: a header with the strategy, asset figures and a date line, a
 * tab pager, and a bottom button that manages, browses or is disabled depending on the order's
 * follow state. Parameters parsed from the intent into the view model's baseData drive every
 * branch. The view model's detail response later replaces the header and, on its first arrival
 * only, rebuilds the tabs with pending-open and pending-close flags. Asset updates pushed through
 * the copy-trading event flow are merged into the stored response. Manage actions route to funding
 * and settings screens or call pause, resume and stop requests, whose results trigger refreshes
 * and success dialogs.
 */
package com.quavalor.vau.copytrading.biz.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbedex.config.R.mipmap
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomAgreeRejectDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.base.ui.dialog.BottomDialogHelper
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.share.ShareHelper
import com.quavalor.vau.business.trade.bean.copytrading.CopyOrderDetailParamsData
import com.quavalor.vau.business.trade.bean.copytrading.CopyStrategyChangeFoundsParamsData
import com.quavalor.vau.business.trade.bean.copytrading.CopyStrategyDetailParamsData
import com.quavalor.vau.business.trade.bean.copytrading.CopyStrategySubmitParamsData
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.LayoutBottomTradeTipMarginLevelBinding
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersViewModel
import com.quavalor.vau.copytrading.commonData.CopyEvent
import com.quavalor.vau.copytrading.databinding.ActivityCopyOrderDetailBinding
import com.quavalor.vau.copytrading.net.entities.StrategyOrderData
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.ActivityStack
import unnamed.Analytics
import unnamed.AppRouter
import unnamed.ColorResUtils
import unnamed.CopyOrderChangedEvent
import unnamed.CopyPageType
import unnamed.CopyTradingManager
import unnamed.DateUtils
import unnamed.DialogStatus
import unnamed.DismissibleDialog
import unnamed.EventLogger
import unnamed.FavoriteStrategyBus
import unnamed.FlowEventBus
import unnamed.LogUtils
import unnamed.MoneyStyle
import unnamed.NetworkUtils
import unnamed.StringResources
import unnamed.SwitchTabEvent
import unnamed.TabStyle
import unnamed.ToastUtil
import unnamed.ToastUtils
import unnamed.UserInfoHolder
import unnamed.addDecimal
import unnamed.collectWithLifecycle
import unnamed.formatAmount
import unnamed.formatCount
import unnamed.formatCredit
import unnamed.formatMarginLevel
import unnamed.formatMoney
import unnamed.getParcelableCompat
import unnamed.ifNull
import unnamed.load
import unnamed.marginLevelColor
import unnamed.marginLevelRiskIcon
import unnamed.profitLossColor
import unnamed.setDrawableStart
import unnamed.setViewClickListener
import unnamed.setupFragmentPages
import unnamed.setupWithViewPager2
import unnamed.toSafeDouble
import unnamed.withSign

class CopyOrderDetailActivity : BaseMvvmActivity<ActivityCopyOrderDetailBinding, StStrategyOrdersViewModel>() {
    /**
     * Guards the one-time tab rebuild in the detail observer. Later detail responses only rebind
     * the header and assets, so tabs added by the pending flags come only from the first response.
     */
    private var tabInitialized = false
    /**
     * Read lazily from the current account on first use, so the suffix appended to the asset
     * titles is the currency in effect when the screen first needs it.
     */
    private val currencyType by lazy {
        AccountManager.current().currencyType
    }
    /**
     * Kept so that a second tap on the margin title while the sheet is still showing returns early
     * instead of stacking another sheet.
     */
    private var marginLevelPop: BottomDialog? = null
    /**
     * Read once when the activity is constructed and passed to the margin colour and risk-icon
     * helpers in bindStrategyAssets; showMarginLevelPop reads the config again instead of using
     * this field.
     */
    private val marginLevelConfig = UserInfoHolder.tradeConfig().marginCallLevel()

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // A missing extra leaves baseData null, and every type check below then falls to its else
        // branch.
        mViewModel.baseData =
            intent?.extras?.getParcelableCompat("copy_params_order_detail_data", CopyOrderDetailParamsData::class.java)
        mViewModel.baseData?.let {
            // Stored on the shared CopyTradingManager singleton, so other code reading portfolioId
            // from it sees this order's portfolio until something else overwrites it.
            CopyTradingManager.getInstance().portfolioId = it.portfolioId.ifNull()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Builds the first tab list without pending flags; the detail observer replaces it once
        // the server response arrives.
        mViewModel.initTabTitleList()
        // Passing false makes the tabs unselectable and disables swiping until the detail response
        // rebuilds the pager with the default of true.
        initTabLayout(false)
        initTitleBar()
        initParamsAssetInfo()
        initNextButton()
    }

    /**
     * Rebuilds the pager and tab strip from the view model's current tabTitleList. The flag is
     * also published on the view model's isClickable LiveData, so observers of it see the same
     * state as the tab strip.
     */
    fun initTabLayout(isClickable: Boolean = true) {
        mViewModel.isClickable().value = isClickable
        mBinding.mViewPager.setupFragmentPages(mViewModel.tabTitleList.size, {
            createTabFragment(it)
        }, mViewModel.tabTitleList, supportFragmentManager, this)
        mBinding.auTabLayout.setupWithViewPager2(mBinding.mViewPager, mViewModel.tabTitleList, TabStyle.SECONDARY)
        mBinding.auTabLayout.setItemEnableSelector(isClickable)
        mBinding.mViewPager.isUserInputEnabled = isClickable
    }


    /**
     * Matches the tab by its localised title, so the titles in tabTitleList must come from the
     * same StringResources lookups. Any title that matches none of the listed ones yields
     * CopyOrderSettingsFragment.
     */
    private fun createTabFragment(position: Int): Fragment {
        val tab = mViewModel.tabTitleList[position]
        return when (tab) {
            // Only the positions tab receives the portfolio id here; the other fragments are
            // created without arguments.
            StringResources.get(string.positions) -> CopyOrderPositionsFragment.newInstance(mViewModel.baseData?.portfolioId)
            StringResources.get(string.pending_open) -> {
                CopyOrderPendingOpenFragment()
            }
            StringResources.get(string.pending_close) -> {
                CopyOrderPendingCloseFragment()
            }
            StringResources.get(string.history) -> {
                CopyOrderHistoryFragment()
            }

            StringResources.get(string.profit_sharing) -> {
                CopyOrderProfitSharingFragment()
            }

            else -> {
                CopyOrderSettingsFragment()
            }
        }
    }

    fun initTitleBar() {
        val type = mViewModel.baseData?.type
        // Sharing is offered for open and history orders unless the order disables it
        val showShare = (EnumStrategyFollowState.OPEN == type || EnumStrategyFollowState.HISTORY == type) &&
            mViewModel.baseData?.sharingDisabled != true
        val mAuTitleBar = mBinding.mAuTitleBar
        // Trailing icon 1 is the one that onTrailingMenuClick routes to sharing, so sharing is
        // reachable only when this flag is true.
        mAuTitleBar.setTrailingIconVisible(1, showShare)
        mAuTitleBar.setLeadingIconClickListener {
            finish()
        }
        // The listener receives the icon index: 0 opens the help center and 1 shares, as handled
        // in onTrailingMenuClick.
        mAuTitleBar.setOnTrailingElementClickListener {
            onTrailingMenuClick(it)
        }
    }

    fun initNextButton() {
        val type = mViewModel.baseData?.type
        // Orders under review or rejected cannot be acted on, so the button is disabled and its
        // text only reports the state.
        mBinding.tvNext.isEnabled =
            EnumStrategyFollowState.REJECTED != type && EnumStrategyFollowState.PENDING_REVIEW != type
        mBinding.tvNext.setButtonText(
            when (type) {
                EnumStrategyFollowState.OPEN -> getString(string.manage)
                EnumStrategyFollowState.HISTORY -> getString(string.view_more)
                EnumStrategyFollowState.PENDING_REVIEW -> getString(string.pending_review)
                EnumStrategyFollowState.REJECTED -> getString(string.rejected)
                else -> ""
            }
        )
        // The handler captures type once at setup, so it follows baseData as it was when
        // initNextButton ran.
        mBinding.tvNext.setOnClickListener {
            when (type) {
                EnumStrategyFollowState.OPEN -> {
                    // A following status of "5" blocks the manage sheet and shows a centered toast
                    // instead. getFollowingStatus prefers the latest server value over the launch
                    // parameter.
                    if ("5" == getFollowingStatus()) {
                        ToastUtils.showToast(
                            message = getString(string.the_copied_position_is_being_closed_please_check_later),
                            gravity = Gravity.CENTER
                        )
                    } else {
                        // Rewrites entry 2 of the manage list before the sheet is shown, so its
                        // text and icon match the current following status.
                        updatePauseResumeMenuItem()
                        showManageDialog()
                    }
                }

                EnumStrategyFollowState.HISTORY -> {
                    // History orders open the strategy detail screen with formOrder set, the same
                    // bundle that the header click builds.
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "copy_params_strategy_detail_data",
                        CopyStrategyDetailParamsData().apply {
                            strategyName = mViewModel.baseData?.strategyName
                            strategyAvatar = mViewModel.baseData?.strategyAvatar
                            strategyId = mViewModel.baseData?.strategyId
                            offerId = mViewModel.baseData?.offerId
                            formOrder = true
                        }
                    )
                    AppRouter.navigateWithBundle("/copytrading/copyStrategyDetail", bundle)
                }

                else -> {
                    // Any other type, including a missing baseData, also opens the manage sheet.
                    updatePauseResumeMenuItem()
                    showManageDialog()
                }
            }
            // The click is tracked for every type, including the toast path for status "5".
            val data = JSONObject()
            data.put("strategy_id", mViewModel.baseData?.strategyId)
            Analytics.track("CopyTradeDetail_Manage_Click", data)
        }
    }

    /**
     * Called from initView with launch parameters only, so the header and titles show before any
     * network response.
     */
    private fun initParamsAssetInfo() {
        mViewModel.baseData?.let {
            // The margin level title and the trailing asset container appear only for open orders.
            mBinding.tvMarginTitle.visibility =
                if (EnumStrategyFollowState.OPEN == it.type) View.VISIBLE else View.GONE
            mBinding.endContainer.visibility =
                if (EnumStrategyFollowState.OPEN == it.type) View.VISIBLE else View.GONE
            // Hiding the arrow also disables the header click, which checks this visibility before
            // navigating.
            mBinding.ivArrowEnd.visibility =
                if (EnumStrategyFollowState.REJECTED == it.type) View.GONE else View.VISIBLE
            // Appends "(currency)" to whatever text the title already holds; with a currency of
            // USD, a title X becomes X(USD).
            mBinding.tvEquityTitle.text = mBinding.tvEquityTitle.text.toString() + "(" + getCurrencyType2() + ")"
            mBinding.tvPnLTitle.text = mBinding.tvPnLTitle.text.toString() + "(" + getCurrencyType2() + ")"
            mBinding.tvCreditTitle.text = mBinding.tvCreditTitle.text.toString() + "(" + getCurrencyType2() + ")"
            mBinding.tvBalanceTitle.text = mBinding.tvBalanceTitle.text.toString() + "(" + getCurrencyType2() + ")"
            // Loads the launch avatar into the header with the launcher icon as fallback;
            // initResponseAssetInfo reloads it from the server response.
            this@CopyOrderDetailActivity.load(
                it.strategyAvatar,
                mBinding.ivHead.iv,
                mipmap.ic_launcher
            )
            mBinding.tvName.text = it.strategyName.ifNull()
        }
    }

    /**
     * Called on each detail response. It picks the date source by order type, rewrites the date
     * line, and replaces the name and avatar.
     */
    fun initResponseAssetInfo(response: StrategyOrderData) {
        // Open and history orders use the copy date, pending and rejected ones the application
        // date, and any other type an empty string.
        val date = when (mViewModel.baseData?.type) {
            EnumStrategyFollowState.OPEN -> {
                response.copyDate
            }

            EnumStrategyFollowState.HISTORY -> {
                response.copyDate
            }

            EnumStrategyFollowState.PENDING_REVIEW, EnumStrategyFollowState.REJECTED -> {
                response.applyDate
            }

            else -> {
                ""
            }
        }
        // An empty, null or non-numeric date becomes 0L, so the line shows whatever DateUtils
        // formats for zero rather than failing.
        val startDate = DateUtils.formatDate(date?.toLongOrNull() ?: 0L, "dd/MM/yyyy")

        when (mViewModel.baseData?.type) {
            EnumStrategyFollowState.OPEN -> {
                // For an open order with following status "2", the line shows the paused date from
                // the stored response. If that date is empty, the date text is left as it was.
                if ("2" == getFollowingStatus()) {
                    // The observer stores the response in mResponseStrategyDetailData before
                    // calling here, so this reads the same response that was passed in.
                    if (mViewModel.mResponseStrategyDetailData?.pausedDate.orEmpty()
                            .isNotEmpty()
                    ) {
                        val pausedDate = DateUtils.formatDate(
                            mViewModel.mResponseStrategyDetailData?.pausedDate?.toLongOrNull() ?: 0L,
                            "dd/MM/yyyy"
                        )
                        mBinding.tvDate.text =
                            getString(string.paused_copying_on_x, pausedDate)
                    }
                } else {
                    mBinding.tvDate.text =
                        getString(string.copying_since_x, startDate)
                }
            }

            EnumStrategyFollowState.HISTORY -> {
                // History text joins the copied label and the start date directly, with no
                // separator or placeholder.
                mBinding.tvDate.text =
                    getString(string.copied) + startDate

            }

            else -> {
                // Pending review, rejected, and any other or missing type use the applied-on
                // wording.
                mBinding.tvDate.text =
                    getString(string.applied_on_x, startDate)

            }
        }

        // History orders then get the stop date appended. A start S and a stop T give the copied
        // label, then S, then " - T".
        if (EnumStrategyFollowState.HISTORY == mViewModel.baseData?.type) {
            val date = DateUtils.formatDate(response.stopDate?.toLongOrNull() ?: 0L, "dd/MM/yyyy")
            mBinding.tvDate.text = (mBinding.tvDate.text.toString() + " - " + date)
        }

        // Server values replace the launch values shown by initParamsAssetInfo.
        this@CopyOrderDetailActivity.load(response.avatar, mBinding.ivHead.iv, mipmap.ic_launcher)
        mBinding.tvName.text = response.strategyName.ifNull()
    }

    private fun getCurrencyType2(): String {
        return currencyType
    }


    /**
     * Requests the favourite count and the order detail. getBizConfig is evaluated before the
     * request is made, and it also adjusts the PnL title for the order type.
     */
    override fun initData() {
        super.initData()
        mViewModel.stStrategyFansCountApi()
        mViewModel.getOrderSpStrategyDetailListApi(getBizConfig())
    }

    override fun initListener() {
        super.initListener()
        // Opens an explanation sheet whose text depends on whether the order is history or another
        // type.
        mBinding.tvPnLTitle.setViewClickListener {
            showPnlPop()
        }
        mBinding.tvMarginTitle.setViewClickListener {
            showMarginLevelPop()
            val data = JSONObject()
            data.put("strategy_id", mViewModel.baseData?.strategyId)
            Analytics.track("CopyTradeDetail_MarginLevel_Click", data)
        }
        // Navigates only when the arrow is visible, which initParamsAssetInfo hides for rejected
        // orders.
        mBinding.ctlHead.setOnClickListener {
            if (mBinding.ivArrowEnd.visibility != View.VISIBLE) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putParcelable(
                "copy_params_strategy_detail_data",
                CopyStrategyDetailParamsData().apply {
                    strategyName = mViewModel.baseData?.strategyName
                    strategyAvatar = mViewModel.baseData?.strategyAvatar
                    strategyId = mViewModel.baseData?.strategyId
                    offerId = mViewModel.baseData?.offerId
                    formOrder = true
                }
            )
            AppRouter.navigateWithBundle("/copytrading/copyStrategyDetail", bundle)
        }
        mBinding.flCollect.setViewClickListener {
            // Checks connectivity before asking the view model to toggle the favourite. The result
            // arrives through followStrategyStatusLiveData.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showMessage(
                    getString(string.network_disconnected_please_again_later)
                )
                return@setViewClickListener
            }
            // The analytics event is logged after the request starts, and only when a connection
            // is present.
            mViewModel.initStrategyFollow()
            val bundle = Bundle()
            bundle.putString("Strategy_ID", mViewModel.baseData?.strategyId.orEmpty())
            EventLogger.logEventWithParams("ct_order_favourite_btn_click", bundle)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // A value of true shows the added-to-favourites toast; false shows the removed one.
        mViewModel.followStrategyStatusLiveData.observe(this) {
            ToastUtils.showToast(
                message = getString(if (it) string.added_to_favorites2 else string.removed_from_favorites2),
                iconId = drawable.ic_inset_success,
                gravity = Gravity.CENTER
            )
        }

        mViewModel.copySpStrategyDetailLiveData.observe(this) {
            it?.let {
                // Stores the response and copies its name and avatar into baseData, so bundles
                // built later from baseData carry the server values.
                mViewModel.mResponseStrategyDetailData = it
                mViewModel.baseData?.strategyName = it.strategyName
                mViewModel.baseData?.strategyAvatar = it.avatar
                initResponseAssetInfo(it)
                // Tabs are rebuilt only once, with the pending flags of the first response. The
                // copy settings request is also sent only at that point.
                if (!tabInitialized) {
                    val hasPendingOpen = it.hasPendingOpen
                    val hasPendingClose = it.hasPendingClose
                    mViewModel.initTabTitleList(hasPendingOpen, hasPendingClose)
                    // The default argument of true makes the tabs selectable and swipeable.
                    initTabLayout()
                    tabInitialized = true
                    mViewModel.stStrategyCopySettings()
                }
                bindStrategyAssets(it)
            }
        }

        // Asset values pushed through the copy-trading event flow update the header
        lifecycleScope.launch {
            // Collects for the lifetime of lifecycleScope rather than only while started, so
            // pushed assets are bound even while the screen is in the background.
            CopyTradingManager.getInstance().eventFlow.collect {
                if (it is CopyEvent) {
                    when (it.tag) {
                        "COPY_STRATEGY_ASSET" -> {
                            // Other tags, other event types and other data types are ignored.
                            if (it.data is StrategyOrderData) {
                                val now = it.data as StrategyOrderData
                                // Copies only the asset fields into the stored response, so its
                                // dates, status and names still come from the last detail call.
                                // With no stored response yet, the pushed object becomes the
                                // stored one.
                                mViewModel.mResponseStrategyDetailData?.let { pre ->
                                    pre.pnl = now.pnl
                                    pre.balance = now.balance
                                    pre.equity = now.equity
                                    pre.credit = now.credit
                                    pre.marginLevel = now.marginLevel
                                    pre.orderDetails = now.orderDetails
                                    pre.rateLimit = now.rateLimit
                                } ?: run {
                                    mViewModel.mResponseStrategyDetailData = now
                                }
                                // Binds from the pushed object, which carries the same asset
                                // values as the merged response after the copy above.
                                bindStrategyAssets(now)
                            }
                        }
                    }
                }
            }
        }
        // Shows the fan count and the favourite icon. A watched value of true picks the active
        // icon attribute; false or null picks the disabled one.
        mViewModel.stStrategyFansCountLiveData.observe(this) {
            mBinding.tvCollectCount.text =
                it.totalCount.formatCount()
            mBinding.tvCollectCount.setDrawableStart(
                ColorResUtils.resolveAttrResource(
                    this@CopyOrderDetailActivity, if (it.watched == true) attr.icFavorite else attr.icFavoriteDisabled
                )
            )
        }

        // After the changes are completed, the main page data is refreshed:
        mViewModel.responsePauseOrResumeStrategyLiveData.observe(this) {
            // Reloads copy settings and the detail so that the header and getFollowingStatus pick
            // up the new state once the responses arrive.
            mViewModel.stStrategyCopySettings()
            mViewModel.getOrderSpStrategyDetailListApi(getBizConfig())
            // The title is chosen from getFollowingStatus at this moment: "1" shows
            // resume-successful, and any other value shows pause-successful.
            BottomActionWithIconDialog.Builder(this)
                .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                .setTitle(
                    getString(
                        if ("1" == getFollowingStatus()) string.resume_copying_successful else string.pause_copying_successful
                    )
                )
                .setSingleButton(true)
                .setSingleButtonText(getString(string.ok))
                .build().showDialog()
        }

        // Stop copying:
        mViewModel.stAccountRemoveFollowerLiveData.observe(this) {
            // Refreshes the profit sharing data and flags settingChange before the success dialog
            // is shown.
            refreshAfterStopCopy()
            BottomActionWithIconDialog.Builder(this)
                .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                .setTitle(getString(string.stop_copy_successful))
                .setContent(getString(string.the_following_position_closed_please_check_later))
                .setSingleButton(true)
                .setAutoDismiss(true)
                .setSingleButtonText(getString(string.ok))
                .setOnDismissListener {
                    // On dismissal, posts a switch to the ongoing tab and asks ActivityStack to
                    // finish activities until MainActivity.
                    FlowEventBus.post(SwitchTabEvent(StringResources.get(string.ongoing)))
                    ActivityStack.getInstance().finishUntil("MainActivity")
                }
                .build()
                .showDialog()
        }
        // Any CopyOrderChangedEvent from elsewhere in the app triggers the same refresh as a
        // successful stop, while the lifecycle is at least CREATED.
        FlowEventBus.eventFlow(CopyOrderChangedEvent::class)
            .collectWithLifecycle(this@CopyOrderDetailActivity, Lifecycle.State.CREATED, null) {
                LogUtils.debug("CopyOrderChanged")
                refreshAfterStopCopy()
            }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Favourite changes broadcast on FavoriteStrategyBus update the count and icon,
                // but only for this strategy.
                FavoriteStrategyBus.flow().collect {
                    val strategy: CopyOrderDetailParamsData? = mViewModel.baseData
                    // Events flagged isOrderSend are skipped, as are events for other strategy
                    // ids. A null baseData makes every non-null id a mismatch.
                    if (true == it.isOrderSend) {
                        return@collect
                    }
                    if (it.strategyId != strategy?.strategyId) {
                        return@collect
                    }
                    mBinding.tvCollectCount.text =
                        it.fansNumber.formatCount()

                    mBinding.tvCollectCount.setDrawableStart(
                        ColorResUtils.resolveAttrResource(
                            this@CopyOrderDetailActivity, if (it.isFavorite == true) attr.icFavorite
                            else attr.icFavoriteDisabled
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds the asset figures from any StrategyOrderData, whether it comes from the detail
     * response or a pushed event. The risk icon becomes visible on the first bind.
     */
    fun bindStrategyAssets(it: StrategyOrderData) {
        mBinding.tvEquity.text = it.equity.formatMoney(MoneyStyle.MONEY_STYLE_NONE)
        // PnL is formatted, then signed, and then coloured by profitLossColor.
        mBinding.tvPnL.text = it.pnl.formatAmount().withSign()
        mBinding.tvPnL.setTextColor(it.pnl.profitLossColor())
        mBinding.tvBalance.text = it.balance.formatMoney(MoneyStyle.MONEY_STYLE_NONE)
        mBinding.tvCredit.text = it.credit.formatCredit()
        mBinding.tvMarginLevel.text =
            it.marginLevel.formatMarginLevel()
        mBinding.tvMarginLevel.setTextColor(
            it.marginLevel.marginLevelColor(marginLevelConfig)
        )
        mBinding.ivRisk.setImageResource(it.marginLevel.marginLevelRiskIcon(marginLevelConfig))
        mBinding.ivRisk.visibility = View.VISIBLE
    }


    override fun onPause() {
        super.onPause()
        // Resets the shared page type to OTHER whenever this screen pauses.
        CopyTradingManager.getInstance().copyPageType = CopyPageType.OTHER
    }

    /**
     * Returns the config string sent with the detail request. As a side effect, it sets the PnL
     * title's dash style, and for history orders it also replaces the PnL title text with the net
     * PnL label and currency.
     */
    fun getBizConfig(): String {
        return when (mViewModel.baseData?.type) {
            EnumStrategyFollowState.OPEN -> {
                mBinding.tvPnLTitle.setDashEnabled(true)
                "Order"
            }

            EnumStrategyFollowState.HISTORY -> {
                mBinding.tvPnLTitle.setDashEnabled(true)
                mBinding.tvPnLTitle.text = getString(string.net_pnl) + "(" + getCurrencyType2() + ")"
                "History"
            }

            EnumStrategyFollowState.PENDING_REVIEW -> {
                mBinding.tvPnLTitle.setDashEnabled(false)
                "Pending"
            }

            EnumStrategyFollowState.REJECTED -> {
                mBinding.tvPnLTitle.setDashEnabled(false)
                "Rejected"
            }

            else -> {
                // Any other or missing type is requested and styled like an open order.
                mBinding.tvPnLTitle.setDashEnabled(true)
                "Order"
            }
        }
    }

    /**
     * Prefers the following status from the latest server response. Otherwise it falls back to the
     * launch parameter's value converted to a string, so a null launch value becomes the text
     * "null", which matches none of the codes checked here.
     */
    fun getFollowingStatus(): String? {
        return if (mViewModel.mResponseStrategyDetailData?.followingStatus == null) {
            mViewModel.baseData?.followingStatus.toString()
        } else {
            mViewModel.mResponseStrategyDetailData?.followingStatus
        }
    }

    @SuppressLint("SetTextI18n")
    fun showMarginLevelPop() {
        // Both levels come from the trade config as strings, and "--" switches each bound to a
        // fallback.
        val marginCallLevel = UserInfoHolder.tradeConfig().marginCallLevel()
        val stopOutLevel = UserInfoHolder.tradeConfig().stopOutLevel()
        // Returns early while a previous sheet is still showing; otherwise a fresh sheet is built
        // on each call.
        if (null != marginLevelPop && true == marginLevelPop?.isShow) {
            return
        }
        marginLevelPop = BottomDialog.Builder(this).setTitle(StringResources.get(string.margin_level))
            .setViewBinding(LayoutBottomTradeTipMarginLevelBinding::inflate).build()
        marginLevelPop?.contentViewBinding?.let {
            (it as? LayoutBottomTradeTipMarginLevelBinding)?.apply {
                tvLowRiskSubtitle.text = "(${getString(string.margin_level)} > ${if ("--" == marginCallLevel) "100" else marginCallLevel.addDecimal("100")}\u200E%)"
                tvLowRiskContent.text = getString(string.the_account_has_of_liquidation)

                // The medium band runs from the margin call level up to the same bound used on the
                // low-risk line.
                tvMediumRiskSubtitle.text = "(${if ("--" == marginCallLevel) "--" else "$marginCallLevel\u200E%"} < ${getString(string.margin_level)} \u2264 ${if ("--" == marginCallLevel) "100" else marginCallLevel.addDecimal("100")}\u200E%)"

                tvMediumRiskContent.text = getString(string.the_accounts_you_account_risk)

                // The high band runs from the stop-out level up to the margin call level.
                tvHighRiskSubtitle.text = "(${if ("--" == stopOutLevel) "--" else "$stopOutLevel\u200E%"} < ${getString(string.margin_level)} \u2264 ${if ("--" == marginCallLevel) "--" else "$marginCallLevel\u200E%"})"
                tvHighRiskContent.text = getString(string.the_accounts_available_to_you_some_positions)

                // The stop-out line uses the same stop-out value in its subtitle and in the
                // content string's placeholder.
                tvStopOutSubtitle.text = "(${getString(string.margin_level)} \u2264 ${if ("--" == stopOutLevel) "--" else "$stopOutLevel\u200E%"})"
                tvStopOutContent.text = getString(
                    string.your_positions_will_x_starting_opened_positions,
                    if ("--" == stopOutLevel) "--" else "$stopOutLevel\u200E%"
                )

                // More opens a further info sheet through BottomDialogHelper.
                llMore.setOnClickListener {
                    BottomDialogHelper.showMoreInfo(this@CopyOrderDetailActivity)
                }
            }
        }
        marginLevelPop?.show()
    }

    @SuppressLint("SetTextI18n")
    fun showPnlPop() {
        // History orders explain net PnL; all other types explain plain PnL.
        val isHistory = EnumStrategyFollowState.HISTORY == mViewModel.baseData?.type
        val title: String = StringResources.get(
            if (isHistory) string.net_pnl
            else string.pnl
        )
        val content: String = StringResources.get(
            if (isHistory) string.sum_of_realized_the_strategy
            else string.the_sum_of_copying_sharing_deduction
        )
        BottomContentDialog.Builder(this).setTitle(title).setContent(content).build().showDialog()
    }

    /**
     * Click the upper right corner
     */
    private fun onTrailingMenuClick(index: Int) {
        // Indices other than 0 and 1 are ignored.
        when (index) {
            0 -> {
                AppRouter.navigate("/account/helpCenter")
            }
            1 -> {
                onShareClick()
            }
        }
    }

    /**
     * Shown from manage item 3 when the account's fastStopCopyState is "2". It offers the one-tap
     * option before stopping, and both buttons lead to a stop.
     */
    fun showOneClickDialog() {
        BottomAgreeRejectDialog.Builder(this).setTitle(getString(string.enable_one_click_trading))
            .setContent(getString(string.stop_copying_a_one_tap))
            .setDisclaimerTitle(getString(string.disclaimer))
            .setDisclaimerContent(getString(string.upon_activation_this_you_you_losses_incurred))
            .setRejectText(getString(string.not_now))
            .setAgreeText(getString(string.yes_confirm))
            .setShowCheckBox(true)
            .setCheckBoxText(getString(string.i_agree_to_above_statement))
            .setDismissOnReject(true)
            .setOnRejectClick {
                // When the reject callback's flag is true, "0" is stored through UserInfoHolder.
                // In every case, the stop confirmation sheet follows.
                if (it) {
                    UserInfoHolder.setFastStopCopyState("0")
                }
                showStopCopyDialog()
                val data = JSONObject()
                data.put("button_name", "Not Now")
                Analytics.track("CopyTradePageEnableOCMenuBtn_Click", data)
            }
            .setOnAgreeClick { dialog: DismissibleDialog, isChecked: Boolean ->
                if (!isChecked) {
                    ToastUtil.show(getString(string.please_accept_the_terms_conditions))
                } else {
                    // Calls userSetItemsetApi(1, "us0018") and then the stop request back to back,
                    // so the setting and the stop are sent together.
                    mViewModel.userSetItemsetApi(1, "us0018")
                    mViewModel.stAccountRemoveFollower()
                    val data = JSONObject()
                    data.put("button_name", "Yes")
                    Analytics.track("CopyTradePageEnableOCMenuBtn_Click", data)
                    dialog.dismissDialog()
                }
            }
            .build().showDialog()
    }

    /**
     * Confirm triggers the stop request; its success arrives through
     * stAccountRemoveFollowerLiveData.
     */
    fun showStopCopyDialog() {
        BottomActionDialog.Builder(this).setTitle(getString(string.confirm_stop_copy))
            .setContent(getString(string.this_action_will_any_be_deducted))
            .setStartButtonText(getString(string.cancel))
            .setEndButtonText(getString(string.confirm))
            .setOnEndButtonClick {
                mViewModel.stAccountRemoveFollower()
            }.build().showDialog()
    }

    /**
     * Manage: Add funds/Remove funds/Pause copying/Stop copying
     */
    fun showManageDialog() {
        // Items come from the view model's title and icon lists, whose entry 2 is rewritten by
        // updatePauseResumeMenuItem before each showing.
        BottomSelectListDialog.Builder(this@CopyOrderDetailActivity)
            .setTitle(getString(string.manage_order))
            .setItems(
                mViewModel.popManagerTitleList,
                mViewModel.popManagerIconList
            )
            .setItemStyle(1)
            .setShowSelectedState(false)
            .setOnItemSelected {
                onManageItemSelected(it)
            }.build().showDialog()
        Analytics.trackView("ManageOrder_view")
    }

    /**
     * Updates the pause copy and resume copy menu items
     * index=2
     */
    fun updatePauseResumeMenuItem() {
        // The two lists are size-checked separately, so a title list longer than the icon list
        // still gets its title updated.
        if (mViewModel.popManagerTitleList.size > 2) {
            mViewModel.popManagerTitleList[2] = getString(
                if ("1" == getFollowingStatus()) string.pause_copying else string.resume_copying
            )
            if (mViewModel.popManagerIconList.size > 2) {
                mViewModel.popManagerIconList[2] =
                    if ("1" == getFollowingStatus()) drawable.ic_pause_view_line else drawable.ic_resume_view_line
            }
        }
    }

    /**
     * 0:Add funds
     * 1:Remove funds
     * 2:Pause copying
     * 3:Stop copying or One-tap copy-trading
     * 4:Edit
     */
    private fun onManageItemSelected(it: Int) {
        when (it) {
            0 -> {
                // Add funds passes only the identity fields from baseData.
                val bundle = Bundle()
                bundle.putParcelable(
                    "copy_params_strategy_add_funds_data",
                    CopyStrategyChangeFoundsParamsData().apply {
                        strategyAvatar = mViewModel.baseData?.strategyAvatar
                        strategyName = mViewModel.baseData?.strategyName
                        portfolioId = mViewModel.baseData?.portfolioId
                    }
                )
                AppRouter.navigateWithBundle("/copytrading/copyStrategyAddFunds", bundle)
            }

            1 -> {
                // Remove funds also passes credit, equity and balance formatted from the stored
                // response; if no response has arrived, these come from formatAmount on null.
                val bundle = Bundle()
                bundle.putParcelable(
                    "copy_params_strategy_remove_funds_data",
                    CopyStrategyChangeFoundsParamsData().apply {
                        strategyAvatar = mViewModel.baseData?.strategyAvatar
                        strategyName = mViewModel.baseData?.strategyName
                        portfolioId = mViewModel.baseData?.portfolioId
                        investmentCredit =
                            mViewModel.mResponseStrategyDetailData?.credit.formatAmount()
                        equity =
                            mViewModel.mResponseStrategyDetailData?.equity.formatAmount()
                        balance =
                            mViewModel.mResponseStrategyDetailData?.balance.formatAmount()
                    }
                )
                AppRouter.navigateWithBundle("/copytrading/copyStrategyRemoveFunds", bundle)

            }

            2 -> {
                showPauseResumeDialog()
            }

            3 -> {
                // "2" offers the one-tap setup first, "0" only asks for confirmation
                when (AccountManager.current().fastStopCopyState) {
                    "2" -> {
                        showOneClickDialog()
                        // Returning here skips trackManageAction, so choosing stop with state "2"
                        // or "0" records no manage click.
                        return
                    }

                    "0" -> {
                        showStopCopyDialog()
                        return
                    }

                    else -> {
                        // Any other fastStopCopyState value stops at once without a confirmation
                        // sheet, and only this path falls through to tracking.
                        mViewModel.stAccountRemoveFollower()
                    }
                }
            }

            4 -> {
                val bundle = Bundle()
                bundle.putParcelable(
                    "copy_params_strategy_update_settings_data",
                    CopyStrategySubmitParamsData().apply {
                        strategyAvatar = mViewModel.baseData?.strategyAvatar
                        strategyName = mViewModel.baseData?.strategyName
                        strategyId = mViewModel.baseData?.strategyId
                        portfolioId = mViewModel.baseData?.portfolioId
                    }
                )
                AppRouter.navigateWithBundle(
                    "/copytrading/copyStrategyUpdateSettings",
                    bundle
                )
            }

            else -> {}
        }
        // Runs for items 0, 1, 2 and 4 and for the direct-stop path of 3; an index outside 0 to 4
        // is tracked as None.
        trackManageAction(it)
    }

    fun trackManageAction(index: Int) {
        val data = JSONObject()
        data.put(
            "action_name", when (index) {
                0 -> "Add_funds"
                1 -> "Remove_funds"
                2 -> {
                    // The pause or resume label follows the status at tap time, before any request
                    // completes.
                    if ("1" == getFollowingStatus()) "Pause_Copying" else "Resume_Copy"
                }

                3 -> "Stop_Copy"

                4 -> "Edit"

                else -> "None"
            }
        )
        data.put("target_name", mViewModel.baseData?.strategyName.ifNull())
        data.put("strategy_id", mViewModel.baseData?.strategyId.ifNull())
        Analytics.track("CopyTradingCopier_Manage_Click", data)
    }

    /**
     * Pause or resume copying
     */
    fun showPauseResumeDialog() {
        // Status "1" confirms a pause; any other value confirms a resume. The choice is captured
        // before the dialog, so the request matches the text shown.
        val isPause = "1" == getFollowingStatus()
        val title =
            if (isPause) getString(string.confirm_pause_copy) else getString(string.confirm_resume_copy)
        val content =
            if (isPause) getString(string.after_pausing_new_any_time) else getString(string.after_resuming_new_copied_automatically)
        BottomActionDialog.Builder(this).setTitle(title).setContent(content)
            .setStartButtonText(getString(string.cancel)).setEndButtonText(getString(string.confirm)).setOnEndButtonClick {
                if (isPause) {
                    mViewModel.stAccountPauseFollowing()
                } else {
                    mViewModel.stAccountResumeFollowing()
                }
            }.setAutoDismiss(true).build().showDialog()
    }

    /**
     * Requests the follower portfolio profit sharing data and sets settingChange to true. It runs
     * after a successful stop and on each CopyOrderChangedEvent.
     */
    fun refreshAfterStopCopy() {
        mViewModel.stProfitSharingProfileFollowerPortfolio()
        mViewModel.settingChange.value = true
    }

    fun onShareClick() {
        // Open orders share from the stored detail response plus the current copy account number.
        // If no response has arrived, nothing is shared, but the click is still logged.
        if (EnumStrategyFollowState.OPEN == mViewModel.baseData?.type) {
            mViewModel.mResponseStrategyDetailData?.let {
                ShareHelper.shareOrder(
                    this,
                    it.avatar,
                    it.strategyName,
                    AccountManager.current().copyAccount.accountNo(),
                    it.strategyNo,
                    it.strategyId,
                    it.pnl.toSafeDouble(),
                    it.balance
                )
            }
            EventLogger.logEvent("ct_order_share_btn_click")
            return
        }
        // History orders share mostly from the copy settings LiveData, which is requested after
        // the first detail response, so its fields may be null before that returns. Other types
        // share nothing.
        if (EnumStrategyFollowState.HISTORY == mViewModel.baseData?.type) {
            ShareHelper.shareHistoryOrder(
                this,
                mViewModel.stStrategyCopySettingsLiveData.value?.avatar,
                mViewModel.stStrategyCopySettingsLiveData.value?.nickname,
                mViewModel.stStrategyCopySettingsLiveData.value?.strategyNo,
                mViewModel.stStrategyCopySettingsLiveData.value?.strategyId,
                mViewModel.mResponseStrategyDetailData?.pnl,
                mViewModel.baseData?.roi,
                mViewModel.stStrategyCopySettingsLiveData.value?.copyTime,
                mViewModel.stStrategyCopySettingsLiveData.value?.stopTime
            )
        }
    }


}
