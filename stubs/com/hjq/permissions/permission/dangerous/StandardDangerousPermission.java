// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: a runtime (dangerous)
// permission. Granted is what Android's own permission check says; on a version before the
// permission existed, the older permission it replaced is checked, or it counts as granted.
package com.hjq.permissions.permission.dangerous;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public class StandardDangerousPermission implements IPermission {
    private final String permissionName;
    private final String permissionGroup;
    private final int fromAndroidVersion;
    private final String oldPermissionName;

    public StandardDangerousPermission(String permissionName, int fromAndroidVersion) {
        this(permissionName, "", fromAndroidVersion);
    }

    public StandardDangerousPermission(String permissionName, String permissionGroup, int fromAndroidVersion) {
        this(permissionName, permissionGroup, fromAndroidVersion, null);
    }

    StandardDangerousPermission(String permissionName, String permissionGroup, int fromAndroidVersion,
                                String oldPermissionName) {
        this.permissionName = permissionName;
        this.permissionGroup = permissionGroup;
        this.fromAndroidVersion = fromAndroidVersion;
        this.oldPermissionName = oldPermissionName;
    }

    @Override
    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionGroup() {
        return permissionGroup;
    }

    @Override
    public int getFromAndroidVersion() {
        return fromAndroidVersion;
    }

    @Override
    public boolean isGrantedPermission(Context context) {
        if (Build.VERSION.SDK_INT >= fromAndroidVersion) {
            return ContextCompat.checkSelfPermission(context, permissionName) == PackageManager.PERMISSION_GRANTED;
        }
        if (oldPermissionName != null) {
            return ContextCompat.checkSelfPermission(context, oldPermissionName) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }
}
