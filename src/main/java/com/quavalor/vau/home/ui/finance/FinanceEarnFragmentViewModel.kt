/*
 * Backs the Earn home screen by loading an earnings overview and a banner list from
 * FinanceRepository and publishing them as one list through a replaying shared flow. The list
 * holds a header, then one row per held product sorted by APR, then a footer when there are no
 * product rows. The header is rebuilt in place when banners arrive or balance visibility changes,
 * without fetching the overview again. The last overview is kept in currentData, so a new sort
 * order re-sorts it locally; that order is read from and saved to SpManager. Loading, refreshing
 * and error flags are state flows.
 */
package com.quavalor.vau.home.ui.finance

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.WalletHomeEarnData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.comparisons.compareBy
import kotlin.comparisons.compareValues
import unnamed.Analytics
import unnamed.ProductHoldUtils
import unnamed.UserInfoHolder
import unnamed.WalletGlobalStatusRepository

class FinanceEarnFragmentViewModel : BaseViewModel() {

    /**
     * Computed once when the view model is built, so a later login or logout does not change the
     * value sent with click events.
     */
    val isLoginString = if (UserInfoHolder.isLogin()) "Logined" else "Unlogin"

    private var hasAssets: String? = null

    /**
     * hasAssets holds totalFiatBalance from the last successful load. Null (nothing loaded yet)
     * counts as 0.0 and gives "No", " 12.5 " trims to 12.5 and gives "Yes", and a non-numeric
     * string throws NumberFormatException and gives "No".
     */
    fun isAssetsGreaterThanZero(): String {
        return try {
            val value = hasAssets?.trim()?.toDouble() ?: 0.0
            if (value > 0) "Yes" else "No"
        } catch (e: NumberFormatException) {
            "No"
        }
    }

    /**
     * replay = 1 lets a collector that subscribes after an emission, such as a recreated view,
     * still receive the latest list.
     */
    private val _financeItems = MutableSharedFlow<List<FinanceEarnItem>>(replay = 1)
    val financeItems: SharedFlow<List<FinanceEarnItem>> = _financeItems.asSharedFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    // Banner Data
    private val _bannerData = MutableStateFlow<List<com.torrovo.business.earn.response.EarnBannerRes>?>(emptyList())
    /**
     * Starts as an empty list but becomes null when a banner response has no obj or eventsList;
     * readers in this class fall back to an empty list.
     */
    val bannerData = _bannerData.asStateFlow()

    /**
     * Last successful overview, kept so sortItems can rebuild the list without a network call.
     */
    private var currentData: WalletHomeEarnData? = null

    fun buttonClick(buttonName: String) {
        val params = org.json.JSONObject().apply {
            put("status", isLoginString)
            put("is_haveassets", isAssetsGreaterThanZero())
            put("button_name", buttonName)
        }
        Analytics.trackEvent("EarnHomePage_ClickButton", params)
    }

    private val walletGlobalStatusRepository = WalletGlobalStatusRepository

    /**
     * Only the first emission of the status flow is used; a failed result is turned into an
     * exception by getOrThrow.
     */
    fun checkWalletAndCardStatus(callback: ((com.quavalor.vau.business.wallet.AccountFlagData?) -> Unit)?) {
        viewModelScope.launch {
            try {
                val flagDataRes = walletGlobalStatusRepository.status().first()
                val status = flagDataRes.getOrThrow()
                callback?.invoke(status)
            } catch (e: Exception) {
                // Failures are ignored; the callback is not invoked
            }
        }
    }

    /**
     * Every emission is collected. Failed or null responses leave the previous banners in place.
     * If no overview has loaded yet, updateHeaderInList finds no header and emits a list holding
     * only a footer.
     */
    fun fetchBanners() {
        viewModelScope.launch {
            mRepository.fetchBanners().collect { result ->
                result.onSuccess { response ->
                    response?.let {
                        val events = it.obj?.eventsList
                        _bannerData.value = events
                        // Update existing header item to include new banner data
                        updateHeaderInList()
                    }
                }
            }
        }
    }

    private val _isLoading = MutableStateFlow(true)
    val isLoading = _isLoading.asStateFlow()

    private val _isError = MutableStateFlow(false)
    val isError = _isError.asStateFlow()

    private val mRepository: FinanceRepository by lazy {
        FinanceRepository()
    }

    private var isBalanceVisible = true
    private var currentFinanceItems: List<FinanceEarnItem> = emptyList()
    
    // Sorting State - Read from SpManager to persist across restarts
    private var currentSortState: com.torrovo.ui.component.AuSortBar.c = run {
        // An empty value or a stored name that valueOf does not recognise (it throws) both fall
        // back to DESC.
        val savedState = com.quavalor.vau.common.storage.SpManager.getEarnSortState()
        if (savedState.isNotEmpty()) {
            try {
                com.torrovo.ui.component.AuSortBar.c.valueOf(savedState)
            } catch (e: Exception) {
                com.torrovo.ui.component.AuSortBar.c.DESC
            }
        } else {
            com.torrovo.ui.component.AuSortBar.c.DESC
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block sits after
     * every property that loadData and fetchBanners read.
     */
    init {
        // Trigger initial load
        loadData()
        fetchBanners()
    }

    /**
     * The list is only rebuilt and re-emitted when the value actually changes.
     */
    fun setBalanceVisible(visible: Boolean) {
        if (isBalanceVisible != visible) {
            isBalanceVisible = visible
            updateHeaderInList()
        }
    }

    /**
     * _isLoading starts true, so the first call shows no pull-to-refresh indicator; after any
     * result it stays false, and every later call shows it. A success with null data and a failure
     * both end refreshing and set the error flag.
     */
    fun loadData() {
        viewModelScope.launch {
            // Do not show pull-to-refresh indicator while initial loading
            if (!_isLoading.value) {
                _isRefreshing.value = true
            }

            mRepository.earnHomeOverview().collect { result ->
                _isLoading.value = false
                if (result.isSuccess) {
                    val data = result.getOrNull()
                    _isRefreshing.value = false
                    _isError.value = false
                    if (data != null) {
                        hasAssets = data.totalFiatBalance
                        updateListWithData(data)
                    } else {
                        _isError.value = true
                    }
                } else {
                    _isRefreshing.value = false
                    _isError.value = true
                }
            }
        }
    }

    /**
     * The flag is set here before loadData runs; loadData and fetchBanners each launch their own
     * coroutine, so this one only starts them.
     */
    fun refreshData() {
        viewModelScope.launch {
            _isRefreshing.value = true
            loadData()
            fetchBanners()
        }
    }

    /**
     * The choice is saved even before the first load; in that case only the state changes, and the
     * next updateListWithData uses it.
     */
    fun sortItems(state: com.torrovo.ui.component.AuSortBar.c) {
        currentSortState = state
        // Save sort state to persist across restarts
        com.quavalor.vau.common.storage.SpManager.setEarnSortState(state.name)
        // Re-process currentData to refresh list order
        val data = currentData
        if (data != null) {
            updateListWithData(data)
        }
    }

    private fun currencySortKey(hold: com.quavalor.vau.business.wallet.ProductHold): String =
        (hold.currency ?: "").lowercase()

    /**
     * Fixed products always compare by baseAnnualRate. Flexible ones use it ascending but
     * originTotalMaxAnnualRate descending, so one with base 0.02 and max 0.08 is ranked at 0.02 or
     * 0.08 by direction. Null rates count as 0.0.
     */
    private fun getEffectiveApr(hold: com.quavalor.vau.business.wallet.ProductHold, isAsc: Boolean): Double {
        if (!ProductHoldUtils.isFlexible(hold)) {
            return hold.baseAnnualRate ?: 0.0
        }
        return if (isAsc) {
            hold.baseAnnualRate ?: 0.0
        } else {
            hold.originTotalMaxAnnualRate ?: 0.0
        }
    }

    /**
     * ASC：活期用 baseAnnualRate（Base APR）比较，币种为次要键。
     * DESC：活期用 originTotalMaxAnnualRate（原始总 Max APR）比较，币种为次要键。
     */
    private fun sortedEarnProducts(
        holds: List<com.quavalor.vau.business.wallet.ProductHold>,
        ascending: Boolean
    ): List<com.quavalor.vau.business.wallet.ProductHold> {
        // Ties on APR always fall back to ascending currency, lowercased, with a null currency as
        // "" first. For A(ETH, 5%), B(BTC, 5%), C(USDT, 8%), ascending gives B, A, C and
        // descending gives C, B, A.
        return if (ascending) {
            holds.sortedWith(
                compareBy(
                    { getEffectiveApr(it, true) },
                    { currencySortKey(it) }
                )
            )
        } else {
            // APR is compared b against a to reverse it, while the currency tie-break keeps a
            // against b so it stays A to Z.
            holds.sortedWith { a, b ->
                compareValues(getEffectiveApr(b, false), getEffectiveApr(a, false))
                    .takeIf { it != 0 }
                    ?: compareValues(currencySortKey(a), currencySortKey(b))
            }
        }
    }

    private fun updateHeaderInList() {
        // Only the header is copied with the current visibility and banners; product rows and the
        // footer are reused as they are.
        var listWithUpdatedHeader: List<FinanceEarnItem> = currentFinanceItems.map {
            if (it.isHeader) {
                it.copy(headerData = it.headerData?.copy(isBalanceVisible = isBalanceVisible, banners = _bannerData.value ?: emptyList()))
            } else {
                it
            }
        }

        // Add or remove footer as needed
        if (listWithUpdatedHeader.any { item -> !item.isHeader && !item.isFooter }) {
            // The footer appears only when there are no product rows, and never twice.
            listWithUpdatedHeader = listWithUpdatedHeader.filterNot { it.isFooter }
        } else {
            if (listWithUpdatedHeader.none { it.isFooter }) {
                listWithUpdatedHeader = listWithUpdatedHeader + FinanceEarnItem(isFooter = true)
            }
        }
        
        // The field is updated before the emit so that a call made right after builds on this
        // list; emit suspends, so it runs in a coroutine.
        currentFinanceItems = listWithUpdatedHeader
        val finalList = listWithUpdatedHeader
        viewModelScope.launch {
            _financeItems.emit(finalList)
        }
    }

    private fun updateListWithData(data: WalletHomeEarnData) {
        // Saved first so that later sort changes can rebuild from this overview.
        currentData = data
        val items = mutableListOf<FinanceEarnItem>()

        // Built from the overview's highest-rate fields, not taken from productHoldRes.
        val bestHold = com.quavalor.vau.business.wallet.ProductHold(
            productNo = data.highestProductNo,
            currency = data.highestCoin,
            maxAnnualRate = data.highestAnnualRate
        )

        items.add(
            FinanceEarnItem(
                isHeader = true,
                headerData = FinanceEarnHeaderData(
                    totalFiatBalance = data.totalFiatBalance,
                    yesterdayFiatYield = data.yesterdayFiatYield,
                    isBalanceVisible = isBalanceVisible,
                    banners = _bannerData.value ?: emptyList(),
                    bestRateProduct = bestHold
                )
            )
        )

        val holds = (data.productHoldRes ?: emptyList())
        // NONE is sorted the same way as DESC.
        val sortedHolds = when (currentSortState) {
            com.torrovo.ui.component.AuSortBar.c.ASC -> sortedEarnProducts(holds, ascending = true)
            com.torrovo.ui.component.AuSortBar.c.DESC,
            com.torrovo.ui.component.AuSortBar.c.NONE -> sortedEarnProducts(holds, ascending = false)
        }
        sortedHolds.forEach { hold ->
            items.add(FinanceEarnItem(productHold = hold))
        }

        // Same footer rule as updateHeaderInList: it is added only when productHoldRes was null or
        // empty.
        if (items.none { !it.isHeader && !it.isFooter }) {
            items.add(FinanceEarnItem(isFooter = true))
        }
        
        currentFinanceItems = items
        val finalList = items
        viewModelScope.launch {
            _financeItems.emit(finalList)
        }
    }
}
