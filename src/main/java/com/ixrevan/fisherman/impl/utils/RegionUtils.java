/*
 * Maps a RegionScope's region string to the matching constant of e.b.
 */
package com.ixrevan.fisherman.impl.utils;

import androidx.annotation.NonNull;

import com.ixrevan.fisherman.impl.model.params.IdentificationParams;

public abstract class RegionUtils {

    @NonNull
    public static final com.zalmeza.android.fpjs_pro.e.b toFpjsRegion(
            @NonNull
            final IdentificationParams.Scope.RegionScope regionScope) {
        // Matching is exact and case-sensitive, and only US, EU and AP map. Any other value, such
        // as us, throws IllegalStateException with the message Not supported region us.
        return switch (regionScope.region()) {
            case "US" -> com.zalmeza.android.fpjs_pro.e.b.US;
            case "EU" -> com.zalmeza.android.fpjs_pro.e.b.EU;
            case "AP" -> com.zalmeza.android.fpjs_pro.e.b.AP;
            default ->
                    throw new IllegalStateException(("Not supported region " + regionScope.region()).toString());
        };
    }
}
