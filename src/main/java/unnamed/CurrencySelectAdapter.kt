/*
 * Binds Currency items to item_select_open_currency rows. Each row shows the currency name and
 * loads the image at countryImgUrl. The row whose name equals the stored selected name gets a
 * different stroke background; selection is matched by name, not by position.
 */
package unnamed

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.quavalor.vau.business.account.bean.Currency
import com.quavalor.vau.user.R

/**
 * 币种适配器
 */
class CurrencySelectAdapter : BaseItemAdapter<Currency>(R.layout.item_select_open_currency) {

    /**
     * 选中的币种名称
     */
    private var selectedName: String? = null

    /**
     * Converts a currency item to its view representation.
     */
    override fun convert(holder: BaseViewHolder, item: Currency) {
        // Delegates to bindCurrency, which holds all the binding logic.
        bindCurrency(holder, item)
    }

    /**
     * Sets name, image, and selection background for a currency item.
     */
    fun bindCurrency(holder: BaseViewHolder, currency: Currency) {
        holder.setText(R.id.tvCurrencyType, currency.currencyName)
        val iv = holder.getView<ShapeableImageView>(R.id.ivCurrencyImg)
        ImageLoader.loadImage(context, currency.countryImgUrl, iv)
        // A background is set on both branches, so a recycled row never keeps the highlight of a
        // currency bound to it earlier.
        holder.itemView.setBackgroundResource(
            if (selectedName == currency.currencyName)
                com.quavalor.vau.resources.R.drawable.shape_stroke_content_primary_r16
            else com.quavalor.vau.resources.R.drawable.shape_stroke_neutral_border_r16
        )
    }

    /**
     * Sets the selected currency name.
     */
    fun setSelectedName(name: String?) {
        // This only stores the name and redraws nothing, so rows already on screen keep their old
        // background until they are bound again.
        this.selectedName = name
    }
}
