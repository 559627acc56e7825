/*
 * Describes one file-source choice: its picker mode, its title and an optional icon resource.
 */
package unnamed

data class FileSourceOption(
    val source: PickerMode,
    val title: String,
    val iconRes: Int? = null, // 图标资源ID（可选）
)
