/*
 * Shows a focusable popup at 70% of the screen width that lists account entries through
 * PopAccountListRcyAdapter, passing the current account name to the adapter. The init block
 * inflates the layout, sizes the window, builds the list and then wires the click handler, which
 * depends on the adapter that initView creates. If the list is empty at construction, an image
 * loaded with Glide is shown instead. Callers then call refreshAdapter to hide that image and
 * redraw the rows. Tapping a row passes the matching account to the registered listener and closes
 * the popup.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import com.quavalor.vau.business.account.bean.UserAccountData
import cn.com.torrovo.util.getScreenWidth
import com.bumptech.glide.Glide

class AccountListPopWindow(
    val context: Context,
    var dataList: ArrayList<UserAccountData.Account>,
    var currentAccount: String?
) :
    PopupWindow() {

    private var adapter: PopAccountListRcyAdapter? = null
    private var mOnPopClickListener: OnPopClickListener? = null
    private var popView: View? = null

    /**
     * initListener must come after initView, because it attaches to the adapter that initView
     * creates.
     */
    init {
        this.popView = LayoutInflater.from(context).inflate(R.layout.pop_account_list, null)
        initParam()
        initView()
        initListener()
    }

    private fun initParam() {
        contentView = popView
        //设置窗口宽度
        width = (getScreenWidth() * 0.7).toInt()
        //设置窗口的高度
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        //设置可以聚焦
        isFocusable = true
    }

    private fun initView() {
        popView?.findViewById<ImageView>(R.id.ivLoading)?.apply {
            Glide.with(context)
                .load(R.mipmap.account_loading)
                .into(this)
        }
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
        }

        adapter = PopAccountListRcyAdapter(context, dataList, currentAccount)
        popView?.findViewById<RecyclerView>(R.id.mRecyclerView)?.apply {
            adapter = this@AccountListPopWindow.adapter
        }
        // The loading image is shown only when the list is empty at construction time.
        if (dataList.size <= 0) {
            popView?.findViewById<ImageView>(R.id.ivLoading)?.visibility = View.VISIBLE
        }
    }

    private fun initListener() {
        adapter?.setOnItemClickListener(object : PopAccountListRcyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // getOrNull passes null, not an exception, when the position is outside the list,
                // so listeners must accept a null account.
                mOnPopClickListener?.onSelectAccount(dataList.getOrNull(position))
                dismiss()
            }
        })
    }

    /**
     * Until this is set, tapping a row only dismisses the popup.
     */
    fun setOnPopClickListener(mOnPopClickListener: OnPopClickListener) {
        this.mOnPopClickListener = mOnPopClickListener
    }


    interface OnPopClickListener {
        fun onSelectAccount(accountBean: UserAccountData.Account?)
    }

    /**
     * The loading image is hidden even if the list is still empty.
     */
    fun refreshAdapter() {
        popView?.findViewById<ImageView>(R.id.ivLoading)?.visibility = View.GONE
        adapter?.notifyDataSetChanged()
    }
}
