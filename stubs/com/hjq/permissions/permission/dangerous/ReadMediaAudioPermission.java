// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the READ_MEDIA_AUDIO permission.
package com.hjq.permissions.permission.dangerous;

public class ReadMediaAudioPermission extends StandardDangerousPermission {

    public ReadMediaAudioPermission() {
        super("android.permission.READ_MEDIA_AUDIO", "storage_group", 33, "android.permission.READ_EXTERNAL_STORAGE");
    }
}
