package unnamed

/**
 * The configured server (ServerUrlConfig's setting), ending with '/'.
 */
object AndroidServerEnvFactory : ServerEnvFactory {

    override fun serverUrl(): String = ServerUrlConfig.tradeFallback
}
