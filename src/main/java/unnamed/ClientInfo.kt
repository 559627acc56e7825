package unnamed

/**
 * The session id and country code the shared code sends in its header query string, read from the
 * signed-in user's session.
 */
object ClientInfo {

    fun getSid(): String = UserSession.sessionId()

    fun getCc(): String = UserSession.countryCode()
}
