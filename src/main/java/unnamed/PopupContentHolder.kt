/*
 * Holds an empty composable lambda that draws nothing when invoked.
 */
package unnamed

import androidx.compose.runtime.Composable

object PopupContentHolder {
    val content: @Composable () -> Unit = {}
}
