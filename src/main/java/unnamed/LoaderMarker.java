/*
 * Marker interface that only extends Kotlin's FunctionBase and declares no members of its own.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public interface LoaderMarker extends FunctionBase {
}
