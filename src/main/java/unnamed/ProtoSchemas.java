/*
 * Holds the two map field schemas: the lite one is always created, and the full one is loaded by
 * reflection when the class loads.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.MapFieldSchema;
import androidx.datastore.preferences.protobuf.MapFieldSchemaLite;

public abstract class ProtoSchemas {
    public static final MapFieldSchema fullSchema = createFullSchema();
    public static final MapFieldSchema liteSchema = new MapFieldSchemaLite();

    public static MapFieldSchema getFullSchema() {
        return fullSchema;
    }

    public static MapFieldSchema getLiteSchema() {
        return liteSchema;
    }

    public static MapFieldSchema createFullSchema() {
        // When the lite-only flag is set, or the full class cannot be found or constructed,
        // fullSchema stays null, so callers of getFullSchema must handle null.
        if (!ProtoRuntimeFlags.liteRuntimeOnly) {
            try {
                return (MapFieldSchema) Class.forName("androidx.datastore.preferences.protobuf.MapFieldSchemaFull").getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
            } catch (Exception unused) {
            }
        }
        return null;
    }
}
