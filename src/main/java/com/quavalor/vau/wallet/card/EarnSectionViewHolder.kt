/*
 * Holds one item view for EarnSectionAdapter, adding no fields or behavior.
 */
package com.quavalor.vau.wallet.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class EarnSectionViewHolder(view: View) : RecyclerView.ViewHolder(view)
