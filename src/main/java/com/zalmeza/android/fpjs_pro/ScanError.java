/*
 * Error subtype passing an operation name and a reason to its superclass.
 */
package com.zalmeza.android.fpjs_pro;

public final class ScanError extends Error {
    public ScanError(String operation, String reason) {
        super(operation, reason);
    }
}
