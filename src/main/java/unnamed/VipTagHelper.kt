/*
 * Keeps the current user's VIP info in one volatile field and adds a VIP badge next to an avatar
 * view when that info grants the service VIP benefit. Changing the info emits VipStatusEvent
 * through FlowCache. A later attach call finds the tagged badge and only toggles its visibility,
 * so each container gets one badge. attachVipTag places the badge by x/y inside the avatar's
 * parent, while attachToTitle wraps the avatar in a FrameLayout and uses margins.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.quavalor.vau.business.profile.bean.UserVipInfoBean
import com.quavalor.vau.common.R
import com.torrovo.ui.component.AuTitle

/**
 * VIP标签辅助类
 * 提供在头像上添加或隐藏VIP标识的功能
 */
object VipTagHelper {

    private const val TAG_VIEW_TAG = "vip_tag_view"
    
    @Volatile
    private var vipInfo: UserVipInfoBean? = null

    fun getVipInfo(): UserVipInfoBean? = vipInfo

    fun setVipInfo(info: UserVipInfoBean?) {
        // Info that is equal by the bean's equals emits nothing, whereas clearVipInfo emits even
        // when the info is already null.
        if (vipInfo == info)
            return
        vipInfo = info
        FlowCache.instance.tryEmit(VipStatusEvent)
    }

    fun clearVipInfo() {
        vipInfo = null
        FlowCache.instance.tryEmit(VipStatusEvent)
    }

    /**
     * 创建VIP标签视图
     */
    fun createVipTag(context: Context): AppCompatImageView {
        return AppCompatImageView(context).apply {
            tag = TAG_VIEW_TAG
            setImageResource(R.drawable.ic_vip_tag)
            isClickable = false
            visibility = View.VISIBLE
        }
    }

    /**
     * 在头像的父容器中添加VIP标签
     */
    fun attachVipTag(targetView: ImageView) {
        val parent = targetView.parent
        // A target without a ViewGroup parent gets no badge.
        val container = parent as? ViewGroup ?: return

        // 查找或创建VIP标签视图
        val existingTag = container.findViewWithTag<View>(TAG_VIEW_TAG)
        
        // The tag is matched anywhere under the container, so repeat calls add no second badge and
        // register no extra listeners.
        if (existingTag != null) {
            // 如果标签已存在，只更新可见性
            existingTag.visibility = if (vipInfo?.isServiceVipBenefit() == true) View.VISIBLE else View.GONE
            return
        }

        // 检查用户是否是VIP
        val info = vipInfo
        if (info == null || !info.isServiceVipBenefit()) {
            return
        }

        val context = container.context
        
        // 确保容器允许子View超出边界（VIP标签可能位于容器外部）
        container.apply {
            clipChildren = false
            clipToPadding = false
        }
        
        // 父容器同样关闭裁剪
        (container.parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }

        val vipTag = createVipTag(context)
        // Sizes come from the drawables' intrinsic sizes and are 0 when a drawable is missing.
        val tagWidth = vipTag.drawable?.intrinsicWidth ?: 0
        val tagHeight = vipTag.drawable?.intrinsicHeight ?: 0
        
        // 添加标签到容器
        container.addView(vipTag)

        // 设置初始布局参数
        vipTag.layoutParams = vipTag.layoutParams.apply {
            width = tagWidth
            height = tagHeight
        }

        val targetImgWidth = targetView.drawable?.intrinsicWidth ?: 0
        val targetImgHeight = targetView.drawable?.intrinsicHeight ?: 0
        val offsetY = 10.dp
        val biasX = 12.dp

        // 定义位置更新函数
        fun updatePosition() {
            // Measured from the view's center, the badge's left edge sits biasX inside the
            // drawable's right edge and its bottom sits offsetY below the drawable's top. Example:
            // a view at 0,0 sized 100x100 with an 80x80 drawable, a 40x20 badge, biasX 12 and
            // offsetY 10 gives x = 50 + 40 - 12 = 78 and y = 50 - 40 - 10 = 0.
            val centerX = targetView.left + targetView.width / 2f
            val centerY = targetView.top + targetView.height / 2f
            vipTag.x = centerX + (targetImgWidth / 2f) - biasX
            vipTag.y = centerY - (targetImgHeight / 2f) - (tagHeight - offsetY)
        }
        
        // 为targetView添加布局变化监听器，确保位置始终正确
        targetView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updatePosition()
        }
        vipTag.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updatePosition()
        }
        
        // 使用post确保在布局完成后设置位置
        if (targetView.width <= 0 && targetView.height <= 0) {
            // Only when both width and height are still 0 or less does positioning wait for a
            // posted run.
            targetView.post(::updatePosition)
        } else {
            updatePosition()
        }
    }

    /**
     * 在头像上添加VIP标签（基于LinearLayout布局，适用于AuTitle等）
     * @param auTitle AuTitle实例
     * @param targetIndex targetView在容器中的索引，默认为0
     */
    fun attachToTitle(auTitle: AuTitle, targetIndex: Int = 0) {
        val container = auTitle.trailingContainer

        // 查找或创建VIP标签视图
        val existingTag = container.findViewWithTag<View>(TAG_VIEW_TAG)
        if (existingTag != null) {
            existingTag.visibility = if (vipInfo?.isServiceVipBenefit() == true) View.VISIBLE else View.GONE
            return
        }

        // 检查用户是否是VIP
        val info = vipInfo
        if (info == null || !info.isServiceVipBenefit()) {
            return
        }

        // 获取targetView
        val targetView = container.getChildAt(targetIndex) ?: return

        val context = container.context
        
        // 确保容器允许子View超出边界（VIP标签可能位于容器外部）
        container.apply {
            clipChildren = false
            clipToPadding = false
        }
        
        // 父容器同样关闭裁剪
        (container.parent as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }

        // 获取targetView的LayoutParams，用于包装FrameLayout时使用
        val targetLayoutParams = targetView.layoutParams
        
        // 从LinearLayout中移除targetView
        container.removeView(targetView)
        
        // 创建FrameLayout容器来同时容纳头像和VIP标签
        val frameLayout = FrameLayout(context).apply {
            // The wrapper takes over the avatar's old layout params, so it fills the avatar's
            // former place in the container.
            layoutParams = targetLayoutParams
            // 允许子视图超出边界显示
            clipChildren = false
            clipToPadding = false
        }
        
        // FrameLayout内的targetView使用MATCH_PARENT
        targetView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        
        frameLayout.addView(targetView)

        val targetImgWidth = (targetView as? ImageView)?.drawable?.intrinsicWidth ?: 0
        val targetImgHeight = (targetView as? ImageView)?.drawable?.intrinsicHeight ?: 0

        val vipTag = createVipTag(context)
        val tagWidth = vipTag.drawable?.intrinsicWidth ?: 0
        val tagHeight = vipTag.drawable?.intrinsicHeight ?: 0
        val offsetY = 10.dp
        val biasX = 12.dp

        // 使用FrameLayout.LayoutParams而不是LinearLayout.LayoutParams
        val frameParams = FrameLayout.LayoutParams(tagWidth, tagHeight).apply {
            gravity = Gravity.CENTER
            // With CENTER gravity, the margins shift the badge away from the wrapper's center,
            // matching attachVipTag. For an 80x80 drawable, a 40x20 badge, biasX 12 and offsetY
            // 10, leftMargin is 40 + 20 - 12 = 48 and topMargin is 10 - 50 = -40.
            leftMargin = (targetImgWidth / 2) + (tagWidth / 2) - biasX
            topMargin = (offsetY - ((targetImgHeight + tagHeight) / 2))
        }
        vipTag.layoutParams = frameParams
        
        // The wrapper is then reinserted at targetIndex, so sibling order is unchanged.
        frameLayout.addView(vipTag)

        // 将FrameLayout添加到LinearLayout中
        container.addView(frameLayout, targetIndex)
    }
}
