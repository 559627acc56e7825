/*
 * Declares a map transformation with defaults, a key and match and validity checks; applyToEmpty
 * runs transform on kotlin.collections.m.h().
 */
package unnamed;

import java.util.Map;

public interface MapTransform {
	Map transform(Map input);

	Map getDefaults();

	String getKey();

	boolean matches(Map input);

	abstract class Defaults {
		public static Map applyToEmpty(MapTransform inst) {
			return inst.transform(kotlin.collections.m.h());
		}
	}

	boolean isValid(Map input);

	void reset();
}
