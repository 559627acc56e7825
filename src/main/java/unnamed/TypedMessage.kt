package unnamed

/**
 * An error with a message, and a [type].
 *
 * @property type the error type, must not be empty
 * @param errorMessage a text message that provides more details about the error
 * @throws IllegalArgumentException If [type] is an empty String.
 */
class TypedMessage @JvmOverloads constructor(
    override val type: String,
    errorMessage: CharSequence? = null
) : CredentialCreateException(type, errorMessage) {
    init {
        // Runs after the superclass constructor, so it has already received type by the time this
        // check runs.
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
