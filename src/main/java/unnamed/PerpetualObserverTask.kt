/*
 * Registers three forever observers on the data center's LiveData and must therefore run on the
 * main thread; nothing here removes them. A Success trade status triggers a WatchList refresh. A
 * CONNECTED state sets firstConnected the first time and triggers a WsReconnect refresh on later
 * connections. A change in account activation, once the first delivered value has been skipped,
 * resumes the scheduler when the account is active and the center is ready.
 */
package unnamed

import com.quavalor.vau.business.data.EnumWsState
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualRefreshType

class PerpetualObserverTask(private val dataCenter: PerpetualDataCenter) {

    fun run() {
        dataCenter.tradeModule.status.observeForever(FunctionObserver { status ->
            if (status == ConnectionState3.Success) {
                dataCenter.refresh(PerpetualRefreshType.WatchList)
            }
        })
        // For example, after a ShowEvent resets the flag, the next CONNECTED state only sets
        // firstConnected, and a reconnect after a drop triggers a WsReconnect refresh.
        dataCenter.refreshScheduler.connectState.observeForever(FunctionObserver { state ->
            if (state == EnumWsState.CONNECTED) {
                dataCenter.logDebug { "connectState change:$state firstConnected:${dataCenter.isFirstConnected()}" }
                if (!dataCenter.isFirstConnected()) {
                    dataCenter.setFirstConnected(true)
                } else {
                    dataCenter.refresh(PerpetualRefreshType.WsReconnect)
                }
            }
        })
        dataCenter.accountActiveModule.activeState.observeForever(FunctionObserver { active ->
            if (!dataCenter.isAccountChecked()) {
                dataCenter.setAccountChecked(true)
                return@FunctionObserver
            }
            dataCenter.logDebug { "perpActiveAccountStatus change:$active isPerpetualReady:${dataCenter.isReady()}" }
            if (active == true && dataCenter.isReady()) {
                // Setting the flag before resuming means the next CONNECTED state is treated as a
                // reconnect, which triggers a WsReconnect refresh that reloads the account data.
                dataCenter.setFirstConnected(true)
                dataCenter.refreshScheduler.resume()
            }
        })
    }
}
