/*
 * Encrypts and decrypts UTF-8 text with AES, using the UTF-8 bytes of a key string as the key and
 * carrying ciphertext as single-line Base64. decrypt undoes encrypt only when it gets the same key
 * string. Both static methods return an empty string for null or blank input and for any thrown
 * error, so an empty result stands for both cases.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class AesCipher {
    public static final AesCipher INSTANCE = new AesCipher();

    public static final String encrypt(String data, String key) {
        Object outcome;
        String str = "";
        // Blank input returns before any cipher work, so whitespace-only text is never encrypted.
        if (data == null || StringsKt.isBlank(data)) {
            return str;
        }
        try {
            Result.Companion companion = Result.Companion;
            Charset charset = Charsets.UTF_8;
            // The UTF-8 byte count of the key must be 16, 24 or 32. Any other length makes init
            // throw, and a null key throws here; both end up as an empty string.
            byte[] bytes = key.getBytes(charset);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, secretKeySpec);
            byte[] doFinal = instance.doFinal(data.getBytes(charset));
            // Flag 2 is Base64.NO_WRAP, so the text has no line breaks and decrypt must decode
            // with the same flag.
            byte[] encode = Base64.encode(doFinal, 2);
            outcome = Result.constructor_impl(new String(encode, charset));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            outcome = Result.constructor_impl(ResultKt.createFailure(th));
        }
        // Any failure yields an empty string
        Object result = str;
        if (!Result.isFailure_impl(outcome)) {
            result = outcome;
        }
        return (String) result;
    }

    public static final String decrypt(String data, String key) {
        Object outcome;
        String str = "";
        if (data == null || StringsKt.isBlank(data)) {
            return str;
        }
        try {
            Result.Companion companion = Result.Companion;
            Charset charset = Charsets.UTF_8;
            byte[] bytes = key.getBytes(charset);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, "AES");
            Cipher instance = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec);
            // Malformed Base64 makes decode throw, which also yields an empty string.
            byte[] doFinal = instance.doFinal(Base64.decode(data, 2));
            outcome = Result.constructor_impl(new String(doFinal, charset));
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            outcome = Result.constructor_impl(ResultKt.createFailure(th));
        }
        // Any failure yields an empty string
        Object result = str;
        if (!Result.isFailure_impl(outcome)) {
            result = outcome;
        }
        return (String) result;
    }
}
