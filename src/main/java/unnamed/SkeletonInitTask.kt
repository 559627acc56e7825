/*
 * Startup task with no dependencies that runs on the main thread and sets the global skeleton
 * theme, a frame count of 60, and dark mode.
 */
package unnamed

import android.content.Context

/**
 * 骨架屏全局配置初始化
 */
class SkeletonInitTask : StartupTask() {
    override fun getTaskName(): String = "QuavalorSkeletonIniTask"
    override fun getDependencies() = emptyList<String>()

    override fun runOnMainThread() = true

    override fun execute(context: Context) {
        SkeletonDefaults.setTheme(SkeletonTheme.Base.build())
        SkeletonDefaults.setFrameCount(60)
        SkeletonDefaults.setDarkMode(DeviceInfo.isDarkMode())
    }
}
