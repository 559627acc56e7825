// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the BODY_SENSORS_BACKGROUND permission.
package com.hjq.permissions.permission.dangerous;

public class BodySensorsBackgroundPermission extends StandardDangerousPermission {

    public BodySensorsBackgroundPermission() {
        super("android.permission.BODY_SENSORS_BACKGROUND", "sensors_group", 33, "android.permission.BODY_SENSORS");
    }
}
