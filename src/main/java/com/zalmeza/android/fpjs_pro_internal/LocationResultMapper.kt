/*
 * Turns a ProviderResult holding a list of locations into a RawSignal under one fixed signal name.
 * The provide case becomes a Success carrying the list, and the getErrors case becomes a Failure
 * with no value.
 */
package com.zalmeza.android.fpjs_pro_internal

object LocationResultMapper {
    @JvmField
    val signalName: String = P28427.ve.g.vD14832N6715()

    @JvmStatic
    fun toLocationResult(providerResult: ProviderResult<List<*>>): RawSignal {
        return when (providerResult) {
            is provide -> {
                val locations = providerResult.locations
                RawSignal.Success(signalName, locations)
            }

            is getErrors -> {
                // A LocationCollectionException, whether thrown directly or wrapped once as the
                // cause, counts as the Expected location error. Any other error is reported as
                // Other.
                val errorCode = when {
                    providerResult.error is LocationCollectionException -> ErrorCode.Location.Expected.code
                    providerResult.error.cause is LocationCollectionException -> ErrorCode.Location.Expected.code
                    else -> ErrorCode.Location.Other.code
                }
                RawSignal.Failure(signalName, null, errorCode)
            }
        }
    }

}
