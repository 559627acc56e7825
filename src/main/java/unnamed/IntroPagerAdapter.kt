/*
 * A RecyclerView adapter that shows one page per OrderType entry, each with an illustration and a
 * description string. Binding goes from onBindViewHolder through bindPage to the shared
 * bindContent in the companion. measureHeight reuses that same bindContent on throwaway inflated
 * pages, so the height it reports matches what the adapter will actually show.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.trade.databinding.ItemPerpOrderTypeIntroPageBinding
import com.torrovo.ui.component.AuFontTextView

class IntroPagerAdapter : RecyclerView.Adapter<IntroPagerAdapter.PageViewHolder>() {

    /**
     * Captured once, so item count and positions always refer to the same list.
     */
    private val entries = OrderType.entries

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val binding = ItemPerpOrderTypeIntroPageBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        )
        // Each page fills the RecyclerView both ways instead of taking the inflated layout's own
        // params.
        binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
        )
        return PageViewHolder(binding.root, binding.ivIllustration, binding.tvDescription)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        bindPage(holder, position)
    }

    /**
     * Position must lie in 0 until entries.size or the lookup throws.
     */
    fun bindPage(holder: PageViewHolder, position: Int) {
        bindContent(holder.illustration, holder.description, entries[position], holder.itemView.context)
    }

    class PageViewHolder(
            itemView: View,
            val illustration: ImageView,
            val description: AuFontTextView
    ) : RecyclerView.ViewHolder(itemView)

    companion object {

        /**
         * Shared by binding and measuring so both fill a page with identical text and image.
         */
        private fun bindContent(
                illustration: ImageView,
                description: AuFontTextView,
                orderType: OrderType,
                context: Context
        ) {
            description.text = context.getString(orderType.introContentResId)
            illustration.setImageResource(orderType.getIntroIllustrationResId())
        }

        fun measureHeight(context: Context, width: Int): Int {
            // A non-positive width returns 0 without inflating anything.
            if (width <= 0) return 0
            val inflater = LayoutInflater.from(context)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            // UNSPECIFIED lets each page report its natural height for the exact width.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            var maxHeight = 0
            OrderType.entries.forEach { orderType ->
                val binding = ItemPerpOrderTypeIntroPageBinding.inflate(inflater, null, false)
                bindContent(binding.ivIllustration, binding.tvDescription, orderType, context)
                // Inflated without a parent, the root gets its width and wrap-content height here
                // before measuring.
                binding.root.layoutParams = ViewGroup.LayoutParams(
                        width,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
                binding.root.measure(widthSpec, heightSpec)
                // Keeps the tallest page, e.g. heights 120, 180 and 150 give 180.
                maxHeight = maxOf(maxHeight, binding.root.measuredHeight)
            }
            return maxHeight
        }
    }
}
