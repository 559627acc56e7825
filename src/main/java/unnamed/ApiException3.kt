package unnamed

/**
 * Define this exception type to capture the server response information
 */
class ApiException3(
    val response: HttpResponse2? = null,
    private val causeValue: Throwable? = null,
    private val messageValue: String? = null) : IllegalStateException(){

    /**
     * The superclass is built with no message or cause, so these overrides supply the constructor
     * values.
     */
    override val cause: Throwable?
        get() = this.causeValue
    override val message: String?
        get() = this.messageValue
}
