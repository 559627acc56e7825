package unnamed

import android.service.credentials.BeginGetCredentialRequest
import android.service.credentials.BeginGetCredentialResponse

/** Shared conversions between {@link BeginGetCredentialRequest} & {@link BeginGetCredentialResponse}
 * and their platform and jetpack counterparts. */
internal abstract class CredentialRequestConverter {
    companion object {
        /** Stub for converting a {@link CredentialResponse} into a platform
         * {@link BeginGetCredentialResponse}; always throws. */
        fun buildResponse(response: CredentialResponse): BeginGetCredentialResponse {
            CredentialResponseBuilder.create()
            throw NullPointerException()
        }

        /** Converts a platform {@link BeginGetCredentialRequest} into a {@link CredentialRequest}. */
        @Throws(CredentialParsingException::class)
        fun toRequest(request: BeginGetCredentialRequest): CredentialRequest {
            // Options keep the order of beginGetCredentialOptions. Each one is built from its id,
            // type and candidate query data.
            val options = ArrayList<a61>()
            for (option in request.beginGetCredentialOptions) {
                options.add(
                    a61.d.a(
                        option.id, option.type, option.candidateQueryData
                    )
                )
            }

            // Null when the platform request carries no calling app info, and the converted
            // request then has none either.
            val callingAppInfo: CallingAppData? =
                request.callingAppInfo?.let {
                    CallingAppData(
                        it.packageName,
                        it.signingInfo,
                        it.origin
                    )
                }

            return CredentialRequest(options, callingAppInfo)
        }
    }
}
