/*
 * Splits a signed millisecond count into days, hours, minutes, seconds and milliseconds, writes
 * them into the static BUFFER and prints the text. When a field length is given, formatDuration
 * first measures the width with digitsWidth and pads with leading spaces, then writes each unit
 * with appendUnit. printPadded serializes the whole format-and-print step on LOCK because every
 * call reuses BUFFER.
 */
package unnamed;

import java.io.PrintWriter;

/**
 * Formats millisecond durations as compact text such as "+1d2h3m4s5ms".
 */
public abstract class DurationFormatter {
    public static char[] BUFFER = new char[24];
    public static final Object LOCK = new Object();

    /**
     * Writes value and its unit letter at pos and returns the next free index; a zero value is
     * skipped unless always is set. A hundreds digit forces the tens digit, so 105 gives
     * '1','0','5' rather than "15". minDigits pads with leading zeros only when always is true.
     */
    public static int appendUnit(char[] buffer, int value, char unit, int pos, boolean always, int minDigits) {
        if (!always && value <= 0) {
            return pos;
        }
        int start = pos;
        if ((always && minDigits >= 3) || value > 99) {
            int hundreds = value / 100;
            buffer[pos] = (char) (hundreds + 48);
            pos++;
            value -= hundreds * 100;
        }
        if ((always && minDigits >= 2) || value > 9 || start != pos) {
            int tens = value / 10;
            buffer[pos] = (char) (tens + 48);
            pos++;
            value -= tens * 10;
        }
        buffer[pos] = (char) (value + 48);
        buffer[pos + 1] = unit;
        return pos + 2;
    }

    /**
     * Predicts how many chars appendUnit writes for the same arguments, with extra counting the
     * unit letters; digitsWidth(5, 1, false, 0) is 2 for "5d", and an unforced zero counts as 0.
     */
    public static int digitsWidth(int value, int extra, boolean always, int minDigits) {
        if (value <= 99 && (!always || minDigits < 3)) {
            if (value <= 9 && (!always || minDigits < 2)) {
                return (always || value > 0) ? extra + 1 : 0;
            }
            return extra + 2;
        }
        return extra + 3;
    }

    /**
     * Returns the number of chars written into BUFFER. With fieldLen 0, 90061005 ms splits into 1
     * day, 1 h, 1 m, 1 s and 5 ms, which yields "+1d1h1m1s5ms", length 12.
     */
    public static int formatDuration(long duration, int fieldLen) {
        char sign;
        int days;
        char[] buffer = BUFFER;
        // Replaces the shared buffer when a longer field is requested; printPadded holds LOCK so
        // that this swap and the later read of BUFFER belong to one call.
        if (buffer.length < fieldLen) {
            buffer = new char[fieldLen];
            BUFFER = buffer;
        }
        if (duration == 0) {
            int remaining = fieldLen - 1;
            while (remaining > 0) {
                buffer[0] = ' ';
            }
            buffer[0] = '0';
            return 1;
        }
        if (duration > 0) {
            sign = '+';
        } else {
            duration = -duration;
            sign = '-';
        }
        int millis = (int) (duration % 1000);
        int seconds = (int) Math.floor(duration / 1000);
        int pos = 0;
        if (seconds > 86400) {
            days = seconds / 86400;
            seconds -= days * 86400;
        } else {
            days = 0;
        }
        int hours = 0;
        if (seconds > 3600) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        }
        int minutes = 0;
        if (seconds > 60) {
            minutes = seconds / 60;
            seconds -= minutes * 60;
        }
        int start = 0;
        if (fieldLen != 0) {
            int width = digitsWidth(days, 1, false, 0);
            int width2 = width + digitsWidth(hours, 1, width > 0, 2);
            int width3 = width2 + digitsWidth(minutes, 1, width2 > 0, 2);
            int width4 = width3 + digitsWidth(seconds, 1, width3 > 0, 2);
            int total = width4 + digitsWidth(millis, 2, true, width4 > 0 ? 3 : 0) + 1;
            // Left-pad with spaces up to the requested field length.
            while (total < fieldLen) {
                buffer[pos] = ' ';
                total++;
                pos++;
            }
            start = pos;
        }
        buffer[start] = sign;
        int signEnd = start + 1;
        // Once a larger unit has been written, later units are forced to two digits, or three for
        // millis, but only when a field length was given, so padded output lines up in columns.
        int padded = fieldLen != 0 ? 1 : 0;
        int afterDays = appendUnit(buffer, days, 'd', signEnd, false, 0);
        int afterHours = appendUnit(buffer, hours, 'h', afterDays, afterDays != signEnd, padded != 0 ? 2 : 0);
        int afterMinutes = appendUnit(buffer, minutes, 'm', afterHours, afterHours != signEnd, padded != 0 ? 2 : 0);
        int afterSeconds = appendUnit(buffer, seconds, 's', afterMinutes, afterMinutes != signEnd, padded != 0 ? 2 : 0);
        // The millisecond unit is written as 'm', and the 's' added right after completes the "ms"
        // suffix.
        int end = appendUnit(buffer, millis, 'm', afterSeconds, true, (padded == 0 || afterSeconds == signEnd) ? 0 : 3);
        buffer[end] = 's';
        return end + 1;
    }

    public static void printDelta(long time, long now, PrintWriter printWriter) {
        // A zero time prints "--"; otherwise the signed difference time - now is printed without
        // padding.
        if (time == 0) {
            printWriter.print("--");
        } else {
            printPadded(time - now, printWriter, 0);
        }
    }

    public static void printDuration(long duration, PrintWriter printWriter) {
        printPadded(duration, printWriter, 0);
    }

    public static void printPadded(long duration, PrintWriter printWriter, int fieldLen) {
        Object lock = LOCK;
        synchronized (lock) {
            int length = formatDuration(duration, fieldLen);
            printWriter.print(new String(BUFFER, 0, length));
        }
    }
}
