package unnamed

/**
 * An intent sent to a state slice. AppStateBus routes it to the slice registered for its type.
 */
interface StoreAction
