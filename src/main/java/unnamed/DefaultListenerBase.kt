/*
 * A sealed base implementing StateStore; its subclasses must be declared in this package and
 * module.
 */
package unnamed

sealed class DefaultListenerBase: StateStore
