package unnamed

/**
 * Result of the perpetual-tab gray rule check: isShow is true when the perpetual business is shown.
 */
data class GrayRuleEvent(val isShow: Boolean)
