/*
 * Stores an AuthenticationToken as a JSON string in private SharedPreferences under a fixed key
 * and removes it again on clear.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.facebook.AuthenticationToken
import org.json.JSONException

class TokenCache(val sharedPreferences: SharedPreferences) {

    /**
     * Opens the named preferences file from the application context in private mode.
     */
    constructor() : this(
        AppContext.applicationContext()
            .getSharedPreferences(TOKEN_STORE_NAME, Context.MODE_PRIVATE)
    )

    fun save(authenticationToken: AuthenticationToken) {
        // If building the JSON throws JSONException, nothing is written and any token stored
        // earlier stays; apply writes asynchronously.
        try {
            val jsonObject = authenticationToken.b()
            sharedPreferences
                .edit()
                .putString(TOKEN_KEY, jsonObject.toString())
                .apply()
        } catch (jsonException: JSONException) {
            // No-op
        }

    }
    fun clear() {
        sharedPreferences.edit().remove(TOKEN_KEY).apply()
    }

    companion object {
        private const val TOKEN_KEY = "com.facebook.AuthenticationManager.CachedAuthenticationToken"
        private const val TOKEN_STORE_NAME = "com.facebook.AuthenticationTokenManager.SharedPreferences"
    }
}
