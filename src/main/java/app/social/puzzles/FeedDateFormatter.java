/*
 * Turns a date into a feed group label, using a single shared instance from getInstance(). Dates
 * after the start of the current day get the "today" string resource. Earlier dates go to a
 * DateGroupFormatter, whose reference date is set once to the start of the following day.
 */
package app.social.puzzles;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CalendarUtils;
import com.rentania.utils.ResourceUtils;

import java.util.Calendar;
import java.util.Date;

import dates.DateGroupFormatter;

public class FeedDateFormatter
{    
    private static final FeedDateFormatter INSTANCE = new FeedDateFormatter();

    private DateGroupFormatter cache = new DateGroupFormatter();

    private FeedDateFormatter()
    {
    }

    private Date truncateToDay(Date date)
    {
        Calendar calendarTime = Calendar.getInstance();
        calendarTime.setTime(date);
        CalendarUtils.setToStartOfDay(calendarTime);
        return calendarTime.getTime();
    }

    private Date getTomorrowStart(Date date) 
    {
        date = date == null ? new Date() : date;
        date = truncateToDay(date);
        // Adds 86,400,000 ms (24 hours) to local midnight, so for any time on a given day the
        // result is the next midnight.
        return new Date(date.getTime() + (long)(24 * 60 * 60 * 1000));
    }

    public static FeedDateFormatter getInstance() 
    {
        return INSTANCE;
    }

    public String formatDate(Date date)
    {
        Date currentDate = new Date();
        Date currentDateTruncated = truncateToDay(currentDate);
        String label;
        // The comparison is strict, so a time exactly at midnight today goes to the formatter, not
        // the "today" label.
        if (date.getTime() > currentDateTruncated.getTime()) 
        {
            label = ResourceUtils.getInstance().getString(R.string.feed_group_today);
        } else {
            // The reference date is filled only when it is still null, so it stays at the day
            // after the first call for the life of the singleton.
            if (cache.getReferenceDate() == null) {
                Date tomorrowStart = getTomorrowStart(currentDate);
                cache.setReferenceDate(tomorrowStart);
            }
            label = cache.format(date);
        }
        return label;
    }
}
