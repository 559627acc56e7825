package com.zalmeza.android.fpjs_pro_internal;

/**
 * Supplies the RequestParams that a caller uses as its source.
 */
public interface SourceProvider {

    RequestParams getSource();
}
