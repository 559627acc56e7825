package unnamed

/**
 * Gives the shared code the address of the server it talks to.
 */
interface ServerEnvFactory {
    fun serverUrl(): String
}
