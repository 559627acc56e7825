package com.zalmeza.android.fpjs_pro

/**
 * Overrides cannot declare their own defaults, so callers that omit headers or body always get the
 * empty values declared here.
 */
internal interface RequestHandler {

    /**
     * Performs a request with the given [headers] and [body].
     *
     * @param headers request headers, empty by default.
     * @param body request body, empty by default.
     */
    suspend fun request(
        requestCode: Int,
        headers: Map<String, String> = emptyMap(),
        body: String = ""
    ): String

}
