/*
 * Defines three fixed priority levels, High, Medium and Low, as singletons.
 */
package unnamed

sealed class Priority {
    data object High : Priority()
    data object Medium : Priority()
    data object Low : Priority()
}
