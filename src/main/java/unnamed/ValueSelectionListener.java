/*
 * Contract that gives a count and takes two selected ints, each with a flag.
 */
package unnamed;

public interface ValueSelectionListener {
    int getCount();

    void onValuesSelected(int first, int second, boolean firstFlag, boolean secondFlag);
}
