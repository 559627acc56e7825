/*
 * Builds the table that turns each GeneratedMessage.MethodToInvoke constant into the case number
 * used by a message's dynamicMethod switch; for example, GET_PARSER maps to 5. Each slot is
 * indexed by the constant minus one. Each assignment has its own NoSuchFieldError catch, so a
 * missing constant leaves just its slot unset.
 */
package unnamed;

/**
 * Maps message method codes to switch case numbers.
 */
public abstract class ProtoTypeSwitchMap {
  /**
   * Sized by the number of MethodToInvoke values; slots that are never set stay 0.
   */
  public static final int[] METHOD_INDEX = new int[GeneratedMessage.MethodToInvoke.values().length];

  static {
    try {
      METHOD_INDEX[GeneratedMessage.MethodToInvoke.NEW_MUTABLE_INSTANCE - 1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      METHOD_INDEX[GeneratedMessage.MethodToInvoke.NEW_BUILDER - 1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      METHOD_INDEX[GeneratedMessage.MethodToInvoke.BUILD_MESSAGE_INFO - 1] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      METHOD_INDEX[GeneratedMessage.MethodToInvoke.GET_DEFAULT_INSTANCE - 1] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      METHOD_INDEX[GeneratedMessage.MethodToInvoke.GET_PARSER - 1] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      METHOD_INDEX[GeneratedMessage.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED - 1] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      METHOD_INDEX[GeneratedMessage.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED - 1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
