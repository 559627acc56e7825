package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken

/**
 * 事件记录类，具体工作委托给 [EventLogger]。
 */
class AppEventLogger private constructor(
    context: Context,
    applicationId: String?,
    accessToken: AccessToken?
) {
    /**
     * Every instance call is forwarded to this logger.
     */
    internal val logger: EventLogger = EventLogger(context, applicationId, accessToken)

    companion object {
        private val TAG = AppEventLogger::class.java.canonicalName
        /**
         * 初始化事件记录。
         *
         * @param application 应用程序
         */
        fun initialize(application: Application) {
            // Same as initializeWithAppId with a null ID.
            initializeWithAppId(application, null)
        }

        /**
         * 使用指定的应用ID初始化事件记录。
         *
         * @param application 应用程序
         * @param applicationId 应用ID
         */
        fun initializeWithAppId(application: Application, applicationId: String?) {
            EventLogger.initialize(application, applicationId)
        }

        /**
         * 获取当前用户的匿名 ID。
         *
         * @param context 应用上下文
         * @return 匿名 ID 字符串
         */
        fun getAnonymousId(context: Context): String? {
            return EventLogger.getAnonymousId(context)
        }

        /**
         * 获取当前的刷新行为。
         *
         * @return 刷新行为 `AppEventLogger.FlushBehavior`
         */
        fun getFlushBehavior(): FlushBehavior {
            return EventLogger.getFlushBehavior()
        }

        /**
         * 返回 [UserIdStore] 中的用户 ID。
         */
        fun getSdkVersion(): String? {
            return UserIdStore.getUserId()
        }

        /**
         * 设置用户标识符。
         *
         * @param context 应用上下文
         * @param userIdentifier 用户标识符
         */
        fun setUserIdentifier(context: Context, userIdentifier: String?) {
            EventLogger.setUserIdentifier(context, userIdentifier)
        }
        // The instance gets no application ID or access token.
        fun newLogger(context: Context): AppEventLogger {
            return AppEventLogger(context, null, null)
        }

        fun shutdown() {
            // Acts on EventLogger globally, not on one instance.
            EventLogger.shutdown()
        }
    }
    /**
     * 记录一个带有参数的事件。
     *
     * @param eventName 事件名称
     * @param parameters 事件参数
     */
    fun logEvent(eventName: String?, parameters: Bundle?) {
        logger.logEvent(eventName, parameters)
    }

    fun flush() {
        logger.flush()
    }

    enum class FlushBehavior {
        AUTO,
        EXPLICIT_ONLY;
    }
}
