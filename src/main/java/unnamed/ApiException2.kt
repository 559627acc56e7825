/*
 * Exception type that forwards each of the four usual message and cause constructor forms to
 * BaseException unchanged.
 */
package unnamed

class ApiException2 : BaseException {
    constructor() : super()

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)

    companion object {
        private const val serialVersionUID = 1L
    }
}
