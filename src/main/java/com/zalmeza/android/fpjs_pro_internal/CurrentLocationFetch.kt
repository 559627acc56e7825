/*
 * Wraps a FusedLocationProviderClient current-location request as a function on a
 * LocationCallback, so each invoke issues one request and reports its outcome through one
 * onLocation call.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.Unit
import android.location.Location

internal class CurrentLocationFetch(
    private val client: FusedLocationProviderClient,
    private val request: CurrentLocationRequest,
) : (LocationCallback) -> Unit {

    override fun invoke(callback: LocationCallback) {
        val listener = OnSuccessListener<Location?> { location -> callback.onLocation(location) }
        // The exception is dropped and null is passed instead, so the callback cannot tell a
        // failed request from a success that carried no location.
        val failer = OnFailureListener { callback.onLocation(null) }

        client.getCurrentLocation(request, null)
            .addOnSuccessListener(listener)
            .addOnFailureListener(failer)
    }
}
