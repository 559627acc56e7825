/*
 * Final pair of two ints that only forwards them to the superclass constructor.
 */
package unnamed;

public final class IntPair extends AbstractIntPair implements IntPairView {
    public IntPair(int first, int second) {
        super(first, second);
    }

}
