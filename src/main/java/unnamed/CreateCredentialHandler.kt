/*
 * Converts a platform BeginCreateCredentialRequest into this app's RouteParams by matching its
 * type string. Public key and password types become typed requests. Any other type becomes a
 * generic request that keeps the raw type and data. If the calling app info is present, its
 * package name, signing info and origin are copied into CallingAppDetails for every branch.
 */
package unnamed

import android.service.credentials.BeginCreateCredentialRequest
import android.service.credentials.BeginCreateCredentialResponse

abstract class CreateCredentialHandler {
    companion object CredentialHandlerFactory {
        fun convertRequest(request: BeginCreateCredentialRequest): RouteParams {
            try {
                // Type strings are matched exactly. Any other value, such as a custom credential
                // type, takes the else branch unchanged.
                return when (request.type) {
                    "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" -> {
                        PublicKeyCredentialRequest.create(
                            request.data,
                            request.callingAppInfo?.run {
                                CallingAppDetails(
                                    packageName,
                                    signingInfo,
                                    origin
                                )
                            }
                        )
                    }

                    "android.credentials.TYPE_PASSWORD_CREDENTIAL" -> {
                        PasswordCredentialRequest.create(
                            request.data,
                            request.callingAppInfo?.run {
                                CallingAppDetails(
                                    packageName,
                                    signingInfo,
                                    origin
                                )
                            }
                        )
                    }

                    else -> OtherCreateCredentialRequest(
                        request.type,
                        request.data,
                        request.callingAppInfo?.run {
                            CallingAppDetails(
                                packageName,
                                signingInfo,
                                origin
                            )
                        }
                    )
                }
            } catch (e: ConversionException) {
                // If a typed create throws ConversionException, for example on data it cannot
                // read, the request falls back to the generic form with the same type, data and
                // caller instead of propagating the error.
                return OtherCreateCredentialRequest(
                    request.type,
                    request.data,
                    request.callingAppInfo?.run {
                        CallingAppDetails(
                            packageName,
                            signingInfo,
                            origin
                        )
                    }
                )
            }
        }

        fun buildResponse(request: CreateCredentialResponseData): BeginCreateCredentialResponse {
            CredentialResponseBuilders.createBuilder()
            // Always fails after the builder is created.
            throw NullPointerException()
        }
    }
}
