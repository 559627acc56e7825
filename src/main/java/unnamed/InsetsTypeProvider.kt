package unnamed

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowInsetsCompat

/**
 * Each lookup fetches the shared factory and passes this provider's insets source, which defaults
 * to WindowInsetsSource.getDefault().
 */
class InsetsTypeProvider(
    val insetsSource: WindowInsetsSource = WindowInsetsSource.getDefault()
) : SystemBarsProvider {

    val insetTypes = arrayListOf<Int>()

    /**
     * The list is filled with eight WindowInsetsCompat type masks at construction, and it stays
     * public and mutable.
     */
    init {
        insetTypes.add(WindowInsetsCompat.Type.h())
        insetTypes.add(WindowInsetsCompat.Type.g())
        insetTypes.add(WindowInsetsCompat.Type.b())
        insetTypes.add(WindowInsetsCompat.Type.d())
        insetTypes.add(WindowInsetsCompat.Type.j())
        insetTypes.add(WindowInsetsCompat.Type.f())
        insetTypes.add(WindowInsetsCompat.Type.k())
        insetTypes.add(WindowInsetsCompat.Type.c())
    }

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
