/*
 * Shows a list of Fibonacci points as rows, each with a selection checkbox and a numeric text
 * field, and keeps selection state in the adapter's own list. setData replaces that list and
 * redraws every row. Checkbox changes are written straight into the matching point, but unchecking
 * is refused while exactly two points are selected. Text edits are not stored here; each one is
 * reported as a position and a parsed float through onDataChange, and the owner decides what to
 * update.
 */
package com.torrovo.kline.biz.tools.fibonacci

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.kline.biz.common.FibonacciPoint
import com.torrovo.kline.databinding.VtKlineItemFibonacciLayoutBinding
import com.torrovo.ui.component.AuCheckBox
import java.util.Locale
import unnamed.DecimalPlacesInputFilter
import unnamed.NumberInputFilter

class FibonacciAdapter : RecyclerView.Adapter<FibonacciAdapter.Holder>() {

    /**
     * Owned by the adapter: setData copies entries into it, and the checkbox listener changes
     * their select flags in place.
     */
    val data: MutableList<FibonacciPoint> = ArrayList()
    /**
     * Receives the adapter position of the edited row and its parsed value.
     */
    var onDataChange: ((Int, Float) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<FibonacciPoint>) {
        this.data.clear()
        this.data.addAll(data)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        this.data.getOrNull(position)?.also { holder.set(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(VtKlineItemFibonacciLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // Declared before it is assigned so the lambda can refer to itself when it re-attaches
        // after the silent revert below.
        var listener: ((Boolean) -> Unit)? = null
        listener = { checked: Boolean ->
            holder.getAdapterPosition().takeIf { it != -1 }?.apply {
                this@FibonacciAdapter.data.getOrNull(this)?.also {
                    // Writes directly when nothing changes or when a point is being checked; only
                    // unchecking a selected point reaches the count check.
                    if (checked == it.select || it.select.not()) {
                        it.select = checked
                    } else {
                        val count = this@FibonacciAdapter.data.count { it.select }
                        // With exactly two selected, the uncheck is undone, so the selection
                        // cannot drop below two once it reaches two. For example, with three
                        // selected, one uncheck is allowed and leaves two.
                        if (count == 2) {
                            // Revert the uncheck without re-entering this listener, then attach it again
                            holder.binding.selectedCheckbox.setOnCheckedChangeListener(null as AuCheckBox.OnCheckedChangeListener?)
                            holder.binding.selectedCheckbox.setChecked(true)
                            listener?.let { current -> holder.binding.selectedCheckbox.setOnCheckedChangeListener(current) }
                        } else {
                            it.select = checked
                        }
                    }
                }
            }
        }
        holder.binding.selectedCheckbox.setOnCheckedChangeListener(listener)
        // Both filters apply to every keystroke and paste before the text changes.
        holder.binding.valueEt.filters = arrayOf<InputFilter>(NumberInputFilter(), DecimalPlacesInputFilter())

        holder.binding.valueEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                s?.also {
                    // Empty or unparsable text is reported as 0F. Because setText in Holder.set
                    // also triggers this callback, each bind reports the formatted value too.
                    this@FibonacciAdapter.onDataChange?.invoke(holder.getAdapterPosition(), it.toString().toFloatOrNull() ?: 0F)
                }
            }
        })
        return holder
    }

    class Holder(val binding: VtKlineItemFibonacciLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun set(item: FibonacciPoint) {
            binding.selectedCheckbox.setChecked(item.select)
            // Locale.US keeps '.' as the decimal separator, so the text parses back with
            // toFloatOrNull. The value is rounded for display: 0.6180 is shown as 0.618.
            binding.valueEt.setText(String.format(Locale.US, "%.3f", item.value))
        }
    }
}
