/*
 * A base for the time slot providers. Subclasses supply formatting, parsing and the day splitting
 * in loadSlots. The two shared helpers here build HH:mm range labels and round times up, both
 * through the subclass's formatDate. Times are handled as milliseconds: a minute is 60000 in
 * buildTimeRanges and 60 * 1000 in roundUpToFiveMinutes.
 */
package app.timeslot;

import java.util.ArrayList;

import app.model.ScheduleDaysModel;

import kotlin.coroutines.Continuation;

public abstract class TimeSlotProvider {


    public abstract Object loadSlots(long startTimeStamp, long endTimeStamp, long timeInterval,
                                     Continuation<? super ArrayList<ScheduleDaysModel>> $completion);

    public abstract String formatDate(String format, long timeStamp);

    public abstract String formatDateTime(long secs, String input);

    public abstract String formatRange(long from, long to, String dateFormat);

    public abstract long parseDate(String date, String format);

    /**
     * BuildRanges
     * This method creates ranges between 2 given dates based on a specified step
     **/
    public final ArrayList<String> buildTimeRanges(long from, long to, long mStepMinute) {
        // Create a new ArrayList
        ArrayList<String> times = new ArrayList<>();
        // The loop runs at least once, so a from at or past to still yields one range "from - to".
        // The step must be positive or from never advances. For 09:00 to 10:30 with a 30-minute
        // step, the ranges are 09:00 - 09:30 and 09:30 - 10:00, then fewer than two steps remain
        // and 10:00 - 10:29 closes the list.
        do {

            // last range
            if (to - from < mStepMinute) {
                String stringBuilder = formatDate("HH:mm", from) + " - " + formatDate("HH:mm", to);
                times.add(stringBuilder);
            } else {
                // less than two steps left: close with one final range
                if ((from + (mStepMinute * 2)) > to) {
                    String stringBuilder2 = formatDate("HH:mm", from) + " - " + formatDate("HH:mm", to - 60000);
                    times.add(stringBuilder2);
                    return times;
                }

                String stringBuilder3 = formatDate("HH:mm", from) + " - " + formatDate("HH:mm", from + mStepMinute);
                times.add(stringBuilder3);
            }
            from += mStepMinute;

        } while (from < to);

        return times;
    }


    /**
     * Round up a timestamp to the next multiple of 5 minutes
     **/
    public final long roundUpToFiveMinutes(long v) {
        // Reads the minute through formatDate, so output that is not an integer throws
        // NumberFormatException. For minute 17, ceil(3.4) * 5 = 20, which adds 3 minutes; seconds
        // are kept.
        int min = Integer.parseInt(formatDate("mm", v));

        if (min % 5 != 0) {

            float f = min;
            double R = f / 5.0;
            int roundedUp = (int) Math.ceil(R) * 5;

            return v + ((roundedUp - min) * 60 * 1000);

        } else return v;
    }

}
