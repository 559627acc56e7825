/*
 * Encrypts with an unauthenticated cipher and then computes a MAC over the result, returning the
 * output prefix, ciphertext and tag joined in that order. create reads the cipher key, MAC key, IV
 * size, hash type and tag size from the key and its parameters. encrypt and decrypt must build
 * identical MAC input: associated data, then ciphertext, then the associated data length in bits
 * as 8 big-endian bytes. decrypt checks the prefix and splits off the tag before it runs the
 * cipher, and null associated data counts as empty.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypt-then-authenticate AEAD built from an unauthenticated cipher and a MAC.
 */
public final class AesCtrHmacAead implements AuthenticatedCipher {

  public final UnauthenticatedCipher ctrCipher;
  public final MessageAuthenticator mac;
  /**
   * Length in bytes of the tag at the end of each output; decrypt splits its input at this many
   * bytes from the end.
   */
  public final int tagSize;
  /**
   * Bytes written before every output; decrypt rejects any input that does not start with them.
   */
  public final byte[] outputPrefix;

  /**
   * Create a AesCtrHmacAead from given parameters.
   */
  public AesCtrHmacAead(UnauthenticatedCipher ctrCipher, MessageAuthenticator mac, int tagSize,
      byte[] outputPrefix) {
    this.ctrCipher = ctrCipher;
    this.mac = mac;
    this.tagSize = tagSize;
    this.outputPrefix = outputPrefix;
  }

  /**
   * Create a AesCtrHmacAead from the given key.
   */
    public static AuthenticatedCipher create(CtrHmacKey key)
      throws GeneralSecurityException {
    UnauthenticatedCipher ctrCipher = new SymmetricCipher(key.getCipherKey().toByteArray(SecretAccess.get()),
        ((CtrHmacParameters)((KeyParameters) key.getParameters())).getIvSize());
    MessageAuthenticator hmac = new PrfMessageAuthenticator(
        new HmacFunction("HMAC" + ((CtrHmacParameters)((KeyParameters) key.getParameters())).getHashType(),
            new SecretKeySpec(key.getMacKey().toByteArray(SecretAccess.get()), "HMAC")),
        ((CtrHmacParameters)((KeyParameters) key.getParameters())).getTagSize());
    // The tag size stored here is the same value given to the MAC above, so decrypt's split point
    // follows the configured tag size.
    return new AesCtrHmacAead(ctrCipher, hmac,
        ((CtrHmacParameters)((KeyParameters) key.getParameters())).getTagSize(),
        key.getOutputPrefix().toByteArray());
  }

  /**
   * Encrypt {@code plaintext}.
   */
  @Override
  public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
      throws GeneralSecurityException {
    byte[] ciphertext = ctrCipher.encrypt(plaintext);
    byte[] aad = associatedData;
    if (aad == null) {
      aad = new byte[0];
    }
    // The 8L operand makes the product a long; e.g. 3 bytes of associated data give 24, stored as
    // 8 big-endian bytes.
    long aadLengthInBits = aad.length * 8L;
    // The MAC covers aad, ciphertext and the aad length in bits
    byte[] tag = mac.computeTag(
        ByteConcat.concat(
            aad,
            ciphertext,
            Arrays.copyOf(ByteBuffer.allocate(8).putLong(aadLengthInBits).array(), 8)));
    // Output layout is prefix, then ciphertext, then tag; decrypt slices the input using this
    // exact order.
    return ByteConcat.concat(outputPrefix, ciphertext, tag);
  }

  /**
   * Decrypt {@code ciphertext}.
   */
  @Override
  public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
      throws GeneralSecurityException {
    // Check the tag size, ciphertext and the ciphertext prefix.
    if (ciphertext.length < tagSize + outputPrefix.length) {
      // Guarantees the slices below have valid bounds; e.g. a 5-byte prefix and a 16-byte tag need
      // at least 21 bytes, and exactly 21 leaves an empty ciphertext.
      throw new GeneralSecurityException("Decryption failed (ciphertext too short).");
    }
    if (!ByteCompare.startsWith(outputPrefix, ciphertext)) {
      throw new GeneralSecurityException("Decryption failed (OutputPrefix mismatch).");
    }

    byte[] ct = Arrays.copyOfRange(
        ciphertext, outputPrefix.length, ciphertext.length - tagSize);
    byte[] tag =
        Arrays.copyOfRange(ciphertext, ciphertext.length - tagSize, ciphertext.length);

    // Verify the MAC
    byte[] aad = associatedData;
    if (aad == null) {
      aad = new byte[0];
    }
    long aadLengthInBits = aad.length * 8L;
    // Must match the MAC input built in encrypt byte for byte, or no tag will ever verify.
    byte[] macData =
        ByteConcat.concat(
            aad,
            ct,
            Arrays.copyOf(ByteBuffer.allocate(8).putLong(aadLengthInBits).array(), 8));
    mac.verifyTag(tag, macData);

    // The cipher runs only once verifyTag has returned normally.
    return ctrCipher.decrypt(ct);
  }
}
