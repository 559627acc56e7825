package unnamed

/**
 * 持有一个值及其 primary/secondary 处理，fallback 取默认值。
 */
class RoutedValue(
    override val value: Any,
    override val primary: TriFunction<*, *, *>,
    override val secondary: TriFunction<*, *, *>? = null,
) : Routed {
    /**
     * The fallback is always the shared default and cannot be passed in.
     */
    override val fallback: TriFunction<*, *, *> = RouteDefaults.defaultFallback
}
