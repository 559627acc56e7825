// Stand-in for XXPermissions 26.x (com.hjq.permissions), which no registry serves: the all-files access
// permission, granted as Android's Environment reports it (before Android 11, when read and write
// storage are granted).
package com.hjq.permissions.permission.special;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;

public class ManageExternalStoragePermission implements IPermission {

    @Override
    public String getPermissionName() {
        return "android.permission.MANAGE_EXTERNAL_STORAGE";
    }

    @Override
    public int getFromAndroidVersion() {
        return Build.VERSION_CODES.R;
    }

    @Override
    public boolean isGrantedPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
