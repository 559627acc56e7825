/*
 * Accepts an int exactly when FormatCode.forNumber maps it to a non-null value.
 */
package unnamed;

public final class SupportedFormatValidator implements FormatVerifier {
    public static final FormatVerifier instance = new SupportedFormatValidator();

    @Override
    public final boolean isValidFormat(int i) {
        return FormatCode.forNumber(i) != null;
    }
}
