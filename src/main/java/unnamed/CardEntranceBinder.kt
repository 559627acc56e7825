/*
 * Renders a card entrance view from a CardInfoData. bind fills in the label and number, tints both
 * with one half-transparent color and adds an optional debounced click. bindCardBackground picks a
 * black or silver header image and sets the image's ratio and side margins for the wide or narrow
 * layout. Both treat cardLevel "3" as the VIP/black variant.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.common.R
import com.quavalor.vau.wallet.databinding.VsLayoutWalletCardEntranceActivatedBinding

/**
 * 卡片入口绑定工具：把卡号、等级、类型信息渲染到 `vs_layout_wallet_card_entrance_activated`。
 */
object CardEntranceBinder {

    fun bind(
        binding: VsLayoutWalletCardEntranceActivatedBinding,
        cardData: CardInfoData?,
        onClick: ((View) -> Unit)?
    ) {
        // A null cardData gives false here and a null cardType below, so the label falls back to
        // "Virtual" and the number to empty text.
        val isVip = cardData?.cardLevel == "3"
        val cardType = cardData?.cardType

        binding.tvCardEntranceLabel.text = buildString {
            if (isVip) append("VIP ")
            // Any cardType other than "1", null included, gives "Virtual"; level "3" with type "1"
            // produces "VIP Physical".
            if (cardType == "1") {
                append("Physical")
            } else {
                append("Virtual") // 默认虚拟
            }
        }

        binding.tvCardEntranceNum.text = cardData?.cardNo.orEmpty()

        val alphaPercent = 50
        // Integer math: 255 * 50 = 12750, and 12750 / 100 gives 127.
        val alphaValue = (255 * alphaPercent) / 100
        val baseColor = if (isVip) binding.root.context.getColor(com.torrovo.ui.R.color.content_on_color_light)
        else binding.root.context.getColor(com.torrovo.ui.R.color.content_on_color_dark)
        val labelNumColor = ColorUtils.withAlpha(baseColor, alphaValue)
        binding.tvCardEntranceLabel.setTextColor(labelNumColor)
        binding.tvCardEntranceNum.setTextColor(labelNumColor)

        // With a null onClick nothing is set, so any listener already on the root stays.
        onClick?.let { ViewUtils.setDebouncedClickListener(binding.root, clickAction = it) }
    }

    /**
     * 根据配置加载背景图与间距（宽/窄）
     */
    fun bindCardBackground(
        binding: VsLayoutWalletCardEntranceActivatedBinding,
        cardData: CardInfoData,
        isLargeSize: Boolean // true: 宽卡（1796:148）；false: 窄卡（353:49）
    ) {
        val image = binding.ivCardEntranceBg
        val attrId = if (cardData.cardLevel == "3") {
            if (isLargeSize) R.attr.imgCardHeadBlackLarge else R.attr.imgCardHeadBlack
        } else {
            if (isLargeSize) R.attr.imgCardHeadSilverLarge else R.attr.imgCardHeadSilver
        }

        val resId = ColorResolver.resolve(binding.root.context, attrId)
        image.setImageResource(resId)

        // This cast throws ClassCastException unless the image's layout params are
        // ConstraintLayout ones.
        val layoutParams =
            image.layoutParams as ConstraintLayout.LayoutParams
        if (isLargeSize) {
            layoutParams.dimensionRatio = "1796:148"
            val horizontal = DensityUtils2.dpToPx(16)
            layoutParams.setMargins(
                horizontal, layoutParams.topMargin, horizontal, layoutParams.bottomMargin
            )
        } else {
            layoutParams.dimensionRatio = "353:49"
            layoutParams.setMargins(
                0, layoutParams.topMargin, 0, layoutParams.bottomMargin
            )
        }
        // Reassigning the params makes the view apply the new ratio and margins, and the top and
        // bottom margins are kept.
        image.layoutParams = layoutParams
    }

}
