/*
 * Caches one MenuItemWrapperICS per CompatMenuItem, so repeated lookups return the same wrapper
 * object. Other menu items and all submenus are returned unchanged. The item map is created on the
 * first wrap, and the clear and remove methods do nothing while it is still null.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;

public abstract class MenuWrapperCache {
    public final Context context;
    public SimpleArrayMap menuItemMap;
    public SimpleArrayMap subMenuMap;

    public MenuWrapperCache(Context context) {
        this.context = context;
    }

    public final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        if (!(menuItem instanceof CompatMenuItem)) {
            return menuItem;
        }
        CompatMenuItem compatItem = (CompatMenuItem) menuItem;
        if (this.menuItemMap == null) {
            this.menuItemMap = new SimpleArrayMap();
        }
        // A lookup miss builds a wrapper and stores it, so later calls with the same item return
        // that stored wrapper.
        MenuItem wrapper = (MenuItem) this.menuItemMap.get(compatItem);
        if (wrapper == null) {
            wrapper = new MenuItemWrapperICS(this.context, compatItem);
            this.menuItemMap.put(compatItem, wrapper);
        }
        return wrapper;
    }

    /**
     * Returns the submenu as given, without wrapping or caching it.
     */
    public final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        return subMenu;
    }

    public final void clearWrappers() {
        SimpleArrayMap itemMap = this.menuItemMap;
        if (itemMap != null) {
            itemMap.clear();
        }
        SimpleArrayMap subMap = this.subMenuMap;
        if (subMap != null) {
            subMap.clear();
        }
    }

    public final void removeItemsByGroup(int groupId) {
        if (this.menuItemMap == null) {
            return;
        }
        // After removeAt, the next entry shifts into index i, so i is decremented and that entry
        // is tested on the next pass. Example: for keys with groups [5, 5, 7], removing group 5
        // removes both at index 0 and keeps the 7.
        for (int i = 0; i < this.menuItemMap.size(); i++) {
            if (((CompatMenuItem) this.menuItemMap.keyAt(i)).getGroupId() == groupId) {
                this.menuItemMap.removeAt(i);
                i--;
            }
        }
    }

    public final void removeItemById(int itemId) {
        if (this.menuItemMap == null) {
            return;
        }
        // Removes only the first entry with a matching item id, then stops.
        for (int i = 0; i < this.menuItemMap.size(); i++) {
            if (((CompatMenuItem) this.menuItemMap.keyAt(i)).getItemId() == itemId) {
                this.menuItemMap.removeAt(i);
                return;
            }
        }
    }
}
