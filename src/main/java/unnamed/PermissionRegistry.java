/*
 * Lazily creates permission objects and memoizes them by Android permission name in one static
 * KeyedCache. Each getter first tries findCached with its permission string. On a miss it
 * constructs the object and stores it through cachePermission, which keys the entry by the
 * object's own X() value. Standard dangerous permissions are built from the name, an optional
 * group string and 23; the others come from dedicated permission classes.
 */
package unnamed;

import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsBackgroundPermission;
import com.hjq.permissions.permission.dangerous.BodySensorsPermission;
import com.hjq.permissions.permission.dangerous.ReadExternalStoragePermission;
import com.hjq.permissions.permission.dangerous.ReadMediaAudioPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaImagesPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVideoPermission;
import com.hjq.permissions.permission.dangerous.ReadMediaVisualUserSelectedPermission;
import com.hjq.permissions.permission.dangerous.StandardDangerousPermission;
import com.hjq.permissions.permission.dangerous.WriteExternalStoragePermission;
import com.hjq.permissions.permission.special.ManageExternalStoragePermission;
import com.hjq.permissions.permission.special.NotificationServicePermission;

public abstract class PermissionRegistry
{
    /**
     * Shared by every getter in this class, with entries keyed by permission name strings.
     */
    public static final KeyedCache cache;

    public PermissionRegistry() {}

    static
    {
        // Built once at class load, constructed with 0x97.
        cache = new KeyedCache(0x97);
    }

    /**
     * Keys the entry by X() rather than by a name from the caller, and returns the same object so
     * getters can return this call's result directly.
     */
    public static IPermission cachePermission(IPermission permission)
    {
        cache.put(permission.X(), permission);
        return permission;
    }

    /**
     * Returns null on a miss; the cast relies on every put in this class storing an IPermission.
     */
    public static IPermission findCached(String name)
    {
        return (IPermission)cache.get(name);
    }

    public static IPermission getBodySensorsBackgroundPermission()
    {
        // A cached hit is returned directly. Repeated calls reuse one instance only while the
        // stored object's X() equals this literal; otherwise each call builds and stores a new
        // object.
        IPermission permission = findCached("android.permission.BODY_SENSORS_BACKGROUND");
        if(permission != null) return permission;
        return cachePermission(new BodySensorsBackgroundPermission());
    }

    public static IPermission getBodySensorsPermission()
    {
        IPermission permission = findCached("android.permission.BODY_SENSORS");
        if(permission != null) return permission;
        return cachePermission(new BodySensorsPermission());
    }

    public static IPermission getCameraPermission()
    {
        IPermission permission = findCached("android.permission.CAMERA");
        if(permission != null) return permission;
        // Camera uses the two-argument StandardDangerousPermission constructor, with no group
        // string, unlike the location and phone-state permissions.
        return cachePermission(new StandardDangerousPermission("android.permission.CAMERA", 23));
    }

    public static IPermission getCoarseLocationPermission()
    {
        IPermission permission = findCached("android.permission.ACCESS_COARSE_LOCATION");
        if(permission != null) return permission;
        // Coarse and fine location both pass "location_group", so the two objects carry the same
        // group string.
        return cachePermission(new StandardDangerousPermission("android.permission.ACCESS_COARSE_LOCATION", "location_group", 23));
    }

    public static IPermission getFineLocationPermission()
    {
        IPermission permission = findCached("android.permission.ACCESS_FINE_LOCATION");
        if(permission != null) return permission;
        return cachePermission(new StandardDangerousPermission("android.permission.ACCESS_FINE_LOCATION", "location_group", 23));
    }

    public static IPermission getManageExternalStoragePermission()
    {
        IPermission permission = findCached("android.permission.MANAGE_EXTERNAL_STORAGE");
        if(permission != null) return permission;
        // Special permissions such as manage external storage and the notification service come
        // from their own classes rather than from StandardDangerousPermission.
        return cachePermission(new ManageExternalStoragePermission());
    }

    public static IPermission getNotificationServicePermission()
    {
        IPermission permission = findCached("android.permission.NOTIFICATION_SERVICE");
        if(permission != null) return permission;
        return cachePermission(new NotificationServicePermission());
    }

    public static IPermission getReadExternalStoragePermission()
    {
        // Each storage and READ_MEDIA_* permission has its own cache key, so fetching one does not
        // populate the cache entry of another.
        IPermission permission = findCached("android.permission.READ_EXTERNAL_STORAGE");
        if(permission != null) return permission;
        return cachePermission(new ReadExternalStoragePermission());
    }

    public static IPermission getReadMediaAudioPermission()
    {
        IPermission permission = findCached("android.permission.READ_MEDIA_AUDIO");
        if(permission != null) return permission;
        return cachePermission(new ReadMediaAudioPermission());
    }

    public static IPermission getReadMediaImagesPermission()
    {
        IPermission permission = findCached("android.permission.READ_MEDIA_IMAGES");
        if(permission != null) return permission;
        return cachePermission(new ReadMediaImagesPermission());
    }

    public static IPermission getReadMediaVideoPermission()
    {
        IPermission permission = findCached("android.permission.READ_MEDIA_VIDEO");
        if(permission != null) return permission;
        return cachePermission(new ReadMediaVideoPermission());
    }

    public static IPermission getReadMediaVisualUserSelectedPermission()
    {
        IPermission permission = findCached("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        if(permission != null) return permission;
        return cachePermission(new ReadMediaVisualUserSelectedPermission());
    }

    public static IPermission getReadPhoneStatePermission()
    {
        IPermission permission = findCached("android.permission.READ_PHONE_STATE");
        if(permission != null) return permission;
        // Phone state is the only permission here built with the "phone_group" group string.
        return cachePermission(new StandardDangerousPermission("android.permission.READ_PHONE_STATE", "phone_group", 23));
    }

    public static IPermission getWriteExternalStoragePermission()
    {
        IPermission permission = findCached("android.permission.WRITE_EXTERNAL_STORAGE");
        if(permission != null) return permission;
        return cachePermission(new WriteExternalStoragePermission());
    }
}
