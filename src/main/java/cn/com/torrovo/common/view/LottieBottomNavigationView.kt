/*
 * Builds a five-tab bottom bar whose icons are Lottie views: an idle tab shows a static themed
 * image, and the selected tab plays an animation and uses the selected text colour. A lazily built
 * TabData list gives each position its animation resource and idle-image attribute, and every
 * per-tab method maps positions 0 to 4 onto the binding views in home, trades, discover, promo,
 * profile order. Only selectTab moves the highlight and records it in selectedIndex; clicks only
 * report their position to tabClickListener.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import com.airbnb.lottie.LottieAnimationView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.AppFeatures
import unnamed.LottieBottomNavigationBinding
import unnamed.TabIconManager
import unnamed.ThemeColorResolver

class LottieBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent on first access, which happens during construction because
     * init reads it.
     */
    private val binding: LottieBottomNavigationBinding by lazy {
        LottieBottomNavigationBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * List index is the tab position. An icon array shorter than five leaves the later selectRes
     * values null. unSelectRes is a theme attribute, not a drawable, and is resolved when applied.
     */
    private val tabDataList : List<TabData> by lazy {
        val iconArray = if (AppFeatures.useAlternateTabIcons()) {
            TabIconManager.alternateTabIcons()
        } else {
            TabIconManager.defaultTabIcons()
        }

        listOf(
            TabData(iconArray.getOrNull(0), R.attr.mainTabHome),
            TabData(iconArray.getOrNull(1), R.attr.mainTabTrades),
            TabData(iconArray.getOrNull(2), R.attr.mainTabDiscover),
            TabData(iconArray.getOrNull(3), R.attr.mainTabPromo),
            TabData(iconArray.getOrNull(4), R.attr.mainTabProfile)
        )
    }

    /**
     * -1 means selectTab has not run yet; setDefaultTab ignores it, and getSelect treats it as
     * showing tab 0.
     */
    private var selectedIndex = -1

    /**
     * Receives the tapped position 0 to 4; changing the highlight is left to the caller through
     * selectTab.
     */
    var tabClickListener: ((position: Int) -> Boolean)? = null

    init {
        init()
    }

    /**
     * Every tab starts in its idle look before any selection; each container then reports its
     * fixed position and passes the view to the analytics click tracker.
     */
    private fun init() {
        for ((index, _) in tabDataList.withIndex()) {
            setDefaultTab(index)
        }
        binding.tabHome.setOnClickListener {
            tabClickListener?.invoke(0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tabTrades.setOnClickListener {
            tabClickListener?.invoke(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tabDiscover.setOnClickListener {
            tabClickListener?.invoke(2)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tabPromo.setOnClickListener {
            tabClickListener?.invoke(3)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tabProfile.setOnClickListener {
            tabClickListener?.invoke(4)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun setDefaultTab(index: Int) {
        // Any index outside 0 to 4, including -1, matches no branch and changes nothing.
        when (index) {
            0 -> {
                setUnselectedIcon(binding.lottieHome, tabDataList.getOrNull(index)?.unSelectRes)
                binding.tvHome.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c731e1e1e_c61ffffff))
            }

            1 -> {
                setUnselectedIcon(binding.lottieTrades, tabDataList.getOrNull(index)?.unSelectRes)
                binding.tvTrades.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c731e1e1e_c61ffffff))
            }

            2 -> {
                setUnselectedIcon(binding.lottieDiscover, tabDataList.getOrNull(index)?.unSelectRes)
                binding.tvDiscover.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c731e1e1e_c61ffffff))
            }

            3 -> {
                setUnselectedIcon(binding.lottiePromo, tabDataList.getOrNull(index)?.unSelectRes)
                binding.tvPromo.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c731e1e1e_c61ffffff))
            }

            4 -> {
                setUnselectedIcon(binding.lottieProfile, tabDataList.getOrNull(index)?.unSelectRes)
                binding.tvProfile.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c731e1e1e_c61ffffff))
            }
        }
    }

    private fun setSelectTab(index: Int) {
        when (index) {
            0 -> {
                setSelectedIcon(binding.lottieHome, tabDataList.getOrNull(index)?.selectRes)
                binding.tvHome.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c1e1e1e_cebffffff))
            }

            1 -> {
                setSelectedIcon(binding.lottieTrades, tabDataList.getOrNull(index)?.selectRes)
                binding.tvTrades.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c1e1e1e_cebffffff))
            }

            2 -> {
                setSelectedIcon(binding.lottieDiscover, tabDataList.getOrNull(index)?.selectRes)
                binding.tvDiscover.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c1e1e1e_cebffffff))
            }

            3 -> {
                setSelectedIcon(binding.lottiePromo, tabDataList.getOrNull(index)?.selectRes)
                binding.tvPromo.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c1e1e1e_cebffffff))
            }

            4 -> {
                setSelectedIcon(binding.lottieProfile, tabDataList.getOrNull(index)?.selectRes)
                binding.tvProfile.setTextColor(ThemeColorResolver.getAttrColor(context, R.attr.color_c1e1e1e_cebffffff))
            }
        }
    }

    /**
     * Puts all five tabs in their idle look, then highlights tab 0, without updating
     * selectedIndex.
     */
    private fun resetTabs() {
        for ((index, _) in tabDataList.withIndex()) {
            setDefaultTab(index)
        }
        setSelectTab(0)
    }

    /**
     * Positions outside 0 to 4 are ignored; GONE means a hidden dot takes no layout space.
     */
    fun setRedDotVisible(position: Int, isShow: Boolean) {
        val visibility = if (isShow) View.VISIBLE else View.GONE
        when (position) {
            0 -> binding.redDotHome.visibility = visibility
            1 -> binding.redDotTrades.visibility = visibility
            2 -> binding.redDotDiscover.visibility = visibility
            3 -> binding.redDotPromo.visibility = visibility
            4 -> binding.redDotProfile.visibility = visibility
        }
    }

    /**
     * With nothing selected yet, tab 0 is shown highlighted and 0 is returned, but selectedIndex
     * stays -1, so a later selectTab(0) still does its full update.
     */
    fun getSelect(): Int {
        if (selectedIndex == -1) {
            resetTabs()
            return 0
        }
        return selectedIndex
    }

    fun setTabTitle(title: String) {
        binding.tvPromo.text = title
    }

    /**
     * When q() reports true, j() is called on the view first; a non-null unSelectRes is then
     * resolved from the theme to a drawable id and shown as a static image.
     */
    fun setUnselectedIcon(lottieView: LottieAnimationView, unSelectRes: Int?) {
        if (lottieView.q()) {
            lottieView.j()
        }
        unSelectRes?.let {
            lottieView.setImageResource(ThemeColorResolver.getAttrResId(context, it))
        }
    }

    /**
     * A null res leaves the view untouched; otherwise TabIconManager loads the resource into the
     * view before v() is called.
     */
    fun setSelectedIcon(lottieView: LottieAnimationView, res: Int?) {
        if (res == null) return
        TabIconManager.setAnimation(lottieView, res)
        lottieView.v()
    }

    /**
     * Selecting the current tab again does nothing, so its animation does not restart. Example:
     * from tab 1 to tab 3, tab 1 goes idle, tab 3 animates, and selectedIndex becomes 3.
     */
    fun selectTab(index: Int) {
        if (selectedIndex == index) return

        setDefaultTab(selectedIndex)
        setSelectTab(index)

        selectedIndex = index
    }

    @Keep
    data class TabData(
        var selectRes: Int?,
        var unSelectRes: Int,
        var isShowRedDot: Boolean = false,
        var redDotCount: String? = null
    )

}
