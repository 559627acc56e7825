/*
 * Runs a process-wide logging engine that passes each log record through an ordered chain of
 * interceptors and then hands the surviving record to every configured printer. The engine is
 * created only through initialize, which builds the single instance under a lock and then installs
 * its interceptors and printers. It also starts background loops on a Default-dispatcher scope:
 * one flushes periodically and, when file logging is on, another runs cleanup. logAsync launches
 * logSync on that scope, and the file maintenance calls act only on FileAppender printers. destroy
 * cancels the scope and clears the instance, so a later initialize builds a fresh engine.
 */
package com.quavalor.logger.core.engine

import com.quavalor.logger.core.appender.FileAppender
import com.quavalor.logger.core.interfaces.LogInterceptor
import com.quavalor.logger.core.interfaces.LogPrinter
import com.quavalor.logger.core.model.LogModel
import com.quavalor.logger.interceptor.LevelFilterInterceptor
import com.quavalor.logger.interceptor.MetadataInterceptor
import com.quavalor.logger.printer.ConsolePrinter
import com.quavalor.logger.upload.UploadParamsListener
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.ThreadUtils

internal class LogEngine private constructor(
    private val config: LogConfig,
    private val listener: UploadParamsListener
) : CoroutineScope {

    companion object {
        @Volatile
        private var instance: LogEngine? = null

        fun initialize(config: LogConfig, listener: UploadParamsListener): LogEngine {
            // Double-checked locking: the second null check inside the lock stops two racing
            // callers from each building an engine, and the config passed while an instance exists
            // is ignored.
            return instance ?: synchronized(this) {
                instance ?: LogEngine(config, listener).also {
                    instance = it
                    it.initialize()
                }
            }
        }

        fun getInstance(): LogEngine? = instance
    }

    private val job = Job()
    /**
     * Every coroutine launched here is a child of this job, so cancelling it in destroy stops both
     * loops and any pending logAsync work.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + job

    /**
     * These sets iterate in insertion order over a snapshot, so the interceptor chain runs in the
     * order setupInterceptors adds them, and logging threads can iterate safely while other code
     * reads the sets.
     */
    private val printers = CopyOnWriteArraySet<LogPrinter>()
    private val interceptors = CopyOnWriteArraySet<LogInterceptor>()

    @Volatile
    var currentAccount: String = ""
        private set

    private fun initialize() {
        setupInterceptors()
        setupPrinters()
        startScheduledTasks()
    }

    private fun setupInterceptors() {
        // 1. 级别过滤
        interceptors.add(LevelFilterInterceptor(config.minLogLevel))

        // 2. 用户自定义 Interceptors
        config.interceptors.forEach { interceptors.add(it) }

        // 3. 公共字段注入 MetadataInterceptor
        interceptors.add(MetadataInterceptor(
            { currentAccount.takeIf { it.isNotBlank() } },
            { listener.getCrmUserId().takeIf { it.isNotBlank() } }
        ))
    }

    private fun setupPrinters() {
        // 根据配置装配 Printer
        if (config.enableConsole) {
            printers.add(ConsolePrinter(config))
        }
        if (config.enableFileLogging) {
            printers.add(FileAppender(config))
        }
    }

    private fun startScheduledTasks() {
        // 定时 Flush
        launch {
            // The loop exits once the job is cancelled; delay also throws on cancellation, so a
            // sleeping loop ends promptly.
            while (isActive) {
                delay(config.flushInterval)
                printers.forEach { it.flush() }
            }
        }

        // 定期清理任务
        if (config.enableFileLogging) {
            launch {
                while (isActive) {
                    delay(config.cleanupInterval)
                    printers.forEach { printer ->
                        if (printer is FileAppender) {
                            printer.performCleanup()
                        }
                    }
                }
            }
        }
    }

    /**
     * 异步记录日志
     * 放入协程执行，确保不阻塞
     */
    internal fun logAsync(model: LogModel) {
        // Each record gets its own coroutine on the Default dispatcher, so records logged close
        // together may reach the printers in a different order.
        launch {
            logSync(model)
        }
    }

    /**
     * 同步记录日志
     */
    internal fun logSync(model: LogModel) {
        // Any exception from an interceptor or printer is swallowed, so a logging failure never
        // reaches the caller.
        try {
            // 1. 拦截器处理
            var currentLog: LogModel? = model
            for (interceptor in interceptors) {
                currentLog = interceptor.intercept(currentLog ?: break)
                // An interceptor returning null drops the record, and no printer sees it.
                if (currentLog == null) return // 被拦截
            }

            // 2. 分发给打印器
            val finalLog = currentLog!!.copy(threadInfo = ThreadUtils.getThreadInfo(currentLog))
            printers.forEach { printer ->
                printer.print(finalLog)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Flush all printers (同步)
     */
    fun flushSync() {
        printers.forEach { it.flush() }
    }

    /**
     * 清空所有日志
     */
    fun clearAllLogs(): Int {
        // Sums the counts reported by each FileAppender, giving 0 when file logging is disabled.
        var count = 0
        printers.forEach { printer ->
            if (printer is FileAppender) {
                count += printer.clearAllLogs()
            }
        }
        return count
    }

    /**
     * 删除指定日志文件
     */
    fun deleteLogFiles(files: List<File>): Int {
        var count = 0
        printers.forEach { printer ->
            if (printer is FileAppender) {
                count += printer.deleteLogFiles(files)
            }
        }
        return count
    }

    /**
     * 设置账号
     */
    fun setAccount(account: String) {
        if (account == currentAccount) return
        currentAccount = account
    }

    /**
     * 销毁引擎
     */
    fun destroy() {
        // Launching on the cancelled scope never runs the coroutine body, so later logAsync calls
        // on this instance do nothing.
        job.cancel()
        instance = null
    }

    /**
     * 获取当前配置
     */
    fun getConfig() = config

    /**
     * 获取监听器
     */
    fun getListener() = listener
}
