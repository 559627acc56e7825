/*
 * Reads, by reflection, the static map held in CharTable's declared field a, and uses it as a
 * lookup from entity names to string values. If the field cannot be read, it falls back to an
 * empty map and prints the stack trace.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

public abstract class CharEntityTable {
    public static final Map entities;

    static {
        Map map;
        try {
            Field declaredField = CharTable.class.getDeclaredField("a");
            declaredField.setAccessible(true);
            map = (Map) declaredField.get(null);
        } catch (Throwable th) {
            map = Collections.EMPTY_MAP;
            th.printStackTrace();
        }
        entities = map;
    }

    public static boolean hasEntity(String entityName) {
        return entities.containsKey(entityName);
    }

    /**
     * Writes the entity's characters into buffer and returns the string's length. An unknown name
     * returns 0 and leaves buffer untouched, and buffer needs room for two values.
     */
    public static int fillChars(String entityName, int[] buffer) {
        String str = (String) entities.get(entityName);
        if (str == null) {
            return 0;
        }
        int length = str.length();
        if (length == 1) {
            buffer[0] = str.charAt(0);
        } else {
            buffer[0] = str.charAt(0);
            buffer[1] = str.charAt(1);
        }
        return length;
    }
}
