package calendar;

import java.util.Calendar;

/**
 * A moment read in the Solar Hijri (Jalali) calendar: the Gregorian date of the moment in the
 * device's time zone, converted with the 33-year-cycle arithmetic.
 */
public final class CalendarDate {

    public final Long time;
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    /** 0 for Saturday, the first day of the Jalali week, up to 6 for Friday. */
    public final int dayOfWeek;

    public CalendarDate(Long time) {
        this.time = time;
        // Calendar.getInstance uses the device's time zone, so one instant can give another date
        // on another device.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int[] jalali = toJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        this.year = jalali[0];
        this.month = jalali[1];
        this.day = jalali[2];
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday); % 7 turns Saturday into 0 and Friday into
        // 6.
        this.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) % 7;
    }

    /** Year, month (1-12) and day of the Jalali date of a Gregorian date. */
    public static int[] toJalali(int gy, int gm, int gd) {
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + daysBeforeMonth[gm - 1];
        // 12053 days is one 33-year cycle (33 × 365 + 8 leap days); 1461 below is one 4-year
        // cycle.
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        // The first six months have 31 days (6 × 31 = 186): day 0 is month 1 day 1, day 186 is
        // month 7 day 1.
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }

    /** Year, month (1-12) and day of the Gregorian date of a Jalali date. */
    public static int[] toGregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            days--;
            gy += 100 * (days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] monthDays = {0, 31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        // monthDays[0] is 0, so the first pass only moves gm to 1; gd then steps through the
        // months until it fits.
        while (gm < 13 && gd > monthDays[gm]) {
            gd -= monthDays[gm];
            gm++;
        }
        return new int[]{(int) gy, gm, gd};
    }
}
