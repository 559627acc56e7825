/*
 * Launch step that checks whether the user's current server is under migration and, if it is,
 * stops the launch with a dialog effect. execute lets the launch continue when the feature is off,
 * when the wrapped fetch yields null, when no entry names the current server, or when the user key
 * is whitelisted. Otherwise it builds a UI message and aborts with ShowServerMigrationDialog and
 * ServerMigrationBlocking.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ServerMigrationObj
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class ServerMigrationStepImpl(
    private val serverMigrationApi: ServerMigrationApi,
    private val uiMessageFactory: UiMessageFactory,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LaunchAlertDragHandler {
    override val type: StepType = StepType.ServerMigrationStep

    /**
     * Retries default to a Timed policy run on the injected dispatcher, which is IO unless
     * replaced.
     */
    override fun defaultPolicy(ctx: LaunchCtx): RetryPolicy = RetryPolicy.Timed(dispatcher = ioDispatcher)

    override suspend fun execute(ctx: LaunchCtx): DragResult {
        if (!serverMigrationApi.isEnabled()) return DragResult.Continue
        val list = withTimeoutOrNull(8000) {
            serverMigrationApi.fetchMigrations()
        } ?: return DragResult.Continue
        val current = serverMigrationApi.serverId()
        val migration = findMigration(list, current) ?: return DragResult.Continue
        // The whitelist check uses the API's user key, while the effect below carries the user key
        // from ctx.
        val whitelisted = isWhitelisted(migration, serverMigrationApi.userKey())
        if (whitelisted) return DragResult.Continue
        val msg = uiMessageFactory.build(ctx.cookie, type)
        val effect = DragEffect.ShowServerMigrationDialog(
            msg = msg,
            cookie = ctx.cookie,
            userKey = ctx.userKey,
            migration = migration,
        )
        return DragResult.AbortWithEffect(effect, DragAbortReason.ServerMigrationBlocking)
    }

    private fun findMigration(
        list: List<ServerMigrationObj>,
        currentServerId: String
    ): ServerMigrationObj? {
        // An empty server ID never matches, even against an entry whose maintainServerId is also
        // empty.
        if (currentServerId.isEmpty()) return null
        // When several entries name the same server, the first one wins.
        return list.firstOrNull { it.maintainServerId == currentServerId }
    }

    private fun isWhitelisted(obj: ServerMigrationObj, userKey: String): Boolean {
        if (userKey.isEmpty()) return false
        // A null whiteUserList counts as not whitelisted, because the comparison is against true.
        return obj.whiteUserList?.contains(userKey) == true
    }
}
