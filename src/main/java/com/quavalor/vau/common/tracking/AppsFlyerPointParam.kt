/*
 * Carries nine nullable string attributes, each defaulting to null, whose mixed-case field names
 * @Keep preserves exactly for reflection.
 */
package com.quavalor.vau.common.tracking

import androidx.annotation.Keep

@Keep
data class AppsFlyerPointParam(
    val Is_Trading_User: String? = null,
    val Is_Deposit_User: String? = null,
    val Usertype: String? = null,
    val Country_name: String? = null,
    val Env: String? = null,
    val Match_ID: String? = null,
    val Testapp: String? = null,
    val User_source: String? = null,
    val af_content_id:String? = null
)
