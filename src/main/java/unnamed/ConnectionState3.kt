package unnamed

/**
 * Connection status of a market data stream: not started, connecting or loading, connected.
 */
enum class ConnectionState3 {
    None,
    Processing,
    Success,
}
