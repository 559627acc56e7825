package unnamed

/**
 * 拦截器配置数据类
 * 用于配置网络请求拦截器的各项参数
 */
public data class InterceptorsConfig(
    /**
     * 不可变请求头参数
     */
    val immutableHeaderParams: HeaderParams? = null,

    /**
     * 可变请求头参数的提供者
     */
    val mutableHeaderParamsProvider: (() -> Any?)? = null,

    /**
     * 额外的请求头映射，用于添加自定义请求头
     */
    val extraHeaders: Map<String, String> = emptyMap(),

    /**
     * API版本解析函数
     */
    val apiVerResolver: ((Any?) -> Any?)? = null,

    /**
     * 追加参数配置
     */
    val appendParamConfig: AppendParamConfig? = null,

    /**
     * HTTP日志拦截器的配置参数
     */
    val loggingConfig: HttpLoggingConfig? = null,

    /**
     * 可选的HTTP状态码拦截器
     * 用于处理特定的HTTP状态码
     */
    val httpCodeHandler: HttpCodeHandler? = null,

    /**
     * HTTP状态码事件处理器
     * 用于处理HTTP状态码相关的事件
     */
    val httpCodeEventSink: HttpCodeEventSink? = DefaultEventSink,

    /**
     * HTTP状态码错误报告器
     * 用于报告HTTP错误状态码
     */
    val httpCodeErrorReporter: HttpCodeErrorReporter? = null,

    /**
     * 性能追踪工厂
     */
    val performanceTraceFactory: PerformanceTraceFactory? = null
)
