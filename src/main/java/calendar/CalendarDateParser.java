/*
 * Walks the pattern in runs of one repeated character and the text with one cursor. A field run
 * reads every digit in a row whatever the run's length, so "yyyy" and "y" match alike and adjacent
 * fields need a separator: with "yyyy/MM/dd", "1402/07/05" gives year 1402, month 7, day 5. Fields
 * left out keep year 0, month 1, day 1 and 00:00, and text after the pattern is ignored.
 */
package calendar;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Reads a Jalali date written in a pattern of y (year), M (month), d (day), H (hour) and m
 * (minute) letters; every other pattern character must match the text as is.
 */
public final class CalendarDateParser {

    public final String format;

    public CalendarDateParser(String format) {
        this.format = format;
    }

    public CalendarDate parse(String date) throws ParseException {
        int year = 0;
        int month = 1;
        int day = 1;
        int hour = 0;
        int minute = 0;
        int position = 0;
        int i = 0;
        while (i < format.length()) {
            char letter = format.charAt(i);
            int run = 1;
            while (i + run < format.length() && format.charAt(i + run) == letter) {
                run++;
            }
            i += run;
            if (letter == 'y' || letter == 'M' || letter == 'd' || letter == 'H' || letter == 'm') {
                int start = position;
                while (position < date.length() && Character.isDigit(date.charAt(position))) {
                    position++;
                }
                // If there is no digit at the cursor, parsing fails with the cursor's offset.
                if (start == position) {
                    throw new ParseException("Unparseable date: \"" + date + "\"", start);
                }
                // A digit run too big for an int throws NumberFormatException here, not
                // ParseException.
                int value = Integer.parseInt(date.substring(start, position));
                if (letter == 'y') {
                    year = value;
                } else if (letter == 'M') {
                    month = value;
                } else if (letter == 'd') {
                    day = value;
                } else if (letter == 'H') {
                    hour = value;
                } else {
                    minute = value;
                }
            } else {
                for (int k = 0; k < run; k++) {
                    if (position >= date.length() || date.charAt(position) != letter) {
                        throw new ParseException("Unparseable date: \"" + date + "\"", position);
                    }
                    position++;
                }
            }
        }
        int[] gregorian = CalendarDate.toGregorian(year, month, day);
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so milliseconds are zero and the moment is exact to the
        // minute.
        calendar.clear();
        // Calendar months count from 0. Calendar is lenient by default and rolls values over, so
        // hour 25 lands on the next day.
        calendar.set(gregorian[0], gregorian[1] - 1, gregorian[2], hour, minute, 0);
        return new CalendarDate(calendar.getTimeInMillis());
    }
}
