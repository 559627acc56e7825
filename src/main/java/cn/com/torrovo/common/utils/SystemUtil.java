/*
 * Static device queries: time zone offset, OS version, model, brand, language, clipboard reading
 * and clearing, the Google advertising ID, and a per-install UUID saved through SPUtil. The
 * clipboard, advertising ID and UUID calls all go through VauApplication.context.
 */
package cn.com.torrovo.common.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.com.torrovo.common.application.VauApplication;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

public class SystemUtil {


    private SystemUtil() {
        // Throwing here blocks instantiation, even through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int getTimeZoneRawOffsetToHour() {
        TimeZone timeZone = TimeZone.getDefault();
        //时区偏移以小时为单位  3600*1000  1小时
        int timeZoneRawOffsetToHour = timeZone.getOffset(System.currentTimeMillis()) / (3600 * 1000);
        return timeZoneRawOffsetToHour;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }


    public static String getClipContent() {
        ClipboardManager cm = (ClipboardManager) VauApplication.context.getSystemService(Context.CLIPBOARD_SERVICE);
        String myContent = "";
        // Returns "" when there is no clipboard service, no clip, or the first item's text is
        // empty.
        if (cm != null && cm.hasPrimaryClip() && Objects.requireNonNull(cm.getPrimaryClip()).getItemCount() > 0) {
            myContent = String.valueOf(cm.getPrimaryClip().getItemAt(0).getText());
            if (!TextUtils.isEmpty(myContent)) {
                return myContent;
            }
        }
        return "";
    }

    public static void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) VauApplication.context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            try {
                // Any exception from these two calls is logged at info level rather than thrown.
                cm.setPrimaryClip(cm.getPrimaryClip());
                cm.setText(null);
            } catch (Exception e) {
                Log.i("systemUtil", e.getMessage());
            }
        }
    }

    public static String getGoogleAdvertisingId() {
        AdvertisingIdClient.Info adInfo = null;
        String gadid = "";
        try {
            // getAdvertisingIdInfo blocks and throws IllegalStateException on the main thread, so
            // call this from a background thread. Each listed failure leaves the result at "".
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(Objects.requireNonNull(VauApplication.context));
            gadid = adInfo.getId();
        } catch (IOException | GooglePlayServicesNotAvailableException |
                 GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        return gadid;
    }

    public static String getUUID() {
        Object uuid = SPUtil.getData(VauApplication.context, "uuid", "");
        String idWithPermission;
        // The ID is generated once and saved under "uuid". Later calls return the stored value
        // until the preferences file is cleared.
        if (TextUtils.isEmpty((String) uuid)) {
            idWithPermission = UUID.randomUUID().toString();
            SPUtil.saveData(VauApplication.context, "uuid", idWithPermission);
        } else {
            idWithPermission = (String) uuid;
        }
        return idWithPermission;
    }

}
