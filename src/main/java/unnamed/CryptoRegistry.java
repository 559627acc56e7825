/*
 * Holds process-wide singletons for key managers, primitives and a hybrid Configuration. It also
 * builds hybrid encrypt and decrypt primitives from the key a ComponentHost returns. The
 * configuration getter refuses to return the hybrid configuration when FipsUtil reports FIPS-only
 * mode. Both factory methods dispatch on the key's runtime class: ECIES and HPKE keys each map to
 * their own implementation, and any other class throws.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class CryptoRegistry {

    public static final KeyManagerRegistry keyManagerRegistry = new KeyManagerRegistry();

    public static final PrimitiveRegistry primitiveRegistry = new PrimitiveRegistry();

    public static final Configuration hybridPrimitiveSet = new HybridConfiguration();

    public static Configuration getHybridConfig() throws GeneralSecurityException {
        // The check runs on every call rather than at class load, so the FIPS setting in force
        // when the method is called decides the outcome.
        if (FipsUtil.useOnlyFips()) {
            throw new GeneralSecurityException("Cannot use non-FIPS-compliant HybridConfigurationV1 in FIPS mode");
        }
        return hybridPrimitiveSet;
    }

    public static HybridEncrypt createKeyPrimitive(ComponentHost componentHost) throws GeneralSecurityException {
        CryptoKey publicKey = componentHost.getKey();
        // Only public key classes match here, so a private key passed to this method falls through
        // to the exception.
        if (publicKey instanceof EciesPublicKey) {
            return EciesHybridEncrypt.create((EciesPublicKey) publicKey);
        } else if (publicKey instanceof HpkePublicKey) {
            return HpkeEncrypt.create((HpkePublicKey) publicKey);
        } else {
            // The message names the unmatched key class, so the caller can see which type was
            // rejected.
            throw new GeneralSecurityException("Unknown key class: " + publicKey.getClass());
        }
    }

    public static HybridDecrypt createVerifierPrimitive(ComponentHost componentHost) throws GeneralSecurityException {
        // Despite its name, this variable must hold a private key for either branch to match.
        CryptoKey publicKey = componentHost.getKey();
        if (publicKey instanceof EciesPrivateKey) {
            return EciesHybridDecrypt.create((EciesPrivateKey) publicKey);
        } else if (publicKey instanceof HpkePrivateKey) {
            return HpkeDecrypt.create((HpkePrivateKey) publicKey);
        } else {
            throw new GeneralSecurityException("Unknown key class: " + publicKey.getClass());
        }
    }

    public static PrimitiveRegistry getPrimitiveRegistry() {
        return primitiveRegistry;
    }

    public static KeyManagerRegistry getKeyManagerRegistry() {
        return keyManagerRegistry;
    }
}
