/*
 * An EditText that intercepts both paste menu items, checks the first clipboard item's text with
 * the current PasteValidChecker and swallows the paste when the check fails. The default checker
 * matches the text against the regex from createTextMatcher. setPasteValidChecker can replace it,
 * or set null to let every paste through. CommaTextSetter is installed once inflation finishes.
 */
package com.quavalor.vau.trade.widget

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import unnamed.CommaTextSetter

class PasteCheckerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    AppCompatEditText(context, attrs) {

    private val separator: String = ","

    private val textMatcher by lazy {
        createTextMatcher()
    }

    private var pasteChecker: PasteValidChecker? = object : PasteValidChecker {
        override fun isValid(text: CharSequence): Boolean {
            return textMatcher.matches(text)
        }
    } // can set null

    override fun onFinishInflate() {
        super.onFinishInflate()
        CommaTextSetter.install(this)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            val clipData = clipboard.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)
                val text = item?.text
                // Only the first clip item is inspected; an item without text or a null checker
                // falls through to the normal paste.
                if (text != null && pasteChecker != null && !pasteChecker!!.isValid(text)) {
                    // discard paste
                    clearFocus()
                    requestFocus()
                    // Returning true marks the item as handled, so the rejected text is never
                    // inserted.
                    return true
                }
            }
        }
        return super.onTextContextMenuItem(id)
    }

    fun setPasteValidChecker(checker: PasteValidChecker?) {
        pasteChecker = checker
    }

    private val clipboard by lazy {
        getClipboardManager(context)
    }


    companion object {



        /**
         * create paste text matcher
         * ^\+?\d{0,3}(" + separator + "?\d{3})?(\.\d+)?$
         */
        fun PasteCheckerEditText.createTextMatcher(): Regex {
            val integerKeep: Int = 3
            // Accepts an optional plus, up to three digits, at most one further group of exactly
            // three digits optionally preceded by the separator, and an optional fraction:
            // "+1,234.5" and "12345" match, while "1234567" and "1,23" do not.
            return "^\\+?\\d{0,$integerKeep}($separator?\\d{3})?(\\.\\d+)?$".toRegex()
        }

        fun getClipboardManager(context: Context): ClipboardManager {
            return context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        }

        interface PasteValidChecker {
            fun isValid(text: CharSequence): Boolean
        }
    }

}
