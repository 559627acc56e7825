/*
 * Supplies server migration data for a logged-in user, together with the session's channel and
 * source names.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ServerMigrationData
import com.quavalor.vau.business.init.bean.ServerMigrationObj
import com.quavalor.vau.common.net.response.ApiResponse

class ServerMigrationRepository :
    ServerMigrationSource {

    /**
     * Enabled only while a user is logged in.
     */
    override fun isEnabled(): Boolean {
        return UserSession.isLoggedIn()
    }

    override suspend fun fetchServerMigrationObjs(): List<ServerMigrationObj>? {
        // A thrown exception, a failed response and missing data all end in null, so callers
        // cannot tell these cases apart.
        val response = runCatching { ApiClient5.apiService.getServerMigrationList() }
            .getOrNull()
            ?.takeIf { it.isSuccess }
            ?.data()
        return response?.obj
    }

    override fun getChannelName(): String? {
        return UserSession.channelName()
    }

    override fun getSourceName(): String? {
        return UserSession.sourceName()
    }
}
