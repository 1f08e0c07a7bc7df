/*
 * A time slot provider that formats and parses every value with SimpleDateFormat in the default
 * locale and time zone. loadSlots splits the start-to-end span into calendar days and asks the
 * inherited buildTimeRanges for each day's ranges, which call back into formatDate here.
 * formatRange and formatDateTime build strings from formatted dates and HH:mm times. parseDate
 * turns a string back into epoch milliseconds.
 */
package app.timeslot;

import kotlin.collections.CollectionsKt;

import app.model.ScheduleDaysModel;

import kotlin.coroutines.Continuation;

import app.util.Checks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * PlainTimeSlots - Implementation with simple, straightforward logic for formatting time slots
 * without localization features.
 */
public final class PlainTimeSlots extends TimeSlotProvider {

    @Override
    public Object loadSlots(long startTimeStamp, long endTimeStamp, long timeInterval,
                            Continuation<? super ArrayList<ScheduleDaysModel>> $completion) {

        ArrayList<ScheduleDaysModel> hours = new ArrayList<>();

        // Day boundaries go through formatDate, which here is plain SimpleDateFormat, so these
        // strings match the dd/MM/yyyy parser below.
        String startDate = formatDate("dd/MM/yyyy", startTimeStamp);
        String endDate = formatDate("dd/MM/yyyy", endTimeStamp);

        ArrayList<Long> days = new ArrayList<Long>();

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        try {
            // Parsing the date-only strings back sets each calendar to local midnight of its day.
            Date startDateObj = dateFormatter.parse(startDate);
            startCalendar.setTime(startDateObj);
            Date endDateObj = dateFormatter.parse(endDate);
            endCalendar.setTime(endDateObj);
            // When the end falls exactly on a midnight after the start day, that last day would
            // hold no time, so it is left out.
            if (endCalendar.getTimeInMillis() == endTimeStamp && endCalendar.after(startCalendar)) {
                endCalendar.add(Calendar.DATE, -1);
            }
        } catch (ParseException e) {
            // On failure, any calendar not yet set keeps its default of the current time.
            e.printStackTrace();
        }

        //   add days
        while (!startCalendar.after(endCalendar)) {
            // Adds one entry per day from the start day to the end day inclusive; a span within
            // one day gives exactly one.
            long time = startCalendar.getTime().getTime();
            days.add(Long.valueOf(time));
            startCalendar.add(Calendar.DATE, 1);
        }


        int i = 0;
        Iterator<Long> it = days.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            int index = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            //   calc time slots for each day
            long AVAILABLE_DATE = ((Number) item).longValue();
            String AVAILABLE_WEEK = formatDate("EE", AVAILABLE_DATE);
            String AVAILABLE_DAY = formatDate("dd", AVAILABLE_DATE);

            ArrayList<String> HOURS_ARRAY_TOP = new ArrayList<>();


            // The first day starts at the real start, the last day ends at the real end, and each
            // other day runs from its midnight to the next; a single day uses both real ends. For
            // 22:00 on day D to 02:00 on D+1, D gets 22:00 to midnight and D+1 gets midnight to
            // 02:00.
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
            // Fields are the full date, the weekday name, the day of the month, a flag that is
            // true only for the first day, and that day's ranges.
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

        // Returned directly; the method does not suspend.
        return hours;

    }

    /**
     * A new formatter is built on each call, so any SimpleDateFormat pattern works and names
     * follow the default locale.
     */
    @Override
    public String formatDate(String format, long timeStamp) {
        //   Directly convert the timestamp to a date using the provided format
        return (new SimpleDateFormat(format).format(new Date(timeStamp)));
    }

    @Override
    public String formatDateTime(long secs, String input) {
        //   Format the date with the provided input format
        String date = (new SimpleDateFormat(input)).format(new Date(secs));

        //   Format the time in 24-hour format (HH:mm)
        String time = (new SimpleDateFormat("HH:mm")).format(Long.valueOf(secs));

        //   Combine date and time
        return date + " " + time;
    }


    /**
     * When both ends format to the same date under dateFormat, the day is written once, as in "<dd
     * MMM> 09:00-10:00". Otherwise each side carries its own date, as in "<start date>, 23:00 -
     * <end date>, 01:00".
     */
    @Override
    public String formatRange(long from, long to, String dateFormat) {
        //   Default formatting without localization
        String startDate = (new SimpleDateFormat(dateFormat)).format(new Date(from));
        String endDate = (new SimpleDateFormat(dateFormat)).format(new Date(to));
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        String startTime = timeFormat.format(Long.valueOf(from));
        String endTime = timeFormat.format(Long.valueOf(to));

        if (Checks.areEqual(startDate, endDate)) {
            //   If the dates are the same
            String day = (new SimpleDateFormat("dd MMM")).format(new Date(from));
            return day + " " + startTime + "-" + endTime;
        } else {
            //   Different days
            return startDate + ", " + startTime + " - " + endDate + ", " + endTime;
        }
    }


    @Override
    public long parseDate(String date, String format) {
        //   Expects date and format as input
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // Fields the pattern lacks take their defaults, so a date-only pattern yields local
            // midnight of that day.
            return sdf.parse(date).getTime(); // Return time in milliseconds
        } catch (ParseException e) {
            e.printStackTrace();
            // 0 doubles as the failure value and cannot be told apart from a real parse of the
            // epoch.
            return 0L; // Return 0 if parsing fails
        }
    }
}
