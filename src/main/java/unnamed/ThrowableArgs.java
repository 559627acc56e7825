package unnamed;

/**
 * A helper to process an args array whose last element may be an exception.
 */
public abstract class ThrowableArgs {
  public static Throwable getThrowable(Object[] args)
  {
    if (args == null || args.length == 0) {
      return null;
    }
    Object last = args[args.length - 1];
    return (last instanceof Throwable) ? (Throwable) last : null;
  }

  /**
   * @return a copy of the passed argument array without its last element
   */
  public static Object[] withoutLastArg(Object[] args) {
    if (args == null || args.length == 0) {
      throw new IllegalStateException("non-sensical empty or null argument array");
    }
    Object[] result = new Object[args.length - 1];
    if (result.length > 0) {
      System.arraycopy(args, 0, result, 0, result.length);
    }
    return result;
  }
}
