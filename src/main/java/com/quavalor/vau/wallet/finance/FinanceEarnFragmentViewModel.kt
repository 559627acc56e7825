/*
 * Backs the earn home screen by loading overview content, banner events and a dual-show flag from
 * the repository and publishing mapped sections through a single UI state flow. Each entry point
 * (becoming visible, an account change, a manual refresh) goes through reload, which cancels
 * in-flight jobs and then starts the three requests in parallel. Every result is stored in a
 * private field, and rebuildItems then remaps all of them into sections. The tab, the sort order
 * and balance visibility trigger the same remap without any network call, and the sort choice is
 * saved so it survives across sessions. Analytics events read the login and asset flags from the
 * current state.
 */
package com.quavalor.vau.wallet.finance

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.AccountFlagData
import com.quavalor.vau.common.storage.SpManager
import com.torrovo.ui.component.AuSortBar
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import org.json.JSONObject
import unnamed.CopyFundingRepository
import unnamed.EarnHomeMapper
import unnamed.FinanceEarnBannerUi
import unnamed.FinanceEarnContentUi
import unnamed.FinanceEarnUiState
import unnamed.Logger
import unnamed.SectionType
import unnamed.SensorsTracker
import unnamed.WalletGlobalStatusRepository
import unnamed.awaitData

class FinanceEarnFragmentViewModel(
    private val repository: CopyFundingRepository = CopyFundingRepository(),
    private val mapper: EarnHomeMapper = EarnHomeMapper()
) : BaseViewModel() {

    private companion object {
        const val TAG = "FinanceEarnViewModel"
    }

    /**
     * The initial sort comes from stored preferences, so the first rebuild already uses the user's
     * last choice.
     */
    private val _uiState = MutableStateFlow(
        FinanceEarnUiState(sortType = restoreSortState())
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Until the overview succeeds this stays null, and rebuildItems does nothing while it is null.
     */
    private var content: FinanceEarnContentUi? = null
    private var banners: List<FinanceEarnBannerUi> = emptyList()
    private var dualShowEnabled = false
    private var balanceVisible = true
    /**
     * Stays null until the first reload, so the first onVisible never counts as a login change.
     */
    private var knownLoginStatus: Boolean? = null

    /**
     * Kept so reload can cancel the previous responses before they overwrite state built for a new
     * login status.
     */
    private var overviewJob: Job? = null
    private var dciConfigJob: Job? = null
    private var bannerJob: Job? = null
    private var rebuildJob: Job? = null

    fun onVisible(isLoggedIn: Boolean) {
        // Drop cached content only when the login state changed since the last load
        val shouldClearContent =
            knownLoginStatus != null && knownLoginStatus != isLoggedIn
        reload(isLoggedIn, clearContent = shouldClearContent)
    }

    /**
     * An account switch always discards cached content, even if the login flag is unchanged.
     */
    fun onAccountChanged(isLoggedIn: Boolean) {
        reload(isLoggedIn, clearContent = true)
    }

    /**
     * Reuses the last known login status and keeps the current sections on screen while data
     * refetches.
     */
    fun refreshData() {
        reload(_uiState.value.isLoggedIn, clearContent = false)
    }

    fun switchProductTab(tab: SectionType) {
        if (_uiState.value.selectedTab == tab) {
            return
        }
        _uiState.update { it.copy(selectedTab = tab) }
        rebuildItems()
    }

    fun sortItems(sortType: AuSortBar.c) {
        // NONE is never stored; it falls back to ASC, so the bar always shows a direction.
        val expectedSort = sortType.takeIf { it != AuSortBar.c.NONE } ?: AuSortBar.c.ASC
        SpManager.saveFinanceEarnSortState(expectedSort.name)
        _uiState.update { it.copy(sortType = expectedSort) }
        rebuildItems()
    }

    fun setBalanceVisible(visible: Boolean) {
        if (balanceVisible == visible) {
            return
        }
        balanceVisible = visible
        rebuildItems()
    }

    /**
     * Takes only the first emission of the shared status flow and turns any non-cancellation
     * failure into a Result.
     */
    suspend fun fetchWalletAndCardStatus(): Result<AccountFlagData> =
        try {
            WalletGlobalStatusRepository.flow(WalletGlobalStatusRepository.FlagSource.FINANCE).first()
        } catch (error: Throwable) {
            // Cancellation must propagate; every other failure is wrapped
            if (error is CancellationException) {
                throw error
            }
            Result.failure(error)
        }

    /**
     * Cancelling first prevents a slower response from an earlier load from overwriting newer
     * state.
     */
    private fun reload(isLoggedIn: Boolean, clearContent: Boolean) {
        cancelRequests()
        knownLoginStatus = isLoggedIn
        if (clearContent) {
            content = null
            dualShowEnabled = false
        }
        // The spinner shows only when there is no cached content; otherwise the old sections stay
        // visible during the refresh.
        val shouldShowLoading = content == null
        _uiState.update {
            it.copy(
                sections = if (clearContent) emptyList() else it.sections,
                isLoading = shouldShowLoading,
                isContentReady = !shouldShowLoading,
                isError = false,
                isLoggedIn = isLoggedIn,
                hasAssets = if (clearContent) false else it.hasAssets
            )
        }

        // The three requests run concurrently and can finish in any order; each one triggers its
        // own rebuild.
        requestOverview(isLoggedIn)
        requestBanners()
        requestDciConfig(isLoggedIn)
    }

    private fun cancelRequests() {
        overviewJob?.cancel()
        dciConfigJob?.cancel()
        bannerJob?.cancel()
        rebuildJob?.cancel()
    }

    private fun requestOverview(isLoggedIn: Boolean) {
        overviewJob = viewModelScope.launch {
            awaitData { repository.syncCurrencyPreferences(isLoggedIn) }
                .onSuccess { response ->
                    content = mapper.buildHomeData(response)
                    rebuildItems()
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isContentReady = false,
                            isError = false,
                            hasAssets = response.totalFiatBalance.isPositiveAmount()
                        )
                    }
                }
                .onFailure { error ->
                    Logger.logErrorWithTagAndFlag(TAG, "fetchOverview failed: $error", true)
                    // An error is flagged only when nothing is cached, so a failed refresh leaves
                    // the previous content on screen.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isContentReady = false,
                            isError = content == null
                        )
                    }
                }
        }
    }

    private fun requestBanners() {
        bannerJob = viewModelScope.launch {
            awaitData { repository.fetchFundingSettings() }
                .onSuccess { response ->
                    val events = response.obj?.eventsList.orEmpty()
                    // Banners can arrive before the overview; they are stored here and used once
                    // content exists.
                    banners = mapper.toBannerItems(events)
                    rebuildItems()
                }
                .onFailure { error ->
                    Logger.logErrorWithTagAndFlag(TAG, "fetchBanners failed: $error", true)
                }
        }
    }

    private fun requestDciConfig(isLoggedIn: Boolean) {
        // Logged-out users skip the request and rebuild right away with dual show turned off, so
        // no dciConfigJob is started.
        if (!isLoggedIn) {
            dualShowEnabled = false
            rebuildItems()
            return
        }

        dciConfigJob = viewModelScope.launch {
            awaitData { repository.fetchCurrencies() }
                .onSuccess { response ->
                    dualShowEnabled = response.dualShow == true
                    rebuildItems()
                }
                .onFailure { error ->
                    dualShowEnabled = false
                    Logger.logErrorWithTagAndFlag(TAG, "fetchDciHomeShow failed: $error", true)
                    rebuildItems()
                }
        }
    }

    /**
     * Event properties come from the state at click time, so they describe the last load that
     * finished.
     */
    fun buttonClick(buttonName: String) {
        val state = _uiState.value
        SensorsTracker.trackWithProperties(
            "EarnHomePage_ClickButton",
            JSONObject().apply {
                put("status", loginStatusText(state))
                put("is_haveassets", assetsStatusText(state))
                put("button_name", buttonName)
            }
        )
    }

    fun trackPageView() {
        val state = _uiState.value
        SensorsTracker.trackWithProperties(
            "EarnHomePage_View",
            JSONObject().apply {
                put("status", loginStatusText(state))
                put("is_haveassets", assetsStatusText(state))
            }
        )
    }

    private fun loginStatusText(state: FinanceEarnUiState): String {
        return if (state.isLoggedIn) "Logined" else "Unlogin"
    }

    private fun assetsStatusText(state: FinanceEarnUiState): String {
        return if (state.hasAssets) "Yes" else "No"
    }

    /**
     * Commas are removed before parsing, so "1,234.50" becomes 1234.50 and counts as positive,
     * while "0", null or text that cannot be parsed all give false.
     */
    private fun String?.isPositiveAmount(): Boolean {
        val amount = orEmpty().replace(",", "").trim().toBigDecimalOrNull() ?: return false
        return amount.signum() > 0
    }

    /**
     * Any stored name that valueOf rejects falls back to DESC.
     */
    private fun restoreSortState(): AuSortBar.c =
        runCatching {
            AuSortBar.c.valueOf(SpManager.getFinanceEarnSortState())
        }.getOrDefault(AuSortBar.c.DESC)

    private fun rebuildItems() {
        // All inputs are copied on the main thread so the background mapping sees one consistent
        // set even if fields change meanwhile.
        val current = content ?: return
        // Snapshot the inputs before mapping off the main thread
        val state = _uiState.value
        val currentBanners = banners
        val currentBalanceVisible = balanceVisible
        val currentDualShow = dualShowEnabled
        // Only the newest rebuild may publish, so a quick series of tab or sort changes ends with
        // the result of the last one.
        rebuildJob?.cancel()
        rebuildJob = viewModelScope.launch {
            val mapped = withContext(Dispatchers.Default) {
                mapper.buildSection(
                    data = current,
                    banners = currentBanners,
                    selectedTab = state.selectedTab,
                    sortType = state.sortType,
                    isLoggedIn = state.isLoggedIn,
                    balanceVisible = currentBalanceVisible,
                    dualShowEnabled = currentDualShow
                )
            }
            // Only sections are replaced; the loading and error flags set by the request handlers
            // are left as they are.
            _uiState.update { it.copy(sections = mapped.sections) }
        }
    }
}
