/*
 * Holds two schema singletons set once at class load: a lite schema that is always built and a
 * full schema loaded by reflection that may be null.
 */
package unnamed;

public abstract class ProtoSchemas2 {
    public static final InstanceSchema FULL_SCHEMA = loadFullSchema();
    public static final InstanceSchema LITE_SCHEMA = new LiteInstanceSchema();

    public static InstanceSchema getFullSchema() {
        return FULL_SCHEMA;
    }

    public static InstanceSchema getLiteSchema() {
        return LITE_SCHEMA;
    }

    public static InstanceSchema loadFullSchema() {
        // In a lite-only runtime the full schema is not attempted and stays null.
        if (ProtoRuntime.liteOnly) {
            return null;
        }
        try {
            return (InstanceSchema) Class.forName("androidx.datastore.preferences.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(null).newInstance(null);
        } catch (Exception unused) {
            return null;
        }
    }
}
