/*
 * Value holder describing a data store: its Uri, schema message, handler, migrations, variant
 * config and an extension-registry flag, all set once in the constructor. isEnableTracing always
 * returns false. equals accepts any DataStoreConfigBase whose getters match field by field, and
 * hashCode mixes the same fields, so the two stay consistent.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.c0;

public final class ProtoDataStoreConfig extends DataStoreConfigBase {
    public final c0 migrations;
    public final SerializableMessage schema;
    public final Uri uri;
    public final ProtoHandler handler;
    public final VariantConfig variantConfig;
    public final boolean useGeneratedExtensionRegistry;

    public ProtoDataStoreConfig(Uri uri, SerializableMessage schema, ProtoHandler handler, c0 migrations, VariantConfig variantConfig, boolean useGeneratedExtensionRegistry, boolean enableTracing, byte[] emptyList2d) {
        this.uri = uri;
        this.schema = schema;
        this.handler = handler;
        this.migrations = migrations;
        this.variantConfig = variantConfig;
        this.useGeneratedExtensionRegistry = useGeneratedExtensionRegistry;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final SerializableMessage getSchema() {
        return this.schema;
    }

    @Override
    public final ProtoHandler getHandler() {
        return this.handler;
    }

    @Override
    public final c0 getMigrations() {
        return this.migrations;
    }

    @Override
    public final VariantConfig getVariantConfig() {
        return this.variantConfig;
    }

    @Override
    public final boolean isUseGeneratedExtensionRegistry() {
        return this.useGeneratedExtensionRegistry;
    }

    @Override
    public final boolean isEnableTracing() {
        // Always false, which matches the fixed text at the end of toString and the trailing 1237
        // in hashCode.
        return false;
    }

    @Override
    public final String toString() {
        String string = this.uri.toString();
        String string2 = this.schema.toString();
        VariantConfig variantConfig = this.variantConfig;
        c0 c0Var = this.migrations;
        String strValueOf = String.valueOf(this.handler);
        String strValueOf2 = String.valueOf(c0Var);
        String string3 = variantConfig.toString();
        int length = string.length();
        int length2 = string2.length();
        int length3 = strValueOf.length();
        int length4 = strValueOf2.length();
        int length5 = string3.length();
        // The builder's starting capacity is estimated from each part's length plus fixed amounts;
        // it only affects the initial buffer size, never the resulting string.
        int capacity = length + 34 + length2 + 10 + length3 + 13 + length4 + 16 + length5 + 32 + String.valueOf(this.useGeneratedExtensionRegistry).length();
        return new StringBuilder(capacity + 22).append("ProtoDataStoreConfig{uri=").append(string).append(", schema=").append(string2).append(", handler=").append(strValueOf).append(", migrations=").append(strValueOf2).append(", variantConfig=").append(string3).append(", useGeneratedExtensionRegistry=").append(this.useGeneratedExtensionRegistry).append(", enableTracing=false}").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DataStoreConfigBase) {
            DataStoreConfigBase that = (DataStoreConfigBase) obj;
            // Comparison goes through the other object's getters, so a different
            // DataStoreConfigBase implementation holding equal values also counts as equal.
            if (this.uri.equals(that.getUri()) && this.schema.equals(that.getSchema()) && this.handler.equals(that.getHandler()) && this.migrations.equals(that.getMigrations()) && this.variantConfig.equals(that.getVariantConfig()) && this.useGeneratedExtensionRegistry == that.isUseGeneratedExtensionRegistry()) {
                that.isEnableTracing();
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in and the running value multiplied by 1000003. The flag adds
        // 1231 for true and 1237 for false, the same values Boolean.hashCode uses, and the final
        // 1237 stands for the constant false tracing flag.
        return ((((((((((((this.uri.hashCode() ^ 1000003) * 1000003) ^ this.schema.hashCode()) * 1000003) ^ this.handler.hashCode()) * 1000003) ^ this.migrations.hashCode()) * 1000003) ^ this.variantConfig.hashCode()) * 1000003) ^ (true != this.useGeneratedExtensionRegistry ? 1237 : 1231)) * 1000003) ^ 1237;
    }
}
