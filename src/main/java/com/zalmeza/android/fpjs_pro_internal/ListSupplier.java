/*
 * Declares a single method that yields a raw, untyped List of items to callers.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public interface ListSupplier {
    List getItems();
}
