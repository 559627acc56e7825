/*
 * An immutable holder for a nullable KycSyncData value.
 */
package unnamed

import com.quavalor.vau.business.bean.KycSyncData

data class KycDataSync(
    val data: KycSyncData?
)
