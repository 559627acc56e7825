/*
 * Shows GrowthShieldData items as a vertical list over a blurred, rounded card, with a terms line
 * below it whose linked text opens a web page. The binding and adapter are created lazily, and
 * init is where they are first used, so the RecyclerView is wired before setData fills it. Tapping
 * a row opens the strategy detail route with that item's fields in a Bundle. Tapping a row's child
 * view calls onCopyButtonClick if one is set, and otherwise opens the same route. The blur card is
 * set up only once, on the first attach to a window.
 */
package com.quavalor.vau.copytrading.widget

import android.content.Context
import android.graphics.Outline
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.copytrading.GrowthShieldData
import com.quavalor.vau.copytrading.R.color
import com.quavalor.vau.copytrading.databinding.CopyLayoutSmartCopyBinding
import com.quavalor.vau.language.R.string
import com.torrovo.ui.R.dimen
import kotlin.jvm.JvmOverloads
import org.json.JSONObject
import unnamed.SmartCopyAdapter
import unnamed.SpacingItemDecoration
import unnamed.Dimens
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.ThemeColors3
import unnamed.ThemeUtils
import unnamed.setOnItemChildClick
import unnamed.setOnItemClick

class SmartCopyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access, which happens in the init block, with this view passed as the
     * parent.
     */
    private val binding by lazy {
        inflateBinding(context, this)
    }

    private val adapter by lazy {
        createAdapter()
    }
    /**
     * Read from resources only when the outline provider first asks for the card's outline.
     */
    private val cardCornerRadius by lazy { resolveCornerRadius(this) }

    /**
     * 由外部注入的复制按钮回调，优先于内部默认逻辑
     */
    var onCopyButtonClick: ((GrowthShieldData) -> Unit)? = null

    /**
     * Set by setupBlurCard so that later attaches to a window do not configure the blur again.
     */
    private var blurApplied = false

    init {
        binding.run {
            mRecyclerView.isNestedScrollingEnabled = false
            mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mRecyclerView.adapter = adapter
            mRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    verticalSpace = 0,
                    horizontalSpace = Dimens.listItemSpacing()
                )
            )
            (mRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            adapter.setOnItemClick { _, _, position -> openStrategyDetail(position) }
            adapter.setOnItemChildClick { _, _, position ->
                val item = adapter.data.getOrNull(position) ?: return@setOnItemChildClick
                // If onCopyButtonClick is null, the elvis branch opens the detail page. If it is
                // set, invoke returns Unit, which is non-null, so the fallback never runs as well.
                onCopyButtonClick?.invoke(item) ?: openStrategyDetail(position)
            }
        }
        setupTermsText()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupBlurCard()
    }

    fun setupBlurCard() {
        if (blurApplied) return
        blurApplied = true
        binding.blurCopyCard.run {
            // Colored shadows are only set from API 28 up. On older versions the card keeps the
            // default shadow color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val shadowColorRes = if (ThemeUtils.isLightTheme()) {
                    color.copy_card_shadow_color_light
                } else {
                    color.copy_card_shadow_color_dark
                }
                outlineSpotShadowColor = ContextCompat.getColor(context, shadowColorRes)
                outlineAmbientShadowColor = ContextCompat.getColor(context, shadowColorRes)
            }

            // Computed from the card's current size on each outline request, so the rounded clip
            // follows any resize.
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, cardCornerRadius)
                }
            }
            clipToOutline = true
            // Blurs the content of copyBlurTarget behind the card, and the builder returned here
            // takes the radius, the flag and the overlay tint in a chain.
            setupWith(
                binding.copyBlurTarget,
                1f,
                false
            )
                .setBlurRadius(CARD_BLUR_RADIUS)
                .c(true)
                .setOverlayColor(ContextCompat.getColor(context, color.copy_card_blur_overlay))
        }
    }

    fun setupTermsText() {
        // The same "$5" literal fills the string's placeholder and is then searched for by set, so
        // the two values must stay equal for the link to be found.
        binding.tvSmartCopyTnc.text = context.getString(string.smart_copy, "$5")
        binding.tvSmartCopyTnc.set(
            content = "$5",
            linkColor = ThemeColors3.brandContentHoverColor(),
            isUnderline = false
        ) {
            openTermsPage(this)
        }
    }

    /**
     * 设置收益盾数据
     */
    fun setData(items: List<GrowthShieldData>?) {
        // Null and empty input both hide the view without clearing the adapter, so the earlier
        // rows stay there until the next non-empty list arrives.
        if (items.isNullOrEmpty()) {
            visibility = GONE
        } else {
            adapter.setList(items)
            visibility = VISIBLE
        }
    }

    companion object {
        //blur
        private const val CARD_BLUR_RADIUS = 16F

        private fun createAdapter() = SmartCopyAdapter()

        private fun inflateBinding(
            context: Context,
            parent: ViewGroup,
        ): CopyLayoutSmartCopyBinding {
            return CopyLayoutSmartCopyBinding.inflate(
                LayoutInflater.from(context),
                parent
            )
        }

        private fun resolveCornerRadius(view: View): Float {
            return view.resources.getDimension(dimen.radius_3xl)
        }

        private fun openTermsPage(view: View) {
            val links = "https://www.broker.example/promotions/smart-copy-rewards-usd10-tnc/ "
            NewHtmlActivity.openPage(
                context = view.context,
                url = links,
                title = "Smart Copy"
            )
        }
    }

    /**
     * A position outside the adapter's data does nothing, so there is no navigation and no
     * tracking event.
     */
    private fun openStrategyDetail(position: Int) {
        val data = adapter.data.getOrNull(position) ?: return
        val bundle = Bundle().apply {
            putString("avatar", data.avatar)
            putString("nickname", data.nickname)
            putString("strategyId", data.strategyId)
            putString("returnRate", data.returnRate)
            putBoolean("isGs", true)
            // A missing copier count is sent as 0 and a missing risk band as an empty string, so
            // the detail page always gets both keys.
            putInt("copiers", data.copiers ?: 0)
            putString("riskBandLevel", data.riskBandLevel?.toString() ?: "")
        }
        RouterLauncher.postOpenWithBundle("/copytrade/strategy_detail", bundle)
        // Each detail open logs one click event tagged with the Discover module, whether it comes
        // from a row tap or from the copy-button fallback.
        SensorsTracker.trackWithProperties(
            "App_Copy_Cards_Click",
            JSONObject().apply {
                put("module_name", "Discover")
            }
        )
    }
}
