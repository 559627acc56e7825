/*
 * Singleton validator that accepts exactly the modes 0 to 3: 3 passes, while 4 or -1 fail.
 */
package unnamed;

public final class ValidModeChecker implements ModeValidator {
    public static final ModeValidator INSTANCE = new ValidModeChecker();

    @Override
    public final boolean isValidMode(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
