package com.zalmeza.android.fpjs_pro_internal;

/**
 * Supplies a ValueTriple on request.
 */
public interface ProviderSource {
    ValueTriple getProvider();
}
