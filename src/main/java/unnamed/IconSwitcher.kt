/*
 * Switches the launcher icon between two activity aliases by enabling one component and disabling
 * the other. The current state is read from whether the VIP alias is explicitly enabled.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object IconSwitcher {

    fun getIconState(context: Context): IconState {
        val vipAlias = ComponentName(context.packageName, "com.quavalor.vau.home.page.start.VipIconAlias")
        val pm = context.packageManager

        // Only an explicit ENABLED counts as VIP, so both the manifest default and DISABLED read
        // as DEFAULT.
        return if (pm.getComponentEnabledSetting(vipAlias)
            == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
            IconState.VIP
        else
            IconState.DEFAULT
    }

    fun setIconState(context: Context, state: IconState) {
        // Returns early when the icon is already in the requested state, so repeated calls change
        // no component settings.
        if (getIconState(context) == state) return

        val pm = context.packageManager
        val defAlias = ComponentName(context.packageName, "com.quavalor.vau.home.page.start.DefaultIconAlias")
        val vipAlias = ComponentName(context.packageName, "com.quavalor.vau.home.page.start.VipIconAlias")

        // Pairs the alias to enable with the one to disable; for example, VIP gives VipIconAlias
        // to enable and DefaultIconAlias to disable.
        val (enable, disable) = when (state) {
            IconState.DEFAULT -> defAlias to vipAlias
            IconState.VIP -> vipAlias to defAlias
        }

        // 1. Enable the new icon
        pm.setComponentEnabledSetting(
            enable,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )

        // 2. Disable the old icon
        pm.setComponentEnabledSetting(
            disable,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Resets the icon to DEFAULT unless [isVip] is true.
     */
    fun resetIfDisabled(context: Context, isVip: Boolean?) {
        // A null isVip counts as not VIP, so an unknown status also resets a VIP icon.
        val isEnabled = isVip == true
        if (!isEnabled) {
            val current = getIconState(context)
            if (current == IconState.VIP) {
                setIconState(context, IconState.DEFAULT)
            }
        }
    }
}
