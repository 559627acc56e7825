package unnamed

/**
 * 当前用户信息：another call name for the signed-in user's data; every value lives in UserSession.
 */
object UserInfoHolder {

    @JvmStatic
    fun isLogin(): Boolean = UserSession.isLoggedIn()

    @JvmStatic
    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

    @JvmStatic
    fun getUserId(): String = UserSession.getUserId()

    @JvmStatic
    fun token(): String = UserSession.getToken()

    @JvmStatic
    fun getToken(): String = UserSession.getToken()

    @JvmStatic
    fun crmUserId(): String = UserSession.getCrmUserId()

    @JvmStatic
    fun getAccount(): String = UserSession.getAccountCd()

    @JvmStatic
    fun getMt4AccountId(): String = UserSession.getAccountCd()
}
