/*
 * Shows a bottom sheet with an optional bold title above a vertical list of rows, each with an
 * optional icon, a text and an arrow. Builder collects the values into a Config, and build passes
 * it to the private constructor. The init block creates the content view at once and leaves sheet
 * tuning to the show listener. createContentView adds the title before the RecyclerView, and
 * setupBottomSheet relies on that order when it reads child 0 as the title to size the list. A row
 * click calls the configured callback with the dialog itself, the row position and the item.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.BaseBottomSheetDialog
import kotlin.Function3

/**
 * Only Builder.build calls this, and build has already checked that a list config is present.
 */
class ListBottomSheetDialog private constructor(
    context: Context,
    private val config: Config
) : BaseBottomSheetDialog(context) {

    /**
     * Assigned in createContentView during init, so it is set before setupBottomSheet or any
     * posted callback reads it.
     */
    private lateinit var recyclerView: RecyclerView
    private var adapter: RecyclerView.Adapter<*>? = null
    private var selectedPosition = -1

    companion object

    data class TextImageItem(
        val text: String,
        @DrawableRes val iconRes: Int?
    )

    /**
     * The when in createContentView is an expression over this sealed type, so a new subclass will
     * not compile until that when gets an adapter branch for it.
     */
    sealed class ListConfig {
        data class TextImageList(
            val items: List<TextImageItem>,
            val onClick: Function3<ListBottomSheetDialog, Int, TextImageItem, Unit>?
        ) : ListConfig()
    }

    /**
     * A fixed snapshot of the Builder values, read by both the dialog and its adapter.
     */
    private data class Config(
        val title: String?,
        val listConfig: ListConfig,
        val selectable: Boolean,
        val initialSelectedPosition: Int,
        val itemSpacing: Int,
        val tnumEnabled: Boolean
    )

    init {
        /**
         * Building the views here means recyclerView is initialized before the show listener can
         * run setupBottomSheet.
         */
        setSheetContent(createContentView())

        setOnShowListener {
            setupBottomSheet()
        }
    }

    private fun setupBottomSheet() {

        // If the Material sheet container is not found, the method returns and changes neither the
        // list height nor dragging.
        val bottomSheet = findViewById<FrameLayout?>(R.id.design_bottom_sheet) ?: return

        val bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout?>(bottomSheet)

        val sheetHeight = bottomSheetBehavior.maxHeight
        val peekHeight = bottomSheetBehavior.peekHeight

        // 弹窗高度受限时，让列表占满标题以外的剩余高度
        if (sheetHeight > 0 && peekHeight > 0 && sheetHeight == peekHeight) {
            // Posted so the title has been measured before its height is read. Example at density
            // 3: sheetHeight 800, title 60, title padding 20dp = 60, top margin 60, bottom padding
            // 12dp = 36, which leaves 800 - 216 = 584 px for the list.
            recyclerView.post {
                val rv = recyclerView
                val parent = rv.parent as? ViewGroup

                if (parent != null) {
                    val titleHeight = if (config.title != null) {
                        // Child 0 is the title because createContentView adds the title before the
                        // list whenever a title is set.
                        parent.getChildAt(0).measuredHeight
                    } else 0

                    val titleBottomPadding = if (config.title != null) {
                        DensityUtils.dpToPx(20)
                    } else 0

                    val rvTopMargin = rv.layoutParams?.let {
                        if (it is LinearLayout.LayoutParams) it.topMargin else 0
                    } ?: 0
                    val rvBottomPadding = rv.paddingBottom

                    val availableHeightForRv = sheetHeight - (titleHeight + titleBottomPadding + rvTopMargin + rvBottomPadding)

                    if (availableHeightForRv > 0) {
                        // The cast holds because createContentView gives the list
                        // LinearLayout.LayoutParams. Assigning the params back requests a new
                        // layout with the fixed height.
                        val layoutParams = rv.layoutParams as LinearLayout.LayoutParams
                        layoutParams.height = availableHeightForRv
                        rv.layoutParams = layoutParams
                    }
                }
            }
        }

        // Every scroll event sets the sheet draggable again, so the sheet stays draggable while
        // the list scrolls.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                bottomSheetBehavior.isDraggable = true
            }
        })

        // Also makes the sheet draggable once after the list's first layout, before any scroll
        // happens.
        recyclerView.post {
            bottomSheetBehavior.isDraggable = true
        }
    }

    private fun createContentView(): View {
        val mainContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            clipChildren = true
            clipToPadding = true
        }

        config.title?.let { title ->
            mainContainer.addView(createTitleView(title))
        }

        // The bottom padding equals the item spacing and clipToPadding is false. This leaves a gap
        // after the last row, which the decoration gives no offset, and lets rows draw into the
        // padding while scrolling.
        recyclerView =
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(SpacingItemDecoration(config.itemSpacing))
                clipToPadding = false
                clipChildren = true
                setPadding(0, 0, 0, config.itemSpacing)
                layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The top margin is set only when a title exists. setupBottomSheet reads
                        // this margin back from these params and subtracts it.
                        config.title?.let {
                            topMargin = DensityUtils.dpToPx(20)
                        }
                    }
                // 确保滚动功能正常
                isNestedScrollingEnabled = true
                overScrollMode = View.OVER_SCROLL_NEVER
            }

        mainContainer.addView(recyclerView)

        // Exhaustive over the sealed ListConfig, so no else branch is needed.
        adapter = when (val listConfig = config.listConfig) {
            is ListConfig.TextImageList -> TextImageAdapter(
                textImageList = listConfig,
                config = config
            )
        }
        recyclerView.adapter = adapter

        return mainContainer
    }

    private fun createTitleView(title: String): TextView {
        return TextView(context).apply {
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            setTextColor(TitleTextStyle.Colors.textColor())
            gravity = Gravity.START

            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            typeface = FontLoader.loadTypeface(context, 700)

            TabularNumUtil.applyTabularNumbers(this, config.tnumEnabled)
        }
    }

    /**
     * Defaults are no title, 12dp spacing and tabular numbers on. build throws
     * IllegalStateException if no list was set.
     */
    class Builder(private val context: Context) {
        private var title: String? = null
        private var listConfig: ListConfig? = null
        private var selectable = true
        private var initialSelectedPosition = -1
        private var itemSpacing = DensityUtils.dpToPx(12)
        private var tnumEnabled = true

        fun setTitle(title: String?) = apply { this.title = title }

        fun setTextImageList(
            items: List<TextImageItem>,
            onClick: Function3<ListBottomSheetDialog, Int, TextImageItem, Unit>?
        ) = apply {
            listConfig = ListConfig.TextImageList(items, onClick)
            // Setting a text-image list turns selection off, overriding the default of true.
            selectable = false
        }

        fun build(): ListBottomSheetDialog {

            val config =
                Config(
                    title = title,
                    listConfig = listConfig ?: run {
                        throw IllegalStateException("必须调用 setTextList、setTextImageList 或 setCustomList 设置列表数据")
                    },
                    selectable = selectable,
                    initialSelectedPosition = initialSelectedPosition,
                    itemSpacing = itemSpacing,
                    tnumEnabled = tnumEnabled
                )

            return ListBottomSheetDialog(context, config)
        }
    }

    /**
     * An inner class, so click callbacks can pass the enclosing dialog and views can use its
     * context.
     */
    private inner class TextImageAdapter(
        private val textImageList: ListConfig.TextImageList,
        private val config: Config
    ) : RecyclerView.Adapter<TextImageAdapter.ItemViewHolder>() {

        override fun getItemCount(): Int = textImageList.items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = textImageList.items[position]

            // Both branches set visibility because a recycled holder may still show the previous
            // item's icon. When the icon is GONE, the text moves to the start of the row.
            item.iconRes?.let { iconRes ->
                val iconDrawable = DrawableHelper.getDrawable(context, iconRes)
                holder.icon.setImageDrawable(iconDrawable)
                holder.icon.visibility =
                    View.VISIBLE
            } ?: run {
                holder.icon.visibility =
                    View.GONE
            }

            holder.text.text = item.text

            // The listener captures the position at bind time and is replaced on each rebind, so
            // the callback gets the position from the latest bind.
            holder.itemView.setOnClickListener { view ->

                textImageList.onClick?.invoke(
                    this@ListBottomSheetDialog,
                    position,
                    item
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

        /**
         * Each row is built in code as icon, weighted text, then arrow, with vertical padding from
         * Dimens.itemPadding.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val containerLayout = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val padding = Dimens.itemPadding()
                setPadding(
                    0,
                    padding,
                    0,
                    padding
                )
                background = null
            }

            val icon = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(20),
                    DensityUtils.dpToPx(20)
                ).apply {
                    setMarginEnd(DensityUtils.dpToPx(12))
                }
            }
            containerLayout.addView(icon)

            val text = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTextColor(ItemTextStyle.Colors.textColor())
                // A width of 0 with weight 1 lets the text take all the space left between the
                // icon and the arrow.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    1f
                )
                typeface = FontLoader.loadTypeface(context, 500)

                TabularNumUtil.applyTabularNumbers(this, config.tnumEnabled)
            }
            containerLayout.addView(text)

            ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                val arrowDrawable = DrawableHelper.getDrawable(context, com.torrovo.ui.R.drawable.au_select_right_arrow)
                setImageDrawable(arrowDrawable)
                rotation = 270f
            }.also { containerLayout.addView(it) }

            // The arrow is not kept in the holder because it is the same for every item.
            return ItemViewHolder(containerLayout, icon, text)
        }

        inner class ItemViewHolder(
            itemView: View,
            val icon: ImageView,
            val text: TextView
        ) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Adds spacing below every item except the last. For example, with 3 items and a spacing of 36
     * px, positions 0 and 1 get a bottom offset of 36 and position 2 gets none. The list's own
     * bottom padding supplies the gap after the last row.
     */
    private class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemCount = state.itemCount
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION && position < itemCount - 1) { // 避免对无效位置进行操作
                outRect.bottom = spacing
            }
        }
    }
}
