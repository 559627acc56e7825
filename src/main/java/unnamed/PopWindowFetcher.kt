/*
 * Fetches popup data for the app's initial screen. Fixed parameters, plus session fields only when
 * a user is logged in, are serialized to JSON, encrypted with AesCipher and sent under a single
 * "data" key. Any thrown error, an unsuccessful response or data of an unexpected type results in
 * null.
 */
package unnamed

import com.quavalor.vau.business.init.bean.PopWindowData
import com.quavalor.vau.business.init.bean.PopWindowObj
import com.quavalor.vau.common.util.GsonUtil

class PopWindowFetcher : PopWindowSource {

    override fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

    override suspend fun fetchPopWindow(): PopWindowObj? {
        val params = hashMapOf<String, Any>().apply {
            put("imgType", 1)
            put("fitModel", 0)
            put("versionName", ThemeUtils.versionName())
            put("apkType", "android")
            if (UserSession.isLoggedIn()) {
                put("userId", UserSession.userId())
                put("token", UserSession.token())
                put("login", UserSession.loginFlag())
                put("serverId", UserSession.serverId())
            }
        }
        val encrypted = AesCipher.encrypt(GsonUtil.toJson(params), "REPLACE_WITH_KEY")
        // runCatching turns any exception from the network call into a null response instead of
        // propagating it.
        val response = runCatching {
            ApiClient5.service().getPopWindow(hashMapOf("data" to encrypted))
        }.getOrNull()

        val listData = response
            ?.takeIf { it.isSuccess }
            ?.data()
        // A payload that is not PopWindowData yields null rather than throwing.
        return (listData as? PopWindowData)?.obj
    }
}
