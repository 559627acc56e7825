/*
 * Abstract banner card that inflates a layout chosen by its subclass into itself when constructed.
 * If inflation fails it tries simpler contexts one after another, and if every attempt fails it
 * shows a plain text error instead. Callers then call bind, which records the message type and
 * passes rendering to the subclass's onBind.
 */
package com.quavalor.vau.common.widget.bannermessage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import com.quavalor.vau.common.R
import com.quavalor.vau.common.widget.bannermessage.data.MessageItem
import unnamed.AppHolder
import unnamed.Logger4
import unnamed.MessageDismissListener
import unnamed.ThemeContextHelper

abstract class BaseMessageCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var actionListener: MessageDismissListener? = null
    lateinit var messageType: String

    /**
     * This is read from init while the superclass is being constructed, before subclass fields are
     * initialized, so overrides must return it from a getter rather than from a stored property.
     */
    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * Each catch falls back to a simpler context: first the caller's context with the theme
     * applied, then the application context with the theme applied, then the plain application
     * context.
     */
    init {
        // Try to inflate with themed context, fall back to application theme.
        try {
            val themed = themedContext(context)
            View.inflate(themed, layoutResId, this)
        } catch (e: Exception) {
            // Try application-themed context as next fallback
            try {
                val themed2 = ThemeContextHelper.INSTANCE.createThemedContext(context.applicationContext)
                View.inflate(themed2, layoutResId, this)
            } catch (e2: Exception) {
                // Last resort: inflate with application context to avoid crashing.
                try {
                    View.inflate(context.applicationContext, layoutResId, this)
                } catch (e3: Exception) {
                    // Final fallback: show a simple message view
                    Logger4.logThrowable(e3)
                    // Reached only when all three inflation attempts throw.
                    showLoadError()
                }
            }
        }
    }

    fun showLoadError() {
        try {
            val tv = AppCompatTextView(context)
            tv.text = "Message failed to load."
            tv.setPadding(16, 16, 16, 16)
            tv.setTextColor(ThemeContextHelper.INSTANCE.getThemedColor(AppHolder.getAppContext(), R.color.c1e1e1e, R.color.cebffffff))
            // Clears any views that a failed inflate may already have attached before the error
            // text is added.
            removeAllViews()
            addView(tv)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    /**
     * Helper: provide a themed context for this card. Uses the shared ThemeContextHelper.
     */
    fun themedContext(context: Context): Context {
        return ThemeContextHelper.INSTANCE.createThemedContext(context)
    }

    /**
     * messageType is lateinit, so it is assigned here before onBind runs, and reading it on a card
     * that was never bound throws.
     */
    fun bind(messageItem: MessageItem) {
        this.messageType = messageItem.type
        onBind(messageItem)
    }

    abstract fun onBind(messageItem: MessageItem)
}
