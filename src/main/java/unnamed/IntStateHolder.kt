/*
 * Keeps an index in Compose mutable state, so composable reads of index recompose when setIndex
 * stores a new IndexValue.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf

class IntStateHolder(
    value: IndexValue,
    val callback: ((Int) -> Unit)?
) : IndexHolder {
    private val indexState = mutableStateOf(value)

    override val index: Int get() = indexState.value.value
    fun setIndex(value: Int) { indexState.value = IndexValue(value) }
}
