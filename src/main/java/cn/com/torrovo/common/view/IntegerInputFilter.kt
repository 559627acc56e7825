/*
 * Blocks input once the field already holds maxLength characters, and blocks a lone "0" typed at
 * the start. Any other inserted text is replaced by its integer-parsed form.
 */
package cn.com.torrovo.common.view

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class IntegerInputFilter(val maxLength: Int) : InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence {
        // Deletions arrive with empty source, and returning "" lets them through.
        if (TextUtils.isEmpty(source)) {
            return ""
        }
        if ((dest?.length ?: 0) >= maxLength) { // 输入超过最大长度
            return ""
        }
        if (dstart == 0 && "0" == source) { // 首位不能为0
            return ""
        }
        // Parsing drops leading zeros, e.g. pasted "007" becomes "7".
        return Integer.parseInt(source.toString()).toString() + ""
    }
}
