/*
 * Keeps a state in a StateFlow and changes it in two ways. Events from emitEvent are queued in a
 * buffered channel and reduced one after another by process. While the state has subscribers, the
 * reducers from createFlow are applied in order. Both loops start in the given scope when the
 * object is constructed.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class StateSyncHolder<State, Event : StoreAction>(initialState: State,
  val scope: CoroutineScope, private val tag: String, stopTimeoutMillis: Long = 5000) {
  private val channel = Channel<Event>(Channel.BUFFERED)
  private val state = MutableStateFlow(initialState)
  val stateFlow: StateFlow<State> = state.asStateFlow()
  init {
    scope.launch {
      channel.receiveAsFlow().collect { event ->
        val currentState = state.value
        // Events are handled in sequence, so each process call gets the state the previous event
        // left.
        state.value = processEvent(currentState, event)
      }
    }
    // While the state has subscribers, apply the reducers from createFlow(); otherwise wait for the stop timeout.
    scope.launch {
      // Because of distinctUntilChanged, only a switch between zero and some subscribers restarts
      // this block, and collectLatest cancels the block that was running.
      state.subscriptionCount.map { count -> count > 0 }.distinctUntilChanged().collectLatest { action ->
        if (action) {
          createFlow().collect { reducer -> state.value = reducer(state.value) }
        } else delay(stopTimeoutMillis)
      }
    }
  }

  fun emitEvent(event: Event) {
    StateSyncLogger.logEvent(tag, event)
    // trySend does not suspend: if the channel is full or closed, the event is dropped and the
    // failure is logged.
    channel.trySend(event).apply {
      if (isFailure) {
        StateSyncLogger.logSendFailure(tag, event, exceptionOrNull())
      }
    }
  }

  open fun createFlow(): Flow<suspend (State) -> State> = emptyFlow()

  /**
   * If process throws, the error is logged and the state stays unchanged; a cancellation is
   * rethrown so the collecting coroutine stops.
   */
  private suspend fun processEvent(currentState: State, event: Event): State = try {
    process(currentState, event).also { StateSyncLogger.logResult(tag, event, currentState, it) }
  } catch (e: CancellationException) {
    throw e
  } catch (t: Throwable) {
    StateSyncLogger.logError(tag, event, t)
    currentState
  }

  protected abstract suspend fun process(currentState: State, event: Event): State

  companion object
}
