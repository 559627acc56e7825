/*
 * Checked exception whose message gives an unpaired surrogate's index and length.
 */
package unnamed;

public final class UnpairedSurrogateException2 extends Exception {
    public UnpairedSurrogateException2(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
