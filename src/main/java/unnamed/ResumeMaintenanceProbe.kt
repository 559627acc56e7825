/*
 * Checks on resume whether a maintenance notice or a server migration must block the app, and
 * skips the check entirely while an update prompt or a forced-update abort is active. Both fetches
 * run concurrently, each bounded by a timeout, and any failure is logged and turned into null.
 * After both finish, the state guard runs, and then, on the second dispatcher, maintenance takes
 * priority over migration. A hit aborts the launch alert flow, dismisses handlers and dispatches
 * the effect, while no hit calls onComplete.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ServerMigrationObj

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Dispatchers

/**
 * Maintenance/server-migration probe used for resume flows.
 *
 * It is skipped while an app update is blocking, and otherwise shows maintenance
 * or migration when either one applies.
 */
class ResumeMaintenanceProbe(
    private val scope: CoroutineScope,
    private val updateFlow: LaunchAlertPresenter,
    private val messenger: DismissDispatcher,
    private val maintenanceApi: MaintenanceDataSource = MaintenanceRepository(),
    private val migrationApi: ServerMigrationDataSource = ServerMigrationRepository(),
    private val stateGuard: Callback2 = MaintenanceChecker(),
    private val launchContext: CoroutineDispatcher = Dispatchers.IO,
    private val ioContext: CoroutineDispatcher = Dispatchers.Main.immediate,
    private val onComplete: (() -> Unit)? = null
) {

    /**
     * Probes maintenance and server migration unless an app update is blocking.
     */
    fun runResumeProbes() {
        // Returns before any request is made, so onComplete is not invoked in this case either.
        if (isUpdateBlocked()) return
        scope.launch(launchContext) {
            // Both async children start before either await, so the two fetches overlap and the
            // total wait is roughly that of the slower one.
            val maintenanceDeferred = async { fetchMaintenance() }
            val migrationDeferred = async { fetchMigration() }
            val maintenance = maintenanceDeferred.await()
            val migration = migrationDeferred.await()
            // Runs once both results are in and before any UI branch, whichever branch is then
            // taken.
            stateGuard.run()
            withContext(ioContext) {
                when {
                    // Maintenance is checked first, so when both apply only the maintenance sheet
                    // is dispatched.
                    maintenance != null -> enterBlocking(
                        reason = DragAbortReason.MaintenanceBlocking,
                        effect = MaintenanceEffect.SheetEvent(
                            alertId = createProbeId(LaunchAlertStep.MaintenanceStep),
                            source = "resume-probe",
                            tabId = UserSession.currentTabId(),
                            payload = maintenance
                        )
                    )
                    migration != null -> enterBlocking(
                        reason = DragAbortReason.ServerMigrationBlocking,
                        effect = ServerMigrationEffect.ToastEvent(
                            alertId = createProbeId(LaunchAlertStep.ServerMigrationStep),
                            source = "resume-probe",
                            tabId = UserSession.currentTabId(),
                            payload = migration
                        )
                    )
                    else -> onComplete?.invoke()
                }
            }
        }
    }

    // --- Probe decision helpers ---

    private suspend fun fetchMaintenance(): String? {
        // A timeout and a caught failure both yield null, and the elvis then returns null without
        // reading the object.
        val obj = withTimeoutOrNull(
            8000L
        ) {
            runCatching { maintenanceApi.fetchMaintenance(13) }
                .getOrElse {
                    Logger4.i(TAG, "fetchMaintenance failed: ${it.message}")
                    null
                }
        } ?: return null
        // Only the exact string "1" counts, so a value such as "0" or "true" yields null even when
        // a message is set.
        return obj.maintenanceMessage.takeIf { obj.showMaintenance == "1" }
    }

    private suspend fun fetchMigration(): ServerMigrationObj? {
        if (!migrationApi.enabled()) return null
        val objs = withTimeoutOrNull(8000L) {
            runCatching { migrationApi.fetchServerMigrationObjs() }
                .getOrElse {
                    Logger4.i(TAG, "fetchMigration failed: ${it.message}")
                    null
                }
        } ?: return null
        // An empty channel name means no match is attempted and no migration is shown.
        val channel = migrationApi.channelName().takeIf { it.isNotEmpty() } ?: return null
        val target = objs.firstOrNull { it.maintainServerId == channel } ?: return null
        // Without a source channel the whitelist check is skipped and the matched target is
        // returned.
        val sourceChannel = migrationApi.sourceChannelName().takeIf { it.isNotEmpty() } ?: return target
        // No migration is shown when the whitelist contains the source channel.
        if (target.whiteUserList?.contains(sourceChannel) == true) return null
        return target
    }

    /**
     * Blocks while the update step waits on the user, or after the flow was aborted for a forced
     * update.
     */
    private fun isUpdateBlocked(): Boolean {
        val state = updateFlow.state
        return (state.phase == LaunchAlertPhase.WaitingUserAction
            && state.currentStep == LaunchAlertStep.AppUpdateStep)
            || (state.phase == LaunchAlertPhase.Aborted
            && state.lastAbortReason == DragAbortReason.ForceUpdateBlocking)
    }

    private fun enterBlocking(
        reason: DragAbortReason,
        effect: AlertEffect
    ) {
        // Abort the current flow and dismiss other dialogs before showing maintenance or migration.
        updateFlow.requestAbort(reason)
        messenger.dismissHandlers(UserNotice.toKey("Maintenance"))
        messenger.dispatch(effect)
    }

    private fun createProbeId(step: LaunchAlertStep): String {
        // The random UUID suffix makes each alert id distinct even for the same step.
        return "probe-${step.name}-${UUID.randomUUID()}"
    }

    companion object {
        private const val TAG = "ResumeMaintenanceProbe"
    }
}
