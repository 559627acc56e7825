/*
 * A credentials DomError whose type string is androidx.credentials.TYPE_NOT_FOUND_ERROR.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class TypeNotFoundException : DomError("androidx.credentials.TYPE_NOT_FOUND_ERROR") {
    internal companion object
}
