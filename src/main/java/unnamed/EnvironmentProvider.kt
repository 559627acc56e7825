package unnamed

import cn.com.torrovo.BuildConfig

/**
 * 编译期环境。A debug build runs against UAT, a release build against the official environment.
 */
object EnvironmentProvider {

    fun currentEnv(): Environment = if (BuildConfig.DEBUG) Environment.UAT else Environment.OFFICIAL
}
