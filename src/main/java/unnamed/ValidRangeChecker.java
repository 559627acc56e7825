/*
 * Accepts only the numbers 0 to 3 inclusive; every other integer, negatives included, is rejected.
 */
package unnamed;

public final class ValidRangeChecker implements NumberVerifier {
    public static final NumberVerifier INSTANCE = new ValidRangeChecker();

    @Override
    public final boolean isInRange(int number) {
        return number == 0 || number == 1 || number == 2 || number == 3;
    }
}
