/*
 * Keeps a static list of permission names without duplicates, as judged by
 * PermissionLists.containsPermission. registerPermissions adds the X() name of each element not
 * already present and ignores a null or empty list. isRegistered checks one permission's name the
 * same way.
 */
package unnamed;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PermissionRegistry2 {
    public static final List<String> registeredPermissions = new ArrayList();

    public static void registerPermissions(List permissions) {
        if (permissions != null && !permissions.isEmpty()) {
            Iterator it = permissions.iterator();
            while (it.hasNext()) {
                // Each element is cast to IPermission, so an element of any other type throws
                // ClassCastException.
                String permissionName = ((IPermission) it.next()).X();
                if (!PermissionLists.containsPermission(registeredPermissions, permissionName)) {
                    registeredPermissions.add(permissionName);
                }
            }
        }
    }

    public static boolean isRegistered(IPermission permission) {
        if (permission == null) {
            return false;
        }
        return PermissionLists.containsPermission(registeredPermissions, permission.X());
    }
}
