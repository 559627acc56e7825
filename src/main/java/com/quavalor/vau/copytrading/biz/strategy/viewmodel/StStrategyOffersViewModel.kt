/*
 * Backs the strategy offers screen by building up to five offer slots, either from a local draft,
 * from the server's offer list, or as blank defaults, and later sending the edited slots back.
 * Each slot is a StrategyOfferBean made by createOfferBean, which fills every missing field with a
 * default. The same bean instance is stored in offersList and wrapped in a header/content node
 * pair that is published through offerListLiveData. The submit call serialises offersList, so
 * offersList must have been filled by one of the list builders first. Settlement-cycle options are
 * requested once when the view model is created and published separately.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.share.adapter.SelectBean
import com.quavalor.vau.business.trade.bean.copytrading.StrategyData
import com.quavalor.vau.business.trade.bean.copytrading.StrategyOfferBean
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.net.entities.node.StStrategyOffersContentNode
import com.quavalor.vau.copytrading.net.entities.node.StStrategyOffersHeaderNode
import com.quavalor.vau.language.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.CurrencyUtils
import unnamed.ListNode
import unnamed.ToastUtil
import unnamed.ValueLiveData
import unnamed.boolOrDefault
import unnamed.intOrDefault
import unnamed.strOrDefault
import unnamed.strOrNull
import unnamed.tradeApi
import unnamed.tradeService

class StStrategyOffersViewModel : BaseViewModel() {

    /**
     * The three keys are the settlement-cycle codes used as SelectBean values, as the default
     * cycle in createOfferBean, and as the values in the cycle list built from the server
     * response.
     */
    companion object {

        const val KEY_DAILY = "1"

        const val KEY_WEEKLY = "2"

        const val KEY_MONTHLY = "3"

    }

    /// 策略详情数据
    var strategyData: StrategyData? = null

    /// 优惠列表编辑草稿数据
    var createOrEditDraftOffersList: ArrayList<StrategyOfferBean>? = null

    /// 页面类型
    var pageType: String = "create"

    /**
     * Holds the same bean instances that the nodes wrap, so a change made to a bean through a node
     * is seen here when submitting; each list builder clears it before refilling.
     */
    val offersList = arrayListOf<StrategyOfferBean>()

    /// 结算周期数据源
    private val _settlementFrequencyLiveData = ValueLiveData<List<SelectBean>>()
    /**
     * Filled once, from the cycle-type request fired in init; it stays unset until that request
     * succeeds.
     */
    val settlementFrequencyLiveData: LiveData<List<SelectBean>> = _settlementFrequencyLiveData

    /// 分润比例数据源
    val profitSharingRatioDataSource by lazy {
        // Labels are percentages and values are decimal ratio strings; "0.00" is also the ratio
        // createOfferBean uses when a bean has none.
        arrayListOf(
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
        )
    }

    /// 目标受众数据源
    val targetAudienceDataSource by lazy {
        arrayListOf(
            SelectBean(getString(R.string.all_users), "1"),
            SelectBean(getString(R.string.ib_clients), "2")
        )
    }

    /// 访问方式数据源
    val accessModeDataSource by lazy {
        arrayListOf(
            SelectBean(getString(R.string._public), "1"),
            SelectBean(getString(R.string._private), "2")
        )
    }

    /// 最大跟单者数据源
    val maxCopiersDataSource by lazy {
        // "-1" is the value of the unlimited entry and is also the default maxCopiers in
        // createOfferBean.
        arrayListOf(
            SelectBean(getString(R.string.unlimited), "-1"),
            SelectBean("5", "5"),
            SelectBean("10", "10"),
            SelectBean("20", "20"),
            SelectBean("50", "50"),
            SelectBean("100", "100"),
            SelectBean("200", "200"),
        )
    }

    /// 优惠列表
    private val _offerListLiveData = ValueLiveData<List<ListNode>>()
    val offerListLiveData: LiveData<List<ListNode>> = _offerListLiveData

    /// CreateOrEditOffers
    private val _updateOffersLiveData = ValueLiveData<Boolean>()
    val updateOffersLiveData: LiveData<Boolean> = _updateOffersLiveData

    private val _hideSkeletonLiveData = ValueLiveData<Boolean>()
    val hideSkeletonLiveData: LiveData<Boolean> = _hideSkeletonLiveData

    /**
     * Fires the cycle-type request as soon as the view model is constructed, independent of which
     * offer-list builder runs later.
     */
    init {
        strategyGetProfitShareCycleTypeApi()
    }

    /**
     * Maps a server cycle code to a labelled option; for example "2" gives the weekly label, while
     * any code other than "1" or "2" (say "7") falls to the monthly branch and comes back with
     * value KEY_MONTHLY.
     */
    fun createProfitCycleTypeData(type: String): SelectBean {
        return when (type) {
            KEY_DAILY -> SelectBean(getString(R.string.daily), KEY_DAILY)
            KEY_WEEKLY -> SelectBean(getString(R.string.weekly), KEY_WEEKLY)
            else -> SelectBean(getString(R.string.monthly), KEY_MONTHLY)
        }
    }

    /**
     * Merges a server or draft bean with defaults: every field the source leaves null takes a
     * fixed default, so bean = null yields a fully blank slot for the given number.
     */
    private fun createOfferBean(
        bean: StrategyOfferBean?, offerNo: Int?
    ): StrategyOfferBean {
        // A null offerNo becomes 1, so that bean is treated as the first slot for the active and
        // access-mode defaults.
        val offerNumber = offerNo.intOrDefault(1)
        val isFirst = 1 == offerNumber

        /// 是否激活(没有值时第一个默认选中)
        val activeUI = bean?.active.boolOrDefault(isFirst)
        // activeUI and active differ only when the source has no value: a blank slot 1 shows as
        // active in the UI (true) but is still sent as inactive (false), since submit reads
        // active.
        val activeNW = bean?.active.boolOrDefault(false)

        // 分润比例
        val profitSharingRatio = bean?.profitShareRatio.strOrDefault("0.00")

        // 结算周期(默认每周)
        val settlementFrequency = bean?.settlementFrequency.strOrDefault(KEY_WEEKLY)

        // 当前结算周期
        val currentSettlementFrequency = bean?.currentSettlementFrequency.strOrDefault(KEY_WEEKLY)

        // 下次结算周期
        val nextSettlementFrequency = bean?.nextSettlementFrequency

        // 下次结算时间
        val nextSettlementTime = bean?.nextSettlementTime

        // 目标受众
        val targetAudience = bean?.targetAudience.strOrDefault("1")

        // 访问方式
        val anAccessMode = if (isFirst) "1" else "2"
        // Without a value, slot 1 defaults to access mode "1" (public) and every other slot to "2"
        // (private).
        val accessMode = bean?.accessMode.strOrDefault(anAccessMode)

        // offer过期时间
        val expiryDate = bean?.expiryDate.strOrDefault("31/12/9999")

        // 最大跟单人数
        val maxCopiers = bean?.maxCopiers.strOrDefault("-1")

        // 每次跟单最小投资金额
        val decimalPlaces = CurrencyUtils.decimalPlaces(strategyData?.sourceAccountCurrency)
        // The default is the decimal-place count itself turned into a string; if decimalPlaces
        // returns 2, the default minimum investment is "2".
        val minInvestmentPerCopy =
            bean?.minInvestmentPerCopy.strOrDefault(decimalPlaces.toString())

        // 每单最小手数
        val minLotsPerOrder = bean?.minLotsPerOrder.strOrDefault("0.01")

        // 每单最小手数整数倍
        val minLotsMultiplePerOrder = bean?.minLotsMultiplePerOrder.strOrDefault("0.1")

        // 每单最小手数比例
        val minLotsRatioPerOrder = bean?.minLotsRatioPerOrder.strOrDefault("0.1")

        // URL
        val shareUrl = bean?.shareUrl

        // 页面类型是否为 edit_open
        val isEditSubmitted = (pageType == "edit_open")

        // 策略货币
        val strategyCurrency =
            strategyData?.strategyCurrency ?: strategyData?.sourceAccountCurrency

        // offerId
        val offerId = bean?.offerId.strOrNull()

        return StrategyOfferBean(
            offerNo = offerNumber,
            activeUI = activeUI,
            active = activeNW,
            profitShareRatio = profitSharingRatio,
            settlementFrequency = settlementFrequency,
            currentSettlementFrequency = currentSettlementFrequency,
            nextSettlementFrequency = nextSettlementFrequency,
            nextSettlementTime = nextSettlementTime,
            targetAudience = targetAudience,
            accessMode = accessMode,
            expiryDate = expiryDate,
            maxCopiers = maxCopiers,
            minInvestmentPerCopy = minInvestmentPerCopy,
            minLotsPerOrder = minLotsPerOrder,
            minLotsMultiplePerOrder = minLotsMultiplePerOrder,
            minLotsRatioPerOrder = minLotsRatioPerOrder,
            shareUrl = shareUrl,
            isEditSubmitted = isEditSubmitted,
            strategyCurrency = strategyCurrency,
            offerId = offerId
        )
    }

    /// 创建/编辑草稿数据
    fun getCreateOrEditDraftStrategyDataList() {
        // No request is made on this path, so the skeleton is hidden straight away.
        _hideSkeletonLiveData.value = true
        // Cleared so that calling this again does not append a second set of slots.
        offersList.clear()

        val resultList: MutableList<ListNode> = arrayListOf()

        // With no draft, exactly five blank slots numbered 1 to 5 are built, and only slot 1 gets
        // activeUI true.
        if (createOrEditDraftOffersList.isNullOrEmpty()) {
            for (offerNo in 1..5) {
                val offerContentBean = createOfferBean(bean = null, offerNo = offerNo)
                val childList: ArrayList<ListNode> = arrayListOf(
                    StStrategyOffersContentNode(offerContentBean)
                )

                offersList.add(offerContentBean)
                resultList.add(
                    StStrategyOffersHeaderNode(childList, offerContentBean)
                )
            }
        } else {
            // Draft slots are kept as they are, one per draft bean, with no padding to five; a
            // draft with three offers yields three slots.
            createOrEditDraftOffersList?.forEach {
                val offerContentBean = createOfferBean(bean = it, offerNo = it.offerNo)
                // Overrides the merged value, so no draft slot shows as active in the UI, even if
                // its source bean had active = true.
                offerContentBean.activeUI = false
                val childList: ArrayList<ListNode> =
                    arrayListOf(
                        StStrategyOffersContentNode(offerContentBean)
                    )

                offersList.add(offerContentBean)

                resultList.add(
                    StStrategyOffersHeaderNode(childList, offerContentBean)
                )
            }
        }

        // Publishes the header nodes; each header carries its single content node as its child
        // list.
        _offerListLiveData.value = resultList
    }

    /**
     * 策略利润分成结算周期枚举
     *
     * Strategy-Get-ProfitShare-CycleType
     */
    private fun strategyGetProfitShareCycleTypeApi() {
        // The response data is a comma-separated string of cycle codes; for example "1,2" becomes
        // daily and weekly options, and null data becomes an empty list.
        tradeApi(
            request = { tradeService().profitShareCycleType() },
            onResult = { response ->
                if (!response.isSuccess()) {
                    // On a failed response only the message is shown, and
                    // settlementFrequencyLiveData keeps its previous value.
                    ToastUtil.show(response.message())
                    return@tradeApi
                }

                val data = response.data()
                _settlementFrequencyLiveData.value =
                    (data?.split(",")?.map { createProfitCycleTypeData(it) } ?: emptyList()).toList()
            }
        )
    }

    /**
     * 获取策略优惠列表
     *
     * Offer-List
     */
    fun strategyOfferListApi() {
        // Cleared before the request, so offersList stays empty until a successful response
        // arrives.
        offersList.clear()

        // The strategy is identified by strategyId and stUserId; both go in as null if
        // strategyData is not set.
        val map = HashMap<String, Any?>().apply {
            put("strategyId", strategyData?.strategyId)
            put("stUserId", strategyData?.stUserId)
        }
        val json = GsonUtil.toJson(map)
        val requestBody = json.toRequestBody("application/json".toMediaType())

        tradeApi(
            request = { tradeService().offerList(requestBody) },
            onResult = { response ->
                _hideSkeletonLiveData.value = true

                if (!response.isSuccess()) {
                    // The skeleton has already been hidden above, so it disappears on failure too,
                    // but no list is published in that case.
                    ToastUtil.show(response.message())
                    return@tradeApi
                }

                // Header Node.
                val resultList: MutableList<ListNode> = arrayListOf()

                // Offers from net.
                val offers = response.data()?.offers ?: emptyList()
                offers.forEach {
                    // Server offers keep their own offerNo and fields; missing fields are filled
                    // by createOfferBean.
                    val offerContentBean = createOfferBean(bean = it, offerNo = it.offerNo)
                    val childList: ArrayList<ListNode> =
                        arrayListOf(StStrategyOffersContentNode(offerContentBean))

                    offersList.add(offerContentBean)

                    resultList.add(StStrategyOffersHeaderNode(childList, offerContentBean))
                }

                // Need to append offers node.
                val needAppendOffersSize = 5 - offers.size
                if (needAppendOffersSize > 0) {
                    var index = offers.size
                    // Pre-increment starts one past the count: with two offers, index goes 3, 4, 5
                    // and stops at 6. Padded numbers follow the count, not the server's offerNo
                    // values.
                    while (++index < 6) {
                        val offerContentBean = createOfferBean(bean = null, offerNo = index)
                        val childList: ArrayList<ListNode> =
                            arrayListOf(
                                StStrategyOffersContentNode(offerContentBean)
                            )

                        offersList.add(offerContentBean)
                        resultList.add(StStrategyOffersHeaderNode(childList, offerContentBean))
                    }
                }

                _offerListLiveData.value = resultList
            }
        )
    }

    /**
     * 提交优惠
     *
     * Offer-Submit
     */
    fun strategyOfferSubmitApi() {
        // Sends every slot in offersList, padded blank slots included, in list order.
        val map = HashMap<String, Any?>().apply {
            put("strategyId", strategyData?.strategyId)
            put("stUserId", strategyData?.stUserId)
            // The settlementFrequency key is filled from nextSettlementFrequency, not from
            // settlementFrequency; for a blank slot that value is null.
            put("offers", offersList.map { mapOf(
                "offerNo" to it.offerNo,
                "active" to it.active,
                "profitShareRatio" to it.profitShareRatio,
                "settlementFrequency" to it.nextSettlementFrequency,
                "targetAudience" to it.targetAudience,
                "accessMode" to it.accessMode,
                "expiryDate" to it.expiryDate,
                "maxCopiers" to it.maxCopiers,
                "minInvestmentPerCopy" to it.minInvestmentPerCopy,
                "minLotsPerOrder" to it.minLotsPerOrder,
                "minLotsMultiplePerOrder" to it.minLotsMultiplePerOrder,
                "minLotsRatioPerOrder" to it.minLotsRatioPerOrder,
                "offerId" to it.offerId
            )
            })
        }
        val json = GsonUtil.toJson(map)
        val requestBody = json.toRequestBody("application/json".toMediaType())

        // A loading indicator is shown during the call. A transport error posts false, while a
        // failed response only shows its message and posts nothing. A success posts true after the
        // success toast.
        tradeApi(
            request = { tradeService().submitOffers(requestBody) },
            onResult = { response ->
                if (!response.isSuccess()) {
                    ToastUtil.show(response.message())
                    return@tradeApi
                }

                ToastUtil.show(getString(R.string.update_successful))
                _updateOffersLiveData.value = true
            },
            onError = {
                _updateOffersLiveData.value = false
            },
            loadingVisible = true
        )
    }

}
