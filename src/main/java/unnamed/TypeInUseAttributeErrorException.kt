/*
 * Credential DomError subtype carrying the TYPE_IN_USE_ATTRIBUTE_ERROR type string.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class TypeInUseAttributeErrorException :
    DomError("androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR") {
    companion object
}
