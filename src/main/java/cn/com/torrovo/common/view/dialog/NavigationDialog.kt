/*
 * A floating navigation menu is anchored to a view and paired with a rotating close button that
 * sits over the same anchor. showCloseDialog builds the close popup first, and that popup's onShow
 * callback then builds and shows the navigation list, so the list always appears after the button.
 * Both popups and the item listener live in companion state that is shared across every call. show
 * only stores the listener, and a list created later picks it up. When the list starts to close it
 * closes the button too, then clears both references so the next call builds fresh popups.
 */
package cn.com.torrovo.common.view.dialog

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.OvershootInterpolator

import androidx.annotation.Keep

import cn.com.torrovo.R

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import unnamed.AttachPosition
import unnamed.ColorResolver
import unnamed.DialogNavigationBinding
import unnamed.DpConverter
import unnamed.PopupCallbackAdapter
import unnamed.PopupFactory
import unnamed.PopupViewAnimator
import unnamed.QuickRecyclerAdapter
import unnamed.ScreenUtil

class NavigationDialog(context: Context) : AttachPopupView(context) {

    companion object {
        private var navigationDialog: NavigationDialog? = null
        private var closeDialog: CloseDialog? = null
        private var clickListener: ((Int) -> Unit)? = null

        /**
         * Nothing is displayed here: this records the listener and hands it to a list that is
         * already open, and a list built later by showCloseDialog reads the stored value in its
         * onShow.
         */
        fun show(listener: ((Int) -> Unit)?) {
            this.clickListener = listener
            navigationDialog?.setItemClickPosition(listener)
        }

        fun showCloseDialog(target: View, context: Context) {
            // Both references are cleared together in onDismiss, so new popups are built after
            // every full close; while both exist, the existing close popup is only shown again.
            if (navigationDialog == null || closeDialog == null) {
                closeDialog = PopupFactory.Builder(context)
                    .atView(target)
                    .offsetY(-target.height)
                    .popupPosition(AttachPosition.Top)
                    .isDestroyOnDismiss(true)
                    .setPopupCallback(object : PopupCallbackAdapter() {
                        override fun onShow(popupView: BasePopupView?) {
                            super.onShow(popupView)
                            // The list is built only once the button is showing, which ties the
                            // list's lifetime to the button's.
                            navigationDialog = PopupFactory.Builder(context)
                                .atView(target)
                                .offsetY(DpConverter.toPx(12).toInt())
                                .isDestroyOnDismiss(true)
                                .hasShadowBg(false)
                                .setPopupCallback(object : PopupCallbackAdapter() {
                                    override fun onDismiss(popupView: BasePopupView?) {
                                        super.onDismiss(popupView)
                                        closeDialog = null
                                        navigationDialog = null
                                    }

                                    // Closes the button as soon as the list begins to close, so
                                    // both animate out together.
                                    override fun beforeDismiss(popupView: BasePopupView?) {
                                        super.beforeDismiss(popupView)
                                        closeDialog?.dismiss()
                                    }
                                })
                                .customAnimator(PivotScaleAnimator())
                                .asCustom(NavigationDialog(context)) as NavigationDialog
                            // Applies a listener that show stored before this list existed.
                            clickListener?.let { navigationDialog?.setItemClickPosition(it) }
                            navigationDialog?.show()
                        }
                    })
                    .customAnimator(RotateAnimator())
                    .asCustom(CloseDialog(context)) as CloseDialog
            }

            // Shows only when the close popup still holds its popup configuration.
            closeDialog?.takeIf { it.popupInfo != null }?.show()

        }
    }

    @Keep
    data class NavigationData(val iconRes: Int, val title: String)

    class NavigationAdapter : QuickRecyclerAdapter<NavigationData, BaseViewHolder>(R.layout.item_naviagation) {
        override fun convert(holder: BaseViewHolder, item: NavigationData) {
            // iconRes holds a theme attribute id, not a drawable, so the icon is resolved against
            // the current theme on each bind.
            holder.setImageResource(R.id.icon, ColorResolver.getInstance().getAttrResId(context, item.iconRes))
                .setText(R.id.title, item.title)
        }
    }

    private val adapter by lazy { NavigationAdapter() }
    /**
     * The order of this list sets the position passed to the listener: 0 deposit, 1 withdraw, 2
     * transfer, 3 funds.
     */
    private val dataList: List<NavigationData> by lazy { listOf(
        NavigationData(R.attr.icMainDeposit, context.getString(R.string.deposit)),
        NavigationData(R.attr.iconOpenLiveGuide3, context.getString(R.string.withdraw)),
        NavigationData(R.attr.icMainTransfer, context.getString(R.string.transfer)),
        NavigationData(R.attr.icMainFunds, context.getString(R.string.funds)),
    ) }

    private var binding: DialogNavigationBinding? = null
    private var itemClickListener: ((Int) -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId, so it must match the binding's
        // layout.
        binding = DialogNavigationBinding.bind(popupImplView)
        binding?.run {
            // Round the list's corners by clipping it to a rounded outline
            recyclerView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The corner radius is 10dp, recomputed from the view's current size on each
                    // outline request.
                    outline.setRoundRect(0, 0, view.width, view.height, ScreenUtil.dpToPx(context, 10))
                }
            }
            recyclerView.clipToOutline = true
            recyclerView.adapter = adapter
            adapter.setList(dataList)
            // The listener runs before dismiss, so it still gets the position while the popup is
            // on screen.
            adapter.setOnItemClickListener { _, _, position ->
                itemClickListener?.invoke(position)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_navigation

    fun setItemClickPosition(itemClickListener: ((Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * The popup grows from zero to full size with an overshoot over 350ms, pivoting near its
     * bottom-right corner, and shrinks back over the same point without overshoot.
     */
    class PivotScaleAnimator : PopupViewAnimator() {
        override fun animateIn() {
            targetView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setInterpolator(OvershootInterpolator(1.6f))
                .setDuration(350)
                .withLayer()
                .start()
        }

        override fun prepareAnimation() {
            targetView.scaleX = 0f
            targetView.scaleY = 0f
            targetView.alpha = 0f
            // The pivot is set in a post because the measured size is still zero before layout.
            targetView.post {
                if (targetView != null) {
                    targetView.pivotX = targetView.measuredWidth.toFloat()
                    // For example, a 200px-high view with 50dp converting to 150px gets pivotY
                    // 350, a point below the view.
                    targetView.pivotY = targetView.measuredHeight + DpConverter.toPx(50).toFloat()
                }
            }
        }

        override fun animateOut() {
            targetView.animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setDuration(350)
                .withLayer()
                .start()
        }
    }

    /**
     * The close button turns from -90 to 0 degrees over 175ms on entry and back again on exit.
     */
    class RotateAnimator : PopupViewAnimator() {
        override fun animateIn() {
            targetView.animate()
                .rotation(0f)
                .setDuration(175)
                .withStartAction { showView() }
                .withEndAction { enableView() }
                .start()
        }

        override fun prepareAnimation() {
            targetView.rotation = -90f
            targetView.isEnabled = false
        }

        override fun animateOut() {
            targetView.animate()
                .rotation(-90f)
                .setDuration(175)
                .withEndAction { hideView() }
                .start()
        }

        private fun showView() {
            targetView.visibility = View.VISIBLE
        }
        private fun hideView() {
            targetView.visibility = View.GONE
        }
        private fun enableView() {
            targetView.isEnabled = true
        }
    }

    class CloseDialog(context: Context) : AttachPopupView(context) {

        override fun onCreate() {
            super.onCreate()
            // A tap anywhere on the button's content dismisses it, and the click is then recorded
            // for analytics.
            popupContentView.setOnClickListener {
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        override fun getImplLayoutId(): Int = R.layout.dialog_close
    }
}
