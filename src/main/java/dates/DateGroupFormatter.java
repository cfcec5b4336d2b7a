/*
 * Wraps DateUtils.getRelativeTimeSpanString at day resolution, measuring from an optional,
 * settable reference date.
 */
package dates;

import android.text.format.DateUtils;

import java.util.Date;

/**
 * Names the day group a date falls in, counted back from a reference date: "Yesterday",
 * "3 days ago", and the date itself for older days, in the device language.
 */
public class DateGroupFormatter {

    private Date referenceDate;

    public Date getReferenceDate() {
        return referenceDate;
    }

    public void setReferenceDate(Date referenceDate) {
        this.referenceDate = referenceDate;
    }

    /**
     * Without a reference date the groups are counted from now.
     */
    public String format(Date date) {
        // The reference is read on each call, so with none set, two calls a day apart can name the
        // same date differently. A null date throws NullPointerException at getTime.
        long reference = referenceDate != null ? referenceDate.getTime() : System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(date.getTime(), reference, DateUtils.DAY_IN_MILLIS,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH).toString();
    }
}
