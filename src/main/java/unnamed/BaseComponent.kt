/*
 * Declares an empty abstract base type with no members or behavior of its own.
 */
package unnamed

abstract class BaseComponent
