/*
 * Reduces copy-setting actions into a new CopySettingState and starts the network saves for the
 * two confirmation toggles. A toggle updates state at once and marks the save pending, then starts
 * a save job through requestSimple. That job's callbacks dispatch an internal result action, which
 * process later folds back in to clear the pending flag. Toasts and change events go out through
 * FlowCache, and a successful save also records the value in KeyValueStore.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlin.Function3
import kotlinx.coroutines.CoroutineScope

class CopySettingHandler(coroutineScope: CoroutineScope) : 
StateStore<CopySettingState, CopySettingAction>(CopySettingState(), coroutineScope, "CopySetting", 5000L) {

    /**
     * Save job still running for this setting, kept so a repeat toggle or Reset can cancel it.
     */
    private var stopCopyJob: Job? = null
    private var closeJob: Job? = null
    
    override suspend fun process(state: CopySettingState, action: CopySettingAction): CopySettingState {
        // Loaded flags are stored inverted: a checked stop-copy or close setting means its
        // confirmation is off, and a hidden leverage arrow means the arrow is not visible.
        return when (action) {
            is CopySettingAction.SettingsLoaded -> state.copy(
                stopCopyConfirmEnabled = !action.stopCopyChecked,
                closeConfirmEnabled = !action.closeChecked,
                leverageDisplayText = action.leverageText,
                isGuideEntryVisible = action.guideEntryVisible,
                isLeverageArrowVisible = action.leverageArrowHidden.not()
            )
            is CopySettingAction.LeverageTextChanged -> state.copy(
                leverageDisplayText = action.leverageText
            )
            is CopySettingAction.StopCopyConfirmToggled -> {
                saveUserSetting(
                    getJob = { stopCopyJob },
                    setJob = { stopCopyJob = it },
                    enabled = action.checked,
                    confirmNeeded = !action.checked,
                    userToken = action.userToken,
                    code = CopySettingCode.STOP_COPY,
                    label = "Stop Copy Confirmation",
                    onResult = { success, checked, toast -> sendStopCopyResult(success, checked, toast) }
                )
                // Optimistic update: checked = true shows confirmation off right away and stays
                // pending until InternalStopCopyConfirmResult arrives.
                state.copy(
                    stopCopyConfirmEnabled = !action.checked,
                    stopCopyConfirmPending = true
                )
            }
            is CopySettingAction.CloseConfirmToggled -> {
                saveUserSetting(
                    getJob = { closeJob },
                    setJob = { closeJob = it },
                    enabled = action.checked,
                    confirmNeeded = !action.checked,
                    userToken = action.userToken,
                    code = CopySettingCode.CLOSE,
                    label = "Close Confirmation",
                    onResult = { success, checked, toast -> sendCloseResult(success, checked, toast) }
                )
                state.copy(
                    closeConfirmEnabled = !action.checked,
                    closeConfirmPending = true
                )
            }
            is CopySettingAction.RestrictedFeatureClicked -> {
                // Only a disallowed click emits a toast key; this branch never changes state.
                if (!action.allowed) {
                    FlowCache.tryEmit(KeyedToastEvent("this_function_is_accounts"))
                }
                state
            }
            CopySettingAction.OpenRequested -> {
                FlowCache.tryEmit(OpenRequestedEvent)
                state
            }
            CopySettingAction.Reset -> {
                stopCopyJob?.cancel()
                stopCopyJob = null
                closeJob?.cancel()
                closeJob = null
                CopySettingState()
            }
            is InternalStopCopyConfirmResult -> {
                val toast = action.toastMessage
                if (toast != null) {
                    FlowCache.tryEmit(ToastEvent(toast))
                }
                // Success keeps the optimistic value and failure reverts it: with requestedChecked
                // = true, success gives false and failure gives true.
                val enabled = if (action.success) !action.requestedChecked else action.requestedChecked
                state.copy(
                    stopCopyConfirmEnabled = enabled,
                    stopCopyConfirmPending = false
                )
            }
            is InternalCloseConfirmResult -> {
                val toast = action.toastMessage
                if (toast != null) {
                    FlowCache.tryEmit(ToastEvent(toast))
                }
                val enabled = if (action.success) !action.requestedChecked else action.requestedChecked
                state.copy(
                    closeConfirmEnabled = enabled,
                    closeConfirmPending = false
                )
            }
        }
    }
    
    /**
     * Runs one save for one setting: cancels that setting's earlier job, sends the payload through
     * the primary provider, and reports the outcome via onResult.
     */
    private fun saveUserSetting(
        getJob: () -> Job?,
        setJob: (Job) -> Unit,
        enabled: Boolean,
        confirmNeeded: Boolean,
        userToken: String,
        code: CopySettingCode,
        label: String,
        onResult: Function3<Boolean, Boolean, String?, Unit>
    ) {
        getJob()?.cancel()
        // With the callers passing confirmNeeded = !checked, this gives 1 for checked and 0 for
        // unchecked.
        val settingValue = if (!confirmNeeded) 1 else 0
        // On success the value is stored and two events are emitted before onResult, with
        // SettingToggledEvent carrying "Close" when enabled and "Open" otherwise; on failure only
        // onResult runs, with a formatted error toast.
        setJob(requestSimple(
            operation = {
                val provider = ProviderFactory.getPrimaryProvider()
                val payload = buildPayload(userToken, code, settingValue)
                provider.saveUserSetItem(payload)
            },
            onSuccess = { _, _ ->
                recordState(code, settingValue)
                FlowCache.tryEmit(CopySettingChangedEvent(code, settingValue))
                FlowCache.tryEmit(SettingToggledEvent(label, if (enabled) "Close" else "Open"))
                onResult(true, enabled, null)
            },
            onFailure = { errCode, errMsg, _, _ ->
                onResult(false, enabled, ErrorMessages.format(errCode, errMsg))
            },
            operationName = "CopySetting.saveUserSetItem"
        ))
    }
    
    /**
     * Produces a three-field JSON string: the user token, the code's wire form from getWire, and
     * the integer value.
     */
    private fun buildPayload(userToken: String, code: CopySettingCode, value: Int): String = buildJsonObject {
        put("userToken", userToken)
        put("code", code.getWire())
        put("value", value)
    }.toString()
    
    /**
     * Stores the saved value as a string, for example "1", under a separate key for each setting
     * code.
     */
    private fun recordState(code: CopySettingCode, value: Int) {
        val key = when (code) {
            CopySettingCode.STOP_COPY -> "kmp_fast_stop_copy_state"
            CopySettingCode.CLOSE -> "kmp_fast_close_state"
        }
        KeyValueStore.putString(key, value.toString())
    }
    
    /**
     * Feeds the save outcome back in as an action, so the state change itself happens inside
     * process.
     */
    private fun sendStopCopyResult(success: Boolean, checked: Boolean, toast: String?) =
        dispatch(InternalStopCopyConfirmResult(success, checked, toast))
    
    private fun sendCloseResult(success: Boolean, checked: Boolean, toast: String?) =
        dispatch(InternalCloseConfirmResult(success, checked, toast))

    companion object
}
