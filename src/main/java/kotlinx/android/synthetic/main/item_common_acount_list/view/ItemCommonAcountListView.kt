/*
 * Exposes the children of an inflated item_common_acount_list row as View extension properties,
 * meant to be called on that row's root view. View.requireViewById searches the receiver and its
 * descendants, so calling one on a view outside the row, or on a row built from another layout,
 * throws IllegalArgumentException. The ids here are snake_case while the properties are camelCase.
 */
package kotlinx.android.synthetic.main.item_common_acount_list.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of item_common_acount_list: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val View.accountCheckBox: CheckBox get() = requireViewById<CheckBox>(R.id.account_check_box)
/**
 * ctlHide and ctlScrollTop share names with the Fragment accessors of the trading layouts but read
 * the ids ctl_hide and ctl_scroll_top; the receiver type decides which accessor a call resolves
 * to.
 */
val View.ctlHide: ConstraintLayout get() = requireViewById<ConstraintLayout>(R.id.ctl_hide)
val View.ctlScrollTop: ConstraintLayout get() = requireViewById<ConstraintLayout>(R.id.ctl_scroll_top)
/**
 * In a RecyclerView adapter each access searches the row again, so a holder that reads many of
 * these on every bind pays that cost each time.
 */
val View.ivAccountSelect: ImageView get() = requireViewById<ImageView>(R.id.iv_account_select)
val View.ivEditAcountNick: ImageView get() = requireViewById<ImageView>(R.id.iv_edit_acount_nick)
val View.llCommonAcountInfo: ConstraintLayout get() = requireViewById<ConstraintLayout>(R.id.ll_common_acount_info)
val View.tvAcountType: TextView get() = requireViewById<TextView>(R.id.tv_acount_type)
val View.tvCurrencyValue: TextView get() = requireViewById<TextView>(R.id.tv_currency_value)
val View.tvEquity: TextView get() = requireViewById<TextView>(R.id.tv_equity)
val View.tvFreeMargin: TextView get() = requireViewById<TextView>(R.id.tv_free_margin)
/**
 * tvFreeMarginValue2 and tvReset2 read ids with different suffix styles, tv_free_margin_value2 and
 * tv_reset_2.
 */
val View.tvFreeMarginValue2: TextView get() = requireViewById<TextView>(R.id.tv_free_margin_value2)
val View.tvLastLogin: TextView get() = requireViewById<TextView>(R.id.tv_last_login)
val View.tvMarginLevel: TextView get() = requireViewById<TextView>(R.id.tv_margin_level)
val View.tvMarginLevelValue: TextView get() = requireViewById<TextView>(R.id.tv_margin_level_value)
val View.tvProfit: TextView get() = requireViewById<TextView>(R.id.tv_profit)
val View.tvProfitRateValue: TextView get() = requireViewById<TextView>(R.id.tv_profit_rate_value)
val View.tvProfitValue: TextView get() = requireViewById<TextView>(R.id.tv_profit_value)
val View.tvReadOnly: TextView get() = requireViewById<TextView>(R.id.tv_read_only)
val View.tvReset: TextView get() = requireViewById<TextView>(R.id.tv_reset)
val View.tvReset2: TextView get() = requireViewById<TextView>(R.id.tv_reset_2)
val View.tvSettingAcountName: TextView get() = requireViewById<TextView>(R.id.tv_setting_acount_name)
val View.tvTradingAccountValue: TextView get() = requireViewById<TextView>(R.id.tv_trading_account_value)
val View.tvWinRate: TextView get() = requireViewById<TextView>(R.id.tv_win_rate)
