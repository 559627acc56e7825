/*
 * Wraps the landscape K-line settings binding's inflate call as a three-argument function of
 * inflater, parent and attach flag, which LandDrawerKChartSettingsDialog passes to DrawerDialog
 * for building its content.
 */
package cn.com.torrovo.trade.kchart.pop

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.Function0
import com.quavalor.vau.trade.databinding.PopupLandKlineLiteSettingsBinding
import kotlin.Function3

object LandDrawerKChartInflater : Function0(
    3,
    PopupLandKlineLiteSettingsBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcn/com/torrovo/databinding/PopupLandKlineLiteSettingsBinding;",
    0
), Function3<LayoutInflater, ViewGroup, Boolean, PopupLandKlineLiteSettingsBinding> {
    /**
     * Passes all three arguments through unchanged, so whether the new view joins the parent is
     * decided by the caller.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): PopupLandKlineLiteSettingsBinding =
        PopupLandKlineLiteSettingsBinding.inflate(p1, p2, p3)
}
