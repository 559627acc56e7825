/*
 * Static checks that throw IllegalArgumentException, NullPointerException or IllegalStateException
 * with the given message when a condition fails. The null checks return their argument, so they
 * can wrap an expression inline.
 */
package unnamed;

public abstract class Preconditions8 {
    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static Object requireNonNull(Object obj) {
        if (obj != null) {
            return obj;
        }
        // Unlike checkNotNull, this throws without a message.
        throw new NullPointerException();
    }

    public static Object checkNotNull(Object reference, String errorMessage) {
        if (reference != null) {
            return reference;
        }
        throw new NullPointerException(errorMessage);
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
