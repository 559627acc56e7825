/*
 * Shows one tab of in-app messages, chosen by the "type" argument, as a paged list with
 * pull-to-refresh and load-more. The item view model loads pages into uiListLiveData, and
 * observeListState feeds them into the adapter and refresh layout; the skeleton is shown in
 * initView and hidden after either success or failure. Tapping an item marks it read locally and
 * through the API, reports it to the activity-wide NoticeViewModel, follows its redirect and logs
 * analytics. For price alert, copy trading and trade tabs, LoginGuard checks the tap first.
 * ReadAllCollector listens on the shared event flow to mark all loaded items read.
 */
package com.quavalor.vau.home.page.notice.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.business.bean.NoticeBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.FragmentRefreshBinding
import com.quavalor.vau.common.model.msg.PushBean
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.FragmentNoticeBinding
import com.quavalor.vau.home.page.notice.viewmodel.NoticeItemViewModel
import com.quavalor.vau.home.page.notice.viewmodel.NoticeViewModel
import com.quavalor.vau.home.profile.activity.pricealert.activity.PriceAlertsManageActivity
import com.quavalor.vau.language.R.string
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.Analytics
import unnamed.BaseListAdapter
import unnamed.ColorResUtils
import unnamed.DensityUtils
import unnamed.LineItemDecoration
import unnamed.LoginGuard
import unnamed.NoticeAdapter
import unnamed.PageHelper
import unnamed.PushRedirectService
import unnamed.ServiceManager
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.ifNull
import unnamed.observeListState
import unnamed.onItemSingleClick
import unnamed.onSingleClick
import com.scwang.smart.refresh.layout.api.RefreshLayout

@StabilityInferred(parameters = 0)
class NoticeFragment : BaseMvvmFragment<FragmentNoticeBinding, NoticeItemViewModel>() {
  /**
   * Lazy because it binds views under mBinding.root, so the first access must come after the
   * layout is inflated.
   */
  private val refreshBindingLazy = lazy { this.bindRefreshLayout() }
  fun getRefreshBinding(): FragmentRefreshBinding {
    return this.refreshBindingLazy.value
  }

  /**
   * activityViewModels gives every tab in the same activity one shared NoticeViewModel, so events
   * sent here reach the other tabs and the host.
   */
  private val noticeViewModelLazy: NoticeViewModel by this.activityViewModels()
  fun getNoticeViewModel(): NoticeViewModel {
    return this.noticeViewModelLazy
  }

  private val adapterLazy = lazy { this.createAdapter() }
  fun getAdapter(): NoticeAdapter {
    return this.adapterLazy.value
  }

  private fun bindRefreshLayout(): FragmentRefreshBinding {
    val rootView: View = this.mBinding.root
    val refreshLayoutId = R.id.layoutRefresh
    return FragmentRefreshBinding.bind(rootView.findViewById(refreshLayoutId))
  }

  private fun createAdapter(): NoticeAdapter {
    // The type is read once, when the adapter is first created, so a later change to
    // mViewModel.type does not reach it.
    val adapter = NoticeAdapter(this.mViewModel.type)
    val noDataView = NoDataView(this.requireContext())
    noDataView.setHintMessage(this.getString(string.no_messages))
    adapter.setEmptyView(noDataView)
    return adapter
  }

  private fun onItemsLoaded(items: List<*>) {
    // Every successful load calls this. The count check adds the divider only once, so it is not
    // stacked again on each refresh or page.
    if (this.getRefreshBinding().mRecyclerView.getItemDecorationCount() == 0) {
      this.getRefreshBinding().mRecyclerView.addItemDecoration(
        LineItemDecoration(
          DensityUtils.dp2px(0.5),
          color = ColorResUtils.getAttrColor(
            this.requireContext(),
            attr.color_c1f1e1e1e_c1fffffff
          )
        )
      )
    }
    this.mBinding.mSkeletonView.hideSkeleton()
  }

  private fun onLoadingFinished() {
    this.mBinding.mSkeletonView.hideSkeleton()
  }

  private val pageHelperLazy = lazy { this.createPageHelper() }
  private fun getPageHelper(): PageHelper {
    return this.pageHelperLazy.value
  }

  private fun createPageHelper(): PageHelper {
    return PageHelper(this)
  }

  private val loginGuardLazy = lazy { this.createLoginGuard() }
  private fun getLoginGuard(): LoginGuard {
    return this.loginGuardLazy.value
  }

  private fun createLoginGuard(): LoginGuard {
    return LoginGuard(this)
  }

  private fun onItemClick(
    adapter: BaseListAdapter<NoticeBean>,
    view: View,
    position: Int
  ) {
    // Only these three tabs go through the login check; every other tab opens the item right away.
    if (this.mViewModel.type != "PRICE_ALERT" &&
      this.mViewModel.type != "COPY_TRADING" && this.mViewModel.type != "TRADE"
    ) {
      this.markReadAndRedirect(position)
      return
    }
    // When the guard intercepts, it runs the callback itself later
    val intercepted: Boolean =
      this.getLoginGuard().intercept { this.openItemAfterCheck(position) }
    // Either way markReadAndRedirect runs: from the guard's lambda when intercepted, or from the
    // else branch when not.
    if (intercepted) {
    } else {
      this.markReadAndRedirect(position)
    }
  }

  private fun openItemAfterCheck(pos: Int) {
    this.markReadAndRedirect(pos)
  }

  private fun onNextClick(view: View) {
    // Same pattern as onItemClick: the lambda opens the screen when the guard intercepts, and the
    // else branch opens it when it does not.
    val intercepted: Boolean =
      this.getLoginGuard().intercept { this.openPriceAlerts() }
    if (intercepted) {
    } else {
      this.openActivity(PriceAlertsManageActivity::class.java)
    }
  }

  private fun openPriceAlerts() {
    this.openActivity(PriceAlertsManageActivity::class.java)
  }

  /**
   * 标为已读
   * 已读未读埋点
   */
  fun markReadAndRedirect(pos: Int) {
    // getItemOrNull covers a stale or out-of-range position; in that case the tap does nothing.
    val bean: NoticeBean? = this.getAdapter().getItemOrNull(pos) as NoticeBean?
    if (bean == null) {
      return
    }
    // A null read flag fails this check, so such an item is neither marked nor reported and is
    // later logged as "unread".
    if (bean.getRead() == false) {
      bean.setRead(true)
      // Sends the "READ" payload instead of a full item change.
      this.getAdapter().notifyItemChanged(pos, "READ")
      this.mViewModel.msgInAppReadApi(bean.getId())
      // Tags the event with this tab's type so listeners on the shared view model know which tab
      // had a message read.
      this.getNoticeViewModel().sendEvent(DataEvent("READ", this.mViewModel.type))
    }
    val redirect: PushBean? = bean.getRedirectInfo()
    if (redirect != null) {
      // Forces allowClosePage to false, creating the param if it is missing. This changes the
      // bean's own redirect object, so it stays that way on later taps.
      if (bean.getRedirectInfo()?.getParam() == null) {
        bean.getRedirectInfo()?.setParam(PushParam(allowClosePage = false))
      } else {
        bean.getRedirectInfo()?.getParam()?.setAllowClosePage(false)
      }
      val service: PushRedirectService? = ServiceManager.getService(PushRedirectService::class.java)
      // With no registered service there is no navigation, but the read marking above and the
      // analytics below still happen.
      if (service == null) {
      } else {
        service.navigate(
          this.requireContext(),
          bean.getRedirectInfo()
        )
      }
    }
    // Logged after the read flag is set. For example, an unread item (false) becomes true above
    // and is logged as "read"; "unread" appears only for a null flag.
    Analytics.logEventWithParams(
      "MessagesPage_Messages_Click",
      JSONObject().let {
        it.put(
          "messages_status",
          if (bean.getRead() ==
            true
          ) {
            "read"
          } else {
            "unread"
          }
        )
        // Any other type, including the empty string set for a missing argument, is logged as
        // "News & Events".
        it.put(
          "tab_name",
          when (this.mViewModel.type) {
            "ACCOUNT" -> "Account"
            "TRADE" -> "Trade"
            "PRICE_ALERT" -> "Price Alerts"
            "COPY_TRADING" -> "Copy Trading"
            "ANNOUNCEMENT" -> "Announcements"
            else -> "News & Events"
          }
        )
        it.put("is_link", if (bean.getRedirectInfo() != null) 1 else 0)
        it.put("message_id", bean.getId().ifNull())
        it.put("message_title", bean.getFirstTitle().ifNull())
      }
    )
  }

  override fun createObserver() {
    super.createObserver()

    this.mViewModel.uiListLiveData.observeListState(
      this.viewLifecycleOwner,
      this.getAdapter(),
      this.getRefreshBinding().mRefreshLayout,
      onSuccess = { this.onItemsLoaded(it) },
      onFailure = { this.onLoadingFinished() }
    )
    // Uses the fragment's lifecycleScope, not the view lifecycle, so collection runs until the
    // fragment itself is destroyed.
    lifecycleScope.launch {
      this@NoticeFragment.getNoticeViewModel().eventFlow.collect(
        ReadAllCollector(this@NoticeFragment)
      )
    }
  }

  companion object {
    /**
     * type may be null; initParam turns a missing value into "".
     */
    fun newInstance(type: String?): NoticeFragment {
      val args = Bundle()
      args.putString("type", type)
      val fragment = NoticeFragment()
      fragment.arguments = args
      return fragment
    }
  }

  override fun initData() {
    // The first load uses refresh, so it starts from the first page just as pull-to-refresh does.
    this.mViewModel.refresh()
  }

  override fun initParam(args: Bundle?) {
    super.initParam(args)
    // Reads the fragment's own arguments instead of the args parameter.
    val type = arguments?.getString("type") ?: ""
    this.mViewModel.type = type
    // 0 and 8 are View.VISIBLE and View.GONE, so the next button appears only on the price alert
    // tab.
    this.mBinding.tvNext.setVisibility(if (this.mViewModel.type == "PRICE_ALERT") 0 else 8)
  }

  override fun initView() {
    this.bindPageHelper()
    this.getRefreshBinding().mRecyclerView.setAdapter(this.getAdapter())
    this.getRefreshBinding().mRefreshLayout
      .setOnRefreshLoadMoreListener(
        object : OnRefreshLoadMoreListener {
          override fun onRefresh(refreshLayout: RefreshLayout) {
            // 刷新
            this@NoticeFragment.mViewModel.refresh()
          }

          override fun onLoadMore(refreshLayout: RefreshLayout) {
            // 加载更多
            this@NoticeFragment.mViewModel.loadMore()
          }
        }
      )
    // Stays visible until the first list result, success or failure, hides it.
    this.mBinding.mSkeletonView.showSkeleton()
  }

  private fun bindPageHelper() {
    // Hands the login guard to the page helper.
    this.getPageHelper().attach(this.getLoginGuard())
  }

  override fun initListener() {
    super.initListener()
    // The adapter is created here if needed, so mViewModel.type must already be set by initParam.
    this.getAdapter().onItemSingleClick { v, view, pos ->
      this.onItemClick(
        v,
        view,
        pos
      )
    }
    this.mBinding.tvNext.onSingleClick {
      this.onNextClick(it)
    }
  }
}
