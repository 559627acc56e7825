/*
 * Shows one tab of the message list, whose type comes from the "type" argument set by newInstance.
 * onRestoreState copies that type into the view model, and the adapter reads it when first built.
 * The first onResume shows a skeleton and starts a refresh. Pull and load-more go to the view
 * model, and onInitDataFinished binds the results to the list. Opening a message marks it read,
 * calls the read API, and posts a "READ" event to the NoticeViewModel shared with the host
 * activity. A "READ_ALL" event on that same shared flow marks every loaded item read.
 */
package com.quavalor.vau.home.reach.notice.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.FragmentRefreshBinding
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.home.R.id
import com.quavalor.vau.home.databinding.ReachFragmentNoticeBinding
import com.quavalor.vau.home.profile.activity.pricealert.activity.PriceAlertsManageActivity
import com.quavalor.vau.home.reach.notice.viewmodel.NoticeItemViewModel
import com.quavalor.vau.home.reach.notice.viewmodel.NoticeViewModel
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountLinkDialogs
import unnamed.ColorResolver
import unnamed.DensityUtils
import unnamed.LiveDataUtils
import unnamed.LoadingHelper
import unnamed.NoticeAdapter
import unnamed.NoticeConstants.NoticeType
import unnamed.OnRefreshLoadMoreListener
import unnamed.RefreshEvent
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.SpacingItemDecoration
import unnamed.TradePermissionHelper
import unnamed.UserSession
import unnamed.ViewUtils
import unnamed.objectOrDefault

@StabilityInferred(parameters = 0)
class NoticeFragment : BaseMvvmFragment<ReachFragmentNoticeBinding, NoticeItemViewModel>() {

    /**
     * Lazily binds the included refresh layout found under binding.root, so first use must come
     * after the view exists.
     */
    private val refreshBinding by lazy { FragmentRefreshBinding.bind(binding.root.findViewById(id.layoutRefresh)) }
    /**
     * Scoped to the host activity, so this fragment and its sibling tabs share one instance and
     * its event flow.
     */
    private val noticeViewModel: NoticeViewModel by activityViewModels()
    /**
     * Cleared after the first onResume, so later resumes keep the current list instead of
     * reloading it.
     */
    private var isRefresh = true
    private val adapter by lazy {
        // viewModel.type is read once, when the adapter is first touched. It must already be set
        // by then, and later changes do not reach the adapter.
        NoticeAdapter(viewModel.type).apply {
            setEmptyView(NoDataView(requireContext()).apply {
                setHintMessage(getString(R.string.no_messages))
            })
        }
    }
    
    private val loadingHelper: LoadingHelper by lazy { LoadingHelper(this) }
    private val loginGuard: TradePermissionHelper by lazy { TradePermissionHelper(this) }
    
    override fun initView() {
        attachLoadingHelper()
        refreshBinding.mRecyclerView.adapter = adapter
        refreshBinding.mRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
             override fun onRefresh(refreshLayout: RefreshEvent) {
                 viewModel.refresh()
             }

             override fun onLoadMore(refreshLayout: RefreshEvent) {
                 viewModel.loadMore()
             }
        })
    }

    override fun onResume() {
        super.onResume()
        // The skeleton shown here is hidden by the onListChanged or onContentLoaded callbacks in
        // onInitDataFinished.
        if (isRefresh) {
            binding.mSkeletonView.showSkeleton()
            viewModel.refresh()
            isRefresh = false
        }
    }
    
    private fun attachLoadingHelper() {
        loadingHelper.attach(loginGuard)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Trade, copy-trading and price-alert messages need a logged-in, active account. Messages
        // of every other type open directly.
        ViewUtils.setDebouncedItemClickListener(adapter) { _, _, position ->
            if (viewModel.type == NoticeType.PRICE_ALERT.value ||
                viewModel.type == NoticeType.COPY_TRADING.value ||
                viewModel.type == NoticeType.TRADE.value
            ) {
                if (UserSession.isLoggedIn() && UserSession.isAccountActive()) {
                    openMessage(position)
                } else if (!loginGuard.requirePermissionOr { openMessage(position) }) {
                    // When the guard takes over the click, it runs the callback itself
                    openMessage(position)
                }
            } else {
                openMessage(position)
            }
        }
        // tvNext is visible only on the price-alert tab and uses the same account check. Its
        // deferred launch starts from loginGuard.hostActivity() rather than this fragment's
        // activity.
        ViewUtils.setDebouncedClickListener(binding.tvNext) {
            if (UserSession.isLoggedIn() && UserSession.isAccountActive()) {
                PriceAlertsManageActivity.startFrom(activity)
            } else if (!loginGuard.requirePermissionOr {
                    PriceAlertsManageActivity.startFrom(loginGuard.hostActivity())
                }
            ) {
                PriceAlertsManageActivity.startFrom(activity)
            }
        }

    }

    private fun openMessage(position: Int) {
        // A position with no item returns at once, so nothing is marked and nothing is tracked.
        val item = adapter.getItem(position) ?: return
        // Only an explicit false counts as unread. An item whose read is null gets no API call and
        // no "READ" event.
        if (item.read == false) {
            item.read = true
            // The "READ" payload lets the adapter do a partial rebind of just this row.
            adapter.notifyItemChanged(position, "READ")
            viewModel.msgInAppReadApi(item.id)
            // Posts the tab type, so every collector of the shared flow knows which tab had a
            // message read.
            noticeViewModel.sendEvent(DataEvent("READ", this.viewModel.type))
        }

        if (item.redirectInfo != null) {
            if (item.redirectInfo?.param == null) {
                // allowClosePage is forced to false on every redirect, creating a PushParam when
                // there is none. The change is made on the item's own object.
                item.redirectInfo?.param = PushParam(allowClosePage = false)
            } else {
                item.redirectInfo?.param?.allowClosePage = false
            }

            // If no AccountLinkDialogs is resolved, the redirect is silently skipped.
            ServiceLocator.resolve(AccountLinkDialogs::class.java)?.show(requireContext(), item.redirectInfo)
        }
        
        val properties = JSONObject().apply {
            // Read after marking, so a message that was false is reported "read". Only an item
            // with read null is reported "unread".
            put("messages_status", if (item.read == true) "read" else "unread")
            // Any type not listed, including "" from a missing argument, is reported as "News &
            // Events".
            put("tab_name", when (viewModel.type) {
                NoticeType.TRADE.value -> "Trade"
                NoticeType.COPY_TRADING.value -> "Copy Trading"
                NoticeType.PRICE_ALERT.value -> "Price Alerts"
                NoticeType.ACCOUNT.value -> "Account"
                NoticeType.ANNOUNCEMENT.value -> "Announcements"
                else -> "News & Events"
            })
            put("is_link", if (item.redirectInfo != null) 1 else 0)
            put("message_id", objectOrDefault(item.id))
            put("message_title", objectOrDefault(item.firstTitle))
        }
        SensorsTracker.track("MessagesPage_Messages_Click", properties)
    }

    override fun onRestoreState(bundleData: Bundle?) {
        super.onRestoreState(bundleData)
        // A missing argument leaves the type as "", which matches none of the known types.
        viewModel.type = arguments?.getString("type") ?: ""
        binding.tvNext.visibility = if (viewModel.type == NoticeType.PRICE_ALERT.value) View.VISIBLE else View.GONE
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // The divider is added only while the list has no item decoration. Repeated list updates
        // therefore never stack 0.5dp dividers.
        LiveDataUtils.observeResultWithDefaults(
            viewModel.uiListLiveData,
            viewLifecycleOwner,
            adapter,
            refreshBinding.mRefreshLayout,
            onListChanged = {
                val rv = refreshBinding.mRecyclerView
                if (rv.itemDecorationCount == 0) {
                    val spacingItemDecoration = SpacingItemDecoration(
                        DensityUtils.dpToPx(0.5),
                        color = ColorResolver.resolve(requireContext(), attr.color_c1f1e1e1e_c1fffffff),
                    )
                    rv.addItemDecoration(spacingItemDecoration)
                }
                binding.mSkeletonView.hideSkeleton()
            },
            onContentLoaded = {
                binding.mSkeletonView.hideSkeleton()
            }
        )
        // Other event types and tags, including the "READ" events this fragment posts itself, are
        // ignored here.
        lifecycleScope.launch {
            noticeViewModel.eventFlow.collect { event ->
                if (event !is DataEvent) return@collect

                if (event.tag == "READ_ALL") {
                    val list = adapter.data
                    // Only items that are exactly false are changed and re-bound. No read API call
                    // is made from here.
                    list.forEachIndexed { index, item ->
                        if (item.read == false) {
                            item.read = true
                            adapter.notifyItemChanged(index, "READ")
                        }
                    }
                }

            }
        }
    }

    companion object {
        /**
         * The type is stored under "type" so that onRestoreState can read it back after
         * re-creation.
         */
        fun newInstance(type: String): NoticeFragment {
            val args = Bundle()
            args.putString("type", type)
            return NoticeFragment().apply { arguments = args }
        }
    }
}
