/*
 * Encrypts a string with an RSA public key given as Base64 X.509 data and returns the ciphertext
 * as lowercase hex. encrypt decodes the key again on each call, encrypts the UTF-8 bytes with
 * PKCS#1 v1.5 padding and joins the output bytes as two-digit hex. encryptToken puts "RSA." in
 * front of that hex.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class RsaEncryptor {
    public final String publicKeyBase64;

    public RsaEncryptor(String publicKeyBase64) {
        this.publicKeyBase64 = publicKeyBase64;
    }

    public final String encryptToken(String str) {
        return "RSA." + encrypt(str);
    }

    public final String encrypt(String str) {
        try {
            Cipher cipher;
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, loadPublicKey());
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            // The output is twice as long as the ciphertext; for example, a 2048-bit key gives 256
            // bytes and so 512 hex characters.
            return ArraysKt.joinToString$default(cipher.doFinal(bytes), "", null, null, 0, null, value -> {
                return toHexByte(((Byte) (value)).byteValue());
            }, 30, null);
        } catch (Throwable thrown) {
            // Any failure, such as bad key data or input too long for the key size, reaches the
            // caller as its original type.
            throw rethrow(thrown);
        }
    }

    public static final CharSequence toHexByte(byte b) {
        // A negative byte such as -1 formats as "ff", because %x treats a Byte as unsigned.
        String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        return hex;
    }

    public final PublicKey loadPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // Flag 0 is Base64.DEFAULT.
        byte[] decoded = Base64.decode(this.publicKeyBase64, 0);
        return keyFactory.generatePublic(new X509EncodedKeySpec(decoded));
    }

    // Rethrows any exception, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
