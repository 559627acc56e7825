/*
 * Binds account rows in a multi-type list. Type 1 rows get the full account card from an
 * AccountTradeBean. Type 2 rows only get live-or-disabled styling on the account type and the
 * processed note. All other types are left as inflated. For type 1, convert fills the labels, the
 * equity total and the detail numbers, and equitySuccess and secondSuccess choose between
 * formatted values, "-" and "...". Later steps in convert overwrite earlier ones for the same
 * views, so the archive/live block and the showAccountInfo block decide the final look.
 */
package unnamed

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.user.R
import com.quavalor.vau.resources.R as CommonR

/**
 * live picks between the normal and the disabled palette for every row; it is a val, so one
 * adapter never mixes both modes.
 */
class AccountManageAdapter(
  val live: Boolean
) : BaseFilterAdapter() {

  /**
   * Read once when the adapter is built, so a later change of the session account does not move
   * the selected marker until a new adapter is created.
   */
  val currentAccountCd: String = UserSession.current().accountCd()

  /**
   * Each color is a Lazy read through .value, so the theme is queried on the first bind that needs
   * it and the cached value is reused for the adapter's lifetime, even if the theme changes
   * afterwards.
   */
  private val liveTypeColor = lazy {
    ThemeColors3.instance.functionInfoContentColor
  }

  private val liveAmountColor = lazy {
    ThemeColors3.instance.contentPrimaryColor
  }

  private val liveNumberColor = lazy {
    ThemeColors3.instance.contentQuaternaryColor
  }

  private val liveArrowColor = lazy {
    ThemeColors3.instance.contentSecondaryColor
  }

  /**
   * Single gray used for non-live adapters, archived accounts and the type 2 row when not live.
   */
  private val disabledColor = lazy {
    ThemeColors3.instance.contentContentDisabledColor
  }

  init {
    // Types 2 and 3 inflate the same layout, but only type 2 receives any styling in convert.
    addItemType(1, R.layout.item_account_manage_live_normal)
    addItemType(2, R.layout.item_manage_account_live_applying)
    addItemType(3, R.layout.item_manage_account_live_applying)

    // Taps on the arrow and the edit icon are delivered as child clicks with these ids rather than
    // as a row click.
    addChildClickViewIds(R.id.ivArrow, R.id.ivEditLine)
  }

  override fun convert(holder: BaseViewHolder, item: Any?) {
    // Type 1 falls out of the when to the full binding below; every other branch returns, so
    // nothing after the when runs for those rows.
    when (holder.itemViewType) {
      1 -> Unit

      2 -> {
        // The applying row reads nothing from the item: only the account type color, the note
        // color and the note's rounded background follow live.
        holder.setTextColor(
          R.id.tvAccountType,
          if (live) {
            liveTypeColor.value
          } else {
            disabledColor.value
          }
        )

        holder.setTextColor(
          R.id.tvProcessedNote,
          if (live) {
            liveAmountColor.value
          } else {
            disabledColor.value
          }
        )

        holder.setHolderBackground(
          R.id.tvProcessedNote,
          ContextCompat.getDrawable(
            context,
            if (live) {
              CommonR.drawable.shape_bg_primary_r16
            } else {
              CommonR.drawable.shape_bg_disabled_r16
            }
          )
        )
        return
      }

      // Other item types keep their inflated layout untouched
      else -> return
    }

    // Type 1 items must be AccountTradeBean; any other item makes this cast throw
    // ClassCastException.
    val bean = item as AccountTradeBean

    val accountTypeViewId = R.id.tvAccountType
    val winRateLabel = R.id.tvWinRate
    val freeMarginLabel = R.id.tvFreeMargin
    val profitLabel = R.id.tvProfit
    val marginLevelLabel = R.id.tvMarginLevel

    // The type label is always the fixed text "Copy" on these cards.
    holder.setText(accountTypeViewId, "Copy")
    holder.setVisible(accountTypeViewId, true)
    holder.setGone(R.id.ivEditLine, true)

    val currencyType = bean.stDetailData.currencyType.ifNull()

    // A non-empty currency is wrapped for the labels, e.g. "USD" gives "(USD)"; an empty one adds
    // nothing, so each label shows only its translated word.
    val currencyString = if (currencyType.isEmpty()) {
      ""
    } else {
      "($currencyType)"
    }

    val cycleString = context.getString(
      com.quavalor.vau.language.R.string.investment
    ) + currencyString

    // The view ids do not match the texts: tvWinRate shows the investment label, tvFreeMargin
    // frozen, tvProfit credit and tvMarginLevel available, and the matching Num views below carry
    // occupied, frozen, totalCredit and available.
    holder.setText(winRateLabel, cycleString)

    val frozenString = context.getString(
      com.quavalor.vau.language.R.string.frozen
    ) + currencyString

    holder.setText(freeMarginLabel, frozenString)

    val creditString = context.getString(
      com.quavalor.vau.language.R.string.credit
    ) + currencyString

    holder.setText(profitLabel, creditString)

    val availableString = context.getString(
      com.quavalor.vau.language.R.string.old_available
    ) + currencyString

    holder.setText(marginLevelLabel, availableString)

    // Type and leverage stay gone on these cards even though tvTypeNum and tvLeverageNum still
    // receive text further down.
    holder.setGone(R.id.tvType, true)
    holder.setGone(R.id.tvLeverage, true)
    holder.setGone(R.id.tvTypeNum, true)
    holder.setGone(R.id.tvLeverageNum, true)

    // This resource color, and those set below for the name, number and amount, are overwritten by
    // the archive/live block near the end, which uses the theme colors instead.
    holder.setTextColor(
      accountTypeViewId,
      ContextCompat.getColor(
        context,
        if (live) {
          com.torrovo.ui.R.color.function_info_content
        } else {
          com.torrovo.ui.R.color.content_quaternary_pressed
        }
      )
    )

    holder.setVisible(R.id.tvAccountName, true)

    // A null or empty nickname falls back to the fixed text "Nickname".
    holder.setText(
      R.id.tvAccountName,
      bean.nickName?.takeIf(String::isNotEmpty) ?: "Nickname"
    )

    holder.setTextColor(
      R.id.tvAccountName,
      context.getColor(
        if (live) {
          com.torrovo.ui.R.color.content_primary
        } else {
          com.torrovo.ui.R.color.content_quaternary_pressed
        }
      )
    )

    holder.setGone(R.id.ivEditLine, !live)

    // The account code gets a '#' prefix, e.g. acountCd "800123" shows "#800123".
    holder.setText(
      R.id.tvAccountNo,
      "#${bean.acountCd}"
    )

    holder.setTextColor(
      R.id.tvAccountNo,
      context.getColor(
        if (live) {
          com.torrovo.ui.R.color.content_quaternary
        } else {
          com.torrovo.ui.R.color.content_quaternary_pressed
        }
      )
    )

    // "1" scales totalEquity to the digit count AmountPrecision gives for the currency, formats it
    // and appends a space and the currency, e.g. "... USD". "2" shows "-" and any other value
    // shows "...".
    val amountText = when (bean.equitySuccess) {
      "1" -> {
        val precision = AmountPrecision.digitsFor(currencyType)
        val totalEquity = bean.stDetailData.totalEquity

        totalEquity.formatString(
          scale = precision,
        ).let { formatted ->
          formatted.formatDecimal(
            precision = precision,
          )
        } + " $currencyType"
      }

      "2" -> "-"
      else -> "..."
    }

    holder.setText(R.id.tvAccountAmount, amountText)

    holder.setTextColor(
      R.id.tvAccountAmount,
      context.getColor(
        if (live) {
          com.torrovo.ui.R.color.content_primary
        } else {
          com.torrovo.ui.R.color.content_quaternary_pressed
        }
      )
    )

    val tvEditLine = holder.getView<AppCompatImageView>(R.id.ivEditLine)
    val ivArrow = holder.getView<AppCompatImageView>(R.id.ivArrow)

    // The check mark appears only in a live adapter, on the row whose code equals the session
    // account code captured at construction.
    val isCurrentAccount =
      currentAccountCd == bean.acountCd &&
          live

    holder.setGone(R.id.ivSelected, !isCurrentAccount)

    // secondSuccess chooses the detail values the same way: "1" formats the detail fields, "2"
    // puts "-" in every slot, and anything else puts "...". Both fallbacks give the login line an
    // empty date.
    when (bean.secondSuccess) {
      "1" -> {
        val detail = bean.stDetailData
        val precision = AmountPrecision.digitsFor(
          detail.currencyType.ifNull()
        )
        val currency = detail.currencyType

        // Each amount falls back to "---" when its raw value or the currency is null or empty, so
        // a missing currency blanks all four numbers even when the amounts exist.
        holder.setText(
          R.id.tvWinRateNum,
          if (detail.occupied.isNullOrEmpty() || currency.isNullOrEmpty()) {
            "---"
          } else {
            val raw = detail.occupied.orEmpty()
            val formatted = raw.formatString(
              scale = precision,
            )
            formatted.formatDecimal(
              precision = precision,
            ).reverseForArabic(" ")
          }
        )

        // The emptiness check runs on the scaled value, not on the raw one
        holder.setText(
          R.id.tvFreeMarginNum,
          if (
            detail.frozen?.formatString(scale = precision).isNullOrEmpty() ||
            currency.isNullOrEmpty()
          ) {
            "---"
          } else {
            // Only reached when the scaled frozen value is non-empty, so frozen is non-null on
            // this path.
            detail.frozen
              ?.formatString(
                scale = precision,
              )
              ?.formatDecimal(
                precision = precision,
              )
              .toString()
              .reverseForArabic(" ")
          }
        )

        holder.setText(
          R.id.tvProfitNum,
          if (
            detail.totalCredit.isNullOrEmpty() ||
            currency.isNullOrEmpty()
          ) {
            "---"
          } else {
            detail.totalCredit.formatString(
              scale = precision,
            ).formatDecimal(
              precision = precision,
            ).reverseForArabic(" ")
          }
        )

        holder.setText(
          R.id.tvMarginLevelNum,
          if (
            detail.available.isNullOrEmpty() ||
            currency.isNullOrEmpty()
          ) {
            "---"
          } else {
            detail.available.formatString(
              scale = precision,
            ).formatDecimal(
              precision = precision,
            ).reverseForArabic(" ")
          }
        )

        // A null or blank last login date is passed as an empty string, so the line still shows
        // its translated prefix.
        holder.setText(
          R.id.tvLoginTime,
          context.getString(
            com.quavalor.vau.language.R.string.last_log_in_x,
            detail.lastLoginDate
              .takeIf { !it.isNullOrBlank() }
              .orEmpty(),
          )
        )

        holder.setText(
          R.id.tvTypeNum,
          detail.accountTypeName ?: "-"
        )

        // Leverage is shown as a ratio, e.g. leverage 500 gives "1 : 500".
        holder.setText(
          R.id.tvLeverageNum,
          "1 : ${detail.leverage}"
        )
      }

      "2" -> {
        holder.setText(R.id.tvWinRateNum, "-")
        holder.setText(R.id.tvFreeMarginNum, "-")
        holder.setText(R.id.tvProfitNum, "-")
        holder.setText(R.id.tvMarginLevelNum, "-")
        holder.setText(R.id.tvTypeNum, "-")
        holder.setText(R.id.tvLeverageNum, "-")
        holder.setText(
          R.id.tvLoginTime,
          context.getString(
            com.quavalor.vau.language.R.string.last_log_in_x,
            "",
          )
        )
      }

      else -> {
        holder.setText(R.id.tvWinRateNum, "...")
        holder.setText(R.id.tvFreeMarginNum, "...")
        holder.setText(R.id.tvProfitNum, "...")
        holder.setText(R.id.tvMarginLevelNum, "...")
        holder.setText(R.id.tvTypeNum, "...")
        holder.setText(R.id.tvLeverageNum, "...")
        holder.setText(
          R.id.tvLoginTime,
          context.getString(
            com.quavalor.vau.language.R.string.last_log_in_x,
            "",
          )
        )
      }
    }

    // Archived accounts are grayed like rows of a non-live adapter: every text, both icon tints
    // and the card background switch to the disabled look.
    if (bean.isArchive == true || !live) {
      holder.setTextColor(R.id.tvAccountType, disabledColor.value)
      holder.setTextColor(R.id.tvAccountName, disabledColor.value)
      holder.setTextColor(R.id.tvAccountAmount, disabledColor.value)
      holder.setTextColor(R.id.tvAccountNo, disabledColor.value)

      tvEditLine.tint(ColorStateList.valueOf(disabledColor.value))
      ivArrow.tint(ColorStateList.valueOf(disabledColor.value))

      holder.setBackgroundResource(
        R.id.viewBg,
        CommonR.drawable.shape_bg_disabled_r20,
      )

      holder.setTextColor(R.id.tvWinRate, disabledColor.value)
      holder.setTextColor(R.id.tvWinRateNum, disabledColor.value)
      holder.setTextColor(R.id.tvFreeMargin, disabledColor.value)
      holder.setTextColor(R.id.tvFreeMarginNum, disabledColor.value)
      holder.setTextColor(R.id.tvMarginLevel, disabledColor.value)
      holder.setTextColor(R.id.tvMarginLevelNum, disabledColor.value)
      holder.setTextColor(R.id.tvProfit, disabledColor.value)
      holder.setTextColor(R.id.tvProfitNum, disabledColor.value)
      holder.setTextColor(R.id.tvLoginTime, disabledColor.value)
      holder.setTextColor(R.id.tvType, disabledColor.value)
      holder.setTextColor(R.id.tvTypeNum, disabledColor.value)
      holder.setTextColor(R.id.tvLeverage, disabledColor.value)
      holder.setTextColor(R.id.tvLeverageNum, disabledColor.value)
    } else {
      // Live, non-archived rows use the theme palette. Name and amount share the primary content
      // color, the number and the edit icon use the quaternary one, and the arrow uses the
      // secondary one.
      holder.setTextColor(R.id.tvAccountType, liveTypeColor.value)
      holder.setTextColor(R.id.tvAccountName, liveAmountColor.value)
      holder.setTextColor(R.id.tvAccountAmount, liveAmountColor.value)
      holder.setTextColor(R.id.tvAccountNo, liveNumberColor.value)

      tvEditLine.tint(ColorStateList.valueOf(liveNumberColor.value))
      ivArrow.tint(ColorStateList.valueOf(liveArrowColor.value))
    }

    val clAccountInfo = holder.getView<ConstraintLayout>(R.id.clAccountInfo)

    // This is the last visibility write for ivEditLine in convert, so the edit icon shows only
    // while the account info is expanded, overriding the earlier setting based on live.
    holder.setGone(
      R.id.ivEditLine,
      !bean.showAccountInfo
    )

    // showAccountInfo drives the expand state: true shows the info block with an up arrow, false
    // hides it and shows a down arrow.
    if (bean.showAccountInfo) {
      clAccountInfo.visibility = View.VISIBLE
      holder.setImageResource(
        R.id.ivArrow,
        CommonR.drawable.ic_arrow_up_s_line,
      )
    } else {
      clAccountInfo.visibility = View.GONE
      holder.setImageResource(
        R.id.ivArrow,
        CommonR.drawable.ic_arrow_down_s_line,
      )
    }
  }
}
