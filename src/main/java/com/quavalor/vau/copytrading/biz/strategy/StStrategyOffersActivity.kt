/*
 * Lets the user review and edit a strategy's offers, each shown as a list row whose switch and
 * fields open selection, date or help dialogs. initParam reads the page type and strategy from the
 * launching intent. initData then loads offers from the offer list API when the type is
 * "edit_open", or from draft data otherwise. The view model's LiveData streams fill the adapter
 * and reveal the Next button. Row edits change the StrategyOfferBean in place and redraw the row
 * with the "refresh" payload. On Next every offer is range-checked; edit mode submits to the API
 * and finishes on success, while other modes finish with RESULT_OK at once.
 */
package com.quavalor.vau.copytrading.biz.strategy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.business.share.adapter.SelectBean
import com.quavalor.vau.business.trade.bean.copytrading.StrategyData
import com.quavalor.vau.business.trade.bean.copytrading.StrategyOfferBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.BottomInfoListDialog
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.strategy.viewmodel.StStrategyOffersViewModel
import com.quavalor.vau.copytrading.biz.strategy.widget.hover.HoverLinearLayoutManager
import com.quavalor.vau.copytrading.databinding.ActivityStStrategyOffersBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC2C6C1C5C2Binding
import com.quavalor.vau.copytrading.net.entities.node.StStrategyOffersContentNode
import com.quavalor.vau.copytrading.widget.BottomOffersSelectDateDialog
import com.quavalor.vau.language.R as LangR
import unnamed.ClipboardUtil
import unnamed.LogUtils
import unnamed.NoopItemAnimator
import unnamed.SkeletonController
import unnamed.SkeletonHelper
import unnamed.StrategyOfferAdapter
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.ViewClickUtils
import unnamed.ViewModelHelper
import unnamed.getDefaultTickSize
import unnamed.normalizeNumber
import unnamed.orDefault
import unnamed.toInt
import unnamed.toSafeDouble
import java.util.ArrayList

/**
 * Strategy offers page.
 */
class StStrategyOffersActivity :
    BaseMvvmActivity<ActivityStStrategyOffersBinding, StStrategyOffersViewModel>() {


    companion object {

        /**
         * Creates strategy offers intent.
         */
        fun createIntent(
            context: Context,
            pageType: String?,
            detailData: StrategyData?,
            offerList: ArrayList<StrategyOfferBean>?
        ): Intent {
            // initParam reads these extras back under the same keys, "type" and "data". Renaming a
            // key here without renaming it there leaves the page with the default type or a null
            // strategy.
            val intent = Intent(context, StStrategyOffersActivity::class.java)
            intent.putExtra("type", pageType)
            intent.putExtra("data", detailData)
            return intent
        }
    }

    /**
     * Obtained through ViewModelHelper and may be null, which is why maxCopiersLimit reads it only
     * through safe calls.
     */
    private val signalCenterViewModel by lazy { ViewModelHelper.getSignalCenterViewModel(this) }

    /**
     * Computed once, on first use, from the summary's maxCopiers, with 500 passed to toInt as the
     * fallback. Later summary updates do not change it. It is used both in the max copiers hint
     * text and as the upper bound in isOfferValid.
     */
    private val maxCopiersLimit by lazy { signalCenterViewModel?.summaryLiveData?.value?.maxCopiers.toInt(500) }

    /**
     * Skeleton overlay placed in mFrameLoading. initView shows it, and it is hidden when
     * hideSkeletonLiveData fires.
     */
    private val skeleton: SkeletonController by lazy { SkeletonHelper(mBinding.mFrameLoading, SkeletonListC2C6C1C5C2Binding.inflate(layoutInflater).mSkeletonView) }

    private val adapter by lazy { StrategyOfferAdapter() }

    /**
     * One dialog instance is shared by all help taps; showInfoListDialog resets its title and
     * entries before each show.
     */
    private val infoListDialog by lazy { BottomInfoListDialog.Builder(this).build() }

    /**
     * Shared in the same way through showContentDialog, which replaces the title and content on
     * every use.
     */
    private val contentDialog by lazy { BottomContentDialog.Builder(this).build() }

    /**
     * Each selection dialog is built once from the titles of its data source. Its item click
     * listener is replaced on every open, so a choice always applies to the row that was tapped.
     */
    private val profitSharingRatioDialog by lazy { BottomSelectListDialog.Builder(this).setTitle(getString(LangR.string.profit_sharing_ratio))
            .setDataList(mViewModel.profitSharingRatioDataSource.map { it.title })
            .build() }

    /**
     * The list comes from settlementFrequencyLiveData at first open only. Values posted after that
     * are not shown in this dialog.
     */
    private val settlementFrequencyDialog by lazy { BottomSelectListDialog.Builder(this).setTitle(getString(LangR.string.settlement_frequency))
            .setDataList(mViewModel.settlementFrequencyLiveData.value?.map { it.title })
            .build() }

    private val targetAudienceDialog by lazy { BottomSelectListDialog.Builder(this).setTitle(getString(LangR.string.target_audience))
            .setDataList(mViewModel.targetAudienceDataSource.map { it.title })
            .build() }

    /**
     * Title and description pairs shown when the access mode title is tapped.
     */
    private val accessModeHints by lazy {
        arrayListOf(
            HintLocalData(getString(LangR.string._public), getString(LangR.string.strategy_is_searchable_rankings_search_results)),
            HintLocalData(getString(LangR.string._private), getString(LangR.string.strategy_is_hidden_rankings_only_copy_it))
        )
    }

    private val accessModeDialog by lazy { BottomSelectListDialog.Builder(this).setTitle(getString(LangR.string.access_mode))
            .setDataList(mViewModel.accessModeDataSource.map { it.title })
            .build() }

    /**
     * Built once; its confirm listener is replaced on each tap so the chosen date reaches the
     * tapped row.
     */
    private val dateDialog by lazy { BottomOffersSelectDateDialog.Builder(this).build() }

    private val maxCopiersDialog by lazy { BottomSelectListDialog.Builder(this).setTitle(getString(LangR.string.max_copiers))
            .setDataList(mViewModel.maxCopiersDataSource.map { it.title })
            .build() }

    private val thresholdHints by lazy {
        arrayListOf(
            HintLocalData(getString(LangR.string.min_investment_per_copy), getString(LangR.string.create_strategy_threshold_prompt1)),
            HintLocalData(getString(LangR.string.min_lots_per_order), getString(LangR.string.create_strategy_threshold_prompt2)),
            HintLocalData(getString(LangR.string.min_multiples_per_order), getString(LangR.string.create_strategy_threshold_prompt3))
        )
    }

    /**
     * The second entry formats maxCopiersLimit into its text, so the first open of this list also
     * triggers the lazy limit lookup.
     */
    private val maxCopiersHints by lazy {
        arrayListOf(
            HintLocalData(getString(LangR.string.the_maximum_number_offer_simultaneously)),
            HintLocalData(getString(LangR.string.unlimited_means_that_x_single_strategy, maxCopiersLimit))
        )
    }

    override fun createObserver() {
        // Undoes the disabled, hidden Next state set in initView, so Next can only be pressed
        // after the view model signals that loading has finished.
        mViewModel.hideSkeletonLiveData.observe(this) {
            mBinding.tvNext.isEnabled = true
            mBinding.tvNext.visibility = View.VISIBLE
            skeleton.hideSkeleton()
        }
        mViewModel.offerListLiveData.observe(this) { list ->
            adapter.setList(list)
            // Any exception from this adapter call is caught and dropped, so a list update cannot
            // crash the page.
            runCatching {
                adapter.G(0)
            }
        }
        mViewModel.updateOffersLiveData.observe(this) {
            // Only true finishes the page; false or null leaves it open.
            if (it == true) {
                // The flag is added to the intent that launched this page, and that intent is
                // returned as the result.
                intent.putExtra("isUpdateOffer", true)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs before normal dispatch, so child views still receive the touch after the keyboard
        // is hidden.
        KeyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        // Relies on pageType having been set by initParam; otherwise the view model's default type
        // decides which load runs.
        if (mViewModel.pageType == "edit_open") {
            mViewModel.strategyOfferListApi()
        } else {
            mViewModel.getCreateOrEditDraftStrategyDataList()
        }
    }

    override fun initListener() {
        ViewClickUtils.click(mBinding.tvNext) {
            val mOffersList = mViewModel.offersList
            // A null or empty offer list skips validation entirely.
            if (!mOffersList.isNullOrEmpty()) {
                for (data in mOffersList) {
                    // Stops at the first invalid offer. isOfferValid has already shown the
                    // matching toast, so nothing else is reported.
                    if (!isOfferValid(data)) {
                        return@click
                    }
                }
            }
            // Saves once creation validation passes; editing submits directly.
            if (mViewModel.pageType == "edit_open") {
                mViewModel.strategyOfferSubmitApi()
            } else {
                // Outside edit mode the launching intent is returned unchanged with RESULT_OK. The
                // edited offers stay in the view model.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }

    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.strategyData = intent.getParcelableExtra("data")
        // When the "type" extra is absent, the view model keeps its existing pageType.
        mViewModel.pageType = intent.getStringExtra("type").orDefault(mViewModel.pageType)
        // Null when the launching intent carries no "offerList" extra.
        mViewModel.createOrEditDraftOffersList = intent.getParcelableArrayListExtra<StrategyOfferBean>("offerList")
    }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener {
            finish()
        }
        // Next stays hidden and disabled until hideSkeletonLiveData fires in createObserver.
        skeleton.showSkeleton()
        mBinding.tvNext.isEnabled = false
        mBinding.tvNext.visibility = View.GONE
        initRecyclerView()
    }

    private fun initRecyclerView() {
        val linearLayoutManager = HoverLinearLayoutManager(this)
        mBinding.mRecyclerView.layoutManager = linearLayoutManager
        mBinding.mRecyclerView.adapter = adapter
        mBinding.mRecyclerView.itemAnimator = NoopItemAnimator()

        // Only ids registered here reach the child click listener below. A new clickable view in
        // the row needs both its id here and a matching branch in the when block.
        adapter.addChildClickViewIds(
            R.id.mSwitchButton, R.id.tvProfitSharingRatioTitle, R.id.tvProfitSharingRatio, R.id.tvSettlementFrequencyTitle,
            R.id.tvSettlementFrequency, R.id.tvCurrentSettlementFrequencyTitle, R.id.tvNextSettlementFrequency,
            R.id.tvTargetAudienceTitle, R.id.tvTargetAudience, R.id.tvAccessModeTitle, R.id.tvAccessMode, R.id.tvValidByTitle,
            R.id.llValidBy, R.id.tvMaxCopiersTitle, R.id.tvMaxCopiers, R.id.tvThresholdTitle, R.id.tvOfferUrlTitle, R.id.ivCopyOfferUrl
        )
        adapter.setOnItemChildClickListener { _, v, position ->
            val data = adapter.data.getOrNull(position)
            if (data is StStrategyOffersContentNode) {
                val itemData = data.bean
                when (v.id) {
                    R.id.mSwitchButton -> {
                        when {
                            // Only checked when an inactive offer is being switched on. It is
                            // blocked if its accessMode is "1" and another active offer already
                            // has accessMode "1". Example: A is active with "1" and B is inactive
                            // with "1"; tapping B's switch shows the toast and B stays off.
                            itemData.active.not() -> {
                                val oList = mViewModel.offersList
                                val fList = oList.filter { it != itemData }
                                val isOpen = fList.any { it.active && it.accessMode == "1" }
                                val isNoOpen = itemData.active.not() && itemData.accessMode == "1"
                                if (isOpen && isNoOpen) {
                                    ToastUtil.show(getString(LangR.string.each_strategy_supports_please_to_proceed))
                                    return@setOnItemChildClickListener
                                }
                            }

                        }
                        // In edit mode an offer whose activeUI is set cannot be toggled in either
                        // direction.
                        if (itemData.activeUI && mViewModel.pageType == "edit_open") {
                            ToastUtil.show(getString(LangR.string.this_offer_is_to_you_validity_date))
                            return@setOnItemChildClickListener
                        }
                        // Only the bean changes here; it reaches the server when Next triggers
                        // strategyOfferSubmitApi in edit mode.
                        itemData.active = itemData.active.not()
                        adapter.notifyItemChanged(position, "refresh")
                    }

                    R.id.tvProfitSharingRatioTitle -> {
                        showContentDialog(
                            getString(LangR.string.profit_sharing_ratio),
                            getString(LangR.string.glossary_signal_provider_2)
                        )
                    }

                    R.id.tvProfitSharingRatio -> {
                        val dataList = mViewModel.profitSharingRatioDataSource
                        // compareValues treats two nulls as equal, so an offer with no ratio
                        // selects an entry with a null id. If no entry matches, the index is -1.
                        val selectIndex = dataList.indexOfFirst {
                            compareValues(it.id, itemData.profitShareRatio) == 0
                        }
                        profitSharingRatioDialog.setSelectIndex(selectIndex)
                            .setOnItemClickListener {
                                onProfitShareRatioSelected(dataList, itemData, position, it)
                            }
                            .showDialog()
                    }

                    R.id.tvSettlementFrequencyTitle, R.id.tvCurrentSettlementFrequencyTitle -> {
                        showContentDialog(
                            getString(LangR.string.settlement_frequency),
                            getString(LangR.string.the_profit_sharing_amount_settlement_cycle)
                        )
                    }

                    R.id.tvSettlementFrequency -> {
                        // A null strategyData does not block, because only an explicit false stops
                        // the change.
                        if (mViewModel.pageType == "edit_open"&&
                            mViewModel.strategyData?.allowToUpdateSettlementFrequency == false){
                            ToastUtil.show(getString(LangR.string.the_settlement_frequency_available_progressively))
                            return@setOnItemChildClickListener
                        }

                        val dataList = mViewModel.settlementFrequencyLiveData.value
                        // In edit mode an active-UI offer preselects its current frequency;
                        // otherwise the editable frequency is preselected. A null list or no match
                        // gives -1.
                        val selectIndex = if (mViewModel.pageType == "edit_open" && itemData.activeUI){
                            dataList?.indexOfFirst {it.id == itemData.currentSettlementFrequency }.orDefault(-1)
                        }else{
                            dataList?.indexOfFirst {it.id == itemData.settlementFrequency }.orDefault(-1)
                        }
                        settlementFrequencyDialog.setSelectIndex(selectIndex)
                            .setOnItemClickListener {
                                onSettlementFrequencySelected(dataList, itemData, position, it)
                            }
                            .showDialog()
                    }

                    R.id.tvNextSettlementFrequency -> {
                        val dataList = mViewModel.settlementFrequencyLiveData.value
                        // Preselects and changes only the next frequency; settlementFrequency and
                        // currentSettlementFrequency are left as they are.
                        val selectIndex = dataList?.indexOfFirst {it.id == itemData.nextSettlementFrequency }.orDefault(-1)
                        settlementFrequencyDialog.setSelectIndex(selectIndex)
                            .setOnItemClickListener {
                                onNextSettlementFrequencySelected(dataList, itemData, position, it)
                            }
                            .showDialog()
                    }

                    R.id.tvTargetAudienceTitle -> {
                        showContentDialog(
                            getString(LangR.string.target_audience),
                            getString(LangR.string.eligible_user_types_the_strategy)
                        )
                    }

                    R.id.tvTargetAudience -> {
                        val dataList = mViewModel.targetAudienceDataSource
                        // A target audience id with no match gives -1. The IB check happens only
                        // after a choice is made, in onTargetAudienceSelected.
                        val selectIndex = dataList.indexOfFirst {it.id == itemData.targetAudience }
                        targetAudienceDialog.setSelectIndex(selectIndex)
                            .setOnItemClickListener {
                                onTargetAudienceSelected(dataList, itemData, position, it)
                            }
                            .showDialog()
                    }

                    R.id.tvAccessModeTitle -> {
                        showInfoListDialog(getString(LangR.string.access_mode), accessModeHints)
                    }

                    R.id.tvAccessMode -> {
                        val dataList = mViewModel.accessModeDataSource
                        val selectIndex = dataList.indexOfFirst {it.id == itemData.accessMode }
                        accessModeDialog.setSelectIndex(selectIndex)
                            .setOnItemClickListener {
                                onAccessModeSelected(dataList, itemData, position, it)
                            }
                            .showDialog()
                    }

                    R.id.tvValidByTitle -> {
                        showContentDialog(
                            getString(LangR.string.valid_by),
                            getString(LangR.string.offer_expiration_date_once_remain_unaffected)
                        )
                    }

                    R.id.llValidBy -> {
                        // Offers with accessMode "1" ignore taps on the validity date, because
                        // onAccessModeSelected fixes their expiry.
                        if (itemData.accessMode == "1") {
                            return@setOnItemChildClickListener
                        }
                        dateDialog.onConfirmListener { date ->
                            onExpiryDateConfirmed(itemData, position, date)
                        }
                        dateDialog.showDialog()
                    }

                    R.id.tvMaxCopiersTitle -> {
                        showInfoListDialog(getString(LangR.string.max_copiers), maxCopiersHints)
                    }

                    R.id.tvMaxCopiers -> {
                        val dataList = mViewModel.maxCopiersDataSource
                        // The current maxCopiers string is matched against the source ids; "-1" is
                        // what onMaxCopiersSelected stores when the chosen id is null.
                        val selectIndex = dataList.indexOfFirst {it.id == itemData.maxCopiers }

                        maxCopiersDialog.setSelectIndex(selectIndex)
                            .setOnItemClickListener {
                                onMaxCopiersSelected(dataList, itemData, position, it)
                            }
                            .showDialog()
                    }

                    R.id.tvThresholdTitle -> {
                        showInfoListDialog(getString(LangR.string.threshold_for_copiers), thresholdHints)
                    }

                    R.id.tvOfferUrlTitle -> {
                        showContentDialog(
                            getString(LangR.string.offer_url),
                            getString(LangR.string.only_published_strategies_please_strategy_first)
                        )
                    }

                    R.id.ivCopyOfferUrl -> {
                        // A null or blank URL does nothing, with no toast.
                        if (itemData.shareUrl.isNullOrBlank().not()) {
                            ClipboardUtil.copy(itemData.shareUrl, getString(LangR.string.text_copy_successful))
                        }
                    }
                }
            }
        }
        // Raises a row's elevation to 10 while it hovers and returns it to 0 when hovering ends.
        adapter.setOnHoverAttachListener(HoverElevationListener())
    }

    private fun showInfoListDialog(title: String?, hintList: List<HintLocalData>) {
        infoListDialog.setTitle(title)
        infoListDialog.setDataList(hintList)
        infoListDialog.showDialog()
    }

    private fun showContentDialog(title: String?, content: String?) {
        contentDialog.setTitle(title)
        contentDialog.setContent(content)
        contentDialog.showDialog()
    }

    private fun onProfitShareRatioSelected(profitSharingRatioDataSource: ArrayList<SelectBean>, data: StrategyOfferBean, position: Int, index: Int) {
        // An index outside the source list, including -1, is ignored and the row is left
        // unchanged.
        val selectData = profitSharingRatioDataSource.getOrNull(index) ?: return
        data.profitShareRatio = selectData.id
        adapter.notifyItemChanged(position, "refresh")
    }

    private fun onSettlementFrequencySelected(settlementFrequencyDataSource: List<SelectBean>?, data: StrategyOfferBean, position: Int, index: Int) {
        // Returns early when the LiveData list was null or the index is out of range.
        val selectData = settlementFrequencyDataSource?.getOrNull(index) ?: return
        data.settlementFrequency = selectData.id
        // Choosing the main frequency also resets the next frequency to the same id, overwriting
        // any earlier next choice.
        data.nextSettlementFrequency = selectData.id
        adapter.notifyItemChanged(position, "refresh")
    }

    private fun onNextSettlementFrequencySelected(dataArray: List<SelectBean>?, data: StrategyOfferBean, position: Int, index: Int) {
        val selectData = dataArray?.getOrNull(index) ?: return
        data.nextSettlementFrequency = selectData.id
        adapter.notifyItemChanged(position, "refresh")
    }

    private fun onTargetAudienceSelected(targetAudienceDataSource: ArrayList<SelectBean>, data: StrategyOfferBean, position: Int, index: Int) {
        // Users who are not IB get a toast and the offer keeps its audience. For IB users a null
        // id is stored as "1".
        if (UserInfoHolder.isIb()) {
            val selectData = targetAudienceDataSource.getOrNull(index) ?: return
            data.targetAudience = selectData.id.orDefault("1")
            adapter.notifyItemChanged(position, "refresh")
        } else {
            ToastUtil.show(getString(LangR.string.the_option_is_an_ib))
        }
    }

    private fun onAccessModeSelected(accessModeDataSource: ArrayList<SelectBean>, data: StrategyOfferBean, position: Int, index: Int) {
        val selectData = accessModeDataSource.getOrNull(index) ?: return
        val oList = mViewModel.offersList
        val fList = oList.filter { it != data }
        // Uses the offer's current active state and the newly chosen id. Example: active A has
        // "1", active B has "2"; choosing "1" on B shows the toast and B keeps "2". An inactive B
        // may pick "1"; the switch handler checks it when it is turned on.
        val isOpen = fList.any { it.active && it.accessMode == "1" }
        val isNoOpen = data.active && selectData.id == "1"
        if (isOpen && isNoOpen) {
            ToastUtil.show(getString(LangR.string.each_strategy_supports_please_to_proceed))
            return
        }
        if (mViewModel.pageType == "edit_open") {
            // Shown at most once: the SpManager flag is cleared right after the first toast, so
            // later launches skip it.
            if (SpManager.isShowOfferAccessModeTip() && selectData.id == "1" && data.activeUI) {
                ToastUtil.show(getString(LangR.string.this_offer_will_next_day))
                SpManager.setShowOfferAccessModeTip(false)
            }
        }
        if (selectData.id == "1") {
            // A fixed expiry string replaces any date chosen earlier, which is why the validity
            // date row ignores taps for this mode.
            data.expiryDate = "31/12/9999"
        }
        // A null id from the data source is stored as "2".
        data.accessMode = selectData.id.orDefault("2")
        adapter.notifyItemChanged(position, "refresh")
    }

    private fun onExpiryDateConfirmed(data: StrategyOfferBean, position: Int, date: String?) {
        data.expiryDate = date
        adapter.notifyItemChanged(position, "refresh")
    }

    private fun onMaxCopiersSelected(maxCopiersDataSource: ArrayList<SelectBean>, data: StrategyOfferBean, position: Int, index: Int) {
        val selectData = maxCopiersDataSource.getOrNull(index) ?: return
        // A null id is stored as "-1", which isOfferValid accepts because it is the lower bound of
        // the max copiers range.
        data.maxCopiers = selectData.id.orDefault("-1")
        adapter.notifyItemChanged(position, "refresh")
    }

    /**
     * Validates an offer before submission.
     */
    private fun isOfferValid(data: StrategyOfferBean): Boolean {
        // The source account currency is preferred; the strategy currency is used only when it is
        // null. The result sets the minimum investment floor below.
        val strategyCurrency = mViewModel.strategyData?.sourceAccountCurrency ?: mViewModel.strategyData?.strategyCurrency
        // Every check shows its own toast and returns false, so only the first failure is
        // reported. Example with limit 500: "-1" and "500" pass, while "501" and "" fail.
        if (data.maxCopiers.isBlank() || checkNumIsPass(data.maxCopiers.normalizeNumber(), -1, maxCopiersLimit).not()) {
            ToastUtil.show(getString(LangR.string.the_maximum_number_execcd_x, maxCopiersLimit.toString()))
            return false
        }
        // There is no upper bound here. The value must be at least the currency's default tick
        // size, and the toast shows that size followed by the currency.
        if (data.minInvestmentPerCopy.isNullOrBlank() || checkNumIsPass(data.minInvestmentPerCopy.normalizeNumber(), strategyCurrency.getDefaultTickSize().toDouble()).not()){
            ToastUtil.show(getString(LangR.string.the_minimum_investment_x, "${strategyCurrency.getDefaultTickSize()} $strategyCurrency"))
            return false
        }
        // Both ends are inclusive: "0.01" and "100" pass, "0.009" fails.
        if (data.minLotsPerOrder.isNullOrBlank() || checkNumIsPass(data.minLotsPerOrder.normalizeNumber(), 0.01, 100).not()){
            ToastUtil.show(getString(LangR.string.min_lots_per_1_100))
            return false
        }
        // The multiple must lie between 0.1 and 50 inclusive.
        if (data.minLotsMultiplePerOrder.isNullOrBlank() || checkNumIsPass(data.minLotsMultiplePerOrder.normalizeNumber(), 0.1, 50).not()){
            ToastUtil.show(getString(LangR.string.min_lots_multiple))
            return false
        }

        // This has the same 0.1 to 50 range, checked against minLotsRatioPerOrder with its own
        // message.
        if (data.minLotsRatioPerOrder.isNullOrBlank() || checkNumIsPass(data.minLotsRatioPerOrder.normalizeNumber(), 0.1, 50).not()){
            ToastUtil.show(getString(LangR.string.min_multiples_for_0_1_50))
            return false
        }
        return true
    }

    /**
     * Checks whether a number is within the allowed range.
     * <br></br>[max] may be `null` when only the minimum is validated.
     */
    private fun checkNumIsPass(num: String, min: Number, max: Number? = null): Boolean {
        // Both bounds are inclusive. Against min 0.1 and max 50, "50" passes and "50.01" fails.
        // Any exception during conversion is logged and counts as a failure.
        return try {
            val number = num.toSafeDouble()
            val minimum = min.toDouble()
            val maximum = max?.toDouble()
            if (maximum == null) {
                number >= minimum
            } else {
                number in minimum..maximum
            }
        } catch (e: Exception) {
            LogUtils.e(e)
            false
        }
    }
}
