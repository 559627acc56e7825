/*
 * Holds the result of a routing call: a numeric status code, an optional message, and optional
 * data, fragment and json payloads. The constructor is private, so instances come only from
 * ResponseBuilder. The builder starts at CODE_SUCCESS with every other field null, and the
 * companion helpers preset CODE_CONTINUE or CODE_ERROR with a message. Because it is a data class,
 * equality and copy() compare all five fields.
 */
package com.quavalor.hrouter.interceptor

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
data class RouterResponse private constructor(
    val code: Int,
    val message: String?,
    val data: Any?,
    val fragment: Fragment?,
    val json: String?
) {
    companion object {

        const val CODE_SUCCESS: Int = 200

        const val CODE_CONTINUE: Int = 100

        const val CODE_ERROR: Int = 400

        fun createContinue(message: String? = null): RouterResponse {
            return ResponseBuilder().withCode(CODE_CONTINUE).withMessage(message).build()
        }

        fun createError(message: String?): RouterResponse {
            return ResponseBuilder().withCode(CODE_ERROR).withMessage(message).build()
        }
    }

    /**
     * Its fields are public vars, so they can also be set directly. build() snapshots their
     * current values into a new response.
     */
    class ResponseBuilder {

        var code: Int = CODE_SUCCESS
        var message: String? = null
        var data: Any? = null
        var fragment: Fragment? = null
        var json: String? = null

        fun withCode(code: Int): ResponseBuilder {
            this.code = code
            return this
        }

        fun withMessage(message: String?): ResponseBuilder {
            this.message = message
            return this
        }

        /**
         * Accepts only non-null values, so data stays null unless this is called.
         */
        fun withData(data: Any): ResponseBuilder {
            this.data = data
            return this
        }

        fun withFragment(fragment: Fragment): ResponseBuilder {
            this.fragment = fragment
            return this
        }

        fun build(): RouterResponse {
            return RouterResponse(code, message, data, fragment, json)
        }
    }
}
