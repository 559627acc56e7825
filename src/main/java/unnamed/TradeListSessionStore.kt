/*
 * Keeps the trade list sort and display modes for each scope in one shared concurrent map. The
 * first lookup for a scope creates a default state with no sorting and classic display. Every
 * getter, setter and the reset go through that lazily created state.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

object TradeListSessionStore {
    data class SessionState(
        var sortMode: SortMode = SortMode.None,
        var displayMode: DisplayMode = DisplayMode.ClassicMode,
    ) {
        override fun toString(): String {
            return "TradeListSessionState(sortMode=$sortMode, displayMode=$displayMode)"
        }
    }

    private val sessionStates = ConcurrentHashMap<TradeListScope, SessionState>()

    fun getSortMode(from: TradeListScope): SortMode {
        return getSessionState(from).sortMode
    }

    fun setSortMode(from: TradeListScope, value: SortMode) {
        getSessionState(from).sortMode = value
    }

    fun getDisplayMode(from: TradeListScope): DisplayMode {
        return getSessionState(from).displayMode
    }

    fun setDisplayMode(from: TradeListScope, value: DisplayMode) {
        getSessionState(from).displayMode = value
    }

    /**
     * Resets both modes to their defaults and emits one AppEventBus event for each mode that was
     * not at its default. For example, a sorted scope in classic display emits only a
     * ModeChangeEvent.
     */
    fun normalizeModes(from: TradeListScope) {
        val sessionState = getSessionState(from)
        // Despite its name, scopeChanged is true when the sort mode is not None.
        val scopeChanged = sessionState.sortMode != SortMode.None
        val modeChanged = sessionState.displayMode != DisplayMode.ClassicMode
        if (!scopeChanged && !modeChanged) {
            return
        }

        if (scopeChanged) {
            sessionState.sortMode = SortMode.None
            AppEventBus.tryEmit(ModeChangeEvent(SortMode.None, from.sortFrom))
        }
        if (modeChanged) {
            sessionState.displayMode = DisplayMode.ClassicMode
            AppEventBus.tryEmit(DisplayMode.ClassicMode)
        }
    }

    fun getSessionState(from: TradeListScope): SessionState {
        // If another thread inserts first, the state built here is discarded and the existing one
        // is returned, so all callers share one state per scope.
        return sessionStates.getOrPut(from) { SessionState() }
    }
}
