/*
 * Keeps the share popup's page label in step with the paged card list once scrolling stops.
 */
package cn.com.torrovo.common.view.share

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import cn.com.torrovo.databinding.PopupShareBinding

class SnapScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val binding: PopupShareBinding,
    private val popup: SharePopup
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The label updates only when scrolling settles. The snapped adapter position is
        // zero-based, so position 0 is shown as page 1.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            val snapView = snapHelper.findSnapView(layoutManager)
            snapView?.let {
                layoutManager?.getPosition(it)?.let { position ->
                    binding.tvIndex.text = popup.buildIndexText(position + 1)
                }
            }
        }
    }
}
