/*
 * Binds a KLineConfig item to a divider row whose root is a ConstraintLayout. create inflates the
 * item binding and wraps it in a holder. bind works only on IndicatorFill items: it makes a
 * ConstraintSet, passes it the root through s, sets the R.id.divider values according to the
 * item's visibility, and then passes the root back through i.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.ItemIndicatorDividerBinding

class IndicatorDividerViewHolder(
  binding: ItemIndicatorDividerBinding,
  private val onClick: ((IndicatorDividerViewHolder) -> Unit)?
) : BindingViewHolder(binding) {
  fun bind(item: KLineConfig) {
    // Only IndicatorFill items supply the visibility and margins read below, so other configs
    // return without touching the layout.
    if (item !is IndicatorFill) return
    val binding = binding as ItemIndicatorDividerBinding
    val set = ConstraintSet()
    val constraintRoot = itemView as ConstraintLayout
    set.s(constraintRoot)
    // A hidden divider gets 0f here and 0 below, so a recycled row that once showed a divider does
    // not keep its old values. When visible, the next line passes the dpToPx result for 0.5f
    // truncated by toInt, so 1.5 becomes 1.
    set.X(R.id.divider, if (item.isVisible()) 1f else 0f)
    set.y(R.id.divider, if (item.isVisible()) DensityUtils2.dpToPx(0.5f).toInt() else 0)
    // Each side takes the item's own margin only while visible and 0 otherwise, for the same
    // recycling reason.
    set.g0(
        R.id.divider,
        ConstraintSet.START,
        if (item.isVisible()) item.startMargin() else 0,
    )
    set.g0(
        R.id.divider,
        ConstraintSet.TOP,
        if (item.isVisible()) item.topMargin() else 0,
    )
    set.g0(
        R.id.divider,
        ConstraintSet.END,
        if (item.isVisible()) item.endMargin() else 0,
    )
    set.g0(
        R.id.divider,
        ConstraintSet.BOTTOM,
        if (item.isVisible()) item.bottomMargin() else 0,
    )
    set.i(constraintRoot)
  }

  companion object {
    fun create(parent: ViewGroup, onClick: ((IndicatorDividerViewHolder) -> Unit)?):
        IndicatorDividerViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      // Passing false leaves attaching the view to the caller, and parent only supplies layout
      // params.
      val binding = ItemIndicatorDividerBinding.inflate(
          inflater, parent, false
      )
      return IndicatorDividerViewHolder(binding, onClick)
    }
  }
}
