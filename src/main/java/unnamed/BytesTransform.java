/*
 * Combines two byte arrays into one result and may fail with GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface BytesTransform {
    byte[] combine(byte[] first, byte[] second) throws GeneralSecurityException;
}
