/*
 * Mirrors account state from AccountManager into LiveData. A listener registered at construction
 * posts each account update, current-account update and load-state change into its own
 * StateLiveData, and retags the logger once loading finishes. accountInfo reads the manager
 * directly on every access, while the LiveData fields change only when the manager calls back.
 * refreshAccount and logout forward to the manager's fetch and clear.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.quavalor.vau.business.init.bean.ShareAccountInfoData
import unnamed.LogReporter2 as VauLoggerUtil

/**
 * Exposes the account info and load state reported by [AccountManager].
 */
class AccountViewModel(
    private val accountManager: AccountManager
) {

    /**
     * Read through on every access, so it can briefly differ from accountInfoLive until a posted
     * update is delivered.
     */
    val accountInfo: ShareAccountInfoData
        get() = accountManager.getCurrentAccountInfo()

    // ==================== Lazily initialized data ====================

    private val accountInfoLazy = lazy { StateLiveData(accountManager.getCurrentAccountInfo()) }

    /** Account info LiveData, seeded with the current account info */
    val accountInfoLive: LiveData<ShareAccountInfoData> = accountInfoLazy.value

    /**
     * Starts with no value, so observers receive nothing until the manager reports an account info
     * update.
     */
    private val _accountInfoData = StateLiveData<ShareAccountInfoData>()

    /** Account info data */
    val accountInfoData: LiveData<ShareAccountInfoData> = _accountInfoData

    /**
     * Starts at Idle so observers have a state before the first load-state callback.
     */
    private val _statusData = StateLiveData<LoadState2>(LoadState2.Idle)

    /** Loading status */
    val statusData: LiveData<LoadState2> = _statusData

    // ==================== Init ====================

    init {
        accountManager.addListener(object : ShareAccountListener {
            override fun onAccountInfoUpdated(data: ShareAccountInfoData) {
                _accountInfoData.postValue(data)
            }

            override fun onCurrentAccountInfoUpdated(data: ShareAccountInfoData) {
                accountInfoLazy.value.postValue(data)
            }

            override fun onConnectionStateChanged(yc: ConnectionState3) {
                super.onConnectionStateChanged(yc)
                // Connection state change, handled by the base listener
            }

            override fun onLoadStateChanged(u3l1: LoadState2) {
                super.onLoadStateChanged(u3l1)
                _statusData.postValue(u3l1)
                // When loading reaches Loaded, the logger tag becomes the user id, or an empty
                // string if no one is logged in.
                if (u3l1 == LoadState2.Loaded) {
                    val userId =
                        if (UserSession.isLoggedIn()) {
                            UserSession.getUserId()
                        } else {
                            ""
                        }
                    VauLoggerUtil.setLogTag(userId)
                }
            }
        })
    }

    // ==================== Methods ====================

    fun refresh() {
    }

    fun refreshAccount() {
        accountManager.fetch()
    }

    fun logout() {
        accountManager.clear()
    }
}
