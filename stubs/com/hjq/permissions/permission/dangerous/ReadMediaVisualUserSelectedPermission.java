// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the READ_MEDIA_VISUAL_USER_SELECTED permission.
package com.hjq.permissions.permission.dangerous;

public class ReadMediaVisualUserSelectedPermission extends StandardDangerousPermission {

    public ReadMediaVisualUserSelectedPermission() {
        super("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "storage_group", 34, "android.permission.READ_MEDIA_IMAGES");
    }
}
