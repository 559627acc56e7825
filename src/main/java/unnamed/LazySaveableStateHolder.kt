/*
 * Wraps a SaveableStateRegistry and a SaveableStateHolder as one object: registry calls go to the
 * wrapped registry, and per-key state calls go to the delegate. SaveableStateProvider tracks which
 * keys are currently composed. performSave removes those keys' state from the delegate before
 * returning the registry's saved map. createSaver rebuilds the holder from that map, reusing the
 * given delegate and save check.
 */
package unnamed

import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterSetOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry

class LazySaveableStateHolder(
    private val registry: SaveableStateRegistry,
    private val delegate: SaveableStateHolder,
) : SaveableStateRegistry, SaveableStateHolder {

    // Keys that are currently composed; their state is dropped from the delegate on save
    private val slotTable: MutableScatterSet<Any> = mutableScatterSetOf()

    /**
     * Builds a fresh registry from the restored values; with a null shouldSave, every value is
     * accepted as saveable.
     */
    constructor(
        shouldSave: SaveableStateRegistry?,
        restoredValues: Map<String, List<Any?>>,
        delegate: SaveableStateHolder,
    ) : this(
        registry = SaveableStateRegistry(restoredValues) { value ->
            shouldSave?.canBeSaved(value) ?: true
        },
        delegate = delegate
    )

    override fun canBeSaved(value: Any): Boolean {
        return registry.canBeSaved(value)
    }

    override fun registerProvider(
        key: String,
        valueProvider: () -> Any?
    ): SaveableStateRegistry.Entry {
        return registry.registerProvider(key, valueProvider)
    }

    @Composable
    override fun SaveableStateProvider(key: Any, content: @Composable () -> Unit) {
        delegate.SaveableStateProvider(key, content)
        // The effect is keyed on key, so the key is added when this provider enters composition
        // and removed when it leaves or the key changes.
        DisposableEffect(key) {
            slotTable.add(key)
            onDispose {
                slotTable.remove(key)
            }
        }
    }

    override fun removeState(key: Any) {
        delegate.removeState(key)
    }

    override fun performSave(): Map<String, List<Any?>> {
        val table = slotTable
        val delegate = delegate
        table.forEach { key -> delegate.removeState(key) }
        return registry.performSave()
    }

    override fun consumeRestored(key: String): Any? {
        return registry.consumeRestored(key)
    }

    companion object {
        fun createSaver(
            shouldSave: SaveableStateRegistry?,
            delegate: SaveableStateHolder
        ): Saver<LazySaveableStateHolder, Map<String, List<Any?>>> {
            return Saver(
                { value ->
                    val restored = value.performSave()
                    // An empty save map becomes null, so the Saver stores nothing for this holder.
                    if (restored.isEmpty()) null else restored
                },
                { value ->
                    LazySaveableStateHolder(shouldSave, value, delegate)
                }
            )
        }
    }
}
