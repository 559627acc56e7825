/*
 * Defines a DOM error type whose type string is the companion constant handed to DomError.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class HierarchyRequestError : DomError(TYPE_HIERARCHY_REQUEST_ERROR) {

    companion object {
        const val TYPE_HIERARCHY_REQUEST_ERROR = "androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR"
    }
}
