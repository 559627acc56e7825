/*
 * Turns IdentificationParams into a FingerprintClient, and createClient must return a non-null
 * client for the parameters it accepts.
 */
package com.ixrevan.fisherman.impl.fingerprint;

import androidx.annotation.NonNull;

import com.ixrevan.fisherman.impl.model.params.IdentificationParams;

public interface FingerprintClientFactory {

    @NonNull
    FingerprintClient createClient(
            @NonNull
            final IdentificationParams parameters);
}
