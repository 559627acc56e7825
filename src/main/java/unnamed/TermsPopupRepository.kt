/*
 * Backs the terms-confirmation popup with the app API: it is enabled only for logged-in users,
 * fetches popup data and reports which button was pressed, and discards any request failure.
 */
package unnamed

import com.quavalor.vau.business.init.bean.TermsConfirmPopupData
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class TermsPopupRepository : TermsPopupSource {

    override fun isEnabled(): Boolean {
        return UserSession.isLoggedIn()
    }

    override suspend fun fetchTermsPopup(): TermsConfirmPopupData? {
        val resp = runCatching {
            ApiClient.getAppApiService().queryTermsPopup()
        }.getOrNull()

        // Returns null when the call threw or the response is not successful.
        return resp?.takeIf { it.isSuccess() }?.data()
    }

    override suspend fun reportButtonClick(buttonType: String) {
        val params = HashMap<String, String>().apply {
            put("buttonType", buttonType)
        }

        runCatching {
            val service = ApiClient.getAppApiService()
            // Builds a JSON body holding the one buttonType entry; failures are discarded by
            // runCatching.
            val body = params.toJson().toRequestBody("application/json".toMediaType())
            service.acceptLicenseTerms(body)
        }
    }

    override fun getCrmUserId(): String = UserSession.getCrmUserId()
}

private fun Map<String, String>.toJson(): String = GsonUtil.toJson(this)
