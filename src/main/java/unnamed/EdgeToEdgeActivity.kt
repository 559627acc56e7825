package unnamed

/**
 * Marks an activity that lays its content out behind the status bar; banner messages then take the
 * top inset from the window insets.
 */
interface EdgeToEdgeActivity
