package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * A KmpStorage kept in the app's private SharedPreferences file of the given name. The file is
 * opened on first use, so a store can be created before the application context is set.
 */
open class NamedStore(private val name: String) : KmpStorage {

    private val preferences: SharedPreferences by lazy {
        AppHolder.INSTANCE.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    override fun getString(key: String): String = preferences.getString(key, null) ?: ""

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
