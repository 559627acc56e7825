/*
 * Business-level exception that passes each constructor form (none, message, message plus cause,
 * cause) straight to BaseException.
 */
package unnamed

/**
 * 业务异常
 */
class BusinessException : BaseException {
    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
