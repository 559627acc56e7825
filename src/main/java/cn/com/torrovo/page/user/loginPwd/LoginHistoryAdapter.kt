/*
 * Lists previously used phone numbers or email addresses as tappable rows and passes the tapped
 * text to an OnSelectListener. The type field chooses which list backs both the count and the row
 * text. Setting type or the lists does not refresh the adapter by itself.
 */
package cn.com.torrovo.page.user.loginPwd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.greendao.dbUtils.UserEmailHistory
import cn.com.torrovo.common.greendao.dbUtils.UserPhoneHistory

class LoginHistoryAdapter(val mContext: Context, val listener: OnSelectListener) : RecyclerView.Adapter<LoginHistoryAdapter.ViewHolder>() {

    var type = 0//0:phone 1:email
    var phoneList: List<UserPhoneHistory>? = null
    var emailList: List<UserEmailHistory>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(mContext).inflate(R.layout.item_login_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, and any type other than 0 reads the email list.
        return if (type == 0) {
            phoneList?.size ?: 0
        } else {
            emailList?.size ?: 0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var itemData = if (type == 0) {
            phoneList?.getOrNull(position)?.phoneNumber ?: ""
        } else {
            emailList?.getOrNull(position)?.email ?: ""
        }
        holder.itemView.findViewById<TextView>(R.id.tvHistory).text = itemData
        // The click handler is set again on every bind, so a recycled row reports the text it
        // currently shows.
        holder.itemView.findViewById<TextView>(R.id.tvHistory).setOnClickListener {
            listener.onSelect(itemData)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    interface OnSelectListener {
        fun onSelect(selectStr: String)
    }

}
