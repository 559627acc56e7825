package unnamed

import cn.com.torrovo.BuildConfig

/**
 * 运行环境配置。A debug build runs against the test (UAT) environment; a release build against the
 * official one.
 */
class EnvConfig private constructor() {

    /**
     * True for a debug build.
     */
    fun isDebugEnv(): Boolean = BuildConfig.DEBUG

    /**
     * True while the build's domain environment is UAT.
     */
    fun isTestEnv(): Boolean = EnvironmentProvider.currentEnv() == Environment.UAT

    companion object {

        val instance: EnvConfig by lazy { EnvConfig() }

        fun isReleaseBuild(): Boolean = !BuildConfig.DEBUG

        fun isRelease(): Boolean = isReleaseBuild()

        /**
         * The H5 base URL, ending with '/'.
         */
        fun baseUrl(): String = ServerUrlConfig.h5Url
    }
}
