/*
 * Single DomainType entry pairing bizName h5 with protocol resource.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

@Keep
enum class DomainGlobalType(override val bizName: String, override val protocol: String) :
    DomainType {
    H5_HTTPS("h5", "resource")
}
