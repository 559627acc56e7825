/*
 * Builds Tink key templates, each with a key type URL, a serialized key format as its value, and
 * the TINK output prefix. The builder methods nest format messages inside each other and serialize
 * them to a ByteString. The static fields hold fixed-size AES-GCM templates and one AES-CTR-HMAC
 * template. Static initialization runs in textual order, so the field initializers run before the
 * static block.
 */
package unnamed;

public abstract class KeyTemplates2 {

    /**
     * Only the key size goes into the GCM format; 16 and 32 are the sizes used by the fields
     * below.
     */
    public static KeyTemplateMessage aesGcmTemplate(int keySizeInBytes) {
        return KeyTemplateMessage.newBuilder()
                .setTypeUrl(AesGcmKeyType.typeUrl())
                .setValue(AesGcmKeyFormatMessage.newBuilder().setKeySize(keySizeInBytes).build().toByteString())
                .setOutputPrefixType(IntSource.TINK)
                .build();
    }

    /**
     * The IV size sits in a nested params message beside the key size.
     */
    public static KeyTemplateMessage aesEaxTemplate(int keySizeInBytes, int ivSizeInBytes) {
        return KeyTemplateMessage.newBuilder()
                .setTypeUrl(AesEaxKeyType.typeUrl())
                .setValue(GeneratedSettingsMessage.newBuilder()
                        .setKeySize(keySizeInBytes)
                        .setParams(SettingsMessage2.newBuilder().setIvSize(ivSizeInBytes).build())
                        .build()
                        .toByteString())
                .setOutputPrefixType(IntSource.TINK)
                .build();
    }

    public static KeyTemplateMessage aesCtrHmacTemplate(
            int aesCtrKeySize,
            int aesCtrIvSize,
            int hmacKeySize,
            int tagSize,
            HashAlgorithm hashType) {
        // The AES-CTR part holds the key size and the IV size. The HMAC part holds its own key
        // size plus a params message with the tag size and hash, and both parts go into one format
        // message.
        return KeyTemplateMessage.newBuilder()
                .setTypeUrl(AesCtrHmacKeyType.typeUrl())
                .setValue(AesCtrHmacKeyFormatMessage.newBuilder()
                        .setAesCtrKeyFormat(SettingsMessage3.newBuilder()
                                .setParams(StatusMessage.newBuilder().setIvSize(aesCtrIvSize).build())
                                .setKeySize(aesCtrKeySize)
                                .build())
                        .setHmacKeyFormat(HmacKeyFormatMessage.newBuilder()
                                .setKeySize(hmacKeySize)
                                .setParams(HmacParamsMessage.newBuilder()
                                        .setTagSize(tagSize)
                                        .setHash(hashType)
                                        .build())
                                .build())
                        .build()
                        .toByteString())
                .setOutputPrefixType(IntSource.TINK)
                .build();
    }

    /**
     * Key sizes are in bytes: 16 here and 32 below.
     */
    public static final KeyTemplateMessage aes128Template = aesGcmTemplate(16);
    public static final KeyTemplateMessage aes256Template = aesGcmTemplate(32);
    /**
     * Assigned in the static block rather than inline.
     */
    public static final KeyTemplateMessage aes128CtrHmacSha256Template;

    static {
        aesEaxTemplate(16, 16);
        aesEaxTemplate(32, 16);
        // A 16-byte CTR key and IV, and a 32-byte HMAC key with a 16-byte SHA-256 tag.
        aes128CtrHmacSha256Template =
                aesCtrHmacTemplate(
                        /* aesCtrKeySize= */ 16,
                        /* aesCtrIvSize= */ 16,
                        /* hmacKeySize= */ 32,
                        /* tagSize= */ 16,
                        HashAlgorithm.SHA256);
        aesCtrHmacTemplate(
                /* aesCtrKeySize= */ 32,
                /* aesCtrIvSize= */ 16,
                /* hmacKeySize= */ 32,
                /* tagSize= */ 32,
                HashAlgorithm.SHA256);
        // The ChaCha20 templates set no value, so they carry no key format.
        KeyTemplateMessage.newBuilder()
                .setTypeUrl(ChaCha20Poly1305KeyType.typeUrl())
                .setOutputPrefixType(IntSource.TINK)
                .build();
        KeyTemplateMessage.newBuilder()
                .setTypeUrl(XChaCha20Poly1305KeyType.typeUrl())
                .setOutputPrefixType(IntSource.TINK)
                .build();
    }
}
