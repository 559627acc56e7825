package unnamed

/**
 * 应用启动时要执行的任务列表。StartupManager sorts them by their dependencies, so the order here
 * does not matter.
 */
object StartupTasks {

    /**
     * A new list on each call. The manager is the one the tasks are installed into.
     */
    fun create(manager: StartupManager): List<StartupTask> {
        return listOf(
            AppStartPerfTraceTask(),
            AbTestStartupTask(),
            UrlConfigInitTask(),
            LoggerInitTask(),
            HomePreLoadInitTask(),
            SkeletonInitTask(),
            QuavalorRefreshInitTask(),
            AdjustInitTask(),
            InitGoogleAdIdTask(),
            SaveChannelTask(),
        )
    }
}
