package unnamed

import okhttp3.ConnectionPool

/**
 * 连接池
 *
 * One pool for the clients of every domain type, so connections to a host are reused whichever
 * client opened them.
 */
object ConnectionPoolProvider {

    private val pool: ConnectionPool by lazy { ConnectionPool() }

    fun getConnectionPool(): ConnectionPool = pool
}
