/*
 * Shows a bottom-sheet dialog for editing take-profit and stop-loss on one open perpetual
 * position. `onCreate` hands the position and product to an activity-scoped view model, renders
 * the header, and builds a two-tab pager. It then subscribes to store streams, and each stream
 * either rebinds price info or asks the view model to refresh. The keyboard manager is attached in
 * `onShow`; `onDismiss` reverses the setup by cancelling result collection, removing pager
 * fragments and detaching the keyboard. `Builder` supplies the constructor arguments and throws if
 * the navigator or product is missing.
 */
package com.quavalor.vau.perp.dialog.tpsl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualTpSlOperation
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.buildOpenPositionChipList
import com.quavalor.vau.perp.fragment.tpsl.PosEntireTpSlFragment
import com.quavalor.vau.perp.fragment.tpsl.PosPartialTpSlContainerFragment
import com.quavalor.vau.perp.viewmodel.position.PositionTpSlEditViewModel
import com.quavalor.vau.resources.R as ResIds
import com.quavalor.vau.trade.databinding.DialogPrepPositionEditTpslBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ConnectionState3
import unnamed.DialogBuilderBase
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.KeyboardAwareHost
import unnamed.KeyboardManager
import unnamed.OrderPanelNavigator
import unnamed.PageKey
import unnamed.PageType
import unnamed.PagerIdGenerator
import unnamed.PerpetualManager
import unnamed.PopupHeightCalculator
import unnamed.TabSize
import unnamed.TpSlPagerAdapter
import unnamed.TradeTracker
import unnamed.bindPositionPriceInfo
import unnamed.renderPositionPriceInfo
import unnamed.renderProductName
import unnamed.renderProductPrice
import unnamed.setOnSingleClickListener
import unnamed.setupTabs

@SuppressLint("ViewConstructor")
open class PositionTpSlEditDialog(
    private val position: PerpOpenPositionData,
    activity: FragmentActivity,
    val dialogManager: OrderPanelNavigator,
    val product: PerpetualProductData,
    private val resultCallback: (TpSlEditResult) -> Unit,
    private val initialTab: Int = 0,
    private val popupHeight2: Int = 0
) : BaseMvvmBottomDialog<DialogPrepPositionEditTpslBinding, PositionTpSlEditViewModel>(
        activity,
        activity.getString(R.string.take_profit_stop_loss),
        DialogPrepPositionEditTpslBinding::inflate,
        rightImgIcon = ResIds.drawable.ic_info_line_16,
        rightImgClicked = {
            dialogManager.dismissOrderPanel()
        }
    ),
    KeyboardAwareHost {

    // Assigned in `setUpPager` and reset to null by `releasePager`, so it is non-null only while
    // the pager is alive.
    private var pagerAdapter: TpSlPagerAdapter? = null
    // Being lazy, the manager is built from `hostWindow` on first access rather than during
    // construction; in `onCreate` that first access is `setUpListeners`.
    private val keyboardManagerLazy = lazy {
        createKeyboardManager()
    }
    // Kept so `onDismiss` can stop forwarding submit results; it is null before
    // `observeSubmitResult` runs and after dismissal.
    private var submitResultJob: Job? = null

    // Pager indices, used for `initialTab`; `trackTabSelected` treats 0 as "Entire" and every
    // other index as "Partial".
    companion object {
        const val TAB_ENTIRE = 0
        const val TAB_PARTIAL = 1
    }

    private val keyboardManager: KeyboardManager
        get() = keyboardManagerLazy.value

    // Reports each tab change to analytics; it is registered in a posted block in `setUpPager` and
    // unregistered in `onDismiss`.
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            trackTabSelected(position)
        }
    }

    private fun bindProductHeader() {
        renderProductName(
            mContentBinding.tvProdName,
            mContentBinding.orderTagRow,
            position.symbol,
            position.buildOpenPositionChipList(
                activity.resources,
                true
            )
        )

        bindPriceInfo()
    }

    // Used for the TP/SL load state, where both `None` and `Success` trigger a refresh and any
    // other state is ignored.
    private fun refreshOnLoadState(it: ConnectionState3) {
        if (it == ConnectionState3.None || it == ConnectionState3.Success) {
            mViewModel.tryRefreshUi()
        }
    }

    // Used for the order store load state, which refreshes only on `Success`.
    private fun refreshOnSuccess(it: ConnectionState3) {
        if (it == ConnectionState3.Success) {
            mViewModel.tryRefreshUi()
        }
    }

    private fun createKeyboardManager(): KeyboardManager {
        return KeyboardManager(hostWindow)
    }

    private fun updatePositionInfo(position: PerpOpenPositionData?) {
        // A null update from the position store closes the dialog, and the return skips all
        // binding.
        if (position == null) {
            dismissDialog()

            return
        }

        // When `productInfo` is null nothing is rebound, and the last rendered values stay on
        // screen.
        position.productInfo?.let { product ->
            bindPositionPriceInfo(mContentBinding.fieldPriceInfo, position, product)
            refreshProductData(product)
        }
    }

    // Builds a one-key JSON payload; for example, index 1 sends `button_name` = "Partial".
    private fun trackTabSelected(position: Int) {
        if (position == 0) {
            val jsonObject = JSONObject().apply {
                put("button_name", "Entire")
            }
            TradeTracker.trackTPSLModelClick(jsonObject)

        } else {
            val jsonObject = JSONObject().apply {
                put("button_name", "Partial")
            }
            TradeTracker.trackTPSLModelClick(jsonObject)
        }
    }

    private fun setUpListeners() {
        // Only `ACTION_DOWN` clears focus. Returning false leaves the touch unconsumed, so child
        // views still receive it.
        topView.setOnTouchListener { _, ev ->
            if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
                mViewModel.notifyClearALLFocus()
            }
            false
        }
        mContentBinding.rootView.setOnSingleClickListener {
            mViewModel.notifyClearALLFocus()
        }
        mContentBinding.topContainer.setOnSingleClickListener {
            mViewModel.notifyClearALLFocus()
        }
        // Keyboard height changes are forwarded to the view model.
        keyboardManager.setOnHeightChangedListener {
            mViewModel.notifyKeyboardHeightChange(it)
        }
        // This observer uses the activity as its lifecycle owner, so it follows the activity's
        // lifecycle rather than the dialog's.
        mViewModel.hiddenKeyBoardFlow.observe(activity) {
            keyboardManager.hideKeyboard()
        }

        // Hiding the keyboard clears focus, just as tapping outside the inputs does.
        keyboardManager.setOnKeyboardHiddenListener {
            mViewModel.notifyClearALLFocus()
        }
    }

    private fun setUpPager() {
        mContentBinding.apply {
            val adapter = TpSlPagerAdapter(
                activity.supportFragmentManager,
                activity,
                PagerIdGenerator.nextId()
            )
            pagerAdapter = adapter
            viewPager.adapter = adapter
            // The adapter supplies string resource ids, which are resolved to text through the
            // activity.
            val tabTitles = adapter.getTabTitles {
                activity.getString(it)
            }
            tabLayout.setupTabs(
                viewPager,
                tabTitles,
                TabSize.SECONDARY,
                onTabSelected = {
                    // no-op
                }
            )
            // Swiping is disabled, so pages change only through the tab layout.
            viewPager.isUserInputEnabled = false
            // The jump to `initialTab` is not animated. It is tracked by a direct call because the
            // page-change callback is not registered yet at this point.
            viewPager.setCurrentItem(initialTab, false)
            trackTabSelected(initialTab)

            // Registration is deferred until after the initial page is set and tracked;
            // unregistering first keeps a single registration even if this block runs again.
            viewPager.post {
                // re-register so the callback is attached exactly once
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
                viewPager.registerOnPageChangeCallback(pageChangeCallback)
            }
        }
    }

    fun observeViewModelState() {
        // Collected in the activity's `lifecycleScope` and gated at `CREATED`, so collection
        // follows the activity, not the dialog.
        PerpetualManager.stores().tpSlStore().tpSlOperationFlow()
            .flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED)
            .onEach {
                // A null operation is skipped. `OpenOrder` refreshes and also scrolls to the top,
                // and every other operation only refreshes.
                when (it) {
                    null -> {
                        return@onEach
                    }

                    is PerpetualTpSlOperation.OpenOrder -> {
                        mViewModel.tryRefreshUi()
                        mViewModel.scrollToTop()
                    }

                    is PerpetualTpSlOperation.CloseOrder -> {
                        mViewModel.tryRefreshUi()
                    }

                    else -> {
                        mViewModel.tryRefreshUi()
                    }
                }
            }
            .launchIn(activity.lifecycleScope)

        // Both of these observers use the dialog as their lifecycle owner.
        val loadModel = PerpetualManager.stores().tpSlStore().tpSlLoadState()
        loadModel.observe(this) {
            refreshOnLoadState(it)
        }

        val connectionModel = PerpetualManager.stores().orderStore().loadState()
        connectionModel.observe(this) {
            refreshOnSuccess(it)
        }
    }

    // Renders using the `product` passed to the constructor, whereas `updatePositionInfo` uses the
    // product carried on the latest position update.
    fun bindPriceInfo() {
        renderPositionPriceInfo(mContentBinding.fieldPriceInfo, position, product)
    }

    fun observeDismissEvent() {
        // Runs in the dialog's own `lifecycleScope`, and any emission dismisses the dialog.
        lifecycleScope.launch {
            mViewModel.dismissEvent.collect {
                dismissDialog()
            }
        }
    }

    fun observeSubmitResult() {
        // The job is stored so `onDismiss` can cancel it before the pager is released.
        submitResultJob =
            lifecycleScope.launch {
                mViewModel.submitResultEvent.collect { result ->
                    resultCallback(result)
                }
            }
    }

    fun releasePager() {
        // The adapter is detached from the view before it is cleared. The loop then removes every
        // added `PosEntireTpSlFragment` or `PosPartialTpSlContainerFragment` in the activity's
        // fragment manager, one transaction per fragment.
        mContentBinding.viewPager.adapter = null
        pagerAdapter?.clear()
        activity.supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is PosEntireTpSlFragment) {
                removeFragments(fragment)
            }
            if (fragment is PosPartialTpSlContainerFragment) {
                removeFragments(fragment)
            }
        }
        pagerAdapter = null
    }

    fun removeFragments(vararg fragments: Fragment) {
        val transaction = activity.supportFragmentManager.beginTransaction()

        fragments.forEach { fragment ->
            if (fragment.isAdded) {
                transaction.remove(fragment)
            }
        }

        transaction.commit()
    }

    // The view model is scoped to the activity, not to the dialog, which is why `onDismiss` calls
    // `onCleared` explicitly.
    override fun initViewModel(): PositionTpSlEditViewModel = ViewModelProvider(activity)[PositionTpSlEditViewModel::class.java]

    override fun getPopupHeight(): Int {
        // Only a positive override is used; for example, 600 returns 600, while 0 falls back to
        // the default height.
        if (popupHeight2 > 0) {
            return popupHeight2
        }
        return PopupHeightCalculator.defaultHeight()
    }

    override fun onCreate() {
        super.onCreate()

        // The view model receives the position and product before any rendering or observers are
        // set up, and the final `tryRefreshUi` runs once everything is wired.
        mViewModel.setUp(position, product)
        bindProductHeader()
        setUpPager()
        observeViewModelState()
        observeProductState()
        observeDismissEvent()
        setUpListeners()
        observeSubmitResult()

        mViewModel.tryRefreshUi()
    }

    override fun onDismiss() {
        // Teardown runs in roughly the reverse order of setup, and `super.onDismiss` comes last.
        mContentBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        submitResultJob?.cancel()
        submitResultJob = null
        releasePager()
        mViewModel.onCleared()
        keyboardManager.detach()
        keyboardManager.hideKeyboard()
        super.onDismiss()
    }

    override fun onShow() {
        super.onShow()
        // The keyboard manager is attached here, while it is detached in `onDismiss`.
        keyboardManager.attach()
    }

    private fun observeProductState() {
        // Registers this dialog with `EventReporter` for the position's symbol.
        EventReporter.subscribe(
            this,
            PageType.PerpPositionTpSlEditDialog,
            position.symbol
        )
        // Position updates are keyed by `positionId`, and each value is cast to a nullable
        // position before handling.
        PerpetualManager.stores()
            .positionStore()
            .positionUpdates()
            .observe(
                PageKey.PerpPositionTpSlEditDialog,
                position.positionId,
                this
            ) {
                updatePositionInfo(it as PerpOpenPositionData?)
            }
    }

    // Open for subclasses; it pushes the product to the view model before re-rendering the price.
    open fun refreshProductData(product: PerpetualProductData) {
        mViewModel.push(product)
        updateProductPrice(product)
    }

    override fun updateProductPrice(product: PerpetualProductData) {
        renderProductPrice(
            mContentBinding.fieldPriceInfo,
            product
        )
    }

    // `createDialog` casts the context to `FragmentActivity` and throws `IllegalStateException`
    // when the navigator or product was not set. The result callback and popup height are
    // optional.
    class Builder(
        activity: Activity,
        private val position: PerpOpenPositionData
    ) : DialogBuilderBase(activity) {
        private var dialogManager: OrderPanelNavigator? = null
        private var product: PerpetualProductData? = null
        private var resultCallback: ((TpSlEditResult) -> Unit)? = null
        private var initialTab: Int = 0
        private var popupHeight: Int = 0

        override fun createDialog(context: Context): DialogContract =
            PositionTpSlEditDialog(
                position = position,
                activity = context as FragmentActivity,
                dialogManager = this.dialogManager ?: throw IllegalStateException("DialogManager is required"),
                product = this.product ?: throw IllegalStateException("Product is required"),
                resultCallback = this.resultCallback ?: ::ignoreResult,
                initialTab = initialTab,
                popupHeight2 = popupHeight
            )

        fun setDialogManager(dialogManager: OrderPanelNavigator): Builder {
            this.dialogManager = dialogManager
            return this
        }

        fun setProduct(product: PerpetualProductData): Builder {
            this.product = product
            return this
        }

        fun setResultCallback(resultCallback: (TpSlEditResult) -> Unit): Builder {
            this.resultCallback = resultCallback
            return this
        }

        /**
         * Used when no callback is set, so submit results are dropped.
         */
        private fun ignoreResult(result: TpSlEditResult) {
            // Default no-op callback when not specified.
        }

        fun setInitialTab(initialTab: Int): Builder {
            this.initialTab = initialTab
            return this
        }

        fun setPopupHeight(popupHeight: Int): Builder {
            this.popupHeight = popupHeight
            return this
        }

        fun build(): PositionTpSlEditDialog {
            // Makes the dialog cancelable, then casts whatever `create` returns to this dialog
            // type.
            setCancelable(true)
            return super.create() as PositionTpSlEditDialog
        }
    }
}
