/*
 * Decides whether a view holds sensitive text. isSensitiveField accepts only TextView instances
 * and returns true as soon as one of six checks matches, in the order password, card number,
 * person name, postal address, phone, email. Each check returns false when CrashGuard reports it
 * disabled. Any Throwable is handed to CrashGuard and turned into false.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import kotlin.text.Regex;

public final class TextFieldInspector {
    public static final TextFieldInspector INSTANCE = new TextFieldInspector();

    public static final boolean isSensitiveField(View view) {
        if (CrashGuard.isDisabled(TextFieldInspector.class)) {
            return false;
        }
        try {
            if (view instanceof TextView) {
                // The || short-circuits, so later checks, including the text reads for card number
                // and email, run only when earlier ones fail.
                return INSTANCE.isPasswordField((TextView) view) || INSTANCE.isCreditCardNumber((TextView) view) || INSTANCE.isPersonName((TextView) view) || INSTANCE.isPostalAddress((TextView) view) || INSTANCE.isPhoneInput((TextView) view) || INSTANCE.isEmailAddress((TextView) view);
            }
            return false;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, TextFieldInspector.class);
            return false;
        }
    }

    public final boolean isCreditCardNumber(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            // Whitespace is stripped before counting, so a grouped number such as 4111 1111 1111
            // 1111 counts as 16 characters.
            String cleaned = new Regex("\\s").replace(TextViewUtils.getText(view), "");
            int length = cleaned.length();
            // Only lengths from 12 to 19 pass; anything shorter or longer is rejected before any
            // digit is checked.
            if (12 > length || length >= 20) {
                return false;
            }
            // Luhn checksum
            boolean shouldDouble = false;
            int sum = 0;
            int i = length - 1;
            if (i >= 0) {
                while (true) {
                    int index = i - 1;
                    char c = cleaned.charAt(i);
                    // Any non-digit left after whitespace removal, such as a dash, rejects the
                    // text.
                    if (!Character.isDigit(c)) {
                        return false;
                    }
                    int digit = kotlin.text.a_2.c(c);
                    // Every second digit from the right is doubled, and a result above 9 loses 9
                    // through %10 + 1, so 7 becomes 14 and then 5. For 4111111111111111 the sum is
                    // 8 + 14 + 8 = 30, so it passes.
                    if (shouldDouble) {
                        digit *= 2;
                        if (digit > 9) {
                            digit = (digit % 10) + 1;
                        }
                    }
                    sum += digit;
                    shouldDouble = !shouldDouble;
                    // The loop ends after the leftmost character has been processed.
                    if (index < 0) {
                        break;
                    }
                    i = index;
                }
            }
            return sum % 10 == 0;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return false;
        }
    }

    public final boolean isPasswordField(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            // The input type must equal the value exactly, so a type carrying any extra flag bits
            // fails this test. A password transformation method, or any subclass of it, also
            // counts.
            return view.getInputType() == 128 || (view.getTransformationMethod() instanceof PasswordTransformationMethod);
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return false;
        }
    }

    public final boolean isEmailAddress(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            // Uses the same exact-equality rule on input type as the other checks; otherwise the
            // whole text must match the email pattern.
            if (view.getInputType() == 32) {
                return true;
            }
            CharSequence text = TextViewUtils.getText(view);
            // Null or empty text is never treated as an email.
            if (text == null || text.length() == 0) {
                return false;
            }
            return Patterns.EMAIL_ADDRESS.matcher(text).matches();
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return false;
        }
    }

    public final boolean isPersonName(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            return view.getInputType() == 96;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return false;
        }
    }

    public final boolean isPhoneInput(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            return view.getInputType() == 3;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return false;
        }
    }

    public final boolean isPostalAddress(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }
        try {
            return view.getInputType() == 112;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
            return false;
        }
    }
}
