/*
 * Shows a RecyclerView list inside a popup attached to an anchor view, using a
 * PopupAttachListBinding as its content. AttachListBuilder collects an adapter, an anchor view and
 * a PopupPosition, which is Left unless set. Its createPopup passes the adapter, plus the sizes
 * and listeners from config(), to the private constructor. When onCreateContent runs, the list
 * gets a WrapContentLinearLayoutManager and the stored adapter, and w gets a background whose
 * color depends on a_4.H. setAdapter can swap the list's adapter afterwards.
 */
package cn.com.torrovo.widget.dialog.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.lxj.xpopup.R
import unnamed.DialogBuilder
import unnamed.DrawableHelper
import unnamed.IDialog
import com.quavalor.vau.common.databinding.PopupAttachListBinding
import unnamed.PopupPosition

@SuppressLint("ViewConstructor")
class AttachListPopupWindow private constructor(
    context: Context,
    adapter: RecyclerView.Adapter<*>?,
    width: Int,
    height: Int,
    maxWidth: Int,
    maxHeight: Int,
    onCreateListener: ((PopupAttachListBinding) -> Unit)?,
    onDismissListener: (() -> Unit)?
) : AttachPopupWindow<PopupAttachListBinding>(
    context,
    PopupAttachListBinding::inflate,
    onCreateListener,
    onDismissListener,
    width,
    height,
    maxWidth,
    maxHeight
) {

    /**
     * The constructor parameter is not a property, so init copies it here for setupRecyclerView to
     * read once the content is created.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    init {
        this.adapter = adapter
    }

    override fun onCreateContent() {
        super.onCreateContent()
        // Runs after super.onCreateContent, so the list is wired before the create listener from
        // AttachPopupWindow.D receives the binding.
        setupRecyclerView()
        updateBackground()
    }

    private fun setupRecyclerView() {
        mContentBinding.recyclerView.run {
            layoutManager = WrapContentLinearLayoutManager(this@AttachListPopupWindow.context)
            this.adapter = this@AttachListPopupWindow.adapter
            // A null adapter leaves the list empty, and the safe call turns the notify into a
            // no-op.
            this@AttachListPopupWindow.adapter?.notifyDataSetChanged()
        }
    }

    fun updateBackground() {
        // a_4.H picks the xpopup dark color over the light one, and a_4.n goes to DrawableHelper
        // along with it; the method is public, so it can be called again to restyle.
        w.background = DrawableHelper.createDrawable(
            resources.getColor(
                if (a_4.H) R.color._xpopup_dark_color else R.color._xpopup_light_color
            ), a_4.n
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // A null argument keeps the current adapter. This writes to the RecyclerView only, so the
        // adapter field keeps the value given at construction.
        adapter ?: return
        mContentBinding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    class AttachListBuilder(activity: Activity) : DialogBuilder(activity) {
        private var adapter: RecyclerView.Adapter<*>? = null
        private var popupPosition: PopupPosition = PopupPosition.Left
        private var anchorView: View? = null

        /**
         * The cast throws ClassCastException if create() yields anything other than an
         * AttachListPopupWindow.
         */
        fun build(): AttachListPopupWindow {
            return super.create() as AttachListPopupWindow
        }

        fun adapter(adapter: RecyclerView.Adapter<*>?): AttachListBuilder {
            this.adapter = adapter
            return this
        }

        fun popupPosition(popupPosition: PopupPosition) : AttachListBuilder {
            this.popupPosition = popupPosition
            return this
        }

        fun anchorView(anchorView: View?): AttachListBuilder {
            this.anchorView = anchorView
            return this
        }

        /**
         * The adapter is read when the popup is created, so calling adapter() afterwards does not
         * reach an existing popup.
         */
        override fun createPopup(context: Context): IDialog = AttachListPopupWindow(
            context,
            adapter,
            config().width(),
            config().height(),
            config().maxWidth(),
            config().maxHeight(),
            config().onCreateListener(),
            config().onDismissListener()
        )

        override fun getPopupPosition(): PopupPosition? {
            return popupPosition
        }

        override fun getAnchorView(): View? {
            return anchorView
        }

    }
}
