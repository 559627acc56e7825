/*
 * Shares bizName h5 with DomainGlobalType but uses protocol https.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

@Keep
enum class DomainH5Type(override val bizName: String, override val protocol: String) :
    DomainType {
    H5_HTTPS("h5", "https")
}
