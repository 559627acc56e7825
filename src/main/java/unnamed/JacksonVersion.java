/*
 * Parses the jackson-databind version info once, at class load, into a constant.
 */
package unnamed;

public abstract class JacksonVersion {
   public static final VersionInfo version = VersionParser.parse("2.12.7.1", "com.fasterxml.jackson.core", "jackson-databind");
}
