/*
 * Shared defaults: a no-op action, a constraints value built once, and extensions that wrap list
 * adapter sources as layout adapters.
 */
package unnamed

import androidx.compose.ui.unit.Constraints

val NoOpAction: (ActionScope) -> Unit = {}

val ZeroConstraints: Constraints = createConstraints()

internal fun ListAdapterSource.asLayoutAdapter(): PlacementHost.LayoutAdapter = ListAdapterWrapper(this)

internal fun ListAdapterSourceAlt.asAltLayoutAdapter(): PlacementHost.LayoutAdapter = ListAdapterWrapperAlt(this)
