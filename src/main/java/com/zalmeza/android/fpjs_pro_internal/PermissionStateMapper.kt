/*
 * Wraps the granted location permissions as a Success RawSignal under a fixed signal name, with
 * each CollectionState replaced by a number.
 */
package com.zalmeza.android.fpjs_pro_internal

object PermissionStateMapper {
    @JvmField
    val signalName: String = P28427.od.g.vD14832N6715()

    // Coarse location maps to 0, fine location to 1
    @JvmStatic
    fun mapPermissions(
        grantedPermissions: List<CollectionState>
    ): RawSignal {
        return RawSignal.Success(
            signalName,
            grantedPermissions.map {
                when (it) {
                    CollectionState.Coarse -> 0
                    CollectionState.Fine -> 1
                }
            }
        )
    }
}
