/*
 * Optional settings for a no-data message and its button; every field defaults to null.
 */
package unnamed

import com.torrovo.ui.component.AuButton

internal data class NoDataConfig(
    val message: CharSequence? = null,
    val buttonVisible: Boolean? = null,
    val buttonText: CharSequence? = null,
    val buttonStyle: AuButton.AuButtonVariant? = null,
    val onClick: (() -> Unit)? = null
)
