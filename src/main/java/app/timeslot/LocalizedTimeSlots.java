/*
 * A time slot provider that formats through PatternDateFormatter on CalendarDate values instead of
 * calling SimpleDateFormat. formatDate first turns the SimpleDateFormat patterns used elsewhere
 * into token patterns. formatDateTime, formatRange, loadSlots and the inherited buildTimeRanges
 * all format through formatDate. loadSlots splits a start-to-end span into calendar days and asks
 * buildTimeRanges for each day's ranges. formatRange orders its two times differently when
 * AppSettings.languageCode is "fa".
 */
package app.timeslot;

import kotlin.collections.CollectionsKt;

import app.model.ScheduleDaysModel;

import app.prefs.AppSettings;

import calendar.CalendarDate;
import calendar.CalendarDateParser;

import kotlin.coroutines.Continuation;

import app.util.Checks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * LocalizedTimeSlots - Implementation with localization features for time slots,
 * supporting specific handling of RTL languages like Persian.
 */
public final class LocalizedTimeSlots extends TimeSlotProvider {

    @Override
    public Object loadSlots(long startTimeStamp, long endTimeStamp, long timeInterval,
                            Continuation<? super ArrayList<ScheduleDaysModel>> $completion) {

        ArrayList<ScheduleDaysModel> hours = new ArrayList<>();

        // Day boundaries use SimpleDateFormat directly, not formatDate, so these strings have the
        // dd/MM/yyyy layout that the parser below expects.
        String startDate = (new SimpleDateFormat("dd/MM/yyyy")).format(new Date(startTimeStamp));
        String endDate = (new SimpleDateFormat("dd/MM/yyyy")).format(new Date(endTimeStamp));

        ArrayList<Long> days = new ArrayList<Long>();

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        try {
            // Formatting and then parsing drops the time of day, which leaves each calendar at
            // local midnight of its day.
            Date startDateObj = dateFormatter.parse(startDate);
            startCalendar.setTime(startDateObj);
            Date endDateObj = dateFormatter.parse(endDate);
            endCalendar.setTime(endDateObj);
            // An end exactly at midnight adds no slots, so that day is dropped: a start at 10:00
            // on day D and an end at 00:00 on D+2 give days D and D+1 only.
            if (endCalendar.getTimeInMillis() == endTimeStamp && endCalendar.after(startCalendar)) {
                endCalendar.add(Calendar.DATE, -1);
            }
        } catch (ParseException e) {
            // If parsing fails, the calendars keep whatever was set before the failure, and the
            // current time for any not yet set.
            e.printStackTrace();
        }

        //   add days
        while (!startCalendar.after(endCalendar)) {
            // Collects local midnight of each day from the start day to the end day inclusive, so
            // a span inside one day yields one entry.
            long time = startCalendar.getTime().getTime();
            days.add(Long.valueOf(time));
            startCalendar.add(Calendar.DATE, 1);
        }


        int i = 0;
        Iterator<Long> it = days.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            int index = i + 1;
            // i only goes negative if the counter overflows, and then an index overflow is thrown.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            //   calc time slots for each day
            long AVAILABLE_DATE = ((Number) item).longValue();
            String AVAILABLE_WEEK = formatDate("EE", AVAILABLE_DATE);
            String AVAILABLE_DAY = formatDate("dd", AVAILABLE_DATE);

            ArrayList<String> HOURS_ARRAY_TOP = new ArrayList<>();


            // The first day runs from the real start to the next midnight, or to the real end when
            // there is only one day. The last day runs from its midnight to the real end, and each
            // middle day from midnight to the next midnight. Days D to D+2, from 10:00 to 18:00,
            // give D 10:00 to midnight, all of D+1, and D+2 00:00 to 18:00.
            if (i == 0) {
                //   first day
                if (days.size() == 1) {
                    //          same day
                    HOURS_ARRAY_TOP.addAll(buildTimeRanges(startTimeStamp, endTimeStamp, timeInterval));
                } else {
                    //          first day but not the only one
                    HOURS_ARRAY_TOP.addAll(buildTimeRanges(startTimeStamp, days.get(1).longValue(), timeInterval));
                }
            } else if (index == days.size()) {
                //   last day
                HOURS_ARRAY_TOP.addAll(buildTimeRanges(days.get(i).longValue(), endTimeStamp, timeInterval));

            } else {
                //   other days
                HOURS_ARRAY_TOP.addAll(buildTimeRanges(days.get(i).longValue(), days.get(index).longValue(), timeInterval));
            }


            ScheduleDaysModel scheduleDaysModel;
            // Only the first day is flagged true. The date string goes through formatDate, so it
            // uses this class's formatter, unlike the day boundaries above.
            scheduleDaysModel = new ScheduleDaysModel(
                    formatDate("dd/MM/yyyy", AVAILABLE_DATE),
                    AVAILABLE_WEEK,
                    AVAILABLE_DAY,
                    i == 0,
                    HOURS_ARRAY_TOP

            );
            hours.add(scheduleDaysModel);
            i = index;

        }

        // Returns the list directly; the method never suspends.
        return hours;


    }


    /**
     * Each known SimpleDateFormat pattern maps to its token form, so "HH:mm" becomes "H:i" and "dd
     * MMM" becomes "d F". Any other pattern reaches PatternDateFormatter unchanged.
     */
    @Override
    public String formatDate(String format, long timeStamp) {
        //   Convert the provided format to PHP-style format if necessary
        switch (format) {
            case "EE dd MMM":
                format = "l d F";
                break;
            case "dd/MM/yyyy":
                format = "d/m/Y";
                break;
            case "HH:mm":
                format = "H:i";
                break;
            case "HH:mm dd/MM/yyyy":
                format = "H:i d/m/Y";
                break;
            case "dd MMM":
                format = "d F";
                break;
            case "dd MMM HH:mm":
                format = "d F H:i";
                break;
            case "EE":
                format = "l";
                break;
            case "MMM":
                format = "F";
                break;
            case "mm":
                format = "i";
                break;
            case "dd":
                format = "d";
                break;
        }

        //   Use the initialized formatter
        PatternDateFormatter formatter = new PatternDateFormatter(format);
        // A new formatter is built on each call, and the timestamp is wrapped as a CalendarDate
        // before formatting.
        return formatter.format(new CalendarDate(Long.valueOf(timeStamp)));
    }


    @Override
    public String formatDateTime(long secs, String input) {
        // The date part uses the caller's pattern and the time part always uses HH:mm, both mapped
        // by formatDate.
        String date = formatDate(input, secs);
        String time = formatDate("HH:mm", secs);

        // Whichever language is set, the result is the date, one space, then the time.
        if (Checks.areEqual(AppSettings.languageCode,"fa")){
            return new StringBuilder().append(date).append(' ').append(time).toString();


        }else{
            return new StringBuilder().append(date).append(' ').append(time).toString();
        }

    }



    @Override
    public String formatRange(long from, long to, String dateFormat) {
        String startDate = formatDate(dateFormat, from);
        String endDate = formatDate(dateFormat, to);
        String startTime = formatDate("HH:mm", from);
        String endTime = formatDate("HH:mm", to);

        if (Checks.areEqual(startDate, endDate)) {
            // If the dates are the same
            String day = formatDate("dd MMM", from);
            // For "fa" the end time comes before the start, so 09:00 to 10:00 gives the day
            // followed by "10:00-09:00"; other languages give "09:00-10:00".
            if (Checks.areEqual(AppSettings.languageCode,"fa")){
                return day + " " + endTime + "-" + startTime;
            }else{
                return day + " " + startTime + "-" + endTime;
            }

        } else {
            // Different days
            return startDate + "\u060c " + startTime + " - " + endDate + "\u060c " + endTime;

        }
    }


    @Override
    public long parseDate(String date, String format) {
        // Expects date and format as input
        CalendarDateParser formatter = new CalendarDateParser(format);
        // The parser takes the caller's pattern as it is, without the token mapping that
        // formatDate applies.
        try {
            Number number = formatter.parse(date).time;
            return number.longValue();
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, which callers cannot tell apart from the epoch itself.
            return 0;
        }
    }
}
