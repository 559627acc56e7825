/*
 * Binds the views of fragment_st_account_info to Fragment extension properties, each a fresh
 * requireView() lookup that fails outside the fragment's view lifetime.
 */
package kotlinx.android.synthetic.main.fragment_st_account_info

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of fragment_st_account_info: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.ifvSwitchAccount: ImageView get() = requireView().requireViewById<ImageView>(R.id.ifvSwitchAccount)
/**
 * Declared as ImageView, so any ImageView subclass in the layout passes the cast, but calls that
 * exist only on that subclass need the narrower type.
 */
val Fragment.ivFloatingPnL: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivFloatingPnL)
val Fragment.tvAccountManagement: TextView get() = requireView().requireViewById<TextView>(R.id.tvAccountManagement)
val Fragment.tvCurrency: TextView get() = requireView().requireViewById<TextView>(R.id.tvCurrency)
val Fragment.tvEquity: TextView get() = requireView().requireViewById<TextView>(R.id.tvEquity)
val Fragment.tvFloatingPnLTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvFloatingPnLTitle)
/**
 * The floating PnL and margin level titles and values are separate views, so updating a label
 * together with its figure takes two lookups.
 */
val Fragment.tvFloatingPnLValue: TextView get() = requireView().requireViewById<TextView>(R.id.tvFloatingPnLValue)
val Fragment.tvMarginLevelTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvMarginLevelTitle)
val Fragment.tvMarginLevelValue: TextView get() = requireView().requireViewById<TextView>(R.id.tvMarginLevelValue)
val Fragment.tvSt: TextView get() = requireView().requireViewById<TextView>(R.id.tvSt)
