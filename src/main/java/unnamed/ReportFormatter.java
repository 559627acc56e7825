/*
 * Appends UserSession.j() in parentheses, so "Crash" with "abc" yields "Crash (abc)".
 */
package unnamed;

public final class ReportFormatter {
    public static final ReportFormatter INSTANCE = new ReportFormatter();

    public final String format(final String str) {
        final String suffix = UserSession.j();
        DeviceInfo.c();
        return str + " (" + suffix + ")";
    }
}
