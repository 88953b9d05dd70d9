/*
 * Holds a year, month, count and difference as mutable ints that stay zero until set; only year
 * and month have getters.
 */
package app.date;

import java.io.Serializable;

public final class DateValues implements Serializable {
    private int diff;
    private int count;
    private int year;
    private int month;

    public void setYear(final int year) {
        this.year = year;
    }

    public void setMonth(final int month) {
        this.month = month;
    }

    public void setCount(final int count) {
        this.count = count;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Stores the value unchecked, so negative or zero differences are kept as given.
     */
    public void setDiff(final int numberOfDiff) {
        this.diff = numberOfDiff;
    }

    public int getYear() {
        return year;
    }
}
