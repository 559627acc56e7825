/*
 * Handles client settings callbacks. Refresh fires a switchCollectData request in the app scope
 * and ignores any failure, while log toggling updates push consent.
 */
package unnamed

import kotlinx.coroutines.launch

/**
 * 客户端设置回调
 */
class PreferenceActions : SettingsInteractions {

    /**
     * 刷新
     */
    override fun refresh() {
        AppScope.get().launch {
            runCatching { ApiClient5.appService().switchCollectData() }
        }
    }

    override fun setLogEnabled(isEnabled: Boolean) {
        PushTokenManager.updateConsent(agreed = isEnabled)
    }
}
