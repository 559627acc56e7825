/*
 * UI effect that asks for a server migration dialog, carrying the session, user key and migration
 * data.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ServerMigrationObj

/**
 * 服务器迁移效果 - 通知UI显示服务器迁移弹窗
 */
sealed class ServerMigrationEffect : DragEffect() {

    /**
     * 显示服务器迁移弹窗事件
     */
    data class ShowServerMigrationDialog(
        val effectId: String,
        val sessionId: String,
        val userKey: String,
        val migration: ServerMigrationObj
    ) : ServerMigrationEffect() {
        /**
         * The key is effectId alone, so effects sharing an effectId share a key whatever their
         * migration data.
         */
        override fun key(): String {
            return effectId
        }
    }
}
