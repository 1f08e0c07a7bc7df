/*
 * Represents one selectable schedule day: a date, a weekday and day label, a selection flag and a
 * list of interval strings. Equality and hashing cover all five fields, and the list compares
 * element by element in order.
 */
package app.model;

import app.util.Checks;

import java.util.ArrayList;

public final class ScheduleDaysModel {

    public final String date;

    public final String dayOfWeek;

    public final String day;

    /**
     * The only mutable field. Because hashCode includes it, an instance stored in a hash-based set
     * or used as a map key must be removed before the flag changes and re-added after.
     */
    public boolean isSelected;

    public final ArrayList<String> intervals;

    public ScheduleDaysModel(String date, String dayOfWeek, String day, boolean isSelected, ArrayList<String> intervals) {
        this.date = date;
        this.dayOfWeek = dayOfWeek;
        this.day = day;
        this.isSelected = isSelected;
        // Stores the caller's list itself, so later changes made through that list show up here
        // and alter equals and hashCode.
        this.intervals = intervals;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScheduleDaysModel)) {
            return false;
        }

        ScheduleDaysModel other = (ScheduleDaysModel) o;
        if (!Checks.areEqual(date, other.date)) {
            return false;
        }
        if (!Checks.areEqual(dayOfWeek, other.dayOfWeek)) {
            return false;
        }
        if (!Checks.areEqual(day, other.day)) {
            return false;
        }
        if (isSelected != other.isSelected) {
            return false;
        }
        if (!Checks.areEqual(intervals, other.intervals)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = date.hashCode();
        result = result * 31 + dayOfWeek.hashCode();
        result = result * 31 + day.hashCode();
        result = result * 31 + (isSelected ? 1 : 0);
        // ArrayList.hashCode combines elements in order, so ["09:00", "10:00"] and the reversed
        // list usually hash differently.
        result = result * 31 + intervals.hashCode();

        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ScheduleDaysModel(date=");
        sb.append(date);
        sb.append(", dayOfWeek=");
        sb.append(dayOfWeek);
        sb.append(", day=");
        sb.append(day);
        sb.append(", isSelected=");
        sb.append(isSelected);
        sb.append(", intervals=");
        sb.append(intervals);
        sb.append(')');

        return sb.toString();
    }

}
