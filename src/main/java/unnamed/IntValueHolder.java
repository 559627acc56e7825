/*
 * Immutable box around a single int, read back through getValue().
 */
package unnamed;

public final class IntValueHolder {

    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

}
