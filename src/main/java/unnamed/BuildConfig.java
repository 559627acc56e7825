/**
 * Automatically generated file. DO NOT MODIFY
 */
package unnamed;

public final class BuildConfig {
  // Field from build type: release
  public static final boolean isDebug = false;
}
