/*
 * Key manager whose createPrimitive hands every key proto to the given PrimitiveCreator, returning
 * its result and passing any GeneralSecurityException straight back.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PrimitiveKeyManager extends KeyPrimitiveFactory {
    public final PrimitiveCreator delegate;

    public PrimitiveKeyManager(Class keyClass, Class primitiveClass, PrimitiveCreator creator) {
        super(keyClass, primitiveClass, null);
        this.delegate = creator;
    }

    @Override
    public final KeyPrimitive createPrimitive(TaskBase keyProto) throws GeneralSecurityException {
        return this.delegate.create(keyProto);
    }
}
