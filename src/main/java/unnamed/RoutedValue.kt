/*
 * Holds a value with a required primary and an optional secondary handler; fallback is read from
 * RouteDefaults.defaultFallback at construction.
 */
package unnamed

import kotlin.Function3

/**
 * 持有一个值及其 primary/secondary 处理，fallback 取默认值。
 */
class RoutedValue(
    override val value: Any,
    override val primary: Function3<*, *, *>,
    override val secondary: Function3<*, *, *>? = null,
) : Routed {
    override val fallback: Function3<*, *, *> = RouteDefaults.defaultFallback
}
