/*
 * Gives out WindowMetricsCompat objects for a context, an activity or an activity's window. Each
 * lookup fetches the shared SystemBarsFactory instance and passes it this provider's
 * WindowInsetsSource, so every result is tied to the same source. Eight WindowInsetsCompat type
 * masks are gathered into a list once, at construction.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowInsetsCompat

class InsetsTypeProvider(
    val insetsSource: WindowInsetsSource = WindowInsetsSource.getDefault()
) : SystemBarsProvider {

    /**
     * Mutable list, so callers can add more masks after the eight added in init.
     */
    val insetTypes = arrayListOf<Int>()

    init {
        insetTypes.add(WindowInsetsCompat.Type.statusBars())
        insetTypes.add(WindowInsetsCompat.Type.navigationBars())
        insetTypes.add(WindowInsetsCompat.Type.captionBar())
        insetTypes.add(WindowInsetsCompat.Type.ime())
        insetTypes.add(WindowInsetsCompat.Type.systemGestures())
        insetTypes.add(WindowInsetsCompat.Type.mandatorySystemGestures())
        insetTypes.add(WindowInsetsCompat.Type.tappableElement())
        insetTypes.add(WindowInsetsCompat.Type.displayCutout())
    }

    /**
     * The factory instance is fetched on every call rather than kept in a field.
     */
    override fun forContext(context: Context): WindowMetricsCompat {
        val factory = SystemBarsFactory.getInstance()
        return factory.createForContext(context, insetsSource)
    }

    override fun forActivity(activity: Activity): WindowMetricsCompat {
        val factory = SystemBarsFactory.getInstance()
        return factory.createForActivity(activity, insetsSource)
    }

    override fun forActivityWindow(activity: Activity): WindowMetricsCompat {
        val factory = SystemBarsFactory.getInstance()
        return factory.createForActivityWindow(activity, insetsSource)
    }

}
