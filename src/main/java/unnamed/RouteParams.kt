/*
 * Abstract base holding a route, Bundle arguments and route options.
 */
package unnamed

import android.os.Bundle

abstract class RouteParams(
    val route: String,
    val args: Bundle,
    val options: RouteOptions
) {
    companion object
}
