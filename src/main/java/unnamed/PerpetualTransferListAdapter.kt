/*
 * Binds rows of the perpetual transfer history: the date, the status text and color, the source
 * and target account labels, and a title that joins the sent and received amounts with a convert
 * icon. Localized strings and colors are looked up on first access and reused for later rows. The
 * title is a SpannableStringBuilder in which placeholder characters are replaced by fixed-width
 * SpacerSpans and an IconSpan. In RTL layouts the two amounts swap order and the icon is mirrored.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualTransferListItemData
import com.quavalor.vau.wallet.R

internal class PerpetualTransferListAdapter :
    BaseItemAdapter<PerpetualTransferListItemData>(R.layout.item_perpetual_funds_history_transfer) {
    /**
     * Calls the BaseViewHolder extension so that setText and setTextColor inside it act on this
     * row's holder.
     */
    override fun convert(helper: BaseViewHolder, item: PerpetualTransferListItemData) {
        helper.bindTransferItem(item)
    }

    /**
     * Each lazy value is resolved from the adapter context the first time a row uses it, not when
     * the adapter is built.
     */
    private val toText by lazy { context.getString(com.quavalor.vau.language.R.string.to) }
    private val failedText by lazy { context.getString(com.quavalor.vau.language.R.string.failed) }
    private val processingText by lazy { context.getString(com.quavalor.vau.language.R.string.processing) }
    private val successfulText by lazy { context.getString(com.quavalor.vau.language.R.string.successful) }
    private val tertiaryColor by lazy {
        context.getColor(com.torrovo.ui.R.color.content_tertiary)
    }
    private val errorColor by lazy {
        context.getColor(com.torrovo.ui.R.color.function_error_fill_primary)
    }
    private val infoColor by lazy {
        context.getColor(com.torrovo.ui.R.color.function_info_fill_primary)
    }
    private val successColor by lazy {
        context.getColor(com.torrovo.ui.R.color.function_success_fill_primary)
    }
    private val perpName by lazy { context.getString(AccountType.PERP.displayNameRes) }
    private val walletName by lazy { context.getString(AccountType.WALLET.displayNameRes) }
    private val mt4Name by lazy { context.getString(AccountType.MT4.displayNameRes) }

    /**
     * A null timestamp is formatted as 0L rather than replaced. "--" appears only when formatting
     * throws or yields null.
     */
    fun BaseViewHolder.bindTransferItem(item: PerpetualTransferListItemData) {
        setText(
            R.id.tvDate,
            runCatching {
                DateUtil.format(item.createdTimestamp ?: 0L, "dd/MM/yyyy HH:mm:ss")
            }.getOrNull().orDefault("--")
        )
        setText(R.id.tvStatus, getStatusText(item.transferStatus))
        setText(R.id.tvTarget, describeAccounts(item))
        setTextColor(R.id.tvStatus, getStatusColor(item.transferStatus))

        // A missing currency defaults to USD, and the currency also sets the number of digits. In
        // RTL the unit comes first, for example "USD 100.00" instead of "100.00 USD". The target
        // amount below follows the same rule.
        val fromUnit = item.fromCurrency ?: "USD"
        var fromCnt = item.transferAmount
            .moneyPerson(CurrencyDigits.getDigits(fromUnit)).formatMoneyThousands(CurrencyDigits.getDigits(fromUnit))
        val fromText = if (DeviceInfo.isRtl()) "$fromUnit $fromCnt" else "$fromCnt $fromUnit"
        // 目标金额
        val actualUnit = item.toCurrency ?: "USD"
        var actualCnt = item.actualAmount
            .moneyPerson(CurrencyDigits.getDigits(actualUnit)).formatMoneyThousands(CurrencyDigits.getDigits(actualUnit))
        val actualText = if (DeviceInfo.isRtl()) "$actualUnit $actualCnt" else "$actualCnt $actualUnit"

        setText(R.id.tvTitle, buildAmountSpan(fromText, actualText, com.quavalor.vau.resources.R.drawable.ic_wallet_convert))
    }

    /**
     * Draws a drawable vertically centred on the text line. Centre = baseline + (ascent + descent)
     * / 2. For example, y=40, ascent=-30 and descent=8 give a centre of 29, and size 16 gives a
     * top of 21. Mirroring flips the canvas about the icon's centre, which relies on the bounds
     * starting at 0,0 as buildAmountSpan sets them.
     */
    private class IconSpan(private val drawable: Drawable, private val size: Int, private val mirrored: Boolean) : ReplacementSpan() {
        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val fm = paint.fontMetricsInt
            val textCenter = y + (fm.ascent + fm.descent) / 2f
            val transTop = textCenter - size / 2f
            canvas.save()
            canvas.translate(x, transTop)
            if (mirrored) {
                canvas.scale(-1f, 1f, size / 2f, size / 2f)
            }
            drawable.draw(canvas)
            canvas.restore()
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // Copies the paint's metrics so the span leaves the line height unchanged. The
            // returned size is the width the span takes.
            fm?.let {
                val pfm = paint.fontMetricsInt
                it.top = pfm.top
                it.ascent = pfm.ascent
                it.descent = pfm.descent
                it.bottom = pfm.bottom
            }
            return size
        }
    }

    /**
     * Replaces one character with a blank gap of a fixed pixel width that keeps the line's text
     * metrics.
     */
    private class SpacerSpan(
        private val width: Int
    ) : ReplacementSpan() {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // 透明空白，不绘制
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            fm?.let {
                val pfm = paint.fontMetricsInt
                it.top = pfm.top
                it.ascent = pfm.ascent
                it.descent = pfm.descent
                it.bottom = pfm.bottom
            }
            return width
        }
    }

    private fun buildAmountSpan(
        leftAmount: String,
        rightAmount: String,
        iconRes: Int
    ): CharSequence {
        val iconSize = Dimensions.getPixelSize(com.torrovo.ui.R.dimen.size_8)
        val spacerWidth = Dimensions.getPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_inset_xs)
        val mirrored = DeviceInfo.isRtl()
        val base = ContextCompat.getDrawable(context, iconRes)?.mutate()
        base?.setTint(ThemeColors3.instance.contentContentDisabledColor())
        base?.setBounds(0, 0, iconSize, iconSize)

        // In RTL the received amount goes first, so the order on screen stays source to target
        // once mirrored.
        val first = if (mirrored) rightAmount else leftAmount
        val second = if (mirrored) leftAmount else rightAmount

        return SpannableStringBuilder().apply {
            append(first)
            append(" ")
            // Every setSpan covers only the single character just appended (length-1 to length).
            // The result reads: first, spacer, icon, spacer, second. The closing no-break space
            // keeps the icon from wrapping away from the second amount.
            setSpan(SpacerSpan(spacerWidth), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\uFFFC")
            base?.let { setSpan(IconSpan(it, iconSize, mirrored), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            append("\u00A0")
            setSpan(SpacerSpan(spacerWidth), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(second)
        }
    }

    /**
     * A null or unknown status falls back to the tertiary content color.
     */
    private fun getStatusColor(status: String?): Int {
        return when (status) {
            TransferStatus.Processing.status -> infoColor
            TransferStatus.Failed.status -> errorColor
            TransferStatus.Successful.status -> successColor
            else -> tertiaryColor
        }
    }

    /**
     * Wallet and perp accounts show their display names. MT4, MT5 and MTS all show the MT4 name
     * with the account number, for example "MT4(12345)". Any other type shows the raw account
     * number.
     */
    private fun describeAccounts(item: PerpetualTransferListItemData): String {
        val fromLabel = when (item.fromAccountType) {
            AccountType.WALLET.type -> walletName
            AccountType.PERP.type -> perpName
            AccountType.MT4.type, AccountType.MT5.type, AccountType.MTS.type -> "$mt4Name(${item.fromAccountNo})"
            else -> item.fromAccountNo
        }
        val toLabel = when (item.toAccountType) {
            AccountType.WALLET.type -> walletName
            AccountType.PERP.type -> perpName
            AccountType.MT4.type, AccountType.MT5.type, AccountType.MTS.type -> "$mt4Name(${item.toAccountNo})"
            else -> item.toAccountNo
        }
        return "$fromLabel ${toText} $toLabel"
    }

    /**
     * A null or unknown status gives empty text while the color falls back to tertiary.
     */
    private fun getStatusText(status: String?): String {
        return when (status) {
            TransferStatus.Successful.status -> successfulText
            TransferStatus.Processing.status -> processingText
            TransferStatus.Failed.status -> failedText
            else -> ""
        }
    }
}
