/*
 * Shows saved login emails or phone numbers in a dropdown popup whose width the caller supplies.
 * Construction first inflates the layout and configures the window, then attaches a vertical list
 * adapter that forwards picks to the given listener. Either setData overload passes the type and
 * the list to the adapter, refreshes it, and caps the list's height once the list holds more than
 * four entries.
 */
package cn.com.torrovo.common.view.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.UserEmailHistory
import cn.com.torrovo.common.greendao.dbUtils.UserPhoneHistory
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.page.user.loginPwd.LoginHistoryAdapter

class LoginHistoryPopup(
    val mContext: Context,
    var realWidth: Int,
    val listener: LoginHistoryAdapter.OnSelectListener
) : PopupWindow() {

    /**
     * Declared above the init block so that its null initializer runs before initSteup assigns it;
     * Kotlin runs property initializers and init blocks in source order, so moving it below init
     * would reset it to null.
     */
    var rcyLoginHistory: RecyclerView? = null
    var adapter: LoginHistoryAdapter? = null

    init {
        // Must come first, because initView uses the RecyclerView that initSteup looks up.
        initSteup()
        initView()
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rcyLoginHistory?.layoutManager = linearLayoutManager

        adapter = LoginHistoryAdapter(mContext,listener)
        rcyLoginHistory?.adapter = adapter

    }

    fun setData(type: Int, dataList: List<UserEmailHistory>) {
        adapter?.setType(type)
        adapter?.setEmailList(dataList)
        adapter?.notifyDataSetChanged()
        changeHeight(dataList.size > 4)
    }
    fun setData(dataList: List<UserPhoneHistory>, type: Int) {
        adapter?.setType(type)
        adapter?.setPhoneList(dataList)
        adapter?.notifyDataSetChanged()
        changeHeight(dataList.size > 4)
    }
    /**
     * Five or more entries get a fixed 166dp height so the list scrolls, and four or fewer wrap
     * their content.
     */
    private fun changeHeight(isFixed: Boolean) {
        val layoutParams = rcyLoginHistory?.layoutParams
        layoutParams?.let {
            it.height = if (isFixed) ScreenUtil.dip2px(mContext, 166f) else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        rcyLoginHistory?.layoutParams = layoutParams

    }

    private fun initSteup() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.lauout_pop_login_history, null)

        rcyLoginHistory = view.findViewById(R.id.rcyLoginHistory)

        this.contentView = view
        this.width = realWidth
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Without focus the popup leaves focus and key input with the window underneath it.
        this.isFocusable = false

        //设置点击外部自动销毁
        this.isOutsideTouchable = true
        this.setBackgroundDrawable(ColorDrawable(0))
        //解决遮盖输入法
        this.inputMethodMode = INPUT_METHOD_NEEDED
        this.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    }

}
