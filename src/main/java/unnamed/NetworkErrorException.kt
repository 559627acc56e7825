/*
 * Credential DOM error carrying the androidx.credentials.TYPE_NETWORK_ERROR type.
 */
package unnamed

import androidx.credentials.exceptions.domerrors.DomError

class NetworkErrorException :
    DomError("androidx.credentials.TYPE_NETWORK_ERROR") {
    companion object
}
