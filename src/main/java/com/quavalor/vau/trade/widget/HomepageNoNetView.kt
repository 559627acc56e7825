/*
 * Offline placeholder for the home page. Its layout is inflated into this ConstraintLayout at
 * construction. A debounced tap on the refresh button runs whichever callback setRefreshListener
 * last stored, and does nothing until one is set.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavalor.vau.trade.databinding.LayoutHomeNoNetViewBinding

import unnamed.setDebouncedClickListener

class HomepageNoNetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    private val binding = LayoutHomeNoNetViewBinding.inflate(LayoutInflater.from(context), this)
    
    private var refreshListener: () -> Unit = {}
    
    fun setRefreshListener(listener: () -> Unit) {
        this.refreshListener = listener
    }
    
    init {
        binding.btnRefresh.setDebouncedClickListener {
            refreshListener()
        }
    }
    
}
