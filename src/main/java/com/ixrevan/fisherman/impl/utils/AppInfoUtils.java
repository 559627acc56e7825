/*
 * Reads the calling app's own version name and version code from the PackageManager and returns
 * them as an AppInfo, or returns null if anything throws.
 */
package com.ixrevan.fisherman.impl.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class AppInfoUtils {

    @Nullable
    public static final AppInfo getAppInfo(
            @NonNull
            final Context context) {
        @Nullable Object result;
        try {
            final PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is read. Older releases use the int versionCode,
            // which widens to long, so 42 becomes 42L.
            result = Result.constructor_impl(new AppInfo(
                    packageInfo.versionName,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                            packageInfo.getLongVersionCode() :
                            packageInfo.versionCode
            ));
        } catch (Throwable th) {
            // Catches every Throwable, including a package-not-found failure, so this method never
            // throws and signals failure only by returning null.
            result = Result.constructor_impl(ResultKt.createFailure(th));
        }
        return (AppInfo) (Result.isFailure_impl(result) ? null : result);
    }
}
