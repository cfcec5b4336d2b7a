/*
 * Date arithmetic and date parsing, plus formatting of durations and dates. Durations in seconds
 * become localized strings built from ResourceUtils string resources, and the unit is picked by
 * size. Dates are parsed with a fixed UTC pattern and displayed with per-language patterns.
 * Calendar work uses the default time zone.
 */
package com.rentania.utils;

import com.rentania.mpuzzle.cn.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils {
	/**
	 * Also serves as minutes per hour, since both are 60.
	 */
	private static final long SECONDS_IN_MINUTE = 60L;

	public static Date addDays(Date date, int days) {
		return addToDate(date, Calendar.DAY_OF_YEAR, days);
	}

	public static Date addToDate(Date date, int unit, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.add carries over month and year boundaries instead of wrapping within the
		// field.
		calendar.add(unit, amount);
		return calendar.getTime();
	}

	public static long parseTimeInUnit(String timeString, TimeUnit timeUnit) {
		if (StringUtils2.isNullOrEmpty(timeString)) {
			return 0;
		}
		try {
			// Expects "yyyy-MM-dd HH:mm:ss" read as UTC; null, empty or unparseable input all give
			// 0.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date date = formatter.parse(timeString);

			// convert truncates: 90,000 ms to MINUTES gives 1.
			return timeUnit.convert(date.getTime(), TimeUnit.MILLISECONDS);
		} catch (Exception e) {
			return 0;
		}
	}

	public static String formatLongDuration(long seconds) {
		long days = TimeUnit.SECONDS.toDays(seconds);
		if (days < 1) {
			return formatHourMinSec(seconds);
		} else {
			// A partial day rounds up: 90,000 s is one day plus 3,600 s and shows 2 days, while
			// exactly 86,400 s shows 1.
			if (TimeUnit.DAYS.toSeconds(days) < seconds) {
				days++;
			}

			return String.format("%s %s", days, ResourceUtils.getInstance().getString(R.string.timer_view_days).toLowerCase());
		}
	}

	public static String formatHourMinSec(long seconds) {
		// 3,725 s gives 5 s, 2 min and 1 h; hours are never wrapped at 24.
		long sec = seconds % SECONDS_IN_MINUTE;
		long min = seconds / SECONDS_IN_MINUTE % SECONDS_IN_MINUTE;
		long hour = seconds / (SECONDS_IN_MINUTE * SECONDS_IN_MINUTE);

		return String.format(
				ResourceUtils.getInstance().getString(R.string.timer_hour_min_sec_format),
				hour, min, sec);
	}

	public static String formatMinSec(long seconds) {
		// Minutes are not wrapped: 3,725 s would show 62 minutes and 5 seconds.
		return String.format(
				ResourceUtils.getInstance().getString(R.string.timer_min_sec_format),
				seconds / SECONDS_IN_MINUTE, seconds % SECONDS_IN_MINUTE);
	}

	public static String formatApproxDuration(long seconds) {
		if (seconds < SECONDS_IN_MINUTE) {
			return String.format(
					"%s %s",
					seconds,
					ResourceUtils.getInstance().getString(R.string.timer_view_seconds).toLowerCase());
		} else {
			// Each step truncates, so 7,199 s becomes 119 minutes and then 1 hour.
			long min = seconds / SECONDS_IN_MINUTE;
			if (min < SECONDS_IN_MINUTE) {
				return String.format(
						"%s %s",
						min,
						ResourceUtils.getInstance().getString(R.string.timer_view_minutes).toLowerCase());
			} else {
				long hours = min / SECONDS_IN_MINUTE;
				if (hours < 24) {
					return String.format(
							"%s %s",
							hours,
							ResourceUtils.getInstance().getString(R.string.timer_view_hours).toLowerCase());
				} else {
					long days = hours / 24L;
					return String.format(
							"%s %s",
							days,
							ResourceUtils.getInstance().getString(R.string.timer_view_days_short).toLowerCase());
				}
			}
		}
	}

	public static String formatDurationAuto(long seconds) {
		// Under an hour shows exact minutes and seconds; an hour or more switches to the
		// approximate single unit.
		return TimeUnit.SECONDS.toHours(seconds) < 1
			? formatMinSec(seconds)
			: formatApproxDuration(seconds);
	}

	public static Calendar calendarFromMillis(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return calendar;
	}

	public static long getCurrentDay() {
		// Counts whole days since the epoch in UTC, not local calendar days.
		return millisToDays(System.currentTimeMillis());
	}

	public static int getDayOfMonth() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	public static long millisToDays(long millis) {
		return TimeUnit.MILLISECONDS.toDays(millis);
	}

	public static String formatDateFromMillis(long millis) {
		Date date = new Date(millis);
		return formatDateLocalized(date);
	}

	public static String formatDateLocalized(Date date) {
		String pattern;

		// ZH and JA share one pattern; every other language shows the day then the full month
		// name.
		switch (Language.Companion.currentLanguage()) {
			case ZH:
			case JA:
				pattern = "M月d日";
				break;
			case KO:
				pattern = "M월 d일";
				break;
			default:
				pattern = "d MMMM";
				break;
		}
		return new SimpleDateFormat(pattern, LanguageUtils.getLocale()).format(date);
	}

	public static int getCalendarIndex(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return CalendarUtils.getDayOfMonth(calendar);
	}

	public static Date getNormalizedDate(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		CalendarUtils.setToStartOfDay(calendar);
		return calendar.getTime();
	}

	public static boolean isExpired(long timestamp, long timeToExpire) {
		long delta = System.currentTimeMillis() - timestamp;
		// Strictly greater: a delta equal to timeToExpire is not expired, and a future timestamp
		// gives a negative delta.
		return delta > timeToExpire;
	}

    public static String formatMillisClock(long millis) {
        long ms = millis % 1000;

        long seconds = (millis / 1000) % 60;
        long minute = (millis / 60000) % 60;
        // Hours wrap at 24 and milliseconds are not zero-padded: 3,723,045 ms gives "01:02:03.45".
        long hour = (millis / 3600000) % 24;

        return String.format(Locale.getDefault(), "%02d:%02d:%02d.%d", hour, minute, seconds, ms);
    }
}
