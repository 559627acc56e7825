/*
 * Shows KingKongSolt shortcut items in a RecyclerView, each as a card with a remote icon, a name
 * and an optional NEW badge. ListAdapter diffs submitted lists with KingKongDiffCallback, keyed by
 * item name. Each bind picks the light or dark icon URL and a local fallback drawable by the
 * item's code, then loads the icon with Glide and reports failed loads to SensorsTracker. Card
 * clicks pass through throttleClick to the callback set by setClickCallback.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavalor.vau.business.trade.bean.KingKongSolt
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.ItemKingKongViewBinding

import org.json.JSONObject

/**
 * 金刚位 RecyclerView 适配器
 */
class KingKongAdapter : ListAdapter<KingKongSolt, RecyclerView.ViewHolder>(KingKongDiffCallback()) {

    /**
     * Starts as a no-op lambda, so clicks before setClickCallback do nothing.
     */
    private var clickCallback: ClickCallback = ClickCallback {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemKingKongViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return KingKongViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is skipped when no item is returned.
        val item = getItem(position) ?: return
        // onCreateViewHolder only ever makes KingKongViewHolder, so this check passes for every
        // holder it created.
        if (holder is KingKongViewHolder) holder.bind(item, position)
    }

    /**
     * The click lambda reads this field at click time, so a new callback also applies to rows
     * already bound.
     */
    fun setClickCallback(callback: ClickCallback) {
        clickCallback = callback
    }

    inner class KingKongViewHolder(private val binding: ItemKingKongViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: KingKongSolt, position: Int) {
            // Registered on every bind so the lambda captures the item this row now shows.
            binding.cardView.throttleClick { clickCallback.callBack(item) }

            val isLightTheme = ThemeUtils.isLightTheme()
            val bgDrawable = ContextCompat.getDrawable(
                itemView.context, com.quavalor.vau.resources.R.drawable.shape_bg_functional_grid_r9999
            )
            binding.cardView.background = bgDrawable

            // The same local drawable serves as placeholder and as error image.
            val iconRes = resolveIconRes(isLightTheme, item.code)

            val target = Glide.with(itemView.context)
                .load(resolveIconUrl(item, isLightTheme))
                .placeholder(iconRes)
                .error(iconRes)
                .listener(object : ImageLoadListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: TargetInfo,
                        dataSource: ImageDataSource,
                        isFirstResource: Boolean,
                    ): Boolean = false

                    override fun onLoadFailed(
                        e: LoadException?,
                        model: Any?,
                        target: TargetInfo,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // Recomputed with the same theme flag, so the report names the URL that
                        // failed; a null exception puts the text null in the message.
                        val iconUrl = resolveIconUrl(item, isLightTheme)
                        SensorsTracker.trackWithProperties(
                            "customHomepageKingKongIconError", JSONObject().apply {
                                put("kingKongIconUrl", "首页金刚位图片加载失败: $iconUrl ${e?.message}")
                            })
                        return false // 不拦截，继续显示错误占位图
                    }
                })
            // Only here does the built request start loading into ivIcon.
            target.into(binding.ivIcon)

            // 设置 NEW 红点的背景色
            binding.ivNewScript.badgeBackgroundColor =
                ThemeColors3.instance.brandFillSecondaryColor()

            // 名称文字
            binding.tvName.text = item.name

            // 新功能红点
            binding.ivNewScript.visibility = if (item.newDisplay) View.VISIBLE else View.GONE
        }

        private fun resolveIconUrl(data: KingKongSolt, isLightTheme: Boolean): String {
            // Light theme reads iconUrl and dark reads iconUrlDark, with no fallback between them;
            // a null becomes an empty string.
            return if (isLightTheme) data.iconUrl.orEmpty() else data.iconUrlDark.orEmpty()
        }

        /**
         * 根据 code 映射到本地占位图
         */
        private fun resolveIconRes(isLightTheme: Boolean, code: String): Int {
            // Unknown codes fall back to the calendar icon: e.g. VIP in dark theme gives
            // img_home_kk_vip_dark, while an unmapped code in light theme gives
            // img_home_kk_calendar_light.
            return if (isLightTheme) lightIcons.getOrDefault(code, R.drawable.img_home_kk_calendar_light)
            else darkIcons.getOrDefault(code, R.drawable.img_home_kk_calendar_dark)
        }
    }

    /** 对象的比较 */
    class KingKongDiffCallback : DiffUtil.ItemCallback<KingKongSolt>() {
        override fun areItemsTheSame(oldItem: KingKongSolt, newItem: KingKongSolt): Boolean {
            // Identity is the name alone: two items with the same name count as one, and a renamed
            // item is treated as removed and inserted instead of changed.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: KingKongSolt, newItem: KingKongSolt): Boolean {
            // For matched names, equals decides whether the row is rebound.
            return oldItem == newItem
        }
    }

    /**
     * Both maps hold the same nine codes, matched exactly including case and spaces; a code not in
     * the map falls back in resolveIconRes.
     */
    companion object {

        /** 深色主题图标映射（code -> 本地资源ID） */
        val darkIcons: Map<String, Int> = mapOf(
            "Promo" to R.drawable.img_home_kk_promo_dark,
            "Copy-Trading" to R.drawable.img_home_kk_traders_dark,
            "V-Wallet" to R.drawable.img_home_kk_v_wallet_dark,
            "Referrals" to R.drawable.img_home_kk_referrals_dark,
            "Real-time News" to R.drawable.img_home_kk_video_dark,
            "Economic Calendar" to R.drawable.img_home_kk_calendar_dark,
            "Webinar" to R.drawable.img_home_kk_live_dark,
            "Analysis" to R.drawable.img_home_kk_analysis_dark,
            "VIP" to R.drawable.img_home_kk_vip_dark
        )

        /** 浅色主题图标映射（code -> 本地资源ID） */
        val lightIcons: Map<String, Int> = mapOf(
            "Promo" to R.drawable.img_home_kk_promo_light,
            "Copy-Trading" to R.drawable.img_home_kk_traders_light,
            "V-Wallet" to R.drawable.img_home_kk_v_wallet_light,
            "Referrals" to R.drawable.img_home_kk_referrals_light,
            "Real-time News" to R.drawable.img_home_kk_video_light,
            "Economic Calendar" to R.drawable.img_home_kk_calendar_light,
            "Webinar" to R.drawable.img_home_kk_live_light,
            "Analysis" to R.drawable.img_home_kk_analysis_light,
            "VIP" to R.drawable.img_home_kk_vip_light
        )
    }
}
