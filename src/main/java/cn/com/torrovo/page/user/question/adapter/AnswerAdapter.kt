/*
 * Shows the answer options of one question as radio-style rows. Tapping a row stores its text in
 * the parent QuestionAdapter's selectMap under this question's position, then redraws the rows.
 */
package cn.com.torrovo.page.user.question.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.common.utils.AttrResourceUtil

class AnswerAdapter(val mContext: Context,val answerList:List<String>?,val parentAdapter: QuestionAdapter, val parentPosition :Int): RecyclerView.Adapter<AnswerAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_answer,parent,false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        // A null answer list gives zero rows, so binding never runs for it.
        return answerList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvAnswer).text = answerList?.getOrNull(position) ?:""

        // The selection is matched by text, not index. If two options share the same text, both
        // show as selected once either is picked.
        if (TextUtils.equals(answerList?.getOrNull(position),parentAdapter.selectMap[parentPosition])){
            holder.itemView.findViewById<TextView>(R.id.tvAnswer).setTextColor(ContextCompat.getColor(mContext, R.color.ce35728))
            holder.itemView.findViewById<ImageView>(R.id.ivAnswer).setImageResource(R.mipmap.radio_active)
        }else{
            // An unselected row takes its colour from a theme attribute rather than a fixed
            // colour.
            holder.itemView.findViewById<TextView>(R.id.tvAnswer).setTextColor(AttrResourceUtil.getInstance().getColor(mContext,R.attr.colorTextBonusHint))
            holder.itemView.findViewById<ImageView>(R.id.ivAnswer).setImageResource(R.mipmap.radio_inactive)
        }

        holder.itemView.findViewById<LinearLayout>(R.id.llAnswer).setOnClickListener {
            // The choice is written to the parent's map, so it lives outside this adapter and is
            // still there when the question row is rebound.
            parentAdapter.selectMap[parentPosition] = answerList?.getOrNull(position) ?: ""
            // All rows rebind, so the previously highlighted option goes back to inactive; only
            // this question's list redraws.
            notifyDataSetChanged()
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

    }
}
