/*
 * IntVerifier singleton that accepts an int exactly when NumberLookup.lookup maps it to a non-zero
 * result.
 */
package unnamed;

public final class NonZeroIntChecker implements IntVerifier {
    public static final IntVerifier INSTANCE = new NonZeroIntChecker();

    @Override
    public final boolean isValid(int i) {
        return NumberLookup.lookup(i) != 0;
    }
}
