/*
 * Models update-dialog effects in two sealed subtypes, forced and optional, each carrying version
 * text, release notes, a download path and an external-download flag. The companion's create
 * copies these from a PopWindowAppVersion and picks the subtype, so callers branch on the type
 * instead of the raw flag.
 */
package unnamed

import com.quavalor.vau.business.init.bean.PopWindowAppVersion

sealed class UpdateDialogEvent : DragEffect() {
    abstract val versionName: String

    /**
     * create fills this from the version's introduction field.
     */
    abstract val content: String

    /**
     * 是否使用外部下载
     */
    abstract val isExternalDownload: Boolean

    /**
     * create sets downloadUrl from the version's dlPath.
     */
    data class ShowForceUpdateDialog(
        override val effectId: String,
        override val sessionId: String,
        override val userKey: String,
        override val versionName: String,
        override val content: String,
        val downloadUrl: String,
        override val isExternalDownload: Boolean
    ) : UpdateDialogEvent()

    data class ShowOptionalUpdateDialog(
        override val effectId: String,
        override val sessionId: String,
        override val userKey: String,
        override val versionName: String,
        override val content: String,
        val downloadUrl: String,
        override val isExternalDownload: Boolean
    ) : UpdateDialogEvent()

    companion object {
        fun create(
            effectId: String,
            sessionId: String,
            userKey: String,
            version: PopWindowAppVersion,
            externalDownload: Boolean
        ) = if (version.forceFlag == 1) {
            ShowForceUpdateDialog(
                effectId, sessionId, userKey, version.versionName,
                version.introduction, version.dlPath, externalDownload
            )
        } else {
            ShowOptionalUpdateDialog(
                effectId, sessionId, userKey, version.versionName,
                version.introduction, version.dlPath, externalDownload
            )
        }
    }
}
