/*
 * Builds a FingerprintClient backed by the injected fpjsInvoker. createClient reads the
 * parameters' scope and builds an e from the API key plus either a region or a tag. It passes that
 * e to fpjsInvoker and wraps the returned h in FpjsFingerprintClient. The scope decides which of
 * the two fields is set, and the other stays null.
 */
package com.ixrevan.fisherman.impl.fingerprint;

import androidx.annotation.NonNull;

import com.zalmeza.android.fpjs_pro.h;
import com.ixrevan.fisherman.impl.model.params.IdentificationParams;
import com.ixrevan.fisherman.impl.utils.RegionUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

public final class FpjsClientFactory implements FingerprintClientFactory {

    /**
     * Supplied by the caller, and createClient invokes it once per call with freshly built
     * options.
     */
    @NonNull
    public final Function1<com.zalmeza.android.fpjs_pro.e, h> fpjsInvoker;

    public FpjsClientFactory(
            @NonNull
            final Function1<com.zalmeza.android.fpjs_pro.e, h> fpjsInvoker) {
        this.fpjsInvoker = fpjsInvoker;
    }

    @Override
    @NonNull
    public FingerprintClient createClient(
            @NonNull
            final IdentificationParams parameters) {
        final IdentificationParams.Scope scope = parameters.scope();
        final com.zalmeza.android.fpjs_pro.e options;
        // A region scope fills the second argument through RegionUtils.toFpjsRegion, which throws
        // IllegalStateException for any region other than US, EU or AP, and leaves the tag null. A
        // tag scope leaves the region null and passes the tag. Any other Scope subtype reaches
        // NoWhenBranchMatchedException.
        if (scope instanceof IdentificationParams.Scope.RegionScope)
            options = new com.zalmeza.android.fpjs_pro.e(
                    parameters.apiKey(),
                    RegionUtils.toFpjsRegion(
                            (IdentificationParams.Scope.RegionScope) parameters.scope()
                    ),
                    null,
                    false,
                    null,
                    null,
                    false,
                    0L,
                    244,
                    null
            );
        else if (scope instanceof IdentificationParams.Scope.TagScope)
            options = new com.zalmeza.android.fpjs_pro.e(
                    parameters.apiKey(),
                    null,
                    ((IdentificationParams.Scope.TagScope) parameters.scope()).tag(),
                    false,
                    null,
                    null,
                    false,
                    0L,
                    242,
                    null
            );
        else throw new NoWhenBranchMatchedException();
        // Reached only after options is assigned, so an unmapped region or an unknown scope type
        // means fpjsInvoker is never invoked.
        final h fpjsClient = fpjsInvoker.invoke(options);
        return new FpjsFingerprintClient(fpjsClient);
    }
}
