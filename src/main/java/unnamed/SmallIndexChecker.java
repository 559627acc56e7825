/*
 * Accepts only the integers 0 through 3; negatives and anything larger fail.
 */
package unnamed;

public final class SmallIndexChecker implements IntValidator {
   public static final IntValidator instance = new SmallIndexChecker();

   @Override
   public final boolean isValid( int value ) {
      return value == 0 || value == 1 || value == 2 || value == 3;
   }
}
