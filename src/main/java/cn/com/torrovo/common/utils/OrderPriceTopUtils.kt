/*
 * Shows a price string in a TextView, drawing a run of two or three characters near its end at
 * 20dp and the text before and after it at 15dp; strings shorter than three characters are set
 * unchanged.
 */
package cn.com.torrovo.common.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

class OrderPriceTopUtils {
    companion object{
        public fun editextTop(tvTop: TextView, text: String){
            if (text.length < 3){
                tvTop.text = text
                return
            }
            val spannableString = SpannableString(text)
            var precision = 0
            // Counts the characters after the dot; with no dot, indexOf gives -1 so precision
            // becomes the full length, but the no-dot branches never read it.
            precision = text.length - (text.indexOf(".") + 1)
            var firstStar = 0
            // Example: "1234.56" has precision 2, so firstStar is 3 and secondStar 6, giving "123"
            // small, "4.5" large and "6" small; "12345" gives "12", "34", "5".
            if (text.contains(".")){
                if (precision == 2){
                    firstStar = text.length - 4
                }else if (precision > 2){
                    firstStar = text.length - 3
                }else{
                    firstStar = text.length - 4
                }
            }else{
                firstStar = text.length - 3
            }
            var secondStar = 0
            secondStar = if (text.contains(".")){
                if (precision == 2){
                    firstStar + 3
                }else{
                    firstStar + 2
                }
            }else{
                firstStar + 2
            }
            spannableString.setSpan(
                AbsoluteSizeSpan(15, true),
                0,
                firstStar,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(20, true),
                firstStar,
                secondStar,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(15, true),
                secondStar,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvTop.text = spannableString
        }
    }
}
