/*
 * Caches one boolean SharedPreferences entry in memory, reading the store only on the first get.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Objects;

public final class CachedBooleanPref {
    public final boolean defaultValue;
    public final String key;
    public boolean loaded;
    public final PreferenceSource prefStore;
    public boolean value;

    public CachedBooleanPref(PreferenceSource prefStore, String key, boolean defaultValue) {
        // The key must be non-null and non-empty.
        Objects.requireNonNull(prefStore);
        this.prefStore = prefStore;
        StringChecks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final boolean getValue() {
        // After the first read, later changes made to the store directly are not seen.
        if(!this.loaded) {
            this.loaded = true;
            this.value = this.prefStore.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }

    /**
     * Writes with apply() and updates the cache. loaded is not set here, but a first read
     * afterwards still gets newValue, because apply() updates the in-memory preferences at once.
     */
    public final void setValue(boolean newValue) {
        SharedPreferences.Editor editor = this.prefStore.getPreferences().edit();
        editor.putBoolean(this.key, newValue);
        editor.apply();
        this.value = newValue;
    }
}
