/*
 * Shows one tab of deposit coupons in a refreshable list and turns taps into release, activation,
 * account-opening or deposit flows. The fragment's own CouponViewModel loads the list and reports
 * activation results on its event flow. A CouponManagerViewModel shared with the host activity
 * caches the account-type object, forwards refresh events and toggles the drag button. When no
 * account type is cached, a tap asks the shared model to query it, and its success event re-enters
 * dispatchAccountType. Sort mode copies the list into backupList and shows only qualifying coupons
 * for dragging; the confirm dialog then restores that copy or saves the new order.
 */
package com.quavalor.vau.home.page.coupon

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.business.account.bean.CouponPriorityData
import com.quavalor.vau.business.account.bean.DepositCouponDetail
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.common.databinding.FragmentRefreshBinding
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.R.id
import com.quavalor.vau.home.page.coupon.couponUse.CouponDetailActivity
import com.quavalor.vau.home.ui.deal.activity.LossOrderActivity
import com.quavalor.vau.language.R

import kotlinx.coroutines.launch

import unnamed.AccountLinkDialogs
import unnamed.AccountService
import unnamed.CouponAdapter
import unnamed.DensityUtil
import unnamed.EventBus
import unnamed.FinishEvent
import unnamed.FundNavigator
import unnamed.FundType
import unnamed.ServiceLocator
import unnamed.SpacingItemDecoration
import unnamed.ToastUtil
import unnamed.observeResultWithDefaults
import unnamed.setItemChildClickThrottled
import unnamed.setItemClickThrottled

class CouponFragment : BaseMvvmFragment<FragmentRefreshBinding, CouponViewModel>() {

    private val managerViewModel: CouponManagerViewModel by activityViewModels()

    /**
     * Read from the arguments that newInstance writes, and 0 when there are none. Only tab 0
     * counts sortable coupons for the drag button and reacts to whole-item clicks.
     */
    private val type: Int by lazy {
        arguments?.getInt("type") ?: 0
    }

    /**
     * Built lazily because requireContext only works once the fragment is attached.
     * PREVENT_WHEN_EMPTY holds back the restored scroll position until the list has data.
     */
    private val listAdapter: CouponAdapter by lazy {
        CouponAdapter(type).apply {
            val emptyView = NoDataView(requireContext()).apply {
                setHintMessage(getString(R.string.no_coupon))
            }
            setEmptyView(emptyView)
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
    }

    /**
     * Holds the full list while sort mode shows a filtered subset, so that cancelling can put
     * every coupon back.
     */
    private val backupList = mutableListOf<DepositCouponDetail>()

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        viewModel.type = type
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        //监听列表数据
        viewModel.uiListLiveData.observeResultWithDefaults(
            viewLifecycleOwner,
            listAdapter,
            binding.mRefreshLayout,
            onSuccess = {

                viewModel.first = false
                viewModel.sensorsTrack(listAdapter.data.isNotEmpty())

                if (type == 0) {
                    // Counts coupons that can be reordered, using the same test as enterSortMode:
                    // status "0" and either nonzero required lots or a non-empty notional volume.
                    // For example, status-"0" coupons with lots 0.0, lots 1.5, and null lots with
                    // volume "100" give a count of 2.
                    var count = 0
                    listAdapter.data.forEach {
                        //是否可以使用
                        val isEnable =
                            it.userCouponStatus == "0" && (
                                    (it.requiredLots != null && it.requiredLots != 0.0) ||
                                            !it.requiredNotionalVolume.isNullOrEmpty()
                                    )
                        if (isEnable) {
                            count++
                        }
                    }

                    // Sorting needs at least two coupons, so a count of 0 or 1 hides the drag
                    // button.
                    managerViewModel.showDragBtn(count > 1)
                }
            },
        )

        // Both collectors run in the fragment's lifecycleScope, not the view's, so they keep
        // collecting until the fragment itself is destroyed.
        lifecycleScope.launch {
            managerViewModel.eventFlow.collect { event ->

                when (event) {
                    is DataEvent -> {

                        when (event.tag) {
                            "EVENT_GET_ACCOUNTTYPEDATA_SUCCESS" -> {

                                // return@collect only drops this one event when no account type is
                                // cached; collection goes on.
                                val accountTypeObj=managerViewModel.accountTypeObj?:return@collect

                                val couponDetail = event.data

                                if (couponDetail is DepositCouponDetail) {
                                    dispatchAccountType(couponDetail, accountTypeObj)
                                }
                            }

                            "EVENT_RESUME_REFRESH", "EVENT_USERCOUPON_EXCHANGE_SUCCESS" -> {

                                // A resume or a coupon exchange reloads the whole list.
                                viewModel.getCouponList()
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is DataEvent -> {
                        when (event.tag) {
                            "EVENT_COUPON_ACTIVATE" -> {

                                if (event.data is Pair<*, *>) {
                                    // The pair carries the coupon type id and the activation
                                    // response, which is the order showActivateResult takes them
                                    // in.
                                    val data = event.data as Pair<String?, ApiResponse<*>>
                                    showActivateResult(data.first, data.second)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses a flow from applyTpe. Values 1 and 3 open the account dialog, 2, 8 and 9 go to
     * openCouponDetail, and 6 closes the screen. Any other value goes to the coupon only when
     * status is 5 and the coupon type is not "5". Example: applyTpe 0 with status 5 and type "1"
     * opens the deposit page, but the same with type "5" shows the account dialog.
     */
    private fun dispatchAccountType(couponDetail: DepositCouponDetail?, bean: MT4AccountTypeObj) {

        val bundle = Bundle().apply {
            // The bundle reaches LossOrderActivity or CouponDetailActivity through
            // openCouponDetail; the other routes ignore it.
            putSerializable("currentCoupon", couponDetail)
        }

        val applyTpe = bean.applyTpe
        val walletExist = bean.status

        when (applyTpe) {
            1, 3 -> {
                showOpenAccountDialog(bean)
            }

            2 -> {
                openCouponDetail(couponDetail, bundle);
            }

            6 -> {
                // Publishes a finish event tagged with this class name before closing the host
                // activity.
                EventBus.publish(FinishEvent("CouponFragment"))
                requireActivity().finish()
            }

            8, 9 -> {
                openCouponDetail(couponDetail, bundle)
            }

            else -> {
                if (walletExist == 5 && "5" != couponDetail?.couponType) {
                    openCouponDetail(couponDetail, bundle);
                } else {
                    //开户
                    showOpenAccountDialog(bean)
                }
            }
        }
    }


    override fun initData() {
        super.initData()
        viewModel.getCouponList()
    }

    override fun initView() {
        // The list has no paging, so a pull-to-refresh reloads every coupon at once.
        binding.mRefreshLayout.setEnableLoadMore(false)

        binding.mRefreshLayout.setOnRefreshListener {
            viewModel.getCouponList()
        }

        binding.mRecyclerView.addItemDecoration(itemDecoration)
        binding.mRecyclerView.adapter = listAdapter

        // Only the button passes once = true, so the release confirmation opens only from the
        // button and never from a whole-item tap. getOrNull skips positions that have gone stale.
        listAdapter.setItemChildClickThrottled { adapter, itemView, position ->

            when (itemView.id) {
                id.tvButton -> {

                    val item = listAdapter.data.getOrNull(position) ?: return@setItemChildClickThrottled

                    onCouponUse(item, true)
                }

                id.tvDetails -> {

                    // An empty URL is passed when the item at this position is gone.
                    NewHtmlActivity.openPage(
                        requireContext(),
                        listAdapter.data.getOrNull(position)?.infoUrl ?: "",
                        title = getString(R.string.deposit_coupon)
                    )
                    viewModel.sensorsButtonTrack("Terms&Conditions")
                }
            }
        }

        // Whole-item taps count only in tab 0, and they use the default once = false.
        listAdapter.setItemClickThrottled { adapter, itemView, position ->

            if (type != 0) return@setItemClickThrottled

            val item = listAdapter.data.getOrNull(position) ?: return@setItemClickThrottled

            onCouponUse(item)
        }
    }

    /**
     * Branches are checked in order and the first match wins. Status "2" with type 1, 6 or 10
     * releases the coupon, but only when once is true. Status "4" does nothing, and so does any
     * coupon with required lots or volume, whatever its status. A remaining status "0" shows a
     * toast, and everything else goes through the account type. Example: status "0" with lots 2.0
     * does nothing, while status "0" with lots 0.0 and no volume shows the toast.
     */
    private fun onCouponUse(item: DepositCouponDetail, once: Boolean = false) {

        when {
            item.userCouponStatus == "2" && (item.couponType == "1" ||
                    item.couponType == "6" || item.couponType == "10") -> {

                if (once) {
                    showReleaseConfirm(item)

                    viewModel.sensorsButtonTrack("Release")
                }
            }

            item.userCouponStatus == "4" -> {
            }

            item.requiredLots != null && item.requiredLots != 0.0 ||
                    !item.requiredNotionalVolume.isNullOrEmpty() -> {
            }

            "0" == item.userCouponStatus -> {

                ToastUtil.show(getString(R.string.the_voucher_can_find_and_cs))
            }

            //其它
            else -> {

                if (managerViewModel.accountTypeObj == null) {

                    // The result comes back as EVENT_GET_ACCOUNTTYPEDATA_SUCCESS on the shared
                    // event flow, and the collector above then calls dispatchAccountType.
                    managerViewModel.queryStAccountType(item, true, true)

                } else {

                    managerViewModel.accountTypeObj?.let {

                        dispatchAccountType(item, it)

                        // "Use" is tracked only on this path, where the account type was already
                        // cached.
                        viewModel.sensorsButtonTrack("Use")
                    }
                }
            }
        }
    }

    private fun showReleaseConfirm(item: DepositCouponDetail) {

        CenterActionDialog.Builder(requireActivity())
            .setContent(getString(R.string.upon_confirmation_of_the_the_and_coupon_discount))
            .setEndListener {
                // The coupon is released only from the dialog's end button; dismissing the dialog
                // leaves it unchanged.
                viewModel.userCouponReleaseCoupon(item)
            }.build()
            .showDialog()
    }

    /**
     * On success the title starts with the success line and a newline. Ids 9, 11 and 12 then add a
     * name and a message, while any other id keeps the success line with empty content. On failure
     * the title is replaced and the content is the response message. Closing the dialog reloads
     * the list either way.
     */
    private fun showActivateResult(id: String?, bean: ApiResponse<*>) {

        var title = getString(R.string.old_activation_successful) + "\n"
        var content: String? = ""

        var btnText = getString(R.string.confirm)

        if (bean.isSuccess) {
            btnText = getString(R.string.old_close)

            when (id) {
                "9" -> {
                    title += getString(R.string.loss_protection)
                    content = getString(R.string.coupon_success_msg_loss_protection)
                }

                "11" -> {
                    title += getString(R.string.commission_free)
                    content = getString(R.string.the_next_order_wiping_function)
                }

                "12" -> {
                    title += getString(R.string.profit_booster)
                    content = getString(R.string.the_next_trade_doubling_function)
                }
            }
        } else {
            title = getString(R.string.activation_failed)
            content = bean.message()
        }

        CenterActionDialog.Builder(requireActivity())
            .setTitle(title)
            .setContent(content)
            .setSingleButton(true)
            .setSingleButtonText(btnText)
            .setSingleListener {
                viewModel.getCouponList()
            }
            .build()
            .showDialog()
    }

    private fun showOpenAccountDialog(bean: MT4AccountTypeObj) {

        CenterActionDialog.Builder(requireActivity())
            .setContent(getString(R.string.your_coupons_will_is_opened))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.open_live_account))
            .setSingleListener {
                // applyTpe 0 can arrive here through dispatchAccountType's else branch; it shows a
                // toast instead of starting any account flow.
                if (bean.applyTpe == 0) {
                    ToastUtil.show(getString(R.string.your_account_application_being_processed))
                } else {

                    // Supervised-tier users go through AccountService with code "2", and others
                    // get the link dialog. If ServiceLocator returns null, the safe call skips the
                    // action.
                    if (SpManager.isSupervisedTier()) {
                        ServiceLocator.get(AccountService::class.java)?.navigate(
                            requireContext(),
                            mapOf("code" to "2")
                        )
                    } else {
                        ServiceLocator.get(AccountLinkDialogs::class.java)?.showLinkDialog(
                            requireContext(),
                            bean
                        )
                    }
                }
            }
            .build()
            .showDialog()
    }

    /**
     * Routes by coupon type. Types 1, 6 and 10 open the deposit page, and 5 starts
     * LossOrderActivity with request code 5. Types 9, 11 and 12 ask before activating, and any
     * other type opens CouponDetailActivity with the bundle.
     */
    private fun openCouponDetail(couponDetail: DepositCouponDetail?, bundle: Bundle) {

        when (couponDetail?.couponType) {
            "1", "6", "10" -> {
                FundNavigator.open(context, FundType.DEPOSIT)
            }

            "5" -> {
                startActivityForResult(
                    Intent(context, LossOrderActivity::class.java).putExtras(bundle), 5
                )
            }

            "9", "11", "12" -> {

                var title = ""
                var tips = ""

                when (couponDetail.couponType) {
                    "9" -> {
                        title = getString(R.string.loss_protection)
                        tips =
                            getString(R.string.after_activating_the_the_and_are_use_it)
                    }

                    "11" -> {
                        title = getString(R.string.commission_free)
                        tips =
                            getString(R.string.after_activating_the_commission_the_and_are_use_it)
                    }

                    "12" -> {
                        title = getString(R.string.profit_booster)
                        tips =
                            getString(R.string.after_activating_the_profit_the_and_are_use_it)
                    }
                }

                CenterActionDialog.Builder(requireActivity())
                    .setTitle(title)
                    .setContent(tips)
                    .setStartText(getString(R.string.cancel))
                    .setEndText(getString(R.string.confirm))
                    .setEndListener {
                        // The activation result comes back as EVENT_COUPON_ACTIVATE and is shown
                        // by showActivateResult.
                        viewModel.userCouponActivateCoupon(couponDetail)
                    }
                    .build()
                    .showDialog()
            }

            else -> {
                startActivityWithExtras(
                    CouponDetailActivity::class.java,
                    bundle
                )
            }
        }
    }

    /**
     * Drops the dragged order and the filter by copying back the list saved when sort mode began.
     */
    private fun restoreList() {
        listAdapter.data.clear()
        listAdapter.data.addAll(backupList)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Turns dragging off and refresh back on before asking whether to keep the new order.
     */
    fun showSortDialog() {

        listAdapter.dragHelper().setDragEnabled(false)
        binding.mRefreshLayout.setEnableRefresh(true)

        confirmDialog.show()
    }

    fun enterSortMode() {

        // Refresh is turned off while dragging, so a reload cannot replace the list during a
        // reorder.
        listAdapter.dragHelper().setDragEnabled(true)
        binding.mRefreshLayout.setEnableRefresh(false)

        backupList.clear()
        // The copy must be taken before the clear below, because the adapter's list is emptied
        // next.
        backupList.addAll(listAdapter.data)

        listAdapter.data.clear()

        // Only coupons that pass the sortable test in onInitDataFinished stay visible for
        // dragging.
        backupList.forEach {
            if (it.userCouponStatus == "0" &&
                ((it.requiredLots != null && it.requiredLots != 0.0) ||
                        !it.requiredNotionalVolume.isNullOrEmpty())
            ) {
                listAdapter.data.add(it)
            }
        }

        listAdapter.notifyDataSetChanged()
    }

    /**
     * Each priority is the item's 1-based position in the current order, with "" when the id is
     * null. Example: after dragging to [B, A], the list sent is (B, 1) then (A, 2).
     */
    private fun savePriorities() {

        val priorityList = ArrayList<CouponPriorityData>()

        for (i in listAdapter.data.indices) {
            priorityList.add(
                CouponPriorityData(
                    listAdapter.data[i].userCouponId ?: "",
                    i + 1
                )
            )
        }

        viewModel.userCouponUpdateUnlockPriority(priorityList)
    }

    /**
     * Created once and reused for every sort session: the start button restores the list, and the
     * end button saves the priorities.
     */
    private val confirmDialog by lazy {
        BottomActionDialog.Builder(requireActivity())
            .setTitle(getString(R.string.confirmation))
            .setContent(getString(R.string.whether_to_change_the_coupon_order))
            .setStartListener {
                restoreList()
            }
            .setEndListener {
                savePriorities()
            }
            .build()
    }

    /**
     * Spacing values are given in dp and converted to pixels.
     */
    private val itemDecoration by lazy {
        SpacingItemDecoration(
            DensityUtil.toPx(16),
            DensityUtil.toPx(20),
            endSpacing = DensityUtil.toPx(20)
        )
    }

    override fun onResume() {
        super.onResume()
        // Tracks again on each resume, with whether the list currently has items.
        viewModel.sensorsTrack(listAdapter.data.isNotEmpty())
    }

    companion object {
        /**
         * The type is kept in the fragment's arguments, so it survives when the fragment is
         * recreated.
         */
        fun newInstance(type: Int): CouponFragment {
            return CouponFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }
}
