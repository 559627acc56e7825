/*
 * Runs the update step of the launch alert flow and turns an app-version result into a dialog
 * event or lets the flow go on. execute first looks for a cached app version under context.key. If
 * one is found, it shows a blocking force-update dialog without fetching anything. Otherwise it
 * fetches the pop window, records side effects, caches the response and maps forceFlag to one of
 * three outcomes: continue, wait for the user or abort. handle then resolves the user's answer to
 * a dialog that is waiting.
 */
package unnamed

import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.business.init.bean.AppVersionObj
import com.quavalor.vau.business.init.bean.PopWindowAppVersion
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/**
 * App Update Step 处理器
 */
class AppUpdateStepHandler(
    private val updateDataSource: AppUpdateDataSource,
    private val popWindowRepository: PopWindowCache,
    private val updateDialogFactory: UpdateDialogFactory,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActionHandler {
    override val type: LaunchAlertStep = LaunchAlertStep.AppUpdateStep

    override fun getDefaultPolicy(context: StepContext): StepState.StateLoaded =
        StepState.StateLoaded(dispatcher)

    override suspend fun execute(context: StepContext): DragResult {
        // A cached version skips the fetch, and the result is always AbortWithEffect with
        // ForceUpdateBlocking.
        val coJson = popWindowRepository.getAppVersion(context.key)
        if (coJson != null) {
            return buildForceUpdate(context, coJson)
        }

        val popWindow = osk.e(APP_UPDATE_TIMEOUT_MILLIS) {
            updateDataSource.fetchPopWindow()
        }

        // With no pop window, a PopWindow record is saved for this key and the flow continues
        // without a dialog.
        if (popWindow == null) {
            popWindowRepository.saveRecord(context.key, RecordType.PopWindow)
            return DragResult.Continue
        }

        // The supervise count is written only when the data source reports that supervision is
        // enabled.
        if (updateDataSource.isSuperviseEnabled()) {
            SpManager.saveSuperviseNum(orDefault(popWindow.supervise, "0"))
        }

        // A tokenExpire of exactly "2" emits a token error with code "1" and a localized login
        // prompt, and the method still carries on afterwards.
        if ("2" == popWindow.tokenExpire) {
            FlowCache.tryEmit(TokenErrorSignal(
                    TokenErrorData("1",
                        AppHolder.appContext.getString(R.string.log_in_to_if_please_know_immediately)
                    )))
        }
        // The response is cached before the version checks, so it is kept even when no dialog
        // follows.
        popWindowRepository.savePopWindow(context.key, popWindow)

        val appVersion = popWindow.appVersion ?: return DragResult.Continue

        val forceFlag = appVersion.forceFlag
        // A forceFlag of -1 or 2 shows no dialog. Any other value shows one: 1 blocks and aborts,
        // and values such as 0 or 3 wait for the user.
        if (forceFlag == -1 || forceFlag == 2) return DragResult.Continue

        // isID is true only for the exact string "1"; null or any other value gives false.
        val isID = "1" == popWindow.isID
        val event = UpdateDialogEvent.create(
            updateDialogFactory.build(context.key, type),
            context.key,
            context.source,
            appVersion,
            isID
        )

        return if (forceFlag == 1) {
            DragResult.AbortWithEffect(event, DragAbortReason.ForceUpdateBlocking)
        } else {
            DragResult.WaitUserAction(event)
        }
    }

    /**
     * Cancel continues the flow, confirm aborts with UpdateBlocking, and any other action cancels
     * the flow.
     */
    override suspend fun handle(context: StepContext, action: ActionBase): DragResult {
        return when(action){
            UpdateState.UpdateCancel -> DragResult.Continue
            UpdateState.UpdateConfirm -> DragResult.Abort(DragAbortReason.UpdateBlocking)
            else -> DragResult.Cancel
        }
    }

    /**
     * Null download path, introduction and version name become empty strings, and isId is always
     * false for a cached version.
     */
    private fun buildForceUpdate(context: StepContext, appVersion: AppVersionObj): DragResult {
        // 1 表示强制更新
        val createAppVersion = PopWindowAppVersion(
            appVersion.dlPath ?: "", 1,
            appVersion.introduction ?: "", appVersion.versionName ?: "")
        val event = UpdateDialogEvent.create(
            updateDialogFactory.build(context.key, type),
            context.key,
            context.source,
            createAppVersion,
            isId = false
        )
        return DragResult.AbortWithEffect(event, DragAbortReason.ForceUpdateBlocking)
    }

    companion object {
        /**
         * Timeout of 8,000 ms passed to osk.e around the pop-window fetch.
         */
        private const val APP_UPDATE_TIMEOUT_MILLIS = 8_000L
    }
}
