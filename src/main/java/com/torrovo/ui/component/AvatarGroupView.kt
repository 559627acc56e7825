/*
 * A horizontal row of overlapping circular avatars that shows at most maxVisibleAvatars entries,
 * followed by a round "+N" label that counts the rest. Sizes, border, colors and overlap come from
 * XML attributes in init. Avatar data comes only from the setAvatars family, which stores the list
 * and calls layoutAvatars. layoutAvatars rebuilds every child from scratch, so each data setter
 * and setAvatarSize trigger a full rebuild, while setTnumEnabled restyles the existing text
 * children in place.
 */
package com.torrovo.ui.component

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.torrovo.ui.R
import unnamed.AuTextSizes
import unnamed.AuTextStyle

class AvatarGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Entries past this count are not drawn; the +N view counts them instead.
     */
    private var maxVisibleAvatars = 5 // 默认最大显示头像数
    /**
     * A negative value means layoutAvatars takes avatarSize.overlapWidth instead; zero or more is
     * used as pixels as given.
     */
    private var overlapWidth = -1f // 头像重叠宽度，默认是 -1，表示由头像大小決定
    private var avatarSize: AuAvatar.AvatarSize =
        AuAvatar.AvatarSize.Medium // 默认头像大小为 Medium

    private var avatarBorderColor = Color.WHITE // 默认头像边框颜色
    /**
     * Computed in the field initializer, which works because resources are available once the
     * LinearLayout constructor has run.
     */
    private var avatarBorderWidth = dpToPx(2f) // 默认头像边框宽度（2dp）
    private var moreTextColor = Color.BLACK // 默认显示“+N”的文本颜色
    private var moreBackgroundColor = Color.LTGRAY // 默认显示“+N”的背景颜色
    private var tnumEnabled = true

    // 存储头像资源
    private var avatars: List<Any?> = emptyList()  // 原始数据，支持多种类型：List<Int>、List<Bitmap>、
    // List<Drawable> 等

    init {
        orientation = HORIZONTAL

        // Without attrs, the field defaults above are kept.
        if (attrs != null) {
            // 从 XML 中获取自定义属性
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AvatarGroupView)

            // 获取 XML 中定义的属性值
            maxVisibleAvatars = styledAttributes.getInt(
                R.styleable.AvatarGroupView_au_max_visible_avatars, maxVisibleAvatars
            ) // 默认最大显示头像数
            overlapWidth = styledAttributes.getDimension(
                R.styleable.AvatarGroupView_au_overlap_width, -1f
            ) // 默认由头像大小決定重叠宽度

            // 处理头像大小
            val avatarSizeOrdinal = styledAttributes.getInt(
                R.styleable.AvatarGroupView_au_avatar_size, 1 // 默认大小为 "Medium"
            )

            // 根据枚举序号选择对应的枚举值
            avatarSize = AuAvatar.AvatarSize.values().let {
                // Ordinals out of range fall back to Medium, e.g. an ordinal of 7 with the four
                // sizes.
                if (avatarSizeOrdinal in 0 until it.size) it[avatarSizeOrdinal] else AuAvatar.AvatarSize.Medium
            }

            avatarBorderColor = styledAttributes.getColor(
                R.styleable.AvatarGroupView_au_avatar_border_color, avatarBorderColor // 默认白色
            )
            // Read as a float so a fractional width survives; createMoreView truncates it to Int
            // for the stroke.
            avatarBorderWidth = styledAttributes.getDimension(
                R.styleable.AvatarGroupView_au_avatar_border_width, avatarBorderWidth // 默认 2dp
            )
            moreTextColor = styledAttributes.getColor(
                R.styleable.AvatarGroupView_au_more_count_text_color, moreTextColor // 默认黑色
            )
            moreBackgroundColor = styledAttributes.getColor(
                R.styleable.AvatarGroupView_au_more_count_background_color, moreBackgroundColor // 默认浅灰色
            )
            tnumEnabled = styledAttributes.getBoolean(R.styleable.AvatarGroupView_auTnum, true)

            styledAttributes.recycle()
        }
    }

    // 获取当前设置的头像尺寸（px）
    private fun getAvatarSizeInPx(): Int {
        // Truncates the float size, e.g. 40.5px becomes 40.
        return avatarSize.getSizePx().toInt()
    }

    // 获取适配的文字大小，根据头像的尺寸动态调整
    private fun getMoreTextSizeInPx(): Float {
        return when (avatarSize) {
            AuAvatar.AvatarSize.Small -> AuTextSizes.Px.small()
            AuAvatar.AvatarSize.Medium -> AuTextSizes.Px.medium()
            AuAvatar.AvatarSize.Large -> AuTextSizes.Px.large()
            // Xlarge reuses the large text size.
            AuAvatar.AvatarSize.Xlarge -> AuTextSizes.Px.large()
        }
    }

    private fun createAvatar(avatarData: Any?): AuAvatar {
        val avatar = AuAvatar(context)
        val avatarSizeInPx = getAvatarSizeInPx()

        // 设置头像大小
        avatar.setAvatarSize(avatarSize)

        // 设置圆角
        avatar.setCornerRadius(avatarSizeInPx.toFloat() / 2f)

        // 设置头像数据
        when (avatarData) {
            is Int -> avatar.setImageResource(avatarData)
            is Drawable -> avatar.setImageDrawable(avatarData)
            is Bitmap -> avatar.getIv().setImageBitmap(avatarData)
        }

        // 设置头像边框
        avatar.setBorderColor(avatarBorderColor)
        avatar.setBorderWidth(avatarBorderWidth)

        // 设置布局参数
        avatar.layoutParams = LayoutParams(avatarSizeInPx, avatarSizeInPx)

        return avatar
    }

    // 创建“+N”视图
    private fun createMoreView(remainingCount: Int): TextView {
        val avatarSizeInPx = getAvatarSizeInPx()

        val moreTextView = TextView(context).apply {
            // e.g. 2 hidden avatars give the text "+2".
            text = "+$remainingCount"
            setTextColor(moreTextColor)

            // 设置文字大小（根据头像尺寸调整）
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getMoreTextSizeInPx())
            gravity = Gravity.CENTER

            // 字体风格
            AuTextStyle.setTnum(this, tnumEnabled)

            // 设置圆形背景
            val background = GradientDrawable().apply {
                // An oval in a square box gives a circle that matches the avatars, with the same
                // border color and width.
                shape = GradientDrawable.OVAL
                setColor(moreBackgroundColor)
                setStroke(avatarBorderWidth.toInt(), avatarBorderColor)  // 边框颜色和宽度
            }

            this.background = background
            layoutParams = LayoutParams(avatarSizeInPx, avatarSizeInPx)
        }

        return moreTextView
    }

    // 辅助方法：dp 转 px
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        )
    }

    // 布局头像：实现重叠和最多显示的逻辑
    private fun layoutAvatars() {
        // Clears old children so repeated calls never stack duplicates.
        this.removeAllViews()

        // 使用传入的 overlapWidth，如果没有传入则默认使用 avatarSize.overlapWidth
        val offset = if (overlapWidth >= 0) {
            overlapWidth  // 使用传入的值
        } else {
            avatarSize.overlapWidth  // 使用 avatarSize 中的 overlapWidth
        }

        val totalAvatars = avatars.size

        // e.g. with 7 avatars and maxVisibleAvatars 5, indices 0 to 4 become avatars and indices 5
        // and 6 are skipped, counted by the +N view as +2.
        for (i in 0 until totalAvatars) {
            if (i < maxVisibleAvatars) {
                val avatar = createAvatar(avatars[i])
                val layoutParams = avatar.layoutParams as LayoutParams

                // 设置头像重叠效果，设置偏移量
                if (i > 0) {
                    // A negative start margin pulls each later avatar over the previous one; with
                    // an offset of 10.7 the margin is -10px.
                    layoutParams.marginStart = -offset.toInt()
                }
                this.addView(avatar, layoutParams)
            }
        }

        // 如果头像数量超过 maxVisibleAvatars，显示“+N”
        if (avatars.size > maxVisibleAvatars) {
            val moreView = createMoreView(avatars.size - maxVisibleAvatars)
            val layoutParams = moreView.layoutParams as LayoutParams
            // The +N view always gets the negative margin, even when it is the first child because
            // maxVisibleAvatars is 0.
            layoutParams.marginStart = -offset.toInt()
            this.addView(moreView, layoutParams)
        }
    }

    // 设置不同类型的头像数据
    fun setAvatars(resIds: List<Int>) {
        // Replaces the whole list and rebuilds; an empty list leaves the row empty.
        this.avatars = resIds
        layoutAvatars()
    }

    @JvmName("setAvatarsDrawables")
    fun setAvatarsDrawables(drawables: List<Drawable>) {
        this.avatars = drawables
        layoutAvatars()
    }

    @JvmName("setAvatarsBitmaps")
    fun setAvatarsBitmaps(bitmaps: List<Bitmap>) {
        this.avatars = bitmaps
        layoutAvatars()
    }

    // 设置头像大小并重新布局
    fun setAvatarSize(size: AuAvatar.AvatarSize) {
        // A rebuild is needed because the size drives the avatar boxes, the overlap fallback and
        // the +N text size.
        this.avatarSize = size
        layoutAvatars()
    }

    fun isTnumEnabled(): Boolean = tnumEnabled

    fun setTnumEnabled(enabled: Boolean) {
        if (tnumEnabled == enabled) return
        tnumEnabled = enabled
        // Only TextView children are restyled, which covers the +N view; layoutAvatars reads
        // tnumEnabled again on each rebuild.
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is TextView) {
                AuTextStyle.setTnum(child, tnumEnabled)
            }
        }
    }
}
