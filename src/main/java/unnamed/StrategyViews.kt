/*
 * Holds the arrow image and four text views for one strategy.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView

data class StrategyViews(
    val ivArrow: ImageView,
    val tvUpDown: TextView,
    val tvExpectedMove: TextView,
    val tvTarget: TextView,
    val tvPivot: TextView
)
