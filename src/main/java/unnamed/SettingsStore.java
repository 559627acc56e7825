/*
 * Persists app settings in an MMKV-backed KeyValueStore and uses SharedPreferences as a fallback
 * and as the source of older values. Reads try the key-value store and copy hits from preferences
 * into it along the way. Writes go to the key-value store and fall back to preferences only when
 * that store cannot be opened or its put reports failure. Both stores pick a typed getter or
 * setter from the runtime type of the default or stored value. Any other type is turned into a
 * string with valueToString.
 */
package unnamed;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SettingsStore {
    /**
     * Holds the store once MMKV opens; volatile so a store created on one thread is seen by
     * others. It stays null while opening fails, so each access tries again.
     */
    public static volatile KeyValueStore kvStore;
    public static final SettingsStore INSTANCE = new SettingsStore();
    /**
     * The preferences file is opened on first use with mode 0, private to the app.
     */
    public static final Lazy prefs = LazyKt.lazy(() -> createPrefs());

    // Reads from the key-value store first; otherwise from SharedPreferences, copying existing values over
    public static final Object get(String key, Object defaultValue) {
        // Example: get("volume", 5), with volume held only in preferences as 8, returns 8 and
        // copies 8 into the key-value store, so the next call is answered there.
        SettingsStore store = SettingsStore.INSTANCE;
        KeyValueStore kv = store.getKvStore();
        if (kv != null && kv.contains(key)) {
            return store.getFromKv(kv, key, defaultValue);
        }
        Object value = store.getFromPrefs(key, defaultValue);
        // The contains check keeps a missing key from being written into the key-value store with
        // its default value.
        if (store.getPrefs().contains(key)) {
            store.putKv(key, value);
        }
        return value;
    }

    public static final void put(String key, Object value) {
        SettingsStore store = SettingsStore.INSTANCE;
        // putKv returns false both when MMKV is unavailable and when its put reports failure; only
        // then is the value written to preferences.
        if (!store.putKv(key, value)) {
            store.putPrefs(key, value);
        }
    }

    public static final SharedPreferences createPrefs() {
        return AppHolder.getAppContext().getSharedPreferences("save_file_name", 0);
    }

    /**
     * Lists preference keys only; a key written only to the key-value store is not included.
     */
    public final Set allKeys() {
        return getPrefs().getAll().keySet();
    }

    /**
     * Removes the key from both stores so that a stale preference value cannot be copied back by a
     * later get.
     */
    public final void removeKey(String key) {
        if (key == null) {
            return;
        }
        KeyValueStore kv = getKvStore();
        if (kv != null) {
            kv.remove(key);
        }
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * The default value's class picks the typed getter, so a value must be read with a default of
     * its stored type. For example, an Integer 0 default reads with getInt, while a Double default
     * goes to the string branch.
     */
    public final Object getFromKv(KeyValueStore store, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return store.getInt(key, ((Number) defaultValue).intValue());
        }
        if (defaultValue instanceof Boolean) {
            return store.getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof String) {
            return store.getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return store.getFloat(key, ((Number) defaultValue).floatValue());
        }
        if (defaultValue instanceof Long) {
            return store.getLong(key, ((Number) defaultValue).longValue());
        }
        return store.getString(key, valueToString(defaultValue));
    }

    public final String valueToString(Object value) {
        return StringConversions.objectToString(value, null, 1, null).toString();
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) prefs.getValue();
    }

    // Returns null when MMKV cannot be opened
    public final KeyValueStore getKvStore() {
        KeyValueStore cached = SettingsStore.kvStore;
        if (cached != null) {
            return cached;
        }
        KeyValueStore created;
        try {
            // Any Throwable from opening the store, not just exceptions, is caught and becomes
            // null.
            created = new KeyValueStore(MMKV.mmkvWithID("never_clear_data", 2));
        } catch (Throwable e) {
            created = null;
        }
        // Only a successfully opened store is cached.
        if (created != null) {
            SettingsStore.kvStore = created;
        }
        return created;
    }

    /**
     * Mirrors getFromKv for preferences. Android's typed preference getters throw
     * ClassCastException when the stored type differs from the type of the default.
     */
    public final Object getFromPrefs(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return getPrefs().getInt(key, ((Number) defaultValue).intValue());
        }
        if (defaultValue instanceof Boolean) {
            return getPrefs().getBoolean(key, (Boolean) defaultValue);
        }
        if (defaultValue instanceof String) {
            return getPrefs().getString(key, (String) defaultValue);
        }
        if (defaultValue instanceof Float) {
            return getPrefs().getFloat(key, ((Number) defaultValue).floatValue());
        }
        if (defaultValue instanceof Long) {
            return getPrefs().getLong(key, ((Number) defaultValue).longValue());
        }
        return getPrefs().getString(key, valueToString(defaultValue));
    }

    /**
     * Each typed branch passes the value unchanged, and the last branch stores any other type as
     * text. The result is the store's own success flag.
     */
    public final boolean putKv(String key, Object value) {
        KeyValueStore store = getKvStore();
        if (store == null) {
            return false;
        }
        if (value instanceof Integer) {
            return store.put(key, value);
        }
        if (value instanceof Boolean) {
            return store.put(key, value);
        }
        if (value instanceof String) {
            return store.put(key, value);
        }
        if (value instanceof Float) {
            return store.put(key, value);
        }
        if (value instanceof Long) {
            return store.put(key, value);
        }
        return store.put(key, valueToString(value));
    }

    /**
     * Writes through apply, which updates memory at once and writes to disk in the background
     * without reporting failure.
     */
    public final void putPrefs(String key, Object value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (value instanceof Integer) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof Long) {
            editor.putLong(key, ((Number) value).longValue());
        } else {
            editor.putString(key, INSTANCE.valueToString(value));
        }
        editor.apply();
    }
}
