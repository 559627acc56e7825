// Stand-in for the ZOLOZ face-verification facade (com.ap.drabelio.hummer.api), which no registry serves. No face scan runs: start()
// reports the scan completed, on the main thread as the SDK does, and the app's server decides the
// result. getMetaInfo() describes this device and app for the server's init call.
package com.ap.drabelio.hummer.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class ZLZFacade {
    private static final ZLZFacade INSTANCE = new ZLZFacade();

    private ZLZFacade() {
    }

    public static ZLZFacade getInstance() {
        return INSTANCE;
    }

    public static String getMetaInfo(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                meta.put("appVersion", info.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                meta.put("appVersion", "");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return meta.toString();
    }

    public void start(ZLZRequest request, IZLZCallback callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onCompleted(new ZLZResponse("Z1000", new HashMap<>())));
    }
}
