package unnamed

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/** The result of a login operation. */
data class LoginResult(
    /** The access token. */
    val accessToken: AccessToken,

    /** The authentication token, if any. */
    val authenticationToken: AuthenticationToken?,

    /** Set of permissions that the user has recently granted. */
    val recentlyGrantedPermissions: Set<String>,

    /** Set of permissions that the user has declined. */
    val recentlyDeniedPermissions: Set<String>
)
