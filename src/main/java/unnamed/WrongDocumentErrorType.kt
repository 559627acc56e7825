/*
 * A DomError subclass that carries the wrong-document error type string.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class WrongDocumentErrorType :
    DomError("androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR") {

    companion object
}
