/*
 * Defines DEFAULT_STATE, built by stateHolderOf from a lambda that returns a null HolderState.
 */
package unnamed

val DEFAULT_STATE = stateHolderOf<HolderState?> { null }
