/*
 * Shows a list of symbol names to pick from and hands the tapped one back as the result of the
 * Activity passed in as context. Each row shows the symbol of the matching ShareSymbolData and is
 * highlighted when it equals selectProductName. A tap sets the result and finishes that Activity.
 */
package cn.com.torrovo.trade.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.AttrResourceUtil

class ProductListAdapter(
    val context: Activity,
    val data: List<ShareSymbolData>? = null,
    val selectProductName: String?
) : RecyclerView.Adapter<ProductListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_product_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A missing item or a null symbol becomes an empty name, so the row and its result carry
        // an empty string.
        val productName = data?.getOrNull(position)?.symbol?:""
        holder.itemView.findViewById<TextView>(R.id.tvProductName).text = productName
        holder.itemView.findViewById<TextView>(R.id.tvProductName).setTextColor(if (TextUtils.equals(selectProductName,productName)) ContextCompat.getColor(context,R.color.ce35728) else AttrResourceUtil.getInstance().getColor(context, R.attr.colorTextMain))
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            // The caller reads the choice from the "product_name" extra with result code 1.
            bundle.putString("product_name", productName)
            //Activity返回数据
            context.setResult(1, Intent().putExtras(bundle))
            context.finish()
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return data?.size ?: 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
