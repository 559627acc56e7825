// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the READ_MEDIA_IMAGES permission.
package com.hjq.permissions.permission.dangerous;

public class ReadMediaImagesPermission extends StandardDangerousPermission {

    public ReadMediaImagesPermission() {
        super("android.permission.READ_MEDIA_IMAGES", "storage_group", 33, "android.permission.READ_EXTERNAL_STORAGE");
    }
}
