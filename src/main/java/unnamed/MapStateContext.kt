/*
 * Coroutine context element that applies its map through MapUtils when the coroutine resumes on a
 * thread and reapplies the saved state when it suspends. A null map clears MapUtils instead of
 * setting it.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class MapStateContext(
    private val map: MutableMap<Any?, Any?>? = MapUtils.createMap(),
) : AbstractCoroutineContextElement(Key), ThreadContextElement<MutableMap<Any?, Any?>?> {
    override fun updateThreadContext(context: CoroutineContext): MutableMap<Any?, Any?>? {
        // The saved state is a freshly created map, not the thread's current one, so restoring
        // applies that new map.
        val oldMap = MapUtils.createMap()
        applyMap(map)
        return oldMap
    }

    override fun restoreThreadContext(
        context: CoroutineContext,
        oldState: MutableMap<Any?, Any?>?,
    ) {
        updateMap(context, oldState)
    }

    fun updateMap(
        context: CoroutineContext,
        map: MutableMap<Any?, Any?>?,
    ) {
        applyMap(map)
    }

    fun applyMap(map: MutableMap<Any?, Any?>?) {
        if (map == null) {
            MapUtils.clearMap()
        } else {
            MapUtils.setMap(map)
        }
    }

    companion object Key : CoroutineContext.Key<MapStateContext>
}
