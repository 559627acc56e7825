package unnamed

/**
 * 构建环境开关。Enabled is set at start-up from the feature flags.
 */
object BuildEnvironment {

    @Volatile
    private var enabled: Boolean = false

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun isEnabled(): Boolean = enabled
}
