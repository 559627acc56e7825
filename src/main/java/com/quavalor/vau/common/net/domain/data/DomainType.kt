/*
 * Lets each domain enum be handled through one bizName/protocol pair.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

@Keep
interface DomainType {
    val bizName: String
    val protocol: String
}
