/*
 * Abstract base with a mutable enabled flag, default false, and a required mutable count.
 */
package unnamed

abstract class ToggleState(var enabled: Boolean = false, var count: Int) {
}
