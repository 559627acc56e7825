/*
 * Defines fixed key and tag parameter sets, each built inside UncheckedCalls.call so that builder
 * exceptions need no checked handling. aes128Template is set in its own initializer, and the
 * others are assigned in the static block that follows it.
 */
package unnamed;

public abstract class KeyTemplates {
   /**
    * Key size 32, tag size 16, STANDARD variant, SHA256 hash.
    */
   public static final KeyParameters aes128Template = (KeyParameters)UncheckedCalls.call(
      () -> KeyParameters.builder().setKeySize(32).setTagSize(16).setVariant(KeyParameters.Variant.STANDARD).setHashType(KeyParameters.HashType.SHA256).build()
   );
   public static final KeyParameters aes256Raw64Template;
   public static final TagParameters hmacSha256Template;

   static {
      // Key size 32 and tag size 32 with SHA256.
      KeyParameters aes256Template = (KeyParameters)UncheckedCalls.call(
         () -> KeyParameters.builder().setKeySize(32).setTagSize(32).setVariant(KeyParameters.Variant.STANDARD).setHashType(KeyParameters.HashType.SHA256).build()
      );
      // Key size 64 and tag size 32 with SHA512.
      KeyParameters aes256Raw32Template = (KeyParameters)UncheckedCalls.call(
         () -> KeyParameters.builder().setKeySize(64).setTagSize(32).setVariant(KeyParameters.Variant.STANDARD).setHashType(KeyParameters.HashType.SHA512).build()
      );
      // Key size 64 and tag size 64 with SHA512, kept in a public field.
      aes256Raw64Template = (KeyParameters)UncheckedCalls.call(
         () -> KeyParameters.builder().setKeySize(64).setTagSize(64).setVariant(KeyParameters.Variant.STANDARD).setHashType(KeyParameters.HashType.SHA512).build()
      );
      // Tag parameters with key size 32, tag size 16 and the STANDARD variant, with no hash type
      // set.
      hmacSha256Template = (TagParameters)UncheckedCalls.call(
         () -> TagParameters.builder().setKeySize(32).setTagSize(16).setVariant(TagParameters.Variant.STANDARD).build()
      );
   }
}
