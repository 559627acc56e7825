/*
 * Shows the price alerts for one symbol by loading them through a view model bound to a repository
 * chosen by product type, then rendering the first group's nested list in the adapter. initParam
 * may seed the LiveData with a list passed in the intent and clears shouldRefreshOnResume, so the
 * first onResume skips the request; every later resume reloads. Toggling an alert, saving from the
 * bottom dialog and pull-to-refresh all end in getPriceWarn, whose result comes back through
 * onAlertListLoaded. A notice bar offers push access while notifications are off and the user has
 * not dismissed it.
 */
package com.quavalor.vau.home.profile.activity.pricealert.activity

import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.business.trade.bean.alter.ProductAlterManageDataWrap
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.common.view.popup.BottomCreatePriceAlertDialog
import com.quavalor.vau.home.databinding.ActivityPriceAlertListBinding
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.PriceAlertsListViewModel
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import unnamed.PriceAlertAdapter
import unnamed.PriceAlertRepositoryProvider
import unnamed.PushAccessManager
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.dimenToPx
import unnamed.nameOrDefault
import unnamed.setDebouncedClickListener
import unnamed.setItemClickListener
import unnamed.stringOrDefault

class PriceAlterListActivity : BaseMvvmActivity<ActivityPriceAlertListBinding, PriceAlertsListViewModel>() {

    /**
     * Read from the intent on first use; when the "symbol" extra is absent, the product name extra
     * is used instead.
     */
    private val symbol: String by lazy { readSymbol() }
    private val productType: String by lazy { readProductType() }

    // False when the list was handed over in the intent, so the first onResume skips the request
    private var shouldRefreshOnResume = true
    /**
     * Lazy, so the empty view is built with this activity as its context on first access from
     * initListener or initView.
     */
    private val adapter: PriceAlertAdapter by lazy { createAdapter() }

    override fun createObserver() {
        super.createObserver()
        mViewModel.priceAlertListLiveData.observe(this) { onAlertListLoaded(it) }
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setLeadingIconClickListener { onHeaderBackClick(it) }
        mBinding.mHeaderBar.setOnTrailingElementClickListener { onHeaderTrailingClick(it) }
        // The adapter passes a callback that receives the outcome; only a successful toggle
        // triggers a reload of the list.
        adapter.setToggleRequestHandler { id, enable, result -> enablePriceWarn(id, enable, result) }
        setItemClickListener(adapter) { _, _, position -> onAlertItemClick(position) }
        setDebouncedClickListener(mBinding.tvNext) { onNextClick(it) }
        setDebouncedClickListener(mBinding.ivAlertClose) { onNoticeCloseClick(it) }
        setDebouncedClickListener(mBinding.tvAlertAction) { onAlertActionClick(it) }
        setDebouncedClickListener(mBinding.ivAlertArrow) { onAlertArrowClick(it) }
        mBinding.mRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // The repository depends on productType, which defaults to "CFDS" when the extra is
        // missing.
        mViewModel.bindPriceListRepository(PriceAlertRepositoryProvider.create(productType))
        val priceAlertList =
            intent.getParcelableArrayListExtra<ProductAlterManageDataWrap>("param_price_alert_list")
        if (!priceAlertList.isNullOrEmpty()) {
            // A seeded list reaches onAlertListLoaded through the same observer as a fetched one,
            // so it is rendered the same way.
            mViewModel.priceAlertListLiveData.postValue(priceAlertList)
            shouldRefreshOnResume = false
        } else {
            shouldRefreshOnResume = true
        }
    }

    override fun initView() {
        mBinding.skeletonView.showSkeleton()
        mBinding.mHeaderBar.setTitleText(mViewModel.getAlertListTitle(symbol))
        mBinding.recyclerview.adapter = adapter
        mBinding.recyclerview.addItemDecoration(
            SpacingItemDecoration(
                dimenToPx(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg),
                startSpacing = dimenToPx(com.torrovo.ui.R.dimen.dimensions_spacing_inset_2xl)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        updateNoticeVisibility()
        // Example: a list passed in sets the flag to false, so the first resume only updates the
        // notice bar; the reset below makes returning from the manage screen or the dialog reload.
        if (shouldRefreshOnResume) {
            mViewModel.getPriceWarn(symbol)
        }
        shouldRefreshOnResume = true
    }

    private fun onHeaderBackClick(headerBar: View) {
        finish()
    }

    private fun onHeaderTrailingClick(headerBar: Int) {
        PriceAlertsManageActivity.start(this, productType)
    }


    private fun onAlertItemClick(position: Int) {
        // getOrNull yields null for an out-of-range position, so the dialog then opens in edit
        // mode without an item.
        createPriceDialog(symbol, isEdit = true, item = adapter.data.getOrNull(position))
    }

    private fun onNextClick(view: View) {
        createPriceDialog(symbol)
    }

    private fun onNoticeCloseClick(view: View) {
        mBinding.clNoticeContainer.isVisible = false
        // The saved flag keeps updateNoticeVisibility from showing the bar again on later resumes.
        SpManager.savePriceAlertNotificationBarShow(true)
    }

    private fun onAlertActionClick(view: View) {
        enablePushAccess()
    }

    private fun onAlertArrowClick(view: View) {
        enablePushAccess()
    }

    private fun onRefresh() {
        mViewModel.getPriceWarn(symbol)
    }

    private fun enablePriceWarn(id: String, enable: String, result: (Boolean) -> Unit) {
        // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed and
        // the result callback is then not invoked.
        lifecycleScope.launch {
            val success = mViewModel.enableAndDisablePriceWarn(id, enable)
            result(success)
            if (success) {
                mViewModel.getPriceWarn(symbol)
            }
        }
    }

    private fun areNotificationsEnabled(): Boolean {
        val notificationManager = NotificationManagerCompat.from(this)
        return notificationManager.areNotificationsEnabled()
    }

    private fun createPriceDialog(
        symbol: String,
        isEdit: Boolean = false,
        item: ProduceAlterDataWrap? = null
    ) {
        BottomCreatePriceAlertDialog.show(this, symbol, productType, isEdit, item) { id ->
            onAlertSaved(symbol, id)
        }
    }

    private fun readSymbol(): String {
        return stringOrDefault(
            intent.getStringExtra("symbol"),
            nameOrDefault(intent.getStringExtra("param_product_name"))
        )
    }

    private fun readProductType(): String {
        return stringOrDefault(intent.getStringExtra("param_product_type"), "CFDS")
    }

    private fun createAdapter(): PriceAlertAdapter {
        return PriceAlertAdapter().apply {
            val emptyView = NoDataView(this@PriceAlterListActivity)
            emptyView.setHintMessage(getString(R.string.no_records_found))
            setEmptyView(emptyView)
        }
    }

    private fun onAlertListLoaded(items: List<ProductAlterManageDataWrap>?) {
        // Only a pull-to-refresh leaves the layout refreshing, so other loads skip finishing it.
        if (mBinding.mRefreshLayout.isRefreshing) {
            mBinding.mRefreshLayout.finishRefresh()
        }
        mBinding.skeletonView.hideSkeleton()
        // Only the first inner list of the first group is shown; an empty or null response at any
        // level passes null to setItems.
        adapter.setItems(items?.getOrNull(0)?.list?.getOrNull(0)?.list)
    }

    // Drops the item with the returned id from the list, then reloads the alerts
    private fun onAlertSaved(symbol: String, id: String?) {
        if (!id.isNullOrBlank()) {
            // indexOfFirst gives -1 when no row has the id, so nothing is removed, but the reload
            // below still runs.
            val removeIndex = adapter.data.indexOfFirst { it.id == id }
            if (removeIndex >= 0) {
                adapter.removeItemAt(removeIndex)
            }
        }
        mViewModel.getPriceWarn(symbol)
    }

    private fun updateNoticeVisibility() {
        // Example: notifications off and bar never dismissed shows it; notifications on or bar
        // dismissed hides it. It is checked on each resume, so enabling notifications in system
        // settings hides it on return.
        val showNotice = !areNotificationsEnabled() && !SpManager.isPriceAlertNotificationBarShow(false)
        mBinding.clNoticeContainer.isVisible = showNotice
    }

    private fun enablePushAccess() {
        // Both the action text and the arrow route here, so each tap is tracked under the same
        // event.
        PushAccessManager.show()
        SensorsTracker.trackDefault("PushAccessPopUpBtn_Click")
    }

}
