// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: a permission, its name, the
// Android version it exists from, and whether Android reports it granted.
package com.hjq.permissions.permission.base;

import android.content.Context;

public interface IPermission {

    String getPermissionName();

    int getFromAndroidVersion();

    boolean isGrantedPermission(Context context);
}
