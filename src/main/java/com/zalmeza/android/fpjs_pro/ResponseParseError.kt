/*
 * Error for an unparseable response, keeping the request id.
 */
package com.zalmeza.android.fpjs_pro

internal class ResponseParseError(requestId: String, message: String = "Response cannot be parsed") :
    Error(requestId, message)
