/*
 * Its companion rebuilds a credential error of the same class as a given value, using the new
 * DomError and message.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

abstract class ValueConverter {
    companion object ValueConverterCompanion {
        // Builds a new instance of the same kind as the given value
        @Throws(UnsupportedTypeException::class)
        fun wrap(exception: DomError, message: String, value: Any?): Any {
            if (value is WrappedCredentialError) {
                return WrappedCredentialError(exception, message)
            }
            // WrappedCredentialError is checked first; a value of neither type, null included,
            // throws UnsupportedTypeException.
            if (value !is AlternateCredentialError) {
                throw UnsupportedTypeException()
            }
            return AlternateCredentialError(exception, message)
        }
    }
}
