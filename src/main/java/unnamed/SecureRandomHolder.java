/*
 * Singleton that hands out one static SecureRandom, created when the class is first initialized.
 */
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomHolder {
    public static final SecureRandomHolder INSTANCE = new SecureRandomHolder();
    public static final SecureRandom random = new SecureRandom();

    public final SecureRandom getRandom() {
        return random;
    }
}
