/*
 * Binds one question row in a multi-type list. The question id picks the label and hint, and
 * employmentSelected, keyed by adapter position, holds the chosen option index, or -1 for none.
 * Tapping the label or the field calls onSelect with the position. This class only reads the map,
 * so choosing an option and rebinding the row happen elsewhere. A text watcher keeps the label
 * visible only while the field has text.
 */
package cn.com.torrovo.page.user.openAccountSecond

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.view.CustomTextWatcher
import cn.com.torrovo.page.user.openAccountSecond.bean.QuestionObj
import com.wenld.multitypeadapter.base.MultiItemView
import com.wenld.multitypeadapter.base.ViewHolder

class OpenQuestionManager(
    val mContext: Context,
    val employmentSelected: HashMap<Int, Int>,
    val listener: OnItemOperateListener
) : MultiItemView<QuestionObj>() {
    override fun getLayoutId(): Int = R.layout.item_open_question

    override fun onBindViewHolder(holder: ViewHolder, questionObj: QuestionObj, position: Int) {
        // Ids that share a topic share a string, such as 1 and 8 or 5 and 11. An id of -1 gives no
        // hint, and any id not listed falls back to the source-of-funds string.
        val hint = when (questionObj.questionId) {
            1, 8 -> mContext.getString(R.string.employment_status)
            2, 9 -> mContext.getString(R.string.annual_income)
            3, 10 -> mContext.getString(R.string.savings_and_investments)
            4 -> mContext.getString(R.string.how_much_will_you_deposit)
            5, 11 -> mContext.getString(R.string.source_of_funds)

            12 -> mContext.getString(R.string.industry)
            6 -> mContext.getString(R.string.intended_number_of_trades)
            7 -> mContext.getString(R.string.intended_value_of_trades)

            159 -> mContext.getString(R.string.asic_new_question_3)
            157 -> mContext.getString(R.string.asic_new_question_1)
            158 -> mContext.getString(R.string.asic_new_question_2)
            160 -> mContext.getString(R.string.asic_new_question_4)
            -1 -> ""
            else -> mContext.getString(R.string.source_of_funds)
        }

        holder.itemView.findViewById<TextView>(R.id.tvEmploymentStatusHint).text = hint
        holder.itemView.findViewById<TextView>(R.id.etEmploymentStatus).hint = hint

        // A missing key reads as null, which is not -1, so that row takes this branch and uses
        // index 0. With {0 to 2}, row 0 shows option 2 and row 3 shows option 0, and an index
        // beyond the options gives an empty string.
        holder.itemView.findViewById<TextView>(R.id.etEmploymentStatus).text = if (employmentSelected[position] != -1) {
            holder.itemView.findViewById<TextView>(R.id.tvEmploymentStatusHint).visibility = View.VISIBLE
            questionObj.questionOptions?.getOrNull(employmentSelected[position] ?: 0)?.desc ?: ""
        } else {
            //置空才能显示Hint
            holder.itemView.findViewById<TextView>(R.id.tvEmploymentStatusHint).visibility = View.GONE
            null
        }

        holder.itemView.findViewById<TextView>(R.id.tvEmploymentStatusHint).setOnClickListener {
            listener.onSelect(position)
        }
        holder.itemView.findViewById<TextView>(R.id.etEmploymentStatus).setOnClickListener {
            listener.onSelect(position)
        }

        // The watcher is registered after the text is set above, so on this bind the label's
        // visibility comes from that branch and not from this watcher.
        holder.itemView.findViewById<TextView>(R.id.etEmploymentStatus).addTextChangedListener(object : CustomTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = holder.itemView.findViewById<TextView>(R.id.etEmploymentStatus).text.toString()
                if (text.isNotEmpty()) {
                    holder.itemView.findViewById<TextView>(R.id.tvEmploymentStatusHint).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvEmploymentStatusHint).visibility = View.GONE
                }
            }
        })
    }

    interface OnItemOperateListener {
        fun onSelect(position: Int)
    }
}
