/*
 * Manages signing key pairs in the Android keystore by alias, loading the store afresh in every
 * method and keeping no state of its own. Lookups chain getPrivateKeyEntry into getPublicKey into
 * toPublicKeyEncoded. getPrivateKey also tests the key with a signer and deletes it when the
 * keystore reports it invalidated or unrecoverable. hasKey, deleteKey and getPrivateKeyEntry
 * rethrow checked keystore errors unchecked through sneakyThrow. createKey, getOrCreatePrivateKey
 * and getPrivateKey catch their errors and return false or null.
 */
package unnamed;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;

import kotlin.Result;
import kotlin.ResultKt;

public final class KeyStoreUtil {
    public static final KeyStoreUtil INSTANCE = new KeyStoreUtil();

    /**
     * Returns the Base64 text of the public key's standard encoding, or null when getPublicKey
     * finds no key.
     */
    public final String toPublicKeyEncoded(String alias) {
        PublicKey publicKey = getPublicKey(alias);
        if (publicKey == null) {
            return null;
        }
        byte[] encoded = publicKey.getEncoded();
        String encodeToString = Base64.getEncoder().encodeToString(encoded);
        return encodeToString;
    }

    /**
     * Reads the public key from the entry's certificate. Returns null when the alias is absent,
     * holds no private-key entry, or has no certificate.
     */
    public final PublicKey getPublicKey(String alias) {
        KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry(alias);
        if (entry == null) {
            return null;
        }
        Certificate certificate = entry.getCertificate();
        if (certificate == null) {
            return null;
        }
        return certificate.getPublicKey();
    }

    public final boolean hasKey(String key) {
        try {
            Object obj;
            try {
                Result.Companion companion = Result.Companion;
                KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                instance.load(null);
                obj = Result.constructor_impl(instance);
            } catch (Throwable it) {
                Result.Companion companion2 = Result.Companion;
                obj = Result.constructor_impl(ResultKt.createFailure(it));
            }
            // A failed store load becomes null here, so hasKey reports false instead of throwing;
            // only a failing containsAlias reaches sneakyThrow.
            KeyStore keyStore = (KeyStore) (Result.isFailure_impl(obj) ? null : obj);
            if (keyStore == null) {
                return false;
            }
            return keyStore.containsAlias(key);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Any existing key under the alias is deleted first. A successful call then leaves a freshly
     * generated P-256 pair that needs user authentication and is invalidated by new biometric
     * enrolment. Returns false, after logging, when any step throws.
     */
    public final boolean createKey(String key) {
        try {
            deleteKey(key);
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
            KeyGenParameterSpec.Builder keyBuilder = new KeyGenParameterSpec.Builder(key, 12).setDigests("SHA-256").setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).setUserAuthenticationRequired(true).setInvalidatedByBiometricEnrollment(true);
            // API 30 added setUserAuthenticationParameters, and older versions use the
            // validity-duration setter. Both pass a timeout of zero, which requires authentication
            // for each use of the key.
            if (Build.VERSION.SDK_INT >= 30) {
                keyBuilder.setUserAuthenticationParameters(0, 2);
            } else {
                keyBuilder.setUserAuthenticationValidityDurationSeconds(0);
            }
            kpg.initialize(keyBuilder.build());
            kpg.generateKeyPair();
            return true;
        } catch (Exception e) {
            Logger.logThrowable(e);
            return false;
        }
    }

    public final boolean deleteKey(String key) {
        try {
            Object obj;
            try {
                Result.Companion companion = Result.Companion;
                KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                instance.load(null);
                obj = Result.constructor_impl(instance);
            } catch (Throwable it) {
                Result.Companion companion2 = Result.Companion;
                obj = Result.constructor_impl(ResultKt.createFailure(it));
            }
            KeyStore keyStore = (KeyStore) (Result.isFailure_impl(obj) ? null : obj);
            // Returns false when the store cannot be loaded or the alias is absent, and true only
            // if the alias is gone after deletion.
            if (keyStore == null || !keyStore.containsAlias(key)) {
                return false;
            }
            keyStore.deleteEntry(key);
            return !keyStore.containsAlias(key);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the stored key if the alias has one; a key that is not private fails the cast and,
     * like any other exception, yields null. Otherwise it generates an EC pair that allows SHA-256
     * and SHA-512 digests and needs user authentication. It does not set the curve or the
     * enrolment invalidation that createKey sets.
     */
    public final PrivateKey getOrCreatePrivateKey(String key) {
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            ks.load(null);
            Key existing = ks.getKey(key, null);
            if (existing != null) {
                return (PrivateKey) existing;
            }
            KeyGenParameterSpec keySpecs = new KeyGenParameterSpec.Builder(key, 12).setUserAuthenticationRequired(true).setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512).build();
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
            keyPairGenerator.initialize(keySpecs);
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            return keyPair.getPrivate();
        } catch (Exception e) {
            return null;
        }
    }

    public final PrivateKey getPrivateKey(String key) {
        try {
            // getPrivateKeyEntry may rethrow this undeclared; this keeps the catch below legal
            if (false) {
                throw new UnrecoverableKeyException();
            }
            KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry(key);
            if (entry == null) {
                return null;
            }
            PrivateKey privateKey = entry.getPrivateKey();
            if (privateKey == null) {
                return null;
            }
            // The signer serves only as a probe: initSign throws
            // KeyPermanentlyInvalidatedException for a key the keystore has invalidated, and the
            // signer is then discarded.
            Signature s = Signature.getInstance("SHA256withECDSA");
            s.initSign(privateKey);
            return privateKey;
        } catch (KeyPermanentlyInvalidatedException e) {
            // An invalidated key is deleted so that a later createKey or getOrCreatePrivateKey
            // call can make a new one under the same alias.
            Logger.logThrowable(e);
            deleteKey(key);
            return null;
        } catch (UnrecoverableKeyException e) {
            Logger.logErrorWithTagAndFlag("KeyStoreUtil", "getPrivateKey unrecoverable, cause=" + e.getCause(), false, 4, null);
            Logger.logThrowable(e);
            deleteKey(key);
            return null;
        } catch (Exception e) {
            // Other failures leave the key in place.
            Logger.logThrowable(e);
            return null;
        }
    }

    /**
     * Returns null when the alias is absent or holds another kind of entry. Load and getEntry
     * failures, including UnrecoverableKeyException, are rethrown unchecked for getPrivateKey to
     * catch.
     */
    public final KeyStore.PrivateKeyEntry getPrivateKeyEntry(String key) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            if (!keyStore.containsAlias(key)) {
                return null;
            }
            KeyStore.Entry entry = keyStore.getEntry(key, null);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                return (KeyStore.PrivateKeyEntry) entry;
            }
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), since this
        // never returns normally.
        throw (T) thrown;
    }
}
