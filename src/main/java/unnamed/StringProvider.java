/*
 * Reads a string by key, with a fallback value.
 */
package unnamed;

public interface StringProvider {
    String getString(String key, String defaultValue);

    /**
     * Bit 2 of index marks the fallback as omitted and replaces it with "", so index 2 calls
     * getString(name, ""). A non-null obj throws instead.
     */
    static String getStringWithDefaults(StringProvider _this, String name, String value, int index, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getString");
        }
        if ((index & 2) != 0) {
            value = "";
        }
        return _this.getString(name, value);
    }
}
