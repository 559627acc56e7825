/*
 * Abstract base holding a no-argument factory lambda returning any value.
 */
package unnamed

abstract class DeferredValue constructor(val factory: () -> Any)
