/*
 * Tracks a width and a height, each starting at Integer.MAX_VALUE. setSize updates both together.
 */
package unnamed;

public final class SizeTracker implements SizeHolder {

    public MutableIntValue heightTracker = MutableIntValues.create(Integer.MAX_VALUE);

    public MutableIntValue widthTracker = MutableIntValues.create(Integer.MAX_VALUE);

    public final void setSize(int newSize, int newValue) {
        // The first argument goes to width and the second to height, so argument order matters.
        this.widthTracker.applyInt(newSize);
        this.heightTracker.applyInt(newValue);
    }

}
