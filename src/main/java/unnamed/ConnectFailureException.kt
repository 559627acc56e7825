/*
 * A ConnectException holding a message and an optional cause, which it exposes by overriding
 * cause.
 */
package unnamed

import java.net.ConnectException

class ConnectFailureException(message: String, override val cause: Throwable? = null) : ConnectException(message)
