// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the permission to show
// notifications, granted as Android's notification manager reports it.
package com.hjq.permissions.permission.special;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.hjq.permissions.permission.base.IPermission;

public class NotificationServicePermission implements IPermission {

    @Override
    public String getPermissionName() {
        return "android.permission.NOTIFICATION_SERVICE";
    }

    @Override
    public int getFromAndroidVersion() {
        return 19;
    }

    @Override
    public boolean isGrantedPermission(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
