/*
 * Wraps the passkey credential flow: it creates and fetches public-key credentials through a
 * credential manager built lazily on first use, checks network reachability, and tests passkey
 * support by API level, Play Services, GMS version and request building in turn. Failures are
 * logged and passed to callbacks or turned into null or false. Coroutine cancellation is rethrown
 * so callers still cancel. The companion holds JSON helpers that drop a fixed set of top-level
 * keys or pull out the nested publicKey object.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.credentials.GetPublicKeyCredentialOption
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.GetCredentialRequest

class PassKeyHelper(private val context: Context) {

    private val credentialManager by lazy { CredentialProvider.factory.create(context) }

    suspend fun createCredential(
        jsonData: String,
        onException: (Throwable) -> Unit,
    ): PasskeyResult? {
        var response: PasskeyResult? = null
        try {
            logDebugWithTag("debug_createCredential", "jsonData=$jsonData")
            val credentialRequest = CreateCredentialRequest(jsonData)
            // The as? cast returns null when the result is not a PasskeyResult, so a null return
            // may mean a failure already passed to onException or an unexpected type that was not
            // reported.
            response = credentialManager
                .createCredential(context, credentialRequest) as? PasskeyResult
        } catch (e: CreateCredentialException) {
            logErrorWithTag("debug_createCredential", "CreateCredentialException:$e")
            onException.invoke(e)
        } catch (e: CancellationException) {
            // Coroutines signal cancellation with this exception type, so rethrowing it keeps the
            // suspend call cancellable instead of reporting it as an error.
            throw(e)
        } catch (e: Exception) {
            logErrorWithTag("debug_createCredential", "Exception:$e")
            onException.invoke(e)
        }
        logDebugWithTag("debug_createCredential", "response=$response")
        return response
    }

    suspend fun getCredential(
        jsonData: String,
        onException: ((Throwable) -> Unit)? = null,
    ): String? {
        return try {
            val publicKeyCredentialOption = GetPublicKeyCredentialOption(jsonData)
            val credential = credentialManager.getCredential(
                context,
                GetCredentialRequest(listOf(publicKeyCredentialOption))
            ).credential
            // Only a PublicKeyCredential yields a value. Any other type is reported as an
            // IllegalStateException naming that type and returns null.
            if (credential is PublicKeyCredential) {
                credential.authenticationResponseJson
            } else {
                onException?.invoke(IllegalStateException("unexpected credential type: ${credential.type}"))
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logThrowable(e)
            onException?.invoke(e)
            null
        }
    }

    suspend fun checkConnectivity(): Boolean {
        val client = OkHttpClient.Builder()
            .e(2000, TimeUnit.MILLISECONDS)
            .h(w95.a())
            .build()
        val request = Request.Builder()
            .t("https://www.google.com")
            .build()

        // The blocking execute runs on the IO dispatcher, and any exception or non-2xx response
        // gives false.
        return withContext(Dispatchers.IO) {
            try {
                FirebasePerfOkHttpClient.execute(client.newCall(request)).isSuccessful
            } catch (e: Exception) {
                logThrowable(e)
                false
            }
        }
    }


    private fun isGmsVersionSupported(context: Context): Boolean {
        return runCatching {
            val pm = context.packageManager
            val packageInfo = pm.getPackageInfo("com.google.android.gms", 0)
            val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
            // On API 28+ longVersionCode is compared, and below that the int versionCode is
            // widened to Long; a missing package throws inside runCatching and gives false.
            version >= 223000000L
        }.getOrDefault(false)
    }

    private fun isPlayServicesAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance()
            .g(context) == ConnectionResult.SUCCESS
    }

    private suspend fun probeCredentialManagerAsync(): Boolean = withContext(Dispatchers.IO) {
        // Success only means that building a request with an empty JSON option did not throw.
        runCatching {
            GetCredentialRequest.Builder()
                .addCredentialOption(GetPublicKeyCredentialOption("{}"))
                .build()
        }.isSuccess
    }

    /**
     * Determines whether the device supports passkeys.
     *
     * Checks if the API level is 28 or above, if Google Play Services are available
     * and updated to the required version, and if a credential request can be built.
     *
     * @return `true` if passkeys are supported and ready to use, `false` otherwise.
     */
    suspend fun isPasskeySupported(): Boolean = runSafelyAsync {
        // Conditions are checked in order and stop at the first that fails, so the GMS version
        // check and the probe run only on API 28+ with Play Services available.
        when {
            // Android API 28 (P) and above
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> false
            // Check if Google Play Services (GMS) is available
            !isPlayServicesAvailable(context = context) -> false
            // Verify that the GMS version is the minimum required for passkeys
            !isGmsVersionSupported(context = context) -> false
            // Probe that a credential request can be built
            else -> probeCredentialManagerAsync()
        }
    }.getOrDefault(false)


    /**
     * Returns the Result unchanged and logs only a failure's message, at info level.
     */
    private suspend fun <T> runSafelyAsync(
        block: suspend () -> T
    ): Result<T> = runCatching { block() }.also { result ->
        result.exceptionOrNull()?.let { throwable -> logInfoWithTag("PassKeyCredentialHelper", throwable.message) }
    }

    internal companion object {
        private fun isAllowedKey(key: String): Boolean {
            return allowedKeys.contains(key)
        }

        private val allowedKeys = setOf(
            "id",
            "rawId",
            "type",
            "authenticatorAttachment",
            "response",
            "clientExtensionResults"
        )

        /**
         * Removes every top-level key found in allowedKeys and keeps the rest, so {"id":"a","x":1}
         * becomes {"x":1}. Input with none of those keys is returned as the same string. Input
         * that is not a JSON object throws from JSONObject.
         */
        fun stripAllowedKeys(input: String): String {
            val json = JSONObject(input)
            val keysToRemove = json.keys().asSequence().filter { isAllowedKey(key = it) }.toList()
            return when {
                keysToRemove.isEmpty() -> input
                else -> keysToRemove.fold(json) { jsonObject, key -> jsonObject.apply { remove(key) } }.toString()
            }
        }

        /**
         * Returns the nested publicKey object re-serialized. If parsing fails or publicKey is
         * missing or not an object, the input itself is returned.
         */
        fun extractPublicKey(input: String): String = runCatching {
            JSONObject(input)
                .optJSONObject("publicKey")
                ?.toString()
        }.getOrNull() ?: input
    }
}
