/*
 * Shows the user's ongoing copy-trading follows in a RecyclerView, filled from COPY_STRATEGY_LIST
 * events on CopyEventBus rather than from a direct load. initView builds the skeleton, spacing
 * decoration, layout manager and empty view. onInitDataFinished subscribes to the bus and to two
 * view models: one scoped to the parent fragment and one to the grandparent fragment. onViewReady
 * routes card and button taps to analytics, navigation routes and confirmation dialogs. Stop and
 * resume requests go to stViewModel, and its result flows open cached success dialogs. A "refresh"
 * event restarts the asset check loop, and each handled list event answers with "refresh_end".
 */
package com.quavalor.vau.copytrading.biz.mycopy

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomAgreeRejectDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.home.CopyTradingViewModel
import com.quavalor.vau.copytrading.biz.mycopy.viewmodel.StCopyTradingPositionsOpenViewModel
import com.quavalor.vau.copytrading.commonData.CopyEvent
import com.quavalor.vau.copytrading.commonData.CopyStrategyListKmpPayload
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC10C5Binding
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.kmp.network.ktor.model.copy.FollowDetailsData
import com.torrovo.ui.component.AuEmptyView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ColorResolver
import unnamed.CopyConfig
import unnamed.CopyEventBus
import unnamed.CopyEventLogger
import unnamed.DensityUtils2
import unnamed.DialogStatus
import unnamed.InsetsInfo
import unnamed.Logger4
import unnamed.MoneyFormatUtils
import unnamed.MyCopyOngoingAdapter
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.SkeletonController
import unnamed.SpacingItemDecoration
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.ViewSkeletonHolder
import unnamed.ViewUtils
import unnamed.doubleOrDefault

class MyCopyOngoingFragment : BaseMvvmBindingFragment<FragmentCopySmartRecycleBaseBinding>() {
    /**
     * Scoped to the parent fragment, so the same instance is shared with it and its other
     * children; this fragment writes ongoingTotalSize into it and sends stop and resume requests
     * through it.
     */
    private val stViewModel: StCopyTradingPositionsOpenViewModel by viewModels({ requireParentFragment() })

    /**
     * Scoped to the grandparent fragment, so the fragment must sit two levels deep; otherwise the
     * nested requireParentFragment call throws IllegalStateException.
     */
    private val copyTradingViewModel: CopyTradingViewModel by viewModels({ requireParentFragment().requireParentFragment() })

    companion object {

    }

    /**
     * Both success dialogs are built on first use, reused for later results, and dismissed and
     * cleared in onDestroyView, so a recreated view builds fresh ones.
     */
    private var stopSuccessDialog: BottomActionWithIconDialog? = null
    private var resumeSuccessDialog: BottomActionWithIconDialog? = null

    /**
     * The last list received from the bus. Click handlers read items from it by adapter position,
     * so it is assigned together with each adapter update; getOrNull turns an out-of-range
     * position into null.
     */
    private var followList: List<FollowDetailsData> = emptyList()

    private var skeletonLoader: SkeletonController? = null

    /**
     * Held by the fragment, not the view, so the same adapter survives view recreation; the list
     * collector checks adapter.data to choose between a first fill and a refresh.
     */
    private val adapter by lazy { MyCopyOngoingAdapter() }
    private val itemDecoration by lazy {
        // Starts with only the navigation bar height as bottom padding; setupInsets later adds the
        // system bar inset once one is reported.
        SpacingItemDecoration(spaceDp =  0, paddingBottom = bottomNavHeight.toInt())
    }
    /**
     * Sum of two dimensions in pixels, truncated by toInt where it is used; for example, 150.5 +
     * 40.0 gives 190.
     */
    private val bottomNavHeight by lazy {
        resources.getDimension(CommonR.dimen.main_bottom_nav_height) +
        resources.getDimension(CommonR.dimen.main_bottom_nav_spacing)
    }

    /**
     * Last bottom system bar inset seen. It starts at 0, so the first nonzero inset always
     * triggers an update.
     */
    private var navBarInset: Int = 0

    private fun setupInsets() {
        Insetter
            .builder()
            .onApply { view: View, windowInsets: WindowInsetsCompat, initialState: InsetsInfo ->
                val bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // Reacts only when the inset changes, so repeated inset passes do not invalidate
                // the decorations each time.
                if (navBarInset != bottom) {
                    navBarInset = bottom
                    if (bottom != 0){
                        // For example, an inset of 48 px with a navigation height of 190 px gives
                        // 238 px of bottom space below the last item.
                        itemDecoration.setBottomSpace(navBarInset + bottomNavHeight.toInt())
                        // 强制重新计算
                        binding.mRecyclerView.invalidateItemDecorations()
                    }
                }
            }
            .install(binding.root)
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        // Collects bus events only while the view is at least STARTED. collectLatest cancels
        // unfinished handling of an older event when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            CopyEventBus.getInstance().eventFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                ).collectLatest {
                    if (it is CopyEvent) {
                        if (it.tag == "COPY_STRATEGY_LIST") {
                            // Only CopyStrategyListKmpPayload data is accepted. Any other payload
                            // returns early, so the list, the count and the skeleton stay
                            // unchanged and no "refresh_end" is sent.
                            val list=  when (val data = it.data) {
                                is CopyStrategyListKmpPayload -> {
                                    data.list
                                }
                                else -> {
                                    return@collectLatest // 或做防御处理
                                }
                            }

                            // Publishes the item count to the parent-scoped view model before the
                            // list is displayed; an empty payload publishes 0.
                            stViewModel.ongoingTotalSize.value = list.size
                            skeletonLoader?.hideSkeleton()
                            followList = list
                            // The first fill uses setList. Later lists go through refreshList,
                            // which keeps the scroll position and re-binds the visible rows.
                            if (adapter.data.isEmpty()) {
                                adapter.setList(followList)
                            } else {
                                refreshList(followList)
                            }
                            // Tells the grandparent view model that a list has been applied. This
                            // pairs with the "refresh" request handled by the next collector.
                            copyTradingViewModel.sendEvent("refresh_end")
                        }
                    }
                }
        }

        // Request side of a refresh: "refresh" restarts the asset check loop on the bus. The list
        // collector above sends "refresh_end" once it handles a list event.
        viewLifecycleOwner.lifecycleScope.launch {
            copyTradingViewModel.eventFlow
                .flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                ).collect {
                    if (it == "refresh") {
                        CopyEventBus.getInstance().startLoopAssetAutoCheck()
                    }
                }
        }

        // debounce(500) collapses emissions that arrive within 500 ms into one.
        // showStopSuccessDialog also skips showing when its dialog is already up.
        viewLifecycleOwner.lifecycleScope.launch {
            stViewModel.stAccountRemoveFollowerFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .debounce(500)
                .collectLatest {
                    showStopSuccessDialog()
            }
        }

        // Same pattern for resume results: emissions are debounced by 500 ms, and the reused
        // dialog is shown only if it is not already visible.
        viewLifecycleOwner.lifecycleScope.launch {
            stViewModel.responsePauseOrResumeStrategyFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .debounce(500)
                .collectLatest {
                    showResumeSuccessDialog()
                }
        }

        // This second collector of the same flow is not gated on STARTED, so it keeps listening
        // for as long as the view lifecycle lasts. The skeleton it shows is hidden again by the
        // next list event.
        viewLifecycleOwner.lifecycleScope.launch {
            copyTradingViewModel.eventFlow.collect {
                if(it == "refresh_data_by_user_login"){
                    skeletonLoader?.showSkeleton()
                }
            }
        }
    }

    override fun onViewReady() {
        super.onViewReady()

        // Child clicks are throttled. The tapped item is looked up in followList by adapter
        // position and may be null.
        ViewUtils.setOnItemChildClickThrottled(adapter) { _, view, position ->
            val followItem = followList.getOrNull(position)
            when (view.id) {
                R.id.auButtonStop -> {
                    //mycopy/ongoing菜单点击停止跟单
                    val json = JSONObject()
                    json.put("strategy_id", followItem?.strategyId)
                    SensorsTracker.trackWithProperties(
                        "CopyTradePage_StopCopy_Click",
                        json
                    )
                    // 点击停止跟复事件埋点
                    CopyEventLogger.logMycopyCardClick(
                        "copy/mycopy/ongoing",
                        if (followItem?.followingStatus == 2) "resume_copy_button" else "stop_copy_button",
                        followItem?.followingStatus?.toString() ?: "",
                        followItem?.strategyId ?: ""
                    )
                    // Status 6 blocks stop, add funds and card taps alike, showing only the
                    // "initiating" toast.
                    if(followItem?.followingStatus == 6)
                    {
                        MoneyFormatUtils.showToast(getString(LanguageR.string.initiating))
                        return@setOnItemChildClickThrottled
                    }
                    // For status 2 the stop button opens the resume confirmation instead of the
                    // stop flow.
                    if(followItem?.followingStatus == 2)
                    {
                        showResumeConfirmDialog(adapter.getItem(position) as FollowDetailsData)
                        return@setOnItemChildClickThrottled
                    }

                    // All remaining statuses go through onStopCopyClicked, which chooses the
                    // dialog from fastStopCopyState.
                    onStopCopyClicked(position)
                }

                R.id.auButtonAdd -> {
                    //添加资金点击
                    val json = JSONObject()
                    json.put("strategy_id", followItem?.strategyId)
                    SensorsTracker.trackWithProperties(
                        "CopyTradePage_AddFunds_Click",
                        json
                    )
                    CopyEventLogger.logMycopyCardClick(
                        "copy/mycopy/ongoing",
                        "add_funds_button",
                        followItem?.followingStatus?.toString() ?: "",
                        followItem?.strategyId ?: ""
                    )
                    // Status 5 is checked before status 6. Both block the add-funds screen with a
                    // toast.
                    if(followItem?.followingStatus == 5)
                    {
                        MoneyFormatUtils.showToast(getString(LanguageR.string.the_copied_position_closed_please_check_later))
                        return@setOnItemChildClickThrottled
                    }
                    if(followItem?.followingStatus == 6)
                    {
                        MoneyFormatUtils.showToast(getString(LanguageR.string.initiating))
                        return@setOnItemChildClickThrottled
                    }
                    // When followItem is null, these keys are put with null values rather than
                    // left out.
                    val params = Bundle().apply {
                        putString("avatar", followItem?.profilePictureUrl)
                        putString("nickname", followItem?.strategyName)
                        putString("portfolioId", followItem?.portfolioId)
                        putString("strategyNo", followItem?.strategyNo)
                    }
                    RouterLauncher.postOpenWithBundle("/copytrade/strategy_order_add_funds", params)
                }
            }
        }
        // A card tap opens the position detail route with type OPEN, unless the status is 6.
        ViewUtils.setOnItemClickThrottled(adapter) { _, view, position ->
            val followItem = followList.getOrNull(position)
            if(followItem?.followingStatus == 6)
            {
                MoneyFormatUtils.showToast(getString(LanguageR.string.initiating))
                return@setOnItemClickThrottled
            }
            val params = Bundle().apply {
                putSerializable("type", EnumStrategyFollowState.OPEN)
                putString("strategyId", followItem?.strategyId)
                putString("avatar", followItem?.profilePictureUrl)
                putString("nickname", followItem?.strategyName)
                putString("portfolioId", followItem?.portfolioId)
                putString("offerId", followItem?.offerId)
                putString("followRequestId", followItem?.followRequestId)
                // A missing item falls back to false for sharing and to 0 for the status.
                putBoolean("sharingDisabled", followItem?.sharingDisabled ?: false)
                putInt("followerStatus", followItem?.followingStatus ?: 0)
            }
            RouterLauncher.postOpenWithBundle("/copytrade/strategy_order_position", params)
            // The analytics events are sent after the route is posted, whatever the item's status.
            SensorsTracker.trackWithProperties(
                "App_Copy_Cards_Click",
                JSONObject().apply {
                    put("module_name", "My Copy")
                }
            )
            CopyEventLogger.logMycopyCardClick(
                "copy/mycopy/ongoing",
                "card",
                followItem?.followingStatus?.toString() ?: "",
                followItem?.strategyId ?: ""
            )
        }

        // Although registered through setOnStopClick, this callback shares the strategy. A null
        // item does nothing, and no event is tracked.
        adapter.setOnStopClick { position ->
            val followItem = followList.getOrNull(position)
            followItem?.let {
                Logger4.logDebugWithTag("shareClick", it.strategyId)
                // The cast requires the host activity to be an AppCompatActivity; otherwise it
                // throws ClassCastException. pnl is passed as roi through doubleOrDefault.
                ShareManager.shareFollowCopy(
                    requireActivity() as AppCompatActivity,
                    imageUrl = it.profilePictureUrl,
                    strategyName = it.strategyName,
                    strategyNickName = it.stUserNickname,
                    strategyNo = it.strategyNo,
                    strategyId = it.strategyId,
                    portfolioId = it.portfolioId,
                    roi = it.pnl.doubleOrDefault()
                )
                SensorsTracker.trackWithProperties(
                    "CopyMyCopy_MyCopyTabShare_Click",
                    JSONObject().apply {
                        put("button_name", "Ongoing")
                    }
                )
                //分享点击
                CopyEventLogger.logMycopyCardClick(
                    "copy/mycopy/ongoing",
                    "share_icon",
                    it.followingStatus?.toString() ?: "",
                    it.strategyId ?: ""
                )
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)

        observeViewModel(stViewModel)
    }

    /**
     * Reads the visible range before updating the data. It then posts a payload-based re-bind of
     * that range and scrolls back to the first visible row.
     */
    private fun refreshList(list: List<FollowDetailsData>) {
        // 获取 RecyclerView 的滚动位置信息
        val recyclerView = binding.mRecyclerView
        // Relies on initView having installed a WrapContentLinearLayoutManager; any other layout
        // manager would make this cast throw.
        val layoutManager = recyclerView.layoutManager as WrapContentLinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // 标记是否需要恢复滚动位置
        val shouldRestorePosition = firstVisibleItem != RecyclerView.NO_POSITION &&
                lastVisibleItem != RecyclerView.NO_POSITION &&
                firstVisibleItem <= lastVisibleItem

        adapter.updateList(list.toMutableList())
        if (shouldRestorePosition && list.isNotEmpty()) {
            // Clamps the range to the new size. For example, rows 3 to 7 were visible and the new
            // list has 5 items: safeLastVisibleItem is 4, so 2 rows from position 3 are re-bound.
            val safeLastVisibleItem = minOf(lastVisibleItem, list.size - 1)
            val firstItem = maxOf(firstVisibleItem, 0)
            if (firstItem <= safeLastVisibleItem) {
                // Posting delays the work until after the layout pass triggered by updateList, so
                // findViewByPosition sees the new children.
                recyclerView.post {
                    adapter.notifyItemRangeChanged(
                        firstItem,
                        safeLastVisibleItem - firstItem + 1,
                        "FORCE_UPDATE"
                    )
                    // The child's current top is used as the offset to keep the row at the same
                    // pixel position. If the row is not laid out, no scroll happens.
                    val firstChild = layoutManager.findViewByPosition(firstItem)
                    if (firstChild != null) {
                        val offset = firstChild.top
                        layoutManager.scrollToPositionWithOffset(firstItem, offset)
                    }
                }
            }
        }
    }

    /**
     * Offers one-click stop before stopping. "Not Now" falls back to the normal stop confirmation.
     * Confirming requires the agreement box to be checked; it then saves the setting and stops
     * without a second confirmation.
     */
    fun showEnableOneClickDialog(data: FollowDetailsData?)
    {
        BottomAgreeRejectDialog.Builder(requireActivity())
            .setTitleText(getString(LanguageR.string.enable_one_click_trading))
            .setContent5(getString(LanguageR.string.stop_copying_a_one_tap))
            .setSubTitle3(getString(LanguageR.string.old_disclaimer))
            .setSubContent(getString(LanguageR.string.upon_activation_this_you_you_losses_incurred))
            .setStartText4(getString(LanguageR.string.not_now))
            .setEndText4(getString(LanguageR.string.yes_confirm))
            .setAgreeChecked(true)
            .setAgreeText2(getString(LanguageR.string.i_agree_to_the_above_statement))
            .setNeedAgreeOnEndClick(true)
            .setOnStartListener2 { checked ->
                if (checked) {
                    // Stores "0" as the one-click state only when the box is still checked while
                    // the user declines.
                    UserSession.setOneClickState("0")
                }
                showStopConfirmDialog(data)
                SensorsTracker.trackWithProperties("CopyTradePageEnableOCMenuBtn_Click", JSONObject().apply {
                    put("button_name", "Not Now")
                })
            }
            .setOnEndListener2 { dialog, checked ->
                if (!checked) {
                    //show toast
                    ToastHelper.show(getString(LanguageR.string.please_accept_the_terms_and_conditions))
                } else {
                    // The setting request and the stop request are both fired without waiting for
                    // either; the stop result arrives through stAccountRemoveFollowerFlow.
                    stViewModel.userSetItemsetApi(1, "us0018")
                    stViewModel.stAccountRemoveFollowerKmp(data)
                    SensorsTracker.trackWithProperties("CopyTradePageEnableOCMenuBtn_Click", JSONObject().apply {
                        put("button_name", "Yes")
                    })
                    // This dialog is dismissed manually, and only on the accepted branch, so an
                    // unchecked tap leaves it open with the toast.
                    dialog.dismissDialog()
                }
            }
            .build()
            .showDialog()
    }

    /**
     * Cancel only tracks the click. Confirm sends the remove request, and the success dialog comes
     * later from stAccountRemoveFollowerFlow.
     */
    fun showStopConfirmDialog(data: FollowDetailsData?)
    {
        BottomActionDialog.Builder(requireActivity())
            .setTitle(getString(LanguageR.string.confirm_stop_copy))
            .setContent3(getString(LanguageR.string.this_action_will_any_be_deducted))
            .setStartText2(getString(LanguageR.string.cancel))
            .setEndText2(getString(LanguageR.string.confirm))
            .setStartListener2 {
                SensorsTracker.trackWithProperties("ConfirmStopCopyPopUpBtn_Click", JSONObject().apply {
                    put("button_name", "Cancel")
                })
            }
            .setEndListener2 {
                stViewModel.stAccountRemoveFollowerKmp(data)
                SensorsTracker.trackWithProperties("ConfirmStopCopyPopUpBtn_Click", JSONObject().apply {
                    put("button_name", "Confirm")
                })
            }.build()
            .showDialog()
    }

    /**
     * Confirm sends the resume request. Its success is shown when
     * responsePauseOrResumeStrategyFlow emits.
     */
    fun showResumeConfirmDialog(data: FollowDetailsData?)
    {
        BottomActionDialog.Builder(requireActivity())
            .setTitle(getString(LanguageR.string.confirm_resume_copy))
            .setContent3(getString(LanguageR.string.after_resuming_new_copied_automatically))
            .setStartText2(getString(LanguageR.string.cancel))
            .setEndText2(getString(LanguageR.string.confirm))
            .setEndListener2 {
                stViewModel.stAccountResumeFollowingKmp(data)
            }
            .setDismissOnClick(true)
            .build()
            .showDialog()
    }

    /**
     * The cached instance is reused across results. The isShowDialog check keeps a second result
     * from opening it again while it is visible.
     */
    fun showResumeSuccessDialog() {
        if (resumeSuccessDialog == null) {
            // 创建并显示一个新的对话框时，避免使用已经显示的 resumeSuccessDialog 实例
             resumeSuccessDialog =
                BottomActionWithIconDialog.Builder(requireActivity())
                    .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                    .setTitle2(getString(LanguageR.string.resume_copying_successful))
                    .setSingleButton3(true)
                    .setSingleButtonText2(getString(LanguageR.string.ok))
                    .setIconSize(80, 80)
                    .setDismissOnClick(true)
                    .build()
        }
        if (resumeSuccessDialog?.isShowDialog() == false) {
            resumeSuccessDialog?.showDialog()
        }
    }

    /**
     * Built once and reused, like the resume dialog. Its extra content line tells the user to
     * check the positions later.
     */
    fun showStopSuccessDialog() {
        if (stopSuccessDialog == null) {
            stopSuccessDialog =
                BottomActionWithIconDialog.Builder(requireActivity())
                    .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
                    .setTitle2(getString(LanguageR.string.stop_copy_successful))
                    .setContent4(getString(LanguageR.string.the_following_position_please_check_later))
                    .setSingleButton3(true)
                    .setApplyDefaults(true)
                    .setSingleButtonText2(getString(LanguageR.string.ok))
                    .setDismissOnClick(true)
                    .build()
        }
        if (stopSuccessDialog?.isShowDialog() == false) {
            stopSuccessDialog?.showDialog()
        }
    }

    fun onStopCopyClicked(position: Int) {
        val followItem = followList.getOrNull(position)

        // Dispatches on the string value: "2" offers one-click stop, "0" shows the standard
        // confirmation, and any other value, null included, removes the follower at once with no
        // dialog.
        val fastStopCopyState = CopyConfig.getInstance().fastStopCopyState
        if(fastStopCopyState == "2") {
            showEnableOneClickDialog(followItem)
        } else if(fastStopCopyState == "0") {
            showStopConfirmDialog(followItem)
        } else
        {
            stViewModel.stAccountRemoveFollowerKmp(followItem)
            SensorsTracker.trackWithProperties("CopyTradePageManageMenu_StopCopyBtn_Click")
        }
    }

    override fun initView() {
        // The skeleton stays visible from view creation until the first list event is handled.
        skeletonLoader = ViewSkeletonHolder(
            binding.mFrameLoading,
            SkeletonListC10C5Binding.inflate(layoutInflater).mSkeletonView
        )

        skeletonLoader?.showSkeleton()

        binding.mRecyclerView.addItemDecoration(itemDecoration)
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireActivity()).apply {
            setTag("StCopyTradingPositionsOpenFragment")
        }
        val emptyView : View = AuEmptyView.Builder(requireContext())
            .setIconRes(ColorResolver.resolveColor(requireContext(), CommonR.attr.imgNoDataBase))
            .setTitle(getString(LanguageR.string.old_no_positions))
            .primaryButton(getString(LanguageR.string.discover_strategies)) {
                // Emits "jump_discover" on the grandparent view model when the empty view's button
                // is pressed.
                copyTradingViewModel.sendReplayEvent("jump_discover")
            }
            .build()
                .apply {
                    // Pushes the empty view's content down by 110 dp, converted to pixels.
                    setPadding(0, DensityUtils2.dpToPx(110), 0, 0)
            }

        adapter.setEmptyView(emptyView)
        binding.mRecyclerView.adapter = adapter

        setupInsets()
    }

    override fun onDestroyView() {
        // The dialogs are dismissed and cleared before the view is destroyed, so the next view
        // builds new ones against the current activity.
        if ((stopSuccessDialog?.isShowDialog() == true)) {
            stopSuccessDialog?.dismissDialog()
        }
        stopSuccessDialog = null
        if ((resumeSuccessDialog?.isShowDialog() == true)) {
            resumeSuccessDialog?.dismissDialog()
        }
        resumeSuccessDialog = null
        super.onDestroyView()
        // Cleared after super. Any pending skeletonLoader?. call then does nothing, and initView
        // creates a new holder for the next view.
        skeletonLoader = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume restarts the asset check loop, the same step that a "refresh" event takes.
        CopyEventBus.getInstance().startLoopAssetAutoCheck()
    }
}
