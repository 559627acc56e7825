/*
 * Shows one copy-trading order for the follower: its header, dates, asset figures and a pager of
 * order tabs, plus bottom sheets for add funds, remove funds, pause or resume, stop copy and edit
 * settings. initParam copies the launch extras into the view model, initView builds placeholder
 * tabs that cannot be tapped, and initData requests the fans count and the order detail. When a
 * detail arrives, onStrategyDetailChanged stores it in the view model, rebuilds the tabs once from
 * its pending flags, requests the copy settings and repaints the figures. Click handlers live in
 * the companion and reach all state through the activity's mViewModel and mBinding. Flows
 * collected in createObserver react to view-model and app-wide events by refreshing settings,
 * updating the button, showing dialogs or routing.
 */
package com.quavalor.vau.copytrading.biz.order

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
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
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.dialog.DisclaimerDialogUtils
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.business.share.ShareManager
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.LayoutBottomTradeTipMarginLevelBinding
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersKmpViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyOrderDetailBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.kmp.network.ktor.model.copy.StStrategyFansCountBean
import com.torrovo.kmp.network.ktor.model.copy.StrategyOrderData
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountSettings
import unnamed.ActivityTracker
import unnamed.AnalyticsTracker
import unnamed.ColorResolver
import unnamed.CopyPageType
import unnamed.CopyTradeHolder
import unnamed.DateUtils
import unnamed.DecimalMath
import unnamed.DialogContract
import unnamed.DialogStatus
import unnamed.FlowCache
import unnamed.ImageLoader2
import unnamed.MessageEvent
import unnamed.MoneyFormatUtils
import unnamed.MoneyStyle
import unnamed.NetworkStatus
import unnamed.PagerTabBinder
import unnamed.RefreshSettingsEvent
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.StringResolver
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.TextHelper
import unnamed.ToastHelper
import unnamed.ToastHelper2
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.bindLifecycle
import unnamed.observeUiState
import unnamed.parseDoubleOrDefault
import unnamed.stringOrEmpty

/**
 * Binds ActivityCopyOrderDetailBinding to StStrategyOrdersKmpViewModel. Most state lives in the
 * view model: the type, the ids, the detail and settings responses, the tab titles and the
 * manage-menu lists. The activity itself keeps only a dialog reference and a flag for the tabs.
 */
class CopyOrderDetailKmpActivity :
  BaseMvvmActivity<ActivityCopyOrderDetailBinding, StStrategyOrdersKmpViewModel>() {

  /**
   * Kept so that showMarginLevelDialog can ignore taps while its sheet is showing. Once that sheet
   * is closed, the next call builds a new dialog and replaces this one.
   */
  private var marginLevelDialog: BottomDialog? = null
  /**
   * Stays false until the first non-null detail arrives. Setting it makes the tab rebuild and the
   * copy-settings request happen once per activity instance, so later detail updates only repaint
   * the header and assets.
   */
  private var tabsInitialized = false

  /**
   * Read once when the activity is constructed and used as the threshold in updateAssets.
   * showMarginLevelDialog reads the session again on its own, so the two can differ if the session
   * value changes while the screen is open.
   */
  private val marginLevel = UserSession.current().marginLevel()

  /**
   * Every handler takes the activity as a parameter, so all the state it touches goes through
   * activity.mViewModel or activity.mBinding.
   */
  companion object {
    @JvmStatic
    private fun defaultCurrency() = AccountSettings.current().currencyType

    // Click handler of the bottom button; updateNextButton captures the type when it sets the
    // listener. For OPEN with status "5" it only shows a toast. For HISTORY it routes to the
    // strategy detail with the same bundle as onHeadClick. Every other type, including null, opens
    // the manage sheet. The manage-click event is tracked after every branch.
    private fun onManageClick(type: EnumStrategyFollowState?, activity: CopyOrderDetailKmpActivity, it: View?) {
      when (type) {
        EnumStrategyFollowState.OPEN -> {
          if ("5" == activity.followingStatus()) {
            MoneyFormatUtils.showToast(activity.getString(R.string.the_copied_position_closed_please_check_later))
          } else {
            // Must run before showManageDialog, because the sheet reads popManagerTitleList and
            // popManagerIconList when it is built. Without it, the third entry could show a stale
            // pause or resume label.
            activity.updatePauseResumeItems()
            activity.showManageDialog()
          }
        }
        EnumStrategyFollowState.HISTORY -> {
          val bundle = Bundle().apply {
            putString("avatar", activity.mViewModel.strategyAvatar)
            putString("nickname", activity.mViewModel.strategyName)
            putString("strategyId", activity.mViewModel.strategyId)
            putString("offerId", activity.mViewModel.offerId)
            putBoolean("isFormOrder", true)
          }
          RouterLauncher.postOpenWithBundle("/copytrade/strategy_detail", bundle)
        }
        else -> {
          activity.updatePauseResumeItems()
          activity.showManageDialog()
        }
      }
      val propertiesJson = JSONObject()
      propertiesJson.put("strategy_id", activity.mViewModel.strategyId)
      SensorsTracker.trackWithProperties("CopyTradeDetail_Manage_Click", propertiesJson)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @JvmStatic
    private fun onBackClick(activity: CopyOrderDetailKmpActivity, it: View?) {
      activity.finish()
    }

    @JvmStatic
    private fun onTrailingClick(activity: CopyOrderDetailKmpActivity, index: Int) {
      // Trailing index 0 opens the help centre and index 1 shares; any other index is ignored.
      // initTitleBar hides icon 1 when sharing is not offered.
      when (index) {
        0 -> RouterLauncher.postOpen("/account/help_center")
        1 -> activity.showShareDialog()
      }
    }

    @JvmStatic
    private fun onPnlTitleClick(activity: CopyOrderDetailKmpActivity, it: View?) {
      activity.showPnlInfoDialog()
    }

    @JvmStatic
    private fun onMarginTitleClick(activity: CopyOrderDetailKmpActivity, it: View?) {
      // Reachable only for OPEN, because initParamsAssetInfo hides tvMarginTitle for every other
      // type.
      activity.showMarginLevelDialog()
      val propertiesJson = JSONObject()
      propertiesJson.put("strategy_id", activity.mViewModel.strategyId)
      SensorsTracker.trackWithProperties("CopyTradeDetail_MarginLevel_Click", propertiesJson)
    }

    @JvmStatic
    private fun onHeadClick(activity: CopyOrderDetailKmpActivity, it: View?) {
      // initParamsAssetInfo hides the arrow only for REJECTED. For that type, a tap on the header
      // is tracked but goes nowhere.
      if (activity.mBinding.ivArrowEnd.visibility != View.VISIBLE) {
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
        return
      }
      val bundle = Bundle().apply {
        putString("avatar", activity.mViewModel.strategyAvatar)
        putString("nickname", activity.mViewModel.strategyName)
        putString("strategyId", activity.mViewModel.strategyId)
        putString("offerId", activity.mViewModel.offerId)
        putBoolean("isFormOrder", true)
      }
      RouterLauncher.postOpenWithBundle("/copytrade/strategy_detail", bundle)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @JvmStatic
    private fun onCollectClick(activity: CopyOrderDetailKmpActivity, it: View?) {
      // Checked first, so an offline tap neither calls the view model nor sends the analytics
      // event.
      if (!NetworkStatus.isConnected()) {
        ToastHelper2.showText(activity.getString(R.string.network_disconnected_please_try_again_later))
        return
      }
      activity.mViewModel.initStrategyFollowKmp()
      val params = Bundle().apply {
        // orEmpty sends an empty Strategy_ID when no strategyId extra was given.
        putString("Strategy_ID", activity.mViewModel.strategyId.orEmpty())
      }
      AnalyticsTracker.trackWithBundle("ct_order_favourite_btn_click", params)
    }

    @JvmStatic
    private fun createTabFragment(activity: CopyOrderDetailKmpActivity, index: Int): Fragment {
      // Throws if index is outside the list; initTabLayout passes the list size as tabCount.
      val title = activity.mViewModel.tabTitleList.get(index)
      return when (title) {
        StringResolver.resolve(R.string.positions) ->
          CopyOrderPositionsKmpFragment.create(activity.mViewModel.portfolioId)
        StringResolver.resolve(R.string.pending_open) ->
          CopyOrderPendingOpenKmpFragment()
        StringResolver.resolve(R.string.pending_close) ->
          CopyOrderPendingCloseKmpFragment()
        StringResolver.resolve(R.string.old_history) ->
          CopyOrderHistoryKmpFragment()
        StringResolver.resolve(R.string.profit_sharing) ->
          CopyOrderProfitSharingKmpFragment()
        else ->
          CopyOrderSettingsKmpFragment()
      }
    }

    @JvmStatic
    private fun navigateToMain() {
      FlowCache.tryEmitShared(MessageEvent(StringResolver.resolve(R.string.ongoing)))
      ActivityTracker.getInstance().finishAllExceptSimpleName("MainActivity")
    }

    @JvmStatic
    private fun onNotNowClick(activity: CopyOrderDetailKmpActivity, agreeChecked: Boolean) {
      if (agreeChecked) {
        UserSession.setOneClickDisabled("0")
      }
      activity.showStopCopyDialog()
      val propertiesJson = JSONObject()
      propertiesJson.put("button_name", "Not Now")
      SensorsTracker.trackWithProperties("CopyTradePageEnableOCMenuBtn_Click", propertiesJson)
    }

    @JvmStatic
    private fun onEnableConfirm(activity: CopyOrderDetailKmpActivity, it: DialogContract, agree: Boolean) {
      if (!agree) {
        ToastHelper.show(activity.getString(R.string.please_accept_the_terms_and_conditions))
        return
      }
      activity.mViewModel.userSetItemsetApi(1, "us0018")
      activity.mViewModel.stAccountRemoveFollower()
      val propertiesJson = JSONObject()
      propertiesJson.put("button_name", "Yes")
      SensorsTracker.trackWithProperties("CopyTradePageEnableOCMenuBtn_Click", propertiesJson)
      it.dismissDialog()
    }

    @JvmStatic
    private fun onRemoveFollowerClick(activity: CopyOrderDetailKmpActivity, it: AuButton) {
      activity.mViewModel.stAccountRemoveFollower()
    }

    @JvmStatic
    private fun onManageItemClick(activity: CopyOrderDetailKmpActivity, itemIndex: Int) {
      when (itemIndex) {
        1 -> {
          val bundle = Bundle().apply {
            putString("avatar", activity.mViewModel.strategyAvatar)
            putString("nickname", activity.mViewModel.strategyName)
            putString("portfolioId", activity.mViewModel.portfolioId)
            // The figures come from the last cached detail response, not from a fresh request, so
            // they are the values last shown on this screen.
            putString(
              "investmentCredit",
              MoneyFormatUtils.formatNumber(activity.mViewModel.mResponseStrategyDetailData?.credit),
            )
            putString(
              "equity",
              MoneyFormatUtils.formatNumber(activity.mViewModel.mResponseStrategyDetailData?.equity),
            )
            putString(
              "balance",
              MoneyFormatUtils.formatNumber(activity.mViewModel.mResponseStrategyDetailData?.balance),
            )
          }
          RouterLauncher.postOpenWithBundle("/copytrade/strategy_order_remove_funds", bundle)
        }
        2 -> {
          activity.showPauseResumeDialog()
        }
        3 -> {
          // A null setting becomes empty and so takes the else branch. "2" shows the one-click
          // offer, "0" shows the confirm sheet, and any other value removes the follower straight
          // away with no dialog.
          val fastStopCopyState = AccountSettings.current().fastStopCopyState.orEmpty()
          // The one-click and confirm dialogs are not tracked as manage actions here
          when (fastStopCopyState) {
            "2" -> {
              activity.showOneClickDialog()
              return
            }
            "0" -> {
              activity.showStopCopyDialog()
              return
            }
            else -> activity.mViewModel.stAccountRemoveFollower()
          }
        }
        4 -> {
          val bundle = Bundle().apply {
            putString("avatar", activity.mViewModel.strategyAvatar)
            putString("nickname", activity.mViewModel.strategyName)
            putString("strategyId", activity.mViewModel.strategyId)
            putString("portfolioId", activity.mViewModel.portfolioId)
          }
          RouterLauncher.postOpenWithBundle("/copytrade/strateg_order_settings", bundle)
        }
        0 -> {
          val bundle = Bundle().apply {
            putString("avatar", activity.mViewModel.strategyAvatar)
            putString("nickname", activity.mViewModel.strategyName)
            putString("portfolioId", activity.mViewModel.portfolioId)
          }
          RouterLauncher.postOpenWithBundle("/copytrade/strategy_order_add_funds", bundle)
        }
      }
      // followingStatus() is read here, before any pause or resume request completes. For row 2
      // the tracked label therefore names the action offered, not the resulting state.
      activity.trackManageClick(itemIndex)
    }

    @JvmStatic
    private fun onMoreClick(activity: CopyOrderDetailKmpActivity, it: View?) {
      DisclaimerDialogUtils.showDisclaimer(activity)
      SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @JvmStatic
    private fun onPauseResumeClick(isPause: Boolean, activity: CopyOrderDetailKmpActivity, it: AuButton) {
      if (isPause) {
        activity.mViewModel.stAccountPauseFollowing()
      } else {
        activity.mViewModel.stAccountResumeFollowing()
      }
    }

    @JvmStatic
    private fun onStrategyDetailChanged(activity: CopyOrderDetailKmpActivity, StrategyOrderData: StrategyOrderData?) {
      // A null emission is ignored, so the previous detail and views stay in place.
      val detail = StrategyOrderData ?: return
      // Stored before updateDateText, because that method reads followingStatus() and pausedDate
      // from mResponseStrategyDetailData.
      activity.mViewModel.mResponseStrategyDetailData = detail
      activity.mViewModel.strategyName = detail.strategyName
      activity.mViewModel.strategyAvatar = detail.avatar
      activity.updateDateText(detail)
      if (!activity.tabsInitialized) {
        // Replaces the placeholder tabs from initView with titles built from hasPendingOpen and
        // hasPendingClose. initTabLayout's default true then enables tab taps and swiping.
        activity.mViewModel.initTabTitleList(detail.hasPendingOpen, detail.hasPendingClose)
        activity.initTabLayout()
        activity.tabsInitialized = true
        // Requested only once, after the tabs exist. showShareDialog uses the HISTORY settings it
        // fills in.
        activity.mViewModel.stStrategyCopySettings()
      }
      activity.updateAssets(detail)
    }

    @JvmStatic
    private fun onFansCountChanged(activity: CopyOrderDetailKmpActivity, StStrategyFansCountBean: StStrategyFansCountBean?) {
      // A null emission leaves the count and icon unchanged. A null watched flag counts as not
      // watched and shows icFavoriteDisabled.
      val bean = StStrategyFansCountBean ?: return
      activity.mBinding.tvCollectCount.text =
        MoneyFormatUtils.formatCount(bean.totalCount)
      val iconAttr =
        if (bean.watched == true) {
          attr.icFavorite
        } else {
          attr.icFavoriteDisabled
        }
      // The icon is a theme attribute, so it is resolved against this activity's theme before
      // being set as the top drawable.
      ViewUtils.setDrawableTop(
        activity.mBinding.tvCollectCount,
        ColorResolver.resolveAttr(activity, iconAttr),
      )
    }

    @JvmStatic
    private fun onRemoveFollowerResult(activity: CopyOrderDetailKmpActivity, succeeded: Boolean?) {
      activity.refreshSettings()
      BottomActionWithIconDialog.Builder(activity)
        .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
        .setTitle2(activity.getString(R.string.stop_copy_successful))
        .setContent4(activity.getString(R.string.the_following_position_please_check_later))
        .setSingleButton3(true)
        .setApplyDefaults(true)
        .setSingleButtonText2(activity.getString(R.string.ok))
        .setOnConfirm { navigateToMain() }
        .build()
        .showDialog()
    }
  }

  /**
   * Prefers the detail's status. Before the detail loads, or when its field is null, it falls back
   * to the Int extra as text: extra 1 gives "1", and the default 0 gives "0". Callers can then
   * compare against "1", "2" and "5" for either source.
   */
  fun followingStatus(): String? =
    mViewModel.mResponseStrategyDetailData?.followingStatus ?: mViewModel.followingStatus.toString()

  /**
   * Returns the label sent with the detail request from initData. As a side effect it sets the
   * dash style of the PnL title. For HISTORY it also replaces that title with the net PnL text
   * plus the currency. A null type is treated like OPEN.
   */
  fun resolveOrderTitle(): String? =
    when (mViewModel.type) {
      EnumStrategyFollowState.OPEN -> {
        mBinding.tvPnLTitle.setDashEnabled(true)
        "Order"
      }
      EnumStrategyFollowState.HISTORY -> {
        mBinding.tvPnLTitle.setDashEnabled(true)
        mBinding.tvPnLTitle.text = getString(R.string.net_pnl) + "(" + currencyLabel + ")"
        "History"
      }
      EnumStrategyFollowState.REJECTED -> {
        mBinding.tvPnLTitle.setDashEnabled(false)
        "Rejected"
      }
      EnumStrategyFollowState.PENDING_REVIEW -> {
        mBinding.tvPnLTitle.setDashEnabled(false)
        "Pending"
      }
      else -> {
        mBinding.tvPnLTitle.setDashEnabled(true)
        "Order"
      }
    }

  fun showShareDialog() {
    // OPEN shares only once the detail is loaded, but the share event is tracked either way.
    if (EnumStrategyFollowState.OPEN == mViewModel.type) {
      mViewModel.mResponseStrategyDetailData?.let {
        ShareManager.shareFollowCopy(
          this,
          it.avatar,
          it.strategyName,
          AccountSettings.current().copyAccount.accountId(),
          it.strategyNo,
          it.strategyId,
          mViewModel.portfolioId,
          it.pnl.parseDoubleOrDefault(),
        )
      }
      AnalyticsTracker.track("ct_order_share_btn_click")
      return
    }

    // HISTORY draws mostly on the copy-settings response, which is requested after the first
    // detail. Before then its fields are passed as null, along with roi from the intent. Other
    // types share nothing.
    if (EnumStrategyFollowState.HISTORY == mViewModel.type) {
      val copySettings = mViewModel.mResponseStrategyCopySettings
      val detailData = mViewModel.mResponseStrategyDetailData
      ShareManager.shareStrategyCopy(
        this,
        copySettings?.avatar,
        copySettings?.nickname,
        copySettings?.strategyNo,
        copySettings?.strategyId,
        detailData?.pnl,
        mViewModel.roi,
        copySettings?.copyTime,
        copySettings?.stopTime,
      )
    }
  }

  fun updateNextButton() {
    // Disabled only for REJECTED and PENDING_REVIEW; a null type stays enabled with empty text.
    // Each call replaces the click listener, so the handler always sees the type current at the
    // last call.
    val type = mViewModel.type
    mBinding.tvNext.isEnabled =
      EnumStrategyFollowState.REJECTED != type && EnumStrategyFollowState.PENDING_REVIEW != type
    mBinding.tvNext.setButtonText(
      when (type) {
        EnumStrategyFollowState.OPEN -> getString(R.string.manage)
        EnumStrategyFollowState.HISTORY -> getString(R.string.view_more)
        EnumStrategyFollowState.PENDING_REVIEW -> getString(R.string.pending_review)
        EnumStrategyFollowState.REJECTED -> getString(R.string.old_rejected)
        else -> ""
      },
    )
    mBinding.tvNext.setOnClickListener { onManageClick(type, this, it) }
  }

  fun initTitleBar() {
    val type = mViewModel.type
    // Shows trailing icon 1 only for OPEN or HISTORY, and only when sharingDisabled is not true.
    // Icon 0 is left as the layout has it.
    val showShareActions =
      (EnumStrategyFollowState.OPEN == type || EnumStrategyFollowState.HISTORY == type) && mViewModel.sharingDisabled != true
    mBinding.mAuTitleBar.setTrailingIconVisible(1, showShareActions)
    mBinding.mAuTitleBar.setLeadingIconClickListener { onBackClick(this, it) }
    mBinding.mAuTitleBar.setOnTrailingElementClickListener { onTrailingClick(this, it) }
  }

  fun updateDateText(data: StrategyOrderData) {
    // OPEN and HISTORY show the copy date, PENDING_REVIEW and REJECTED the application date. Any
    // other type uses an empty string.
    val rawDate = when (mViewModel.type) {
      EnumStrategyFollowState.HISTORY, EnumStrategyFollowState.OPEN -> data.copyDate
      EnumStrategyFollowState.PENDING_REVIEW, EnumStrategyFollowState.REJECTED -> data.applyDate
      else -> ""
    }

    // Dates arrive as numeric strings. Null, empty or non-numeric text becomes 0L before
    // formatting; for example "abc" gives null from toLongOrNull, so 0L is used.
    val formattedStartDate = DateUtils.formatSafe(rawDate.orEmpty().toLongOrNull() ?: 0L, "dd/MM/yyyy")

    when (mViewModel.type) {
      EnumStrategyFollowState.HISTORY -> {
        mBinding.tvDate.text = getString(R.string.copied) + formattedStartDate
      }
      EnumStrategyFollowState.OPEN -> {
        // When the status is "2" and pausedDate is empty, tvDate is not touched and keeps whatever
        // an earlier call or the layout set.
        if ("2" == followingStatus()) {
          val pausedDate = mViewModel.mResponseStrategyDetailData?.pausedDate.orEmpty()
          if (pausedDate.isNotEmpty()) {
            mBinding.tvDate.text =
              getString(
                R.string.paused_copying_on_x,
                DateUtils.formatSafe(pausedDate.toLongOrNull() ?: 0L, "dd/MM/yyyy"),
              )
          }
        } else {
          mBinding.tvDate.text = getString(R.string.copying_since_x, formattedStartDate)
        }
      }
      else -> {
        mBinding.tvDate.text = getString(R.string.applied_on_x, formattedStartDate)
      }
    }

    // Runs after the when, so the final HISTORY text is the copied prefix, the start date, " - "
    // and the stop date.
    if (EnumStrategyFollowState.HISTORY == mViewModel.type) {
      val formattedStopDate = DateUtils.formatSafe(data.stopDate.orEmpty().toLongOrNull() ?: 0L, "dd/MM/yyyy")
      mBinding.tvDate.text = mBinding.tvDate.text.toString() + " - " + formattedStopDate
    }

    // Overwrites the avatar and name that initParamsAssetInfo took from the intent with the
    // detail's values.
    ImageLoader2.load(this, data.avatar, mBinding.ivHead.iv, mipmap.ic_launcher)
    mBinding.tvName.text = data.strategyName.stringOrEmpty()
  }

  fun initTabLayout(isClickable: Boolean = true) {
    // Stores the flag in the view model, then binds one pager page per title through
    // createTabFragment and ties the tab layout to the same titles. When false, it disables both
    // tab selection and swiping. It is called with false from initView and with true after the
    // first detail.
    mViewModel.isClickable.value = isClickable
    PagerTabBinder.bindPagerTabs(
      viewPager = mBinding.mViewPager,
      tabCount = mViewModel.tabTitleList.size,
      fragmentFactory = { createTabFragment(this, it) },
      titles = mViewModel.tabTitleList,
      fragmentManager = supportFragmentManager,
      lifecycle = this,
    )
    TabLayoutHelper.bindTabLayout(
      mBinding.auTabLayout,
      mBinding.mViewPager,
      mViewModel.tabTitleList,
      TabStyle.SECONDARY,
    )
    mBinding.auTabLayout.setItemEnableSelector(isClickable)
    mBinding.mViewPager.isUserInputEnabled = isClickable
  }

  fun updateAssets(data: StrategyOrderData) {
    // Equity and balance use MONEY_STYLE_NONE. PnL gets a sign and a colour taken from its value.
    mBinding.tvEquity.text = MoneyFormatUtils.formatMoney(data.equity, moneyStyle = MoneyStyle.MONEY_STYLE_NONE)
    mBinding.tvPnL.text =
      MoneyFormatUtils.formatSigned(MoneyFormatUtils.formatNumber(data.pnl))
    mBinding.tvPnL.setTextColor(TextHelper.colorForValue(data.pnl))
    mBinding.tvBalance.text = MoneyFormatUtils.formatMoney(data.balance, moneyStyle = MoneyStyle.MONEY_STYLE_NONE)
    mBinding.tvCredit.text = MoneyFormatUtils.formatBalance(data.credit)
    mBinding.tvMarginLevel.text = MoneyFormatUtils.formatPercent(data.marginLevel)
    // Colour and icon compare the detail's margin level with the session threshold captured at
    // construction.
    mBinding.tvMarginLevel.setTextColor(
      MoneyFormatUtils.getMarginColor(data.marginLevel, marginLevel),
    )
    mBinding.ivRisk.setImageResource(
      MoneyFormatUtils.getMarginIcon(data.marginLevel, marginLevel),
    )
    // The risk icon is made visible only once a detail has arrived.
    mBinding.ivRisk.isVisible = true
  }

  fun trackManageClick(index: Int) {
    val propertiesJson = JSONObject()
    propertiesJson.put(
      "action_name",
      when (index) {
        0 -> "Add_funds"
        1 -> "Remove_funds"
        // Uses the same "1" test as updatePauseResumeItems and showPauseResumeDialog, so the label
        // matches the row text the user saw.
        2 -> if ("1" == followingStatus()) "Pause_Copying" else "Resume_Copy"
        3 -> "Stop_Copy"
        4 -> "Edit"
        else -> "None"
      },
    )
    propertiesJson.put("target_name", mViewModel.strategyName.stringOrEmpty())
    propertiesJson.put("strategy_id", mViewModel.strategyId.stringOrEmpty())
    SensorsTracker.trackWithProperties("CopyTradingCopier_Manage_Click", propertiesJson)
  }

  fun showOneClickDialog() {
    // The agree box starts checked and the end button needs agreement; onEnableConfirm checks the
    // flag again. Both buttons lead on to stopping the copy, either through the confirm sheet or
    // directly.
    BottomAgreeRejectDialog.Builder(this)
      .setTitleText(getString(R.string.enable_one_click_trading))
      .setContent5(getString(R.string.stop_copying_a_one_tap))
      .setSubTitle3(getString(R.string.old_disclaimer))
      .setSubContent(getString(R.string.upon_activation_this_you_you_losses_incurred))
      .setStartText4(getString(R.string.not_now))
      .setEndText4(getString(R.string.yes_confirm))
      .setAgreeChecked(true)
      .setAgreeText2(getString(R.string.i_agree_to_the_above_statement))
      .setNeedAgreeOnEndClick(true)
      .setOnStartListener2 { onNotNowClick(this, it) }
      .setOnEndListener2 { y, z -> onEnableConfirm(this, y, z) }
      .build()
      .showDialog()
  }

  fun showStopCopyDialog() {
    BottomActionDialog.Builder(this)
      .setTitle(getString(R.string.confirm_stop_copy))
      .setContent3(getString(R.string.this_action_will_any_be_deducted))
      .setStartText2(getString(R.string.cancel))
      .setEndText2(getString(R.string.confirm))
      .setEndListener2 { onRemoveFollowerClick(this, it) }
      .build()
      .showDialog()
  }

  fun showManageDialog() {
    // Built from the view-model lists that updatePauseResumeItems has just patched. The tapped row
    // index goes to onManageItemClick, and the view event is tracked each time the sheet opens.
    BottomSelectListDialog.Builder(this)
      .setTitle4(getString(R.string.manage_order))
      .addData(mViewModel.popManagerTitleList, mViewModel.popManagerIconList)
      .setSelectIndex2(1)
      .setIsSetBackground2(false)
      .setOnItemClickListener2 { onManageItemClick(this, it) }
      .build()
      .showDialog()
    SensorsTracker.trackWithProperties("ManageOrder_view")
  }

  fun showMarginLevelDialog() {
    val marginLevel = UserSession.current().marginLevel()
    val marginStopLevel = UserSession.current().marginStopLevel()

    // A second tap while the sheet is up is ignored. The values above are read from the session
    // before this check, so each new sheet shows current levels.
    if (marginLevelDialog?.isShow == true) {
      return
    }

    marginLevelDialog =
      BottomDialog
        .BottomDialogBuilder(this)
        .setTitleText(StringResolver.resolve(R.string.margin_level))
        .setViewBinding(LayoutBottomTradeTipMarginLevelBinding::inflate)
        .create()

    (marginLevelDialog?.contentViewBinding as LayoutBottomTradeTipMarginLevelBinding?)?.let {
      val title = getString(R.string.margin_level)
      // Builds four bands from the session values. With marginLevel "50" and marginStopLevel "30",
      // the bands read > 150%, 50% < level ≤ 150%, 30% < level ≤ 50% and ≤ 30%. When marginLevel
      // is "--", the low band shows 100% and the medium lower bound shows "--".
      val lowRiskSubtitle =
        if ("--" == marginLevel) {
          "100${"\u200e"}%"
        } else {
          "${DecimalMath.add2(marginLevel, "100")}${"\u200e"}%"
        }
      it.tvLowRiskSubtitle.text = "($title > $lowRiskSubtitle)"
      it.tvLowRiskContent.text = getString(R.string.the_account_has_of_liquidation)

      val mediumRiskLowerBoundary = if ("--" == marginLevel) "--" else "$marginLevel${"\u200e"}%"
      val mediumRiskSubtitle = "($mediumRiskLowerBoundary < $title ≤ $lowRiskSubtitle)"
      it.tvMediumRiskSubtitle.text = mediumRiskSubtitle
      it.tvMediumRiskContent.text = getString(R.string.the_account_available_you_account_risk)

      val highRiskUpperBoundary = if ("--" == marginStopLevel) "--" else "$marginStopLevel${"\u200e"}%"
      val highRiskSubtitle = "($highRiskUpperBoundary < $title ≤ $mediumRiskLowerBoundary)"
      it.tvHighRiskSubtitle.text = highRiskSubtitle
      it.tvHighRiskContent.text = getString(R.string.the_account_available_to_you_some_positions)

      val stopOutSubtitle = "($title ≤ $highRiskUpperBoundary)"
      it.tvStopOutSubtitle.text = stopOutSubtitle
      it.tvStopOutContent.text = getString(R.string.your_position_s_starting_opened_positions, highRiskUpperBoundary)
      it.llMore.setOnClickListener { onMoreClick(this, it) }
    }

    marginLevelDialog?.show()
  }

  override fun createObserver() {
    // Each flow is collected while the activity is at least CREATED. Events are therefore still
    // handled after onStop, and collection ends only when the activity is destroyed.
    super.createObserver()
    val followStrategyStatusKmpEvent = mViewModel.followStrategyStatusKmpEvent
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        followStrategyStatusKmpEvent.collect {
          this@CopyOrderDetailKmpActivity.refreshSettings()
        }
      }
    }

    mViewModel.copySpStrategyDetailKmpUi.observeUiState(this) {
      onStrategyDetailChanged(this, it)
    }

    val eventFlow = CopyTradeHolder.instance().eventFlow
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        eventFlow.collect {
          // Only events whose own type is DETAIL open the PnL info sheet; all others are dropped.
          if (it.type == CopyPageType.DETAIL) {
            this@CopyOrderDetailKmpActivity.showPnlInfoDialog()
          }
        }
      }
    }

    mViewModel.stStrategyFansCountKmpUi.observeUiState(this) {
      onFansCountChanged(this, it)
    }

    val responsePauseOrResumeStrategyKmpEvent = mViewModel.responsePauseOrResumeStrategyKmpEvent
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        responsePauseOrResumeStrategyKmpEvent.collect {
          this@CopyOrderDetailKmpActivity.updateNextButton()
        }
      }
    }

    // LiveData observed with this owner delivers only while the activity is started, so a result
    // that arrives in the background is shown on return.
    mViewModel.stAccountRemoveFollowerKmpLiveData.observe(this) {
      onRemoveFollowerResult(this, it)
    }

    // App-wide settings events trigger the same refresh as the view model's follow-status events.
    FlowCache
      .asReadOnlyFlow(RefreshSettingsEvent::class)
      .bindLifecycle(this, Lifecycle.State.CREATED, null) {
        this@CopyOrderDetailKmpActivity.refreshSettings()
      }

    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        mViewModel.navigateTo.collect { route ->
          RouterLauncher.postOpen(route.value)
        }
      }
    }
  }

  fun showPauseResumeDialog() {
    // Captured when the sheet is built. Status "1" offers pause; any other value, including the
    // "0" fallback, offers resume.
    val isPause = "1" == followingStatus()
    BottomActionDialog.Builder(this)
      .setTitle(getString(if (isPause) R.string.confirm_pause_copy else R.string.confirm_resume_copy))
      .setContent3(getString(if (isPause) R.string.after_pausing_new_any_time else R.string.after_resuming_new_copied_automatically))
      .setStartText2(getString(R.string.cancel))
      .setEndText2(getString(R.string.confirm))
      .setEndListener2 { onPauseResumeClick(isPause, this, it) }
      .setDismissOnClick(true)
      .build()
      .showDialog()
  }

  fun showPnlInfoDialog() {
    // HISTORY uses the net PnL title and explanation; every other type, including null, uses the
    // plain PnL texts.
    val isHistory = mViewModel.type == EnumStrategyFollowState.HISTORY
    val title = StringResolver.resolve(if (isHistory) R.string.net_pnl else R.string.old_pnl)
    val content =
      StringResolver.resolve(
        if (isHistory) R.string.sum_of_realized_the_strategy else R.string.the_sum_of_from_sharing_deduction,
      )
    BottomContentDialog.Builder(this)
      .setTitleText(title)
      .setSubContent3(content)
      .create()
      .showDialog()
  }

  /**
   * Called for follow-status events, RefreshSettingsEvent and every remove-follower result.
   */
  fun refreshSettings() {
    mViewModel.stProfitSharingProfileFollowerPortfolio()
    mViewModel.notifySettingChanged()
  }

  override fun initData() {
    super.initData()
    mViewModel.stStrategyFansCountApi()
    // resolveOrderTitle both supplies the request label and restyles the PnL title before the
    // detail arrives.
    mViewModel.getOrderSpStrategyDetailListApi(resolveOrderTitle())
  }

  override fun initListener() {
    super.initListener()
    // PnL title, margin title and the favourite area use throttled clicks; the header uses a plain
    // listener and is not throttled.
    ViewUtils.setThrottledClick(mBinding.tvPnLTitle,
    ) { onPnlTitleClick(this, it) }

    ViewUtils.setThrottledClick(mBinding.tvMarginTitle,
    ) { onMarginTitleClick(this, it) }
    mBinding.ctlHead.setOnClickListener { onHeadClick(this, it) }
    ViewUtils.setThrottledClick(mBinding.flCollect,
    ) { onCollectClick(this, it) }
  }

  override fun initParam(savedInstanceState: Bundle?) {
    super.initParam(savedInstanceState)
    // as? yields null for a missing or wrongly typed extra, and most whens in this class then take
    // their else branch. Missing string extras are null, sharingDisabled defaults to false and
    // followingStatus to 0.
    mViewModel.type = intent.getSerializableExtra("type") as? EnumStrategyFollowState
    mViewModel.strategyId = intent.getStringExtra("strategyId")
    mViewModel.strategyName = intent.getStringExtra("nickname")
    mViewModel.strategyAvatar = intent.getStringExtra("avatar")
    mViewModel.portfolioId = intent.getStringExtra("portfolioId")
    mViewModel.followRequestId = intent.getStringExtra("followRequestId")
    mViewModel.offerId = intent.getStringExtra("offerId")
    mViewModel.sharingDisabled = intent.getBooleanExtra("sharingDisabled", false)
    mViewModel.followingStatus = intent.getIntExtra("followerStatus", 0)
    mViewModel.pnl = intent.getStringExtra("pnl")
    mViewModel.roi = intent.getStringExtra("roi")
    // Publishes the portfolio id to the shared holder, using an empty string when the extra is
    // absent.
    CopyTradeHolder.instance().portfolioId = mViewModel.portfolioId.stringOrEmpty()
  }

  override fun traceLoadTime(): Boolean = true

  @SuppressLint("SetTextI18n")
  override fun initView() {
    // Placeholder titles built without the pending flags, shown with taps and swiping off until
    // onStrategyDetailChanged rebuilds them.
    mViewModel.initTabTitleList()
    initTabLayout(false)

    initTitleBar()
    initParamsAssetInfo()
    updateNextButton()
  }

  override fun onPause() {
    super.onPause()
    // Marks the shared page type as OTHER whenever this screen pauses.
    CopyTradeHolder.instance().copyPageType = CopyPageType.OTHER
  }

  fun updatePauseResumeItems() {
    // Patches only row 2 and only when the list is long enough. Status "1" gives the pause text
    // and icon; any other value gives resume. The icon is replaced only when the icon list also
    // has more than two entries.
    if (mViewModel.popManagerTitleList.size > 2) {
      mViewModel.popManagerTitleList[2] =
        getString(if ("1" == followingStatus()) R.string.pause_copying else R.string.resume_copying)
      if (mViewModel.popManagerIconList.size > 2) {
        mViewModel.popManagerIconList[2] =
          if ("1" == followingStatus()) drawable.ic_pause_view_line else drawable.ic_resume_view_line
      }
    }
  }

  private val currencyLabel by lazy { defaultCurrency() }

  private fun initParamsAssetInfo() {
    // The margin title and end container show only for OPEN, and the header arrow hides only for
    // REJECTED.
    mBinding.tvMarginTitle.isVisible = EnumStrategyFollowState.OPEN == mViewModel.type
    mBinding.endContainer.isVisible = EnumStrategyFollowState.OPEN == mViewModel.type
    mBinding.ivArrowEnd.isVisible = EnumStrategyFollowState.REJECTED != mViewModel.type
    // The currency suffix is appended to the current text, so a second call would add it twice.
    // The PnL title suffix stays unless resolveOrderTitle rewrites it for HISTORY.
    mBinding.tvEquityTitle.text = mBinding.tvEquityTitle.text.toString() + "(" + currencyLabel + ")"
    mBinding.tvPnLTitle.text = mBinding.tvPnLTitle.text.toString() + "(" + currencyLabel + ")"
    mBinding.tvCreditTitle.text = mBinding.tvCreditTitle.text.toString() + "(" + currencyLabel + ")"
    mBinding.tvBalanceTitle.text = mBinding.tvBalanceTitle.text.toString() + "(" + currencyLabel + ")"
    // Shows the avatar and name from the intent until updateDateText replaces them with the
    // detail's values.
    ImageLoader2.load(this, mViewModel.strategyAvatar, mBinding.ivHead.iv, mipmap.ic_launcher)
    mBinding.tvName.text = mViewModel.strategyName.stringOrEmpty()
  }
}
