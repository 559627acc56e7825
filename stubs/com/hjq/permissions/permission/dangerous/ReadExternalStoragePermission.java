// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the READ_EXTERNAL_STORAGE permission.
package com.hjq.permissions.permission.dangerous;

public class ReadExternalStoragePermission extends StandardDangerousPermission {

    public ReadExternalStoragePermission() {
        super("android.permission.READ_EXTERNAL_STORAGE", "storage_group", 23, null);
    }
}
