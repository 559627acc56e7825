/*
 * Draws one selectable tile: a main text with optional sub-text, an optional arrow, icon and red
 * dot, and a rounded background that shows its state. The three backgrounds load lazily and are
 * cached per view. Selection is not kept in a flag; it is read back by comparing the current
 * background with the cached selected drawable. init applies the unselected border, and each
 * setter only changes child views of the lazily inflated binding.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.resources.R.drawable
import com.quavalor.vau.trade.databinding.ViewSelectableItemBinding
import com.torrovo.ui.R.dimen
import unnamed.DensityUtils
import unnamed.DrawableHelper
import unnamed.ImageLoader2
import unnamed.ViewUtils

/**
 * 可选择的Item视图
 */
@StabilityInferred(parameters = 0)
class SelectableItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val binding: ViewSelectableItemBinding by lazy {
    createBinding(context, this)
  }

  private val bgBtn: Drawable by lazy {
    createSecondaryBackground(context)
  }

  private val bgSelect: Drawable by lazy {
    createPrimaryBorderBackground(context)
  }

  private val bgUnSelect: Drawable by lazy {
    createNeutralBorderBackground(context)
  }

  /**
   * This block must stay below the lazy declarations. Their delegates are created in declaration
   * order, so reading them before that point would fail.
   */
  init {
    updateSelectionUi(false)
  }

  /**
   * The check compares by reference with the cached drawable. After setBtnType swaps in the button
   * background it returns false, and View.setSelected never changes the result.
   */
  override fun isSelected(): Boolean = binding.root.background == bgSelect

  /**
   * Padding follows three cases: with an arrow the text gets 2xl horizontal padding; with no arrow
   * and no image it gets lg; with no arrow and an image it gets none. A null img leaves the icon's
   * image and visibility unchanged.
   */
  fun setArrowAndIcon(hasArrow: Boolean? = false, img: Int? = null) {
    binding.ivArrow.visibility = if (hasArrow == true) View.VISIBLE else View.GONE
    if (hasArrow == true) {
      DensityUtils.getDimensionPixelSize(dimen.dimensions_spacing_inset_2xl).also { padding ->
        binding.tvContent.setPadding(padding, 0, padding, 0)
      }
    } else {
      if (img == null) {
        DensityUtils.getDimensionPixelSize(dimen.dimensions_spacing_inset_lg).also { padding ->
          binding.tvContent.setPadding(padding, 0, padding, 0)
        }
      } else {
        binding.tvContent.setPadding(0, 0, 0, 0)
      }
    }
    img?.let {
      ImageLoader2.loadImage(context, it, binding.ivContent)
      binding.ivContent.visibility = View.VISIBLE
    }
  }

  fun setBtnType(isBtn: Boolean? = false) {
    if (isBtn == true) {
      // This replaces whichever border is set. A later updateSelectionUi call restores a border
      // background, and false or null leaves the background as it is.
      binding.root.background = bgBtn // 本质是按钮
    }
  }

  /**
   * An empty subContent hides the sub-text but keeps its previous text. setSubContent follows the
   * same rule and also treats null as empty.
   */
  fun setItemContent(content: CharSequence, subContent: String = "") {
    binding.tvContent.text = content
    if (subContent.isNotEmpty()) {
      ViewUtils.setVisibilityIfChanged(binding.tvSubContent, View.VISIBLE)
      binding.tvSubContent.text = subContent
    } else {
      ViewUtils.setVisibilityIfChanged(binding.tvSubContent, View.GONE)
    }
  }

  fun setMaxLines(maxLines: Int) {
    binding.tvContent.maxLines = maxLines
  }

  fun setRedDotVisible(visible: Boolean? = false) {
    binding.ivRedDot.visibility = if (visible == true) View.VISIBLE else View.GONE
  }

  fun setSubContent(subContent: String?) {
    if (subContent.isNullOrEmpty()) {
      ViewUtils.setVisibilityIfChanged(binding.tvSubContent, View.GONE)
    } else {
      ViewUtils.setVisibilityIfChanged(binding.tvSubContent, View.VISIBLE)
      binding.tvSubContent.text = subContent
    }
  }

  /**
   * A null value keeps the current color; the same holds for the size below.
   */
  fun setSubContentTextColor(textColor: Int?) {
    if (textColor != null) {
      binding.tvSubContent.setTextColor(textColor)
    }
  }

  fun setSubContentTextSize(textSize: Float?) {
    if (textSize != null) {
      // The size is taken in pixels, not scaled units.
      binding.tvSubContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }
  }

  fun updateSelectionUi(isSelected: Boolean) {
    binding.root.background = if (isSelected) bgSelect else bgUnSelect
  }

  companion object {

    @JvmStatic
    private fun createBinding(
      context: Context,
      view: SelectableItemView,
    ): ViewSelectableItemBinding {
      return ViewSelectableItemBinding.inflate(LayoutInflater.from(context), view)
    }

    @JvmStatic
    private fun createSecondaryBackground(context: Context): Drawable {
      return DrawableHelper.getDrawable(context, drawable.shape_bg_secondary_r10)
    }

    @JvmStatic
    private fun createPrimaryBorderBackground(context: Context): Drawable {
      return DrawableHelper.getDrawable(context, drawable.shape_border1_content_primary_r10)
    }

    @JvmStatic
    private fun createNeutralBorderBackground(context: Context): Drawable {
      return DrawableHelper.getDrawable(context, drawable.shape_border1_neutral_border_r10)
    }
  }
}
