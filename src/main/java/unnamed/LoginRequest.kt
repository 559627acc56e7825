/*
 * Builds a login command whose LoginParams reads the session user id and token when it is
 * constructed. Gson skips the transient params field and serializes the same object as the single
 * element of "args", so later calls to initParams or removeToken still change the sent body.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class LoginRequest : BaseRequest(RequestType.Cmd, null) {
    class LoginParams : UserAccountInfo(null) {
        @SerializedName("needAutoSub")
        var needAutoSub: String? = null
            private set

        @SerializedName("cmd")
        val cmd = "login"

        @SerializedName("userId")
        val userId: String = UserSession.getUserId()

        @SerializedName("token")
        var token: String = UserSession.getToken()

        fun initParams(needAutoSub: Boolean) {
            // The flag is sent as the string "true" or "false", not as a JSON boolean.
            this.needAutoSub = if (needAutoSub) "true" else "false"
        }
    }

    @JvmField
    @Transient
    val params = LoginParams()

    @SerializedName("args")
    private val args = listOf(params)
    fun initParams(needAutoSub: Boolean) {
        this.params.initParams(needAutoSub)
    }

    fun removeToken() {
        params.token = "xxx"
    }
}
