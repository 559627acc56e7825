/*
 * A closed set of singleton connection states that a when expression can match exhaustively.
 */
package unnamed

sealed class ConnectionState {
    data object Connecting : ConnectionState()
    data object Connected : ConnectionState()
    data object Reconnecting : ConnectionState()
    data object SlowConnection : ConnectionState()
}
