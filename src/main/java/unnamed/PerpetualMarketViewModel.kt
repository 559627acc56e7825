/*
 * Forwards product, symbol and lifecycle calls to the repository and keeps a per-symbol product
 * cache in productCache. A listener registered with the repository receives product callbacks and
 * writes each product into productCache. Some callbacks also emit a ProductState into productFlow.
 * Market load state and connection status are republished through marketState and status. The last
 * symbol is stored under one key in a per-account cache; onDestroy deletes that key.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import kotlinx.coroutines.flow.Flow

class PerpetualMarketViewModel(private val repository: ProductRepository) : PositionSession {
	private val cache: SymbolCache = MmkvCaches.getSwitchAccountClearData()

	init {
		// 注册数据监听器
		repository.registerListener(MarketDataListener())
	}

	private val marketStateMutable: PostableLiveData<LoadState2> = MutableLiveState<LoadState2>(LoadState2.Idle)
	val marketState: LiveData<LoadState2> = marketStateMutable

	private val statusMutable = MutableLiveState<ConnectionState3>(ConnectionState3.None)
	val status: LiveData<ConnectionState3> = statusMutable

	// 产品缓存
	val productCache: PairLookup = PairLookup(object : PairLookup.PairLookupCallback {
		// The cache calls back here for a missing symbol, which goes through this view model's
		// fetchProduct to the repository.
		override fun fetchProduct(symbol: String): PerpetualProductData? {
			return this@PerpetualMarketViewModel.fetchProduct(symbol)
		}
	}).also {
		it.attach(repository.scope, 200L)
	}

	// 基于 productCache
	val productBatcher = PositionCacheReader(productCache)

	// 产品状态流
	private val productFlowMutable = StateStoreFactory.create<ProductState>()
	val productFlow: Flow = productFlowMutable

	// ========== 代理业务方法 ==========
	fun getProducts(searchFirst: Boolean = false) = repository.getProducts(searchFirst)

	val defaultProduct: PerpetualProductData?
		get() {
			val selectedSymbol: String = SpManager.getTradePerpProductSymbol()
			// Uses the stored symbol if the repository knows it. Otherwise it takes the first
			// product whose canShow is true, or returns null when there is none.
			return repository.getProductBySymbol(selectedSymbol) ?: repository.getProducts().firstOrNull { it.canShow() }
		}

	fun saveSelectedSymbol(symbol: String) {
		SpManager.saveTradePerpProductSymbol(symbol)
	}

	fun refreshCache(productHeat: Long) {
		productCache.refresh(productHeat)
	}

	fun fetchProduct(symbol: String?): PerpetualProductData? {
		return repository.fetchProduct(symbol)
	}

	// ========== Session接口实现 ==========
	fun selectSymbol(it: String?) = repository.selectSymbol(it)
	override fun onResume() = repository.onResume()

	override fun onPause() = repository.onPause()
	override fun onDestroy() {
		repository.onDestroy()
		cache.remove(CACHE_KEY_PERPETUAL_MARKET_DATA)
	}

	// ========== 内部数据监听器 ==========
	private inner class MarketDataListener : ProductDataListener {
		override fun onProductReceived(productData: PerpetualProductData) {
			super.onProductReceived(productData)
			// 产品数据更新
			productCache[productData.symbol] = productData
		}

		override suspend fun onProductUpdate(productData: PerpetualProductData) {
			super.onProductUpdate(productData)
			// 产品数据更新
			productCache[productData.symbol] = productData
			// Callbacks map to states as follows: update emits Data, loaded emits Updated, suspend
			// emits Loaded, and symbol change emits Error.
			productFlowMutable.emit(ProductState.Data(productData))
		}

		override suspend fun onProductLoaded(productData: PerpetualProductData) {
			super.onProductLoaded(productData)
			// 产品数据更新
			productCache[productData.symbol] = productData
			productFlowMutable.emit(ProductState.Updated(productData))
		}

		override suspend fun onProductSuspend(productData: PerpetualProductData) {
			super.onProductSuspend(productData)
			// 产品数据更新
			productCache[productData.symbol] = productData
			productFlowMutable.emit(ProductState.Loaded(productData))
		}

		override fun onProductsBatch(products: List<PerpetualProductData>, productsMap: Map<String, PerpetualProductData>) {
			// Only symbols already in the cache are visited. For example, with cached A and B and
			// a batch holding B and C, A is set to null, B is replaced and C is not added.
			productCache.keys().forEach { symbol: String ->
				productsMap[symbol]?.let {
					// 产品数据更新
					productCache[symbol] = it
				} ?: run {// 本批数据中没有该产品，清除缓存
					productCache[symbol] = null
				}
			}
		}

		override suspend fun onSymbolChanged(symbol: String) {
			super.onSymbolChanged(symbol)
			productFlowMutable.emit(ProductState.Error(symbol))
		}

		override fun onSymbolSaved(symbol: String?) {
			// 写入本地缓存
			cache.put(CACHE_KEY_PERPETUAL_MARKET_DATA, symbol!!)
		}

		override val savedSymbol: String?
			get() {
				// 产品列表为空时读取本地缓存，没有则返回空字符串
				if (repository.getProducts().isEmpty()) {
					// Reads the stored symbol only while the repository has no products,
					// defaulting to an empty string. Once products exist it returns null.
					return cache.getString(CACHE_KEY_PERPETUAL_MARKET_DATA, "")
				}
				return null
			}

		override fun onMarketRefresh(loadState: LoadState2) {
			productCache.keys().forEach { symbol: String? ->
				fetchProduct(symbol)?.let {
					productCache[symbol!!] = it
				}
			}
		}

		override fun onMarketChanged(loadState: LoadState2) {
			marketStateMutable.postValue(loadState)
		}

		override fun onStatusChanged(newState: ConnectionState3) {
			statusMutable.postValue(newState)
		}
	}

	companion object {
		private const val CACHE_KEY_PERPETUAL_MARKET_DATA = "perpetual_market_data_cache"
	}
}
