// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the READ_MEDIA_VIDEO permission.
package com.hjq.permissions.permission.dangerous;

public class ReadMediaVideoPermission extends StandardDangerousPermission {

    public ReadMediaVideoPermission() {
        super("android.permission.READ_MEDIA_VIDEO", "storage_group", 33, "android.permission.READ_EXTERNAL_STORAGE");
    }
}
