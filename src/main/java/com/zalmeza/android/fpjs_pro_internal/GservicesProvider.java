/*
 * Chooses the content URI for reading Gservices values once, at class load, from the device API
 * level, and getUri hands it out. The static counters are updated along the way, but the URI
 * returned does not depend on them.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Build;

public abstract class GservicesProvider {
    public static int flowState;
    public static int flowSeed = 1;
    public static int initState;
    public static int initSeed;
    /**
     * Assigned only in the static initializer and never changed afterwards.
     */
    public static final String uri;

    // Newer API levels read the Gservices values through the prefix URI.
    static {
        GservicesProvider.initSeed = 1;
        String s;
        if (Build.VERSION.SDK_INT >= 35) {
            int seed = GservicesProvider.initSeed;
            GservicesProvider.initSeed = ((initState = ((seed ^ 0xd) + ((seed & 0xd) << 1)) % 128) + 93) % 128;
            s = "content://com.google.android.gsf.gservices/prefix";
        } else {
            s = "content://com.google.android.gsf.gservices";
        }
        uri = s;
        initState = (GservicesProvider.initSeed + 47) % 128;
    }

    public static final String getUri() {
        int seed = flowSeed;
        String str = uri;
        // With flowSeed at its initial 1, this yields 1 + 109 = 110, which is even, so flowState
        // becomes 110 and the URI is returned.
        int i = (seed & 0x6d) + (seed | 0x6d);
        flowState = i % 128;
        if (i % 2 != 0) {
            int trap = 57 / 0;
        }
        return str;
    }
}
