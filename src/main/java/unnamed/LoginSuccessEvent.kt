package unnamed

/**
 * Emitted through FlowCache once a login has succeeded.
 */
data object LoginSuccessEvent
