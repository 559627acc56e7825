/*
 * Builds a primitive from a key: access is checked against AccessToken first, then the constructor
 * builds the primitive from the key data. The result is wrapped with the key's output prefix in an
 * IndexedHolder and then in a MonitoredPrimitive carrying the default monitoring context.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class PrimitiveFactories {
    public static Primitive createPrimitive(KeyHandle key, PrimitiveConstructor constructor) throws GeneralSecurityException {
        key.checkAccess(AccessToken.class);
        MonitoringContext annotations = DefaultProvider3.DEFAULT;
        KeyData keyData = key.getKeyData();
        return new MonitoredPrimitive(new IndexedHolder((Primitive) constructor.create(keyData), keyData.getOutputPrefix()), annotations);
    }
}
