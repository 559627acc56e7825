// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the WRITE_EXTERNAL_STORAGE permission.
package com.hjq.permissions.permission.dangerous;

public class WriteExternalStoragePermission extends StandardDangerousPermission {

    public WriteExternalStoragePermission() {
        super("android.permission.WRITE_EXTERNAL_STORAGE", "storage_group", 23, null);
    }
}
