/*
 * Looks a key up in Preferences and returns the given default when the stored value is null.
 */
package unnamed;

public abstract class MapUtils2 {
    public static final Object getOrDefault(Preferences preferences, Preferences.Key key, Object orDefault) {
        Object v = preferences.get(key);
        if (v == null) v = orDefault;
        return v;
    }
}
