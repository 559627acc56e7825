/*
 * Lists questions, and for each one nests an AnswerAdapter over its answers. selectMap is the
 * single shared record of choices, written by the child adapters and read when they bind.
 */
package cn.com.torrovo.page.user.question.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.torrovo.R
import cn.com.torrovo.page.user.question.data.QuestionObj

class QuestionAdapter (val mContext: Context, val dataList:List<QuestionObj>): RecyclerView.Adapter<QuestionAdapter.ViewHolder>() {

    /**
     * The key is the question's adapter position and the value is the chosen answer text; a
     * missing key means unanswered. Because keys are positions, reordering dataList would move
     * answers onto other questions.
     */
    var selectMap = mutableMapOf<Int,String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_question,parent,false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position binds nothing instead of throwing.
        val questionObj = dataList.getOrNull(position) ?: return

        // The label is subjectGuid plus a dot, so 3 shows as "3.".
        holder.itemView.findViewById<TextView>(R.id.tvIndex).text = "${questionObj.subjectGuid}."
        holder.itemView.findViewById<TextView>(R.id.tvQuestion).text = questionObj.description
        holder.itemView.findViewById<RecyclerView>(R.id.tvAnswer).layoutManager = GridLayoutManager(mContext,1)
        // A new child adapter is built on every bind and given this position, so its taps write to
        // selectMap[position]. Selections survive recycling because they live in this adapter's
        // map.
        holder.itemView.findViewById<RecyclerView>(R.id.tvAnswer).adapter = AnswerAdapter(mContext,questionObj.answer,this,position)

    }

    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){

    }
}
