/*
 * Credential DomError subtype carrying the TYPE_SYNTAX_ERROR type string, nothing else.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class TypeSyntaxErrorException : DomError("androidx.credentials.TYPE_SYNTAX_ERROR") {
    companion object
}
