/*
 * Converts between epoch milliseconds, formatted strings and day counts with SimpleDateFormat and
 * Calendar in the device's default time zone, except where a method sets GMT or shifts by
 * SystemUtil's offset. Every method is static and builds its own formatter per call, so no
 * formatter is shared between calls or threads. Some methods compose others: getBeforeToTodayDay
 * uses getMineChartStringToDate and getBeforeDate, and getAdultTime uses getNowDate and getTime.
 * Several fall back to the current time, an empty string or null when input cannot be parsed.
 */
package cn.com.torrovo.common.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    public static String formatHttpHeader(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    public static String formatDateTime(long times, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Date date = new Date(times);
        return sdf.format(date);
    }

    public static String getSpread(float data, float data2, int digit){
        // Scales the absolute difference by 10^digit before DataUtil.format with 0 and false;
        // 1.2345 and 1.2340 with digit 4 give about 5.0.
        return DataUtil.format((float) (Math.abs(data - data2) * Math.pow(10, digit)), 0, false);
    }

    public static String getLongTime(long time, String type) {
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        // Subtracts SystemUtil's offset, in hours, before formatting; an offset of 8 prints a time
        // 8 hours earlier than the plain local rendering.
        return sdf.format(time - SystemUtil.getTimeZoneRawOffsetToHour() * 3600 * 1000);
    }

    /**
     * 默认获取当前时间
     *
     * @param date
     * @param types
     * @return
     */
    public static String formatDate(String date, String types) {
        SimpleDateFormat sdf = new SimpleDateFormat(types);
        Date data = new Date();
        // An empty or non-numeric date leaves data at the current time instead of failing.
        if (!TextUtils.isEmpty(date)) {
            try {
                data = new Date(Long.parseLong(date));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return sdf.format(data);
    }


    public static String getStrTime(String time, String types) {
        SimpleDateFormat sdf = new SimpleDateFormat(types);
        // Long.valueOf throws NumberFormatException for a null or non-numeric time, and nothing
        // here catches it.
        long timeLong = Long.valueOf(time);
        return sdf.format(new Date(timeLong));
    }

    public static String getTimeStr(String date, String types) {
        String str = null;
        SimpleDateFormat sdf = new SimpleDateFormat(types);
        try {
            // Yields epoch milliseconds as a string, or null when date does not match types.
            Date d = sdf.parse(date);
            str = String.valueOf(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getNowDate(String types) {
        String nowDate = "";
        try {
            Format f = new SimpleDateFormat(types);
            Date d = new Date();
            nowDate = f.format(d.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowDate;
    }

    /**
     * @param getBeforeDay 0: today, 1: yesterday, -1: tomorrow
     */
    public static String getTheDayBefore(int getBeforeDay, String types) {
        String theDayBefore = "";
        try {
            Calendar ca = Calendar.getInstance();
            ca.setTime(new Date());
            int d = ca.get(Calendar.DAY_OF_MONTH);
            // Calendar is lenient by default, so a day below 1 rolls back a month: on the 1st with
            // getBeforeDay 1 the day becomes 0, the previous month's last day.
            ca.set(Calendar.DAY_OF_MONTH, d - getBeforeDay);
            Format f = new SimpleDateFormat(types);
            theDayBefore = f.format(ca.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return theDayBefore;
    }

    public static String millisecondsConvertToHMS(long milliseconds) {
        long x, m, z;
        String h = "00";
        String f = "00";
        String ms = "00";
        try {
            // Hours are not wrapped at 24. For 3,725,000 ms, 3725 s gives h 1, 3725 % 3600 = 125 s
            // gives 2 minutes, 3725 % 60 gives 5, so 01:02:05.
            x = milliseconds / 1000 / 3600;
            h = x < 10 ? "0" + x : "" + x;
            m = milliseconds / 1000 % 3600;
            f = m / 60 < 10 ? "0" + m / 60 : "" + m / 60;
            z = milliseconds / 1000 % 60;
            ms = z < 10 ? "0" + z : "" + z;
        } catch (Exception e) {
            Log.i("DateUtils", e.getMessage());
        }
        return h + ":" + f + ":" + ms;
    }

    public static String getFinsDateToString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // GMT keeps the zone offset out, so time reads as a duration: 3,725,000 gives 01:02:05,
        // while 25 hours wraps to 01:00:00.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(time);
        return sdf.format(date);
    }


    public static String getDateFormatEN(Date date) {
        String str = "";
        try {
            // %tb and %td use the default locale: month abbreviation, space, two-digit day, comma,
            // four-digit year.
            str = String.format("%tb", date) + " "
                    + String.format("%td", date) + ", "
                    + String.format("%tY", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String getWeekDayFormatEN(Date date) {
        String str = "";
        try {
            // Android's DateFormat.format returns a CharSequence; EEEE is the full weekday name.
            str = (String) DateFormat.format("EEEE", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static int getBeforeToTodayDay(String beforeDay) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(getMineChartStringToDate(beforeDay)));
        // Compares day-of-year values rather than millisecond spans and returns their absolute
        // difference, reporting a same-day 0 as 1; an unparseable beforeDay parses as now, so it
        // also gives 1.
        int beforeDay1 = c.get(Calendar.DAY_OF_YEAR);

        c.setTime(new Date(getMineChartStringToDate(getBeforeDate(0))));
        int todayDay = c.get(Calendar.DAY_OF_YEAR);
        int day = beforeDay1 - todayDay;
        if (Math.abs(day) > 0) {
            return Math.abs(day);
        }
        return 1;

    }

    public static long getMineChartStringToDate(String stringDate) {
        SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            // On a parse failure date stays at the current instant; a match gives local midnight
            // of that day.
            date = simpl.parse(stringDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }


    public static long getTime(String user_time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            // Same fallback: input not matching yyyy-MM-dd HH:mm:ss returns the current time.
            date = format.parse(user_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * -1: one day ago
     *
     * @param dayCount
     * @return
     */
    public static String getBeforeDate(int dayCount) {
        SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Calendar.add carries across month and year ends; negative counts move back.
        c.add(Calendar.DATE, dayCount);
        Date d = c.getTime();
        return simpl.format(d);
    }

    /**
     * Whole days from now until the given time, 0 if it has passed.
     * @param times
     * @return
     */
    public static int getDateDifference(long times) {
        Date date = new Date();
        Date nowDate = new Date(times);
        long dd = nowDate.getTime() - date.getTime();
        if (dd < 0) {
            return 0;
        }
        // Integer division truncates: 36 hours ahead gives 1, anything under 24 hours gives 0.
        long diff = (dd / 1000 / 60 / 60/24);
        return (int) diff;
    }

    public static long getTodayZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Milliseconds are not cleared, but dividing by 1000 drops them, leaving midnight in whole
        // epoch seconds.
        return calendar.getTimeInMillis() / 1000;
    }

    public static String getSocketDateToString(String time) {
        if("0".equals(time)){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // time is in seconds; appending 000 turns the difference into milliseconds only when
        // MathUtils.sub yields a whole number, e.g. 36000 minus 8 hours is 7200, then 7200000.
        String timeZero = MathUtils.sub(time, SystemUtil.getTimeZoneRawOffsetToHour() * 3600 + "") + "000";
        Date date = new Date(StringToNumberUtil.StringToLong(timeZero));
        return sdf.format(date);
    }

    public static long frontDateLong(int offSet){
        if(offSet<0){
            // Results are epoch seconds: a negative offSet gives now, one above the minutes since
            // the epoch gives the fixed 1000000000.
            return System.currentTimeMillis()/1000;
        }else if(offSet>(System.currentTimeMillis()/1000/60)){
            return 1000000000;
        }
        // Each offSet step is 5 minutes on top of a fixed 2 days: offSet 12 gives now minus 3600
        // minus 172800 seconds.
        return Math.abs(System.currentTimeMillis()/1000 - offSet*60*5L - 2*24*60*60);
    }

    public static String getNowTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(time);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }


    public static long getAdultTime(){
        int year = StringToNumberUtil.StringToInt(getNowDate("yyyy"));
        year = year -18;
        // Rebuilds the current date-time with the year 18 lower; lenient parsing moves a leap-day
        // date to the next day when that year has none.
        String time = year+"-"+getNowDate("MM-dd HH:mm:ss");
        long adultTime = getTime(time);
        return  adultTime;
    }

    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String descriptiveData(long times){
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        // todays is now minus the seconds since local midnight, so it keeps the current
        // milliseconds; any later time, future ones included, prints as HH:mm.
        long todays = now -(date.getHours()*60*60+date.getMinutes()*60+date.getSeconds())*1000;
        if(times>=todays){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date d = new Date(times);
            return sdf.format(d);
        }else{
            // Earlier times add day, month and year, with two spaces before the time.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy  HH:mm");
            Date d= new Date(times);
            return sdf.format(d);
        }
    }


}
