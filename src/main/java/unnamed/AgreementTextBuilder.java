/*
 * Builds a consent sentence with two tappable titles. The privacy-statement and customer-agreement
 * titles are read from string resources and inserted into the "i_have_read_and_x" format string.
 * buildAgreementText then calls applyLink once per title, privacy first, to attach a LinkClickSpan
 * that runs the matching callback over that title's text.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;

import com.quavalor.vau.language.R;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class AgreementTextBuilder {

    public final Context context;

    public final Function0 onPrivacyClick;

    public final Function0 onAgreementClick;

    public AgreementTextBuilder(Context context, Function0 function0, Function0 function02) {
        this.context = context;
        this.onPrivacyClick = function0;
        this.onAgreementClick = function02;
    }

    public final SpannableString buildAgreementText() {
        Object[] formatArgs = new Object[2];
        String privacyString = context.getString(R.string.privacy_statement);
        formatArgs[0] = privacyString;
        String agreementString = context.getString(R.string.customer_agreement);
        formatArgs[1] = agreementString;
        String formatString = context.getString(R.string.i_have_read_and_x, formatArgs);
        SpannableString spannableString = new SpannableString(formatString);
        
        applyLink(spannableString, formatString, privacyString, onPrivacyClick);
        
        applyLink(spannableString, formatString, agreementString, onAgreementClick);
        
        return spannableString;
    }

    public final void applyLink(SpannableString text, String fullText, String linkText, Function0 callback) {
        // The search is case-sensitive and starts at index 0, so only the first occurrence of a
        // title gets the link. A title that does not appear in the formatted text gets no span,
        // and nothing is reported.
        int startIndex = StringsKt.indexOf(fullText, linkText, 0, false);
        if (startIndex == -1) {
            return;
        }
        int endIndex = linkText.length() + startIndex;
        // Flag 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
        // title is not taken into the link.
        text.setSpan(new LinkClickSpan(callback), startIndex, endIndex, 33);
    }
}
