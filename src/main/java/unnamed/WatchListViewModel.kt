/*
 * Thin view model over WatchListRepository: list queries, symbol edits and start, refresh and stop
 * calls go straight to the repository. A listener registered at construction republishes the
 * repository's callbacks. Load-state changes go to the events LiveData, and add, remove and
 * batch-add notices go to state as PerpWatchListEvent values.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpWatchListEvent

class WatchListViewModel(
    private val repository: WatchListRepository
) : PositionSession {
    init {
        repository.addListener(WatchListEventSink())
    }

    private val mutableEvents = MutableLiveState<LoadState2?>()
    /**
     * Exposed as read-only LiveData; only the sink below writes to it.
     */
    val events: LiveData<LoadState2?> = mutableEvents

    private val mutableState: MutableEventFlow<PerpWatchListEvent> = EventFlowFactory.create()
    /**
     * Read-only view of the event stream; its values come from the sink's suspend callbacks.
     */
    val state: EventFlow<PerpWatchListEvent> = mutableState

    fun removeSymbol(symbol: String?) {
        repository.removeSymbol(symbol)
    }

    fun getWatchList(refresh: Boolean = false) = repository.getWatchList(refresh)
    fun getWatchListCached(refresh: Boolean = false) = repository.getWatchListCached(refresh)
    fun updateWatchList(list: List<String>?) = repository.updateWatchList(list)
    fun replaceWatchList(list: List<String>?) = repository.replaceWatchList(list)
    fun addSymbol(symbol: String?) {
        repository.addSymbol(symbol)
    }

    override fun refresh() {
        repository.refresh()
    }

    override fun start() {
        repository.start()
    }

    override fun stop() {
        repository.stop()
    }

    /**
     * Each callback runs the interface's default first, then publishes, passing pairCode, url and
     * code through unchanged.
     */
    private inner class WatchListEventSink : WatchListListener {
        override fun onStateChanged(state: LoadState2?) {
            super.onStateChanged(state)
            // postValue can be called from any thread; LiveData keeps only the latest pending
            // value if several arrive before delivery.
            mutableEvents.postValue(state)
        }

        override suspend fun onWatchListAdded(pairCode: String?, url: LoadState2?, code: String?) {
            super<WatchListListener>.onWatchListAdded(pairCode, url, code)
            mutableState.emit(PerpWatchListEvent.AddWatchList(pairCode, url, code))
        }

        override suspend fun onWatchListRemoved(pairCode: String?, url: LoadState2?, code: String?) {
            super<WatchListListener>.onWatchListRemoved(pairCode, url, code)
            mutableState.emit(PerpWatchListEvent.RemoveWatchList(pairCode, url, code))
        }

        override suspend fun onWatchListBatchAdded(pairCode: List<String>?, url: LoadState2?, code: String?) {
            super<WatchListListener>.onWatchListBatchAdded(pairCode, url, code)
            mutableState.emit(PerpWatchListEvent.BatchAddWatchList(pairCode, url, code))
        }
    }
}
