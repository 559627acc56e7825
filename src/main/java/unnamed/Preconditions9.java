/*
 * Static null checks that throw on a missing value. checkSet reports the class name, as in
 * "java.lang.String must be set", and checkProvided returns the instance when it is non-null.
 */
package unnamed;

import java.util.Objects;

public abstract class Preconditions9 {

  public static void checkSet(Object instance, Class clazz) {
    if (instance == null) {
      throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
  }

  public static Object checkProvided(Object instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }

  public static Object requireInstance(Object instance) {
    return Objects.requireNonNull(instance);
  }
}
