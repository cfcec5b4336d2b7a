/*
 * Decides whether the share auto-show is due today by comparing the current date with the
 * last-shown time stored in GamePreferences; setLastShownTime updates that time.
 */
package app.daily

import com.rentania.mpuzzle.android.constansts.GamePreferences
import com.rentania.utils.dayOfYear
import com.rentania.utils.year
import com.rentania.utils.TimeUtils
import java.util.Calendar

class ShowTrackerImpl(private val appSettings: GamePreferences) : ShowTracker {
    /**
     * Compares both day of year and year, so the same date in another year still counts as a new
     * day.
     */
    override fun shouldShowToday(): Boolean {
        // Calendar.getInstance uses the default time zone, so "today" follows the device's local
        // date.
        val now: Calendar = Calendar.getInstance()
        val lastAutoShowDate: Calendar = TimeUtils.calendarFromMillis(appSettings.shareAutoShowDate)

        // Last shown on day 200 and now day 200 of the same year gives false; day 201 gives true.
        return (now.dayOfYear != lastAutoShowDate.dayOfYear ||
                now.year != lastAutoShowDate.year)
    }

    /**
     * Stores the given time; shouldShowToday then returns false for the rest of that calendar day.
     */
    override fun setLastShownTime(nowTimeInMillis: Long) {
        appSettings.setShareAutoShowDate(nowTimeInMillis)
    }


}
