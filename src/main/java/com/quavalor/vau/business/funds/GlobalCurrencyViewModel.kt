/*
 * Keeps the wallet's chosen fiat currency and the flag for hiding asset amounts as LiveData, both
 * backed by SpManager, and supplies fiat and crypto currency lists. Each list comes first from
 * WalletCurrencyCache, then from a JSON file in app storage, then from a bundled raw resource.
 * Reading the fiat list also starts a network request whose successful result rewrites the fiat
 * file and fills the cache. From construction on, a SyncEvent stream makes the ViewModel re-read
 * the stored settings into its LiveData.
 */
package com.quavalor.vau.business.funds

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.WalletCurrencyData
import com.quavalor.vau.business.wallet.WalletCurrencyJsonData
import com.quavalor.vau.common.R
import com.quavalor.vau.common.storage.SpManager
import java.io.File
import kotlinx.coroutines.launch
import unnamed.AccountSelectorService
import unnamed.ApiClient5
import unnamed.AppHolder
import unnamed.CurrencyIcons
import unnamed.FlowCache
import unnamed.Logger4
import unnamed.ServiceLocator
import unnamed.SyncEvent
import unnamed.UserSession
import unnamed.ViewModelScopes
import unnamed.AmountFormatter2
import unnamed.WalletCurrencyCache
import unnamed.requestNetDefaults
import unnamed.toJsonData

class GlobalCurrencyViewModel : BaseViewModel() {
    private val gson = Gson()
    /**
     * Created on first access, so the saved setting is read at that point rather than at
     * construction; later changes come from the selector listener or syncDataFromLocal.
     */
    val fiatCurrency by lazy { MutableLiveData<String>(resolveFiatCurrency()) }

    /**
     * Seeded from the stored flag at construction; changes go through setEyeHidden, which writes
     * LiveData and storage together.
     */
    var eyeLiveData = MutableLiveData<Boolean>(isEyeHidden())

    /**
     * Handed to the currency selector in showSwitchCurrencyDialog. A null key sets the LiveData to
     * null but stores USD, and the next syncDataFromLocal resolves the LiveData from the stored
     * value.
     */
    private val onSelectCurrencyListener = { data: WalletCurrencyData ->
        fiatCurrency.value = data.key
        SpManager.saveWalletCurrentFiatCurrencySetting(data.key ?: DEFAULT_FIAT_CURRENCY)
    }

    init {
        // Collection lasts as long as the ViewModel scope; each SyncEvent reaches
        // syncDataFromLocal through SyncEventCollector, which logs errors instead of ending
        // collection.
        ViewModelScopes.getViewModelCoroutineScope(this)
            .launch {
                FlowCache.instance
                    .asReadOnlyFlow(SyncEvent::class)
                    .collect(SyncEventCollector(this@GlobalCurrencyViewModel))
            }
    }

    private fun isEyeHidden(): Boolean = SpManager.isAssetEyeHide()

    private fun setEyeHidden(value: Boolean) {
        eyeLiveData.value = value
        SpManager.saveAssetEyeHide(value)
    }

    fun syncDataFromLocal() {
        val resolvedFiatCurrency = resolveFiatCurrency()
        // Compared first because assigning a LiveData value notifies observers even when it is
        // unchanged.
        if (fiatCurrency.value != resolvedFiatCurrency) {
            fiatCurrency.value = resolvedFiatCurrency
        }

        val hiddenEye = isEyeHidden()
        if (eyeLiveData.value != hiddenEye) {
            // Goes through setEyeState, so the value read from storage is also written back to it.
            setEyeState(hiddenEye)
        }
    }

    fun setEyeState(
        isHidden: Boolean
    ) {
        setEyeHidden(isHidden)
    }

    fun switchEyeState() {
        // Toggles the stored flag, not the LiveData value; for example, a stored true becomes
        // false in both storage and LiveData.
        setEyeHidden(!isEyeHidden())
    }

    val cryptoCurrencyList: List<WalletCurrencyData>
        get() {
            // A cache hit returns at once; only an empty cache leads to a storage read.
            val cryptoCurrencyList = WalletCurrencyCache.getCryptoList()
            if (cryptoCurrencyList.isNotEmpty()) {
                return cryptoCurrencyList
            }
            val localCryptoCurrencyList = loadLocalCryptoCurrencyList()
            // Storing and then reading back returns the list as the cache holds it; an empty load
            // leaves the cache empty, so the next access reads storage again.
            WalletCurrencyCache.setCryptoList(localCryptoCurrencyList)
            return WalletCurrencyCache.getCryptoList()
        }

    val fiatCurrencyList: List<WalletCurrencyData>
        get() {
            if (WalletCurrencyCache.getFiatList().isNotEmpty()) {
                return WalletCurrencyCache.getFiatList()
            }
            // Read before the request so a list from storage can be returned however the request
            // turns out.
            val localFiatCurrencyList = loadLocalFiatCurrency()
            // On success the response replaces the cache file and fills the cache with fiat
            // models; a failure is only logged and leaves both unchanged.
            requestNetDefaults({
                ApiClient5.getApi().listFiatCurrencies()
            }, { response ->
                val data = response.data()
                if (response.isSuccess() && data != null) {
                    val cacheList = data.map { it.toJsonData() }
                    saveFiatCacheToInternalStorage(cacheList)
                    WalletCurrencyCache.setFiatList(mapFiatJsonDataToModel(cacheList, 1))
                } else {
                    Logger4.logInfoWithTagAndFlag(
                        TAG,
                        "getFiatCurrencyListFlow error: ${response.message()}"
                    )
                }
            })
            // The local list is returned without being cached; the cache is read here only when
            // storage gave nothing, and then holds fiat data only if a request has already
            // succeeded.
            if (localFiatCurrencyList.isEmpty()) {
                return WalletCurrencyCache.getFiatList()
            }
            return localFiatCurrencyList
        }

    // currencyType: 1 = fiat, 2 = crypto
    private fun mapFiatJsonDataToModel(
        jsonList: List<WalletCurrencyJsonData>,
        currencyType: Int
    ): List<WalletCurrencyData> {
        return jsonList.map { jsonData ->
            val iconRes = when (currencyType) {
                // A null key is looked up as an empty string; a type other than 1 or 2 gets icon
                // 0.
                1 -> CurrencyIcons.fiatIconRes(jsonData.key ?: "")
                2 -> CurrencyIcons.cryptoIconRes(jsonData.key ?: "")
                else -> 0
            }
            WalletCurrencyData(iconRes, jsonData, currencyType)
        }
    }

    private fun loadLocalCryptoCurrencyList(): List<WalletCurrencyData> {
        val application = AppHolder.getApplication()
        val cacheFile = File(application.filesDir, CRYPTO_CACHE_FILE_NAME)
        val localFiatCurrencyList = try {
            // A file in app storage takes precedence over the bundled resource.
            val inputStream = if (cacheFile.exists()) {
                cacheFile.inputStream()
            } else {
                application.resources.openRawResource(R.raw.wallet_crypto_currency_list)
            }
            // use closes the stream whether parsing succeeds or throws; a null parse result
            // becomes an empty list.
            inputStream.use { stream ->
                gson.fromJson<List<WalletCurrencyJsonData>>(
                    stream.reader(Charsets.UTF_8), CryptoCurrencyListType().type
                ) ?: emptyList()
            }
        } catch (e: Exception) {
            // Any read or parse error yields an empty list, so callers receive no currencies
            // rather than an exception.
            Logger4.logInfoWithTagAndFlag(TAG, "loadLocalCryptoCurrencyList error: $e")
            emptyList<WalletCurrencyJsonData>()
        }
        return mapFiatJsonDataToModel(localFiatCurrencyList, 2)
    }

    fun showSwitchCurrencyDialog(
        activity: Activity, tabName: String? = null
    ) {
        // Reading fiatCurrencyList may load from storage and start a request; its result is put in
        // the cache before the selector opens.
        WalletCurrencyCache.setFiatList(fiatCurrencyList)
        val particularService =
            ServiceLocator.getService(AccountSelectorService::class.java)
        // If no AccountSelectorService is registered nothing is shown; the current choice falls
        // back to USD when the LiveData is null.
        particularService?.showCurrencySelector(
            activity,
            tabName ?: "",
            onSelectCurrencyListener,
            fiatCurrency.value ?: DEFAULT_FIAT_CURRENCY
        )
    }

    /**
     * Follows the same order as the crypto loader, using the fiat file, the fiat resource and type
     * 1.
     */
    private fun loadLocalFiatCurrency(): List<WalletCurrencyData> {
        val application = AppHolder.getApplication()
        val cacheFile = File(application.filesDir, FIAT_CACHE_FILE_NAME)
        val localFiatCurrencyList = try {
            val inputStream = if (cacheFile.exists()) {
                cacheFile.inputStream()
            } else {
                application.resources.openRawResource(R.raw.wallet_fiat_currency_list)
            }
            inputStream.use { stream ->
                gson.fromJson<List<WalletCurrencyJsonData>>(
                    stream.reader(Charsets.UTF_8), FiatCurrencyListType().type
                ) ?: emptyList()
            }
        } catch (e: Exception) {
            Logger4.logInfoWithTagAndFlag(TAG, "loadLocalFiatCurrency error: $e")
            emptyList<WalletCurrencyJsonData>()
        }
        return mapFiatJsonDataToModel(localFiatCurrencyList, 1)
    }

    private fun saveFiatCacheToInternalStorage(data: List<WalletCurrencyJsonData>) {
        try {
            // Writes the whole list, replacing any earlier file; an error is logged and the
            // in-memory cache is left as it was.
            val json = gson.toJson(data)
            File(AppHolder.getApplication().filesDir, FIAT_CACHE_FILE_NAME)
                .writeText(json, Charsets.UTF_8)
        } catch (e: Exception) {
            Logger4.logInfoWithTagAndFlag(TAG, "saveCacheToInternalStorage error: $e")
        }
    }

    companion object {
        const val TAG = "GlobalCurrencyViewModel"
        const val DEFAULT_FIAT_CURRENCY = "USD"
        const val DEFAULT_CRYPTO_CURRENCY = "USDT"
        const val FIAT_CACHE_FILE_NAME = "wallet_fiat_currency_cache.json"
        const val CRYPTO_CACHE_FILE_NAME = "wallet_crypto_currency_cache.json"

        // Falls back to USD when the saved currency is unset or not shown as a fiat choice.
        fun resolveFiatCurrency(): String {
            // The setting is kept per user. For example, a saved "" or "USC" gives USD, while a
            // saved "EUR" is kept unless AmountFormatter2.needsFloorRounding returns true for it.
            val saved = SpManager.getWalletCurrentFiatCurrencySetting(UserSession.currentUserId())
            return if (saved.isEmpty() || saved == "USC" || saved == "UST" || AmountFormatter2.needsFloorRounding(
                    saved
                )
            ) {
                DEFAULT_FIAT_CURRENCY
            } else {
                saved
            }
        }
    }
}
