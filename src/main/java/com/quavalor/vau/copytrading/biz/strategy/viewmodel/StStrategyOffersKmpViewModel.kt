/*
 * Holds the editable offer slots of a copy-trading strategy and the option lists used to fill
 * them, and exposes the results to the screen through flows. Offers come from a caller-supplied
 * draft list or from the offer-list request, and each one passes through createOfferBean to get
 * its defaults. The same model objects go into both offersList and the adapter nodes.
 * strategyOfferSubmitApi serialises offersList, so edits made to those models are what gets sent.
 * Settlement-frequency options are fetched once when the view model is created.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.share.adapter.SelectBean
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.StrategyData
import com.torrovo.kmp.network.ktor.model.copy.StrategyOfferBean
import com.torrovo.kmp.network.ktor.model.copy.StrategyOfferListBean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import unnamed.AdapterNode
import unnamed.StrategyOfferContentNode
import unnamed.StrategyOfferNode
import unnamed.ToastHelper2
import unnamed.booleanOrDefault
import unnamed.getCurrencyStep
import unnamed.getHttpService
import unnamed.intOrDefault
import unnamed.request
import unnamed.showToast
import unnamed.stringOrDefault
import unnamed.stringOrNull

class StStrategyOffersKmpViewModel : BaseViewModel() {

    companion object {
        /** settlementFrequency: 1 daily, 2 weekly, 3 monthly */
        const val KEY_DAILY = "1"
        const val KEY_WEEKLY = "2"
        const val KEY_MONTHLY = "3"
    }

    var oldStrategy: StrategyData? = null

    /**
     * Supplies strategyId and stUserId to the list and submit requests, and the currency used for
     * offer defaults, so it must be set before those calls.
     */
    var strategyData: StrategyData? = null

    /**
     * When non-empty, getCreateOrEditDraftStrategyDataList builds the slots from these beans
     * instead of creating five blank ones.
     */
    var createOrEditDraftOffersList: ArrayList<StrategyOfferBean>? = null

    /**
     * Only the value "edit_open" matters here: it makes createOfferBean mark each offer as a
     * draft.
     */
    var pageType: String = "create"

    /**
     * Holds the same model instances that are wrapped in the emitted nodes, in slot order, and is
     * the list that strategyOfferSubmitApi sends.
     */
    val offersList: ArrayList<StrategyOfferBean> = ArrayList()

    /**
     * The value is the ratio as a two-decimal fraction, so "15%" is sent as "0.15"; "0.00" matches
     * the default in createOfferBean.
     */
    val profitSharingRatioDataSource: ArrayList<SelectBean> by lazy {
        ArrayList(
            listOf(
                SelectBean("0%", "0.00"),
                SelectBean("5%", "0.05"),
                SelectBean("10%", "0.10"),
                SelectBean("15%", "0.15"),
                SelectBean("20%", "0.20"),
                SelectBean("25%", "0.25"),
                SelectBean("30%", "0.30"),
                SelectBean("35%", "0.35"),
                SelectBean("40%", "0.40"),
                SelectBean("45%", "0.45"),
                SelectBean("50%", "0.50"),
            ),
        )
    }

    /** 1: All users, 2: IB clients */
    val targetAudienceDataSource: ArrayList<SelectBean> by lazy {
        ArrayList(
            listOf(
                SelectBean(getString(R.string.all_users), "1"),
                SelectBean(getString(R.string.ib_clients), "2"),
            ),
        )
    }

    /** 1: Public, 2: Private */
    val accessModeDataSource: ArrayList<SelectBean> by lazy {
        ArrayList(
            listOf(
                SelectBean(getString(R.string._public), "1"),
                SelectBean(getString(R.string._private), "2"),
            ),
        )
    }

    /**
     * "-1" stands for the unlimited entry and is also the default maxCopiers for a new offer.
     */
    val maxCopiersDataSource: ArrayList<SelectBean> by lazy {
        ArrayList(
            listOf(
                SelectBean(getString(R.string.unlimited), "-1"),
                SelectBean("5", "5"),
                SelectBean("10", "10"),
                SelectBean("20", "20"),
                SelectBean("50", "50"),
                SelectBean("100", "100"),
                SelectBean("200", "200"),
            ),
        )
    }

    /**
     * With replay = 1, a collector that subscribes later still receives the last built list.
     */
    private val _offerListFlow = MutableSharedFlow<List<AdapterNode>>(replay = 1)
    val offerListFlow: SharedFlow<List<AdapterNode>> = _offerListFlow.asSharedFlow()

    private val _settlementFrequencyFlow = MutableStateFlow<List<SelectBean>>(emptyList())
    val settlementFrequencyFlow: StateFlow<List<SelectBean>> =
        _settlementFrequencyFlow.asStateFlow()

    /**
     * There is no replay and one buffer slot that drops the oldest value, so emit never suspends;
     * a result emitted while nothing collects is lost.
     */
    private val _updateOffersFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    val updateOffersFlow: SharedFlow<Boolean> = _updateOffersFlow.asSharedFlow()

    private val _updateStrategyFlow = MutableSharedFlow<Boolean>(0, 1, BufferOverflow.DROP_OLDEST)
    val updateStrategyFlow: SharedFlow<Boolean> = _updateStrategyFlow.asSharedFlow()

    /**
     * This is replayed like the offer list, so a screen that subscribes late still learns the
     * skeleton was hidden.
     */
    private val _hideSkeletonFlow = MutableSharedFlow<Boolean>(replay = 1)
    val hideSkeletonFlow: SharedFlow<Boolean> = _hideSkeletonFlow.asSharedFlow()

    /**
     * Runs once per view model, so the frequency options are requested before any offer list is
     * built.
     */
    init {
        strategyGetProfitShareCycleTypeApi()
    }

    /**
     * Anything other than "1" or "2", including null or " 2" with a space, falls into the monthly
     * branch. For example, "7" becomes a monthly entry with value "3".
     */
    private fun createProfitCycleTypeData(type: String?): SelectBean {
        if (type == "1") {
            return SelectBean(getString(R.string.daily), "1")
        } else if (type == "2") {
            return SelectBean(getString(R.string.weekly), "2")
        } else {
            return SelectBean(getString(R.string.monthly), "3")
        }
    }
    private fun emitHideSkeleton(value: Boolean) {
        // emit is a suspend function, so it is launched in viewModelScope; this emitter and the
        // three below it are fire-and-forget.
        viewModelScope.launch {
            _hideSkeletonFlow.emit(value)
        }
    }

    private fun emitOfferList(value: List<AdapterNode>) {
        viewModelScope.launch {
            _offerListFlow.emit(value)
        }
    }

    private fun emitSettlementFrequency(value: List<SelectBean>) {
        // This is a plain StateFlow assignment, made synchronously and with no coroutine needed.
        _settlementFrequencyFlow.value = value
    }

    private fun emitUpdateOffers(value: Boolean) {
        viewModelScope.launch {
            _updateOffersFlow.emit(value)
        }
    }

    private fun emitUpdateStrategy(value: Boolean) {
        viewModelScope.launch {
            _updateStrategyFlow.emit(value)
        }
    }

    /**
     * The response is a comma-separated string of frequency keys, for example "1,3", which becomes
     * the Daily and Monthly entries. A null body yields an empty option list, and a failure shows
     * only a toast.
     */
    private fun strategyGetProfitShareCycleTypeApi() {
        request(
            suspend { getHttpService().getProfitShareCycleTypes() },
            onSuccess = { _, data: String? ->
                val arr = data?.split(",")
                val list = arr?.map { createProfitCycleTypeData(it) }
                emitSettlementFrequency((list ?: emptyList()).toMutableList())
            },
            onFailure = { msg, _, _, _ ->
                msg.showToast()
            },
        )
    }

    /**
     * A missing offerNo is treated as 1. Slot 1 defaults to an expanded UI state and public
     * access, while every other slot defaults to private. Frequencies default to weekly, and
     * expiry defaults to 31/12/9999. The minimum investment falls back to the currency step of the
     * strategy's source account. minLotsPerOrder is always "0.01" and ignores the incoming bean.
     * The offer currency prefers strategyCurrency over sourceAccountCurrency.
     */
    private fun createOfferBean(offerBean: StrategyOfferBean?, offerNo: Int?): StrategyOfferBean {
        val safeOfferNo = offerNo.intOrDefault(1)
        return StrategyOfferBean(
            offerNo = safeOfferNo,
            activeUI = offerBean?.active.booleanOrDefault(1 == safeOfferNo),
            active = offerBean?.active.booleanOrDefault(false),
            profitShareRatio = offerBean?.profitShareRatio.stringOrDefault("0.00"),
            settlementFrequency = offerBean?.settlementFrequency.stringOrDefault("$KEY_WEEKLY"),
            currentSettlementFrequency = offerBean?.currentSettlementFrequency.stringOrDefault("$KEY_WEEKLY"),
            nextSettlementFrequency = offerBean?.nextSettlementFrequency,
            nextSettlementTime = offerBean?.nextSettlementTime,
            targetAudience = offerBean?.targetAudience.stringOrDefault("1"),
            accessMode = offerBean?.accessMode.stringOrDefault(if (1 == safeOfferNo) "1" else "2"),
            expiryDate = offerBean?.expiryDate.stringOrDefault("31/12/9999"),
            maxCopiers = offerBean?.maxCopiers.stringOrDefault("-1"),
            minInvestmentPerCopy = offerBean?.minInvestmentPerCopy.stringOrDefault(getCurrencyStep(strategyData?.sourceAccountCurrency).toString()),
            minLotsPerOrder = "0.01",
            minLotsMultiplePerOrder = offerBean?.minLotsMultiplePerOrder.stringOrDefault("0.1"),
            minLotsRatioPerOrder = offerBean?.minLotsRatioPerOrder.stringOrDefault("0.1"),
            shareUrl = offerBean?.shareUrl,
            offerId = offerBean?.offerId.stringOrNull(),
            isDraft = pageType == "edit_open",
            strategyCurrency = strategyData?.strategyCurrency ?: strategyData?.sourceAccountCurrency,
        )
    }

    /**
     * Builds the list locally with no request. Each offer is wrapped in a StrategyOfferNode whose
     * single child is a StrategyOfferContentNode around the same model.
     */
    fun getCreateOrEditDraftStrategyDataList() {
        emitHideSkeleton(true)
        offersList.clear()
        val offerList = ArrayList<AdapterNode>()
        if (!createOrEditDraftOffersList.isNullOrEmpty()) {
            createOrEditDraftOffersList?.forEach { offerBean ->
                val itemList = ArrayList<AdapterNode>()
                val model = createOfferBean(offerBean, offerBean.offerNo)
                // Draft offers are always collapsed, which overrides the activeUI default that
                // createOfferBean gave slot 1.
                model.activeUI = false
                itemList.add(StrategyOfferContentNode(model))
                offersList.add(model)
                offerList.add(StrategyOfferNode(itemList, model))
            }
        } else {
            // Only this blank-start path creates exactly five slots; a non-empty draft list is
            // used as is and is not padded.
            for (i in 1..5) {
                val itemList = ArrayList<AdapterNode>()
                val model = createOfferBean(null, i)
                itemList.add(StrategyOfferContentNode(model))
                offersList.add(model)
                offerList.add(StrategyOfferNode(itemList, model))
            }
        }
        emitOfferList(offerList)
    }

    fun strategyOfferListApi() {
        // Cleared before the request, so if the request fails offersList stays empty while the
        // previously emitted nodes remain on screen.
        offersList.clear()
        val data = buildJsonObject {
            put("strategyId", strategyData?.strategyId)
            put("stUserId", strategyData?.stUserId)
        }.toString()

        request(
            suspend { getHttpService().getStrategyOfferList(data) },
            onSuccess = { _, value: StrategyOfferListBean? ->
                emitHideSkeleton(true)
                val offersList1 = value?.offers ?: emptyList()
                val offerList = ArrayList<AdapterNode>()
                offersList1.forEach { offerBean ->
                    val itemList = ArrayList<AdapterNode>()
                    val model = createOfferBean(offerBean, offerBean.offerNo)
                    itemList.add(StrategyOfferContentNode(model))
                    offersList.add(model)
                    offerList.add(StrategyOfferNode(itemList, model))
                }
                // Fill up to five offer slots
                val diffNum = 5 - offersList1.size
                if (diffNum > 0) {
                    for (i in (offersList1.size + 1)..5) {
                        val itemList = ArrayList<AdapterNode>()
                        val model = createOfferBean(null, i)
                        itemList.add(StrategyOfferContentNode(model))
                        offersList.add(model)
                        offerList.add(StrategyOfferNode(itemList, model))
                    }
                }
                emitOfferList(offerList)
            },
            onFailure = { msg, _, _: StrategyOfferListBean?, _ ->
                emitHideSkeleton(true)
                msg.showToast()
            },
        )
    }

    /**
     * Sends every entry of offersList, padded default slots included, in list order.
     */
    fun strategyOfferSubmitApi() {
        val data = buildJsonObject {
            put("strategyId", strategyData?.strategyId)
            put("stUserId", strategyData?.stUserId)
            putJsonArray("offers") {
                offersList.forEach { offer ->
                    addJsonObject {
                        put("offerNo", offer.offerNo)
                        put("active", offer.active)
                        put("profitShareRatio", offer.profitShareRatio)
                        // The value sent under settlementFrequency is the offer's
                        // nextSettlementFrequency, not its settlementFrequency field.
                        put("settlementFrequency", offer.nextSettlementFrequency)
                        put("targetAudience", offer.targetAudience)
                        put("accessMode", offer.accessMode)
                        put("expiryDate", offer.expiryDate)
                        put("maxCopiers", offer.maxCopiers)
                        put("minInvestmentPerCopy", offer.minInvestmentPerCopy)
                        put("minLotsPerOrder", "0.01")
                        put("minLotsMultiplePerOrder", offer.minLotsMultiplePerOrder)
                        put("minLotsRatioPerOrder", offer.minLotsRatioPerOrder)
                        put("offerId", offer.offerId)
                    }
                }
            }
        }.toString()

        request(
            suspend { getHttpService().submitStrategyOffer(data) },
            onSuccess = { _, _: StrategyOfferListBean? ->
                getString(R.string.update_successful).showToast()
                emitUpdateOffers(true)
            },
            onFailure = { msg, _, _: StrategyOfferListBean?, _ ->
                msg.showToast()
                emitUpdateOffers(false)
            },
            showLoading = true,
        )
    }

    /**
     * A null strategy emits false straight away without a request. Otherwise every field comes
     * from the argument, not from strategyData.
     */
    fun updateStrategyApi(value: StrategyData?) {
        if (value == null) {
            emitUpdateStrategy(false)
            return
        }
        val data = buildJsonObject {
            put("strategyId", value.strategyId)
            put("stUserId", value.stUserId)
            put("strategyName", value.strategyName)
            put("description", value.description)
            put("avatar", value.avatar)
            put("sourceAccount", value.sourceAccount)
            put("sourceAccountServerId", value.sourceAccountServerId)
            put("sourceAccountPlatform", value.sourceAccountPlatform)
            put("sourceAccountCurrency", value.sourceAccountCurrency)
            put("paymentAccount", value.paymentAccount)
            put("paymentAccountServerId", value.paymentAccountServerId)
            put("paymentAccountPlatform", value.paymentAccountPlatform)
            put("paymentAccountCurrency", value.paymentAccountCurrency)
            put("copierReview", value.copierReview)
            put("reviewType", value.reviewType)
            put("allowPublicAgent", value.allowPublicAgent)
            put("signalPublicAgentPercentage", value.signalPublicAgentPercentage)
        }.toString()

        request(
            suspend { getHttpService().updateStrategy(data) },
            onSuccess = { _, _: StrategyData? ->
                emitUpdateStrategy(true)
            },
            onFailure = { msg, _, _: StrategyData?, _ ->
                msg?.let { ToastHelper2.showText(it) }
                emitUpdateStrategy(false)
            },
            showLoading = true,
        )
    }
}
