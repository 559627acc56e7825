// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the BODY_SENSORS permission.
package com.hjq.permissions.permission.dangerous;

public class BodySensorsPermission extends StandardDangerousPermission {

    public BodySensorsPermission() {
        super("android.permission.BODY_SENSORS", "sensors_group", 20, null);
    }
}
