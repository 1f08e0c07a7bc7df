/*
 * Each pattern character is handled on its own, with no runs and no escape, so "dd" writes the day
 * twice and a literal l, d, F, m, Y, H or i can't be written. For example, "Y/m/d H:i" on year
 * 1402, month 7, day 5 at 9:30 gives "1402/07/05 09:30".
 */
package app.timeslot;

import calendar.CalendarDate;

/**
 * Writes a Jalali date in a PHP-style pattern: l (weekday name), d (day), F (month name),
 * m (month), Y (year), H (hour) and i (minute); every other character is copied as is.
 */
public final class PatternDateFormatter {

    private static final String[] WEEKDAYS = {"Shanbe", "Yekshanbe", "Doshanbe", "Seshanbe", "Chaharshanbe", "Panjshanbe", "Jome"};
    private static final String[] MONTHS = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};

    public final String format;

    public PatternDateFormatter(String format) {
        this.format = format;
    }

    public String format(CalendarDate date) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < format.length(); i++) {
            char letter = format.charAt(i);
            switch (letter) {
                case 'l':
                    // dayOfWeek runs from 0 for Saturday to 6 for Friday, which matches the order
                    // of WEEKDAYS.
                    text.append(WEEKDAYS[date.dayOfWeek]);
                    break;
                case 'd':
                    text.append(twoDigits(date.day));
                    break;
                case 'F':
                    // Months run from 1 to 12, so the table index is one less.
                    text.append(MONTHS[date.month - 1]);
                    break;
                case 'm':
                    text.append(twoDigits(date.month));
                    break;
                case 'Y':
                    // The year is written unpadded.
                    text.append(date.year);
                    break;
                case 'H':
                    text.append(twoDigits(date.hour));
                    break;
                case 'i':
                    text.append(twoDigits(date.minute));
                    break;
                default:
                    text.append(letter);
            }
        }
        return text.toString();
    }

    private static String twoDigits(int value) {
        // Pads only single digits: 7 gives "07" and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
