/*
 * Holds a profile advert: an image URL, an event id and an optional jump target, with empty
 * defaults.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import com.quavalor.vau.common.model.msg.PushBean

@Keep
data class ProfileAdvertData(var appJumpDefModel: PushBean? = null,var imgUrl: String = "",var eventId: String ="")
