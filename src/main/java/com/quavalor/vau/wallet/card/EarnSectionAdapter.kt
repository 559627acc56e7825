/*
 * Gives a RecyclerView a fixed item count and bare View rows, ignoring view type and position.
 */
package com.quavalor.vau.wallet.card

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Placeholder adapter with two empty item views. */
internal class EarnSectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The count is constant, so data changes never alter the number of rows.
     */
    override fun getItemCount(): Int = 2

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each holder wraps a new plain View built from the parent's context, with no content.
        val view = View(parent.context)
        return EarnSectionViewHolder(view)
    }

    /**
     * Binding does nothing, so holders carry no per-position state.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = Unit
}
