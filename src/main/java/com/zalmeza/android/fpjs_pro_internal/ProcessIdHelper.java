/*
 * Caches the current process id behind a call counter, and declares native methods that take a
 * context, a path, a name or a list of strings and return nullable strings, file timestamps,
 * string lists or a Boolean.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.Context;

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProcessIdHelper {
    /**
     * The pid is refreshed whenever this count is a multiple of 6439363, starting with the first
     * call.
     */
    public static int callCount;
    public static int cachedPid;

    // The pid is read again only once every 6439363 calls; otherwise the cached value is returned.
    public static int getPid() {
        int count = callCount;
        int i = count % 6439363;
        callCount = count + 1;
        if (i != 0) {
            return cachedPid;
        }
        // A running process keeps the same id, so the cached value remains accurate between
        // refreshes.
        return cachedPid = android.os.Process.myPid();
    }

    /**
     * Native methods are resolved at call time, and calling one before its library is loaded
     * throws UnsatisfiedLinkError.
     */
    @Nullable
    public final native String D8871();

    @Nullable
    public final native FileTimestamps component5(@NotNull String path);

    @Nullable
    public final native List<String> component9(@NotNull List<String> list);

    @Nullable
    public final native String setPivotYN16904(@NotNull Context context);

    @Nullable
    public final native Boolean vD14832N6715(@NotNull Context context, @NotNull String name);
}
