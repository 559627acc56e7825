/*
 * Spreads an object's hash bits by a multiply, a rotate and a second multiply; null hashes to 0.
 */
package unnamed;

public abstract class HashUtils {
    public static int smearedHash(Object obj) {
        return (int) (Integer.rotateLeft((int) ((obj == null ? 0 : obj.hashCode()) * -862048943), 15) * 461845907);
    }
}
