/*
 * Mutable pair of float coordinates.
 */
package unnamed;

public final class MutablePoint {
    public float x;
    public float y;

    public MutablePoint(float f, float f2) {
        this.x = f;
        this.y = f2;
    }

    /**
     * Bit 1 of the mask keeps the current x and bit 2 keeps the current y; for example, mask 2
     * sets x to f and leaves y as it was.
     */
    public static void setPosition$default(MutablePoint mutablePoint, float f, float f2, int i, Object obj) {
        if ((i & 1) != 0) {
            f = mutablePoint.x;
        }
        if ((i & 2) != 0) {
            f2 = mutablePoint.y;
        }
        mutablePoint.setPosition(f, f2);
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final void setPosition(float f, float f2) {
        this.x = f;
        this.y = f2;
    }
}
