/*
 * Exposes the data centre's load state as LiveData. Each getter returns the object that serves one
 * perpetual domain. refresh takes the PerpetualRefreshType to reload.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualRefreshType

/**
 * The perpetual data centre: its load state and one module per perpetual domain.
 */
interface PerpetualDataCenterApi {

    /**
     * Holds a LoadState2: Idle, Loading, Loaded, or ErrorState with the server message and a retry
     * flag.
     */
    val liveData: LiveData<LoadState2>

    fun getTradeModule(): PerpetualMarketViewModel

    fun getAccountActiveModule(): PerpetualAccountInfoDataCenter

    fun getAccountBalanceModule(): WatchListViewModel

    fun getLimitOrderModule(): PerpOrderViewModel2

    fun getPositionModule(): PositionRepository

    fun getAssetModule(): AssetModule

    fun getMarketModule(): PerpLeverageService

    fun getWatchListModule(): KlineStreamHub

    fun getPlanOrderModule(): PerpTriggerOrderViewModel

    fun getAccountModule(): AccountModule

    fun getTpSlOrderModule(): PerpTpslOrderViewModel

    fun getPerpAccountModule(): PerpAccountAssetRepository

    /**
     * quiet defaults to false, so callers that leave it out pass false.
     */
    fun refresh(type: PerpetualRefreshType, quiet: Boolean = false)
}
