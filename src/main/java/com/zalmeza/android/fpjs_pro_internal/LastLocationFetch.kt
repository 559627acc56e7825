/*
 * Wraps the FusedLocationProviderClient's cached last-known location as a function on a
 * LocationCallback. Each invoke reads it once and calls onLocation with null both when the task
 * fails and when no location is stored.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.Unit

internal class LastLocationFetch(
    private val client: FusedLocationProviderClient,
) : (LocationCallback) -> Unit {

    override fun invoke(callback: LocationCallback) {
        val listener = OnSuccessListener<Location?> { location -> callback.onLocation(location) }
        val failer = OnFailureListener { callback.onLocation(null) }

        client.lastLocation
            .addOnSuccessListener(listener)
            .addOnFailureListener(failer)
    }
}
